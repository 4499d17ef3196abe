/*
 * Builds the cropped bitmap once in onCreate and keeps it in a field until the done handler writes
 * it to the cache directory. The done listener is attached only after cropping succeeds, so the
 * handler always has a bitmap. Any failure while loading shows a message and closes the screen
 * without setting a result.
 */
package com.welvanor.showty.showty_activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import boozz.lyrical.ly.video.status.maker.R;

import com.welvanor.showty.databinding.ImageCropBindingImpl;
import com.welvanor.showty.showty_globals.PartyGlobals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Cuts the photo at "ImagePath" (a file path or a content Uri) around its centre to the slot's
 * "ImageWidth":"ImageHeight" ratio at that size and shows it; done saves it as a PNG and returns
 * its path in "ImagePath".
 */
public class PartyCropImageActivity extends AppCompatActivity {

    private ImageCropBindingImpl binding;
    private Bitmap croppedImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_crop_image);
        binding.ivBack.setOnClickListener(view -> finish());

        String path = getIntent().getStringExtra("ImagePath");
        try {
            // A value starting with a slash is read as a file path and anything else as a Uri
            // string. A missing extra throws here and is handled by the catch below.
            croppedImage = cropToSize(path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path), getIntent().getIntExtra("ImageWidth", 0), getIntent().getIntExtra("ImageHeight", 0));
            binding.ivCropImage.setImageBitmap(croppedImage);
            binding.cvDone.setOnClickListener(view -> onDoneClicked());
        } catch (Exception e) {
            Log.e("CropImage>>>", Log.getStackTraceString(e));
            PartyGlobals.showToast(this, "This image can't be opened");
            finish();
        }
    }

    private Bitmap cropToSize(Uri uri, int width, int height) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        // The largest power-of-two reduction that still covers the slot
        int sampleSize = 1;
        // Example: for a 4000x3000 photo and a 500x500 slot, the checks at 2000x1500 and 1000x750
        // both cover the slot, so sampleSize rises to 4. At 8 the height of 375 falls short and
        // the loop stops.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        // Fresh options make this decode return pixels, and a second stream is needed because the
        // first was closed.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap source;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            source = BitmapFactory.decodeStream(in, null, options);
        }
        // The largest centred area of the slot's ratio
        int cropWidth = Math.min(source.getWidth(), source.getHeight() * width / height);
        int cropHeight = Math.min(source.getHeight(), source.getWidth() * height / width);
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - cropWidth) / 2, (source.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
        // Scales to exactly the slot's size, upscaling when even the full-size image was smaller
        // than the slot.
        return Bitmap.createScaledBitmap(cropped, width, height, true);
    }

    private void onDoneClicked() {
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps the pixels unchanged; the quality argument has no effect on it.
            croppedImage.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("CropImage>>>", Log.getStackTraceString(e));
            PartyGlobals.showToast(this, "The image can't be saved");
            // Stays open without setting a result, so the user can try again.
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("ImagePath", file.getAbsolutePath()));
        finish();
    }
}
