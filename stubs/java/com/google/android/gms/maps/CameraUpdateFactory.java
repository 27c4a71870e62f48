// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (play-services-maps is not on the
// class path).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(GoogleMap map) {
                return position;
            }
        };
    }

    /** Keeps the zoom, moves the target. */
    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(GoogleMap map) {
                return new CameraPosition(latLng, map.getCameraPosition().zoom);
            }
        };
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return newCameraPosition(new CameraPosition(latLng, zoom));
    }

    /**
     * Centres the bounds and takes the highest zoom at which they fit in the view less the map
     * padding and `padding` pixels on each side.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(GoogleMap map) {
                double west = Projection.worldX(bounds.southwest), east = Projection.worldX(bounds.northeast);
                double north = Projection.worldY(bounds.northeast), south = Projection.worldY(bounds.southwest);
                LatLng center = Projection.fromWorld((west + east) / 2, (north + south) / 2);
                // Before the map's view is laid out, viewWidth and viewHeight fall back to the
                // screen size, so this update still yields a position, whereas the real library
                // throws IllegalStateException when it is applied to a map that has no size yet.
                double width = Math.max(1, map.viewWidth() - map.padding[0] - map.padding[2] - 2 * padding);
                double height = Math.max(1, map.viewHeight() - map.padding[1] - map.padding[3] - 2 * padding);
                double unit = 256.0 * map.density();
                double zoom = Math.min(log2(width / unit / Math.max(east - west, 1e-9)),
                        log2(height / unit / Math.max(south - north, 1e-9)));
                return new CameraPosition(center, (float) Math.max(0, Math.min(MAX_ZOOM, zoom)));
            }
        };
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
