/*
 * Fetches the list of queries with the stored bearer token and reports the result to a
 * QueryDataReceiveListener. getQueries enqueues a GET on "query". A 2xx reply passes both the
 * parsed list and the raw Response to onSuccessQueryDataReceive, so the listener can also read the
 * status or headers. A non-2xx reply is wrapped in an HttpException and routed into onFailure, so
 * it ends in onFailQueryDataReceive just like a network failure.
 */
package com.albevel.itvhd.ITV_API;

import android.content.Context;

import com.albevel.itvhd.Model_Class.QueryResponse;
import com.albevel.itvhd.R;
import com.albevel.itvhd.UserPrefs.UserAccessToken;
import com.albevel.itvhd.Utills.QueryDataReceiveListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ITV_HD_Queries_API {
    private Context context;
    private UserAccessToken userAccessToken;
    private QueryDataReceiveListener listener;
    private String ITV_BASE_URL;

    public ITV_HD_Queries_API(Context context, QueryDataReceiveListener listener) {
        this.context = context;
        this.listener = listener;
        userAccessToken = new UserAccessToken(context);
        ITV_BASE_URL = context.getString(R.string.baseUrl);
    }

    public void getQueries(){
        ITV_API_Service api_service = RetrofitClient.getClient(ITV_BASE_URL).create(ITV_API_Service.class);
        // The token is read at call time, so a token stored by a login before this call is sent.
        String userAccessTokenSting = "Bearer "+userAccessToken.getAccessToken();
        Call<List<QueryResponse>> call = api_service.queries("query",userAccessTokenSting);

        call.enqueue(new Callback<List<QueryResponse>>() {
            @Override
            public void onResponse(Call<List<QueryResponse>> call, Response<List<QueryResponse>> response) {
                if (response.isSuccessful()){
                    List<QueryResponse> responses = response.body();
                    listener.onSuccessQueryDataReceive(responses,response);
                } else {
                    onFailure(call, new HttpException(response));
                }
            }

            // Network or parsing failures and non-2xx replies call onFailQueryDataReceive.
            @Override
            public void onFailure(Call<List<QueryResponse>> call, Throwable t) {
                listener.onFailQueryDataReceive();
            }
        });

    }
}
