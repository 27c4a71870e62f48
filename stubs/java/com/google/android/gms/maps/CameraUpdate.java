// Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps is not on the class
// path): a camera change that GoogleMap.moveCamera/animateCamera applies to the map.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraUpdate {
    abstract CameraPosition apply(GoogleMap map);
}
