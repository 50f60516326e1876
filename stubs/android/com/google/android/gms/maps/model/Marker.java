// Stand-in for the Maps SDK (Play services loads its map renderer on a device; not rebuilt here):
// a marker on the map, kept as set; remove() takes it off the map it was added to.
package com.google.android.gms.maps.model;

import android.graphics.Point;
import java.util.Collection;

public final class Marker {

    // The size taken for a marker with no icon of its own, in pixels.
    private static final int DEFAULT_ICON_SIZE = 48;

    private final Collection<Marker> map;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private float anchorU;
    private float anchorV;
    private boolean visible = true;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, Collection<Marker> map) {
        this.map = map;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        position = latLng;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        map.remove(this);
    }

    /** Whether the icon, drawn with its anchor at the given point of the view, covers (x, y). */
    public boolean covers(Point at, float x, float y) {
        int width = icon != null ? icon.bitmap.getWidth() : DEFAULT_ICON_SIZE;
        int height = icon != null ? icon.bitmap.getHeight() : DEFAULT_ICON_SIZE;
        float left = at.x - anchorU * width;
        float top = at.y - anchorV * height;
        return left <= x && x < left + width && top <= y && y < top + height;
    }
}
