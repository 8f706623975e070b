package com.google.firebase.auth;

import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Firebase's phone verification (no SMS can be sent here): each verification id gets
 * its own random 6-digit code, logged under the tag "SMS" where a phone would receive it.
 */
public class PhoneAuthProvider {
    public static final String SMS_LOG_TAG = "SMS";
    private static final PhoneAuthProvider instance = new PhoneAuthProvider();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new SecureRandom();

    public static PhoneAuthProvider getInstance() {
        return instance;
    }

    /**
     * The timeout is ignored and neither onVerificationCompleted nor onVerificationFailed is ever
     * called, whereas Firebase can complete on its own, time out or reject a bad number.
     */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Executor executor,
                                  final OnVerificationStateChangedCallbacks callbacks) {
        final String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        synchronized (codes) {
            // Codes are never removed, so they don't expire as Firebase's do.
            codes.put(verificationId, code);
        }
        Log.i(SMS_LOG_TAG, "To " + phoneNumber + ": your verification code is " + code);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                callbacks.onCodeSent(verificationId, new ForceResendingToken());
            }
        });
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    boolean isCodeSent(PhoneAuthCredential credential) {
        synchronized (codes) {
            String code = codes.get(credential.verificationId);
            return code != null && code.equals(credential.getSmsCode());
        }
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {

        public void onCodeSent(String verificationId, ForceResendingToken forceResendingToken) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential);

        public abstract void onVerificationFailed(FirebaseException e);
    }
}
