/*
 * Callbacks for a query request: success receives the parsed list and the raw Retrofit response,
 * and failure receives nothing.
 */
package com.albevel.itvhd.Utills;

import com.albevel.itvhd.Model_Class.QueryResponse;

import java.util.List;

import retrofit2.Response;

public interface QueryDataReceiveListener {

    public void onSuccessQueryDataReceive(List<QueryResponse> queryResponseList, Response<List<QueryResponse>> response);
    public void onFailQueryDataReceive();
}
