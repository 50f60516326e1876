// Stand-in for the Maps SDK (Play services loads its map renderer on a device; not rebuilt here):
// the part of the world the view shows.
package com.google.android.gms.maps.model;

public final class VisibleRegion {

    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
