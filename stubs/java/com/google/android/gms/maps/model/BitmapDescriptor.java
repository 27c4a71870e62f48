// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps is not on the
// class path): the image of a marker, a bitmap or a drawable resource; neither means the default pin.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    public final Bitmap bitmap;
    public final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
