/*
 * Runs as a Robolectric test with native graphics. It starts ApiServer on the port taken from the
 * baseUrl string and builds MainActivity through setup. It then advances the main looper in 100 ms
 * steps until the fragment container holds a fragment with a view, or until 30 s of wall-clock
 * time pass. Finally it prints the shown fragment's simple name, or "none", renders the window's
 * decor view into a bitmap and saves it as target/screenshot.png.
 */
package com.albevel.itvhd.start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.albevel.itvhd.MainActivity;
import com.albevel.itvhd.R;
import com.albevel.itvhd.apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app here, where Robolectric is its host: the API stand-in, then MainActivity; lets
 * the main looper run until a screen is shown (30 s at most), prints the fragment shown and writes
 * target/screenshot.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // The server is started before the activity is built, so it is already listening on the
        // baseUrl port when the app first calls it.
        ApiServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.baseUrl)).getPort());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long end = System.currentTimeMillis() + 30000;
        Fragment shown = null;
        while ((shown == null || shown.getView() == null) && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            // idleFor only advances looper time; the real sleep gives work on other threads, such
            // as network replies, time to post back to the main looper.
            Thread.sleep(50);
            shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        }
        System.out.println("Screen shown: " + (shown == null ? "none" : shown.getClass().getSimpleName()));
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
