/*
 * Tests the Deals tab of MainNavigationActivity and SearchActivity under Robolectric against the
 * StandIn server. openMain waits until the Discover tab has saved the app settings these screens
 * read. storeUser saves a user holding only a token, and openDealsTab switches tabs and idles the
 * main looper. The tests cover a guest seeing the advert and coming back logged in, and a member
 * filtering, opening and favouriting deals. They also cover a held account check or deals request
 * outliving the tab, deals shown to guests when login is not required, the two-list search with
 * its toggle, a term typed before search data arrives, and logout on a refused token.
 */
package com.fenvivel.ilg.Deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvivel.ilg.Businesses.BusinessProfileActivity;
import com.fenvivel.ilg.Businesses.SearchActivity;
import com.fenvivel.ilg.MainNavigationActivity;
import com.fenvivel.ilg.Models.Deal;
import com.fenvivel.ilg.Models.ILGUser;
import com.fenvivel.ilg.R;
import com.fenvivel.ilg.StandIn;
import com.fenvivel.ilg.UserAccount.LoginSignUpActivity;
import com.fenvivel.ilg.Utils.AppUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The Deals tab, Search and the session check against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DealsAndSearchTest {

    @Rule
    public final StandIn standIn = new StandIn();

    /** The main screen once its Discover tab has loaded and kept the settings. */
    private static MainNavigationActivity openMain() throws InterruptedException {
        MainNavigationActivity main = Robolectric.setupActivity(MainNavigationActivity.class);
        // A non-null getAppSettings is the sign that Discover has fetched and saved the settings.
        StandIn.waitFor(() -> AppUtils.getAppSettings(main) != null);
        return main;
    }

    private static void storeUser(Activity activity, String token) {
        // Gson fills only the token and leaves every other field at its default.
        AppUtils.saveUserObject(activity, new Gson().fromJson("{\"token\":\"" + token + "\"}", ILGUser.class));
    }

    private static void openDealsTab(MainNavigationActivity main) {
        main.<BottomNavigationView>findViewById(R.id.nav_view).setSelectedItemId(R.id.navigation_deals);
        // Idling runs the fragment change before the test reads the tab's views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(EditText box, String text) {
        box.setText(text);
        // Idling lets the filter's work on the main looper finish before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int colour(Activity activity, int viewId) {
        // Reads the indicator's colour from a ColorDrawable background; any other background type
        // throws ClassCastException.
        return ((ColorDrawable) activity.findViewById(viewId).getBackground()).getColor();
    }

    @Test
    public void aGuestSeesTheAdvertAndComesBackLoggedInToTheDeals() throws Exception {
        MainNavigationActivity main = openMain();
        openDealsTab(main);
        // In the seed, login is required for deals, so a guest sees the advert and the search box
        // is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.advert_container).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.search_container).getVisibility());

        main.findViewById(R.id.join_button).performClick();
        Intent join = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginSignUpActivity.class.getName(), join.getComponent().getClassName());
        // The mode travels as the requestCode extra, JOINING here and LOGGING_IN for the login
        // button.
        assertEquals(DealsFragment.JOINING, join.getIntExtra("requestCode", 0));

        main.findViewById(R.id.login_button).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(DealsFragment.LOGGING_IN, login.getIntExtra("requestCode", 0));

        // The login screen keeps the account and answers LOGGING_IN.
        storeUser(main, "seed-token-member");
        // The result code passed back is LOGGING_IN with an empty intent, and the user is saved
        // just before it.
        shadowOf(main).receiveResult(login, LoginSignUpActivity.LOGGING_IN, new Intent());
        RecyclerView deals = main.findViewById(R.id.deals_recycler_view);
        // The seed gives a member four deals.
        StandIn.waitFor(() -> deals.getAdapter() != null && deals.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, main.findViewById(R.id.advert_container).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.search_container).getVisibility());
    }

    @Test
    public void aMemberFiltersOpensAndFavouritesDeals() throws Exception {
        MainNavigationActivity main = openMain();
        storeUser(main, "seed-token-member");
        openDealsTab(main);
        RecyclerView deals = main.findViewById(R.id.deals_recycler_view);
        StandIn.waitFor(() -> deals.getAdapter() != null && deals.getAdapter().getItemCount() == 4);

        EditText search = main.findViewById(R.id.search_bar_edit_text);
        // Upper case GIN finds one deal, so matching ignores case.
        type(search, "GIN");
        assertEquals(List.of("Two for one G&Ts"), StandIn.rows(deals, R.id.deal_name_text_view));
        // The single letter g lists no deal.
        type(search, "g");
        assertEquals(List.of(), StandIn.rows(deals, R.id.deal_name_text_view));
        type(search, "");
        assertEquals(4, StandIn.rows(deals, R.id.deal_name_text_view).size());
        // A business name finds that business's deal, so the filter also looks at the business.
        type(search, "kelvin larder");
        assertEquals(List.of("Free coffee with brunch"), StandIn.rows(deals, R.id.deal_name_text_view));

        // After the filter only one row is left, and getChildAt(0) is that row.
        View row = deals.getChildAt(0);
        row.findViewById(R.id.use_deal_button).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewDealActivity.class.getName(), view.getComponent().getClassName());
        // The deal itself travels as the Serializable extra selectedDeal, and its SKU identifies
        // it.
        assertEquals("DEAL-KELVIN-BRUNCH", ((Deal) view.getSerializableExtra("selectedDeal")).getDealSKU());

        row.findViewById(R.id.favourite_deal_button).performClick();
        assertEquals(List.of("DEAL-KELVIN-BRUNCH"), AppUtils.getDealFavsArray(main));
        row.findViewById(R.id.favourite_deal_button).performClick();
        // A second tap removes the favourite, and the saved list then reads back as a single empty
        // string.
        assertEquals(List.of(""), AppUtils.getDealFavsArray(main));

        row.findViewById(R.id.deal_business_name_text_view).performClick();
        // Tapping the business name on a deal row opens that business's profile by ID.
        Intent business = shadowOf(main).getNextStartedActivity();
        assertEquals(BusinessProfileActivity.class.getName(), business.getComponent().getClassName());
        assertEquals("biz-01", business.getStringExtra("businessID"));
    }

    private static void leaveForDiscover(MainNavigationActivity main) {
        main.<BottomNavigationView>findViewById(R.id.nav_view).setSelectedItemId(R.id.navigation_home);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void leavingTheDealsTabBeforeTheAccountCheckAnswersKeepsTheMember() throws Exception {
        MainNavigationActivity main = openMain();
        storeUser(main, "seed-token-member");
        // hold stops answers, so the tab is opened and left before the account check answers.
        // release must then return an empty list, and the stored member must still be there.
        standIn.hold();
        openDealsTab(main);
        leaveForDiscover(main);
        assertEquals(List.of(), standIn.release());
        assertNotNull(AppUtils.getUserObject(main));
    }

    @Test
    public void withoutLoginRequiredAGuestSeesTheDeals() throws Exception {
        // With subscriptionLoginRequired turned off, a guest gets the four deals and no advert.
        standIn.start(seed -> seed.replace("\"subscriptionLoginRequired\": true", "\"subscriptionLoginRequired\": false"));
        MainNavigationActivity main = openMain();
        openDealsTab(main);
        RecyclerView deals = main.findViewById(R.id.deals_recycler_view);
        StandIn.waitFor(() -> deals.getAdapter() != null && deals.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, main.findViewById(R.id.advert_container).getVisibility());

        // Leaving the tab again before the deals answer crashes nothing.
        standIn.hold();
        // The tab is left, opened and left again while the deals request is held, and release must
        // return an empty list.
        leaveForDiscover(main);
        openDealsTab(main);
        leaveForDiscover(main);
        assertEquals(List.of(), standIn.release());
    }

    @Test
    public void searchFindsABusinessAndADeal() throws Exception {
        MainNavigationActivity main = openMain();
        storeUser(main, "seed-token-member");
        // Tapping the main search bar starts SearchActivity; its intent is replayed to build the
        // screen.
        main.findViewById(R.id.search_bar_edit_text).performClick();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView businesses = activity.findViewById(R.id.businesses_recycler_view);
        RecyclerView deals = activity.findViewById(R.id.deals_recycler_view);
        // The deals adapter is first set once the businesses and then the deals have loaded.
        StandIn.waitFor(() -> deals.getAdapter() != null
                && activity.findViewById(R.id.deals_container).getVisibility() == View.VISIBLE);

        EditText search = activity.findViewById(R.id.search_bar_edit_text);
        // "kelvin" is in the Larder's name and in the Wine Cellar's address (Kelvinhaugh Street).
        type(search, "kelvin");
        // Both businesses are listed, one matched by name and one by address.
        assertEquals(List.of("The Kelvin Larder", "Finnieston Wine Cellar"), StandIn.rows(businesses, R.id.business_name_text_view));
        assertEquals(List.of("Free coffee with brunch"), StandIn.rows(deals, R.id.deal_name_text_view));

        // The deals toggle shows deals, hides businesses and swaps the indicators: the active one
        // turns red and the other turns primary.
        activity.findViewById(R.id.deals_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, deals.getVisibility());
        assertEquals(View.GONE, businesses.getVisibility());
        assertEquals(activity.getColor(R.color.colorILGRed), colour(activity, R.id.deals_indicator));
        assertEquals(activity.getColor(R.color.colorPrimary), colour(activity, R.id.businesses_indicator));

        deals.getChildAt(0).findViewById(R.id.favourite_deal_button).performClick();
        assertEquals(List.of("DEAL-KELVIN-BRUNCH"), AppUtils.getDealFavsArray(activity));
        deals.getChildAt(0).findViewById(R.id.use_deal_button).performClick();
        assertEquals(ViewDealActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.businesses_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, businesses.getVisibility());
        assertEquals(activity.getColor(R.color.colorILGRed), colour(activity, R.id.businesses_indicator));
        // Its result is unused; rows is called before getChildAt reads the second row.
        StandIn.rows(businesses, R.id.business_name_text_view);
        businesses.getChildAt(1).performClick();
        // The second business row opens with ID biz-06.
        assertEquals("biz-06", shadowOf(activity).getNextStartedActivity().getStringExtra("businessID"));

        // One letter is not searched: both lists empty, as the code intends.
        type(search, "k");
        assertEquals(List.of(), StandIn.rows(businesses, R.id.business_name_text_view));
        assertEquals(List.of(), StandIn.rows(deals, R.id.deal_name_text_view));

        activity.findViewById(R.id.back_button).performClick();
        // The back button finishes the search screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTermTypedWhileSearchLoadsIsApplied() throws Exception {
        MainNavigationActivity main = openMain();
        main.findViewById(R.id.search_bar_edit_text).performClick();
        // Held before SearchActivity starts, so its loads wait. kelvin is typed before any data
        // comes, and release then lets the data in.
        standIn.hold();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        type(activity.findViewById(R.id.search_bar_edit_text), "kelvin");
        standIn.release();

        RecyclerView businesses = activity.findViewById(R.id.businesses_recycler_view);
        // Two rows appearing shows that the term typed early was applied once the data arrived.
        StandIn.waitFor(() -> StandIn.rows(businesses, R.id.business_name_text_view).size() == 2);
        assertEquals(List.of("The Kelvin Larder", "Finnieston Wine Cellar"), StandIn.rows(businesses, R.id.business_name_text_view));
    }

    @Test
    public void aRefusedTokenLogsOutAndReturnsToTheMainScreen() throws Exception {
        MainNavigationActivity main = openMain();
        // A refused token on the Deals tab clears the user and restarts the main screen.
        storeUser(main, "not-a-token");
        openDealsTab(main);
        StandIn.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertNull(AppUtils.getUserObject(main));
        assertEquals(MainNavigationActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The same check for SearchActivity opened straight from a plain intent, after the refused
        // token is saved again.
        storeUser(main, "not-a-token");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(main, SearchActivity.class)).setup().get();
        StandIn.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        assertNull(AppUtils.getUserObject(main));
        assertEquals(MainNavigationActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }
}
