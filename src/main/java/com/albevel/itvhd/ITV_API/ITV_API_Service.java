/*
 * Declares the Retrofit endpoints used by the ITV_API classes. Each method takes its path through
 * @Url, so callers pass a relative path such as "users" or "query" that Retrofit resolves against
 * the client's base URL. The authenticated calls take the whole "Bearer <token>" string as the
 * Authorization header. Registration, login and the version check send no header. Each method
 * returns an unstarted Call that the caller enqueues.
 */
package com.albevel.itvhd.ITV_API;

import com.albevel.itvhd.Model_Class.AppVersionResponse;
import com.albevel.itvhd.Model_Class.CatagoryCommonResponse;
import com.albevel.itvhd.Model_Class.CatagoryList_Response;
import com.albevel.itvhd.Model_Class.Edit_User;
import com.albevel.itvhd.Model_Class.Edit_User_Response;
import com.albevel.itvhd.Model_Class.QueryResponse;
import com.albevel.itvhd.Model_Class.Trending_List_Response;
import com.albevel.itvhd.Model_Class.User_Login;
import com.albevel.itvhd.Model_Class.User_Login_Response;
import com.albevel.itvhd.Model_Class.User_Register;
import com.albevel.itvhd.Model_Class.User_Register_Response;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface ITV_API_Service {

    /**
     * The User_Register body is written as JSON by the Gson converter that RetrofitClient
     * installs.
     */
    @POST
    Call<User_Register_Response> create_user(@Url String url, @Body User_Register user_register);

    @POST
    Call<User_Login_Response> login(@Url String url, @Body User_Login user_login);

    @GET
    Call<List<CatagoryList_Response>> catagories(@Url String url, @Header("Authorization") String token);

    @GET
    Call<List<Trending_List_Response>> slider(@Url String url, @Header("Authorization") String token);

    /**
     * This is the only PUT; it sends the Edit_User body as JSON along with the Authorization
     * header.
     */
    @PUT
    Call<Edit_User_Response> edit_user(@Url String url, @Header("Authorization") String token, @Body Edit_User edit_user);

    @GET
    Call<List<QueryResponse>> queries(@Url String url, @Header("Authorization") String token);

    @GET
    Call<List<CatagoryCommonResponse>> catagoriesItem(@Url String url, @Header("Authorization") String token);

    @GET
    Call<AppVersionResponse> appVersion(@Url String url);
}
