// Stand-in for the Maps SDK (Play services loads its map renderer on a device; not rebuilt here):
// told which renderer the SDK started with.
package com.google.android.gms.maps;

public interface OnMapsSdkInitializedCallback {
    void onMapsSdkInitialized(MapsInitializer.Renderer renderer);
}
