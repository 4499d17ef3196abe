/*
 * Drives the status dashboard end to end under Robolectric. Each test writes image and video files
 * into the status folder on external storage and the saved folder under Downloads, then builds the
 * dashboard activity. It checks the lists that the Recent and Downloaded fragments load from those
 * folders, and the intents, dialogs, copies and deletions that their buttons produce. List order
 * is tested through file modification times, so every file helper sets one after writing.
 * Selection state lives in static fields of the adapters and the dashboard, and setUp resets it so
 * one test's selection cannot leak into the next. The slider activity is always built from the
 * intent the dashboard started, so each test follows the real hand-off between screens.
 */
package com.welvanor.showty.showty_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.MobileAds;
import com.welvanor.showty.JobTestSupport;
import com.welvanor.showty.adapter.DownloadedMediaAdapter;
import com.welvanor.showty.adapter.MediaGridAdapter;
import com.welvanor.showty.fragment.DownloadedFragment;
import com.welvanor.showty.fragment.WhatsAppStatusFragment;
import com.welvanor.showty.showty_model.MediaItemInfo;
import com.welvanor.showty.showty_utils.PartyAppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import boozz.lyrical.ly.video.status.maker.R;

/** Status saver (Recent tab) and saved statuses (Downloaded tab), with the slider, on files put in place. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class StatusSaverJobsTest {

    /**
     * Robolectric gives each test a new application, so the permissions and installed packages set
     * on it in setUp last only for the current test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The folder the Recent tab reads; tests write statuses here either before building the
     * dashboard or while it is paused.
     */
    private File statusDir;
    /**
     * The folder that saving copies into and the Downloaded tab reads. Its path is built from the
     * app_name string, so renaming the app moves the path these assertions check.
     */
    private File savedDir;
    /**
     * Set only by the test that needs the backend; tearDown stops it only when it is non-null.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Both storage permissions are granted up front so the fragments can list files without a
        // permission request getting in the way.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // WhatsApp, installed with a launcher activity
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        // A launcher activity with a MAIN/LAUNCHER filter lets the package manager resolve a
        // launch intent for com.whatsapp. Without it, the cv_go_wa tap below would start no intent
        // for the test to read.
        ComponentName launcher = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);

        JobTestSupport.downloadsOnExternalStorage();
        // The folder name starts with a dot, which makes it a hidden folder; the Recent tab is
        // expected to read statuses from this exact path.
        statusDir = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        String name = app.getString(R.string.app_name);
        savedDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name + "/Status Downloader - " + name);
        // the selection flags are static
        PartyDashboardSDActivity.selectedCount = 0;
        // Robolectric reuses loaded classes between tests, so a selection left on by an earlier
        // test would change the counts and taps of the next one.
        MediaGridAdapter.selectionActive = false;
        MediaGridAdapter.selectionVisible = false;
        MediaGridAdapter.selectionAction = 0;
        // The downloaded adapter keeps a multi-select flag in addition to its own active flag and
        // action, so all three are cleared.
        DownloadedMediaAdapter.multiSelectEnabled = false;
        DownloadedMediaAdapter.selectionActive = false;
        DownloadedMediaAdapter.selectionAction = 0;
    }

    @After
    public void tearDown() {
        // Some tests switch ad test fill on; it is switched off here so that later tests start
        // with no fill.
        MobileAds.setTestFill(false);
        // Only the first test starts a server, so in the other tests the field stays null.
        if (server != null) server.stop();
    }

    @Test
    public void statusSaverListsNewestFirstOpensWhatsAppAndSavesSelected() throws Exception {
        server = JobTestSupport.startBackend();
        // mkdirs must succeed, which proves the folder did not exist yet, so the dashboard first
        // sees an empty status folder.
        assertTrue(statusDir.mkdirs());
        // Starting from the main screen checks that its status saver tile opens the dashboard; the
        // intent that tile started is then used to build the dashboard.
        PartyMainActivity main = Robolectric.buildActivity(PartyMainActivity.class).setup().get();
        main.findViewById(R.id.ltStatusSaver).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PartyDashboardSDActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<PartyDashboardSDActivity> controller = Robolectric.buildActivity(PartyDashboardSDActivity.class, open).setup();
        PartyDashboardSDActivity dash = controller.get();
        // Both fragments come from the pager adapter's cache, created during setup: index 0 is
        // Recent and index 1 is Downloaded.
        WhatsAppStatusFragment recent = (WhatsAppStatusFragment) dash.adapterDashFragments.getCachedFragment(0);
        DownloadedFragment downloaded = (DownloadedFragment) dash.adapterDashFragments.getCachedFragment(1);
        View empty = recent.getView().findViewById(R.id.llNoStatus);
        // With an empty folder, Recent shows the llNoStatus view, which holds the button tapped
        // next.
        JobTestSupport.waitUntil("empty status list", 5000, () -> empty.getVisibility() == View.VISIBLE);

        recent.getView().findViewById(R.id.cv_go_wa).performClick();
        Intent launch = shadowOf(dash).getNextStartedActivity();
        assertEquals("com.whatsapp", launch.getPackage());
        assertTrue(launch.hasCategory(Intent.CATEGORY_LAUNCHER));

        // statuses appear while WhatsApp is open; the list refreshes on return
        long now = System.currentTimeMillis();
        // Modification times of 30, 20 and 10 seconds ago order the files old, mid, new, and the
        // list is expected newest first.
        image(new File(statusDir, "old.jpg"), now - 30000);
        video(new File(statusDir, "mid.mp4"), now - 20000);
        // Metadata is registered for a saved mid.mp4 path that is not written yet, so the
        // retriever already knows the copy that the multi-select save creates later.
        knownVideo(new File(savedDir, "mid.mp4"));
        image(new File(statusDir, "new.jpg"), now - 10000);
        // Pausing and then resuming imitates coming back from the other app, which is when the
        // list reloads.
        controller.pause().resume();
        JobTestSupport.waitUntil("three statuses", 5000, () -> recent.statuses.size() == 3);
        assertEquals(List.of("new.jpg", "mid.mp4", "old.jpg"), names(recent.statuses));

        // a tap opens the slider on that status; its save copies it
        RecyclerView grid = recent.getView().findViewById(R.id.rv_new_images_videos);
        // Row 0 is new.jpg, the newest status.
        row(grid, 0).performClick();
        Intent slide = shadowOf(dash).getNextStartedActivity();
        assertEquals(PartyVideoSliderActivity.class.getName(), slide.getComponent().getClassName());
        // The default of true makes this assertion fail if the extra is missing, so the slider
        // must be told explicitly that this is not the downloaded screen.
        assertFalse(slide.getBooleanExtra("isDownloadScreen", true));
        PartyVideoSliderActivity slider = Robolectric.buildActivity(PartyVideoSliderActivity.class, slide).setup().get();
        // a status offers save, not delete
        assertEquals(View.GONE, page(slider).findViewById(R.id.ib_delete_item).getVisibility());
        page(slider).findViewById(R.id.ib_save_item).performClick();
        // The copy keeps the source file name.
        assertTrue(new File(savedDir, "new.jpg").exists());
        // Saving from the slider also reloads the Downloaded tab, which now holds only new.jpg.
        JobTestSupport.waitUntil("saved tab reloaded", 5000, () -> downloaded.statuses.size() == 1);

        // long press selects, a tap adds, save copies both and refreshes both tabs
        row(grid, 1).performLongClick();
        row(grid, 2).performClick();
        assertEquals("2", ((TextView) dash.findViewById(R.id.tv_selected_count)).getText().toString());
        dash.findViewById(R.id.ib_save).performClick();
        assertTrue(new File(savedDir, "mid.mp4").exists() && new File(savedDir, "old.jpg").exists());
        // Recent still holds 3 because saving copies rather than moves; Downloaded grows from 1
        // file to 3.
        JobTestSupport.waitUntil("both tabs refreshed", 5000, () -> downloaded.statuses.size() == 3 && recent.statuses.size() == 3);
        // The saved list must show the same newest-first order as the statuses it was copied from.
        assertEquals(List.of("new.jpg", "mid.mp4", "old.jpg"), names(downloaded.statuses));
        // Selection mode ends after the save, which hides the selection menu bar.
        assertEquals(View.GONE, dash.findViewById(R.id.menu_layout_select).getVisibility());
    }

    @Test
    public void savedStatusesShareAndDeleteSeveralAndInTheSlider() throws Exception {
        long now = System.currentTimeMillis();
        // Times of 30, 20 and 10 seconds ago give the expected order c, b, a.
        image(new File(savedDir, "a.jpg"), now - 30000);
        video(new File(savedDir, "b.mp4"), now - 20000);
        image(new File(savedDir, "c.jpg"), now - 10000);
        // as the main screen starts it
        Intent open = new Intent(app, PartyDashboardSDActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PartyDashboardSDActivity dash = Robolectric.buildActivity(PartyDashboardSDActivity.class, open).setup().get();
        // llSaved switches the pager to the Downloaded tab; its fragment was already cached by
        // setup.
        dash.findViewById(R.id.llSaved).performClick();
        DownloadedFragment downloaded = (DownloadedFragment) dash.adapterDashFragments.getCachedFragment(1);
        RecyclerView grid = downloaded.getView().findViewById(R.id.rv_downloaded_images_videos);
        JobTestSupport.waitUntil("saved statuses listed", 5000, () -> downloaded.statuses.size() == 3);
        assertEquals(List.of("c.jpg", "b.mp4", "a.jpg"), names(downloaded.statuses));

        // select two, share them, then delete them after the question
        row(grid, 0).performLongClick();
        // The long press on c.jpg followed by a tap on b.jpg selects those two files.
        row(grid, 1).performClick();
        dash.findViewById(R.id.ib_share).performClick();
        Intent share = shadowOf(dash).getNextStartedActivity();
        // Several files go out in one ACTION_SEND_MULTIPLE intent that carries a list of stream
        // URIs.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
        // The URIs are content URIs under the app's own provider authority, the package name plus
        // .provider, rather than file paths.
        assertTrue(streams.get(0).toString().startsWith("content://" + app.getPackageName() + ".provider/"));
        dash.findViewById(R.id.ib_delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The question states the selected count, here 2.
        assertEquals("Do you want to delete 2 file(s)?", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        // Nothing is deleted until the question is answered.
        assertTrue(new File(savedDir, "c.jpg").exists());
        ask.findViewById(R.id.tv_yes).performClick();
        assertFalse(new File(savedDir, "c.jpg").exists() || new File(savedDir, "b.mp4").exists());
        // The list drops the deleted files at once, leaving a.jpg.
        assertEquals(List.of("a.jpg"), names(downloaded.statuses));

        // the slider on a saved status: share, repost to WhatsApp, delete after the question
        row(grid, 0).performClick();
        Intent slide = shadowOf(dash).getNextStartedActivity();
        assertTrue(slide.getBooleanExtra("isDownloadScreen", false));
        PartyVideoSliderActivity slider = Robolectric.buildActivity(PartyVideoSliderActivity.class, slide).setup().get();
        View page = page(slider);
        // A saved status offers delete and not save, the reverse of the slider opened from Recent.
        assertEquals(View.GONE, page.findViewById(R.id.ib_save_item).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ib_delete_item).getVisibility());
        page.findViewById(R.id.ib_share_item).performClick();
        Intent chooser = shadowOf(slider).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("a.jpg"));
        page.findViewById(R.id.ib_repost_item).performClick();
        // Repost is also wrapped in a chooser; the inner intent is aimed at the com.whatsapp
        // package.
        Intent repost = shadowOf(slider).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", repost.getPackage());
        page.findViewById(R.id.ib_delete_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertFalse(new File(savedDir, "a.jpg").exists());
        // Deleting the item shown closes the slider, and the Downloaded tab then reloads to empty.
        assertTrue(slider.isFinishing());
        JobTestSupport.waitUntil("saved tab reloaded", 5000, () -> downloaded.statuses.isEmpty());
    }

    @Test
    public void bothTabsListTheFilesAfterAVideoWithoutItsSize() throws Exception {
        long now = System.currentTimeMillis();
        image(new File(statusDir, "old.jpg"), now - 30000);
        // A one-byte file with no registered metadata, so the retriever can read no width or
        // height for it.
        sizeless(new File(statusDir, "new.mp4"), now - 10000);
        image(new File(savedDir, "kept.jpg"), now - 30000);
        sizeless(new File(savedDir, "made.mp4"), now - 10000);
        // The size-less videos are the newest, so they sort first. Each tab must skip its video
        // and still list the older image after it.
        PartyDashboardSDActivity dash = Robolectric.buildActivity(PartyDashboardSDActivity.class).setup().get();
        WhatsAppStatusFragment recent = (WhatsAppStatusFragment) dash.adapterDashFragments.getCachedFragment(0);
        DownloadedFragment downloaded = (DownloadedFragment) dash.adapterDashFragments.getCachedFragment(1);
        JobTestSupport.waitUntil("both tabs listed", 5000, () -> recent.statuses.size() == 1 && downloaded.statuses.size() == 1);
        assertEquals(List.of("old.jpg"), names(recent.statuses));
        assertEquals(List.of("kept.jpg"), names(downloaded.statuses));
    }

    @Test
    public void selectAllSelectsEveryStatusAfterASaveAndOnTheOtherTab() throws Exception {
        long now = System.currentTimeMillis();
        // Two statuses and one older saved file mean select all counts 2 on Recent and, after the
        // save, 3 on Downloaded.
        image(new File(statusDir, "one.jpg"), now - 20000);
        image(new File(statusDir, "two.jpg"), now - 10000);
        image(new File(savedDir, "kept.jpg"), now - 30000);
        PartyDashboardSDActivity dash = Robolectric.buildActivity(PartyDashboardSDActivity.class).setup().get();
        WhatsAppStatusFragment recent = (WhatsAppStatusFragment) dash.adapterDashFragments.getCachedFragment(0);
        DownloadedFragment downloaded = (DownloadedFragment) dash.adapterDashFragments.getCachedFragment(1);
        RecyclerView grid = recent.getView().findViewById(R.id.rv_new_images_videos);
        TextView count = dash.findViewById(R.id.tv_selected_count);
        JobTestSupport.waitUntil("two statuses", 5000, () -> recent.statuses.size() == 2);

        // The long press enters selection mode before select all is tapped.
        row(grid, 0).performLongClick();
        dash.findViewById(R.id.ib_select_all).performClick();
        assertEquals("2", count.getText().toString());
        // Saving copies one.jpg and two.jpg next to kept.jpg, which gives 3 saved files while
        // Recent keeps its 2.
        dash.findViewById(R.id.ib_save).performClick();
        JobTestSupport.waitUntil("saved and listed again", 5000, () -> downloaded.statuses.size() == 3 && recent.statuses.size() == 2);
        // Selecting again after the reload checks that select all still counts 2 on the refreshed
        // list.
        row(grid, 0).performLongClick();
        dash.findViewById(R.id.ib_select_all).performClick();
        assertEquals("2", count.getText().toString());

        // the other tab, with everything on the first still selected
        dash.findViewById(R.id.llSaved).performClick();
        row(downloaded.getView().findViewById(R.id.rv_downloaded_images_videos), 0).performLongClick();
        dash.findViewById(R.id.ib_select_all).performClick();
        assertEquals("3", count.getText().toString());
    }

    @Test
    public void sliderLoadsAnInterstitialAgainAfterNoFillAndShowsItOnce() throws Exception {
        // Ads are switched on but fill stays off at first, so the slider's first interstitial
        // loads get no fill.
        JobTestSupport.switchAdsOn(app);
        long now = System.currentTimeMillis();
        image(new File(statusDir, "a.jpg"), now - 30000);
        image(new File(statusDir, "b.jpg"), now - 20000);
        image(new File(statusDir, "c.jpg"), now - 10000);
        ActivityController<PartyDashboardSDActivity> dashboard = Robolectric.buildActivity(PartyDashboardSDActivity.class).setup();
        WhatsAppStatusFragment recent = (WhatsAppStatusFragment) dashboard.get().adapterDashFragments.getCachedFragment(0);
        JobTestSupport.waitUntil("three statuses", 5000, () -> recent.statuses.size() == 3);
        row(recent.getView().findViewById(R.id.rv_new_images_videos), 0).performClick();
        Intent slide = shadowOf(dashboard.get()).getNextStartedActivity();
        // The dashboard is paused and stopped, as it would be while the slider sits in front of
        // it.
        dashboard.pause().stop();
        PartyVideoSliderActivity slider = Robolectric.buildActivity(PartyVideoSliderActivity.class, slide).setup().get();
        ViewPager pages = slider.findViewById(R.id.vp_slider);
        // the timers' first loads (after 500 ms) get no fill, later ones fill
        long end = System.currentTimeMillis() + 1500;
        // Waiting 1500 ms gives the loads begun at 500 ms time to fail before fill is switched on.
        // After that, a load can succeed only if the slider tries again after the no-fill answer.
        JobTestSupport.waitUntil("the first loads answered", 3000, () -> System.currentTimeMillis() > end);
        MobileAds.setTestFill(true);

        // a page change shows the interstitial that loads now
        JobTestSupport.waitUntil("an interstitial on a page change", 5000, () -> {
            // Each attempt moves one page on, wrapping over the three pages with modulo 3 (page 2
            // goes to 0). It repeats until a page change finds a loaded interstitial and records
            // the time it was shown.
            pages.setCurrentItem((pages.getCurrentItem() + 1) % 3);
            return PartyAppPreferences.getLastInterstitialTime(app) > 0;
        });
        // Runs pending main-thread work so the shown interstitial's callbacks finish before back
        // is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        // once the interval has passed, back finds no new interstitial ready and leaves at once
        PartyAppPreferences.setLastInterstitialTime(app, 0);
        slider.onBackPressed();
        assertTrue(slider.isFinishing());
    }

    /** A row once the grid has laid it out. */
    private static View row(RecyclerView grid, int position) throws InterruptedException {
        // A view holder exists only for a position that has been bound and laid out, so this wait
        // covers the grid's layout after a list change.
        JobTestSupport.waitUntil("row " + position, 5000, () -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View page(PartyVideoSliderActivity slider) {
        // The page for the slider's current position, taken from the fragment that the slider's
        // adapter holds for it.
        return slider.adapterVideoSlider.getFragment(slider.position).getView();
    }

    /**
     * Maps items to their file names so that lists can be compared in order.
     */
    private static List<String> names(List<MediaItemInfo> items) {
        List<String> names = new ArrayList<>();
        for (MediaItemInfo item : items) {
            names.add(item.getFileName());
        }
        return names;
    }

    private static void image(File file, long modified) throws Exception {
        // Creates missing parent folders, which the saved folder under Downloads needs.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 12 bitmap compressed as JPEG at quality 80 makes a small, real, decodable
            // image.
            Bitmap.createBitmap(8, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // setLastModified must succeed, because list order in every test depends on these times.
        assertTrue(file.setLastModified(modified));
    }

    /** A small clip; the platform's retriever is told what a device would read from it. */
    private static void video(File file, long modified) throws Exception {
        JobTestSupport.clip(file, 16, 32);
        // Robolectric's retriever returns only the metadata registered for a path, so width 16,
        // height 32 and rotation 0 are added by hand.
        knownVideo(file);
        assertTrue(file.setLastModified(modified));
    }

    /** A video whose size the device's retriever cannot read. */
    private static void sizeless(File file, long modified) throws Exception {
        // A single zero byte is not a readable video, and no metadata is registered for it, so the
        // retriever finds no size.
        Files.write(file.toPath(), new byte[] {0});
        assertTrue(file.setLastModified(modified));
    }

    private static void knownVideo(File file) {
        // Metadata is keyed by absolute path, so this path must match exactly the one the app
        // passes to the retriever.
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "16");
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "32");
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
    }
}
