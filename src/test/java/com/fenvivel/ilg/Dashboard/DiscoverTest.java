/*
 * Tests the Discover tab of MainNavigationActivity under Robolectric against the StandIn server,
 * whose seed text some tests edit with start before the screen opens. discover opens the main
 * screen, and waitForTheDashboard polls until the featured list has items, the last highlight list
 * has an adapter and the spinner is gone. From there the tests check section counts and
 * visibility, a return from another tab, a hidden listicle section, the update dialog, and the
 * category menu and see-all lists with their filter. They also check the error dialog, a held
 * request outliving the screen, and the sign-up or log-in screen opened once after onboarding.
 */
package com.fenvivel.ilg.Dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvivel.ilg.Businesses.BusinessProfileActivity;
import com.fenvivel.ilg.Businesses.BusinessesListActivity;
import com.fenvivel.ilg.MainNavigationActivity;
import com.fenvivel.ilg.OnboardingActivity;
import com.fenvivel.ilg.OnboardingTest;
import com.fenvivel.ilg.R;
import com.fenvivel.ilg.StandIn;
import com.fenvivel.ilg.UserAccount.LoginSignUpActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The Discover tab's dashboard, update prompt, categories and see-all lists. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    @Rule
    public final StandIn standIn = new StandIn();

    /** Opens the main screen on its start tab, Discover, and waits for the dashboard to load. */
    private static MainNavigationActivity discover() throws InterruptedException {
        MainNavigationActivity activity = Robolectric.setupActivity(MainNavigationActivity.class);
        waitForTheDashboard(activity);
        return activity;
    }

    private static void waitForTheDashboard(MainNavigationActivity activity) throws InterruptedException {
        // count gives -1 before an adapter exists, so the check of at least 0 on highlight 25 only
        // asks that the last section has been bound, empty or not. Together with the spinner being
        // GONE, that marks the whole dashboard as drawn.
        StandIn.waitFor(() -> count(activity, R.id.featured_recycler_view) > 0
                && count(activity, R.id.highlight25_recycler_view) >= 0
                && activity.findViewById(R.id.progress_spinner).getVisibility() == View.GONE);
    }

    /** Items in the list with this id, or -1 before it has an adapter. */
    private static int count(Activity activity, int listId) {
        RecyclerView.Adapter<?> adapter = activity.<RecyclerView>findViewById(listId).getAdapter();
        // -1 tells a list that was never bound apart from one bound to an empty adapter. The tests
        // use it to show that a section was skipped.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static String text(RecyclerView list, int position, int textId) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // only reads rows on screen; any other row throws NullPointerException.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(textId)).getText().toString();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void theDashboardFillsAndHidesItsSectionsAsTheDataSays() throws Exception {
        MainNavigationActivity activity = discover();

        RecyclerView featured = activity.findViewById(R.id.featured_recycler_view);
        assertEquals(4, count(activity, R.id.featured_recycler_view));
        assertEquals("The Kelvin Larder", text(featured, 0, R.id.business_name_text_view));
        assertEquals("Our picks this month", ((TextView) activity.findViewById(R.id.featured_description_text_view)).getText().toString());

        // Newest listicle first.
        assertEquals(3, count(activity, R.id.listicle_recycler_view));
        assertEquals("A rainy afternoon", text(activity.findViewById(R.id.listicle_recycler_view), 0, R.id.listicle_name_text_view));
        assertEquals(View.VISIBLE, visibility(activity, R.id.listicle_container));

        assertEquals(3, count(activity, R.id.highlight1_recycler_view));
        assertEquals("Brunch spots", ((TextView) activity.findViewById(R.id.highlight1_label_text_view)).getText().toString());
        assertEquals(View.VISIBLE, visibility(activity, R.id.highlight_1_container));
        assertEquals(View.VISIBLE, visibility(activity, R.id.highlight_4_container));
        // Not public: section 3, section 5 (whose only public business is biz-02) and the unset 6 to 25.
        assertEquals(View.GONE, visibility(activity, R.id.highlight_3_container));
        // Section 5's list still holds one item while its container is GONE, so a section can be
        // bound and yet not shown.
        assertEquals(1, count(activity, R.id.highlight5_recycler_view));
        assertEquals(View.GONE, visibility(activity, R.id.highlight_5_container));
        assertEquals(View.GONE, visibility(activity, R.id.highlight_25_container));
        assertEquals(View.GONE, visibility(activity, R.id.progress_spinner_middle));
    }

    @Test
    public void backFromAnotherTabTheDashboardListsEachBusinessOnce() throws Exception {
        MainNavigationActivity activity = discover();
        // Switching to Nearby and pressing back rebuilds the Discover tab. The main looper is
        // idled after each step so the fragment change runs before the next step.
        activity.<BottomNavigationView>findViewById(R.id.nav_view).setSelectedItemId(R.id.navigation_nearby);
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        waitForTheDashboard(activity);

        // The same counts as on first load, 4 and 3, show that the reload replaced the items and
        // did not add a second copy.
        assertEquals(4, count(activity, R.id.featured_recycler_view));
        assertEquals(3, count(activity, R.id.highlight1_recycler_view));
    }

    @Test
    public void aListicleSectionThatIsNotPublicIsHidden() throws Exception {
        // start with a function rewrites the seed text before it is served. The search string must
        // match the seed exactly, spaces included, or nothing changes.
        standIn.start(seed -> seed.replace("\"isListiclesPublic\": true", "\"isListiclesPublic\": false"));
        MainNavigationActivity activity = discover();

        assertEquals(View.GONE, visibility(activity, R.id.listicle_container));
        // -1 means the listicle list never got an adapter: the section is skipped, not loaded and
        // then hidden.
        assertEquals(-1, count(activity, R.id.listicle_recycler_view));
    }

    @Test
    public void aNewerVersionAsksForTheUpdateInsteadOfTheDashboard() throws Exception {
        // The seed's androidUpdateVersion goes from 2 to 3; the screen must then show the update
        // dialog instead of the dashboard, so it is opened with setupActivity and not discover.
        standIn.start(seed -> seed.replace("\"androidUpdateVersion\": \"2\"", "\"androidUpdateVersion\": \"3\""));
        MainNavigationActivity activity = Robolectric.setupActivity(MainNavigationActivity.class);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);

        ShadowDialog.getLatestDialog().findViewById(R.id.update_button).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.fenvivel.ilg", store.getDataString());
        // -1 shows that the featured list was never bound.
        assertEquals(-1, count(activity, R.id.featured_recycler_view));
    }

    /** Taps the menu button and returns the categories list of the dialog it opens. */
    private static RecyclerView openMenu(MainNavigationActivity activity) {
        // Each tap builds a new dialog. Idling lets it show before its list is read, and the
        // latest dialog is the one returned, so polling callers always read a fresh one.
        activity.findViewById(R.id.menu_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.categories_recycler_view);
    }

    @Test
    public void theMenuListsCategoriesAndOneListsItsBusinesses() throws Exception {
        MainNavigationActivity activity = discover();
        // The categories load alongside the dashboard; until they arrive the menu lists none.
        StandIn.waitFor(() -> openMenu(activity).getAdapter().getItemCount() == 4);

        // This menu is opened after the categories arrived; position 1 is the second category.
        RecyclerView categories = openMenu(activity);
        assertEquals("Drink", text(categories, 1, R.id.category_name_text_view));
        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The tapped category's ID travels as the categoryID extra into BusinessesListActivity.
        assertEquals("cat-drink", next.getStringExtra("categoryID"));

        BusinessesListActivity list = Robolectric.buildActivity(BusinessesListActivity.class, next).setup().get();
        StandIn.waitFor(() -> count(list, R.id.businesses_recycler_view) == 3);
        RecyclerView grid = list.findViewById(R.id.businesses_recycler_view);
        // A HashSet compares the three names without depending on the order the list shows them
        // in.
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            names.add(text(grid, i, R.id.business_name_text_view));
        }
        assertEquals(Set.of("The Drygate Tap Room", "Saltmarket Gin Parlour", "Finnieston Wine Cellar"), names);
    }

    @Test
    public void seeAllListsTheSectionFiltersItAndOpensAProfile() throws Exception {
        MainNavigationActivity activity = discover();
        activity.findViewById(R.id.see_all_highlights1_button).performClick();
        BusinessesListActivity list = Robolectric.buildActivity(BusinessesListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The count is read straight after setup, so the section's three businesses must be there
        // with no further wait.
        assertEquals(3, count(list, R.id.businesses_recycler_view));

        EditText filter = list.findViewById(R.id.search_bar_edit_text);
        filter.setText("k");
        // Each setText changes the count with no looper idle, so the filter runs at once on each
        // change; k matches none of the three.
        assertEquals(0, count(list, R.id.businesses_recycler_view));
        filter.setText("g12");   // address of Ashton Lane Noodle Bar
        assertEquals(1, count(list, R.id.businesses_recycler_view));
        filter.setText("");
        assertEquals(3, count(list, R.id.businesses_recycler_view));
        filter.setText("pottery");   // description of Southside Kiln Cafe
        // Idling lets the list lay out its rows so that row 0 can be found.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = list.findViewById(R.id.businesses_recycler_view);
        assertEquals("Southside Kiln Cafe", text(grid, 0, R.id.business_name_text_view));

        // The click listener sits on the row's container view, not on the row itself.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        Intent profile = shadowOf(list).getNextStartedActivity();
        assertEquals(BusinessProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("biz-09", profile.getStringExtra("businessID"));
    }

    @Test
    public void anUnreachableApiShowsTheErrorDialog() throws Exception {
        // Stopped before the activity is created, so the first dashboard request fails, the error
        // dialog opens and the spinner is hidden.
        standIn.stop();
        MainNavigationActivity activity = Robolectric.setupActivity(MainNavigationActivity.class);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Uh Oh!", ((TextView) dialog.findViewById(R.id.dialog_title_text_view)).getText().toString());
        assertEquals(View.GONE, visibility(activity, R.id.progress_spinner));
    }

    @Test
    public void leavingBeforeAnUnreachableApiAnswersIsNoCrash() throws Exception {
        // hold keeps requests from being answered. The activity runs through its whole lifecycle
        // while one waits, and only then is the server stopped and the held requests released; an
        // empty list from release is what the test expects.
        standIn.hold();
        Robolectric.buildActivity(MainNavigationActivity.class).setup().pause().stop().destroy();
        standIn.stop();
        assertEquals(List.of(), standIn.release());
    }

    /** Taps the visible onboarding button with this id and returns the main screen it opens. */
    private static Intent finishOnboarding(int buttonId) {
        // OnboardingTest.tap presses the button and returns the intent for the main screen.
        return OnboardingTest.tap(Robolectric.setupActivity(OnboardingActivity.class), buttonId);
    }

    /** Starts the main screen and returns the screen Discover opens on its own, if any. */
    private static Intent openedByDiscover(Intent main) {
        // Idles one second of main-looper clock so that work Discover posts with a delay runs.
        // getNextStartedActivity then returns and removes the next started screen, or null if none
        // was started.
        MainNavigationActivity activity = Robolectric.buildActivity(MainNavigationActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void onboardingLeadsToSignUpOrLogInOnce() throws Exception {
        // got_it_button leads to sign-up with the JOINING request code.
        Intent main = finishOnboarding(R.id.got_it_button);
        Intent signUp = openedByDiscover(main);
        assertEquals(LoginSignUpActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals(LoginSignUpActivity.JOINING, signUp.getIntExtra("requestCode", 0));
        // A second start from the same intent opens nothing, so the prompt appears only once.
        assertNull(openedByDiscover(main));

        // skip_button leads to log-in with LOGGING_IN instead.
        Intent logIn = openedByDiscover(finishOnboarding(R.id.skip_button));
        assertEquals(LoginSignUpActivity.LOGGING_IN, logIn.getIntExtra("requestCode", 0));
    }
}
