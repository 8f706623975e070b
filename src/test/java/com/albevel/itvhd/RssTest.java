/*
 * Starts the app with the Firebase database file property set to the RSS data, after which
 * RssHomeFragment is shown. The tests check both feed modes and a feed URL that cannot be loaded.
 */
package com.albevel.itvhd;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RssTest extends AppTestBase {

    /**
     * Taps a mode button and returns the first laid-out item of the three-item feed list.
     */
    private View firstItem(int buttonId) {
        waitForScreen(RssHomeFragment.class);
        click(buttonId);
        waitForScreen(RSSContentViewFragment.class);
        waitFor(() -> count(R.id.rss_recycler) == 3);
        RecyclerView items = view(R.id.rss_recycler);
        waitFor(() -> items.findViewHolderForAdapterPosition(0) != null);
        return items.findViewHolderForAdapterPosition(0).itemView;
    }

    private String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void headlinesShowTitlesAndStoriesTheWholeItem() {
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, "stubs/firebase-database-rss.json");
        start();
        View headline = firstItem(R.id.headlines_btn);
        assertEquals("River festival opens this weekend", text(headline, R.id.title));
        // Headline mode hides the description and date views of each row.
        assertEquals(View.GONE, headline.findViewById(R.id.desc).getVisibility());
        assertEquals(View.GONE, headline.findViewById(R.id.publishedAt).getVisibility());

        // Back returns to the RSS home so that the other mode can be opened.
        activity.onBackPressed();
        View story = firstItem(R.id.stories_btn);
        assertEquals("Boats, music and food along the river for three days.", text(story, R.id.desc));
        assertEquals("Mon, 14 Dec 2026 09:00:00 GMT", text(story, R.id.publishedAt));
        assertEquals(View.GONE, view(R.id.toolbar).getVisibility());
    }

    @Test
    public void aFeedThatCantBeLoadedShowsTheMessage() {
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, "stubs/firebase-database-rss.json");
        start();
        waitForScreen(RssHomeFragment.class);
        // Calls the activity's listener method directly with a URL whose file name is swapped, so
        // the load fails and the list gets no adapter.
        activity.RSSFragmentChange(app.getString(R.string.rss_feed_url).replace("feed.xml", "missing.xml"), 2);
        waitForScreen(RSSContentViewFragment.class);
        waitFor(() -> view(R.id.rss_message).getVisibility() == View.VISIBLE);
        assertEquals(-1, count(R.id.rss_recycler));
    }
}
