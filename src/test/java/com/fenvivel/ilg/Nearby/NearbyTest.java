/*
 * Checks the Nearby tab's map: which businesses become markers and in what order, how the camera
 * fits them, and how a marker tap shows a card that opens the business profile. openNearby selects
 * the tab through the bottom navigation, then takes the tab's fragment from the NavHostFragment's
 * child manager. The map fragment is found in that fragment's own child manager. Marker taps go
 * through labels, whose children line up with the marker order and whose own click dismisses the
 * card. The second test renames the latitude key in the seed, so no business can be placed.
 */
package com.fenvivel.ilg.Nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.fenvivel.ilg.Businesses.BusinessProfileActivity;
import com.fenvivel.ilg.MainNavigationActivity;
import com.fenvivel.ilg.R;
import com.fenvivel.ilg.StandIn;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The Nearby tab's map of businesses, a marker's card and the card's profile. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

    @Rule
    public final StandIn standIn = new StandIn();

    /** The marker labels on the map stand-in's view. */
    private static ViewGroup labels(SupportMapFragment map) {
        return (ViewGroup) ((ViewGroup) map.getView()).getChildAt(0);
    }

    /** Opens the main screen on its Nearby tab and gives the tab's fragment. */
    private static NearbyFragment openNearby(MainNavigationActivity main) {
        main.<BottomNavigationView>findViewById(R.id.nav_view).setSelectedItemId(R.id.navigation_nearby);
        // Idling lets the navigation commit, so the primary navigation fragment is the Nearby
        // fragment when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The cast fails if any other destination is primary, so the helper assumes the tab switch
        // has already finished.
        return (NearbyFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void markersShowTheirBusinessCardWhichOpensTheProfile() throws Exception {
        MainNavigationActivity main = Robolectric.setupActivity(MainNavigationActivity.class);
        NearbyFragment nearby = openNearby(main);
        SupportMapFragment mapFragment = (SupportMapFragment) nearby.getChildFragmentManager().findFragmentById(R.id.map);
        GoogleMap[] map = new GoogleMap[1];
        // A one-element array holds the map because a lambda cannot assign a local variable. The
        // waits below read map[0], so the callback must have run by then.
        mapFragment.getMapAsync(m -> map[0] = m);

        // biz-06 ("0") and biz-08 (no coordinates) are left off; biz-12 is not public.
        StandIn.waitFor(() -> map[0].getMarkers().size() == 9);
        List<String> titles = new ArrayList<>();
        // Titles are collected in the order getMarkers returns them, and List.equals compares in
        // order, so the order below matters as well as the names.
        for (Marker marker : map[0].getMarkers()) titles.add(marker.getTitle());
        assertEquals(List.of("The Kelvin Larder", "Clydeside Smokehouse", "Ashton Lane Noodle Bar",
                "The Drygate Tap Room", "Saltmarket Gin Parlour", "Byres Road Roasters", "Southside Kiln Cafe",
                "Barras Vinyl Exchange", "Candleriggs Paper Co."), titles);
        // The camera fits them all: the seed keeps the north-south value in businessLongitude.
        LatLngBounds bounds = map[0].getCameraUpdate().getBounds();
        // The bounds should be the corners of the markers' points: the smallest and largest of
        // each coordinate over all nine markers.
        assertEquals(new LatLng(55.8292, -4.2934), bounds.southwest);
        assertEquals(new LatLng(55.8745, -4.2328), bounds.northeast);

        View card = nearby.getView().findViewById(R.id.selected_business_container);
        View instruction = nearby.getView().findViewById(R.id.location_instruction);
        assertEquals(View.GONE, card.getVisibility());
        // Child 3 is the fourth marker, "The Drygate Tap Room" in the title order above, which is
        // why the card below shows that business.
        labels(mapFragment).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, card.getVisibility());
        // Showing the card hides the location instruction; the two swap visibility.
        assertEquals(View.GONE, instruction.getVisibility());
        assertEquals("The Drygate Tap Room", ((TextView) card.findViewById(R.id.business_name_text_view)).getText().toString());
        assertEquals("40 Drygate, Glasgow G4", ((TextView) card.findViewById(R.id.business_location_text_view)).getText().toString());
        assertEquals("Twenty taps of local beer next to the brewery floor.",
                ((TextView) card.findViewById(R.id.business_description_text_view)).getText().toString());
        ImageView picture = card.findViewById(R.id.business_profile_picture_image_view);
        // The picture is set some time after the text, so it is waited for instead of asserted at
        // once.
        StandIn.waitFor(() -> picture.getDrawable() != null);

        // Clicking the labels container itself, rather than one of its markers, hides the card and
        // brings the instruction back.
        labels(mapFragment).performClick();
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(View.VISIBLE, instruction.getVisibility());

        // Child 0 is "The Kelvin Larder", so the card it shows must open biz-01.
        labels(mapFragment).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        card.performClick();
        // The start is recorded on the main activity, so the card's click starts the profile
        // through the hosting activity.
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(BusinessProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("biz-01", profile.getStringExtra("businessID"));
    }

    @Test
    public void withNoBusinessToMarkTheMapOpensWithoutMoving() throws Exception {
        // With the key renamed, no business has a latitude, so there is no point to mark and
        // nothing to fit the camera to.
        standIn.start(seed -> seed.replace("\"businessLatitude\"", "\"noLatitude\""));
        NearbyFragment nearby = openNearby(Robolectric.setupActivity(MainNavigationActivity.class));
        StandIn.waitFor(() -> !nearby.businessProfiles.isEmpty());
        // The map is set up on the main thread just after the list arrives.
        Thread.sleep(200);
        // The sleep gives the post from the list's arrival time to reach the main looper, and idle
        // then runs it.
        shadowOf(Looper.getMainLooper()).idle();

        SupportMapFragment mapFragment = (SupportMapFragment) nearby.getChildFragmentManager().findFragmentById(R.id.map);
        GoogleMap[] map = new GoogleMap[1];
        // map[0] is read straight after this call, so the test relies on the callback having run
        // during getMapAsync.
        mapFragment.getMapAsync(m -> map[0] = m);
        assertEquals(0, map[0].getMarkers().size());
        // A null camera update means the map was never moved; with no markers, no fitting is
        // attempted.
        assertNull(map[0].getCameraUpdate());
    }
}
