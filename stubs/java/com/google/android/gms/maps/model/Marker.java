// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps is not on the class
// path): a marker kept by GoogleMap; changing it redraws the map view.
package com.google.android.gms.maps.model;

public final class Marker {
    private final String id;
    private final Runnable onChange;
    private LatLng position;
    private BitmapDescriptor icon;

    public Marker(String id, MarkerOptions options, Runnable onChange) {
        if (options.getPosition() == null) throw new IllegalArgumentException("no position in MarkerOptions");
        this.id = id;
        this.onChange = onChange;
        this.position = options.getPosition();
        this.icon = options.getIcon();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon == null ? BitmapDescriptorFactory.defaultMarker() : icon;
        onChange.run();
    }
}
