// Stand-in for Google Maps' OnMapReadyCallback: Play services maps can't be had here; the stand-in
// SupportMapFragment calls this with its GoogleMap once its view exists.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
