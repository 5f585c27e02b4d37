/*
 * Walks from the full listicle list, through search filtering, into one listicle's items and on to
 * a business, checking the intent passed at each step. A second test checks that a listicle whose
 * items cannot load shows the error dialog. Lists fill after their data arrives, so each step
 * waits with StandIn.waitFor before it reads an adapter. rowText lays a RecyclerView out by hand
 * so that view holders exist to look up by position.
 */
package com.fenvivel.ilg.Listicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvivel.ilg.Businesses.BusinessProfileActivity;
import com.fenvivel.ilg.Models.Listicle;
import com.fenvivel.ilg.R;
import com.fenvivel.ilg.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Listicles from the Discover tab's see-all, one listicle's items, an item's business. */
@RunWith(RobolectricTestRunner.class)
public class ListiclesTest {

    @Rule
    public final StandIn standIn = new StandIn();

    /** Lays the list out and returns the text with this id in the row at this position. */
    private static TextView rowText(RecyclerView list, int position, int id) {
        // Robolectric does not lay out views by itself, so without this measure and the fixed 1080
        // by 10000 layout no row would be bound. A row outside the laid-out area has no holder,
        // and .itemView would then throw.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void fromTheListToAListicleToABusiness() throws Exception {
        // The Discover tab's see-all starts the list with no extras.
        ListicleListActivity list = Robolectric.buildActivity(ListicleListActivity.class).setup().get();
        RecyclerView listicles = list.findViewById(R.id.listicle_recycler_view);
        // All three listicles must be loaded before filtering; otherwise a count of 1 after typing
        // could come from data that had not arrived yet.
        StandIn.waitFor(() -> listicles.getAdapter() != null && listicles.getAdapter().getItemCount() == 3);

        // Typing "drink" should leave one listicle. The wait allows the filter to apply after the
        // text changes rather than at once.
        list.<EditText>findViewById(R.id.search_bar_edit_text).setText("drink");
        StandIn.waitFor(() -> listicles.getAdapter().getItemCount() == 1);
        TextView title = rowText(listicles, 0, R.id.business_name_text_view);
        assertEquals("Where to drink after work", title.getText().toString());

        ((android.view.View) title.getParent()).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ListicleViewActivity.class.getName(), open.getComponent().getClassName());
        // Only the listicle's ID is checked in the extras; "list-drinks" must match the row that
        // was tapped.
        assertEquals("list-drinks", open.getStringExtra("listicleID"));

        ListicleViewActivity view = Robolectric.buildActivity(ListicleViewActivity.class, open).setup().get();
        // The title is read straight after setup with no wait, while the items below need one, so
        // the name is shown before the items load.
        assertEquals("Where to drink after work", view.<TextView>findViewById(R.id.listicle_name_text_view).getText().toString());
        RecyclerView items = view.findViewById(R.id.listicle_items_recycler_view);
        StandIn.waitFor(() -> items.getAdapter() != null);
        String[] names = {"Saltmarket Gin Parlour", "The Drygate Tap Room", "Finnieston Wine Cellar"};
        assertEquals(names.length, items.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], rowText(items, i, R.id.listicle_item_name_text_view).getText().toString());
        }

        // Row 1 is "The Drygate Tap Room", and its intent must carry "biz-04", tying each item's
        // position to its own business ID.
        rowText(items, 1, R.id.listicle_item_name_text_view).performClick();
        Intent profile = shadowOf(view).getNextStartedActivity();
        assertEquals(BusinessProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("biz-04", profile.getStringExtra("businessID"));

        // Cancel closes the items screen and back closes the list; each screen only finishes
        // itself.
        view.findViewById(R.id.cancel_button).performClick();
        assertTrue(view.isFinishing());
        list.findViewById(R.id.back_button).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void itemsThatCannotLoadShowTheErrorDialog() throws Exception {
        // The listicle is built with null and 0 in its other fields and passed whole as an extra
        // together with its ID. Its items cannot be loaded, so the screen must report the failure.
        Listicle gone = new Listicle(true, "list-gone", "Gone", "No longer served.", null, null, 0);
        Intent open = new Intent().putExtra("listicle", gone).putExtra("listicleID", gone.getId());
        Robolectric.buildActivity(ListicleViewActivity.class, open).setup();

        StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog uses its own layout, so its title is read from R.id.dialog_title_text_view
        // rather than from the standard dialog title.
        assertEquals("Uh Oh!", dialog.<TextView>findViewById(R.id.dialog_title_text_view).getText().toString());
    }
}
