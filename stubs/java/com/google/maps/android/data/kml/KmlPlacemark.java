// Stand-in for com.google.maps.android.data.kml.KmlPlacemark (android-maps-utils, replaced with the
// Google Maps stand-in): one <Placemark> of a KML file, its geometry and its simple properties
// (name, description...).
package com.google.maps.android.data.kml;

import com.google.maps.android.data.Geometry;

import java.util.Map;

public final class KmlPlacemark {
    private final Geometry<?> geometry;
    private final Map<String, String> properties;

    KmlPlacemark(Geometry<?> geometry, Map<String, String> properties) {
        this.geometry = geometry;
        this.properties = properties;
    }

    /** Null when the placemark has no geometry. */
    public Geometry getGeometry() {
        return geometry;
    }

    public String getProperty(String name) {
        return properties.get(name);
    }
}
