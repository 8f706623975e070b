/*
 * Builds the home screen from remote loads. loadHome shows the shimmer, asks ITV_HD_Trending_API
 * to fill the slider and asks ITV_HD_Catagories_API for the categories. A result arrives in
 * CatReceived, which caches it in SaddanDB and builds the category cards and the per-category
 * rows. A failure arrives in dataNotLoad, which stops the loading indicators and shows the cached
 * cards. getversion is the callback of the version check passed to the rows adapter, and it offers
 * an update when the server's number is higher.
 */
package com.albevel.itvhd;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.albevel.itvhd.Adapter.Catagories_Adapter;
import com.albevel.itvhd.Adapter.NestedCatagoriesAdapter;
import com.albevel.itvhd.ITV_API.AppVersionCheckAPI;
import com.albevel.itvhd.ITV_API.ITV_HD_Catagories_API;
import com.albevel.itvhd.ITV_API.ITV_HD_Trending_API;
import com.albevel.itvhd.Model_Class.AppVersionResponse;
import com.albevel.itvhd.Model_Class.CatagoryList_Response;
import com.albevel.itvhd.UserPrefs.SaddanDB;
import com.albevel.itvhd.Utills.DataErrorHandleListener;

import java.util.List;

/**
 * Home: the trending slider, the category cards and one row of channels per category. Swiping
 * down loads everything again.
 */
public class HomeScreen_Fragment extends Fragment implements ITV_HD_Catagories_API.CatReceivedListener, DataErrorHandleListener, AppVersionCheckAPI.versionListener {
    private Activity activity;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView sliderRecycler;
    private RecyclerView catagoryRecycler;
    private RecyclerView nestedRecycler;
    private ShimmerFrameLayout shimmerFrameLayout;
    /**
     * Holds the last category list received, which dataNotLoad falls back on.
     */
    private SaddanDB saddanDB;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_screen, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        saddanDB = new SaddanDB(activity);
        swipeRefreshLayout = view.findViewById(R.id.swipe_home);
        sliderRecycler = view.findViewById(R.id.slider_recycler);
        catagoryRecycler = view.findViewById(R.id.catagory_recycler);
        nestedRecycler = view.findViewById(R.id.nested_recycler);
        shimmerFrameLayout = view.findViewById(R.id.shimmer_home);
        // Cards scroll sideways; the rows below scroll vertically, one per category.
        catagoryRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        nestedRecycler.setLayoutManager(new LinearLayoutManager(activity));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadHome();
            }
        });
        loadHome();
    }

    private void loadHome() {
        // Made visible again because a failed load hides it; without this a refresh would run with
        // no shimmer.
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        new ITV_HD_Trending_API(sliderRecycler, activity).GETSlider();
        // This fragment is both the category callback and the error callback, so each load ends in
        // CatReceived or dataNotLoad.
        new ITV_HD_Catagories_API(activity, this, this).GETcatagories();
    }

    @Override
    public void CatReceived(List<CatagoryList_Response> responses) {
        // Kept so the cards can still be shown when a later load fails.
        saddanDB.setListCat(responses);
        catagoryRecycler.setAdapter(new Catagories_Adapter(responses, activity));
        // The rows adapter loads each category's channels and stops the shimmer once all arrived.
        nestedRecycler.setAdapter(new NestedCatagoriesAdapter(activity, shimmerFrameLayout, swipeRefreshLayout,
                new AppVersionCheckAPI(activity, this), responses, this));
    }

    @Override
    public void dataNotLoad(String data_response) {
        // The server's message is shown as is; the shimmer and the refresh spinner are then
        // stopped here, because no rows adapter is built to stop them.
        Toast.makeText(activity, data_response, Toast.LENGTH_SHORT).show();
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        // Shows the cards saved by the last CatReceived; the slider and the rows are left as they
        // were.
        catagoryRecycler.setAdapter(new Catagories_Adapter(saddanDB.getListCat(), activity));
    }

    @Override
    public void getversion(AppVersionResponse response) {
        try {
            // The installed build's versionCode is compared with the server's number: installed 12
            // and server 13 shows the dialog, while server 12 or 11 shows nothing; a null response
            // also shows nothing.
            int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            if (response != null && response.getVersion() > installed) {
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.update_title)
                        .setMessage(R.string.update_message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
        }
    }
}
