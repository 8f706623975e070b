/*
 * Shows each live TV category as a titled row holding its own horizontal list, and fetches each
 * row's channels over the network. The constructor creates one inner adapter per category ID, then
 * sends one request per category. Each successful reply stores the channels in genreWiseCat, hands
 * them to that category's inner adapter and raises a success counter. When the counter reaches the
 * category count, the loading placeholder and the refresh spinner are stopped and the version
 * check runs. Binding only looks up the prepared inner adapter by category ID, so rows can show
 * before their data arrives.
 */
package com.albevel.itvhd.Adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.albevel.itvhd.ITV_API.AppVersionCheckAPI;
import com.albevel.itvhd.ITV_API.ITV_API_Service;
import com.albevel.itvhd.ITV_API.RetrofitClient;
import com.albevel.itvhd.Model_Class.CatagoryCommonResponse;
import com.albevel.itvhd.Model_Class.CatagoryList_Response;
import com.albevel.itvhd.R;
import com.albevel.itvhd.UserPrefs.UserAccessToken;
import com.albevel.itvhd.Utills.DataErrorHandleListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class NestedCatagoriesAdapter extends RecyclerView.Adapter<NestedCatagoriesAdapter.NestedCatVH> {
    /**
     * Shared by every row's inner RecyclerView (set in onCreateViewHolder), so item views from one
     * category row can be reused by another.
     */
    private RecyclerView.RecycledViewPool recyclerViewPool;
    /**
     * Number of items the horizontal layout manager prefetches for a row that is about to scroll
     * into view.
     */
    private  static int INITIAL_PREFETCH_COUNT=3;
    /**
     * Inner adapters keyed by category ID, filled in the constructor before any request is sent;
     * since put replaces, two categories with the same ID would share one entry.
     */
    private SparseArray<CatagoryInnerAdapter> catagoryInnerAdapter;
    private Context context;
    private List<CatagoryList_Response> catagoryList;
    /**
     * Channel lists per category ID, added as replies arrive; a category has no entry until its
     * request succeeds.
     */
    private  SparseArray<List<CatagoryCommonResponse>>genreWiseCat;
    private String TAG = getClass().getSimpleName();
    private ShimmerFrameLayout shimmerFrameLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Counts successful category responses. The placeholder is hidden here only when this equals
     * the category count; an unsuccessful or failed call goes to errorHandleListener instead.
     */
    private  int load=0;
    private AppVersionCheckAPI appVersionCheckAPI;
    private DataErrorHandleListener errorHandleListener;
    private String ITV_BASE_URL;
    private  InitializeFabListListener listListener;
    private UserAccessToken userAccessToken;

    public interface InitializeFabListListener{
        void InitializeFabList(List<CatagoryCommonResponse> catG);
    }

    public NestedCatagoriesAdapter(Context context , ShimmerFrameLayout shimmerFrameLayout,SwipeRefreshLayout swipeRefreshLayout,
                                   AppVersionCheckAPI appVersionCheckAPI, List<CatagoryList_Response> catagoryList , DataErrorHandleListener errorHandleListener) {
        this.context = context;
        this.catagoryList =  catagoryList;
        this.shimmerFrameLayout = shimmerFrameLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        userAccessToken = new UserAccessToken(context);
        // The context must implement InitializeFabListListener, or this cast throws
        // ClassCastException when the adapter is built.
        listListener = (InitializeFabListListener) context;
        this.errorHandleListener = errorHandleListener;

        ITV_BASE_URL = context.getString(R.string.baseUrl);
        this.appVersionCheckAPI = appVersionCheckAPI;
        recyclerViewPool = new RecyclerView.RecycledViewPool();

        // Creating the inner adapters with empty lists first means onBindViewHolder always finds
        // one, and a reply only has to swap in its list and notify.
        catagoryInnerAdapter = new SparseArray<>(catagoryList.size());
        for (CatagoryList_Response cat: catagoryList){
            catagoryInnerAdapter.put(cat.getLiveTvCategoryId() , new CatagoryInnerAdapter(context , new ArrayList<CatagoryCommonResponse>()));
        }
        genreWiseCat = new SparseArray<>(catagoryList.size());
        // Requests start here, so the shimmer layout and refresh layout must already be set up
        // when the adapter is constructed; with an empty category list no request is sent and
        // nothing here stops the placeholder.
        populateGenreWiseCat();
    }

    private void populateGenreWiseCat() {
        Log.d(TAG, "populateGenreWiseCat: ");
        Log.d(TAG, "catgory list size "+catagoryList.size());
        for (final CatagoryList_Response cat: catagoryList) {
            Log.d(TAG, "populateGenreWiseCat: entered in for lops");
            // The category name, lowercased with Locale.ROOT so the result does not depend on the
            // device language, is both the request path and the value compared with "sports"
            // below.
            final String url = cat.getLiveTvCategory().toLowerCase(Locale.ROOT);
            // The token is read once per category and sent as a Bearer authorization value.
            String userAccessTokenValue = "Bearer "+ userAccessToken.getAccessToken();
            RetrofitClient.getClient(ITV_BASE_URL).create(ITV_API_Service.class).catagoriesItem(url , userAccessTokenValue).enqueue(new Callback<List<CatagoryCommonResponse>>() {
                @Override
                public void onResponse(Call<List<CatagoryCommonResponse>> call, Response<List<CatagoryCommonResponse>> response) {
                    Log.d("Nested", "Load in success: " + load);
                    if (response.isSuccessful()) {
                        // Replies can arrive in any order, so completion is judged by the count
                        // and not by which category answered last.
                        load++;

                        // every category has loaded: hide the placeholder and check the app version
                        if (load == catagoryList.size()) {
                            shimmerFrameLayout.stopShimmer();
                            shimmerFrameLayout.setVisibility(View.GONE);
                            shimmerFrameLayout.clearAnimation();
                            swipeRefreshLayout.setRefreshing(false);
                            appVersionCheckAPI.GetVersion();
                            Log.d(TAG, "Load: " + load);
                            Log.d(TAG, "CatlistSize: " + catagoryList.size());
                        }
                        List<CatagoryCommonResponse> catG = response.body();
                        // Only the category whose lowercased name is "sports" also feeds the
                        // context's FAB list, with the same list object that is stored below.
                        if(url.equals("sports")){
                            listListener.InitializeFabList(catG);
                        }
                        genreWiseCat.put(cat.getLiveTvCategoryId(), catG);
                        // Looked up with the same ID used in the constructor, so the entry exists;
                        // notifyDataSetChanged then redraws that row with the new channels.
                        catagoryInnerAdapter.get(cat.getLiveTvCategoryId()).setCatList(catG);
                        catagoryInnerAdapter.get(cat.getLiveTvCategoryId()).notifyDataSetChanged();
                    } else {
                        // A refused request, such as one with an expired token, is a failed one.
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<List<CatagoryCommonResponse>> call, Throwable t) {
                    errorHandleListener.dataNotLoad("Can't get respone");
                    Log.d(TAG, "onFailure: "+t.getMessage());
                }
            });
        }
    }

    @NonNull
    @Override
    public NestedCatagoriesAdapter.NestedCatVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nested_cat_row, parent, false);
        NestedCatagoriesAdapter.NestedCatVH vh = new NestedCatagoriesAdapter.NestedCatVH(v);
        // Every inner list uses the one shared pool, and the inner horizontal list takes no part
        // in nested scrolling with the parent.
        vh.recyclerViewCat.setRecycledViewPool(recyclerViewPool);
        vh.recyclerViewCat.setNestedScrollingEnabled(false);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull NestedCatagoriesAdapter.NestedCatVH holder, int position) {
        holder.catTitle.setText(catagoryList.get(position).getLiveTvCategory());
        // Holders are recycled, so the layout manager is created only on the first bind and kept
        // afterward instead of replacing the row's layout state on every bind.
        if(holder.recyclerViewCat.getLayoutManager()==null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context , RecyclerView.HORIZONTAL, false);
            linearLayoutManager.setInitialPrefetchItemCount(INITIAL_PREFETCH_COUNT);
            holder.recyclerViewCat.setLayoutManager(linearLayoutManager);
        }
        // The inner adapter is chosen by category ID, not by position, so a recycled holder shows
        // the channels of the category it is now bound to.
        holder.recyclerViewCat.setAdapter(catagoryInnerAdapter.get(catagoryList.get(position).getLiveTvCategoryId()));
    }

    @Override
    public int getItemCount() {
        return catagoryList.size();
    }

    public class NestedCatVH extends RecyclerView.ViewHolder {
        private TextView catTitle;
        private RecyclerView recyclerViewCat;
        public NestedCatVH(@NonNull View v) {
            super(v);
            catTitle = v.findViewById(R.id.cat_heading);
            recyclerViewCat = v.findViewById(R.id.cat_inner_recycler);
        }
    }

}
