/*
 * Plays one channel from a list handed in through the arguments and offers that list as a
 * suggestion grid. onViewCreated picks the list by the "type" string, builds the matching
 * SuggestionGridAdapter and calls play. play records the position and the item's name, description
 * and image in fields, then starts the VideoView on the item's stream URL. The favourite button
 * saves whatever play loaded last, and a suggestion tap calls play again on the same list. The
 * full-screen button switches to landscape with the details and host bars hidden, and a second tap
 * hands control back to the host activity.
 */
package com.albevel.itvhd;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.itvhd.Adapter.SuggestionGridAdapter;
import com.albevel.itvhd.Model_Class.CatagoryCommonResponse;
import com.albevel.itvhd.Model_Class.Favorite;
import com.albevel.itvhd.Model_Class.QueryResponse;
import com.albevel.itvhd.Model_Class.Trending_List_Response;
import com.albevel.itvhd.UserPrefs.SaddanDB;

import java.util.List;

/**
 * The player. Its arguments name the list type ("common", "trend" or "query"), the list under
 * that key and the position to play; the other items of the list are offered as suggestions.
 */
public class Content_View_Fragment extends Fragment implements SuggestionGridAdapter.SuggestionGridListener {

    /**
     * Implemented by the host activity, which owns the bars and brings the portrait player back.
     */
    public interface uiListener {
        void showUI();

        void hideUI();

        /**
         * The three minExo overloads take their parameters in different orders because their list
         * types erase to the same List; callers choose one by argument order, as the full-screen
         * handler does.
         */
        void minExo(List<QueryResponse> responseList, String fragType, int poi);

        void minExo(List<Trending_List_Response> trend_list, int poi, String fragType);

        void minExo(int recyclerPOI, List<CatagoryCommonResponse> common_list, String fragType);
    }

    private Activity activity;
    private uiListener listener;
    /**
     * One of "common", "trend" or "query"; it decides which of the three lists is filled and read.
     */
    private String type;
    /**
     * Index of the item playing now; play updates it, so the full-screen handler hands the host
     * the item actually shown.
     */
    private int pos;
    private List<CatagoryCommonResponse> commonList;
    private List<Trending_List_Response> trendList;
    private List<QueryResponse> queryList;
    private VideoView videoView;
    private TextView nameText;
    private TextView descriptionText;
    private LinearLayout details;
    /**
     * false until the first full-screen tap; a second tap calls the host instead of leaving
     * landscape here.
     */
    private boolean fullScreen = false;
    /**
     * Set by play from the current item and read by the favourite button; play runs before the
     * buttons get their listeners, so these are filled before any tap.
     */
    private String name, description, image;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_content_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A player brought back by Back gets a new view, which starts out of full screen.
        fullScreen = false;
        activity = getActivity();
        // The host activity must implement uiListener, or this cast throws ClassCastException.
        listener = (uiListener) activity;
        videoView = view.findViewById(R.id.video_view);
        nameText = view.findViewById(R.id.content_name);
        descriptionText = view.findViewById(R.id.content_description);
        details = view.findViewById(R.id.content_details);
        Button fullScreenBtn = view.findViewById(R.id.fullscreen_btn);
        ImageButton favoriteBtn = view.findViewById(R.id.favorite_btn);
        RecyclerView suggestions = view.findViewById(R.id.suggestion_recycler);
        suggestions.setLayoutManager(new GridLayoutManager(activity, 3));

        Bundle bundle = getArguments();
        type = bundle.getString("type");
        pos = bundle.getInt("pos");
        // Only the list named by type is read from the bundle, and the other two fields stay null;
        // each adapter constructor is chosen by the order of its arguments.
        switch (type) {
            case "common":
                commonList = bundle.getParcelableArrayList("common");
                suggestions.setAdapter(new SuggestionGridAdapter(activity, commonList, type, this));
                break;
            case "trend":
                trendList = bundle.getParcelableArrayList("trend");
                suggestions.setAdapter(new SuggestionGridAdapter(type, activity, trendList, this));
                break;
            case "query":
                queryList = bundle.getParcelableArrayList("query");
                suggestions.setAdapter(new SuggestionGridAdapter(activity, type, queryList, this));
                break;
        }
        // Starts the item the caller chose, e.g. pos 2 of a five-item list plays the third
        // channel.
        play(pos);

        fullScreenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First tap: lock landscape, hide the details block and ask the host to hide its
                // bars, keeping this fragment in place.
                if (!fullScreen) {
                    fullScreen = true;
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    details.setVisibility(View.GONE);
                    listener.hideUI();
                } else {
                    // The host locks portrait and opens the player again at the same item.
                    switch (type) {
                        case "common":
                            listener.minExo(pos, commonList, type);
                            break;
                        case "trend":
                            listener.minExo(trendList, pos, type);
                            break;
                        case "query":
                            listener.minExo(queryList, type, pos);
                            break;
                    }
                }
            }
        });

        favoriteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole stored list is read, the current item is appended and the whole list
                // is written back, so a new favourite goes at the end.
                SaddanDB saddanDB = new SaddanDB(activity);
                List<Favorite> favorites = saddanDB.getListFavorite();
                favorites.add(new Favorite(name, description, image));
                saddanDB.setListFavorite(favorites);
            }
        });
    }

    private void play(int position) {
        // Saving the position here keeps pos in step with suggestion taps, so full screen and the
        // host reopen at the item actually playing.
        pos = position;
        String url;
        switch (type) {
            case "common":
                CatagoryCommonResponse common = commonList.get(position);
                name = common.getTvName();
                description = common.getMetaDescription();
                image = common.getPoster();
                url = common.getStreamUrl();
                break;
            case "trend":
                Trending_List_Response trend = trendList.get(position);
                name = trend.getTitle();
                description = trend.getDescription();
                image = trend.getImageLink();
                url = trend.getStreamUrl();
                break;
            // Any type other than "common" or "trend" reads queryList.
            default:
                QueryResponse query = queryList.get(position);
                name = query.getTvName();
                description = query.getMetaDescription();
                image = query.getPoster();
                url = query.getStreamUrl();
                break;
        }
        nameText.setText(name);
        descriptionText.setText(description);
        videoView.setVideoURI(Uri.parse(url));
        // start only sets the target state; VideoView begins playback once the stream has been
        // prepared.
        videoView.start();
    }

    @Override
    public void SuggestionGridClick(int position, String type) {
        // The type argument is not used: the position is played from the list this fragment
        // already holds.
        play(position);
    }
}
