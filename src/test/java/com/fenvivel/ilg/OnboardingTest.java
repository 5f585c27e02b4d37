/*
 * Checks that each of onboarding's two exit buttons opens the main screen and sets its own pair of
 * joining flags in AppUtils, and that the main screen's bottom navigation holds five tabs, each
 * reaching its own destination. tap looks through the pager's pages for the visible copy of a
 * button, clicks it, and lets a second of main-looper time pass so that a delayed start can
 * happen. It then returns whatever activity was started, or null if none was.
 */
package com.fenvivel.ilg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.fenvivel.ilg.Utils.AppUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The launcher's onboarding opens the main screen and its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Rule
    public final StandIn standIn = new StandIn();

    /** Taps the visible button with this id on any onboarding page, then waits out the delay. */
    public static Intent tap(OnboardingActivity activity, int buttonId) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Only pages the pager has created are its children, so the search covers those pages, and
        // the first visible match is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A page without this ID gives null here and the visibility check throws, so every
            // created page must hold the button.
            View button = pager.getChildAt(i).findViewById(buttonId);
            if (button.getVisibility() == View.VISIBLE) {
                button.performClick();
                break;
            }
        }
        // One second of looper time must cover the delay before the next screen starts; with a
        // longer delay getNextStartedActivity would return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void gotItOpensTheMainScreenJoining() {
        OnboardingActivity activity = Robolectric.setupActivity(OnboardingActivity.class);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Onboarding has exactly two pages.
        assertEquals(2, pager.getAdapter().getCount());

        Intent next = tap(activity, R.id.got_it_button);
        assertEquals(MainNavigationActivity.class.getName(), next.getComponent().getClassName());
        // Got it sets joining and leaves logging joining off; skip, in the next test, sets the
        // opposite pair.
        assertTrue(AppUtils.getIsJoining(activity));
        assertFalse(AppUtils.getIsLoggingJoining(activity));
    }

    @Test
    public void skipOpensTheMainScreenLoggingJoining() {
        OnboardingActivity activity = Robolectric.setupActivity(OnboardingActivity.class);

        Intent next = tap(activity, R.id.skip_button);
        assertEquals(MainNavigationActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppUtils.getIsJoining(activity));
        assertTrue(AppUtils.getIsLoggingJoining(activity));
    }

    @Test
    public void theMainScreenHoldsFiveTabs() {
        MainNavigationActivity activity = Robolectric.setupActivity(MainNavigationActivity.class);
        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertEquals(5, menu.size());

        int[] tabs = {R.id.navigation_home, R.id.navigation_nearby, R.id.navigation_deals,
                R.id.navigation_saved, R.id.navigation_my_account};
        for (int tab : tabs) {
            activity.<BottomNavigationView>findViewById(R.id.nav_view).setSelectedItemId(tab);
            shadowOf(Looper.getMainLooper()).idle();
            // Each tab's menu ID is also its destination ID, so selecting a tab must land on the
            // destination with the same ID.
            assertEquals(tab, androidx.navigation.Navigation.findNavController(activity, R.id.nav_host_fragment)
                    .getCurrentDestination().getId());
        }
    }
}
