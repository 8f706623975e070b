/*
 * Finishes sign-in for all three methods. onViewCreated starts the typing animation and stores a
 * Google or Facebook user in CurrentSystemUser through storeSocialUser. It then calls register,
 * which hides the error views and starts ITV_HD_Authentication_API.userRegister. A failure comes
 * back through ResponseFailed, which shows the message and a retry button that runs register
 * again.
 */
package com.albevel.itvhd;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.Profile;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.albevel.itvhd.ITV_API.ITV_HD_Authentication_API;
import com.albevel.itvhd.Model_Class.User_Register;
import com.albevel.itvhd.UserPrefs.CurrentSystemUser;
import com.albevel.itvhd.UserPrefs.UserLoginPref;
import com.albevel.itvhd.Utills.SaddanTypeWriterTextView;

/**
 * Shown after a phone, Google or Facebook sign-in: registers the signed-in user with the API and
 * logs in, which opens the home screen.
 */
public class Initialize_Fragment extends Fragment implements ITV_HD_Authentication_API.ResponseFailedListener {
    private Activity activity;
    private TextView errorText;
    private Button retryBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_initialize, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        SaddanTypeWriterTextView typeWriter = view.findViewById(R.id.init_text);
        errorText = view.findViewById(R.id.init_error);
        retryBtn = view.findViewById(R.id.retry_btn);
        typeWriter.animateText(getString(R.string.setting_up));
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        // Runs before the first register, so a Google or Facebook user is already stored when
        // registration starts.
        storeSocialUser();
        register();
    }

    /**
     * The phone sign-in stores its user itself; a Google or Facebook account is stored here, built
     * the way MobilePhoneVerification builds the phone user.
     */
    private void storeSocialUser() {
        String name, email;
        // The account kind saved at sign-in picks the source; any value other than "google" or
        // "facebook" returns without touching the stored user.
        switch (new UserLoginPref(activity).getAccount()) {
            case "google":
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
                name = account.getDisplayName();
                email = account.getEmail();
                break;
            case "facebook":
                Profile profile = Profile.getCurrentProfile();
                name = profile.getName();
                // Only a name and an id are read from the Facebook profile, so an address is built
                // from the id to fill the email field.
                email = profile.getId() + "@mail.example";
                break;
            default:
                return;
        }
        // Only name and email come from the account; the other fields get fixed text, including
        // the string "null" for the image.
        User_Register user_register = new User_Register(name, email, email + "<PASSWORD_SUFFIX>", "Phone not set yet", "Gender not set yet", "Location not set yet", "null");
        new CurrentSystemUser(activity).setUser(user_register);
    }

    private void register() {
        // Both views are hidden before each attempt, so a retry clears the previous error until
        // the new result arrives.
        errorText.setVisibility(View.GONE);
        retryBtn.setVisibility(View.GONE);
        new ITV_HD_Authentication_API(activity, this).userRegister();
    }

    @Override
    public void ResponseFailed(String msg) {
        // The message is shown with " failed" appended, e.g. "Login" becomes "Login failed"; the
        // retry button repeats the whole registration.
        errorText.setText(msg + " failed");
        errorText.setVisibility(View.VISIBLE);
        retryBtn.setVisibility(View.VISIBLE);
    }
}
