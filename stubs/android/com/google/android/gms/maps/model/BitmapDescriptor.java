// Stand-in for the Maps SDK (Play services loads its map renderer on a device; not rebuilt here):
// an image for a marker or an overlay.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
