/*
 * Covers the player screen reached from the home screen. A tap in the Sports grid plays the second
 * channel, and a suggestion switches it. The full-screen button toggles orientation and the bars
 * and moves between two fragments. Slider, row and FAB entries each start playback, and a
 * favourite saved from the player can be listed and removed.
 */
package com.albevel.itvhd;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.albevel.itvhd.Model_Class.Favorite;
import com.albevel.itvhd.UserPrefs.SaddanDB;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

public class PlayerTest extends AppTestBase {

    private String playing() {
        // Robolectric's VideoView shadow records the last URI that was set, so this is the stream
        // the player was given.
        return shadowOf((VideoView) view(R.id.video_view)).getVideoURIString();
    }

    /**
     * Opens the Sports grid and taps its second channel.
     */
    private void playFromSportsGrid() {
        home();
        clickRow(view(R.id.catagory_recycler), 1, R.id.item_layout);
        waitForScreen(Catagory_Item_View_Fragment.class);
        waitFor(() -> count(R.id.cat_grid_recycler) == 3);
        // Grid position 1 is the channel these tests expect to play, Football Arena.
        clickRow(view(R.id.cat_grid_recycler), 1, R.id.image_item);
        waitForScreen(Content_View_Fragment.class);
    }

    @Test
    public void gridTapPlaysTheChannelAndASuggestionSwitchesIt() {
        playFromSportsGrid();
        assertEquals("http://media.example/live/football-arena.m3u8", playing());
        assertEquals("Football Arena", text(R.id.content_name));
        // The suggestion list holds the three Sports channels; tapping position 2 replaces the
        // stream and the description in place, without leaving the screen.
        assertEquals(3, count(R.id.suggestion_recycler));
        assertEquals(View.GONE, view(R.id.toolbar).getVisibility());
        clickRow(view(R.id.suggestion_recycler), 2, R.id.image_item);
        assertEquals("http://media.example/live/sports-extra.m3u8", playing());
        assertEquals("Tennis, hockey and more.", text(R.id.content_description));
    }

    @Test
    public void fullScreenHidesTheBarsAndReturnsThroughMinExoAndBackPlayerGoesFullScreenAgain() {
        playFromSportsGrid();
        Content_View_Fragment player = (Content_View_Fragment) shown();
        // The first tap goes landscape and hides the bottom bar on the same fragment. The second
        // tap replaces the player with another fragment in portrait, while the same stream stays
        // set.
        click(R.id.fullscreen_btn);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.GONE, view(R.id.bottom_nav).getVisibility());
        click(R.id.fullscreen_btn);
        waitFor(() -> shown() != player && shown().getView() != null);
        assertNotSame(player, shown());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, view(R.id.bottom_nav).getVisibility());
        assertEquals("http://media.example/live/football-arena.m3u8", playing());

        // Back returns to the original player instance, and its button goes landscape again
        // without changing fragments.
        activity.onBackPressed();
        waitFor(() -> shown() == player && player.getView() != null);
        click(R.id.fullscreen_btn);
        assertEquals(player, shown());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.GONE, view(R.id.bottom_nav).getVisibility());
    }

    @Test
    public void sliderRowAndFabChannelsOpenThePlayer() {
        home();
        // A viewId of 0 taps the whole slide row.
        clickRow(view(R.id.slider_recycler), 0, 0);
        waitForScreen(Content_View_Fragment.class);
        assertEquals("http://media.example/live/cricket-live.m3u8", playing());
        assertEquals("Final Over Tonight", text(R.id.content_name));

        activity.onBackPressed();
        waitForScreen(HomeScreen_Fragment.class);
        RecyclerView rows = view(R.id.nested_recycler);
        waitFor(() -> rows.findViewHolderForAdapterPosition(2) != null);
        // Row 2 is the movies row, and its item 1 plays the action movies stream.
        RecyclerView moviesRow = rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cat_inner_recycler);
        clickRow(moviesRow, 1, R.id.parentRL);
        waitForScreen(Content_View_Fragment.class);
        assertEquals("http://media.example/live/action-movies.m3u8", playing());

        click(R.id.fab);
        clickRow(view(R.id.RecyclerView_main), 0, R.id.linearL);
        // The FAB list's first channel replaces the stream; waitFor lets the change arrive.
        waitFor(() -> "http://media.example/live/cricket-live.m3u8".equals(playing()));
    }

    @Test
    public void favouriteIsListedAndItsRemovalKept() {
        playFromSportsGrid();
        click(R.id.favorite_btn);
        // The favourite is read back through SaddanDB, then a second one is appended directly so
        // that the list screen has two entries.
        assertEquals("Football Arena", new SaddanDB(app).getListFavorite().get(0).getTitle());
        List<Favorite> saved = new SaddanDB(app).getListFavorite();
        saved.add(new Favorite("Cricket Live", "Live cricket", "cricket.png"));
        new SaddanDB(app).setListFavorite(saved);

        // Two backs leave the player and the grid to reach home.
        activity.onBackPressed();
        activity.onBackPressed();
        waitForScreen(HomeScreen_Fragment.class);
        click(R.id.favorite);
        waitForScreen(Favorite_Fragment.class);
        assertEquals(2, count(R.id.favorite_recycler));
        // A double tap removes that one favourite only.
        clickRow(view(R.id.favorite_recycler), 0, R.id.imageBtn_fav);
        // The second tap on the same row's button removes the entry, and the extra second of
        // looper time lets the removal settle before counting.
        clickRow(view(R.id.favorite_recycler), 0, R.id.imageBtn_fav);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, count(R.id.favorite_recycler));
        assertEquals("Cricket Live", new SaddanDB(app).getListFavorite().get(0).getTitle());

        // The home item leaves the favourites screen and returns to home.
        click(R.id.home);
        waitForScreen(HomeScreen_Fragment.class);
    }
}
