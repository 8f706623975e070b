/*
 * Loads one list of category items from a path the caller supplies, using the stored bearer token,
 * and updates the caller's loading widgets when the reply arrives. The constructor takes the path,
 * the shimmer, the progress bar, the swipe-refresh layout, the coordinatorLayout and the page
 * number this request stands for. getAllCatagory enqueues the GET, and both outcomes stop the
 * shimmer, hide the progress bar and end the refresh. Only a 2xx reply reaches
 * getListListener.receivedCatListData. The coordinatorLayout is shown for an empty first page or
 * for a failed first page.
 */
package com.albevel.itvhd.ITV_API;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.albevel.itvhd.Model_Class.CatagoryCommonResponse;
import com.albevel.itvhd.R;
import com.albevel.itvhd.UserPrefs.UserAccessToken;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class CatagoryCommonAPI {
    private Context context;
    private String ITV_BASE_URL;
    private UserAccessToken userAccessToken;
    private String endUrl;
    private getListListener listListener;
    private ShimmerFrameLayout shimmerFrameLayout;
    /**
     * This is copied from the constructor and set back to false when either callback runs.
     */
    private boolean isLoading = false;
    private ProgressBar progressBar;
    private CoordinatorLayout coordinatorLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * This is the page this request stands for, and only page 1 may reveal the coordinatorLayout.
     * It has no setter, so loading another page takes a new instance built with that page number.
     */
    private int pageCount = 1;

    public CatagoryCommonAPI(Context context, String endUrl, ShimmerFrameLayout shimmerFrameLayout, Boolean loading, ProgressBar progressBar, SwipeRefreshLayout swipeRefreshLayout, CoordinatorLayout coordinatorLayout,int pageCount, getListListener listListener) {
        this.context = context;
        this.endUrl = endUrl;
        this.shimmerFrameLayout = shimmerFrameLayout;
        this.isLoading = loading;
        this.progressBar = progressBar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.pageCount = pageCount;
        ITV_BASE_URL = context.getString(R.string.baseUrl);
        userAccessToken = new UserAccessToken(context);
        this.listListener = listListener;
    }

    public void getAllCatagory() {
        // The token is read when the call is made, not in the constructor, so a token stored after
        // construction is still sent.
        String userAccessTokenString = "Bearer " + userAccessToken.getAccessToken();
        ITV_API_Service api_service = RetrofitClient.getClient(ITV_BASE_URL).create(ITV_API_Service.class);
        // Retrofit resolves endUrl against the base URL, so a relative path is appended to it.
        Call<List<CatagoryCommonResponse>> call = api_service.catagoriesItem(endUrl, userAccessTokenString);

        call.enqueue(new Callback<List<CatagoryCommonResponse>>() {
            @Override
            public void onResponse(Call<List<CatagoryCommonResponse>> call, Response<List<CatagoryCommonResponse>> response) {
                if (response.isSuccessful()) {
                    isLoading = false;
                    progressBar.setVisibility(View.GONE);
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    // The coordinatorLayout is shown only for an empty first page; for later pages
                    // it is always hidden here.
                    if (response.body().isEmpty() && pageCount == 1) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    }else {
                        coordinatorLayout.setVisibility(View.GONE);
                    }
                    List<CatagoryCommonResponse> responses = response.body();
                    listListener.receivedCatListData(responses);
                } else {
                    // A refused request, such as one with an expired token, is a failed one.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<List<CatagoryCommonResponse>> call, Throwable t) {
                // For example, a timeout on page 3 hides the loading widgets but leaves the
                // coordinatorLayout's visibility as it was.
                isLoading = false;
                progressBar.setVisibility(View.GONE);
                shimmerFrameLayout.stopShimmer();
                shimmerFrameLayout.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                if (pageCount == 1){
                    coordinatorLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * An empty 2xx list still arrives here, after the visibility of the coordinatorLayout has been
     * set.
     */
    public interface getListListener {
        void receivedCatListData(List<CatagoryCommonResponse> commonResponseList);
    }
}
