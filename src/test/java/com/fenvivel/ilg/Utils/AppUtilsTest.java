/*
 * Checks AppUtils' stored lists and its logout against the preferences Robolectric gives each
 * test. The favourite, been and deal lists toggle their entries, and clearUserOnLogout removes the
 * kept user and the app settings while leaving the must-try list and the joining flag.
 */
package com.fenvivel.ilg.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import com.fenvivel.ilg.Models.AppSetting;
import com.fenvivel.ilg.Models.ILGUser;
import com.fenvivel.ilg.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /**
     * The rule also sets up Picasso's provider and starts the API server before each test.
     */
    @Rule
    public final StandIn standIn = new StandIn();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void toggleAddsThenRemovesEveryCopyAndKeepsTheOthers() {
        AppUtils.addFavouritesArray(context, "sku-a", "b1");
        AppUtils.addFavouritesArray(context, "sku-b", "b2");
        assertEquals(Arrays.asList("sku-a", "sku-b"), AppUtils.getFavouritesArray(context));

        // Writes the stored list raw, with sku-a twice and a trailing comma, so the toggle below
        // must remove every copy and leave only sku-b.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("beens", "sku-a,sku-b,sku-a,").commit();
        AppUtils.addBeenArray(context, "sku-a", "b1");
        assertEquals(Arrays.asList("sku-b"), AppUtils.getBeenArray(context));

        // Adding the same deal a second time removes it again; the getter then reads back one
        // empty element.
        AppUtils.addDealFavArray(context, "deal-1");
        AppUtils.addDealFavArray(context, "deal-1");
        assertEquals(Arrays.asList(""), AppUtils.getDealFavsArray(context));
    }

    @Test
    public void logoutClearsOnlyTheUserAndTheSettings() {
        ILGUser user = new ILGUser();
        user.setEmail("member@example.com");
        user.setUsername("Morag");
        AppUtils.saveUserObject(context, user);
        AppSetting settings = new AppSetting();
        settings.setAndroidUpdateVersion("2");
        AppUtils.saveAppSettings(context, settings);
        // The must-try list and the joining flag are set only to check below that logout leaves
        // them.
        AppUtils.addMustTryArray(context, "sku-a", "b1");
        AppUtils.saveIsJoining(context, true);

        assertEquals("Morag", AppUtils.getUserObject(context).getUsername());
        assertEquals("2", AppUtils.getAppSettings(context).getAndroidUpdateVersion());

        AppUtils.clearUserOnLogout(context);
        assertNull(AppUtils.getUserObject(context));
        assertNull(AppUtils.getAppSettings(context));
        assertEquals(Arrays.asList("sku-a"), AppUtils.getMustTryArray(context));
        assertTrue(AppUtils.getIsJoining(context));
    }
}
