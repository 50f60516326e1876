// Stand-in for the Maps SDK (Play services loads its map renderer on a device; not rebuilt here):
// the map's projection at one camera position: Web Mercator, a 256dp world at zoom 0, the camera
// target at the centre of the padded view.
package com.google.android.gms.maps;

import android.graphics.Point;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private final int width;
    private final int height;
    private final double centerX;
    private final double centerY;
    private final double targetX;
    private final double targetY;
    private final double scale;

    Projection(GoogleMap map, CameraPosition camera) {
        width = map.viewWidth();
        height = map.viewHeight();
        centerX = map.paddingLeft + map.viewportWidth() / 2.0;
        centerY = map.paddingTop + map.viewportHeight() / 2.0;
        targetX = x(camera.target.longitude);
        targetY = y(camera.target.latitude);
        scale = map.tileSize() * Math.pow(2, camera.zoom);
    }

    public Point toScreenLocation(LatLng location) {
        double dx = x(location.longitude) - targetX;
        // The shorter way round the world.
        dx -= Math.floor(dx + 0.5);
        return new Point(
                (int) Math.round(centerX + dx * scale),
                (int) Math.round(centerY + (y(location.latitude) - targetY) * scale));
    }

    public LatLng fromScreenLocation(Point point) {
        double y = Math.max(0, Math.min(1, targetY + (point.y - centerY) / scale));
        return new LatLng(latitude(y), longitude(targetX + (point.x - centerX) / scale));
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(LatLngBounds.builder()
                .include(fromScreenLocation(new Point(0, 0)))
                .include(fromScreenLocation(new Point(width, 0)))
                .include(fromScreenLocation(new Point(0, height)))
                .include(fromScreenLocation(new Point(width, height)))
                .build());
    }

    // Mercator coordinates of a world of size 1: x from the antimeridian eastwards, y from the north.
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    static double y(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double x) {
        return x * 360 - 180;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
