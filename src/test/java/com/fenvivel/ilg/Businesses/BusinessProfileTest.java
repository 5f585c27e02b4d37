/*
 * Drives BusinessProfileActivity and ViewDealActivity under Robolectric against the StandIn
 * server. Before each test the app settings are fetched and saved, because the screens read them.
 * open then starts a profile with a businessID extra and waits until its name view has text. Tests
 * check the filled views, the map marker, the intents buttons start, and the counters read back
 * from the server with fetch. They also check the deal card for a member and for a guest, the
 * guest's login and return, logout on a refused token, and buttons hidden for zero or missing
 * values.
 */
package com.fenvivel.ilg.Businesses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvivel.ilg.API.AppSettingsAPI;
import com.fenvivel.ilg.API.BusinessProfileAPI;
import com.fenvivel.ilg.Deals.ViewDealActivity;
import com.fenvivel.ilg.MainNavigationActivity;
import com.fenvivel.ilg.Models.BusinessProfile;
import com.fenvivel.ilg.Models.ILGUser;
import com.fenvivel.ilg.R;
import com.fenvivel.ilg.StandIn;
import com.fenvivel.ilg.UserAccount.LoginSignUpActivity;
import com.fenvivel.ilg.Utils.AppUtils;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** A business profile opened by its ID, its deal, and the deal screen. */
@RunWith(RobolectricTestRunner.class)
public class BusinessProfileTest {

    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * The application context is passed to AppUtils to save and read the settings, the user and
     * the favourites that the activities also use.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void saveSettings() throws Exception {
        // The settings as the Discover tab keeps them (the seed requires login for deals).
        CompletableFuture<Void> saved = new CompletableFuture<>();
        // The callback saves settings.get(0), the first entry of the list, and then completes the
        // future. Setup blocks up to ten seconds on it, so each test starts with settings already
        // saved.
        AppSettingsAPI.getAppSettings((settings, m, ok) -> {
            AppUtils.saveAppSettings(context, settings.get(0));
            saved.complete(null);
        });
        saved.get(10, TimeUnit.SECONDS);
    }

    /** Opens the profile as every list does, and waits for it to load. */
    private static BusinessProfileActivity open(String businessID) throws Exception {
        // The business is passed as the businessID extra, the same key the see-all list puts on
        // the intents it starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessProfileActivity.class)
                .putExtra("businessID", businessID);
        BusinessProfileActivity activity = Robolectric.buildActivity(BusinessProfileActivity.class, intent).setup().get();
        // setup returns before the profile call has answered, so text in the name view is taken as
        // the sign that the screen has been filled.
        StandIn.waitFor(() -> text(activity, R.id.business_name_text_view).length() > 0);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The business as the server now has it (its counters). */
    private static BusinessProfile fetch(String businessID) {
        // Blocks up to ten seconds; any failure or timeout becomes an AssertionError, so fetch
        // declares no checked exception and can sit inside a waitFor condition.
        CompletableFuture<BusinessProfile> profile = new CompletableFuture<>();
        try {
            BusinessProfileAPI.getBusinessByID(businessID, (p, m, ok) -> profile.complete(p));
            return profile.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private void storeMember(String token) {
        // Gson fills only email and token. The token passed in decides whether the server accepts
        // this member: the tests pass either a seeded token or one it refuses.
        AppUtils.saveUserObject(context, new Gson().fromJson(
                "{\"email\":\"member@example.com\",\"token\":\"" + token + "\"}", ILGUser.class));
    }

    @Test
    public void profileIsFilledAndAToggleIsKeptAndCounted() throws Exception {
        BusinessProfileActivity activity = open("biz-01");
        assertEquals("The Kelvin Larder", text(activity, R.id.business_name_text_view));
        assertEquals("14 Old Dumbarton Road, Glasgow G3", text(activity, R.id.business_location_text_view));
        assertTrue(text(activity, R.id.about_text_view).startsWith("Seasonal small plates"));
        assertEquals("The smoked haddock hash.", text(activity, R.id.ilg_recommends_text_view));
        assertEquals("See menu", text(activity, R.id.menu_button));
        assertEquals("Book a table", text(activity, R.id.book_button));
        ImageView cover = activity.findViewById(R.id.business_profile_picture_image_view);
        StandIn.waitFor(() -> cover.getDrawable() != null);
        // A one-element array lets the getMapAsync lambda store the marker. The next line reads it
        // at once, so the callback must have run by then.
        Marker[] marker = new Marker[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(map -> marker[0] = map.getMarkers().get(0));
        assertEquals("The Kelvin Larder", marker[0].getTitle());
        assertEquals(55.8676, marker[0].getPosition().latitude, 1e-9);
        // Opening the profile counts a view. The test polls the server until the count reaches
        // 121, since the count can arrive after the screen has filled.
        StandIn.waitFor(() -> fetch("biz-01").getProfileViews() == 121);

        activity.findViewById(R.id.directions_button).performClick();
        // Directions build a maps URL with the business's latitude and longitude as daddr.
        assertEquals("http://maps.google.com/maps?daddr=55.8676,-4.2871",
                shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.book_button).performClick();
        assertEquals("https://kelvin-larder.example.com/book", shadowOf(activity).getNextStartedActivity().getDataString());

        ImageButton favourite = activity.findViewById(R.id.favourite_button);
        // One tap must swap the icon to ic_favourited, add the business to the local favourites
        // and raise the server count to 15. The local list holds the string kelvin-larder, not the
        // ID biz-01.
        favourite.performClick();
        assertEquals(R.drawable.ic_favourited, shadowOf(favourite.getDrawable()).getCreatedFromResId());
        assertTrue(AppUtils.getFavouritesArray(context).contains("kelvin-larder"));
        StandIn.waitFor(() -> fetch("biz-01").getProfileFavourites() == 15);
    }

    @Test
    public void aMemberSeesTheDealAndUsesIt() throws Exception {
        // With a stored member the card's button reads Use deal and the deal favourite button
        // shows; the test waits for both views.
        storeMember("seed-token-member");
        BusinessProfileActivity activity = open("biz-01");
        StandIn.waitFor(() -> shown(activity, R.id.deal_container) && shown(activity, R.id.favourite_deal_button));
        assertEquals("Free coffee with brunch", text(activity, R.id.deal_name_text_view));
        assertEquals("Use deal", text(activity, R.id.use_deal_button));

        activity.findViewById(R.id.favourite_deal_button).performClick();
        // Deal favourites are kept by the deal's SKU.
        assertTrue(AppUtils.getDealFavsArray(context).contains("DEAL-KELVIN-BRUNCH"));

        activity.findViewById(R.id.use_deal_button).performClick();
        Intent dealIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewDealActivity.class.getName(), dealIntent.getComponent().getClassName());
        // The started intent is replayed into a real ViewDealActivity, which for a member must
        // show the deal and hide the advert.
        ViewDealActivity deal = Robolectric.buildActivity(ViewDealActivity.class, dealIntent).setup().get();
        StandIn.waitFor(() -> shown(deal, R.id.deal_container));
        assertFalse(shown(deal, R.id.advert_container));
        assertEquals("Free coffee with brunch", text(deal, R.id.deal_name_text_view));
    }

    @Test
    public void aGuestLogsInFromTheDealAndThenUsesIt() throws Exception {
        // No user is stored, so the card reads View deal and the deal favourite button is
        // INVISIBLE, not GONE.
        BusinessProfileActivity activity = open("biz-01");
        StandIn.waitFor(() -> shown(activity, R.id.deal_container));
        assertEquals("Free coffee with brunch", text(activity, R.id.deal_name_text_view));
        assertEquals("View deal", text(activity, R.id.use_deal_button));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.favourite_deal_button).getVisibility());

        activity.findViewById(R.id.use_deal_button).performClick();
        Intent viewDeal = shadowOf(activity).getNextStartedActivity();
        ViewDealActivity deal = Robolectric.buildActivity(ViewDealActivity.class, viewDeal).setup().get();
        // A guest's deal screen shows the advert in place of the deal.
        assertTrue(shown(deal, R.id.advert_container));
        assertFalse(shown(deal, R.id.deal_container));

        deal.findViewById(R.id.login_button).performClick();
        Intent login = shadowOf(deal).getNextStartedActivity();
        assertEquals(LoginSignUpActivity.class.getName(), login.getComponent().getClassName());
        // The user is saved before the result is delivered, as the login screen would save it, so
        // the reload that follows the LOGGING_IN result finds a member.
        storeMember("seed-token-member");
        shadowOf(deal).receiveResult(login, ViewDealActivity.LOGGING_IN, new Intent());
        StandIn.waitFor(() -> shown(deal, R.id.deal_container));
        assertFalse(shown(deal, R.id.advert_container));

        // Back on the profile, the card is the deal's own, ready to use.
        shadowOf(activity).receiveResult(viewDeal, Activity.RESULT_CANCELED, null);
        // The cancelled result sends control back to the profile, which must check again for the
        // member now stored; the deal favourite button appearing marks that it has.
        StandIn.waitFor(() -> shown(activity, R.id.favourite_deal_button));
        assertEquals("Free coffee with brunch", text(activity, R.id.deal_name_text_view));
        assertEquals("Use deal", text(activity, R.id.use_deal_button));
    }

    @Test
    public void aRefusedTokenLogsOutAndReturnsToTheMainScreen() throws Exception {
        // The server refuses not-a-token, as ApiRoundTripTest's getGetMe check also expects.
        storeMember("not-a-token");
        BusinessProfileActivity activity = open("biz-01");
        // A started activity marks the refusal as handled. By then the stored user must be
        // cleared, and the next screen must be the main one.
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertNull(AppUtils.getUserObject(context));
        assertEquals(MainNavigationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void zeroValuesAndNoCoordinatesHideTheirButtons() throws Exception {
        // biz-02 has no website, Instagram, menu, booking or recommendation to show, so those are
        // hidden, but it has coordinates, so directions stay.
        BusinessProfileActivity activity = open("biz-02");
        assertFalse(shown(activity, R.id.website_button));
        assertFalse(shown(activity, R.id.instagram_button));
        assertFalse(shown(activity, R.id.menu_button_container));
        assertFalse(shown(activity, R.id.book_button_container));
        assertFalse(shown(activity, R.id.recommends_header));
        assertTrue(shown(activity, R.id.directions_button_container));

        // biz-06 has no coordinates, so the directions button is hidden and the map fragment's
        // view is not shown.
        BusinessProfileActivity noMap = open("biz-06");
        assertFalse(shown(noMap, R.id.directions_button_container));
        assertFalse(noMap.getSupportFragmentManager().findFragmentById(R.id.map).getView().isShown());
    }
}
