// Stand-in for the Maps utility library's ClusterManager: that library (and the Play services maps
// it builds on) can't be had here. Nothing is clustered: when the camera settles, each item not yet
// shown becomes one plain marker on the map, and taps on those markers go to the marker
// collection's click listener.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {

    /** The markers this manager put on the map, with the click listener for them. */
    public static class MarkerCollection {
        private final List<Marker> markers = new ArrayList<>();
        private GoogleMap.OnMarkerClickListener listener;

        public void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) { this.listener = listener; }

        public List<Marker> getMarkers() { return Collections.unmodifiableList(new ArrayList<>(markers)); }
    }

    private final GoogleMap map;
    private final List<T> items = new ArrayList<>();
    private int shown;
    private final MarkerCollection markerCollection = new MarkerCollection();

    public ClusterManager(Context context, GoogleMap map) { this.map = map; }

    public void addItem(T item) { items.add(item); }

    public MarkerCollection getMarkerCollection() { return markerCollection; }

    @Override
    public void onCameraIdle() {
        for (; shown < items.size(); shown++) {
            T item = items.get(shown);
            Marker marker = map.addMarker(new MarkerOptions().position(item.getPosition())
                    .title(item.getTitle()).snippet(item.getSnippet()));
            marker.setTag(item);
            markerCollection.markers.add(marker);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return markerCollection.markers.contains(marker) && markerCollection.listener != null
                && markerCollection.listener.onMarkerClick(marker);
    }
}
