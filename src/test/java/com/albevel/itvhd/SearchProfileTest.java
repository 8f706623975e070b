/*
 * Opens search and profile from the activity's menu after home has loaded. Search filters the
 * seven channels by name and plays with the category's channels as suggestions. A stopped server
 * makes the search screen show its message. A profile edit round-trips through the server into
 * CurrentSystemUser, and a failed edit is toasted.
 */
package com.albevel.itvhd;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.albevel.itvhd.Model_Class.User_Register;
import com.albevel.itvhd.UserPrefs.CurrentSystemUser;
import com.albevel.itvhd.apiserver.ApiServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchProfileTest extends AppTestBase {

    private void search() {
        home();
        shadowOf(activity).clickMenuItem(R.id.search);
        waitForScreen(QueryFragment.class);
    }

    @Test
    public void searchFiltersByNameAndPlaysWithTheCategorysChannels() {
        search();
        waitFor(() -> count(R.id.query_recycler) == 7);
        assertEquals(View.GONE, view(R.id.toolbar).getVisibility());
        ((EditText) view(R.id.search_input)).setText("  FOOT");
        waitFor(() -> count(R.id.query_recycler) == 1);
        clickRow(view(R.id.query_recycler), 0, R.id.image_trend);
        waitForScreen(Content_View_Fragment.class);
        assertEquals("Football Arena", text(R.id.content_name));
        // The tapped channel first, then the other Sports channels.
        assertEquals(3, count(R.id.suggestion_recycler));
    }

    @Test
    public void aFailedLoadShowsTheMessage() {
        search();
        // With the server stopped, popping the search screen and opening it again forces a fresh
        // load, which fails.
        ApiServer.stop();
        activity.getSupportFragmentManager().popBackStackImmediate();
        shadowOf(activity).clickMenuItem(R.id.search);
        waitForScreen(QueryFragment.class);
        waitFor(() -> view(R.id.query_message).getVisibility() == View.VISIBLE);
    }

    @Test
    public void profileShowsTheUserAndAnEditComesBackFromTheApi() {
        // The user is stored before home starts so that the profile screen has one to read.
        new CurrentSystemUser(app).setUser(new User_Register("Rina Akter", EMAIL, PASSWORD, "+8801700000001", "female", "Dhaka", "null"));
        home();
        shadowOf(activity).clickMenuItem(R.id.action_profile);
        waitForScreen(UserProfileFragment.class);
        assertEquals("Rina Akter", text(R.id.profile_name));
        assertEquals("Dhaka", text(R.id.profile_location));

        click(R.id.edit_profile_btn);
        waitForScreen(ProfileEdit_Fragment.class);
        assertEquals("Rina Akter", text(R.id.input_name));
        ((EditText) view(R.id.input_name)).setText("Rina A. Khan");
        ((EditText) view(R.id.input_location)).setText("Sylhet");
        // The stored gender is shown, and kept when no other is picked.
        assertTrue(((RadioButton) view(R.id.radio_female)).isChecked());
        // Update sends the edit to the server and returns to the profile screen showing the new
        // values, which are also saved in CurrentSystemUser.
        click(R.id.updateBtn);
        waitFor(() -> shown() instanceof UserProfileFragment && shown().getView() != null);
        assertEquals("Rina A. Khan", text(R.id.profile_name));
        assertEquals("Sylhet", text(R.id.profile_location));
        assertEquals("female", text(R.id.profile_gender));
        assertEquals(EMAIL, text(R.id.profile_email));
        assertEquals("Rina A. Khan", new CurrentSystemUser(app).getUser().getName());

        // An edit that can't reach the API ends the wait and says so.
        ApiServer.stop();
        click(R.id.edit_profile_btn);
        waitForScreen(ProfileEdit_Fragment.class);
        click(R.id.updateBtn);
        // The progress container is hidden once the failed request returns, before the toast is
        // checked.
        waitFor(() -> view(R.id.progressBarContainer).getVisibility() == View.GONE);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Profile not updated"));
    }
}
