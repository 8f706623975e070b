/*
 * Fetches the app-version record from the server and hands it to a listener. The constructor reads
 * the base URL from string resources. GetVersion then enqueues an unauthenticated GET on the
 * relative path "app_version". Only a 2xx reply reaches versionListener.getversion, with the
 * parsed body. A non-2xx reply is dropped without a log line, and a network or parsing failure is
 * only logged.
 */
package com.albevel.itvhd.ITV_API;

import android.content.Context;
import android.util.Log;

import com.albevel.itvhd.Model_Class.AppVersionResponse;
import com.albevel.itvhd.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppVersionCheckAPI {
    private Context context;
    private String ITV_BASE_URL;
    private versionListener listener;
    private String TAG = this.getClass().getSimpleName();

    public AppVersionCheckAPI(Context context, versionListener listener) {
        this.context = context;
        this.listener = listener;
        ITV_BASE_URL = context.getString(R.string.baseUrl);
    }

    /**
     * Each call builds a new Retrofit client and service, so the method can be called again for a
     * fresh check.
     */
    public void GetVersion(){
        ITV_API_Service api_service = RetrofitClient.getClient(ITV_BASE_URL).create(ITV_API_Service.class);

        Call<AppVersionResponse> call = api_service.appVersion("app_version");

        call.enqueue(new Callback<AppVersionResponse>() {
            @Override
            public void onResponse(Call<AppVersionResponse> call, Response<AppVersionResponse> response) {
                if (response.isSuccessful()){
                    AppVersionResponse versionResponse = response.body();
                    listener.getversion(versionResponse);
                }
            }

            @Override
            public void onFailure(Call<AppVersionResponse> call, Throwable t) {
                Log.d(TAG, "onFailure: "+t);
            }
        });
    }

    /**
     * The caller implements this; getversion runs for a 2xx reply only.
     */
    public interface versionListener {
        void getversion(AppVersionResponse response);
    }
}
