/*
 * Saves places and a deal through business profile screens, then checks the Saved tab. It checks
 * the count on each section button, row order, empty messages, which section's indicator is
 * highlighted, and the screens each row opens. It also checks the refresh after returning from a
 * profile, that rows keep their business when a reload fails, and that leaving the tab early keeps
 * the stored user. Every test starts in startAsMember, which builds the main screen, waits for app
 * settings and stores a user holding only a token. The profile helper builds a fresh profile
 * screen for each save, taps, idles and finishes it; the Saved tab then shows what was saved.
 */
package com.fenvivel.ilg.Saved;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivel.ilg.Businesses.BusinessProfileActivity;
import com.fenvivel.ilg.Deals.ViewDealActivity;
import com.fenvivel.ilg.MainNavigationActivity;
import com.fenvivel.ilg.Models.ILGUser;
import com.fenvivel.ilg.R;
import com.fenvivel.ilg.StandIn;
import com.fenvivel.ilg.Utils.AppUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The Saved tab, after saving places and a deal on their profile screens. */
@RunWith(RobolectricTestRunner.class)
public class SavedTest {

    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * The main screen that every helper reads from; startAsMember builds a fresh one before each
     * test.
     */
    private MainNavigationActivity main;

    @Before
    public void startAsMember() throws Exception {
        main = Robolectric.setupActivity(MainNavigationActivity.class);
        // The user is saved only once the app settings exist.
        StandIn.waitFor(() -> AppUtils.getAppSettings(main) != null);
        // Gson fills just the token and leaves every other field of ILGUser at its default.
        AppUtils.saveUserObject(main, new Gson().fromJson("{\"token\":\"seed-token-member\"}", ILGUser.class));
    }

    /** Opens a business profile with this intent, waits for it to load and taps the button. */
    private static void tapOnProfile(Intent intent, int buttonId) throws InterruptedException {
        BusinessProfileActivity profile = Robolectric.buildActivity(BusinessProfileActivity.class, intent).setup().get();
        // Both the name and the button must show before the tap, since the button may appear only
        // once the profile has loaded.
        StandIn.waitFor(() -> ((TextView) profile.findViewById(R.id.business_name_text_view)).length() > 0
                && profile.findViewById(buttonId).isShown());
        profile.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each call builds its own profile screen and finishes it afterwards, so no two profiles
        // are open together.
        profile.finish();
    }

    private void tapOnProfile(String businessID, int buttonId) throws InterruptedException {
        tapOnProfile(new Intent(main, BusinessProfileActivity.class).putExtra("businessID", businessID), buttonId);
    }

    private void openSavedTab() {
        main.<BottomNavigationView>findViewById(R.id.nav_view).setSelectedItemId(R.id.navigation_saved);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String label(int buttonId) {
        return ((Button) main.findViewById(buttonId)).getText().toString();
    }

    private void tap(int viewId) {
        main.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String emptyMessage() {
        TextView empty = main.findViewById(R.id.empty_list_indicator);
        // Returns null while the indicator is hidden, so an assertion of null means the section
        // has rows to show.
        return empty.getVisibility() == View.VISIBLE ? empty.getText().toString() : null;
    }

    private String html(int stringId) {
        // The empty messages are HTML strings, so the expected text goes through the same
        // conversion and markup plays no part in the comparison.
        return HtmlCompat.fromHtml(main.getString(stringId), HtmlCompat.FROM_HTML_MODE_LEGACY).toString();
    }

    @Test
    public void savedPlacesAndDealsShowWithCountsAndEmptyMessages() throws Exception {
        tapOnProfile("biz-01", R.id.favourite_button);
        tapOnProfile("biz-03", R.id.favourite_button);
        tapOnProfile("biz-07", R.id.been_button);
        tapOnProfile("biz-01", R.id.favourite_deal_button);

        openSavedTab();
        // The counts change after the saves are read, so the test waits for them. Must Try is
        // asserted afterwards because "(0)" is true both before and after loading and proves
        // nothing on its own.
        StandIn.waitFor(() -> label(R.id.favourites_button).equals("Favourites (2)")
                && label(R.id.been_button).equals("Been (1)") && label(R.id.deals_button).equals("Deals (1)"));
        assertEquals("Must Try (0)", label(R.id.must_try_button));
        // Rows come in the order they were saved, biz-01 then biz-03, not in alphabetical order.
        assertEquals(List.of("The Kelvin Larder", "Ashton Lane Noodle Bar"),
                StandIn.rows(main.findViewById(R.id.favourites_recycler_view), R.id.business_name_text_view));
        assertEquals(null, emptyMessage());

        tap(R.id.must_try_button);
        // Selecting Must Try shows its empty message and turns its indicator red, while the
        // favourites indicator goes back to the primary colour.
        assertEquals(html(R.string.empty_must_try), emptyMessage());
        assertEquals(main.getColor(R.color.colorILGRed),
                ((ColorDrawable) main.findViewById(R.id.must_try_indicator).getBackground()).getColor());
        assertEquals(main.getColor(R.color.colorPrimary),
                ((ColorDrawable) main.findViewById(R.id.favourites_indicator).getBackground()).getColor());

        tap(R.id.been_button);
        assertEquals(null, emptyMessage());
        assertEquals(List.of("Byres Road Roasters"),
                StandIn.rows(main.findViewById(R.id.been_recycler_view), R.id.business_name_text_view));

        // A member sees the deals part.
        assertEquals(View.VISIBLE, main.findViewById(R.id.deals_container).getVisibility());
        tap(R.id.deals_button);
        assertEquals(List.of("Free coffee with brunch"),
                StandIn.rows(main.findViewById(R.id.deals_recycler_view), R.id.deal_name_text_view));
    }

    @Test
    public void rowsOpenTheirScreensAndComingBackRefreshes() throws Exception {
        tapOnProfile("biz-07", R.id.been_button);
        tapOnProfile("biz-01", R.id.favourite_deal_button);
        openSavedTab();
        StandIn.waitFor(() -> label(R.id.been_button).equals("Been (1)") && label(R.id.deals_button).equals("Deals (1)"));

        tap(R.id.been_button);
        RecyclerView been = main.findViewById(R.id.been_recycler_view);
        // rows is called only so the list has child views before getChildAt; its return value is
        // not used.
        StandIn.rows(been, R.id.business_name_text_view);
        been.getChildAt(0).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals("biz-07", profile.getStringExtra("businessID"));
        // On the profile the user takes the been back, then returns.
        tapOnProfile(profile, R.id.been_button);
        // Sending a cancelled result stands for returning to the main screen, which must reload
        // the counts; "Been (0)" shows that it did.
        shadowOf(main).receiveResult(profile, Activity.RESULT_CANCELED, null);
        StandIn.waitFor(() -> label(R.id.been_button).equals("Been (0)"));

        tap(R.id.deals_button);
        RecyclerView deals = main.findViewById(R.id.deals_recycler_view);
        assertEquals(List.of("Free coffee with brunch"), StandIn.rows(deals, R.id.deal_name_text_view));
        View row = deals.getChildAt(0);
        // In a deal row, use opens the deal screen, while the business name opens the profile of
        // that deal's business, biz-01.
        row.findViewById(R.id.use_deal_button).performClick();
        assertEquals(ViewDealActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        row.findViewById(R.id.deal_business_name_text_view).performClick();
        assertEquals("biz-01", shadowOf(main).getNextStartedActivity().getStringExtra("businessID"));

        // Unfavouriting inside the row drops the count without leaving the tab, and the section
        // then shows its empty message.
        row.findViewById(R.id.favourite_deal_button).performClick();
        StandIn.waitFor(() -> label(R.id.deals_button).equals("Deals (0)"));
        tap(R.id.deals_button);
        assertEquals(html(R.string.empty_fav_deals), emptyMessage());
    }

    @Test
    public void aReloadThatFailsKeepsEachRowOnItsBusiness() throws Exception {
        tapOnProfile("biz-01", R.id.favourite_button);
        tapOnProfile("biz-03", R.id.favourite_button);
        openSavedTab();
        StandIn.waitFor(() -> label(R.id.favourites_button).equals("Favourites (2)"));
        RecyclerView favourites = main.findViewById(R.id.favourites_recycler_view);
        StandIn.rows(favourites, R.id.business_name_text_view);
        // Row 1 is "Ashton Lane Noodle Bar", the biz-03 save.
        favourites.getChildAt(1).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();

        // Back from the profile the favourites load again, and this time the API can't be reached.
        standIn.stop();
        shadowOf(main).receiveResult(profile, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        // After a failed reload the rows keep their names in the same order.
        assertEquals(List.of("The Kelvin Larder", "Ashton Lane Noodle Bar"),
                StandIn.rows(favourites, R.id.business_name_text_view));
        // The click still opens biz-03, so each row's click stays tied to the business shown in
        // it, even after a failed reload.
        favourites.getChildAt(1).performClick();
        assertEquals("biz-03", shadowOf(main).getNextStartedActivity().getStringExtra("businessID"));
    }

    @Test
    public void leavingTheTabBeforeTheAccountCheckAnswersKeepsTheMember() throws Exception {
        // hold is called before the tab opens, so the tab's account check has no answer yet when
        // the user switches to home.
        standIn.hold();
        openSavedTab();
        main.<BottomNavigationView>findViewById(R.id.nav_view).setSelectedItemId(R.id.navigation_home);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), standIn.release());
        // The stored user must still be there after the Saved tab was left with its account check
        // unanswered.
        assertNotNull(AppUtils.getUserObject(main));
    }
}
