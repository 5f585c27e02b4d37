// Stand-in for Google Maps' Marker: Play services maps can't be had here; a marker is the
// position, title, snippet and tag that GoogleMap.addMarker was given.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title;
    private final String snippet;
    private Object tag;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
    }

    public LatLng getPosition() { return position; }

    public String getTitle() { return title; }

    public String getSnippet() { return snippet; }

    public Object getTag() { return tag; }

    public void setTag(Object tag) { this.tag = tag; }

    @Override public String toString() { return "Marker(" + title + " at " + position + ")"; }
}
