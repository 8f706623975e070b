/*
 * Shows one category's channels in a three-column grid. onViewCreated reads the category path from
 * the "info" argument, finds the views and starts the shimmer. loadChannels then asks
 * CatagoryCommonAPI for the list, handing it the shimmer, progress bar, swipe layout and
 * empty-state layout to manage. The API calls back receivedCatListData, which puts the result into
 * a new grid adapter, and a swipe down runs the same request again.
 */
package com.albevel.itvhd;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.albevel.itvhd.Adapter.CatagoryCommonGridAdapter;
import com.albevel.itvhd.ITV_API.CatagoryCommonAPI;
import com.albevel.itvhd.Model_Class.CatagoryCommonResponse;

import java.util.List;

/**
 * The channels of one category in a grid. The category's path comes in the "info" argument.
 */
public class Catagory_Item_View_Fragment extends Fragment implements CatagoryCommonAPI.getListListener {
    private Activity activity;
    private String endUrl;
    private ShimmerFrameLayout shimmerFrameLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private CoordinatorLayout coordinatorLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_catagory_item_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        // The arguments must carry "info"; with no arguments at all this throws
        // NullPointerException.
        endUrl = getArguments().getString("info");
        shimmerFrameLayout = view.findViewById(R.id.shimmer_cat);
        swipeRefreshLayout = view.findViewById(R.id.swipe_cat);
        recyclerView = view.findViewById(R.id.cat_grid_recycler);
        progressBar = view.findViewById(R.id.progress_cat);
        coordinatorLayout = view.findViewById(R.id.no_channel_layout);
        // Three columns: a list of 7 channels fills rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        shimmerFrameLayout.startShimmer();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadChannels();
            }
        });
        loadChannels();
    }

    private void loadChannels() {
        // A new API object is built for every load, each with this fragment as the callback, so
        // the first load and every refresh end in receivedCatListData.
        new CatagoryCommonAPI(activity, endUrl, shimmerFrameLayout, false, progressBar, swipeRefreshLayout, coordinatorLayout, 1, this).getAllCatagory();
    }

    @Override
    public void receivedCatListData(List<CatagoryCommonResponse> commonResponseList) {
        // A fresh adapter replaces the old one on each result, so after a refresh only the newest
        // list is shown.
        recyclerView.setAdapter(new CatagoryCommonGridAdapter(activity, commonResponseList));
    }
}
