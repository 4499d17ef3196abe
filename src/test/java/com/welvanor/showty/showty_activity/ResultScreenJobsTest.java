/*
 * Opens the result screen with the extras an export supplies and checks playback, each share
 * route, the feed crop, watermark removal, its notification and leaving the screen. The extras are
 * a rendered 90x160 clip, a JSON video object, file names for the feed copy and the clean copy,
 * and a copy-only command that produces the clean copy. openResult keeps the screen's controller
 * in a field, so tests can drive its lifecycle later. sharedIntent is the common check for every
 * share: a chooser at request 100, an ACTION_SEND aimed at a given package, and a content URI
 * whose name and size match the expected file. Removals are counted from broadcasts the
 * application recorded, so the count grows across all screens opened in one test.
 */
package com.welvanor.showty.showty_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.MobileAds;
import com.welvanor.showty.JobTestSupport;
import com.welvanor.showty.showty_globals.PartyGlobals;
import com.welvanor.showty.showty_utils.PartyPromptDialog;

import boozz.lyrical.ly.video.status.maker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The result screen's jobs (J17), opened with the extras the editor's export writes. */
@RunWith(RobolectricTestRunner.class)
public class ResultScreenJobsTest {

    /**
     * Shared by every test, and openResult grants the storage permissions on it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the latest screen's controller so tests can pause, stop and destroy it.
     */
    private ActivityController<PartyVideoPreviewActivity> controller;

    @Before
    public void deviceStorage() throws Exception {
        JobTestSupport.downloadsOnExternalStorage();
    }

    @After
    public void noAdFill() {
        // The static test fill is turned off so the ad cases cannot carry into other tests.
        MobileAds.setTestFill(false);
    }

    /** A portrait export as PartyVideoMakingActivitys.handlePendingAction opens the screen (watermark on). */
    private PartyVideoPreviewActivity openResult() throws Exception {
        // The render goes under the app's files folder, in a subfolder named by app_name_for_save.
        File render = new File(app.getFilesDir(), app.getString(R.string.app_name_for_save) + "/Clip_1.mp4");
        JobTestSupport.clip(render, 90, 160);
        shadowOf(app).grantPermissions(PartyGlobals.storagePermissions);
        Intent intent = new Intent(app, PartyVideoPreviewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("FilePath", render.getAbsolutePath());
        intent.putExtra("video_object", "{\"id\":7,\"title\":\"Birthday\",\"width\":90,\"height\":160}");
        intent.putExtra("FileName", "Clip_Insta1.mp4");
        File clean = new File(render.getParentFile(), "Clip_11.mp4");
        // The clean copy is deleted first, so a file found there later can only come from the
        // removal.
        clean.delete();
        intent.putExtra("FileNameWaterMark", clean.getAbsolutePath());
        intent.putExtra("duration", 1000);
        // -y overwrites and -c copy copies the streams unchanged from the render to the clean
        // path, so removal produces a valid file without re-encoding.
        intent.putExtra("commnadwatermark", new ArrayList<>(List.of("-y", "-i", render.getAbsolutePath(), "-c", "copy", clean.getAbsolutePath())));
        controller = Robolectric.buildActivity(PartyVideoPreviewActivity.class, intent);
        return controller.setup().get();
    }

    /** The chooser the screen started (request 100) and the file its ACTION_SEND stream reads. */
    private static Intent sharedIntent(ShadowActivity shadow, File expected, String pkg) throws Exception {
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        Intent send = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // A null pkg means the chooser's send intent must target no particular package.
        assertEquals(pkg, send.getPackage());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // A query with a null projection returns the provider's display-name and size columns, and
        // both must match the expected file.
        try (Cursor file = RuntimeEnvironment.getApplication().getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(expected.getName(), file.getString(file.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(expected.length(), file.getLong(file.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
        return send;
    }

    @Test
    public void theRenderedVideoPlaysAndTheViewPausesIt() throws Exception {
        PartyVideoPreviewActivity activity = openResult();
        Player player = ((com.google.android.exoplayer2.ui.PlayerView) activity.findViewById(R.id.exo_player_video_detail)).getPlayer();
        JobTestSupport.waitUntil("the render loaded and playing", 20000,
                () -> player.getPlaybackState() >= Player.STATE_READY && player.getDuration() > 500);
        assertTrue(player.getPlayWhenReady());
        // A tap on the main view must clear playWhenReady, which pauses the video.
        activity.findViewById(R.id.view_main).performClick();
        assertFalse(player.getPlayWhenReady());
    }

    @Test
    public void whatsappFacebookAndOtherShareTheVideoThroughTheChooser() throws Exception {
        PartyVideoPreviewActivity activity = openResult();
        ShadowActivity shadow = shadowOf(activity);
        File render = new File(activity.getIntent().getStringExtra("FilePath"));
        activity.findViewById(R.id.iv_share_whatsapp).performClick();
        sharedIntent(shadow, render, "com.whatsapp");
        activity.findViewById(R.id.iv_share_facebook).performClick();
        sharedIntent(shadow, render, "com.facebook.katana");
        activity.findViewById(R.id.iv_share_more).performClick();
        assertEquals("video/*", sharedIntent(shadow, render, null).getType());
    }

    @Test
    public void instagramPortraitGoesThroughTheCropScreenToFeedOrStory() throws Exception {
        PartyVideoPreviewActivity activity = openResult();
        ShadowActivity shadow = shadowOf(activity);
        File render = new File(activity.getIntent().getStringExtra("FilePath"));
        File feed = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                app.getString(R.string.app_name_for_save) + "/Clip_Insta1.mp4");

        activity.findViewById(R.id.iv_share_instagram).performClick();
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(PartyInstaCropVideoActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(render.getAbsolutePath(), crop.getStringExtra("FilePath"));
        assertEquals("Clip_Insta1.mp4", crop.getStringExtra("FileName"));
        // The video object passes through unchanged, so its height of 160 is still present.
        assertTrue(crop.getStringExtra("video_object").contains("\"height\":160"));
        PartyInstaCropVideoActivity cropScreen = Robolectric.buildActivity(PartyInstaCropVideoActivity.class, crop).setup().get();
        cropScreen.findViewById(R.id.tvOk).performClick();
        // Cropping may take up to 60 s, and the crop screen finishes once the feed file has been
        // written.
        JobTestSupport.waitUntil("feed file cropped", 60000, cropScreen::isFinishing);
        // The result screen shares to the feed 500 ms after the broadcast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        sharedIntent(shadow, feed, "com.instagram.android");
        // Needs ffprobe on the test machine's path. It prints the first video stream's width and
        // height, and the expected 90,90 is a square matching the portrait's 90-pixel width.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height",
                "-of", "csv=p=0", feed.getAbsolutePath()).redirectErrorStream(true).start();
        assertEquals("90,90", new String(probe.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim());

        // Without the feed file the crop screen opens again; the story choice shares the render itself.
        assertTrue(feed.delete());
        activity.findViewById(R.id.iv_share_instagram).performClick();
        crop = shadow.getNextStartedActivityForResult().intent;
        // Skip is the story choice; idling then delivers its outcome so the result screen shares
        // before the intent is read.
        Robolectric.buildActivity(PartyInstaCropVideoActivity.class, crop).setup().get().findViewById(R.id.tvSkip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sharedIntent(shadow, render, "com.instagram.android");
    }

    /** Taps "Click Here To Save Without Watermark", then yes: before the rewarded ad's answer came, or after it. */
    private static void askToRemoveTheWatermark(PartyVideoPreviewActivity activity, boolean waitForTheAd) {
        View entry = activity.findViewById(R.id.tv_remove_watermark);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // With waitForTheAd, the looper runs first so the rewarded ad's load answer arrives before
        // Yes; without it, Yes is tapped while that load is still pending.
        if (waitForTheAd) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Yes is the dialog's ground, around and under its card
        ((View) ask.findViewById(R.id.layout_main).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts every recorded broadcast with the removal action, across all screens opened in the
     * test.
     */
    private long removals() {
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(sent -> "com.welvanor.showty.activity.BR_REMOVE_WATERMARK".equals(sent.getAction())).count();
    }

    @Test
    public void theWatermarkIsRemovedAfterTheRewardedAdOrWithoutAnAd() throws Exception {
        String[] cases = {"yes after the ad loaded", "yes before the ad loaded", "no ad to show"};
        for (int i = 0; i < cases.length; i++) {
            // Fill is on for the first two cases and off for the third, and only case 0 idles
            // before Yes.
            MobileAds.setTestFill(i < 2);
            PartyVideoPreviewActivity activity = openResult();
            askToRemoveTheWatermark(activity, i == 0);
            // Broadcasts accumulate over the loop, so case i expects i+1 in total: 1, then 2, then
            // 3.
            int removed = i + 1;
            JobTestSupport.waitUntil(cases[i], 30000, () -> removals() == removed);
            File clean = new File(activity.getIntent().getStringExtra("FileNameWaterMark"));
            assertTrue(clean.isFile());
            // Once the watermark is removed, the entry that offered removal is hidden.
            assertEquals(View.GONE, activity.findViewById(R.id.tv_remove_watermark).getVisibility());
        }
    }

    @Test
    public void theRemovalsNotificationReopensTheScreenWithTheVideo() throws Exception {
        PartyVideoPreviewActivity activity = openResult();
        File render = new File(activity.getIntent().getStringExtra("FilePath"));
        askToRemoveTheWatermark(activity, true);
        // The screen is paused before the test polls for notification id 7, the removal's progress
        // notification.
        controller.pause();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        JobTestSupport.waitUntil("the progress notification", 20000, () -> shadowOf(notifications).getNotification(7) != null);
        Notification progress = shadowOf(notifications).getNotification(7);
        // The notification's content PendingIntent saved the intent that reopens the screen, and
        // building a screen from it shows that it still carries the render.
        Intent tapped = shadowOf(progress.contentIntent).getSavedIntent();

        PartyVideoPreviewActivity reopened = Robolectric.buildActivity(PartyVideoPreviewActivity.class, tapped).setup().get();
        reopened.findViewById(R.id.iv_share_more).performClick();
        sharedIntent(shadowOf(reopened), render, null);
        // The removal started from the first screen still completes, with exactly one broadcast.
        JobTestSupport.waitUntil("the removal", 30000, () -> removals() == 1);
    }

    @Test
    public void leavingReleasesThePlayer() throws Exception {
        PartyVideoPreviewActivity activity = openResult();
        SimpleExoPlayer player = (SimpleExoPlayer) ((PlayerView) activity.findViewById(R.id.exo_player_video_detail)).getPlayer();
        // The playback looper's thread is alive while the player exists, and destroying the screen
        // must end it within 5 s.
        Thread playback = player.getPlaybackLooper().getThread();
        assertTrue(playback.isAlive());

        controller.pause().stop().destroy();
        JobTestSupport.waitUntil("the player released", 5000, () -> !playback.isAlive());
    }

    @Test
    public void leavingShowsThePromptOnlyOnce() throws Exception {
        PartyVideoPreviewActivity activity = openResult();
        activity.findViewById(R.id.ib_back).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof PartyPromptDialog);
        assertTrue(prompt.isShowing());
        assertFalse(activity.isFinishing());
        // Cancelling keeps the screen open. The next back press must finish it without a second
        // prompt and without starting another activity.
        prompt.cancel();

        activity.findViewById(R.id.ib_back).performClick();
        assertSame(prompt, ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
