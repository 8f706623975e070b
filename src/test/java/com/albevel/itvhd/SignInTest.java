/*
 * Robolectric tests that walk each sign-in path of the login screen (phone code, Google, Facebook,
 * and web email with password) and the logout of each account kind. Google and Facebook logins are
 * answered by feeding a result back to the Intent the button started. The phone code is read from
 * the SMS line PhoneAuthProvider logs. Success is judged on three stored values: the account kind,
 * the user's email and an access token other than the string "null".
 */
package com.albevel.itvhd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.albevel.itvhd.UserPrefs.CurrentSystemUser;
import com.albevel.itvhd.UserPrefs.UserAccessToken;
import com.albevel.itvhd.UserPrefs.UserLoginPref;
import com.albevel.itvhd.apiserver.ApiServer;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTestBase {
    private static final String NUMBER = "9876543210";

    /**
     * Relies on the phone button opening a dialog that is the latest one ShadowDialog has seen.
     */
    private Dialog phoneDialog() {
        start();
        waitForScreen(LoginFragment.class);
        click(R.id.phoneSign_bdothers);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Types the number and presses Next, then returns the code the SMS stand-in logged once the
     * app was told it was sent.
     */
    private String sendCode(Dialog dialog, String number) {
        // Clearing the log makes get(0) below this send's SMS line and not one from an earlier
        // send in the same test.
        ShadowLog.clear();
        ((EditText) dialog.findViewById(R.id.editText_carrierNumber)).setText(number);
        dialog.findViewById(R.id.nextID).performClick();
        // Running the main looper lets the onCodeSent callback and its UI changes take place
        // before the code is typed.
        shadowOf(getMainLooper()).idle();
        String sms = ShadowLog.getLogsForTag(PhoneAuthProvider.SMS_LOG_TAG).get(0).msg;
        // The SMS line ends in the zero-padded six-digit code, so "…your verification code is
        // 042917" gives "042917".
        return sms.substring(sms.length() - 6);
    }

    private void typeCode(Dialog dialog, String code) {
        ((EditText) dialog.findViewById(R.id.editText_enterOTP)).setText(code);
        dialog.findViewById(R.id.nextID).performClick();
    }

    private void assertSignedInAs(String account, String email) {
        waitForScreen(HomeScreen_Fragment.class);
        assertEquals(account, new UserLoginPref(app).getAccount());
        assertEquals(email, new CurrentSystemUser(app).getUser().getEmail());
        // A signed-out token is stored as the string "null", not as a null reference, as the
        // signed-out checks in the other tests expect.
        assertNotEquals("null", new UserAccessToken(app).getAccessToken());
    }

    @Test
    public void phoneCodeSignsInAndTheButtonThenSignsOut() {
        Dialog dialog = phoneDialog();
        String code = sendCode(dialog, NUMBER);
        typeCode(dialog, code);
        assertSignedInAs("phone", "+91" + NUMBER + "@mail.example");
        waitFor(() -> !dialog.isShowing());
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());

        // With the API token gone but Firebase still signed in, the phone button signs out.
        new UserAccessToken(app).setAccessToken("null");
        start();
        waitForScreen(LoginFragment.class);
        click(R.id.phoneSign_bdothers);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void invalidNumberAndWrongCodeAreToasted() {
        Dialog dialog = phoneDialog();
        ((EditText) dialog.findViewById(R.id.editText_carrierNumber)).setText("12");
        dialog.findViewById(R.id.nextID).performClick();
        assertEquals("not a valid number", ShadowToast.getTextOfLatestToast());

        String code = sendCode(dialog, NUMBER);
        // Picks a code that can't match: the sent one is random, so in the rare case it is 000000
        // the test types 111111 instead.
        typeCode(dialog, code.equals("000000") ? "111111" : "000000");
        // FirebaseAuth fails the sign-in with an exception for a code that wasn't sent, and the
        // app reports it in a toast starting with "Error :".
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Error :"));
        // The dialog stays, with no verified animation, for another try.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(dialog.isShowing() && dialog.findViewById(R.id.nextID).isShown());
        assertEquals(View.GONE, dialog.findViewById(R.id.verification_animation).getVisibility());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("null", new UserAccessToken(app).getAccessToken());
    }

    /**
     * Returns the Intent the login button started for result, so a test can answer it with
     * receiveResult as the Google or Facebook screen would.
     */
    private ShadowActivity.IntentForResult startedLogin(int buttonId) {
        start();
        waitForScreen(LoginFragment.class);
        click(buttonId);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /**
     * The name and email extras GoogleSignIn reads; with the email present its task succeeds.
     */
    private static Intent googleAccount() {
        return new Intent().putExtra(GoogleSignIn.EXTRA_NAME, "Karim Uddin").putExtra(GoogleSignIn.EXTRA_EMAIL, "karim@mail.example");
    }

    @Test
    public void googleAccountSignsIn() {
        ShadowActivity.IntentForResult request = startedLogin(R.id.googleLoginproxy);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, googleAccount());
        assertSignedInAs("google", "karim@mail.example");
        assertEquals("Karim Uddin", new CurrentSystemUser(app).getUser().getName());
    }

    @Test
    public void failedRegistrationIsShownAndRetried() throws Exception {
        ShadowActivity.IntentForResult request = startedLogin(R.id.googleLoginproxy);
        // Stopping the server between the sign-in Intent and its result makes the app's
        // registration call fail as with no network.
        ApiServer.stop();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, googleAccount());
        waitForScreen(Initialize_Fragment.class);
        waitFor(() -> view(R.id.retry_btn).isShown());
        assertEquals("Reg section failed", text(R.id.init_error));
        // The typed line is shown whole before it starts again.
        TextView typed = view(R.id.init_text);
        waitFor(() -> typed.getText().toString().equals(app.getString(R.string.setting_up)));
        startServer();
        click(R.id.retry_btn);
        assertSignedInAs("google", "karim@mail.example");
        // Once its screen is closed, the line is typed no more.
        CharSequence left = typed.getText();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(left, typed.getText());
    }

    @Test
    public void googleFailureIsToasted() {
        ShadowActivity.IntentForResult request = startedLogin(R.id.googleLoginproxy);
        // A canceled result with no data has no email, so GoogleSignIn fails the task instead of
        // giving an account.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed:1"));
        assertTrue(shown() instanceof LoginFragment);
    }

    @Test
    public void facebookProfileSignsIn() {
        ShadowActivity.IntentForResult request = startedLogin(R.id.fbloginproxy);
        // LoginManager needs EXTRA_ID for a success; the email the app stores for the user is that
        // id plus "@mail.example".
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra(LoginManager.EXTRA_ID, "1002003").putExtra(LoginManager.EXTRA_NAME, "Nadia Islam"));
        assertSignedInAs("facebook", "1002003@mail.example");
    }

    @Test
    public void facebookCancelIsToasted() {
        ShadowActivity.IntentForResult request = startedLogin(R.id.fbloginproxy);
        // LoginManager calls onCancel for RESULT_CANCELED, and the app toasts "cancel".
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals("cancel", ShadowToast.getTextOfLatestToast());
    }

    /**
     * EMAIL and PASSWORD come from the test base; the password is passed in so a wrong one can be
     * tried.
     */
    private void webLogin(String password) {
        start();
        waitForScreen(LoginFragment.class);
        click(R.id.web_signIN);
        waitForScreen(WebLoginFragmnet.class);
        ((EditText) view(R.id.web_email)).setText(EMAIL);
        ((EditText) view(R.id.web_password)).setText(password);
        click(R.id.web_login_btn);
    }

    @Test
    public void webAccountSignsIn() {
        webLogin(PASSWORD);
        waitForScreen(HomeScreen_Fragment.class);
        assertNotEquals("null", new UserAccessToken(app).getAccessToken());
    }

    @Test
    public void refusedWebLoginIsToasted() {
        // ApiServer answers 401 with a null token when the password does not match the account's.
        webLogin("wrong-password");
        waitFor(() -> "Invalid credential".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("null", new UserAccessToken(app).getAccessToken());
    }

    @Test
    public void logoutOfEachAccountTypeReturnsToLogin() {
        // Each pass signs in afresh and then overwrites the stored account kind, so logout takes
        // that kind's branch once per kind.
        for (String account : List.of("google", "phone", "facebook")) {
            signedIn();
            new UserLoginPref(app).setAccount(account);
            start();
            waitForScreen(HomeScreen_Fragment.class);
            shadowOf(activity).clickMenuItem(R.id.action_logout);
            shadowOf(getMainLooper()).idle();
            waitForScreen(LoginFragment.class);
            assertEquals("null", new UserAccessToken(app).getAccessToken());
            // A logged-out user's email reads back as an empty string, not null.
            assertEquals("", new CurrentSystemUser(app).getUser().getEmail());
        }
        assertNull(Profile.getCurrentProfile());
    }
}
