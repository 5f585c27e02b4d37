/*
 * Shows businesses as clustered pins on a map, with a detail card for the one tapped. onCreateView
 * binds the views and starts a background fetch of all business profiles; a successful non-null
 * result replaces businessProfiles and, through setMap, requests the map on the UI thread.
 * onMapReady builds a ClusterManager, adds one item per business with usable coordinates and fits
 * the camera to them. A marker tap matches the marker title against businessProfiles by name,
 * fills the card and stores selectedBusiness, which a card tap sends to BusinessProfileActivity;
 * closing the info window clears it.
 */
package com.fenvivel.ilg.Nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.fenvivel.ilg.API.BusinessProfileAPI;
import com.fenvivel.ilg.Businesses.BusinessProfileActivity;
import com.fenvivel.ilg.Models.BusinessProfile;
import com.fenvivel.ilg.R;
import com.fenvivel.ilg.Utils.RoundedTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NearbyFragment extends Fragment implements View.OnClickListener, OnMapReadyCallback {

    //Layout items
    private Context mContext;
    private View view;
    private SupportMapFragment mapFragment;
    private ConstraintLayout businessContainer;
    private TextView businessNameTextView;
    private TextView locationTextView;
    private TextView businessDescriptionTextView;
    private TextView locationInstruction;
    private ImageView businessProfilePicImageView;

    //Markers
    private ClusterManager<ClusterAnnotation> clusterManager;

    //Data objects
    List<BusinessProfile> businessProfiles = new ArrayList<>();
    /**
     * Set when a marker's business is shown and cleared when its info window closes; while it is
     * null a card tap does nothing.
     */
    private BusinessProfile selectedBusiness;


    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_nearby, container, false);
        mContext = this.getActivity();

        //Map
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);

        //Business container
        businessContainer = view.findViewById(R.id.selected_business_container);
        businessContainer.setOnClickListener(this);

        businessNameTextView = view.findViewById(R.id.business_name_text_view);
        locationTextView = view.findViewById(R.id.business_location_text_view);
        businessDescriptionTextView = view.findViewById(R.id.business_description_text_view);
        locationInstruction = view.findViewById(R.id.location_instruction);
        businessProfilePicImageView = view.findViewById(R.id.business_profile_picture_image_view);

        // Called last so mapFragment and the card views are bound before the fetch can answer and
        // touch them.
        getAllBusinesses();

        return view;
    }

    @Override
    public void onClick(View v) {

        // Only the business card is registered with this listener, and with no selected business
        // the tap is ignored.
        if (v == businessContainer) {
            if (selectedBusiness != null) {

                String businessID = selectedBusiness.getId();

                // Opens the business profile screen with the selected business's ID under the
                // extra key businessID.
                Intent intent = new Intent(mContext, BusinessProfileActivity.class);
                intent.putExtra("businessID", businessID);
                startActivity(intent);
            }
        }
    }

    /**
     * Runs the API call on a new thread. Only a successful, non-null result is kept; any exception
     * or failed response leaves the map unrequested, with no pins and no message.
     */
    private void getAllBusinesses() {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    BusinessProfileAPI.getAllBusinessProfiles(new BusinessProfileAPI.APIGetAllBusinessesCallback() {
                        @Override
                        public void onResponse(List<BusinessProfile> result, String message, boolean success) {
                            if (success) {
                                if (result != null) {
                                    // The whole list is replaced, not merged, and onMapReady and
                                    // showSelectedBusiness read this field later.
                                    businessProfiles = result;
                                    setMap();
                                }
                            }
                        }
                    });
                } catch (Exception e) {

                }
            }
        });

        thread.start();
    }


    /**
     * Posts getMapAsync to the UI thread, so the request is made there whichever thread the API
     * callback runs on; onMapReady then sees the list already stored.
     */
    public void setMap() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mapFragment.getMapAsync(NearbyFragment.this);
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        //Markers
        clusterManager = new ClusterManager<>(getActivity(), googleMap);
        // The cluster manager takes the camera-idle and marker-click events from the map, so it
        // can regroup items as the view changes and route marker taps to its collections.
        googleMap.setOnCameraIdleListener(clusterManager);
        googleMap.setOnMarkerClickListener(clusterManager);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean hasMarkers = false;

        // Returning false keeps the map's default tap behaviour, which centres on the marker and
        // opens its info window; that window's close is what later clears the card.
        clusterManager.getMarkerCollection().setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                showSelectedBusiness(marker);

                return false;
            }
        });

        if (businessProfiles != null) {
            for (int i = 0; i < businessProfiles.size(); i++) {

                BusinessProfile businessProfile = businessProfiles.get(i);
                String businessName = businessProfile.getBusinessName();
                String businessAddress = businessProfile.getBusinessAddress();
                String businessLatitude = businessProfile.getBusinessLatitude();
                String businessLongitude = businessProfile.getBusinessLongitude();

                // Businesses with a missing coordinate, or one equal to the exact string "0", get
                // no pin; the test compares strings, so "0.0" still passes it.
                if (businessLatitude != null && businessLongitude != null) {
                    if (!businessLatitude.equalsIgnoreCase("0") && !businessLongitude.equalsIgnoreCase("0")) {

                        boolean latitudeNegative = false;
                        boolean longitudeNegative = false;

                        // The sign is stripped, the rest parsed and the result negated: "-33.92"
                        // becomes "33.92", parses to 33.92 and ends as -33.92. replace removes
                        // every "-" in the string, not just the leading one.
                        if (businessLatitude.startsWith("-")) {
                            businessLatitude = businessLatitude.replace("-", "");
                            latitudeNegative = true;
                        }

                        double latitude = Double.parseDouble(businessLatitude);

                        if (latitudeNegative) {
                            latitude = latitude * -1;
                        }


                        if (businessLongitude.startsWith("-")) {
                            businessLongitude = businessLongitude.replace("-", "");
                            longitudeNegative = true;
                        }

                        double longitude = Double.parseDouble(businessLongitude);

                        if (longitudeNegative) {
                            longitude = longitude * -1;
                        }


                        //Define the business co-ordinates
                        LatLng latLng = new LatLng(longitude, latitude);

                        // This MarkerOptions is never added to the map; it is built only to read
                        // back its position for the bounds, while the pin shown comes from the
                        // cluster item added below.
                        MarkerOptions marker = new MarkerOptions().position(latLng).title(businessName);
                        ClusterAnnotation infoAnnotation = new ClusterAnnotation(longitude, latitude, businessName, businessAddress);
                        clusterManager.addItem(infoAnnotation);

                        builder.include(marker.getPosition());
                        // Records that at least one position went into the builder, which decides
                        // below whether the camera moves.
                        hasMarkers = true;
                    }
                }
            }
        }

        googleMap.setOnInfoWindowCloseListener(new GoogleMap.OnInfoWindowCloseListener() {
            @Override
            public void onInfoWindowClose(Marker marker) {

                // Closing the info window drops the selection and swaps the card back for the
                // instruction text.
                selectedBusiness = null;

                locationInstruction.setVisibility(View.VISIBLE);
                businessContainer.setVisibility(View.GONE);

            }
        });

        // Fits all included positions with 40 px of padding around the edge. With none there is
        // nothing to fit, and bounds can't be built.
        if (!hasMarkers) {
            return;
        }
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 40));
    }

    /**
     * Finds the businesses whose name equals the tapped marker's title and fills the card with the
     * match on the UI thread. Each match posts its own update, so when names repeat, the last
     * matching business in the list is the one left shown.
     */
    private void showSelectedBusiness(Marker marker) {
        //Determine the location information to display
        String businessName = marker.getTitle();

        for (BusinessProfile businessProfile : businessProfiles) {
            if (businessName.equals(businessProfile.getBusinessName())) {

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        selectedBusiness = businessProfile;
                        String name = selectedBusiness.getBusinessName();
                        businessNameTextView.setText(name);
                        String businessAddress = selectedBusiness.getBusinessAddress();
                        locationTextView.setText(businessAddress);
                        String businessDescription = selectedBusiness.getBusinessDescription();
                        businessDescriptionTextView.setText(businessDescription);

                        String businessProfilePicURL = selectedBusiness.getBusinessCoverImageUrl();

                        RoundedTransform transform = new RoundedTransform();
                        Picasso.get().load(businessProfilePicURL)
                                .resize(500, 500)
                                .centerCrop()
                                .transform(transform)
                                .into(businessProfilePicImageView);

                        // The card is made visible and then faded to full opacity over 200 ms; if
                        // its alpha is already 1 the fade has no visible effect.
                        locationInstruction.setVisibility(View.GONE);
                        businessContainer.setVisibility(View.VISIBLE);
                        businessContainer.animate().alpha(1.0f).setDuration(200);

                    }
                });
            }
        }
    }
}
