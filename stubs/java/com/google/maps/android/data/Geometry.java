// Stand-in for com.google.maps.android.data.Geometry (android-maps-utils, replaced with the Google
// Maps stand-in): a placemark's shape; getGeometryObject() is a LatLng for a "Point", a
// List<LatLng> for a "LineString", a List<List<LatLng>> (outer ring first) for a "Polygon" and a
// List<Geometry> for a "MultiGeometry".
package com.google.maps.android.data;

public interface Geometry<T> {
    String getGeometryType();

    T getGeometryObject();
}
