/*
 * Runs the video editor end to end under Robolectric with native graphics. openEditor fetches
 * template 1 from the local backend through the app's Retrofit client and downloads and unpacks
 * its zip into the templates folder. It registers the background video's real duration with the
 * media retriever shadow and then starts the editor with the extras the app passes after
 * unpacking. The tests drive slots, the gallery and crop screens, the text picker, export,
 * cancelling and the watermark flow. They check the outputs with real ffprobe and ffmpeg
 * processes, so both tools must be on the PATH. Each test runs against a fresh server, and ad fill
 * is reset afterwards.
 */
package com.welvanor.showty.showty_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvanor.showty.JobTestSupport;
import com.welvanor.showty.showty_globals.PartyGlobals;
import com.welvanor.showty.showty_model.PartyModelVideoList;
import com.welvanor.showty.showty_model.TemplateJsonData;
import com.welvanor.showty.showty_utils.PartyAppPreferences;
import com.welvanor.showty.showty_utils.PartyZipFileManager;
import com.welvanor.showty.showtyretrofit.ShowtyRetrofitClient;
import com.welvanor.showty.showtyretrofit.ShowtyRetrofitInterfaces;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.imageio.ImageIO;

import backend.BackendServer;
import boozz.lyrical.ly.video.status.maker.R;

/**
 * The editor's jobs (J13-J16), opened as Create opens it: template 1 of the backend stand-in (one
 * photo slot and the texts name, age and date), its zip unpacked into the templates folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorJobsTest {

    /**
     * The backend template id, used both to fetch the template and to read its view count.
     */
    private static final int TEMPLATE = 1;
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    /**
     * Kept in a field so the AsyncTask executor override can reach the activity while openEditor
     * is still inside setup.
     */
    private ActivityController<PartyVideoMakingActivitys> controller;

    @Before
    public void startBackend() throws Exception {
        server = JobTestSupport.startBackend();
        // Storage permissions are granted before the editor starts, so it can read the unpacked
        // template and write the exports.
        shadowOf(app).grantPermissions(PartyGlobals.storagePermissions);
    }

    @After
    public void stopBackend() {
        // Reset because aRewardedAdRemovesTheWatermarkFromTheRender turns fill on through a static
        // MobileAds call that would otherwise carry into later tests.
        MobileAds.setTestFill(false);
        server.stop();
    }

    /** The editor with the intent PartyPlayVideoActivityss writes after unpacking the template. */
    private PartyVideoMakingActivitys openEditor() throws Exception {
        ShowtyRetrofitInterfaces api = ShowtyRetrofitClient.getClient(app).create(ShowtyRetrofitInterfaces.class);
        // Asks the backend for template 1 by id and takes the first video in the response; its zip
        // name and zip URL drive the download below.
        PartyModelVideoList template = api.getVideosByIds(String.valueOf(TEMPLATE)).execute().body().getData().getVideos().get(0);
        File zip = new File(app.getCacheDir(), template.getZip());
        // Downloads the zip into the cache, replacing any copy an earlier test left there.
        try (InputStream in = new URL(template.getZipUrl()).openStream()) {
            Files.copy(in, zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        File templates = new File(app.getFilesDir(), app.getString(R.string.zip_directory));
        PartyZipFileManager.extract(zip.getPath(), templates.getPath());
        // The device's media reader: the duration of the template's background video
        String background = new File(templates, template.getZip().replace(".zip", "/bg.mp4")).getPath();
        // ffprobe reads the real duration in seconds, for example 3.0, which is registered as
        // "3000" milliseconds. The Robolectric retriever returns only metadata that has been added
        // for that exact path.
        double seconds = Double.parseDouble(probe(new File(background), "format=duration"));
        ShadowMediaMetadataRetriever.addMetadata(background, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf((int) (seconds * 1000)));
        Intent intent = new Intent(app, PartyVideoMakingActivitys.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fromBackground", true);
        intent.putExtra("video_object", new Gson().toJson(template));
        controller = Robolectric.buildActivity(PartyVideoMakingActivitys.class, intent);
        // setup takes the editor through create, start and resume. Parsing the template then
        // continues asynchronously, hence the wait below.
        PartyVideoMakingActivitys editor = controller.setup().get();
        RecyclerView strip = editor.findViewById(R.id.rv_image_list);
        // Two strip children: the photo slot, and one text slot that covers all the texts.
        JobTestSupport.waitUntil("the photo slot and the text slot", 10000, () -> strip.getChildCount() == 2);
        return editor;
    }

    /**
     * Sends a real down and up at the slot's centre, 40 ms apart and so well short of a long
     * press, so the tap goes through the strip's own touch dispatch as a finger tap would.
     */
    private static void tapSlot(PartyVideoMakingActivitys editor, int position) {
        RecyclerView strip = editor.findViewById(R.id.rv_image_list);
        View slot = strip.getLayoutManager().findViewByPosition(position);
        float x = slot.getLeft() + slot.getWidth() / 2f;
        float y = slot.getTop() + slot.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Export; waits for the render and returns the result screen's intent. */
    private static Intent exportAndWait(PartyVideoMakingActivitys editor) throws Exception {
        editor.findViewById(R.id.cv_export_video).performClick();
        return waitForResult(editor);
    }

    private static Intent waitForResult(PartyVideoMakingActivitys editor) throws Exception {
        ShadowActivity shadow = shadowOf(editor);
        // Allows up to 30 s because the render runs real ffmpeg. peek leaves the intent queued, so
        // getNextStartedActivity consumes it next.
        JobTestSupport.waitUntil("the result screen", 30000, () -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(PartyVideoPreviewActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * The device's photo index as the gallery queries it: one photo in the album "Camera".
     */
    public static class PhotoIndex extends ContentProvider {
        /**
         * Set by each test before the provider is registered. It is static because Robolectric
         * creates the provider instance itself.
         */
        static String photoPath;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Returns exactly one row for any query. The DATA column gets the photo path and every
            // other requested column reads "Camera", so the query arguments and sort order are
            // ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = projection[i].equals(MediaStore.Images.Media.DATA) ? photoPath : "Camera";
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static String probe(File video, String entries) throws Exception {
        // Prints only the requested entries of the first video stream as bare CSV values, for
        // example "360,640" for width and height. stderr is merged, so an ffprobe error comes back
        // as the returned string.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", entries,
                "-of", "csv=p=0", video.getPath()).redirectErrorStream(true).start();
        return new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
    }

    /** The colour of one pixel of the frame at 0.5 s, as 0xRRGGBB. */
    private static int pixel(File video, int x, int y) throws Exception {
        // Seeks to 0.5 s, converts the decoded frame to RGB24, crops it to the single pixel at x,y
        // and writes the raw bytes to stdout: three bytes, R then G then B.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", "0.5", "-i", video.getPath(), "-frames:v", "1",
                "-vf", "format=rgb24,crop=1:1:" + x + ":" + y, "-f", "rawvideo", "-").start();
        byte[] rgb = p.getInputStream().readAllBytes();
        // Each byte is masked to 0..255 before shifting because Java bytes are signed; the bytes
        // 0x12, 0x34, 0x56 give 0x123456.
        return (rgb[0] & 0xff) << 16 | (rgb[1] & 0xff) << 8 | (rgb[2] & 0xff);
    }

    /** Whether the colour is near the watermark's purple (0x7C38A2). */
    private static boolean isWatermark(int rgb) {
        // Each channel must be within 39 of the target. Red needs no mask because pixel never sets
        // bits above bit 23.
        return Math.abs((rgb >> 16) - 0x7c) < 40 && Math.abs((rgb >> 8 & 0xff) - 0x38) < 40 && Math.abs((rgb & 0xff) - 0xa2) < 40;
    }

    /** Taps the photo slot and answers as the gallery does: the slots, the first with the photo. */
    private static void choosePhoto(PartyVideoMakingActivitys editor, File photo) {
        tapSlot(editor, 0);
        // The editor sends the slot list as JSON. Slot 0 is given the photo and flagged as
        // changed, then the whole list is broadcast back under the action the gallery uses.
        String slotsJson = shadowOf(editor).getNextStartedActivity().getStringExtra("ImageList");
        ArrayList<TemplateJsonData> slots = new Gson().fromJson(slotsJson, new TypeToken<ArrayList<TemplateJsonData>>() {
        }.getType());
        slots.get(0).setChosenImagePath(photo.getPath());
        slots.get(0).setFlagged(true);
        Intent changed = new Intent("com.welvanor.showty.BR_NEW_IMAGE_CHANGE");
        changed.putExtra("ImageList", new Gson().toJson(slots));
        editor.sendBroadcast(changed);
        // Runs the editor's receiver on the main looper so the new photo is applied before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The ffmpeg process that renders the large photo (the stand-in backend runs ffmpeg too). */
    private static Optional<ProcessHandle> render() {
        // Matches on the large.png argument because the backend's own ffmpeg children also end
        // with that command name.
        return ProcessHandle.current().children().filter(child -> child.info().command().orElse("").endsWith("ffmpeg")
                && String.join(" ", child.info().arguments().orElse(new String[0])).contains("large.png")).findFirst();
    }

    private File photo(String name, int width, int height) throws Exception {
        File photo = new File(app.getCacheDir(), name);
        // A black PNG of the requested size; only its dimensions and its existence matter to these
        // tests.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", photo);
        return photo;
    }

    @Test
    public void aSlotTakesThePhotoChosenInTheGalleryCroppedToItsRatio() throws Exception {
        PhotoIndex.photoPath = photo("party.png", 600, 400).getPath();
        // Registered under the MediaStore authority, so the gallery's image queries land on
        // PhotoIndex.
        Robolectric.setupContentProvider(PhotoIndex.class, MediaStore.AUTHORITY);
        PartyVideoMakingActivitys editor = openEditor();

        tapSlot(editor, 0);
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(PartyGalleryAlbumActivity.class.getName(), pick.getComponent().getClassName());
        PartyGalleryAlbumActivity gallery = Robolectric.buildActivity(PartyGalleryAlbumActivity.class, pick).setup().get();
        RecyclerView photos = gallery.findViewById(R.id.rv_photos);
        JobTestSupport.waitUntil("the photos", 10000, () -> photos.getAdapter() != null);
        // Measured and laid out by hand at 900x1600 so the grid creates its view holders before
        // one is tapped.
        photos.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 900, 1600);
        photos.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_image).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(gallery).getNextStartedActivityForResult();
        PartyCropImageActivity cropScreen = Robolectric.buildActivity(PartyCropImageActivity.class, crop.intent).setup().get();
        cropScreen.findViewById(R.id.cv_done).performClick();
        // Robolectric does not pass results between activities, so the crop screen's result is
        // handed to the gallery explicitly.
        shadowOf(gallery).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        gallery.findViewById(R.id.cv_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The slot shows the chosen photo instead of the template's (no plus sign), and a render is due
        RecyclerView strip = editor.findViewById(R.id.rv_image_list);
        assertEquals(View.GONE, strip.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_plus).getVisibility());
        assertTrue(editor.flagChanges);
        tapSlot(editor, 0);
        ArrayList<TemplateJsonData> slots = new Gson().fromJson(shadowOf(editor).getNextStartedActivity().getStringExtra("ImageList"),
                new TypeToken<ArrayList<TemplateJsonData>>() {
                }.getType());
        BufferedImage chosen = ImageIO.read(new File(slots.get(0).getChosenImagePath()));
        // The 600x400 photo comes back at the slot's 3:4 ratio, 0.75 within 0.01.
        assertEquals(300 / 400.0, chosen.getWidth() / (double) chosen.getHeight(), 0.01);
    }

    @Test
    public void theTextsEditedInThePickerGoIntoTheNextRender() throws Exception {
        // Two skips are already used, so export renders straight away without asking about the
        // watermark.
        PartyAppPreferences.setSkipCount(app, 2);
        PartyVideoMakingActivitys editor = openEditor();

        tapSlot(editor, 1);
        Intent edit = shadowOf(editor).getNextStartedActivity();
        assertEquals(PartyTextPickerActivity.class.getName(), edit.getComponent().getClassName());
        PartyTextPickerActivity picker = Robolectric.buildActivity(PartyTextPickerActivity.class, edit).setup().get();
        RecyclerView rows = picker.findViewById(R.id.rvPicker);
        // One row each for the name, the age and the date.
        assertEquals(3, rows.getChildCount());
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_name)).setText("alex");
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_name)).setText("7");
        rows.getChildAt(2).findViewById(R.id.et_name).performClick();
        Dialog calendar = ShadowDialog.getLatestDialog();
        ((DatePicker) calendar.findViewById(R.id.datePicker)).updateDate(2025, 5, 12);
        calendar.findViewById(R.id.tvOk).performClick();
        picker.findViewById(R.id.cvDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());

        exportAndWait(editor);
        String render = ShadowLog.getLogsForTag("mobile-ffmpeg").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("Finished command")).findFirst().get();
        // The typed "alex" appears as 'Alex', so the name's text transform is applied before the
        // render command is built.
        assertTrue(render, render.contains("text='Alex'") && render.contains("text='7'") && render.contains("text='12 Jun 2025'"));
    }

    @Test
    public void aRecycledPickerRowTakesItsOwnTypeAndEachDateOpeningAsksTheTimeToo() {
        Intent edit = new Intent(app, PartyTextPickerActivity.class);
        // Two rows: a name with capitalize, and a date whose is_time flag adds a time step.
        edit.putExtra("TextJSON", "[{\"type\":\"text\",\"label\":\"Your name\",\"replace_key\":\"{t1}\",\"replaced_value\":\"\","
                + "\"text_transform\":\"capitalize\"},{\"type\":\"date\",\"label\":\"Party time\",\"replace_key\":\"{t2}\","
                + "\"replaced_value\":\"\",\"format\":\"dd MMM yyyy HH:mm\",\"is_time\":true,\"date\":0,\"month\":0,\"year\":0,"
                + "\"hour\":0,\"minutes\":0}]");
        PartyTextPickerActivity picker = Robolectric.buildActivity(PartyTextPickerActivity.class, edit).setup().get();
        RecyclerView rows = picker.findViewById(R.id.rvPicker);
        // This date row's holder is rebound below, first to the name entry and then back to the
        // date.
        RecyclerView.ViewHolder dateRow = rows.getChildViewHolder(rows.getChildAt(1));
        EditText field = dateRow.itemView.findViewById(R.id.et_name);

        // The date row's holder recycled for the name: the field takes typing and opens no calendar
        rows.getAdapter().bindViewHolder(dateRow, 0);
        assertTrue(field.isFocusableInTouchMode());
        field.performClick();
        assertNull(ShadowDialog.getLatestDialog());

        // Bound back to the date entry. The loop then checks the time step appears on every
        // opening, not only the first.
        rows.getAdapter().bindViewHolder(dateRow, 1);
        for (int opening = 1; opening <= 2; opening++) {
            field.performClick();
            Dialog calendar = ShadowDialog.getLatestDialog();
            // The first OK moves the same dialog on to the time picker, and the second OK closes
            // it.
            calendar.findViewById(R.id.tvOk).performClick();
            assertTrue("the time step, opening " + opening, calendar.isShowing());
            assertEquals(View.VISIBLE, calendar.findViewById(R.id.timePicker).getVisibility());
            calendar.findViewById(R.id.tvOk).performClick();
            assertFalse(calendar.isShowing());
        }
    }

    @Test
    public void exportRendersCopiesToDownloadsCountsAndOpensTheResult() throws Exception {
        PartyAppPreferences.setSkipCount(app, 2);
        PartyVideoMakingActivitys editor = openEditor();
        // Read before export so the view report can be checked as exactly one more.
        int viewsBefore = server.views(TEMPLATE);

        editor.findViewById(R.id.cv_export_video).performClick();
        // The export overlay shows at once, before the render has finished.
        assertEquals(View.VISIBLE, editor.binding.exportVideo.rootLayout.getVisibility());
        File render = new File(waitForResult(editor).getStringExtra("FilePath"));
        assertTrue(render.isFile());
        // 360x640 and about 3 s, within 0.3, as rendered from the template.
        assertEquals("360,640", probe(render, "stream=width,height"));
        assertEquals(3.0, Double.parseDouble(probe(render, "format=duration")), 0.3);
        File downloads = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), app.getString(R.string.app_name_for_save));
        assertTrue(new File(downloads, render.getName()).isFile());
        // The view is reported to the backend asynchronously, so the count is polled rather than
        // read once.
        JobTestSupport.waitUntil("the view reported", 5000, () -> server.views(TEMPLATE) == viewsBefore + 1);

        // A new photo, a new render
        choosePhoto(editor, photo("second.png", 300, 400));
        File second = new File(exportAndWait(editor).getStringExtra("FilePath"));
        assertNotEquals(render, second);
        assertTrue(second.isFile() && new File(downloads, second.getName()).isFile());
        // The earlier render file is removed once a new render replaces it.
        assertFalse(render.exists());
    }

    @Test
    public void aFailedRenderShowsTheErrorAndTheTemplatesVideoAgain() throws Exception {
        PartyAppPreferences.setSkipCount(app, 2);
        PartyVideoMakingActivitys editor = openEditor();
        String templateVideo = editor.templatePath;
        // One successful export first, so there is an earlier render that the failure must leave
        // in place.
        File earlier = new File(exportAndWait(editor).getStringExtra("FilePath"));
        // The chosen photo is gone before the render
        choosePhoto(editor, new File(app.getCacheDir(), "deleted.png"));

        editor.findViewById(R.id.cv_export_video).performClick();
        // After the failure, the editor keeps the earlier file and the template path, clears
        // isExporting and hides the overlay.
        JobTestSupport.waitUntil("the error", 30000, () -> "Something went wrong!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("the earlier render stays", earlier.isFile());
        assertEquals(templateVideo, editor.templatePath);
        assertFalse(editor.isExporting);
        assertEquals(View.GONE, editor.binding.exportVideo.rootLayout.getVisibility());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void aFailedCopyToDownloadsShowsTheError() throws Exception {
        PartyAppPreferences.setSkipCount(app, 2);
        // A file stands where the app's downloads folder goes, so the copy there fails
        File downloads = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), app.getString(R.string.app_name_for_save));
        // The parent folder is created so createNewFile can succeed; the assertion fails if a
        // folder or file is already there.
        downloads.getParentFile().mkdirs();
        assertTrue(downloads.createNewFile());
        PartyVideoMakingActivitys editor = openEditor();

        editor.findViewById(R.id.cv_export_video).performClick();
        JobTestSupport.waitUntil("the error", 30000, () -> "Something went wrong!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void theTemplateIsReadInTheBackgroundAndReachesTheStripOnTheMainThread() throws Exception {
        int[] stripItems = {-1};
        // Runs each AsyncTask's background part on a real thread and joins it, then reads the
        // strip's size before the paused main looper delivers the result. Reading 0 shows the
        // strip is filled only on the main thread.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread parse = new Thread(task);
            parse.start();
            try {
                parse.join();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // Read, not yet handed to the main thread: the strip's list is still the one it showed
            stripItems[0] = controller.get().binding.rvImageList.getAdapter().getItemCount();
        });
        openEditor();
        // If the executor never ran, the value would stay -1, so 0 also shows the background step
        // took place.
        assertEquals(0, stripItems[0]);
    }

    @Test
    public void backDuringARenderAsksThenCancelsIt() throws Exception {
        PartyAppPreferences.setSkipCount(app, 2);
        PartyVideoMakingActivitys editor = openEditor();
        // A large photo makes the render take seconds
        choosePhoto(editor, photo("large.png", 6000, 6000));

        editor.findViewById(R.id.cv_export_video).performClick();
        // Waits for the ffmpeg child with large.png, so back is pressed while the render is really
        // running.
        JobTestSupport.waitUntil("the render started", 10000, () -> render().isPresent());
        ProcessHandle render = render().get();
        assertTrue(render.isAlive());
        editor.findViewById(R.id.ib_back).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Confirming finishes the editor and clears isExporting at once, before the process has
        // actually ended.
        ask.findViewById(R.id.btn_yes).performClick();

        assertTrue(editor.isFinishing());
        assertFalse(editor.isExporting);
        // The render stops: its answer is the cancel code, so no result screen follows
        JobTestSupport.waitUntil("the render stopped", 10000, () -> !render.isAlive());
        // Delivers any callback the stopped render posted, so a late result screen would be caught
        // by the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void skippingTheWatermarkRendersItTwiceAskedThenNoMore() throws Exception {
        PartyVideoMakingActivitys editor = openEditor();

        // Skips 1 and 2 each show the question. The skip count is saved when Skip is tapped, and
        // each render carries the watermark's purple at pixel 40,40.
        for (int skip = 1; skip <= 2; skip++) {
            editor.findViewById(R.id.cv_export_video).performClick();
            Dialog ask = ShadowDialog.getLatestDialog();
            assertEquals("Skip", ((TextView) ask.findViewById(R.id.tv_no)).getText().toString());
            ask.findViewById(R.id.cv_no).performClick();
            assertEquals(skip, PartyAppPreferences.getSkipCount(app));
            Intent result = waitForResult(editor);
            assertNotNull(result.getStringExtra("FileNameWaterMark"));
            assertTrue(isWatermark(pixel(new File(result.getStringExtra("FilePath")), 40, 40)));
        }
        // After two skips no new dialog appears, so the latest one stays the same and export
        // renders directly.
        Dialog lastAsked = ShadowDialog.getLatestDialog();
        editor.findViewById(R.id.cv_export_video).performClick();
        assertEquals(lastAsked, ShadowDialog.getLatestDialog());
        Intent result = waitForResult(editor);
        // The result screen's removal runs the same render without the watermark
        List<String> removal = new ArrayList<>(result.getStringArrayListExtra("commnadwatermark"));
        removal.add(0, "ffmpeg");
        Process ffmpeg = new ProcessBuilder(removal).redirectErrorStream(true).start();
        String output = new String(ffmpeg.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Exit code 0 is expected; the captured output serves as the failure message.
        assertEquals(output, 0, ffmpeg.waitFor());
        assertFalse(isWatermark(pixel(new File(result.getStringExtra("FileNameWaterMark")), 40, 40)));

        // "Watch video": the ad stand-in has no ad, and the dialog waits with its spinner as the code has it
        editor.binding.watermarkContainer.performClick();
        Dialog watch = ShadowDialog.getLatestDialog();
        watch.findViewById(R.id.cv_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no ad filled, the dialog stays open with its spinner and the watermark is not
        // removed.
        assertTrue(watch.isShowing());
        assertEquals(View.VISIBLE, watch.findViewById(R.id.progress_bar_reward).getVisibility());
        assertFalse(editor.watermarkRemoved);
    }

    @Test
    public void aRewardedAdRemovesTheWatermarkFromTheRender() throws Exception {
        // Ad fill is on, so choosing "Watch video" grants the reward and the render is made
        // without the watermark.
        MobileAds.setTestFill(true);
        PartyVideoMakingActivitys editor = openEditor();
        choosePhoto(editor, photo("mine.png", 300, 400));

        editor.findViewById(R.id.cv_export_video).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cv_yes).performClick();
        Intent result = waitForResult(editor);
        assertTrue(editor.watermarkRemoved);
        // No separate watermark-free file is named when the render itself already has no
        // watermark.
        assertNull(result.getStringExtra("FileNameWaterMark"));
        assertFalse(isWatermark(pixel(new File(result.getStringExtra("FilePath")), 40, 40)));
    }
}
