// Stand-in for the Maps SDK (Play services loads its map renderer on a device; not rebuilt here):
// a ground overlay on the map, kept as set; remove() takes it off the map it was added to.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class GroundOverlay {

    private final Collection<GroundOverlay> map;
    private final BitmapDescriptor image;
    private final LatLng location;
    private final float width;
    private final float height;
    private boolean visible = true;

    public GroundOverlay(GroundOverlayOptions options, Collection<GroundOverlay> map) {
        this.map = map;
        image = options.image;
        location = options.location;
        width = options.width;
        height = options.height;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        map.remove(this);
    }
}
