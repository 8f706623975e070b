/*
 * Downloads an RSS feed and lists its items. onViewCreated reads the "type" and "url" arguments
 * and queues an OkHttp request. The callback runs on OkHttp's thread, parses the body with parse
 * and passes the result to showFeeds. showFeeds switches to the main thread, hides the progress
 * bar, and either builds a FeedAdapter or shows the failure message. A null list is the only
 * failure signal, used for network errors, non-2xx replies and unreadable XML.
 */
package com.albevel.itvhd;

import android.app.Activity;
import android.os.Bundle;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.itvhd.Adapter.FeedAdapter;
import com.albevel.itvhd.Model_Class.Feed;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads the RSS feed named by the "url" argument off the main thread and lists its items with
 * FeedAdapter in the mode of the int "type" argument.
 */
public class RSSContentViewFragment extends Fragment {
    private Activity activity;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView message;
    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rss_content_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        recyclerView = view.findViewById(R.id.rss_recycler);
        progressBar = view.findViewById(R.id.rss_progress);
        message = view.findViewById(R.id.rss_message);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Kept in a field because the adapter is built later, in the callback.
        type = getArguments().getInt("type");
        // The url argument must be a valid http or https URL; Request.Builder.url throws
        // IllegalArgumentException otherwise, before any request is made.
        Request request = new Request.Builder().url(getArguments().getString("url")).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showFeeds(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                List<Feed> feeds = null;
                try {
                    // A reply outside 200–299 leaves feeds null, and the feed is shown as not
                    // loaded.
                    if (response.isSuccessful()) {
                        feeds = parse(response.body().charStream());
                    }
                } catch (IOException | XmlPullParserException e) {
                    // An unreadable feed stays null, and is shown as not loaded.
                } finally {
                    // Closing in finally frees the connection whether parsing succeeded, failed or
                    // was skipped.
                    response.close();
                }
                showFeeds(feeds);
            }
        });
    }

    /**
     * Runs on the main thread; a null list means the feed could not be loaded.
     */
    private void showFeeds(final List<Feed> feeds) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                if (feeds == null) {
                    message.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setAdapter(new FeedAdapter(activity, feeds, type));
                }
            }
        });
    }

    /**
     * Reads each item's title, description, pubDate and image URL (enclosure or media:content).
     */
    private static List<Feed> parse(Reader reader) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(reader);
        List<Feed> feeds = new ArrayList<>();
        // Stays false outside item elements, so the channel's own title and description are not
        // taken as an item's.
        boolean inItem = false;
        String title = null, description = null, image = null, pubDate = null;
        // Walks every parse event to the end of the document; getName is null for text events, so
        // name is compared only inside the tag branches.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            String name = parser.getName();
            if (event == XmlPullParser.START_TAG) {
                if (name.equals("item")) {
                    inItem = true;
                    // Fields are cleared at each item start, so a missing element gives null
                    // rather than the previous item's value.
                    title = description = image = pubDate = null;
                } else if (inItem && name.equals("title")) {
                    // nextText reads the element's text and leaves the parser on its end tag, so
                    // the loop's next() continues after that element.
                    title = parser.nextText();
                } else if (inItem && name.equals("description")) {
                    description = parser.nextText();
                } else if (inItem && name.equals("pubDate")) {
                    pubDate = parser.nextText();
                } else if (inItem && (name.equals("enclosure") || name.equals("media:content"))) {
                    // Only the url attribute is read; if an item has both tags, the later one
                    // wins.
                    image = parser.getAttributeValue(null, "url");
                }
            } else if (event == XmlPullParser.END_TAG && name.equals("item")) {
                inItem = false;
                // One Feed per closing item tag, e.g. an item with a title and image but no
                // description or pubDate becomes a Feed with those two fields null.
                feeds.add(new Feed(title, description, image, pubDate));
            }
        }
        // A channel with no items gives an empty list, which is shown as an empty list rather than
        // as a failure.
        return feeds;
    }
}
