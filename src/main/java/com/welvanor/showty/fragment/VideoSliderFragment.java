/*
 * Shows one media item from the hosting PartyVideoSliderActivity's list, either in a JZ video
 * player or as a Glide-loaded image, and wires overlay buttons for save, share, repost, copy
 * caption and delete. onCreateView takes the activity's list and chosen index and, by file suffix,
 * calls showVideoItem or showImageItem. Each of those records position and calls bindCurrentItem,
 * which sets icons, visibility and click handlers. Save copies the file into a folder under public
 * Downloads, and delete removes the file after confirmation, broadcasts and goes back. Playback
 * pauses in onPause and when the delete dialog opens, and restarts on resume or dismissal by
 * simulating a click on the player's start button.
 */
package com.welvanor.showty.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import boozz.lyrical.ly.video.status.maker.R;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvanor.showty.databinding.ConfirmDialogBinding;
import com.welvanor.showty.databinding.SliderItemBinding;
import com.welvanor.showty.showty_activity.PartyVideoSliderActivity;
import com.welvanor.showty.showty_globals.PartyGlobals;
import com.welvanor.showty.showty_model.MediaItemInfo;
import com.welvanor.showty.showty_utils.MediaExtensions;
import com.welvanor.showty.showty_utils.PartyAppOpenManager;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class VideoSliderFragment extends Fragment {
    /**
     * Taken from the binding's playerView in onCreateView; showVideoItem, releaseVideo and the
     * restart paths check it for null before use.
     */
    private JZVideoPlayerStandard videoPlayer;
    private SliderItemBinding rowBinding;
    /**
     * Index into items of the shown item, set by showImageItem and showVideoItem; every button
     * handler reads it at click time rather than capturing it. A value of -1 makes onCreateView
     * skip the initial display.
     */
    public int position = 0;
    /**
     * Assigned the activity's own arrayList reference, so the fragment reads the same list object
     * the activity holds.
     */
    private ArrayList<MediaItemInfo> items;
    /**
     * The most recent delete dialog, null until showDeleteDialog first runs; onResume uses it to
     * avoid restarting playback while it is open.
     */
    Dialog dialog;
    private Activity activity;
    /**
     * Chooses the MIME type in shareStatus; showVideoItem sets it true and showImageItem sets it
     * false.
     */
    private boolean isVideo = false;

    /**
     * Returns true when the package manager holds info for the name; NameNotFoundException is the
     * only signal of absence.
     */
    private boolean isAppInstalled(String packageName) {
        try {
            activity.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    private void onBackClick(View view) {
        activity.onBackPressed();
    }

    /**
     * Copies the current item's file into the download folder unless the target is already
     * present, then scans it, broadcasts, and switches the save icon to its downloaded form. An
     * IOException from the copy shows a failure toast and leaves the icon unchanged.
     */
    private void downloadStatus(View view) {


        PartyGlobals.playSound(activity, R.raw.water);

        // getDownloadDirectory creates the folder when missing, so copyFileToDirectory has a
        // target directory.
        String downloadDir = getDownloadDirectory();

        try {
            String currentClip = items.get(position).getFilePath();
            // The existence test uses getFileName appended to the download directory. bindCurrentItem
            // uses the same rule to choose the button icon, so the two must stay in step.
            String path = getDownloadDirectory() + items.get(position).getFileName();
            File file = new File(path);


            if (!file.exists()) {
                File sourceFile = new File(currentClip);
                // copyFileToDirectory keeps the source file's own name, which is why the scan
                // below rebuilds the path from the last segment of the source path.
                FileUtils.copyFileToDirectory(sourceFile,new File(downloadDir));

                // The scanned path is the directory plus the part of the file path after the
                // last '/'. For example, "/a/b/clip.mp4" scans "<download dir>clip.mp4".
                PartyGlobals.scanMediaFile(activity,new File(downloadDir + currentClip.substring(currentClip.lastIndexOf('/') + 1)));
                // Sends the save action as an implicit broadcast with no extras.
                Intent intent = new Intent("com.welvanor.showty.activity.BR_SAVE_STATUS");
                activity.sendBroadcast(intent);
                rowBinding.ivSave.setImageResource(R.drawable.insta_story_downloaded_file);
                Toast.makeText(activity, "Downloaded successfully!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "File already downloaded!", Toast.LENGTH_SHORT).show();
            }

        } catch (IOException e) {
            Toast.makeText(activity, "Download failed!", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Builds a cancellable confirmation dialog, shows it, then pauses playback. Every way of
     * closing it, including confirming, runs onDeleteDialogDismissed.
     */
    private void showDeleteDialog(View view) {
        ConfirmDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_close_screen, null, false);
        dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setCancelable(true);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        try {
            if (videoPlayer != null) {
                // goOnPlayOnPause is static and acts on the library's current player, not only
                // this fragment's.
                JZVideoPlayer.goOnPlayOnPause();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // resume playback when the dialog closes without deleting
        dialog.setOnDismissListener(dialogInterface -> onDeleteDialogDismissed(dialogInterface));


        dialogBinding.tvAlert.setText("Delete");
        dialogBinding.tvTitle.setText("Do you want to delete this file?");
        dialogBinding.layoutMain.setOnClickListener(v -> dismissDialogByCancel(v));

        // Setting a listener, even null, marks the card clickable, so taps inside the card are
        // consumed instead of reaching layoutMain's dismiss handler.
        dialogBinding.cardDialog.setOnClickListener(null);
        dialogBinding.tvNo.setOnClickListener(v -> dismissDialogByNo(v));
        dialogBinding.ivClose.setOnClickListener(v -> dismissDialogByClose(v));
        dialogBinding.tvNo.setOnClickListener(v -> dismissDialogByDismiss(v));
        dialogBinding.tvYes.setOnClickListener(v -> confirmDelete(v));
    }

    /**
     * Sends the current file through a system chooser, typed video or image by isVideo. The file
     * is exposed through FileProvider with authority packageName + ".provider"; getUriForFile
     * throws IllegalArgumentException when the path is outside the provider's configured paths.
     */
    private void shareStatus(View view) {


        PartyGlobals.playSound(activity, R.raw.water);
        ((PartyVideoSliderActivity) activity).loadShareInterstitial();

        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Subject text is "Sharing by " followed by the app_name string resource.
        String shareMessage = "Sharing by " + activity.getResources().getString(R.string.app_name);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareMessage);
        if (isVideo) {
            shareIntent.setType("video/*");
        } else {
            shareIntent.setType("image/*");
        }
        File newFile = new File(items.get(position).getFilePath());

        shareIntent.putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(
                        activity,
                        activity.getPackageName() + ".provider", newFile)
        );
        // isAppOpenAllowed is cleared on every path that opens the chooser. When the target app is
        // missing, it is left unchanged.
        PartyAppOpenManager.isAppOpenAllowed = false;
        // The chooser is titled with app_name and launched with request code 100.
        activity.startActivityForResult(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.app_name)), 100);


    }

    /**
     * Shares the current file to one target app chosen by the item's key, with a toast instead
     * when that app's package is absent. The MIME type comes from the file extension here, not
     * from isVideo.
     */
    private void shareToApp(View view) {

        PartyGlobals.playSound(activity, R.raw.water);

        ((PartyVideoSliderActivity) activity).loadShareInterstitial();

        Intent shareIntent = new Intent();
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setAction(Intent.ACTION_SEND);
        String fullPath = items.get(position).getFilePath();
        String extension = MediaExtensions.getFileExtension(fullPath);

        if (Arrays.asList(MediaExtensions.imageExtensions).contains(extension)) {
            shareIntent.setType("image/*");
        } else {
            shareIntent.setType("video/*");
        }

        File newFile = new File(items.get(position).getFilePath());

        shareIntent.putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(
                        activity,
                        activity.getPackageName() + ".provider", newFile)
        );

        // A switch on a null String throws NullPointerException, so the item's key must be
        // non-null. Example: key "insta" with its package installed restricts the chooser to that
        // package; without it a toast is shown and nothing launches.
        switch (items.get(position).getKey()) {
            case "insta":
                if (isAppInstalled("com.instagram.android")) {
                    shareIntent.setPackage("com.instagram.android");
                    PartyAppOpenManager.isAppOpenAllowed = false;
                    activity.startActivityForResult(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.app_name)), 100);
                } else {
                    PartyGlobals.showToast(activity,"Instagram not installed!");
                }
                break;
            case "whatsapp":
                if (isAppInstalled("com.whatsapp")) {
                    shareIntent.setPackage("com.whatsapp");

                    PartyAppOpenManager.isAppOpenAllowed = false;
                    activity.startActivityForResult(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.app_name)), 100);
                } else {
                    PartyGlobals.showToast(activity, "Whatsapp not installed!");
                }
                break;
            case "facebook":
                if (isAppInstalled("com.facebook.katana")) {
                    shareIntent.setPackage("com.facebook.katana");
                    PartyAppOpenManager.isAppOpenAllowed = false;
                    activity.startActivityForResult(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.app_name)), 100);
                } else {
                    PartyGlobals.showToast(activity, "Facebook not installed!");
                }
                break;
            // Any unrecognised key behaves exactly like the "whatsapp" case.
            default:
                if (isAppInstalled("com.whatsapp")) {
                    shareIntent.setPackage("com.whatsapp");

                    PartyAppOpenManager.isAppOpenAllowed = false;
                    activity.startActivityForResult(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.app_name)), 100);
                } else {
                    PartyGlobals.showToast(activity, "Whatsapp not installed!");
                }
                break;
        }

    }

    /**
     * Runs on every dismissal of the delete dialog, and resumes playback only if the item's file
     * still exists.
     */
    private void onDeleteDialogDismissed(DialogInterface dialogInterface) {
        if (new File(items.get(position).getFilePath()).exists()) {
            if (videoPlayer != null) {
                JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = false;
                // restart playback by clicking the player's start button
                videoPlayer.startButton.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                videoPlayer.startButton.performClick();
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * These four handlers only dismiss; the dismiss listener decides whether playback resumes.
     */
    private void dismissDialogByCancel(View view) {

        dialog.dismiss();
    }

    private void dismissDialogByNo(View view) {
        dialog.dismiss();
    }

    private void dismissDialogByClose(View view) {
        dialog.dismiss();
    }

    private void dismissDialogByDismiss(View view) {
        dialog.dismiss();
    }

    /**
     * Deletes the current item's file, reports the result, broadcasts two delete actions and
     * leaves the slider through onBackPressed.
     */
    private void confirmDelete(View view) {
        dialog.dismiss();

        File fileDelete = new File(items.get(position).getFilePath());
        // Failure is reported only when delete returns false and the file still exists. Example: a
        // file already removed makes delete return false, but exists is false too, so it counts as
        // deleted.
        if (!fileDelete.delete() && fileDelete.exists()) {
            PartyGlobals.showToast(activity, "Delete failed!");
            return;
        }
        PartyGlobals.showToast(activity, "Deleted Successfully!");
        // The deleted path is passed to scanMediaFile just like a newly saved one.
        PartyGlobals.scanMediaFile(activity,fileDelete);
        Intent intent = new Intent("com.welvanor.showty.activity.BR_DELETE_STATUS");
        activity.sendBroadcast(intent);
        Intent intent1 = new Intent("com.welvanor.showty.activity.BR_DELETE_VIDEO");
        activity.sendBroadcast(intent1);

        activity.onBackPressed();
    }

    /**
     * Reads the activity's isFromDownloaded, isRePost and isseekbar flags on each call, so the
     * controls reflect their current values. Click listeners are reassigned each time, replacing
     * earlier ones.
     */
    @SuppressLint("SetTextI18n")
    private void bindCurrentItem() {
        String path = getDownloadDirectory() + items.get(position).getFileName();
        File file = new File(path);

        // Items opened from downloads show delete instead of save. Otherwise the save icon shows
        // whether a file with the item's getFileName name already exists in the download directory.
        if (!((PartyVideoSliderActivity) activity).isFromDownloaded) {
            if (file.exists()) {
                rowBinding.ivSave.setImageResource(R.drawable.insta_story_downloaded_file);
            } else {
                rowBinding.ivSave.setImageResource(R.drawable.ic_save);
            }
        } else {
            rowBinding.ivSave.setVisibility(View.GONE);
            rowBinding.ivDelete.setVisibility(View.VISIBLE);
        }

        // The copy button appears only for key "insta", compared case-insensitively.
        if (items.get(position).getKey().equalsIgnoreCase("insta")) {
            rowBinding.ivCopy.setVisibility(View.VISIBLE);
        } else {
            rowBinding.ivCopy.setVisibility(View.GONE);
        }
        rowBinding.ivSave.setOnClickListener(view -> downloadStatus(view));
        rowBinding.ivShare.setOnClickListener(view -> shareStatus(view));

        if (((PartyVideoSliderActivity) activity).isRePost) {
            rowBinding.ivRepost.setVisibility(View.VISIBLE);
        } else {
            rowBinding.ivRepost.setVisibility(View.GONE);
        }

        // videoPlayer is used here without a null check, so it must already be set by
        // onCreateView.
        if (((PartyVideoSliderActivity) activity).isseekbar) {
            videoPlayer.bottomContainer.setVisibility(View.VISIBLE);
        } else {
            videoPlayer.bottomContainer.setVisibility(View.GONE);
        }


        rowBinding.ivRepost.setOnClickListener(view -> shareToApp(view));
        rowBinding.ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a null label is treated as no caption; an empty label is still copied.
                if (items.get(position).getLabel() != null) {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("caption", items.get(position).getLabel());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(activity, "Caption Copied!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "This post has no caption!", Toast.LENGTH_SHORT).show();
                }

            }
        });
        rowBinding.ivDelete.setOnClickListener(view -> showDeleteDialog(view));
    }

    /**
     * Builds "<Downloads>/<app_name>/Status Downloader - <app_name>/" with a trailing separator,
     * so callers append a file name directly. The mkdirs result is ignored.
     */
    private String getDownloadDirectory() {

        String downloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        File folder = new File(downloadsPath+ File.separator+ activity.getResources().getString(R.string.app_name) + File.separator + "Status Downloader - " +
                activity.getResources().getString(R.string.app_name) + File.separator+ "");

        if (!folder.exists()) {
            folder.mkdirs();
        }

        return folder.getPath()+File.separator;
    }


    /**
     * Hides only the image view; the player view's visibility is unchanged.
     */
    public void hideImage() {
        rowBinding.ivSliderImage.setVisibility(View.GONE);
    }

    /**
     * releaseAllVideos is static and releases every JZ player, not only this fragment's.
     */
    public void releaseVideo() {
        if (videoPlayer != null) {
            JZVideoPlayer.releaseAllVideos();
        }
    }

    /**
     * Switches to the image view and loads the file with Glide's memory and disk caches both off,
     * so the file is read afresh each time. Load exceptions are only logged.
     */
    public void showImageItem(int position) {

        isVideo = false;
        this.position = position;

        rowBinding.ivSliderImage.setVisibility(View.VISIBLE);
        rowBinding.playerView.setVisibility(View.GONE);

        try {

            Glide.with(activity).load(items.get(position).getFilePath()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(rowBinding.ivSliderImage);

        } catch (Exception e) {
            e.printStackTrace();
        }

        bindCurrentItem();

    }

    /**
     * Marks the item as video and, when a player exists, switches to the player view, sets up the
     * file path and loads a thumbnail. Without a player only position is recorded and controls are
     * bound.
     */
    public void showVideoItem(int position) {

        isVideo = true;


        if (videoPlayer != null) {
            rowBinding.playerView.setVisibility(View.VISIBLE);
            rowBinding.ivSliderImage.setVisibility(View.GONE);
            this.position = position;
            // SCREEN_WINDOW_LIST is the library's list-window screen mode; setUp only prepares the
            // path, and playback starts later through the start-button click.
            videoPlayer.setUp(items.get(position).getFilePath(),JZVideoPlayer.SCREEN_WINDOW_LIST);
            try {

                // Glide loads the video file into thumbImageView as a preview frame; any exception
                // is swallowed.
                Glide.with(activity).load(items.get(position).getFilePath()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(videoPlayer.thumbImageView);

            } catch (Exception e) {

            }

        }


        this.position = position;

        bindCurrentItem();

    }

    /**
     * Inflates the layout, takes the activity and its list, and shows an item only when the
     * fragment's position is not -1, the activity reports isOnce(), and position is below the list
     * size. The displayed index is the activity's position field, not the fragment's.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rowBinding = DataBindingUtil.inflate(inflater, R.layout.row_layout_video_slider, container, false);
        activity = getActivity();
        if (activity != null)
            items = ((PartyVideoSliderActivity) activity).arrayList;

        videoPlayer = rowBinding.playerView;

        if (position != -1 && activity != null) {
            if (((PartyVideoSliderActivity) activity).isOnce() && position < items.size()) {

                // The suffix test is case-sensitive: "clip.mp4" opens as video, while "clip.MP4"
                // falls through to showImageItem.
                if (items.get(((PartyVideoSliderActivity) activity).position).getFilePath().endsWith(".3gp") || items.get(((PartyVideoSliderActivity) activity).position).getFilePath().endsWith(".mp4")) {
                    showVideoItem(((PartyVideoSliderActivity) activity).position);
                } else {
                    showImageItem(((PartyVideoSliderActivity) activity).position);
                }

                bindCurrentItem();

            }
        }


        rowBinding.ivBack.setOnClickListener(view -> onBackClick(view));

        return rowBinding.getRoot();
    }

    /**
     * Pausing here keeps playback from continuing while the fragment is off screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        JZVideoPlayer.goOnPlayOnPause();
    }

    /**
     * Restarts playback on resume unless an app-open ad is showing or loading. When a delete
     * dialog exists, playback restarts only if it is no longer showing.
     */
    @Override
    public void onResume() {
        super.onResume();
    if(!PartyAppOpenManager.isShowingAd&& !PartyAppOpenManager.isLoadingAd) {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                if (videoPlayer != null) {
                    JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = false;
                    videoPlayer.startButton.post(new Runnable() {
                        @Override
                        public void run() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    videoPlayer.startButton.performClick();
                                }
                            });
                        }
                    });
                }
            }
        } else {
            if (videoPlayer != null) {
                JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = false;
                videoPlayer.startButton.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                videoPlayer.startButton.performClick();
                            }
                        });
                    }
                });
            }
        }
    }

    }
}
