// Stand-in for the Maps SDK (Play services loads its map renderer on a device; not rebuilt here):
// what a new ground overlay is to be: an image laid flat, centred on a point, its size in metres.
package com.google.android.gms.maps.model;

public final class GroundOverlayOptions {

    BitmapDescriptor image;
    LatLng location;
    float width;
    float height;

    public GroundOverlayOptions() {
    }

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    public GroundOverlayOptions position(LatLng location, float width, float height) {
        this.location = location;
        this.width = width;
        this.height = height;
        return this;
    }
}
