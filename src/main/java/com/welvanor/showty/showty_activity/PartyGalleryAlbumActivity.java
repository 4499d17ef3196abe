/*
 * Lets the user fill a template's image slots with photos, one slot at a time. onCreate decodes
 * the slot list, keeps the non-"text" entries as slots and starts a background MediaStore scan.
 * The scan's albums and flat photo list return through onScanCallback on the UI thread and fill
 * the album list and the photo grid. A picked photo comes back to onActivityResult, which sends it
 * to the crop screen with the selected slot's size. The crop result (101) writes the cropped path
 * into the slot at the adapter's selectedIndex. Slots hold the same objects as imageList, so
 * onDoneClicked serialises imageList with the new paths already in it.
 */
package com.welvanor.showty.showty_activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import boozz.lyrical.ly.video.status.maker.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvanor.showty.adapter.GalleryAlbumAdapter;
import com.welvanor.showty.adapter.MixedContentAdapter;
import com.welvanor.showty.adapter.SelectedImageAdapter;
import com.welvanor.showty.databinding.PhotoPickerScreenBinding;
import com.welvanor.showty.showty_model.ParcelableItemGroup;
import com.welvanor.showty.showty_model.ParcelableMediaItem;
import com.welvanor.showty.showty_model.TemplateJsonData;
import com.welvanor.showty.showty_utils.scan.ScanCallbacks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * Photo picker for the image slots of a template, started by PartyVideoMakingActivitys with the
 * slots ("ImageList"), the slot to fill ("ImagePos") and "TemplateVideo". A photo goes through
 * PartyCropImageActivity into the selected slot; done broadcasts the slots back to the editor.
 */
public class PartyGalleryAlbumActivity extends AppCompatActivity implements ScanCallbacks.ScanCallback {

    /**
     * Size of the selected slot, which the crop screen cuts the photo to.
     */
    public int selectedWidth;
    public int selectedHeight;
    /**
     * Set when a slot got or lost a photo; only then is the list sent back.
     */
    public boolean flagChange = false;

    private PhotoPickerScreenBinding binding;
    /**
     * The full decoded list from the intent, text entry included, in the order received;
     * onDoneClicked sends this list back.
     */
    private ArrayList<TemplateJsonData> imageList;
    /**
     * The image slots of imageList, without the editor's trailing "text" entry.
     */
    private ArrayList<TemplateJsonData> slots = new ArrayList<>();
    /**
     * Its selectedIndex tells onActivityResult which slot a cropped photo belongs to.
     */
    private SelectedImageAdapter selectedImageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery_album);

        // The TypeToken makes Gson build TemplateJsonData elements; a raw list type would give
        // generic maps instead.
        imageList = new Gson().fromJson(getIntent().getStringExtra("ImageList"), new TypeToken<ArrayList<TemplateJsonData>>() {
        }.getType());
        for (TemplateJsonData item : imageList) {
            // The filter checks the name only, and kept items are the same instances, so edits
            // made through slots also change imageList.
            if (!item.getName().equals("text")) {
                slots.add(item);
            }
        }
        // Defaults to the first slot when the extra is missing; the index counts slots only, since
        // text entries are not in slots.
        int imagePos = getIntent().getIntExtra("ImagePos", 0);
        // The crop screen reads selectedHeight and selectedWidth, so they must hold the starting
        // slot's size before any photo is picked.
        setSelectedImageSize(slots.get(imagePos).getHeight(), slots.get(imagePos).getWidth());

        selectedImageAdapter = new SelectedImageAdapter(slots, this, imagePos);
        binding.rvSelectedPhotos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvSelectedPhotos.setAdapter(selectedImageAdapter);
        binding.rvPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvAlbums.setLayoutManager(new LinearLayoutManager(this));

        binding.ivBack.setOnClickListener(view -> finish());
        // Each tap flips the album panel between shown and gone.
        binding.btnAlbum.setOnClickListener(view -> binding.layoutAlbums.setVisibility(binding.layoutAlbums.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        binding.cvDone.setOnClickListener(view -> onDoneClicked());

        // The spinner stays until onScanCallback hides it; the MediaStore query runs on its own
        // thread to keep it off the UI thread.
        binding.pbLoading.setVisibility(View.VISIBLE);
        new Thread(this::scanAlbums).start();
    }

    /**
     * Groups the device's photos by album, newest first, and hands them to onScanCallback on the
     * UI thread.
     */
    private void scanAlbums() {
        // Rows arrive newest first, and LinkedHashMap keeps keys in first-insert order, so albums
        // are also ordered by their newest photo.
        LinkedHashMap<String, ParcelableItemGroup> albums = new LinkedHashMap<>();
        ArrayList<ParcelableMediaItem> files = new ArrayList<>();
        // Column 0 is the file path and column 1 the album name; the getString(0) and getString(1)
        // calls below depend on this order.
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // With no cursor the loop ends at once, and empty lists are still delivered so the
            // spinner is hidden.
            while (cursor != null && cursor.moveToNext()) {
                ParcelableMediaItem item = new ParcelableMediaItem();
                item.setItemId(cursor.getString(0));
                ParcelableItemGroup album = albums.get(cursor.getString(1));
                if (album == null) {
                    album = new ParcelableItemGroup();
                    album.setTitle(cursor.getString(1));
                    albums.put(cursor.getString(1), album);
                }
                // The same item object goes into its album and into the flat list, once for the
                // album view and once for All Photos.
                album.addItem(item);
                files.add(item);
            }
        } catch (Exception e) {
            Log.e("GalleryScan>>>", Log.getStackTraceString(e));
        }
        // The map's values are copied into an ArrayList because the callback takes a list.
        runOnUiThread(() -> onScanCallback(new ArrayList<>(albums.values()), files));
    }

    @Override
    public void onScanCallback(ArrayList<ParcelableItemGroup> data, ArrayList<ParcelableMediaItem> filesList) {
        binding.pbLoading.setVisibility(View.GONE);
        binding.rvAlbums.setAdapter(new GalleryAlbumAdapter(data, this));
        // The grid opens on every photo rather than on one album.
        setAlbumImages(filesList, "All Photos");
    }

    /**
     * Left empty: scanAlbums only ever calls onScanCallback.
     */
    @Override
    public void onScanCallbackWhatsApp(ArrayList<ParcelableMediaItem> filesList) {
    }

    public void setAlbumImages(ArrayList<ParcelableMediaItem> items, String title) {
        binding.tvTitle.setText(title);
        // Positions 0 and 1 are the camera and system gallery tiles of MixedContentAdapter.
        Vector<Object> tiles = new Vector<>();
        // Two empty items take positions 0 and 1, so photo n of items sits at grid position n + 2.
        tiles.add(new ParcelableMediaItem());
        tiles.add(new ParcelableMediaItem());
        tiles.addAll(items);
        binding.rvPhotos.setAdapter(new MixedContentAdapter(tiles, this));
    }

    public void hideAlbums() {
        binding.layoutAlbums.setVisibility(View.GONE);
    }

    /**
     * Takes the selected slot's TemplateJsonData height and width.
     */
    public void setSelectedImageSize(int height, int width) {
        selectedHeight = height;
        selectedWidth = width;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or crop returns here and leaves the slots as they were.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 101) {
            // The slot selected when the crop returns gets the photo.
            TemplateJsonData slot = slots.get(selectedImageAdapter.selectedIndex);
            slot.setChosenImagePath(data.getStringExtra("ImagePath"));
            // Marks the slot as filled; flagChange makes done send the list back.
            slot.setFlagged(true);
            flagChange = true;
            selectedImageAdapter.notifyDataSetChanged();
        } else if (data.getData() != null) {
            // A photo from the system gallery (999) or the camera is cropped the same way.
            Intent intent = new Intent(this, PartyCropImageActivity.class);
            // The content URI is passed as a string, together with the selected slot's size.
            intent.putExtra("ImagePath", data.getData().toString());
            intent.putExtra("ImageHeight", selectedHeight);
            intent.putExtra("ImageWidth", selectedWidth);
            // Request code 101 sends the cropped result to the branch above.
            startActivityForResult(intent, 101);
        }
    }

    private void onDoneClicked() {
        // With no change nothing is broadcast.
        if (flagChange) {
            Intent intent = new Intent("com.welvanor.showty.BR_NEW_IMAGE_CHANGE");
            // The whole imageList goes back, text entry included and in the received order; slot
            // edits are in it because slots share its objects.
            intent.putExtra("ImageList", new Gson().toJson(imageList));
            sendBroadcast(intent);
        }
        finish();
    }
}
