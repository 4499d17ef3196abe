package com.welvanor.showty.showty_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import boozz.lyrical.ly.video.status.maker.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvanor.showty.showty_model.TemplateJsonData;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PartyGalleryAlbumActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The device's photo index as the gallery queries it: one photo in the album "Camera".
     */
    public static class PhotoIndex extends ContentProvider {
        static String photoPath;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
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

    @Test
    public void photoChosenInTheGalleryComesBackCroppedToTheEditorsSlot() throws Exception {
        File photo = tmp.newFile("party.png");
        ImageIO.write(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "png", photo);
        PhotoIndex.photoPath = photo.getAbsolutePath();
        Robolectric.setupContentProvider(PhotoIndex.class, MediaStore.AUTHORITY);

        Context context = RuntimeEnvironment.getApplication();
        ArrayList<Intent> received = new ArrayList<>();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("com.welvanor.showty.BR_NEW_IMAGE_CHANGE"), Context.RECEIVER_NOT_EXPORTED);

        // The editor's list: two image slots (name, width, height, path, ...) and the text entry.
        ArrayList<TemplateJsonData> imageItems = new ArrayList<>();
        imageItems.add(new TemplateJsonData("a.png", 300, 500, "/template/a.png", new JSONArray(), new JSONArray()));
        imageItems.add(new TemplateJsonData("b.png", 400, 200, "/template/b.png", new JSONArray(), new JSONArray()));
        imageItems.add(new TemplateJsonData("text", new JSONArray()));
        Intent intent = new Intent(context, PartyGalleryAlbumActivity.class);
        intent.putExtra("ImageList", new Gson().toJson(imageItems));
        intent.putExtra("ImagePos", 1);
        intent.putExtra("TemplateVideo", "/template/template.mp4");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PartyGalleryAlbumActivity gallery = Robolectric.buildActivity(PartyGalleryAlbumActivity.class, intent).setup().get();

        RecyclerView photos = gallery.findViewById(R.id.rv_photos);
        for (long end = System.currentTimeMillis() + 10000; photos.getAdapter() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The camera and system gallery tiles, then the photo
        assertEquals(3, photos.getAdapter().getItemCount());
        photos.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 900, 1600);
        photos.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_image).performClick();

        ShadowActivity.IntentForResult crop = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(101, crop.requestCode);
        assertEquals(photo.getAbsolutePath(), crop.intent.getStringExtra("ImagePath"));
        assertEquals(400, crop.intent.getIntExtra("ImageWidth", 0));
        assertEquals(200, crop.intent.getIntExtra("ImageHeight", 0));
        PartyCropImageActivity cropScreen = Robolectric.buildActivity(PartyCropImageActivity.class, crop.intent).setup().get();
        cropScreen.findViewById(R.id.cv_done).performClick();
        shadowOf(gallery).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());

        gallery.findViewById(R.id.cv_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        ArrayList<TemplateJsonData> sent = new Gson().fromJson(received.get(0).getStringExtra("ImageList"), new TypeToken<ArrayList<TemplateJsonData>>() {
        }.getType());
        assertEquals(3, sent.size());
        assertFalse(sent.get(0).isFlagged());
        assertTrue(sent.get(1).isFlagged());
        assertEquals(shadowOf(cropScreen).getResultIntent().getStringExtra("ImagePath"), sent.get(1).getExtra());
        assertTrue(new File(sent.get(1).getExtra()).isFile());
        assertTrue(gallery.isFinishing());
    }
}
