// Stand-in for the Maps SDK (Play services loads its map renderer on a device; not rebuilt here):
// handed the map once it is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
