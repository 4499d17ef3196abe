/*
 * Offers to turn a portrait video into a square feed copy before sharing. Ok runs an FFmpeg crop
 * in the background. Success and skip both end in sendChoice, which broadcasts the decision and
 * closes the screen. A failed crop deletes its output and lets the user try again or skip.
 */
package com.welvanor.showty.showty_activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import boozz.lyrical.ly.video.status.maker.R;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.bumptech.glide.Glide;
import com.welvanor.showty.databinding.MediaPlayerBaseBinding;
import com.welvanor.showty.showty_globals.PartyGlobals;

import java.io.File;

/**
 * Asks where a portrait video ("FilePath") goes on Instagram. For the feed it makes a square copy
 * (centre crop) named "FileName" in the save folder, the file PartyVideoPreviewActivity shares to
 * the feed. The choice goes back in the BR_INSTA_CROP broadcast ("ShareToFeeds"), then the screen
 * closes.
 */
public class PartyInstaCropVideoActivity extends AppCompatActivity {

    private MediaPlayerBaseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.dialog_insta_crop_video);
        // Ok needs both extras: FilePath is the crop input and FileName the output name inside the
        // save folder.
        String filePath = getIntent().getStringExtra("FilePath");
        String fileName = getIntent().getStringExtra("FileName");

        Glide.with(this).load(filePath).into(binding.ivThumb);
        binding.ivBack.setOnClickListener(view -> finish());
        binding.tvSkip.setOnClickListener(view -> sendChoice(false));
        binding.tvOk.setOnClickListener(view -> makeFeedVideo(filePath, fileName));
    }

    private void makeFeedVideo(String filePath, String fileName) {
        binding.progressMakeVideo.setVisibility(View.VISIBLE);
        // Both buttons stay disabled while FFmpeg runs, so a second crop or a skip cannot overlap
        // the first.
        binding.tvOk.setEnabled(false);
        binding.tvSkip.setEnabled(false);
        File saveDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), getString(R.string.app_name_for_save));
        // mkdirs does nothing when the folder already exists.
        saveDir.mkdirs();
        File output = new File(saveDir, fileName);
        // crop=iw:iw cuts a square as wide as the video, centred by FFmpeg's default offsets: a
        // 1080x1920 input gives 1080x1080 taken from y=420. -y overwrites an earlier file with the
        // same name, and the audio is copied without re-encoding.
        String[] command = {"-y", "-i", filePath, "-vf", "crop=iw:iw", "-c:a", "copy", output.getAbsolutePath()};
        // The completion callback arrives off the UI thread, so the views are updated through
        // runOnUiThread.
        FFmpeg.executeAsync(command, (executionId, returnCode) -> runOnUiThread(() -> {
            if (returnCode == Config.RETURN_CODE_SUCCESS) {
                // true tells the receiver that the square copy now exists.
                sendChoice(true);
            } else {
                // The result screen takes an existing file as done, so a partial one goes.
                output.delete();
                binding.progressMakeVideo.setVisibility(View.GONE);
                binding.tvOk.setEnabled(true);
                binding.tvSkip.setEnabled(true);
                PartyGlobals.showToast(this, "The video can't be cropped");
            }
        }));
    }

    private void sendChoice(boolean shareToFeeds) {
        Intent intent = new Intent("com.welvanor.showty.BR_INSTA_CROP");
        intent.putExtra("ShareToFeeds", shareToFeeds);
        sendBroadcast(intent);
        finish();
    }
}
