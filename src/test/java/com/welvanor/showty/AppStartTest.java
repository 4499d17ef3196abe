/*
 * Follows a launch end to end. It reads the launcher class from the package's launch intent and
 * runs that activity until it starts another one. It then builds PartyMainActivity from the
 * started intent and idles the main looper until the feed has rows and the BackendServer has
 * received a token. Each test gets a fresh BackendServer on base_url's port. NATIVE graphics mode
 * makes the decor view really draw into a Bitmap, which is written out as a PNG.
 */
package com.welvanor.showty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.welvanor.showty.showty_activity.PartyMainActivity;
import com.welvanor.showty.showty_model.CategoryModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Starts the app the way Android does: the backend stand-in, the application from the manifest, the
 * launcher activity, the splash delay, then the main screen with the home feed. It saves a
 * screenshot of the main screen and prints its path. This is also the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = JobTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void launcherRegistersTheTokenAndShowsTheFeed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class comes from the manifest's launch intent rather than a fixed name, so
        // the test always runs whichever activity is the launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        // If the splash has started nothing after 3 simulated seconds, getNextStartedActivity
        // returns null and the next line throws.
        Intent next = waitForStartedActivity(splash);
        assertEquals(PartyMainActivity.class.getName(), next.getComponent().getClassName());
        // back from the main screen leaves the app, not a blank splash
        assertTrue(splash.isFinishing());
        PartyMainActivity main = Robolectric.buildActivity(PartyMainActivity.class, next).setup().get();

        // More than one item is required, i.e. at least two rows. The token half only needs the
        // server's token list to be non-empty.
        JobTestSupport.waitUntil("feed and token", 10000, () -> main.adapterVideoList != null
                && main.adapterVideoList.getItemCount() > 1 && !server.tokens().isEmpty());
        assertFalse(server.tokens().isEmpty());
        assertTrue(main.adapterVideoList.getItemCount() > 1);
        List<String> names = new ArrayList<>();
        for (CategoryModel category : main.categoryArrayList) {
            names.add(category.getName());
        }
        // List.equals compares position by position, so the category order is checked as well as
        // the names.
        assertEquals(List.of("Birthday", "Anniversary", "Festival", "Love"), names);

        // Three seconds for the thumbnails to arrive before the screenshot.
        long end = System.currentTimeMillis() + 3000;
        // The condition turns true only once the wall clock passes end, so the looper keeps being
        // idled in 20 ms steps for those 3 s. The 4000 ms timeout leaves one second of slack.
        JobTestSupport.waitUntil("thumbnails", 4000, () -> System.currentTimeMillis() > end);
        System.out.println("Screenshot of the main screen: " + screenshot(main, new File("target/screenshots/main.png")));
    }

    private static Intent waitForStartedActivity(Activity activity) {
        // Advances the simulated clock by 3 s and runs everything that falls due in that time, the
        // splash delay included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String screenshot(Activity activity, File file) throws Exception {
        View view = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; createBitmap throws if either side is
        // 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The folder is created on demand. The quality of 100 does not matter, because PNG is
        // lossless.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
