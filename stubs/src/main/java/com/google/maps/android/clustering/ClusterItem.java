// Stand-in for the Maps utility library's ClusterItem: that library (and the Play services maps it
// builds on) can't be had here; an item is a position with a title and snippet.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();
    String getTitle();
    String getSnippet();
}
