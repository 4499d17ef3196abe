/*
 * Exercises the template detail screen under Robolectric, using templates fetched from the backend
 * started before each test. It covers preview playback, saving and sharing into Downloads,
 * unpacking a template and opening the editor, premium templates gated by a rewarded ad, and the
 * favourite heart. Every test fetches its template through the app's own Retrofit client and opens
 * the screen with that template serialised to JSON in the video_object extra. Steps that depend on
 * downloads, timers or ads are driven by polling while the main looper advances. Outcomes are read
 * from started intents, dialogs, toasts, drawables and files.
 */
package com.welvanor.showty.showty_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.welvanor.showty.JobTestSupport;
import com.welvanor.showty.showty_model.PartyModelVideoList;
import com.welvanor.showty.showty_utils.MediaCache;
import com.welvanor.showty.showty_utils.PartyAppPreferences;
import com.welvanor.showty.showtyretrofit.ShowtyRetrofitClient;
import com.welvanor.showty.showtyretrofit.ShowtyRetrofitInterfaces;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import backend.BackendServer;
import boozz.lyrical.ly.video.status.maker.R;

/** The jobs of the template screen, opened as the lists open it, on the backend stand-in's templates. */
@RunWith(RobolectricTestRunner.class)
public class TemplateScreenJobsTest {

    /**
     * Both storage permissions are granted together and also echoed back in the permission result.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private BackendServer server;
    private Application app;

    @Before
    public void startBackend() throws Exception {
        // A new backend is started for each test; stopBackend stops it and switches ad test fill
        // off again.
        server = JobTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        server.stop();
        MobileAds.setTestFill(false);
    }

    @Test
    public void previewStreamsThroughTheCacheOrPlaysTheUnpackedTemplate() throws Exception {
        // Template 1 unpacks to birthday_balloons, as the paths below show.
        PartyModelVideoList item = template(1);
        Player player = ((PlayerView) open(item).findViewById(R.id.exo_player_video_detail)).getPlayer();
        // With no unpacked copy, the player is given the template's webm URL, and it has been
        // prepared, so it is not idle.
        assertEquals(Uri.parse(item.getVideoUrlWebm()), player.getCurrentMediaItem().playbackProperties.uri);
        assertNotEquals(Player.STATE_IDLE, player.getPlaybackState());
        // The stream URL showing up among the media cache keys proves that playback reads through
        // that cache.
        JobTestSupport.waitUntil("preview read through the media cache", 10000,
                () -> MediaCache.getCache(app).getKeys().contains(item.getVideoUrlWebm()));

        // An empty output.mp4 at the unpacked path is enough for the screen to play it instead of
        // the URL.
        File local = new File(app.getFilesDir(), "templates/birthday_balloons/output.mp4");
        local.getParentFile().mkdirs();
        local.createNewFile();
        player = ((PlayerView) open(item).findViewById(R.id.exo_player_video_detail)).getPlayer();
        assertEquals(Uri.parse(local.getAbsolutePath()), player.getCurrentMediaItem().playbackProperties.uri);

        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // Clearing the active network makes the screen open offline and show the Try again card.
        shadowOf(network).setActiveNetworkInfo(null);
        PartyPlayVideoActivityss offline = open(item);
        View tryAgain = offline.findViewById(R.id.cv_try_again);
        assertTrue(tryAgain.isShown());
        // back online, a tap on "Try again" where the user sees it reloads the screen
        shadowOf(network).setActiveNetworkInfo(online);
        JobTestSupport.tap(tryAgain);
        // A reload starts the same screen again with the same template, checked by its id of 1.
        Intent reload = shadowOf(offline).getNextStartedActivity();
        assertNotNull("the tap did not reach Try again", reload);
        assertEquals(PartyPlayVideoActivityss.class.getName(), reload.getComponent().getClassName());
        assertEquals(1, new Gson().fromJson(reload.getStringExtra("video_object"), PartyModelVideoList.class).getVideoId());
    }

    @Test
    public void saveDownloadsIntoDownloadsOnceAfterThePermission() throws Exception {
        // Template 3 is saved as birthday_wishes.mp4 in the VideoStatusMaker folder under
        // Downloads.
        PartyModelVideoList item = template(3);
        PartyPlayVideoActivityss screen = open(item);
        screen.findViewById(R.id.llSave).performClick();
        // With no permission yet, the tap first asks for permission to write to storage.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(STORAGE);
        // Request code 1234 and two results of 0, which is PERMISSION_GRANTED, replay the answer
        // the system would give.
        screen.onRequestPermissionsResult(1234, STORAGE, new int[]{0, 0});

        // A progress dialog shows during the download and is dismissed once the file is written.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "VideoStatusMaker/birthday_wishes.mp4");
        JobTestSupport.waitUntil("video saved", 20000, () -> !dialog.isShowing());
        assertTrue(saved.length() > 0);
        // The save icon switches to ic_saved, and a second tap shows a toast instead of
        // downloading again.
        assertEquals(R.drawable.ic_saved, shadowOf(((ImageView) screen.findViewById(R.id.llSave)).getDrawable()).getCreatedFromResId());

        screen.findViewById(R.id.llSave).performClick();
        assertEquals("Already downloaded!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareDownloadsThenOffersTheFileToOtherApps() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        JobTestSupport.downloadsOnExternalStorage();
        PartyPlayVideoActivityss screen = open(template(4));
        screen.findViewById(R.id.llShare).performClick();
        // Sharing downloads the file first, so the chooser appears after the file is in Downloads;
        // up to 20 seconds are allowed.
        JobTestSupport.waitUntil("share chooser", 20000, () -> shadowOf(screen).peekNextStartedActivityForResult() != null);

        // The chooser is started for a result, with request code 100.
        assertEquals(100, shadowOf(screen).peekNextStartedActivityForResult().requestCode);
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared through the app's provider, with the file name as the last path
        // segment.
        assertEquals(app.getPackageName() + ".provider", uri.getAuthority());
        assertEquals("anniversary_hearts.mp4", uri.getLastPathSegment());
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "VideoStatusMaker/anniversary_hearts.mp4").length() > 0);
    }

    @Test
    public void createUnpacksTheFreeTemplateAndOpensTheEditor() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        PartyModelVideoList item = template(1);
        PartyPlayVideoActivityss screen = open(item);
        screen.findViewById(R.id.llCreate).performClick();
        // Create unpacks the template before the editor starts. The zip is gone afterwards,
        // leaving output.mp4 and python.json.
        Intent editor = waitForEditor(screen);

        assertEquals(PartyVideoMakingActivitys.class.getName(), editor.getComponent().getClassName());
        assertEquals(1, new Gson().fromJson(editor.getStringExtra("video_object"), PartyModelVideoList.class).getVideoId());
        File templates = new File(app.getFilesDir(), "templates");
        assertTrue(new File(templates, "birthday_balloons/output.mp4").length() > 0);
        assertTrue(new File(templates, "birthday_balloons/python.json").exists());
        assertFalse(new File(templates, "birthday_balloons.zip").exists());

        // With ads, the due interstitial that the ad timer preloaded is shown once; the next due
        // create goes on without it.
        JobTestSupport.switchAdsOn(app);
        MobileAds.setTestFill(true);
        PartyPlayVideoActivityss withAds = open(item);
        JobTestSupport.preloadDueInterstitial();
        withAds.findViewById(R.id.llCreate).performClick();
        waitForEditor(withAds);
        assertTrue(PartyAppPreferences.getLastInterstitialTime(app) > 0);
        // Moving the last show 21000 ms into the past makes the next create due for an
        // interstitial again.
        PartyAppPreferences.setLastInterstitialTime(app, System.currentTimeMillis() - 21000);
        withAds.findViewById(R.id.llCreate).performClick();
        waitForEditor(withAds);
    }

    @Test
    public void premiumTemplateStaysLockedWithoutAnAdAndOpensAfterTheReward() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        // With ads off (the default) a premium template opens the editor at once
        PartyPlayVideoActivityss adFree = open(template(5));
        adFree.findViewById(R.id.llCreate).performClick();
        assertEquals(5, new Gson().fromJson(waitForEditor(adFree).getStringExtra("video_object"), PartyModelVideoList.class).getVideoId());

        JobTestSupport.switchAdsOn(app);
        // Template 2 is premium and unpacks to birthday_confetti; with ads on, create shows the
        // premium dialog instead of opening the editor.
        PartyPlayVideoActivityss screen = open(template(2));
        screen.findViewById(R.id.llCreate).performClick();
        Dialog premium = ShadowDialog.getLatestDialog();
        // With fill off, tapping cv_yes loads no rewarded ad.
        premium.findViewById(R.id.cv_yes).performClick();
        // Ten seconds of main-looper time let every timer and ad callback run, so nothing is still
        // pending when the checks below run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(screen.premiumUnlocked);
        assertNull(shadowOf(screen).peekNextStartedActivity());
        // Neither the editor nor the download has started, as the missing zip shows.
        assertFalse(new File(app.getFilesDir(), "templates/birthday_confetti.zip").exists());
        // Closing the dialog lets the next tap open a new one.
        premium.findViewById(R.id.iv_close).performClick();

        // With fill on, the reward arrives, premiumUnlocked is set and the template unpacks before
        // the editor starts.
        MobileAds.setTestFill(true);
        screen.findViewById(R.id.llCreate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cv_yes).performClick();
        Intent editor = waitForEditor(screen);
        assertTrue(screen.premiumUnlocked);
        assertEquals(2, new Gson().fromJson(editor.getStringExtra("video_object"), PartyModelVideoList.class).getVideoId());
        assertTrue(new File(app.getFilesDir(), "templates/birthday_confetti/output.mp4").exists());
    }

    @Test
    public void heartAddsAndRemovesTheFavourite() throws Exception {
        PartyPlayVideoActivityss screen = open(template(5));
        ImageView heart = screen.findViewById(R.id.iv_dp_like);
        heart.performClick();
        // Favourites are stored as a list of ids: one tap adds 5, the next removes it, and the
        // drawable follows the state each time.
        assertEquals(List.of(5), PartyAppPreferences.getFavouriteIds(app));
        assertEquals(R.drawable.ic_favorite_red, shadowOf(heart.getDrawable()).getCreatedFromResId());
        heart.performClick();
        assertEquals(List.of(), PartyAppPreferences.getFavouriteIds(app));
        assertEquals(R.drawable.ic_favorite_border_red, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    /**
     * Package-private so other tests in the package can use it. It calls the endpoint
     * synchronously with one id and returns the first video in the response. A failed request
     * gives a null body and so an exception here, which fails the test.
     */
    static PartyModelVideoList template(int id) throws Exception {
        return ShowtyRetrofitClient.getClient(RuntimeEnvironment.getApplication()).create(ShowtyRetrofitInterfaces.class)
                .getVideosByIds(String.valueOf(id)).execute().body().getData().getVideos().get(0);
    }

    /** Opens the screen with the extra the template lists write. */
    private PartyPlayVideoActivityss open(PartyModelVideoList item) {
        // The template travels as JSON under video_object.
        Intent intent = new Intent(app, PartyPlayVideoActivityss.class).putExtra("video_object", new Gson().toJson(item));
        return Robolectric.buildActivity(PartyPlayVideoActivityss.class, intent).setup().get();
    }

    /** Runs the clock on (ads, reward animation) until the screen starts the editor. */
    private static Intent waitForEditor(PartyPlayVideoActivityss screen) throws InterruptedException {
        // Each poll advances the main looper by 100 ms so that delayed work, such as ad timers and
        // the reward animation, runs; 30 seconds leave room for unpacking.
        JobTestSupport.waitUntil("editor opened", 30000, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(screen).peekNextStartedActivity() != null;
        });
        // Taking the intent off the queue means a later wait sees only a newer start.
        return shadowOf(screen).getNextStartedActivity();
    }
}
