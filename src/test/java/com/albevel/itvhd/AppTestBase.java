package com.albevel.itvhd;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.itvhd.UserPrefs.UserAccessToken;
import com.albevel.itvhd.apiserver.ApiServer;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does, on the stand-ins of stubs/ and the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final String EMAIL = "viewer@mail.example";
    static final String PASSWORD = "watch-tv-2026";
    protected Context app;
    protected ApiServer server;
    protected MainActivity activity;

    @Before
    public void freshServices() throws IOException {
        app = RuntimeEnvironment.getApplication();
        System.clearProperty(FirebaseDatabase.FILE_PROPERTY);
        FirebaseAuth.getInstance().signOut();
        GoogleSignIn.getClient(app, null).signOut();
        LoginManager.getInstance().logOut();
        // A fresh API stand-in, so that no test sees the users, tokens or edits of another.
        ApiServer.stop();
        startServer();
    }

    protected void startServer() throws IOException {
        server = ApiServer.start(Uri.parse(app.getString(R.string.baseUrl)).getPort());
    }

    /**
     * A token of the data file's web account, stored as a sign-in stores it.
     */
    protected void signedIn() {
        new UserAccessToken(app).setAccessToken(server.login(EMAIL, PASSWORD));
    }

    protected MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shown() != null);
        return activity;
    }

    /**
     * Signed in and started, once home has loaded.
     */
    protected HomeScreen_Fragment home() {
        signedIn();
        start();
        waitForScreen(HomeScreen_Fragment.class);
        waitFor(() -> view(R.id.shimmer_home).getVisibility() == View.GONE);
        return (HomeScreen_Fragment) shown();
    }

    protected Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    protected void waitForScreen(Class<? extends Fragment> screen) {
        waitFor(() -> screen.isInstance(shown()) && shown().getView() != null);
    }

    /**
     * Runs the main looper, as the app's own time goes by, until the condition holds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /**
     * Taps a view the user can tap: shown and enabled.
     */
    protected void click(int id) {
        View view = view(id);
        assertTrue("not tappable", view.isShown() && view.isEnabled());
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected int count(int id) {
        RecyclerView recyclerView = view(id);
        return recyclerView.getAdapter() == null ? -1 : recyclerView.getAdapter().getItemCount();
    }

    /**
     * Clicks a view of a row of the list, once the row is laid out.
     */
    protected void clickRow(RecyclerView recyclerView, int position, int viewId) {
        waitFor(() -> recyclerView.findViewHolderForAdapterPosition(position) != null);
        View row = recyclerView.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        shadowOf(getMainLooper()).idle();
    }
}
