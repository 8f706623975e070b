/*
 * Signs in with Firebase phone-number authentication and moves the login dialog between its
 * waiting and input states. sendVerificationCode shows the progress view and asks Firebase to
 * verify the number; mCallback then either stores the verification ID when an SMS is sent or signs
 * in directly on automatic verification. verifyCode combines the stored ID with a typed code, so
 * onCodeSent must have run first. A successful sign-in saves a placeholder profile built from the
 * number, stores the account type "phone" and notifies the listener.
 */
package com.albevel.itvhd.Utills;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.albevel.itvhd.Model_Class.User_Register;
import com.albevel.itvhd.UserPrefs.CurrentSystemUser;
import com.albevel.itvhd.UserPrefs.UserLoginPref;

import java.util.concurrent.TimeUnit;

public class MobilePhoneVerification {

    private Context context;
    /**
     * Set by onCodeSent and read by verifyCode; it stays null until a code has been sent.
     */
    private String verificationID;
    private FirebaseAuth mAuth;
    private SocialLoginListener listener;
    private CurrentSystemUser current_Userpref;
    /**
     * Kept from sendVerificationCode so the placeholder profile can be built after sign-in.
     */
    private String number;
    /**
     * Supplied by sendVerificationCode. onCodeSent and the failure paths hide it, so that call
     * must come before any of them.
     */
    private ProgressBarCircle progressBarCircle;
    private UserLoginPref userLoginPref;

    public MobilePhoneVerification(Context context, FirebaseAuth mAuth, SocialLoginListener listener) {
        this.context = context;
        this.mAuth = mAuth;
        this.listener = listener;
        this.current_Userpref = new CurrentSystemUser(context);
        this.userLoginPref = new UserLoginPref(context);
    }

    public void sendVerificationCode(String number, ProgressBarCircle progressBarCircle) {
        this.progressBarCircle = progressBarCircle;
        this.number = number;
        progressBarCircle.ShowProgressBar();
        // The 60-second timeout is how long Firebase waits for SMS auto-retrieval. Callbacks
        // arrive on the main thread, which lets them update views directly.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                number,
                60,
                TimeUnit.SECONDS,
                TaskExecutors.MAIN_THREAD,
                mCallback
        );
    }

    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallback = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(s, forceResendingToken);
            verificationID = s;
            // Hiding the progress view brings back the input field so the user can type the
            // received code.
            progressBarCircle.HideProgressBar();

        }

        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
            // On instant verification there may be no SMS code, and then the credential given
            // here signs in.
            String code = phoneAuthCredential.getSmsCode();
            if (code != null) {
                verifyCode(code);
            } else {
                signINwithCredential(phoneAuthCredential);
            }
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            progressBarCircle.HideProgressBar();
            Toast.makeText(context, "Verification failed " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };

    public void verifyCode(String code) {
        try {
            // getCredential throws, for example, before any code was sent; no sign-in happens then.
            PhoneAuthCredential phoneAuthCredential = PhoneAuthProvider.getCredential(verificationID, code);
            signINwithCredential(phoneAuthCredential);
        } catch (Exception e) {
            Log.d("verifycode", "verifyCode: " + code);
            progressBarCircle.HideProgressBar();
            Toast.makeText(context, "Error :" + e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    private void signINwithCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    User_Register user_register = new User_Register("name not set yet", number + "@mail.example", number+"@mail.example"+"<PASSWORD_SUFFIX>", number, "Gender not set yet", "Location not set yet", "null");
                    current_Userpref.setUser(user_register);
                    userLoginPref.setAccount("phone");
                    // Success does not hide the progress view; the listener runs only after the
                    // profile and account type are stored.
                    listener.SocialLogin();
                } else {
                    progressBarCircle.HideProgressBar();
                    Toast.makeText(context, "Error :"+task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


}
