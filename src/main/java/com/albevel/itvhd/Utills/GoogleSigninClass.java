/*
 * Finishes a Google sign-in that the caller started with its own GoogleSignInClient, and signs out
 * through that same client. The caller passes the result Intent of the sign-in activity to
 * onActivityResultGoogle, which extracts the account task and hands it to handleSignInResult. For
 * a non-null account, the listener is notified and the account type "google" is stored. The
 * two-argument constructor sets only the client and the context, and those are the only fields
 * SignOut uses.
 */
package com.albevel.itvhd.Utills;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.albevel.itvhd.ITV_API.ITV_HD_Authentication_API;
import com.albevel.itvhd.UserPrefs.UserLoginPref;

public class GoogleSigninClass {
    private GoogleSignInClient mGoogleSignInClient;
    private Context context;
    private SocialLoginListener listener;
    private UserLoginPref userLoginPref;
    private ITV_HD_Authentication_API itv_hd_Authentication_api;

    public GoogleSigninClass(Context context, GoogleSignInClient mGoogleSignInClient, SocialLoginListener listener) {
        this.context = context;
        this.mGoogleSignInClient = mGoogleSignInClient;
        this.listener = listener;

        userLoginPref = new UserLoginPref(context);
    }

    public GoogleSigninClass(GoogleSignInClient mGoogleSignInClient, Context context) {
        this.mGoogleSignInClient = mGoogleSignInClient;
        this.context = context;
    }

    public void onActivityResultGoogle(Intent data) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        handleSignInResult(task);
    }

    /**
     * getResult rethrows a sign-in failure as ApiException. Its status code is logged and then
     * shown in two long toasts, and no account type is written.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account != null) {
                listener.SocialLogin();
                userLoginPref.setAccount("google");
            } else {
                Toast.makeText(context, "acount null", Toast.LENGTH_SHORT).show();
            }

        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            Log.w("Google Sign In Error", "signInResult:failed code=" + e.getStatusCode());
            Toast.makeText(context, "Failed:1" + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            Toast.makeText(context, "Failed:1" + e.getStatusCode(), Toast.LENGTH_LONG).show();
        }
    }

    public void SignOut() {
        // signOut returns a Task that is not awaited here, so the toast appears before sign-out is
        // known to have finished.
        mGoogleSignInClient.signOut();
        Toast.makeText(context, "Sign out", Toast.LENGTH_SHORT).show();
    }


}
