/*
 * Checks which screen the app opens at start: with no stored token, the login screen with the
 * bottom bar hidden; with a token, the home screen with its home item selected. It also checks
 * what becomes of a screen choice that arrives while the activity is stopped or after it is
 * destroyed.
 */
package com.albevel.itvhd;

import android.view.View;

import com.albevel.itvhd.UserPrefs.AddPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void withoutTokenShowsLoginAndStoresTheTrueAdFlag() {
        start();
        waitForScreen(LoginFragment.class);
        assertEquals(View.GONE, view(R.id.bottom_nav).getVisibility());
        // AddPref says admob true, fan false: only admob is recorded.
        assertEquals("admob", new AddPref(app).getAddPref());
    }

    @Test
    public void withTokenShowsHome() {
        signedIn();
        start();
        waitForScreen(HomeScreen_Fragment.class);
        assertEquals(View.VISIBLE, view(R.id.bottom_nav).getVisibility());
        assertTrue(view(R.id.home).isSelected());
    }

    @Test
    public void aScreenChoiceArrivingAfterStopIsShownOnReturnAndAfterDestroyIsDropped() {
        // The activity is stopped before the main looper runs, so the posted screen choice arrives
        // while it is stopped.
        ActivityController<MainActivity> stopped = Robolectric.buildActivity(MainActivity.class).create().start().resume().pause().stop();
        shadowOf(getMainLooper()).idle();
        stopped.start().resume();
        assertTrue(stopped.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof LoginFragment);

        // Destroyed before the looper runs; the test only requires that the late choice is dropped
        // without throwing.
        Robolectric.buildActivity(MainActivity.class).create().destroy();
        shadowOf(getMainLooper()).idle();
    }
}
