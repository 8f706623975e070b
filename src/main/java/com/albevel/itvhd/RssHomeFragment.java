/*
 * Inflates the RSS home layout and wires its two buttons to the host activity, which must
 * implement RSSFragmentChangeListener. Both buttons pass the same feed URL from resources and
 * differ only in the mode number they send.
 */
package com.albevel.itvhd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.albevel.itvhd.Utills.RSSFragmentChangeListener;

/**
 * RSS mode's start: the feed as headlines (type 1, titles only) or as stories (type 2).
 */
public class RssHomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rss_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast runs once the view exists, so a host that does not implement the listener
        // throws ClassCastException here, before any tap.
        final RSSFragmentChangeListener listener = (RSSFragmentChangeListener) getActivity();
        final String url = getString(R.string.rss_feed_url);
        view.findViewById(R.id.headlines_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.RSSFragmentChange(url, 1);
            }
        });
        view.findViewById(R.id.stories_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.RSSFragmentChange(url, 2);
            }
        });
    }
}
