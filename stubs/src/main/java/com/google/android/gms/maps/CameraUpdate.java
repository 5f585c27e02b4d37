// Stand-in for Google Maps' CameraUpdate: Play services maps can't be had here; this records what
// the camera was asked to show (a target and zoom, or bounds and padding) so tests can read it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The target of newLatLngZoom; null for a bounds update. */
    public LatLng getTarget() { return target; }

    /** The zoom of newLatLngZoom; NaN for a bounds update. */
    public float getZoom() { return zoom; }

    /** The bounds of newLatLngBounds; null for a target update. */
    public LatLngBounds getBounds() { return bounds; }

    /** The padding in pixels of newLatLngBounds; 0 for a target update. */
    public int getPadding() { return padding; }

    @Override public String toString() {
        return bounds != null ? "CameraUpdate(" + bounds + ", padding " + padding + ")" : "CameraUpdate(" + target + ", zoom " + zoom + ")";
    }
}
