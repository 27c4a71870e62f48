// Stand-in for com.google.android.gms.maps.Projection (play-services-maps is not on the class path):
// converts between coordinates and view pixels with the Web Mercator projection of the camera
// (256 dp world at zoom 0, camera target at the centre of the padded view).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final CameraPosition camera;
    private final double scale;
    private final double centerX;
    private final double centerY;

    Projection(CameraPosition camera, int width, int height, float density, int[] padding) {
        this.camera = camera;
        this.scale = 256.0 * density * Math.pow(2, camera.zoom);
        this.centerX = padding[0] + (width - padding[0] - padding[2]) / 2.0;
        this.centerY = padding[1] + (height - padding[1] - padding[3]) / 2.0;
    }

    static double worldX(LatLng p) {
        return (p.longitude + 180.0) / 360.0;
    }

    static double worldY(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng fromWorld(double x, double y) {
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(lat, x * 360.0 - 180.0);
    }

    public Point toScreenLocation(LatLng location) {
        double x = centerX + (worldX(location) - worldX(camera.target)) * scale;
        double y = centerY + (worldY(location) - worldY(camera.target)) * scale;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        return fromWorld(worldX(camera.target) + (point.x - centerX) / scale,
                worldY(camera.target) + (point.y - centerY) / scale);
    }
}
