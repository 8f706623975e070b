/*
 * Registers the locally stored user and then logs in to get an access token. userRegister posts
 * the user held by CurrentSystemUser to "users", and on any 2xx reply it calls userLogin with the
 * same email and password. userLogin posts the credentials to "login_email" and stores the
 * returned token in UserAccessToken. It then asks the hosting context, cast to
 * FragmentChangeListener, to show HomeScreen_Fragment. Network failures and a non-2xx registration
 * reply go to ResponseFailedListener, while a non-2xx login only shows a toast.
 */
package com.albevel.itvhd.ITV_API;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.albevel.itvhd.HomeScreen_Fragment;
import com.albevel.itvhd.Model_Class.User_Login;
import com.albevel.itvhd.Model_Class.User_Login_Response;
import com.albevel.itvhd.Model_Class.User_Register;
import com.albevel.itvhd.Model_Class.User_Register_Response;
import com.albevel.itvhd.R;
import com.albevel.itvhd.UserPrefs.CurrentSystemUser;
import com.albevel.itvhd.UserPrefs.UserAccessToken;
import com.albevel.itvhd.Utills.FragmentChangeListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ITV_HD_Authentication_API {
    private Context context;
    private UserAccessToken userAccessToken;
    private CurrentSystemUser currentSystemUser;
    private String TAG = this.getClass().getSimpleName();
    private String ITV_BASE_URL;
    private FragmentChangeListener listener;
    private ResponseFailedListener failedListener;

    public ITV_HD_Authentication_API(Context context,ResponseFailedListener responseFailedListener) {
        this.context = context;
        this.currentSystemUser = new CurrentSystemUser(context);
        // The cast throws ClassCastException at construction when the context does not implement
        // FragmentChangeListener.
        listener = (FragmentChangeListener)context;
        this.failedListener = responseFailedListener;
        userAccessToken = new UserAccessToken(context);
        ITV_BASE_URL = context.getString(R.string.baseUrl);
    }

    public void userRegister(){
        ITV_API_Service api_service = RetrofitClient.getClient(ITV_BASE_URL).create(ITV_API_Service.class);
        User_Register user_register = currentSystemUser.getUser();
        Log.d(TAG, "userRegister: "+user_register.getEmail());

        Call<User_Register_Response> call = api_service.create_user("users",user_register);

        call.enqueue(new Callback<User_Register_Response>() {
            @Override
            public void onResponse(Call<User_Register_Response> call, Response<User_Register_Response> response) {
                Log.d(TAG, "onResponse: "+response.toString());
                if (response.isSuccessful()){
                    Log.d(TAG, "onResponse: "+response.body().getSuccess());
                    // Both branches log in with the same credentials. A true flag is logged as an
                    // existing account and a false one as a newly created account.
                    if (response.body().getSuccess()){

                        Log.d(TAG, "onResponse: already exist will login");
                        userLogin(user_register.getEmail(),user_register.getPassword());

                    }else {
                        Log.d(TAG, "onResponse: new user created and will log in");

                        userLogin(user_register.getEmail(),user_register.getPassword());
                    }
                } else {
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<User_Register_Response> call, Throwable t) {
                Log.d(TAG, "onResponse: "+t.getMessage());
                // A network or parsing failure, or a non-2xx registration reply.
                failedListener.ResponseFailed("Reg section");
            }
        });
    }

    /**
     * mob is sent as the login identifier; userRegister passes the registered email here.
     */
    public void userLogin(String mob, String pass ){
        ITV_API_Service api_service = RetrofitClient.getClient(ITV_BASE_URL).create(ITV_API_Service.class);

        User_Login user_login = new User_Login(mob,pass);

        Call<User_Login_Response> call = api_service.login("login_email", user_login);

        call.enqueue(new Callback<User_Login_Response>() {
            @Override
            public void onResponse(Call<User_Login_Response> call, Response<User_Login_Response> response) {
                Log.d(TAG, "onResponse: "+response.isSuccessful());
                if (response.isSuccessful()){
                    // A 2xx reply without a body stores a null token, and the home screen is still
                    // opened.
                    String accessToken = null;
                    if(response.body() != null){
                        accessToken = response.body().getToken();
                    }
                    Log.d(TAG, "token received: "+(accessToken != null));
                    userAccessToken.setAccessToken(accessToken);
                    HomeScreen_Fragment homeScreen_fragment = new HomeScreen_Fragment();
                    listener.FragmentChange(homeScreen_fragment,"HSF","");
                }else {
                    // A non-2xx login reply, such as rejected credentials, only shows this toast
                    // and never reaches failedListener.
                    Toast.makeText(context, "Invalid credential", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<User_Login_Response> call, Throwable t) {
                failedListener.ResponseFailed("login section");
                Log.d(TAG, "onFailure: "+t.getLocalizedMessage());
            }
        });
    }

    /**
     * The caller receives a label naming the failed stage, either "Reg section" or "login
     * section".
     */
    public interface ResponseFailedListener{
        void ResponseFailed(String msg);
    }
}
