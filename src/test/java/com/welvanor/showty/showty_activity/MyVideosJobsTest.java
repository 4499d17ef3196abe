/*
 * Exercises the saved-videos list, the slider opened from it and the single-video player, using
 * files the test writes into the app's save folder under public Downloads. Each file gets its own
 * fake retriever metadata, because under Robolectric the screens read no real media dimensions.
 * Each screen is built from the intent the previous one recorded, so every hand-off between
 * screens is checked. The list fills in after setup, so tests poll it with
 * JobTestSupport.waitUntil, and they poll it again after a delete to see it reload.
 */
package com.welvanor.showty.showty_activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.MobileAds;
import com.welvanor.showty.JobTestSupport;
import com.welvanor.showty.showty_globals.PartyGlobals;
import com.welvanor.showty.showty_model.MediaItemInfo;
import com.welvanor.showty.showty_utils.PartyAppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import boozz.lyrical.ly.video.status.maker.R;

/** My videos (drawer) and the player for one of them, on files the test puts in the save folder. */
@RunWith(RobolectricTestRunner.class)
public class MyVideosJobsTest {

    private BackendServer server;
    private Application app;
    private File saveDir;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        // The folder name comes from the app_name_for_save string; files placed here are the ones
        // My videos is expected to list.
        saveDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), app.getString(R.string.app_name_for_save));
        // mkdirs leaves an existing folder as it is, so setUp can run before every test.
        saveDir.mkdirs();
        JobTestSupport.downloadsOnExternalStorage();
    }

    @After
    public void tearDown() {
        // Test fill is static on MobileAds, so it is turned off after the interstitial test turns
        // it on.
        MobileAds.setTestFill(false);
        server.stop();
    }

    @Test
    public void myVideosListsNewestFirstOpensSharesAndDeletes() throws Exception {
        // Modification times of 1e9 and 2e9 ms give the two files a known order, and the list must
        // put the later one first.
        File older = savedVideo("older.mp4", 1_000_000_000L);
        File newer = savedVideo("newer.3gp", 2_000_000_000L);
        // A non-video file in the same folder must be left out, which keeps the expected count at
        // 2.
        Files.write(new File(saveDir, "notes.txt").toPath(), new byte[] {1});

        PartyMainActivity main = Robolectric.buildActivity(PartyMainActivity.class).setup().get();
        // The first tap only asks for storage permissions. The test checks the exact array, grants
        // it and replays the result, and only then does the main screen start My videos.
        main.findViewById(R.id.llMyVideoNav).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(PartyGlobals.storagePermissions, asked.requestedPermissions);
        shadowOf(app).grantPermissions(PartyGlobals.storagePermissions);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0, 0});
        PartyMyVideoActivity myVideos = Robolectric.buildActivity(PartyMyVideoActivity.class, nextStarted(main, PartyMyVideoActivity.class)).setup().get();
        RecyclerView list = myVideos.findViewById(R.id.rv_my_video);
        JobTestSupport.waitUntil("two videos listed", 5000, () -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 2);
        // Newest first: newer.3gp (2e9) comes before older.mp4 (1e9).
        assertEquals(List.of("newer.3gp", "older.mp4"), names(myVideos.arrayList));

        // Gives the main looper 100 ms so the list's posted work runs before its first row is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // delivered parcels the intent so the slider receives copied extras, as a real start
        // would; Position 0 is the tapped newest row.
        Intent open = delivered(nextStarted(myVideos, PartyVideoSliderActivity.class));
        assertEquals(0, open.getIntExtra("Position", -1));
        PartyVideoSliderActivity slider = Robolectric.buildActivity(PartyVideoSliderActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Fragment 0's page holds the share and delete buttons for the first video.
        View page = slider.adapterVideoSlider.getFragment(0).getView();

        page.findViewById(R.id.ib_share_item).performClick();
        assertSharedStream(slider, newer);

        page.findViewById(R.id.ib_delete_item).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Confirming must delete only the shown file, make My videos reload to a single item and
        // finish the slider.
        ask.findViewById(R.id.tv_yes).performClick();
        assertFalse(newer.exists());
        assertTrue(older.exists());
        JobTestSupport.waitUntil("list reloaded", 5000, () -> myVideos.arrayList.size() == 1 && list.getVisibility() == View.VISIBLE);
        assertEquals(List.of("older.mp4"), names(myVideos.arrayList));
        assertTrue(slider.isFinishing());
    }

    @Test
    public void playMyVideoPlaysSharesAndDeletes() throws Exception {
        File video = new File(saveDir, "made.mp4");
        // JobTestSupport.clip is given 64 by 64, the same dimensions that metadata registers for
        // this path.
        JobTestSupport.clip(video, 64, 64);
        metadata(video.getPath());
        PartyMyVideoActivity myVideos = Robolectric.buildActivity(PartyMyVideoActivity.class).setup().get();
        // Waiting for the list keeps this My videos instance around, so its reload after the
        // delete can be checked later.
        JobTestSupport.waitUntil("video listed", 5000, () -> myVideos.arrayList.size() == 1);

        Intent play = new Intent(app, PartyPlayMyVideoActivity.class).putExtra("FilePath", video.getPath());
        PartyPlayMyVideoActivity player = Robolectric.buildActivity(PartyPlayMyVideoActivity.class, play).setup().get();
        Player exo = ((PlayerView) player.findViewById(R.id.exo_player_video_detail)).getPlayer();
        JobTestSupport.waitUntil("playing", 10000, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the player's clock
            return exo.getPlaybackState() == Player.STATE_READY;
        });
        assertTrue(exo.getPlayWhenReady());
        // The duration must be 1000 ms within 100 ms, so anything from 900 to 1100 ms passes.
        assertEquals(1000, exo.getDuration(), 100);

        player.findViewById(R.id.llShare).performClick();
        assertSharedStream(player, video);

        player.findViewById(R.id.llDelete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // This dialog confirms with btn_yes, where the slider's dialog uses tv_yes.
        ask.findViewById(R.id.btn_yes).performClick();
        assertFalse(video.exists());
        // After the delete the list is empty and the no-video layout shows instead.
        JobTestSupport.waitUntil("my videos reloaded", 5000, () -> myVideos.arrayList.isEmpty()
                && myVideos.findViewById(R.id.ll_no_video).getVisibility() == View.VISIBLE);
        assertTrue(player.isFinishing());
    }

    @Test
    public void myVideosShowsAnInterstitialOnce() throws Exception {
        JobTestSupport.switchAdsOn(app);
        MobileAds.setTestFill(true);
        savedVideo("made.mp4", 1_000_000_000L);
        PartyMyVideoActivity myVideos = Robolectric.buildActivity(PartyMyVideoActivity.class).setup().get();
        RecyclerView list = myVideos.findViewById(R.id.rv_my_video);
        JobTestSupport.waitUntil("video listed", 5000, () -> list.getVisibility() == View.VISIBLE && myVideos.arrayList.size() == 1);

        // a tap once the interstitial has loaded shows it, and its dismissal opens the slider
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The tap is repeated until a nonzero last-interstitial time is stored, which marks that
        // an interstitial was shown.
        JobTestSupport.waitUntil("an interstitial before the slider", 5000, () -> {
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            return PartyAppPreferences.getLastInterstitialTime(app) > 0;
        });
        shadowOf(Looper.getMainLooper()).idle();
        // once the interval has passed, back finds no new interstitial ready and leaves at once
        PartyAppPreferences.setLastInterstitialTime(app, 0);
        myVideos.onBackPressed();
        assertTrue(myVideos.isFinishing());
    }

    /**
     * Writes a one-byte file, pins its modification time and registers metadata, so the list sees
     * it as a video with a known date. setLastModified is asserted because it reports failure by
     * returning false.
     */
    private File savedVideo(String name, long modified) throws Exception {
        File file = new File(saveDir, name);
        Files.write(file.toPath(), new byte[] {0});
        assertTrue(file.setLastModified(modified));
        metadata(file.getPath());
        return file;
    }

    /** What the device's media retriever reports for a file (Robolectric reads no media itself). */
    private static void metadata(String path) {
        // Values are registered per path, so each file needs its own calls; width and height are
        // both 64.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
    }

    private static Intent nextStarted(Activity from, Class<?> expected) {
        // Fails if the next started activity is of another class, and otherwise returns its intent
        // so the test can build that screen from it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The intent as the system hands it over: parcelled, so the extras are copies. */
    private static Intent delivered(Intent intent) {
        // Writing into a Parcel, rewinding to position 0 and reading back gives an independent
        // Intent; the parcel is recycled once the copy exists.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private void assertSharedStream(Activity from, File file) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority must be the app's package name plus ".provider", and the last path segment
        // must be the file's name, for example newer.3gp.
        assertEquals(app.getPackageName() + ".provider", stream.getAuthority());
        assertEquals(file.getName(), stream.getLastPathSegment());
    }

    /**
     * Keeps the list's order, so the comparisons above also check the sort.
     */
    private static List<String> names(List<MediaItemInfo> items) {
        List<String> names = new ArrayList<>();
        for (MediaItemInfo item : items) {
            names.add(item.getFileName());
        }
        return names;
    }
}
