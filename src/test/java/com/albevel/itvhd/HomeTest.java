/*
 * Drives the home screen through AppTestBase. It checks the list counts shown after loading, the
 * screen's behaviour when the stored token is refused, and navigation from a category card and
 * back until the activity finishes. It also checks the update dialog that getversion raises for a
 * newer version.
 */
package com.albevel.itvhd;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albevel.itvhd.Model_Class.AppVersionResponse;
import com.albevel.itvhd.UserPrefs.UserAccessToken;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsSliderCategoriesRowsAndSportsFabList() {
        home();
        // Three slides, three categories and three rows come from the server's data for the
        // signed-in user.
        assertEquals(3, count(R.id.slider_recycler));
        assertEquals(3, count(R.id.catagory_recycler));
        assertEquals(3, count(R.id.nested_recycler));
        RecyclerView rows = view(R.id.nested_recycler);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        // Each row holds its own inner RecyclerView, and row 0 holds two items.
        RecyclerView newsRow = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cat_inner_recycler);
        assertEquals(2, newsRow.getAdapter().getItemCount());
        // The FAB list holds the Sports channels and shows on a tap of the FAB.
        assertEquals(3, count(R.id.RecyclerView_main));
        // The FAB list's shimmer is gone once that list has loaded.
        assertEquals(View.GONE, view(R.id.shimerFab).getVisibility());
        click(R.id.fab);
        assertEquals(View.VISIBLE, view(R.id.ani_layout).getVisibility());
    }

    @Test
    public void refusedTokenShowsSessionExpiredAndTheKeptCategories() {
        home();
        // The stored token is replaced after a first load, so the restart still shows the
        // categories kept from that load, while the rows stay without an adapter (count -1).
        new UserAccessToken(app).setAccessToken("expired-token");
        start();
        waitFor(() -> "You're session expired".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, count(R.id.catagory_recycler));
        assertEquals(-1, count(R.id.nested_recycler));
        assertEquals(View.GONE, view(R.id.shimmer_home).getVisibility());
        // A kept category is refused too: its screen stops loading and shows no channels.
        clickRow(view(R.id.catagory_recycler), 1, R.id.item_layout);
        waitForScreen(Catagory_Item_View_Fragment.class);
        waitFor(() -> view(R.id.no_channel_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.shimmer_cat).getVisibility());
    }

    @Test
    public void cardOpensItsCategoryAndBackReturnsHome() {
        home();
        clickRow(view(R.id.catagory_recycler), 1, R.id.item_layout);
        waitForScreen(Catagory_Item_View_Fragment.class);
        waitFor(() -> count(R.id.cat_grid_recycler) == 3);
        RecyclerView grid = view(R.id.cat_grid_recycler);
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Cricket Live", ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getText().toString());
        // The home menu item is disabled while a category is open and is enabled again on return.
        assertFalse(view(R.id.home).isEnabled());
        // The closed home's slider no longer turns: nothing is left to run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // A next task time of zero means the looper queue is empty, so no slider timer is still
        // posted.
        assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());

        // The first back pops to home; the second, with nothing left on the back stack, finishes
        // the activity.
        activity.onBackPressed();
        waitForScreen(HomeScreen_Fragment.class);
        assertEquals(View.VISIBLE, view(R.id.toolbar).getVisibility());
        assertTrue(view(R.id.home).isEnabled() && view(R.id.favorite).isEnabled());
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewerVersionOffersTheUpdate() {
        HomeScreen_Fragment home = home();
        Dialog shownBefore = ShadowDialog.getLatestDialog();
        // A reply of version 1 leaves the latest dialog unchanged, while version 2 raises a new
        // dialog that is showing.
        home.getversion(new Gson().fromJson("{\"version\":1}", AppVersionResponse.class));
        assertTrue(ShadowDialog.getLatestDialog() == shownBefore);
        home.getversion(new Gson().fromJson("{\"version\":2}", AppVersionResponse.class));
        assertTrue(ShadowDialog.getLatestDialog() != shownBefore && ShadowDialog.getLatestDialog().isShowing());
    }
}
