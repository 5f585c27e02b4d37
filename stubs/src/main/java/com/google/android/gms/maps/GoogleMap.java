// Stand-in for Google Maps' GoogleMap: Play services maps are a device service that can't be had
// here. This map draws nothing itself: it keeps the markers added and the camera update asked for,
// holds the listeners the app sets, and calls them as a real map would (camera idle once a camera
// move settles, marker click on a tap, info-window close when the open info window goes away).
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {

    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }

    public interface OnCameraIdleListener { void onCameraIdle(); }

    public interface OnInfoWindowCloseListener { void onInfoWindowClose(Marker marker); }

    private final List<Marker> markers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CameraUpdate cameraUpdate;
    private boolean idlePending;
    private Marker infoWindowMarker;
    private OnMarkerClickListener markerClickListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnInfoWindowCloseListener infoWindowCloseListener;
    /** Set by SupportMapFragment to redraw its marker labels. */
    Runnable onMarkersChanged;

    public GoogleMap() { }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        if (onMarkersChanged != null) onMarkersChanged.run();
        return marker;
    }

    /** Keeps the update; the camera-idle listener is called once the main looper runs next. */
    public void animateCamera(CameraUpdate update) {
        cameraUpdate = update;
        if (idlePending) return;
        idlePending = true;
        mainHandler.post(() -> {
            idlePending = false;
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        });
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) { cameraIdleListener = listener; }

    public void setOnInfoWindowCloseListener(OnInfoWindowCloseListener listener) { infoWindowCloseListener = listener; }

    /** The markers added so far, in order. */
    public List<Marker> getMarkers() { return Collections.unmodifiableList(new ArrayList<>(markers)); }

    /** The last camera update asked for, or null. */
    public CameraUpdate getCameraUpdate() { return cameraUpdate; }

    /** The marker whose info window is open, or null. */
    public Marker getInfoWindowMarker() { return infoWindowMarker; }

    /**
     * A tap on the marker: an info window open on another marker closes first, then the
     * marker-click listener is called; unless it returns true, the marker's info window opens.
     * Returns what the listener returned (false without a listener).
     */
    public boolean performMarkerClick(Marker marker) {
        if (infoWindowMarker != null && infoWindowMarker != marker) closeInfoWindow();
        boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
        if (!consumed) infoWindowMarker = marker;
        return consumed;
    }

    /** A tap on the map away from any marker: an open info window closes. */
    public void performMapClick() { closeInfoWindow(); }

    private void closeInfoWindow() {
        Marker closed = infoWindowMarker;
        infoWindowMarker = null;
        if (closed != null && infoWindowCloseListener != null) infoWindowCloseListener.onInfoWindowClose(closed);
    }
}
