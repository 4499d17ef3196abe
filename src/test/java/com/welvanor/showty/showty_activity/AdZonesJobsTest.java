/*
 * Tests run over a list of screens, each opened with the extras its callers send. Before each
 * test, ads are switched on in preferences, MobileAds test fill is turned on, storage permissions
 * are granted and a BackendServer is started. After it, the fill is turned off and the server is
 * stopped. One test builds each screen, collects the Timer threads that appeared during setup,
 * closes the screen and waits for those threads to die. The other checks that lladzone is shown
 * and holds either a banner with children or a visible native template.
 */
package com.welvanor.showty.showty_activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JZVideoPlayer;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.welvanor.showty.JobTestSupport;
import com.welvanor.showty.showty_globals.PartyGlobals;
import com.welvanor.showty.showty_model.MediaItemInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import backend.BackendServer;
import boozz.lyrical.ly.video.status.maker.R;

/**
 * With the ads on and a fill, the screens whose code never shows their ad zone (lladzone) show
 * their ad in it, and each screen's ad timer stops when the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AdZonesJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void adsOnWithAFill() throws Exception {
        server = JobTestSupport.startBackend();
        JobTestSupport.switchAdsOn(app);
        MobileAds.setTestFill(true);
        shadowOf(app).grantPermissions(PartyGlobals.storagePermissions);
    }

    @After
    public void stopBackend() {
        // Test fill is turned off again, so later test classes start without a fill.
        MobileAds.setTestFill(false);
        server.stop();
    }

    @Test
    public void eachScreensAdTimerStopsWhenTheScreenCloses() throws Exception {
        // The template comes from TemplateScreenJobsTest and is passed as JSON in the video_object
        // extra.
        String template = new Gson().toJson(TemplateScreenJobsTest.template(1));
        List<Intent> screens = adZoneScreens();
        // PartyPlayMyVideoActivity is left out of the timer check. PartyMyVideoActivity and
        // PartyPlayVideoActivityss are checked only here.
        screens.removeIf(intent -> intent.getComponent().getClassName().equals(PartyPlayMyVideoActivity.class.getName()));
        screens.add(new Intent(app, PartyMyVideoActivity.class));
        screens.add(new Intent(app, PartyPlayVideoActivityss.class).putExtra("video_object", template));
        for (Intent intent : screens) {
            // Threads alive before setup are recorded, so only threads created by this screen
            // count as its timers.
            Set<Thread> before = Thread.getAllStackTraces().keySet();
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            // A java.util.Timer runs on a TimerThread, which is matched by class name because that
            // class is package-private.
            List<Thread> timers = Thread.getAllStackTraces().keySet().stream()
                    .filter(thread -> !before.contains(thread) && thread.getClass().getName().equals("java.util.TimerThread"))
                    .collect(Collectors.toList());
            String name = intent.getComponent().getShortClassName();
            // At least one new timer is required; a screen that starts none fails under its short
            // class name.
            assertFalse(name, timers.isEmpty());
            // with no video surface here, a player that started has no MediaPlayer for onPause to pause
            shadowOf(Looper.getMainLooper()).idle();
            JZVideoPlayer.releaseAllVideos();
            // Closing follows lifecycle order. A TimerThread ends once its Timer is cancelled, so
            // the wait passes only if closing cancelled every new timer.
            screen.pause().stop().destroy();
            // The cancel takes effect on the timer's own thread, hence waiting up to 5 s instead
            // of checking at once.
            JobTestSupport.waitUntil(name + "'s ad timer stopped", 5000, () -> timers.stream().noneMatch(Thread::isAlive));
        }
    }

    @Test
    public void eachScreensFilledAdShowsInItsAdZone() throws Exception {
        for (Intent intent : adZoneScreens()) {
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Runs the ad callbacks posted to the main looper before the views are inspected.
            shadowOf(Looper.getMainLooper()).idle();
            View zone = screen.findViewById(R.id.lladzone);
            ViewGroup banner = zone.findViewById(R.id.adZone);
            // && binds tighter than ||. The ad counts as shown when the banner has a child and is
            // visible, or when the native template is visible.
            boolean adShown = banner.getChildCount() > 0 && banner.isShown() || zone.findViewById(R.id.nativeTemplate).isShown();
            // isShown also requires every ancestor to be visible, so a hidden parent fails the
            // check.
            assertTrue(intent.getComponent().getShortClassName(), zone.isShown() && adShown);
        }
    }

    /** The screens whose code never shows their ad zone, opened as their callers open them. */
    private List<Intent> adZoneScreens() throws Exception {
        // Each call writes made.mp4 again, so both tests start from a fresh 64x64 clip in the
        // app's files folder.
        File video = new File(app.getFilesDir(), "made.mp4");
        JobTestSupport.clip(video, 64, 64);
        ArrayList<MediaItemInfo> slides = new ArrayList<>(List.of(new MediaItemInfo("made", video.getPath(), video.getPath(), 64, 64)));
        // 90x160 is a 9:16 portrait frame.
        String template = "{\"id\":7,\"title\":\"Birthday\",\"width\":90,\"height\":160,\"watermark_position\":\"RIGHT_TOP_TO_LEFT_BOTTOM\"}";
        // Wrapped in an ArrayList because List.of is immutable and the timer test removes one
        // screen and adds two.
        return new ArrayList<>(List.of(
                new Intent(app, PartyDashboardSDActivity.class),
                new Intent(app, PartyPlayMyVideoActivity.class).putExtra("FilePath", video.getPath()),
                new Intent(app, PartyVideoSliderActivity.class).putExtra("VideoObject", slides),
                new Intent(app, PartyFavouriteVideoListActivity.class),
                new Intent(app, PartySearchActivity.class).putExtra("SearchText", "Love").putExtra("SearchList", "[]"),
                new Intent(app, PartyVideoListByCatActivity.class).putExtra("CatID", 1).putExtra("CatName", "Birthday")
                        .putExtra("SortBy", "newest").putExtra("SearchList", "[]"),
                new Intent(app, PartyVideoMakingActivitys.class).putExtra("video_object", template),
                new Intent(app, PartyVideoPreviewActivity.class).putExtra("FilePath", video.getPath())
                        .putExtra("FileName", "made.mp4").putExtra("video_object", template)));
    }
}
