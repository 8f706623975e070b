/*
 * Loads the trending slider items, caches them in SaddanDB and shows them in a horizontal, paging
 * RecyclerView that scrolls by itself. GETSlider enqueues an authenticated GET on "slider", and a
 * 2xx reply overwrites the cached list before LoadSlider runs. A network failure shows a toast and
 * runs LoadSlider on whatever SaddanDB already holds. A non-2xx reply is only logged and leaves
 * the view as it was. LoadSlider sets a new layout manager and adapter and starts a Handler loop
 * that moves one item every 2200 ms.
 */
package com.albevel.itvhd.ITV_API;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.albevel.itvhd.Adapter.Trending_Adapter;
import com.albevel.itvhd.Model_Class.Trending_List_Response;
import com.albevel.itvhd.R;
import com.albevel.itvhd.UserPrefs.SaddanDB;
import com.albevel.itvhd.UserPrefs.UserAccessToken;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ITV_HD_Trending_API {
    private RecyclerView recyclerView;
    private Context context;
    private Trending_Adapter adapter;
    private UserAccessToken userAccessToken;
    private String TAG = this.getClass().getSimpleName();
    private SaddanDB saddanDB;
    private String ITV_BASE_URL;

    public ITV_HD_Trending_API(RecyclerView recyclerView, Context context) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.userAccessToken = new UserAccessToken(context);
        this.saddanDB = new SaddanDB(context);
        ITV_BASE_URL = context.getString(R.string.baseUrl);
    }

    public void GETSlider(){
        String userAccessTokenString = "Bearer "+userAccessToken.getAccessToken();
        Log.d(TAG, "GETSlider");
        ITV_API_Service api_service = RetrofitClient.getClient(ITV_BASE_URL).create(ITV_API_Service.class);
        Call<List<Trending_List_Response>> call = api_service.slider("slider", userAccessTokenString);

        call.enqueue(new Callback<List<Trending_List_Response>>() {
            @Override
            public void onResponse(Call<List<Trending_List_Response>> call, Response<List<Trending_List_Response>> response) {
                if (response.isSuccessful()){
                    List<Trending_List_Response> list = response.body();
                    Log.d("Trending","onResponse: "+list.size());
                    // The list is cached before LoadSlider reads it back. A later network failure
                    // can then still show these items.
                    saddanDB.setListTrend(list);
                    LoadSlider();
                }else {
                    Log.d(TAG, "onResponse: "+response.message());
                }
            }

            @Override
            public void onFailure(Call<List<Trending_List_Response>> call, Throwable t) {
                Toast.makeText(context, "Image response failed trending", Toast.LENGTH_SHORT).show();
                LoadSlider();
            }
        });
    }

    private void LoadSlider() {
        SnapHelper snapHelper = new PagerSnapHelper();
        // Clearing the fling listener lets attachToRecyclerView succeed when LoadSlider runs again
        // on the same view. Without it, PagerSnapHelper throws IllegalStateException because an
        // OnFlingListener is already set.
        recyclerView.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(recyclerView);
        List<Trending_List_Response> responseList = saddanDB.getListTrend();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        adapter = new Trending_Adapter(responseList,context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        // new Handler() binds to the calling thread's looper. LoadSlider runs from the Retrofit
        // callback on the Android main thread, so the scroll steps run on that thread too.
        final Handler handler = new Handler();
        final int delay = 2200;

        // Auto-scroll the slider forward to the end, then back to the start, repeatedly
        handler.postDelayed(new Runnable() {
            // count is the position last scrolled to and flag is the direction. Both belong to
            // this Runnable, so each LoadSlider call starts its own loop at position 0.
            int count = 0;
            boolean flag = true;
            @Override
            public void run() {
                // With fewer than two items, once the slider is closed, or once a later load has
                // set another adapter, the check fails, nothing is posted again, and the loop
                // stops.
                if (count < adapter.getItemCount() && adapter.getItemCount() > 1
                        && recyclerView.isAttachedToWindow() && recyclerView.getAdapter() == adapter) {
                    // With 3 items, the positions visited are 1, 2, 1, 0, 1, 2 and so on. Reaching
                    // 2 sets flag to false, and reaching 0 sets it back to true.
                    if (count == adapter.getItemCount() - 1) {
                        flag = false;
                    } else if (count == 0) {
                        flag = true;
                    }
                    if (flag) count++;
                    else count--;
                    recyclerView.smoothScrollToPosition(count);
                    // Each run schedules the next one, so the loop keeps going for as long as this
                    // slider is shown.
                    handler.postDelayed(this, delay);
                }
            }
        }, delay);
    }

}
