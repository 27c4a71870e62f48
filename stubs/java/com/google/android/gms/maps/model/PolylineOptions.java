// Stand-in for com.google.android.gms.maps.model.PolylineOptions (play-services-maps is not on the
// class path); used by the KML layer to draw tracks.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng p : points) this.points.add(p);
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
