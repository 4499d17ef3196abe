/*
 * Static helpers the Robolectric job tests share. Most of them revolve around the main looper,
 * which runs only when a test idles it. The helpers therefore idle it after sleeping or
 * dispatching, so that posted work happens before the test checks results. The rest prepare the
 * app's surroundings: the BackendServer on base_url's port, preferences, external storage, ffmpeg
 * clips and an exit trap.
 */
package com.welvanor.showty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import boozz.lyrical.ly.video.status.maker.R;

/** What the job tests share: the backend stand-in on the app's base_url, and waiting on the main looper. */
public final class JobTestSupport {

    private JobTestSupport() {
    }

    public static BackendServer startBackend() throws Exception {
        // Only the port is taken, e.g. a base_url ending in ":8080/" gives 8080. Uri.getPort
        // returns -1 when no port is written.
        return BackendServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
    }

    /** Switches the ads on as the app's settings hold them (nothing in the app writes them). */
    public static void switchAdsOn(Context context) {
        // commit writes synchronously, so the values are stored before the next screen reads them.
        context.getSharedPreferences("showty_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("ads_enabled", true).putBoolean("app_open_ad_enabled", true).commit();
    }

    /** Lets the screen's ad timer (a thread of its own, ticking every 500 ms) load the interstitial that is due. */
    public static void preloadDueInterstitial() throws InterruptedException {
        // One real second covers two 500 ms ticks of that thread; the idle then runs whatever
        // those ticks posted to the main looper.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (network, player and ffmpeg answers come from
     * other threads); the device clock moves on as the real one does meanwhile.
     */
    public static void waitUntil(String what, long timeoutMillis, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        // Each pass sleeps 20 ms of real time for the other threads, then moves the device clock
        // on by the same 20 ms and runs what is due. For example, a 10000 ms timeout allows about
        // 500 passes.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The condition is checked once more after the loop, so a condition that turns true right
        // at the timeout still passes.
        assertTrue(what, condition.getAsBoolean());
    }

    /**
     * Downloads under the external storage root, as on a device (FileProvider's external-path). FileProvider
     * keeps the roots it first saw (another test's folders) in a static cache, which is emptied.
     */
    public static void downloadsOnExternalStorage() throws ReflectiveOperationException {
        // The external storage root becomes the parent folder of the public Downloads folder.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // sCache is a private static field of FileProvider, hence the reflection; once it is
        // cleared, the next lookup builds its roots again.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Taps the middle of the view through its window, as a finger does: whatever is drawn on top there gets it. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates, e.g. a 100x40 view at (10, 200) is tapped at (60,
        // 220).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up carry the same time and position, and the looper does not run between them,
        // so the gesture is a tap with no movement or long press.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // View posts its click handling instead of calling it directly, so this idle is what
        // actually runs the click listener.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Makes a one-second test clip of the size with the machine's ffmpeg. */
    public static void clip(File video, int width, int height) throws Exception {
        video.getParentFile().mkdirs();
        // lavfi's testsrc draws a moving test pattern at 10 frames per second. -t 1 keeps one
        // second, i.e. 10 frames, and -y overwrites an existing file.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=size=" + width + "x" + height + ":rate=10",
                "-t", "1", "-pix_fmt", "yuv420p", video.getAbsolutePath()).redirectErrorStream(true).start();
        // Output is drained before waitFor, so a full pipe cannot stall ffmpeg. The same output is
        // the failure message if the exit code is not 0.
        String output = new String(ffmpeg.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(output, 0, ffmpeg.waitFor());
    }

    /** Runs the action, which must end the process with System.exit(0); the test's JVM stays up. */
    public static void assertExits(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        // The temporary manager allows every permission except exit, which it turns into a
        // SecurityException that carries the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            // fail throws AssertionError, which the SecurityException catch does not take, so an
            // action that returns normally fails the test.
            fail("the app did not exit");
        } catch (SecurityException exited) {
            assertEquals("exit 0", exited.getMessage());
        } finally {
            // The previous manager is restored on every path.
            System.setSecurityManager(previous);
        }
    }
}
