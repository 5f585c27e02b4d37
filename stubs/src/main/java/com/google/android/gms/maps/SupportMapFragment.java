// Stand-in for Google Maps' SupportMapFragment: Play services maps are a device service that can't
// be had here. Its view is a plain scrolling list with one TextView label (the marker's title) per
// marker on its GoogleMap; tapping a label taps that marker, tapping the empty area taps the map.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private LinearLayout labels;

    public SupportMapFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.setFillViewport(true);
        labels = new LinearLayout(inflater.getContext());
        labels.setOrientation(LinearLayout.VERTICAL);
        labels.setOnClickListener(v -> map.performMapClick());
        scroll.addView(labels, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        map.onMarkersChanged = this::showMarkers;
        showMarkers();
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<OnMapReadyCallback> ready = new ArrayList<>(waiting);
        waiting.clear();
        for (OnMapReadyCallback callback : ready) callback.onMapReady(map);
    }

    @Override
    public void onDestroyView() {
        map.onMarkersChanged = null;
        labels = null;
        super.onDestroyView();
    }

    /** Hands the map to the callback now if the view exists, else once it has been created. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (getView() != null) callback.onMapReady(map);
        else waiting.add(callback);
    }

    private void showMarkers() {
        if (labels == null) return;
        labels.removeAllViews();
        int pad = Math.round(8 * labels.getResources().getDisplayMetrics().density);
        for (Marker marker : map.getMarkers()) {
            TextView label = new TextView(labels.getContext());
            label.setText(marker.getTitle() == null ? "" : marker.getTitle());
            label.setPadding(pad, pad, pad, pad);
            label.setTag(marker);
            label.setOnClickListener(v -> map.performMarkerClick(marker));
            labels.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
