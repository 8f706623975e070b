/*
 * Fetches the category list with the stored bearer token and passes it to CatReceivedListener.
 * GETcatagories enqueues a GET on "catagories", and a 2xx reply hands the list to the listener. A
 * reply whose status message is exactly "Unauthorized" reports an expired session through
 * DataErrorHandleListener, and any other non-2xx reply is only logged. Network or parsing failures
 * also go to DataErrorHandleListener, with a generic message.
 */
package com.albevel.itvhd.ITV_API;

import android.content.Context;
import android.util.Log;

import com.albevel.itvhd.Model_Class.CatagoryList_Response;
import com.albevel.itvhd.R;
import com.albevel.itvhd.UserPrefs.UserAccessToken;
import com.albevel.itvhd.Utills.DataErrorHandleListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ITV_HD_Catagories_API {
    private Context context;
    private CatReceivedListener listener;
    private UserAccessToken userAccessToken;
    private String ITV_BASE_URL;
    private DataErrorHandleListener errorHandleListener;
    private String TAG = this.getClass().getSimpleName();

    public ITV_HD_Catagories_API(Context context, CatReceivedListener listener, DataErrorHandleListener errorHandleListener) {
        this.context = context;
        this.errorHandleListener = errorHandleListener;
        this.listener = listener;
        userAccessToken = new UserAccessToken(context);
        ITV_BASE_URL = context.getString(R.string.baseUrl);
    }

    public void GETcatagories(){
        // The token is read at call time, so a token saved by a login made after construction is
        // used.
        String userAccessTokenString = "Bearer "+userAccessToken.getAccessToken();
        ITV_API_Service api_service = RetrofitClient.getClient(ITV_BASE_URL).create(ITV_API_Service.class);
        Call<List<CatagoryList_Response>> call = api_service.catagories("catagories",userAccessTokenString);

        call.enqueue(new Callback<List<CatagoryList_Response>>() {
            @Override
            public void onResponse(Call<List<CatagoryList_Response>> call, Response<List<CatagoryList_Response>> response) {
                if (response.isSuccessful()){
                    List<CatagoryList_Response> catagoryList_responses = response.body();
                    Log.d("Catagories","catagorylist"+catagoryList_responses.size());
                    listener.CatReceived(catagoryList_responses);
                }else if(response.message().equals("Unauthorized")){
                    Log.d("Catagories", "onResponse: "+response.message());
                    errorHandleListener.dataNotLoad("You're session expired");
                }else {
                    Log.d("Catagories", "onResponse: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<List<CatagoryList_Response>> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getLocalizedMessage());
                errorHandleListener.dataNotLoad("Can't get respone");
            }
        });

    }

    /**
     * The caller implements this; CatReceived receives the list for a 2xx reply only.
     */
    public interface CatReceivedListener {
        void CatReceived(List<CatagoryList_Response> responses);
    }
}
