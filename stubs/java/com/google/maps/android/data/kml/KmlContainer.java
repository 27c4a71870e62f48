// Stand-in for com.google.maps.android.data.kml.KmlContainer (android-maps-utils, replaced with the
// Google Maps stand-in): a KML <Document> or <Folder> with its placemarks and nested containers.
package com.google.maps.android.data.kml;

import java.util.ArrayList;
import java.util.List;

public final class KmlContainer {
    final List<KmlPlacemark> placemarks = new ArrayList<>();
    final List<KmlContainer> containers = new ArrayList<>();

    public boolean hasPlacemarks() {
        return !placemarks.isEmpty();
    }

    public Iterable<KmlPlacemark> getPlacemarks() {
        return placemarks;
    }

    public boolean hasContainers() {
        return !containers.isEmpty();
    }

    public Iterable<KmlContainer> getContainers() {
        return containers;
    }
}
