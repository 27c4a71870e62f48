// Stand-in for com.google.android.gms.maps.model.Polyline (play-services-maps is not on the class
// path): a line kept by GoogleMap.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final String id;
    private final List<LatLng> points;

    public Polyline(String id, PolylineOptions options) {
        this.id = id;
        this.points = new ArrayList<>(options.getPoints());
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
