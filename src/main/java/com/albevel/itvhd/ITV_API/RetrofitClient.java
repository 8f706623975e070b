/*
 * Builds a new Gson-backed Retrofit instance for the given base URL on each call, and Retrofit
 * requires that URL's path to end in "/".
 */
package com.albevel.itvhd.ITV_API;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    public static Retrofit getClient(String url){
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
