/*
 * Sends profile edits to the server, and on success stores the returned profile locally and opens
 * the profile screen. The constructor takes the Edit_User body, a progress overlay and its
 * LVCircularSmile animation, and casts the context to FragmentChangeListener. EditUser enqueues an
 * authenticated PUT on "update_user". On a 2xx reply the response fields are copied into a
 * User_Register, which is saved through CurrentSystemUser. The overlay is then hidden and the
 * screen switches to UserProfileFragment. Every outcome hides the overlay and stops the animation.
 */
package com.albevel.itvhd.ITV_API;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ldoublem.loadingviewlib.view.LVCircularSmile;
import com.albevel.itvhd.Model_Class.Edit_User;
import com.albevel.itvhd.Model_Class.Edit_User_Response;
import com.albevel.itvhd.Model_Class.User_Register;
import com.albevel.itvhd.R;
import com.albevel.itvhd.UserPrefs.CurrentSystemUser;
import com.albevel.itvhd.UserPrefs.UserAccessToken;
import com.albevel.itvhd.UserProfileFragment;
import com.albevel.itvhd.Utills.FragmentChangeListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ITV_HD_EditUserAPI {
    private Context context;
    private UserAccessToken userAccessToken;
    private Edit_User edit_user;
    private RelativeLayout relativeLayoutProgressbar;
    private LVCircularSmile smile;
    private String TAG = this.getClass().getSimpleName();
    private String ITV_BASE_URL;
    private FragmentChangeListener listener;
    private CurrentSystemUser currentSystemUser;


    public ITV_HD_EditUserAPI(Edit_User edit_user, Context context, RelativeLayout relativeLayoutProgressbar, LVCircularSmile smile) {
        this.edit_user = edit_user;
        this.context = context;
        this.relativeLayoutProgressbar = relativeLayoutProgressbar;
        this.smile = smile;
        ITV_BASE_URL = context.getString(R.string.baseUrl);
        // The cast throws ClassCastException at construction when the context does not implement
        // FragmentChangeListener.
        listener = (FragmentChangeListener)context;
        userAccessToken = new UserAccessToken(context);
        this.currentSystemUser = new CurrentSystemUser(context);
    }

    public void EditUser(){
        // The token is read when the request is built, so the latest stored token is sent.
        String userAccessTokenSTR = "Bearer "+userAccessToken.getAccessToken();
        ITV_API_Service api_service = RetrofitClient.getClient(ITV_BASE_URL).create(ITV_API_Service.class);
        Call<Edit_User_Response> call = api_service.edit_user("update_user",userAccessTokenSTR,edit_user);

        call.enqueue(new Callback<Edit_User_Response>() {
            @Override
            public void onResponse(Call<Edit_User_Response> call, Response<Edit_User_Response> response) {
                if (response.isSuccessful()){
                    Edit_User_Response edit_user_response = response.body();
                    String nameResponse = edit_user_response.getName();
                    String emailResponse = edit_user_response.getEmail();
                    String phoneRespomse = edit_user_response.getPhone();
                    String genderResponse = edit_user_response.getGender();
                    String locationResponse = edit_user_response.getLocation();
                    String imageResponse = edit_user_response.getImage();

                    // The arguments are passed by position as name, email, password, phone,
                    // gender, location and image. Reordering them would store values under the
                    // wrong fields.
                    User_Register register = new User_Register(nameResponse,emailResponse,"YOUR_PASSWORD_HERE",phoneRespomse,genderResponse,locationResponse,imageResponse);

                    // This replaces the stored user that ITV_HD_Authentication_API.userRegister
                    // later reads for its register and login requests.
                    currentSystemUser.setUser(register);
                    relativeLayoutProgressbar.setVisibility(View.GONE);
                    smile.stopAnim();

                    // The stored user is saved before this switch, so the profile screen can read
                    // the updated record.
                    UserProfileFragment userProfileFragment = new UserProfileFragment();
                    listener.FragmentChange(userProfileFragment,"UPF","");

                }else {
                    // A non-2xx reply hides the progress overlay and stops the animation without
                    // changing the stored user or the screen.
                    relativeLayoutProgressbar.setVisibility(View.GONE);
                    smile.stopAnim();
                    Log.d(TAG, "onResponse: "+response.message());
                }
            }

            @Override
            public void onFailure(Call<Edit_User_Response> call, Throwable t) {
                relativeLayoutProgressbar.setVisibility(View.GONE);
                smile.stopAnim();
                // Network or parsing failures show the error text in a toast, and the stored user
                // and the current screen stay as they were.
                Toast.makeText(context, "Profile not updated: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
