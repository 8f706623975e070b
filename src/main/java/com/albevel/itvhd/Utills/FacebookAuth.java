/*
 * Runs a Facebook login from a fragment and reports success to the caller. facebookLogin opens the
 * login flow and registers a callback on the shared LoginManager with this object's
 * CallbackManager. The host fragment must forward its activity results through onActivityResultFB
 * so the manager can dispatch onSuccess, onCancel or onError. On success the listener is notified
 * and the account type "facebook" is stored.
 */
package com.albevel.itvhd.Utills;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.albevel.itvhd.UserPrefs.UserLoginPref;

import java.util.Arrays;

public class FacebookAuth {

    private CallbackManager callbackManager;
    private Context context;
    private SocialLoginListener listener;
    private UserLoginPref userLoginPref;
    private Fragment fragment;


    public FacebookAuth(Context context,Fragment fragment, SocialLoginListener listener) {
        this.context = context;
        this.listener = listener;
        this.fragment = fragment;

        callbackManager = CallbackManager.Factory.create();
        userLoginPref = new UserLoginPref(context);
    }

    public void facebookLogin() {
        // The fragment is the host whose onActivityResult receives the login result; the read
        // permissions requested are email and public profile.
        LoginManager.getInstance().logInWithReadPermissions(
                fragment,
                Arrays.asList("email", "public_profile")
        );
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The listener runs before the account type is stored, so anything it triggers
                // synchronously still sees the previous value.
                listener.SocialLogin();
                userLoginPref.setAccount("facebook");
            }

            @Override
            public void onCancel() {
                Toast.makeText(context, "cancel", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(context, "Login error:" + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Call this from the host's onActivityResult with the arguments unchanged; without it, none of
     * the callback methods above runs.
     */
    public void onActivityResultFB(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }


}
