package com.fenvivel.ilg.Nearby;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * One business on the Nearby map, as the cluster manager places it: its position, its name as the
 * title and its address as the snippet.
 */
public class ClusterAnnotation implements ClusterItem {

    private final LatLng position;
    private final String title;
    private final String snippet;

    public ClusterAnnotation(double latitude, double longitude, String title, String snippet) {
        this.position = new LatLng(latitude, longitude);
        this.title = title;
        this.snippet = snippet;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }
}
