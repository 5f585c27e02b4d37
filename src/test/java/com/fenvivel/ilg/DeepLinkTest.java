/*
 * Checks that the link in a business profile's share text comes back into the app through the main
 * screen, which then starts that business's profile, and that a link with no business opens the
 * main screen and nothing else. sharedLink opens a profile, waits for its name to fill, presses
 * share and cuts the link from the chooser's send text. openLink asks the package manager which
 * activity takes the link and builds that activity with the same intent. The first test chains the
 * two helpers, then builds the profile intent the main screen started.
 */
package com.fenvivel.ilg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.fenvivel.ilg.Businesses.BusinessProfileActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A link made by a profile's share opens that profile through the main screen. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Rule
    public final StandIn standIn = new StandIn();

    /** Opens the link in the app as a device does: the activity the manifest's filters route it to. */
    private static Activity openLink(String link) throws Exception {
        // Setting BROWSABLE and limiting the query to this package means only activities whose
        // manifest filters accept links from a browser can match, so the test checks the
        // manifest's routing rather than naming a target.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<android.content.pm.ResolveInfo> handlers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(view, 0);
        // Exactly one handler must match; none, or two that both accept the link, would leave the
        // destination undecided, so the test fails at this point.
        assertEquals(1, handlers.size());
        Class<? extends Activity> handler = Class.forName(handlers.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup runs create, start and resume, so the handler reads the intent as it would on a
        // real launch.
        Activity activity = Robolectric.buildActivity(handler, view).setup().get();
        // Running the main looper's pending tasks lets any navigation the handler posted take
        // place before the caller looks for started activities.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The link the profile's share offers, taken from the text of the chooser's send intent. */
    private static String sharedLink(String businessID) throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BusinessProfileActivity.class)
                .putExtra("businessID", businessID);
        BusinessProfileActivity profile = Robolectric.buildActivity(BusinessProfileActivity.class, open).setup().get();
        // Share is pressed only after the name shows, because the share text asserted below
        // contains the business name.
        StandIn.waitFor(() -> ((TextView) profile.findViewById(R.id.business_name_text_view)).getText().length() > 0);
        profile.findViewById(R.id.share_button).performClick();
        // The share starts a chooser, and the chooser's EXTRA_INTENT holds the send intent that
        // carries the text.
        Intent chooser = shadowOf(profile).getNextStartedActivity();
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Check out Clydeside Smokehouse on the I Love Glasgow App. "));
        // The link is taken as everything after the last space, so the message must end with the
        // link and the link must contain no spaces; for "... App. L" the result is "L".
        return text.substring(text.lastIndexOf(' ') + 1);
    }

    @Test
    public void theSharedLinkOpensThatProfile() throws Exception {
        Activity main = openLink(sharedLink("biz-02"));
        assertTrue(main instanceof MainNavigationActivity);

        // Robolectric records started activities but does not launch them, so the test builds the
        // recorded profile intent itself.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BusinessProfileActivity.class.getName(), next.getComponent().getClassName());
        BusinessProfileActivity profile = Robolectric.buildActivity(BusinessProfileActivity.class, next).setup().get();
        StandIn.waitFor(() -> ((TextView) profile.findViewById(R.id.business_name_text_view)).getText().length() > 0);
        assertEquals("Clydeside Smokehouse", ((TextView) profile.findViewById(R.id.business_name_text_view)).getText().toString());
    }

    @Test
    public void aLinkWithoutABusinessOpensNoProfile() throws Exception {
        // The query carries only a number and no business ID, so the main screen has no profile to
        // forward to.
        Activity main = openLink("https://deeplink.example/?custom_random=1700000000000");
        assertTrue(main instanceof MainNavigationActivity);
        assertNull(shadowOf(main).getNextStartedActivity());
        // isFinishing is false, so the main screen stays open as the landing screen instead of
        // closing after a link it cannot use.
        assertFalse(main.isFinishing());
    }
}
