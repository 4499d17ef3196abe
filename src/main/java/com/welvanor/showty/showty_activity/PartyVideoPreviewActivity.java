/*
 * Shows an exported video in an ExoPlayer preview, shares it to other apps, and can re-encode a
 * copy without the watermark using mobile-ffmpeg after the user watches an ad. Intent extras
 * supply the file paths and a Gson-encoded PartyModelVideoList. When present, they also supply the
 * ffmpeg arguments and the output path. Removal runs in this order: showWatermarkDialog, then a
 * rewarded ad or a fallback interstitial, then showRewardDialog, whose animation end calls
 * runCommand. On success the player switches to the new file. Navigation and ad routing share the
 * mClickButton string, and isProcessing blocks most taps while ffmpeg runs.
 */
package com.welvanor.showty.showty_activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import boozz.lyrical.ly.video.status.maker.R;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeBannerAd;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.gson.Gson;
import com.welvanor.showty.PartyMyApplication;
import com.welvanor.showty.databinding.ConfirmDialogBaseBinding;
import com.welvanor.showty.databinding.RewardDialogBinding;
import com.welvanor.showty.databinding.RewardDialogBinding2;
import com.welvanor.showty.databinding.VideoPreviewBinding;
import com.welvanor.showty.showty_globals.PartyGlobals;
import com.welvanor.showty.showty_model.PartyModelVideoList;
import com.welvanor.showty.showty_nativeAdTemplates.NativeTemplateStyle;
import com.welvanor.showty.showty_utils.PartyAppOpenManager;
import com.welvanor.showty.showty_utils.PartyAppPreferences;
import com.welvanor.showty.showty_utils.PartyPromptDialog;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.ads.AdsLoader;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class PartyVideoPreviewActivity extends AppCompatActivity {
    private VideoPreviewBinding binding;
    private SimpleExoPlayer player;
    private PlayerView playerView;
    private String fileName;
    private String filePath;
    private DataSource.Factory dataSourceFactory;
    /**
     * Keeps the path the screen opened with. filePath moves to the watermark-free output after a
     * successful run, but this field does not change, and the success path deletes the file it
     * names.
     */
    private String sourcePath;
    /**
     * True from just before FFmpeg.executeAsync until its callback. While set, share and player
     * taps are refused with a shake, back and home open the cancel dialog, and
     * playPausePlayer(true) plays only if a watermark or reward dialog is showing.
     */
    private boolean isProcessing = false;
    /**
     * Execution id returned by FFmpeg.executeAsync. A value of 0 means no run has started, so the
     * exit dialogs skip FFmpeg.cancel.
     */
    long ffmpegId = 0;

    /**
     * Mirrors onPause and onResume. Deferred shares, the ffmpeg progress notification and the
     * interstitial timer all check it, and a player reaching STATE_READY while it is set is paused
     * again.
     */
    private boolean paused = false;
    /**
     * Makes the first onResume after onCreate skip the deferred-share replay; every later resume
     * checks mClickButton.
     */
    private boolean firstResume = true;

    /**
     * Share target remembered across a storage permission request: one of "whatsapp", "facebook",
     * "instagram" or "other". onRequestPermissionsResult reads it and resets it to empty after a
     * granted share.
     */
    private String shareTarget = "";

    /* interstitial loading */
    private boolean interstitialPending = false;

    /**
     * Receiver for the crop broadcast; registered at the end of onCreate and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver receiver;

    /**
     * Playback position in milliseconds. It is saved on pause and release and restored by seekTo
     * on play. It is reset to 0 when playback ends or when the player switches to the output file.
     */
    private long playbackPosition = 0;

    PartyModelVideoList videoModel;
    private MediaSource mediaSource;

    /**
     * Pending-action token, holding "back", "home", "rewardedadshow", "shareToStory",
     * "shareToFeeds" or empty. handleBackAction, onResume and the ad callbacks read it. The ad
     * code compares it ignoring case; onResume compares it exactly.
     */
    public String mClickButton = "";
    Dialog watermarkDialog;
    Dialog rewardDialog;

    private boolean playerReady = false;
    private boolean skipResume = false;
    /**
     * Output path for the watermark-free copy, taken from the FileNameWaterMark extra; it stays
     * empty when the extra is missing.
     */
    private String watermarkFilePath = "";
    private Bitmap thumbnail;
    /**
     * Divisor for the progress percent, from the duration extra. It must use the same unit as the
     * ffmpeg statistics time. A value of 0 turns off progress updates rather than dividing by
     * zero.
     */
    private int videoDuration = 0;
    /**
     * ffmpeg arguments, passed to FFmpeg.executeAsync as an array. The list stays empty unless
     * FileNameWaterMark is present, in which case the commnadwatermark extra replaces it.
     */
    ArrayList<String> watermarkCommands = new ArrayList<>();
    NotificationManagerCompat notificationManager;
    NotificationCompat.Builder notificationBuilder;
    private Activity activity;
    private boolean rewardedAdFailed = false;

    /**
     * AdMob interstitial that showInterstitialAd displays. It is assigned only when a load
     * succeeds and set to null when a load fails, so a non-null value means it is ready.
     * loadShareInterstitial and loadPreviewInterstitialWithFallback both fill it.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd shareInterstitial;

    /**
     * Facebook interstitial created by requestShareInterstitial. showInterstitialAd checks
     * isAdLoaded before showing it.
     */
    private InterstitialAd shareFbInterstitial;
    /**
     * Interstitial preloaded before a share chooser opens; onActivityResult shows it when the
     * chooser returns.
     */
    private InterstitialAd previewFbInterstitial;

    private RewardDialogBinding watermarkDialogBinding;
    private RewardDialogBinding2 rewardDialogBinding;

    /**
     * AdMob counterpart of previewFbInterstitial, assigned only by a successful load in
     * loadPreviewInterstitial.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd previewInterstitial;
    private com.google.android.gms.ads.AdView bannerAdView;

    /**
     * Set by the rewarded ad's reward listener. The ad's dismiss callback opens the reward dialog
     * only when this is true.
     */
    private boolean rewardEarned = false;

    private boolean watermarkAdRequested = false;

    /**
     * Created only when ads are enabled, to fire adTimerTask; onDestroy cancels it so the task
     * stops with the screen.
     */
    private Timer timer;
    private AdsLoader adsLoader;
    /**
     * Set true only by loadFbPreviewInterstitial before its load, and cleared by its callbacks and
     * by the AdMob fallback's callbacks. The 5-second check in loadInterstitialOrDismiss opens the
     * reward dialog only while it is still true.
     */
    private boolean interstitialLoading = false;

    /**
     * Reads the extras, starts playback, wires the buttons, loads ads and registers the crop
     * receiver. playerView and binding must be assigned before initPlayer runs. videoModel must
     * decode to a non-null object before the aspect ratio and share handlers use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on during preview and during encoding, which can run for a while.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        activity = this;
        binding  = DataBindingUtil.setContentView(this, R.layout.activity_video_preview);

        dataSourceFactory = createDataSourceFactory();
        fileName          = getIntent().getStringExtra("FileName");
        playerView        = binding.previewPlayer;
        binding.imageTwo.setOnClickListener(view -> onBackClick(view));
        binding.cvPreview.setOnClickListener(view -> onHomeClick(view));

        filePath     = getIntent().getStringExtra("FilePath");
        // Both fields start from the same extra; filePath changes after removal, sourcePath does
        // not.
        sourcePath   = getIntent().getStringExtra("FilePath");

        videoModel   = new Gson().fromJson(getIntent().getStringExtra("video_object"), PartyModelVideoList.class);

        initPlayer(filePath);

        binding.titleText.setText(Html.fromHtml("<b><font color='#f7931e'>" + "Click Here" + "</font></b>" + " To Save Without Watermark "));

        // The watermark link appears only when the caller passes an output path. Without that
        // extra, runCommand would have no commands or target file.
        if (getIntent().hasExtra("FileNameWaterMark")) {
            binding.titleText.setVisibility(View.VISIBLE);
            watermarkFilePath      = getIntent().getStringExtra("FileNameWaterMark");
            videoDuration          = getIntent().getIntExtra("duration", 0);
            watermarkCommands      = getIntent().getStringArrayListExtra("commnadwatermark");
        }else{
            binding.titleText.setVisibility(View.GONE);
        }
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PartyGlobals.logEvent(activity, "share_screen_remove_watermark_click");
                // While ffmpeg runs, a tap shakes the progress card instead of opening a second
                // removal flow.
                if (!isProcessing) {
                    showWatermarkDialog("Watch video to remove watermark");
                } else {
                    Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake_error);
                    binding.exportVideo.llProgress.startAnimation(shake);
                }
            }
        });

        // Sets the preview card's aspect ratio from the model; for example, width 720 and height
        // 1280 give the ratio string "720:1280".
        final androidx.constraintlayout.widget.ConstraintSet set = new androidx.constraintlayout.widget.ConstraintSet();
        set.clone(binding.previewLayout);
        set.setDimensionRatio(binding.cvExport.getId(), videoModel.getWidth() + ":" + videoModel.getHeight());
        set.applyTo(binding.previewLayout);

        binding.imageSeven.setOnClickListener(view -> onWhatsappClick(view));
        binding.imageThree.setOnClickListener(view -> onFacebookClick(view));
        binding.imageFour.setOnClickListener(view -> onInstagramClick(view));
        binding.imageSix.setOnClickListener(view -> onOtherShareClick(view));

        initAds();
        // Handles the crop broadcast. With ShareToFeeds true it waits 500 ms and then calls
        // shareToFeeds; otherwise it shares to story at once. If the screen is still paused when
        // either share runs, the share is recorded in mClickButton and replayed in onResume.
        receiver = new BroadcastReceiver() {
            private void openFeedsShare() {
                shareToFeeds();
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    if (intent.getBooleanExtra("ShareToFeeds", false)) {
                        new Handler().postDelayed(() -> openFeedsShare(), 500);
                    } else {
                        shareToStory();
                    }
                }
            }
        };
        registerReceiver(receiver, new IntentFilter("com.welvanor.showty.BR_INSTA_CROP"));
    }

    /**
     * Pauses playback, which also saves playbackPosition, and pauses the banner. Setting paused
     * first makes runCommand's callbacks report progress through the system notification.
     */
    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        playPausePlayer(false);

        if (bannerAdView != null) {
            bannerAdView.pause();
        }
    }

    /**
     * Resumes playback unless skipResume is set or an app-open or other full-screen ad is showing.
     * It then replays a share that was deferred while the screen was paused or behind an ad.
     */
    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (!skipResume) {
            if (!PartyAppOpenManager.isShowingAppOpenAd && !PartyAppOpenManager.isShowingAd) {
                playPausePlayer(true);
            }
        } else {
            skipResume = false;
        }
        // shareToStory and shareToFeeds clear mClickButton when they go ahead, so a replayed share
        // fires only once.
        if (!firstResume) {
            if (mClickButton.equals("shareToStory")) {
                shareToStory();
            } else if (mClickButton.equals("shareToFeeds")) {
                shareToFeeds();
            }
        } else {
            firstResume = false;
        }

        if (bannerAdView != null) {
            bannerAdView.resume();
        }

        // Hides imageFive and puts the saved thumbnail back on imageOne. thumbnail is set only
        // after a successful watermark run.
        binding.imageFive.setVisibility(View.GONE);
        if (thumbnail != null) {
            binding.imageOne.setImageBitmap(thumbnail);
        }
    }

    /**
     * Releases the player, stops the ad timer and destroys the ads. Failures while destroying ads
     * or unregistering the receiver are swallowed, so one failure does not stop the rest of the
     * teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
        if (timer != null) {
            timer.cancel();
        }
        try {
            if (shareFbInterstitial != null) {
                shareFbInterstitial.destroy();
            }

            if (bannerAdView != null) {
                bannerAdView.destroy();
            }

            if (previewFbInterstitial != null) {
                previewFbInterstitial.destroy();
            }
        } catch (Exception e) {
        }

        try {
            unregisterReceiver(receiver);
        } catch (Exception
                e) {
        }
    }

    /**
     * Reached when the progress notification's single-top intent reopens this activity. It fills
     * videoModel from the extra only when the field is missing and this activity is the task root;
     * the other extras are not reread.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && isTaskRoot()) {
            if (videoModel == null) {
                if (intent.hasExtra("video_object")) {
                    videoModel = new Gson().fromJson(intent.getStringExtra("video_object"), PartyModelVideoList.class);
                }
            }
        }
    }

    /**
     * Starts the ffmpeg watermark removal with watermarkCommands. Progress shows on the card and,
     * while the screen is paused, in a notification. The completion callback switches the player
     * to watermarkFilePath on success, or reloads filePath on cancel or failure. showRewardDialog
     * calls this once its animation ends.
     */
    public void runCommand() {

        // Intent back to this activity carrying the same extras, so a tap on the notification
        // reopens the same preview.
        Intent pIntent = new Intent(PartyVideoPreviewActivity.this, getClass());

        pIntent.putExtra("isDownloadNotification", true);
        pIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        pIntent.putExtra("FilePath", filePath);
        pIntent.putExtra("FileName", fileName);
        pIntent.putExtra("video_object", new Gson().toJson(videoModel));

        pIntent.putExtra("FileNameWaterMark", watermarkFilePath);
        pIntent.putExtra("duration", videoDuration);
        pIntent.putExtra("commnadwatermark", watermarkCommands);

        PendingIntent pendingIntent;
        // Android 12 (S) and later need an explicit mutability flag on a PendingIntent. The video
        // id serves as both request code and notification id, so two videos get separate entries
        // while repeated runs for one video update the same entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(PartyVideoPreviewActivity.this, videoModel.getVideoId(), pIntent,
                    PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(PartyVideoPreviewActivity.this, videoModel.getVideoId(), pIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        notificationManager = NotificationManagerCompat.from(PartyVideoPreviewActivity.this);
        //create builder
        notificationBuilder = createNotificationBuilder("downloader_channel");
        notificationBuilder.setContentIntent(pendingIntent);
        // Ongoing and not auto-cancelled while encoding; the completion handlers reverse both
        // settings.
        notificationBuilder.setOngoing(true);
        notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
        notificationBuilder.setAutoCancel(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //show in icon in status bar
            notificationBuilder.setSmallIcon(R.drawable.ic_loading);
        } else {
            // older versions use the plain notification icon
            notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        }
        notificationBuilder.setContentTitle("Crafting your video.....");
        notificationBuilder.setContentText("0%");
        notificationBuilder.setProgress(100, 0, false);
        // Posted only while the screen is in the background; in the foreground the card shows the
        // progress instead.
        if (paused)
            notificationManager.notify(videoModel.getVideoId(), notificationBuilder.build());

        binding.titleText.setEnabled(true);
        binding.exportVideo.cpExportProgress.setProgress(0);
        mClickButton = "";
        playPausePlayer(false);
        binding.imageOne.setVisibility(View.VISIBLE);
        binding.imageFive.setVisibility(View.GONE);
        // Converts the list to the array form that FFmpeg.executeAsync takes.
        String commands[] = watermarkCommands.toArray(new String[0]);
        Log.e("JsonParser : command", Arrays.toString(commands));
        binding.exportVideo.processmessage.setText("Removing watermark....Please wait a moment!");
        // Taps on the progress overlay shake the card instead of reaching the views underneath.
        binding.exportVideo.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PartyGlobals.logEvent(activity, "share_screen_exoprtprocesslayout_click");
                Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake_error);
                binding.exportVideo.llProgress.startAnimation(shake);
            }
        });
        try {
            // The log and statistics callbacks are registered through static Config methods before
            // the run starts, so progress from this run reaches the handlers below.
            Config.enableLogCallback(message -> Log.e("mobile-ffmpeg", message.getText()));
            Config.enableStatisticsCallback(new StatisticsCallback() {
                @Override
                public void apply(Statistics newStatistics) {
                    Log.d("mobile-ffmpeg", String.format("frame: %d, time: %d", newStatistics.getVideoFrameNumber(), newStatistics.getTime()));
                    // The percent is time × 100 / videoDuration, rounded half-up to a whole
                    // number. Time 4500 with duration 9000 gives "50", 4499 gives "50" (49.99) and
                    // 4449 gives "49" (49.43).
                    if (newStatistics.getTime() > 0) {
                        if (videoDuration != 0) {
                            String percent = new BigDecimal(newStatistics.getTime()).multiply(new BigDecimal(100)).divide(new BigDecimal(videoDuration), 0, BigDecimal.ROUND_HALF_UP).toString();
                            // While paused, the percent also updates the notification; in the
                            // foreground any posted notification is cleared instead.
                            if (paused) {
                                notificationBuilder.setContentText(percent + "%");
                                notificationBuilder.setProgress(100, Integer.parseInt(percent), false);
                                notificationManager.notify(videoModel.getVideoId(), notificationBuilder.build());
                            } else {
                                notificationManager.cancelAll();
                            }
                            // The card moves only for values 6 to 99. A value of 5 comes from the
                            // timed step below, and 0 is set at the start and on completion, so a
                            // reading at or above 100 never fills it.
                            if (Integer.parseInt(percent) > 5 && Integer.parseInt(percent) < 100)
                                binding.exportVideo.cpExportProgress.setProgress(Integer.parseInt(percent));

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (binding.progressBar.getVisibility() == View.VISIBLE) {
                                        binding.progressBar.setVisibility(View.GONE);
                                    }
                                }
                            });

                            Log.i("FFMPEG>>>", String.format("Encoding video: %% %s", percent));
                        }
                    }
                }
            });
            // Set before the overlay appears, so taps during the 500 ms delay below are already
            // refused.
            isProcessing = true;
            playPausePlayer(false);
            binding.previewControls.rootLayout.setVisibility(View.GONE);
            // Five seconds into the run the card is set to 5, which statistics never set. If an
            // update has already moved it higher by then, it drops back to 5 until the next
            // update.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.exportVideo.cpExportProgress.setProgress(5);
                }
            }, 5000);
            // Shows the progress overlay half a second after the run starts.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.exportVideo.rootLayout.setVisibility(View.VISIBLE);
                }
            }, 500);
            // Runs asynchronously. The returned id, kept in ffmpegId, lets the exit dialogs cancel
            // the run, and the callback hands its view work to the UI thread with runOnUiThread.
            ffmpegId = FFmpeg.executeAsync(commands, (executionId, returnCode) -> {

                if (returnCode == Config.RETURN_CODE_SUCCESS) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Marks removal as done, hides the watermark link and broadcasts the
                            // output path with the removal flag.
                            binding.imageFive.setVisibility(View.VISIBLE);
                            binding.titleText.setVisibility(View.GONE);
                            Intent removeIntent = new Intent("com.welvanor.showty.activity.BR_REMOVE_WATERMARK");
                            removeIntent.putExtra("isRemoveWatermark", true);
                            removeIntent.putExtra("filepath", watermarkFilePath);
                            sendBroadcast(removeIntent);

                            // Deletes the same-named file in the save directory and the source
                            // file, rescanning each so the media library drops them.
                            File file = new File(getSaveDirectory(activity) + fileName);
                            if (file.exists()) {
                                file.delete();
                                PartyGlobals.scanMediaFile(activity, file);
                            }
                            File sourcePathFile = new File(sourcePath);
                            if (sourcePathFile.exists()) {
                                sourcePathFile.delete();
                                PartyGlobals.scanMediaFile(activity, sourcePathFile);
                            }

                            binding.exportVideo.rootLayout.setVisibility(View.GONE);
                            binding.exportVideo.cpExportProgress.setProgress(0);
                            // Thumbnail of the new file; onResume restores it on imageOne.
                            thumbnail = ThumbnailUtils.createVideoThumbnail(watermarkFilePath, MediaStore.Images.Thumbnails.MINI_KIND);
                            playbackPosition = 0;
                            isProcessing = false;
                            // releasePlayer must run before initPlayer. initPlayer replaces
                            // filePath only when player is null, so this order makes later shares
                            // use watermarkFilePath.
                            releasePlayer();
                            initPlayer(watermarkFilePath);
                            // After 20 ms the notification switches to a finished, dismissible
                            // state when the screen is paused; otherwise all notifications are
                            // cleared.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (paused) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            //show in icon in status bar
                                            notificationBuilder.setSmallIcon(R.drawable.ic_baseline_check_24);
                                        } else {
                                            // older versions use the plain notification icon
                                            notificationBuilder.setSmallIcon(R.drawable.ic_notification);
                                        }
                                        notificationBuilder.setColor(getResources().getColor(R.color.green_dark));
                                        notificationBuilder.setOngoing(false);
                                        notificationBuilder.setAutoCancel(true);
                                        notificationBuilder.setContentTitle("Wow, your video is Ready!");
                                        notificationBuilder.setContentText("Tap here to watch.");
                                        notificationBuilder.setProgress(0, 0, false);
                                        notificationManager.notify(videoModel.getVideoId(), notificationBuilder.build());
                                    } else {
                                        notificationManager.cancelAll();
                                    }
                                }
                            }, 20);

                        }
                    });
                } else if (returnCode == Config.RETURN_CODE_CANCEL) {
                    // Reached after the exit dialogs call FFmpeg.cancel; the player reloads the
                    // original filePath.
                    isProcessing = false;
                    Log.e("mobile-ffmpeg", "Command execution cancelled by user.");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            releasePlayer();
                            initPlayer(filePath);
                            isProcessing = false;
                            binding.imageFive.setVisibility(View.VISIBLE);
                            binding.exportVideo.rootLayout.setVisibility(View.GONE);
                            binding.exportVideo.cpExportProgress.setProgress(0);
                        }
                    });
                    // When paused, a final cancelled notification is posted and all notifications
                    // are cleared right after, so none remains.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (paused) {
                                notificationBuilder.setOngoing(false);
                                notificationBuilder.setAutoCancel(true);
                                notificationBuilder.setContentTitle("Remove Watermark Cancel");
                                notificationBuilder.setContentText(videoModel.getTitle());
                                notificationBuilder.setProgress(0, 0, false);
                                notificationManager.notify(videoModel.getVideoId(), notificationBuilder.build());
                                notificationManager.cancelAll();
                            }
                        }
                    }, 100);
                } else {
                    // Any other return code shows a toast and reloads the original file. When
                    // paused, it also posts a failure notification the user can dismiss.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PartyGlobals.showToast(activity, "Something went wrong!");
                            releasePlayer();
                            initPlayer(filePath);
                            isProcessing = false;
                            binding.imageFive.setVisibility(View.VISIBLE);
                            binding.exportVideo.rootLayout.setVisibility(View.GONE);
                            binding.exportVideo.cpExportProgress.setProgress(0);

                            if (paused) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    //show in icon in status bar
                                    notificationBuilder.setSmallIcon(R.drawable.ic_close_2);
                                } else {
                                    // older versions use the plain notification icon
                                    notificationBuilder.setSmallIcon(R.drawable.ic_notification);
                                }
                                notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
                                notificationBuilder.setOngoing(false);
                                notificationBuilder.setAutoCancel(true);
                                notificationBuilder.setContentTitle("Failed to Craft Video");
                                notificationBuilder.setContentText(videoModel.getTitle());
                                notificationBuilder.setProgress(0, 0, false);
                                notificationManager.notify(videoModel.getVideoId(), notificationBuilder.build());
                            } else {
                                notificationManager.cancelAll();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            // An exception thrown while starting the run is only logged.
            Log.e("ExecutionalFailed>>>>", Log.getStackTraceString(e));
        }
    }

    /**
     * Loads the bottom native ad from the network the preferences select and starts the
     * interstitial timer. When ads are disabled, neither happens and timer stays null.
     */
    private void initAds() {
        if (PartyAppPreferences.isAdsEnabled(activity)) {
            if (PartyAppPreferences.isAdmobNativeAd(this)) {
                loadNativeAdTemplate();
            } else {
                loadFbNativeBanner();
            }
            timer = new Timer("PreviewActivity");
            // First run after 500 ms, then every 500 ms.
            timer.schedule(adTimerTask, 500, 500);
        }
    }

    /**
     * Facebook native banner. On error it falls back to a plain Facebook banner in rootLayout.
     */
    private void loadFbNativeBanner() {
        NativeBannerAd nativeBanner = new NativeBannerAd(this, getResources().getString(R.string.fb_PartyVideoPreviewActivityy_Native_banner));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                loadFbBannerAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad object other than the one loaded here.
                if (nativeBanner != ad) {
                    return;
                }
                binding.nativeAdLayout.setVisibility(View.VISIBLE);
                inflateNativeAd(nativeBanner);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        NativeAdBase.NativeAdLoadConfigBuilder loadAdConfig = nativeBanner.buildLoadAdConfig().withAdListener(nativeAdListener);
        nativeBanner.loadAd(loadAdConfig.build());
    }

    /**
     * On success the banner replaces rootLayout's contents and the AdMob template view is hidden.
     * On error rootLayout is emptied and the separator is hidden.
     */
    private void loadFbBannerAd() {
        final AdView banner = new AdView(this, getResources().getString(R.string.fb_PartyVideoPreviewActivity_banner), AdSize.BANNER_HEIGHT_50);
        AdListener bannerListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                binding.separatorView.setVisibility(View.GONE);
                binding.rootLayout.removeAllViews();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                binding.separatorView.setVisibility(View.VISIBLE);
                binding.rootLayout.removeAllViews();
                binding.rootLayout.addView(banner);
                binding.rootLayout.setVisibility(View.VISIBLE);
                binding.templateView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // Request an ad
        banner.loadAd(banner.buildLoadAdConfig().withAdListener(bannerListener).build());
    }

    /**
     * Unregisters any earlier views so the ad can be bound again, then picks a layout by screen
     * height. Heights above 1280 px, such as 1920, get the 100_media layout; 1280 and below get
     * the 70 layout.
     */
    private void inflateNativeAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();
        RelativeLayout adChoicesContainer;
        LinearLayout adView;
        LayoutInflater inflater = LayoutInflater.from(this);
        int screenHeight = getScreenHeight();
        if (screenHeight > 1280) {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_100_media, binding.nativeAdLayout, false);
        } else {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_70, binding.nativeAdLayout, false);

        }
        binding.nativeAdLayout.addView(adView);

        adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The AdOptionsView goes at index 0 of the emptied container.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, binding.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView sponsoredLabel = adView.findViewById(R.id.body);
        MediaView nativeAdMedia = adView.findViewById(R.id.ad_media);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setAllCaps(true);
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdHeadline());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Clickable areas of the ad
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdMedia, clickableViews);
    }

    /**
     * Shares filePath through a chooser limited to the package set below. If an app-open ad is
     * showing or the screen is paused, it only records "shareToStory" so onResume can replay it.
     * Request code 100 makes onActivityResult show the preloaded interstitial.
     */
    private void shareToStory() {
        if (!PartyAppOpenManager.isShowingAppOpenAd && !paused) {
            PartyGlobals.logEvent(activity, "share_screen_share_to_story");
            preloadPreviewInterstitial();
            File file = new File(filePath);
            Intent share = new Intent();
            share.setType("video/*");
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.setAction(Intent.ACTION_SEND);
            Uri videoURI = FileProvider.getUriForFile(activity, getPackageName() + ".provider", file);
            share.putExtra(Intent.EXTRA_STREAM, videoURI);
            mClickButton = "";
            share.setPackage("com.instagram.android");
            PartyAppOpenManager.isAppOpenAllowed = false;
            startActivityForResult(
                    Intent.createChooser(share, PartyVideoPreviewActivity.this.activity.getResources().getString(
                            R.string.app_name)), 100);
        } else {
            mClickButton = "shareToStory";
        }
    }

    /**
     * Works like shareToStory but shares the file named fileName in the save directory instead of
     * filePath, and records "shareToFeeds" when deferred.
     */
    private void shareToFeeds() {
        if (!PartyAppOpenManager.isShowingAppOpenAd && !paused) {
            preloadPreviewInterstitial();
            File file = new File(getSaveDirectory(activity) + fileName);
            Intent share = new Intent();
            share.setType("video/*");
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.setAction(Intent.ACTION_SEND);
            Uri videoURI = FileProvider.getUriForFile(activity, getPackageName() + ".provider", file);
            share.putExtra(Intent.EXTRA_STREAM, videoURI);
            mClickButton = "";
            share.setPackage("com.instagram.android");
            PartyAppOpenManager.isAppOpenAllowed = false;
            startActivityForResult(
                    Intent.createChooser(share, PartyVideoPreviewActivity.this.activity.getResources().getString(
                            R.string.app_name)), 100);
        } else {
            mClickButton = "shareToFeeds";
        }
    }

    /**
     * Creates the player, its tap handler and its state listener only when no player exists, then
     * prepares the given path. With an existing player it only loads the new source and leaves the
     * filePath field unchanged.
     */
    private void initPlayer(String filePath) {
        if (player == null) {
            this.filePath = filePath;
            player = new SimpleExoPlayer.Builder(activity).build();
            playerView.setPlayer(player);
            playerView.setUseController(false);
            binding.bottomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PartyGlobals.logEvent(activity, "share_screen_viewmain_click");
                    if (!isProcessing) {
                        if (playerReady) {
                            // A tap after the end restarts from 0; otherwise a tap toggles play
                            // and pause. Taps before the first STATE_READY do nothing.
                            if (player.getPlaybackState() == Player.STATE_ENDED) {
                                binding.imageFive.setVisibility(View.GONE);
                                player.seekTo(0);
                            } else if (player.getPlayWhenReady()) {
                                playPausePlayer(false);
                            } else {
                                playPausePlayer(true);
                            }
                        }
                    } else {
                        Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake_error);
                        binding.exportVideo.llProgress.startAnimation(shake);

                    }
                }
            });
            player.addListener(new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // Loops playback: at the end the saved position is reset and playPausePlayer
                    // plays again from 0, unless processing sends it down the pause path.
                    if (playbackState == Player.STATE_ENDED) {
                        binding.progressBar.setVisibility(View.GONE);
                        playbackPosition = 0;
                        playPausePlayer(true);
                    } else if (playbackState == Player.STATE_BUFFERING) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                    } else if (playbackState == Player.STATE_READY) {
                        binding.progressBar.setVisibility(View.GONE);
                        binding.imageFive.setVisibility(View.GONE);
                        playerReady = true;

                        // keep the player paused while the activity is in the background
                        if (paused) {
                            playPausePlayer(false);
                        }
                    } else if (playbackState == Player.STATE_IDLE) {
                        binding.progressBar.setVisibility(View.GONE);
                    }
                }
            });
            // Playback starts right away from the saved playbackPosition.
            playPausePlayer(true);
        }
        prepareMediaSource(filePath);
    }

    /**
     * Picks the source by inferred content type. A path ending in .m3u8 becomes an HLS source, a
     * plain file such as video.mp4 becomes a progressive source, and DASH or SmoothStreaming types
     * throw IllegalStateException.
     */
    private MediaSource buildMediaSource(Uri uri) {
        int type = Util.inferContentType(uri, null);
        switch (type) {
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory)
                        .setAllowChunklessPreparation(true).createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /**
     * Starts loading the interstitial that onActivityResult shows after a share. The Facebook
     * branch replaces previewFbInterstitial on each call and records the show time on dismiss. The
     * AdMob branch posts loadPreviewInterstitial to the UI thread.
     */
    private void preloadPreviewInterstitial() {
        if (PartyAppPreferences.isAdsEnabled(activity)){
            if (!PartyAppPreferences.isAdmobInterstitialAd(activity)) {
                try {

                    previewFbInterstitial = new InterstitialAd(activity, getResources().getString(R.string.fb_PartyVideoPreviewActivity_inter));
                    InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = previewFbInterstitial.buildLoadAdConfig();
                    loadAdConfig.withAdListener(new AbstractAdListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            super.onInterstitialDismissed(ad);
                            PartyAppOpenManager.isShowingAd = false;
                            PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
                        }
                    });
                    previewFbInterstitial.loadAd(loadAdConfig.build());
                } catch (Exception e) {
                }
            } else {
                runOnUiThread(() ->  loadPreviewInterstitial());
            }
        }
    }

    /**
     * On Android 8 (O) and later a notification needs an existing channel.
     * createNotificationChannel with an id that already exists does not fail, so calling this on
     * every run is fine. Low importance shows the notification without sound.
     */
    private NotificationCompat.Builder createNotificationBuilder(String channelID) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = null;
            CharSequence name = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_LOW;
            notificationChannel = new NotificationChannel(channelID, name, importance);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        return new NotificationCompat.Builder(this, channelID);
    }

    /**
     * Data source factory from the application object; buildMediaSource uses it for both source
     * types.
     */
    private DataSource.Factory createDataSourceFactory() {
        return PartyMyApplication.getInstance().buildDataSourceFactory(null);
    }

    /**
     * A null path skips preparation. prepare with resetPosition true starts the new source at its
     * beginning, while resetState false keeps the player's other state.
     */
    private void prepareMediaSource(String filePath) {
        if (filePath != null) {
            mediaSource = buildMediaSource(Uri.parse(filePath));
            player.prepare(mediaSource, true, false);
        }
    }

    /**
     * Pauses playback and opens the crop screen with the current file, model and name. CLEAR_TOP
     * reuses that screen if it is already in the back stack.
     */
    @SuppressLint("SetTextI18n")
    private void openInstaCropActivity() {
        playPausePlayer(false);
        PartyGlobals.logEvent(activity, "share_screen_crop_insta_dialog");

        Intent instaCropIntent = new Intent(activity, PartyInstaCropVideoActivity.class);
        instaCropIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        instaCropIntent.putExtra("FilePath", filePath);
        instaCropIntent.putExtra("video_object", new Gson().toJson(videoModel));
        instaCropIntent.putExtra("FileName", fileName);
        startActivity(instaCropIntent);
    }

    /**
     * Shows the share interstitial when allowed, otherwise runs the pending action directly. It is
     * allowed when ads are on and either enough time has passed or mClickButton is
     * "rewardedadshow". Normal shows record the time, and the dismiss callback from
     * loadShareInterstitial or loadFbShareInterstitial then runs handleBackAction.
     * Rewarded-fallback shows need the watermark dialog open and leave the time unchanged.
     */
    public void showInterstitialAd() {
        // With an interval of 30000 ms the threshold is 30000 - 9500 = 20500 ms. An ad last shown
        // 25000 ms ago passes; one shown 12000 ms ago does not.
        long elapsed = System.currentTimeMillis() - PartyAppPreferences.getLastInterstitialTime(activity);
        if ((PartyAppPreferences.isAdsEnabled(activity) && elapsed > PartyAppPreferences.getInterstitialInterval(activity) - 9500) ||
            (PartyAppPreferences.isAdsEnabled(activity) && mClickButton.equalsIgnoreCase("rewardedadshow"))) {
            if (!PartyAppPreferences.isAdmobInterstitialAd(activity)) {//FB Inter
                if (shareFbInterstitial != null){
                    if (shareFbInterstitial.isAdLoaded()) {
                        // In rewarded-fallback mode with the watermark dialog already closed,
                        // nothing is shown and nothing else runs.
                        if(mClickButton.equalsIgnoreCase("rewardedadshow")){
                            if (watermarkDialog != null&&watermarkDialog.isShowing()) {
                                PartyAppOpenManager.isShowingAd = true;
                                shareFbInterstitial.show();
                                interstitialPending = false;
                            }
                        }else {
                            PartyAppOpenManager.isShowingAd = true;
                            shareFbInterstitial.show();
                            interstitialPending = false;
                            PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
                        }
                    } else {
                        // An unloaded ad sends the rewarded flow to loadInterstitialOrDismiss and
                        // every other action straight to handleBackAction, so back and home still
                        // navigate.
                        if(mClickButton.equalsIgnoreCase("rewardedadshow")){
                            loadInterstitialOrDismiss();
                        }else {
                            handleBackAction();
                        }
                    }
                }else {
                    if(mClickButton.equalsIgnoreCase("rewardedadshow")){
                        loadInterstitialOrDismiss();
                    }else {
                        handleBackAction();
                    }
                }
            } else {
                // Admob inter
                if (shareInterstitial != null) {
                    if(mClickButton.equalsIgnoreCase("rewardedadshow")){
                        if (watermarkDialog != null&&watermarkDialog.isShowing()) {
                            PartyAppOpenManager.isShowingAd = true;
                            interstitialPending = false;
                            shareInterstitial.show(activity);
                        }
                    }else {
                        PartyAppOpenManager.isShowingAd = true;
                        shareInterstitial.show(activity);
                        interstitialPending = false;
                        PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
                    }
                } else {
                    if(mClickButton.equalsIgnoreCase("rewardedadshow")){
                        loadInterstitialOrDismiss();
                    }else {
                        handleBackAction();
                    }
                }
            }
        } else {
            // Reached only with ads off; the action runs without an ad.
            if(mClickButton.equalsIgnoreCase("rewardedadshow")){
                loadInterstitialOrDismiss();
            }else {
                handleBackAction();
            }

        }
    }

    /**
     * Runs the navigation recorded in mClickButton and clears it. "home" opens PartyMainActivity
     * with CLEAR_TOP and finishes; "back" finishes; "resume" only clears. Any other value, such as
     * "rewardedadshow" or empty, does nothing.
     */
    private void handleBackAction() {
        if (mClickButton.equalsIgnoreCase("resume")) {
            mClickButton = "";

        } else if (mClickButton.equalsIgnoreCase("home")) {
            mClickButton = "";
            PartyGlobals.logEvent(activity, "share_screen_onback_home");
            Intent intent = new Intent(activity, PartyMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            finish();

        } else if (mClickButton.equalsIgnoreCase("back")) {
            PartyGlobals.logEvent(activity, "share_screen_onback_back");
            mClickButton = "";
            finish();
        }
    }

    /**
     * Looks up a video in the external media store by display name and returns the content URI of
     * the first row, or null when nothing matches. The name is used as a LIKE pattern, so % and _
     * in it act as wildcards.
     */
    public static Uri getUriFromDisplayName(Context context, String displayName) {
        String[] projection = {"_id"};
        Cursor cursor = context.getContentResolver()
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, "_display_name LIKE ?", new String[]{displayName}, null);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            long id = cursor.getLong(cursor.getColumnIndex(projection[0]));
            cursor.close();
            return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
        }
        cursor.close();
        return null;
    }

    /**
     * True if either of the two package names is installed. loadInterstitialOrDismiss uses it to
     * choose the Facebook fallback interstitial.
     */
    private boolean isFacebookInstalled() {
        try {
            activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                activity.getPackageManager().getApplicationInfo("com.facebook.lite", 0);
                return true;
            } catch (Exception e1) {
                return false;
            }
        }
    }

    /**
     * Marks the prompt as shown before displaying it, so the next back or home press skips it.
     * Cancelling the dialog resumes playback.
     */
    private void showPromptDialog()
    {
        PartyAppPreferences.setPromptShown(activity, true);
        playPausePlayer(false);
        PartyPromptDialog promptDialog = new PartyPromptDialog(this);
        promptDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                playPausePlayer(true);
            }
        });
        promptDialog.show();
    }

    /**
     * Either plays from the saved position or pauses and saves the position. A start request while
     * processing falls through to the pause path, unless the watermark or reward dialog is
     * showing.
     */
    private void playPausePlayer(boolean start) {
        if (player != null) {
            if (start) {
                if (!isProcessing || (watermarkDialog != null && watermarkDialog.isShowing()) ||
                        (rewardDialog != null && rewardDialog.isShowing())) {
                    binding.imageOne.setVisibility(View.GONE);
                    player.seekTo(playbackPosition);
                    player.setPlayWhenReady(true);
                    player.getPlaybackState();
                    binding.imageFive.setVisibility(View.GONE);
                    binding.progressBar.setVisibility(View.GONE);
                    return;
                }
            }
            // Saves the position before pausing so the next start resumes there.
            try {
                playbackPosition = player.getCurrentPosition();
            } catch (Exception e) {
                // On IllegalStateException it reads the position again up to twice, stopping at
                // the first positive value.
                if (e instanceof IllegalStateException) {
                    boolean retry = true;
                    int count = 0;
                    for (int attempt = 0; attempt < 2; attempt++) {
                        if (retry) {
                            if ((playbackPosition = player.getCurrentPosition()) > 0) {
                                count++;
                                retry = false;
                            }
                        } else if (count == 0) {
                            throw e;
                        }
                    }
                }
            }
            player.setPlayWhenReady(false);
            player.getPlaybackState();
            // imageFive shows while paused outside processing and stays hidden while ffmpeg runs.
            if (!isProcessing) {
                binding.imageFive.setVisibility(View.VISIBLE);
            } else {
                binding.imageFive.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Saves the position, then releases and clears the player and its source so the next
     * initPlayer builds a new player. It also releases the ads loader if one is held.
     */
    private void releasePlayer() {
        if (player != null) {
            try {
                playbackPosition = player.getCurrentPosition();
            } catch (Exception e) {
                if (e instanceof IllegalStateException) {
                    boolean retry = true;
                    int count = 0;
                    for (int attempt = 0; attempt < 2; attempt++) {
                        if (retry) {
                            if ((playbackPosition = player.getCurrentPosition()) > 0) {
                                count++;
                                retry = false;
                            }
                        } else if (count == 0) {
                            throw e;
                        }
                    }
                }
            }
            player.release();
            player = null;
            mediaSource = null;
            Log.i("Player>>>", "Player released");
        }
        if (adsLoader != null) {
            releaseAdsLoader();
        }
    }

    /**
     * Also empties the player view's overlay frame; requireNonNull throws if the view has none.
     */
    private void releaseAdsLoader() {
        if (adsLoader != null) {
            adsLoader.release();
            adsLoader = null;
            Objects.requireNonNull(playerView.getOverlayFrameLayout()).removeAllViews();
        }
    }

    /**
     * The toolbar back button goes through onBackPressed, so both share the same prompt, ad and
     * cancel handling.
     */
    private void onBackClick(View view) {
        PartyGlobals.logEvent(activity, "share_screen_back_click");
        onBackPressed();
    }

    /**
     * Outside processing, back shows the one-time prompt if it is enabled and not yet seen;
     * otherwise it records "back" and goes through showInterstitialAd. During processing it asks
     * whether to cancel. Yes cancels ffmpeg, whose callback restores the original file, and then
     * leaves the same way.
     */
    @Override
    public void onBackPressed() {
        PartyGlobals.logEvent(activity, "share_screen_onbackpressed");
        if (!isProcessing) {
            if (PartyAppPreferences.isPromptShown(activity) || !PartyAppPreferences.isPromptEnabled(activity)) {
                PartyGlobals.logEvent(activity, "share_screen_onback_intersititial_ad");
                mClickButton = "back";
                showInterstitialAd();

            } else {
                showPromptDialog();
            }
        } else {

            // A new dialog is built on each press.
            ConfirmDialogBaseBinding dialogBaseExitAppBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                    R.layout.dialog_exit_screen,
                    null,
                    false);
            final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
            dialog.setContentView(dialogBaseExitAppBinding.getRoot());
            dialog.setCancelable(true);
            if (!dialog.isShowing())
                dialog.show();

            dialogBaseExitAppBinding.layoutMainRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PartyGlobals.logEvent(activity, "share_screen_backdialog_mainlayout_click");
                    dialog.dismiss();
                }
            });
            dialogBaseExitAppBinding.cvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PartyGlobals.logEvent(activity, "share_screen_backdialog_no_click");
                    dialog.dismiss();
                }
            });
            dialogBaseExitAppBinding.ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PartyGlobals.logEvent(activity, "share_screen_backdialog_close_click");
                    dialog.dismiss();
                }
            });
            dialogBaseExitAppBinding.btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PartyGlobals.logEvent(activity, "share_screen_backdialog_yes_click");
                    dialog.dismiss();
                    try {
                        // Cancels the run before the back action so the ffmpeg callback can reset
                        // isProcessing and the player.
                        if (ffmpegId != 0) {
                            FFmpeg.cancel(ffmpegId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    mClickButton = "back";
                    showInterstitialAd();
                }
            });
            dialogBaseExitAppBinding.tvTitle.setText("Cancel remove watermark process?");
            // Passing null still makes layoutMain clickable, so taps on it are consumed with no
            // action instead of passing to a parent view.
            dialogBaseExitAppBinding.layoutMain.setOnClickListener(null);
        }
    }

    /**
     * Same flow as onBackPressed but records "home", which handleBackAction turns into a return to
     * PartyMainActivity. The prompt check is the negation of the one in onBackPressed and gives
     * the same result.
     */
    private void onHomeClick(View view) {
        PartyGlobals.logEvent(activity, "share_screen_back_home_click");
        if (!isProcessing) {
            if (!PartyAppPreferences.isPromptShown(activity) && PartyAppPreferences.isPromptEnabled(activity)) {
                showPromptDialog();
            } else {
                mClickButton = "home";
                showInterstitialAd();
            }
        }else {

            ConfirmDialogBaseBinding dialogBaseExitAppBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                    R.layout.dialog_exit_screen,
                    null,
                    false);
            final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
            dialog.setContentView(dialogBaseExitAppBinding.getRoot());
            dialog.setCancelable(true);
            if (!dialog.isShowing())
                dialog.show();

            dialogBaseExitAppBinding.layoutMainRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PartyGlobals.logEvent(activity, "share_screen_backhomedialog_mainlayout_click");
                    dialog.dismiss();
                }
            });
            dialogBaseExitAppBinding.ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PartyGlobals.logEvent(activity, "share_screen_backhomedialog_close_click");
                    dialog.dismiss();
                }
            });
            dialogBaseExitAppBinding.cvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PartyGlobals.logEvent(activity, "share_screen_backhomedialog_no_click");
                    dialog.dismiss();
                }
            });
            dialogBaseExitAppBinding.btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PartyGlobals.logEvent(activity, "share_screen_backhomedialog_yes_click");
                    dialog.dismiss();
                    try {
                        if (ffmpegId != 0)
                            FFmpeg.cancel(ffmpegId);
                    } catch (Exception e) {
                    }

                    mClickButton = "home";
                    showInterstitialAd();
                }
            });
            dialogBaseExitAppBinding.tvTitle.setText("Cancel remove watermark process?");
            dialogBaseExitAppBinding.layoutMain.setOnClickListener(null);
        }
    }

    /**
     * Each share button records shareTarget before the permission check, so
     * onRequestPermissionsResult can resume the same share after request 1234.
     */
    private void onWhatsappClick(View view) {
        PartyGlobals.logEvent(activity, "share_screen_whatsapp_click");
        if (!isProcessing) {
            shareTarget = "whatsapp";
            PartyGlobals.logEvent(activity, "exported_video_share_whatsapp");
            if (!hasPermissions(PartyGlobals.storagePermissions)) {
                ActivityCompat.requestPermissions(activity, PartyGlobals.storagePermissions, 1234);
            } else {
                shareVideo("whatsapp");
            }
        } else {
            Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake_error);
            binding.exportVideo.llProgress.startAnimation(shake);

        }
    }

    /**
     * Same flow as onWhatsappClick with target "facebook".
     */
    private void onFacebookClick(View view) {
        PartyGlobals.logEvent(activity, "share_screen_fb_click");
        if (!isProcessing) {
            shareTarget = "facebook";
            PartyGlobals.logEvent(activity, "exported_video_share_facebook");
            if (!hasPermissions(PartyGlobals.storagePermissions)) {
                ActivityCompat.requestPermissions(activity, PartyGlobals.storagePermissions, 1234);
            } else {
                shareVideo("facebook");
            }
        } else {
            Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake_error);
            binding.exportVideo.llProgress.startAnimation(shake);

        }
    }

    /**
     * Portrait videos (height above width, such as 720×1280) open the crop screen until the file
     * named fileName exists in the save directory, then share that file to feeds. Landscape and
     * square videos share filePath to story.
     */
    private void onInstagramClick(View view) {
        PartyGlobals.logEvent(activity, "share_screen_insta_click");
        if (!isProcessing) {
            shareTarget = "instagram";
            PartyGlobals.logEvent(activity, "exported_video_share_instagram");
            if (!hasPermissions(PartyGlobals.storagePermissions)) {
                ActivityCompat.requestPermissions(activity, PartyGlobals.storagePermissions, 1234);
            } else {
                if (videoModel.getHeight() > videoModel.getWidth()) {
                    File file = new File(getSaveDirectory(activity) + fileName);
                    if (!file.exists()) {
                        openInstaCropActivity();
                    } else {
                        shareToFeeds();
                    }
                } else {
                    shareToStory();
                }
            }
        } else {
            Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake_error);
            binding.exportVideo.llProgress.startAnimation(shake);

        }
    }

    /**
     * Same flow as onWhatsappClick with target "other".
     */
    private void onOtherShareClick(View view) {
        PartyGlobals.logEvent(activity, "share_screen_share_other_click");
        if (!isProcessing) {
            shareTarget = "other";
            PartyGlobals.logEvent(activity, "exported_video_share_other");
            if (!hasPermissions(PartyGlobals.storagePermissions)) {
                ActivityCompat.requestPermissions(activity, PartyGlobals.storagePermissions, 1234);
            } else {
                shareVideo("other");
            }
        } else {

            Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake_error);
            binding.exportVideo.llProgress.startAnimation(shake);

        }
    }

    /**
     * Shares filePath through a chooser. "whatsapp" and "facebook" limit the intent to one
     * package; any other target, such as "other", leaves the chooser open to every app. Request
     * code 100 makes onActivityResult show the preloaded interstitial.
     */
    private void shareVideo(String target) {
        PartyGlobals.logEvent(activity, "share_screen_sahre_file_video");
        preloadPreviewInterstitial();
        File file = new File(filePath);
        Intent share = new Intent();
        share.setType("video/*");
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.setAction(Intent.ACTION_SEND);
        // The authority is the package name plus ".provider" and must match the FileProvider
        // declared in the manifest, or getUriForFile throws.
        Uri videoURI = FileProvider.getUriForFile(activity, getPackageName() + ".provider", file);
        share.putExtra(Intent.EXTRA_STREAM, videoURI);
        switch (target) {
            case "whatsapp":
                share.setPackage("com.whatsapp");
                PartyAppOpenManager.isAppOpenAllowed = false;
                activity.startActivityForResult(
                        Intent.createChooser(share, activity.getResources().getString(
                                R.string.app_name)), 100);
                break;
            case "facebook":
                share.setPackage("com.facebook.katana");
                PartyAppOpenManager.isAppOpenAllowed = false;
                activity.startActivityForResult(
                        Intent.createChooser(share, activity.getResources().getString(
                                R.string.app_name)), 100);
                break;
            default:
                PartyAppOpenManager.isAppOpenAllowed = false;
                activity.startActivityForResult(
                        Intent.createChooser(share, activity.getResources().getString(
                                R.string.app_name)), 100);
                break;
        }
    }

    /**
     * Request code 100 is used by every share chooser. On return, the interstitial preloaded by
     * preloadPreviewInterstitial is shown: the AdMob one takes precedence, and the Facebook one is
     * shown only once it has loaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {

            if (previewInterstitial != null) {
                PartyAppOpenManager.isShowingAd = true;
                previewInterstitial.show(activity);
                PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
            } else {
                if (previewFbInterstitial != null) {
                    if (previewFbInterstitial.isAdLoaded()) {
                        PartyAppOpenManager.isShowingAd = true;
                        previewFbInterstitial.show();
                        PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
                    }
                }
            }

        }
    }

    /**
     * Returns false at the first permission not granted. Below Android 6 (M) permissions are
     * granted at install, so it returns true; a null activity or array also returns true.
     */
    private boolean hasPermissions(String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1234:
                // Resumes the share remembered in shareTarget only when at least two results came
                // back and the first two are granted. A denial or a shorter result array leaves
                // shareTarget set and does nothing.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    switch (shareTarget) {
                        case "whatsapp":
                            PartyGlobals.logEvent(activity, "share_screen_onback_whatsapp_share");
                            shareVideo(shareTarget);
                            shareTarget = "";
                            break;
                        case "facebook":
                            PartyGlobals.logEvent(activity, "share_screen_onback_facebook_share");
                            shareVideo(shareTarget);
                            shareTarget = "";
                            break;
                        case "instagram":
                            PartyGlobals.logEvent(activity, "share_screen_onback_insta_share");
                            // Uses the same orientation rule as onInstagramClick.
                            if (videoModel.getHeight() > videoModel.getWidth()) {
                                File file = new File(getSaveDirectory(activity) + fileName);
                                if (!file.exists()) {
                                    openInstaCropActivity();
                                } else {
                                    shareToFeeds();
                                }
                            } else {
                                shareToStory();
                            }
                            shareTarget = "";
                            break;
                        case "other":
                            PartyGlobals.logEvent(activity, "share_screen_onback_ohter_share");
                            shareVideo(shareTarget);
                            shareTarget = "";
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Applies the default template style and binds the loaded ad to templateView.
     */
    private void bindNativeAd(com.google.android.gms.ads.nativead.NativeAd nativeAd) {

        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

        binding.templateView.setStyles(styles);
        binding.templateView.setNativeAd(nativeAd);
    }

    /**
     * Picks the template layout by screen height, like inflateNativeAd, then loads an AdMob native
     * ad. A failed load hides the template and separator and falls back to an AdMob banner.
     */
    private void loadNativeAdTemplate() {

        if (getScreenHeight() > 1280) {
            binding.templateView.setTemplateType(R.layout.gnt_template_view_100_media);
        } else {
            binding.templateView.setTemplateType(R.layout.gnt_template_view_70);
        }

        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.gl_PartyVideoPreviewActivityy_Native_banner));
        builder.forNativeAd(nativeAd -> {
            bindNativeAd(nativeAd);
        });

        AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                binding.templateView.setVisibility(View.GONE);
                binding.separatorView.setVisibility(View.GONE);
                loadBannerAd();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.templateView.setVisibility(View.VISIBLE);
                binding.separatorView.setVisibility(View.VISIBLE);
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Height in pixels reported by the default display's metrics; the ad layouts compare it with
     * 1280.
     */
    private int getScreenHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * The listener is attached after loadAd. On success the banner replaces rootLayout's contents;
     * on failure rootLayout is emptied.
     */
    private void loadBannerAd() {

        AdRequest adRequest = new AdRequest.Builder().build();

        com.google.android.gms.ads.AdView banner = new com.google.android.gms.ads.AdView(this);

        banner.setAdUnitId(getString(R.string.gl_PartyVideoPreviewActivity_banner));

        banner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);

        banner.loadAd(adRequest);

        banner.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                binding.separatorView.setVisibility(View.GONE);
                binding.rootLayout.removeAllViews();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.rootLayout.removeAllViews();
                binding.rootLayout.addView(banner);
                binding.separatorView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Clears any earlier rewarded ad and starts a fresh load before building the non-cancelable
     * dialog, so the ad can load while the user reads it. The label on the no button depends on
     * the exact message: the removal message gets "Cancel", any other message gets "Skip".
     */
    private void showWatermarkDialog(String message) {
        rewardedAd = null;
        loadRewardedAd();
        playPausePlayer(false);
        watermarkDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),R.layout.dialog_layout_remove_water_mark_ask, null, false);
        watermarkDialogBinding.tvDescription.setText(message);

        if (message.trim().equalsIgnoreCase("Watch video to remove watermark")) {
            watermarkDialogBinding.tvNo.setText("Cancel");
        } else {
            watermarkDialogBinding.tvNo.setText("Skip");
        }
        watermarkDialog = new Dialog(activity, R.style.MyAlertDialog);
        watermarkDialog.setContentView(watermarkDialogBinding.getRoot());
        watermarkDialog.setCancelable(false);
        watermarkDialog.setOnDismissListener(dialog -> {
        });
        watermarkDialogBinding.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PartyGlobals.logEvent(activity, "share_screen_watermarkdialog_yes_click");
                // Without a network the tap only shows a toast, and every button stays enabled.
                if (PartyGlobals.isNetworkAvailable(activity)) {

                    // Yes, no and close are disabled so the flow cannot start twice or be
                    // abandoned while an ad is pending.
                    watermarkDialogBinding.yesButton.setEnabled(false);
                    mClickButton = "rewardedadshow";

                    watermarkDialogBinding.tvNo.setTextColor(getResources().getColor(R.color.separator_color));

                    watermarkDialogBinding.noButton.setClickable(false);
                    watermarkDialogBinding.img.setClickable(false);
                    // A loaded ad is shown at once after the dialog closes; its listener sets
                    // rewardEarned.
                    if (rewardedAd != null) {
                        if (watermarkDialog != null && watermarkDialog.isShowing())
                            watermarkDialog.dismiss();
                        rewardedAd.show(activity, rewardItem -> rewardEarned = true);
                        PartyAppOpenManager.isShowingAd = true;
                    } else {
                        watermarkDialogBinding.progressBarReward.setVisibility(View.VISIBLE);
                        // rewardedAdFailed works as a one-step latch shared with the load's
                        // answer. The first of this tap and a failed load only sets it; the one
                        // that finds it already set falls back to an interstitial through
                        // showInterstitialAd with "rewardedadshow". A load that finds it set
                        // shows the ad.
                        if (rewardedAdFailed) {
                            rewardedAdFailed = false;
                            Log.e("onRewardedAdFailed", "Ad failed to load..");
                            mClickButton = "rewardedadshow";
                            showInterstitialAd();
                        } else {
                            rewardedAdFailed = true;
                        }
                    }
                } else {
                    Toast.makeText(activity, "No internet connection!", Toast.LENGTH_SHORT).show();
                }

            }
        });
        watermarkDialogBinding.noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PartyGlobals.logEvent(activity, "share_screen_watermarkdialog_no_click");
                // Both dismiss paths clear the latch, so a stale value cannot affect the next
                // dialog, and both resume playback.
                watermarkDialog.dismiss();
                rewardedAdFailed = false;
                playPausePlayer(true);
            }
        });
        watermarkDialogBinding.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PartyGlobals.logEvent(activity, "share_screen_watermarkdialog_close_click");
                watermarkDialog.dismiss();
                rewardedAdFailed = false;
                playPausePlayer(true);
            }
        });

        // Not shown when the activity is finishing, so no dialog opens on a closing window.
        if (!isFinishing()) {
            playPausePlayer(false);
            watermarkDialog.show();
        }
    }

    /**
     * Returns the app's folder under the public Downloads directory, creating it if absent. The
     * path ends with a separator so callers can append fileName directly, as in "<save folder>/" +
     * fileName.
     */
    private String getSaveDirectory(Context context) {
        String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).toString();
        File file = new File(path + File.separator +
                context.getResources().getString(R.string.app_name_for_save));
        if (!file.exists())
            file.mkdirs();
        return file.getAbsolutePath() + File.separator;
    }

    /**
     * Runs on the Timer's own thread every 500 ms, which is why requestShareInterstitial hands the
     * load to runOnUiThread. It only loads; showing happens in showInterstitialAd.
     */
    private TimerTask adTimerTask = new TimerTask() {
        // Requests a share interstitial once the elapsed time exceeds interval - 9500 and none is
        // pending. interstitialPending stays true until showInterstitialAd shows an ad, so each
        // window starts one load. With a 30000 ms interval, a load starts once 20500 ms have
        // passed since the last show.
        @Override
        public void run() {
             if (PartyAppPreferences.isAdsEnabled(activity)) {
                long adTime = System.currentTimeMillis() - PartyAppPreferences.getLastInterstitialTime(activity);
                if (adTime > PartyAppPreferences.getInterstitialInterval(activity) - 9500 && !interstitialPending) {
                    // Nothing is requested while paused; the check repeats on the next tick after
                    // resume.
                    if (!paused) {
                        Log.i("Timer", adTime + "-" + PartyAppPreferences.getInterstitialInterval(activity));
                        interstitialPending = true;
                        requestShareInterstitial();
                    }
                }
            }
        }
    };

    /**
     * The Facebook ad object is replaced on each call, dropping any earlier one. Construction
     * happens on the calling thread; only the load is posted to the UI thread.
     */
    private void requestShareInterstitial() {
        if (!PartyAppPreferences.isAdmobInterstitialAd(activity)) {
            shareFbInterstitial = new InterstitialAd(activity, activity.getResources().getString(R.string.fb_Party_share_inter));
            runOnUiThread(() ->  loadFbShareInterstitial());
        } else {
            runOnUiThread(() ->  loadShareInterstitial());
        }
    }

    /**
     * Loads the AdMob share interstitial. On dismissal it either continues the watermark flow to
     * the reward dialog, if that dialog is still open, or finishes the pending navigation.
     */
    private void loadShareInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                Log.d("TAG", "Ad was clicked.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                Log.d("TAG", "Ad dismissed fullscreen content.");
                PartyAppOpenManager.isShowingAd = false;
                if (watermarkDialog != null && watermarkDialog.isShowing()) {
                    watermarkDialog.dismiss();
                    showRewardDialog();
                } else {
                    handleBackAction();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d("TAG", "Ad showed fullscreen content.");
            }
        };

        // A failed load leaves shareInterstitial null, so showInterstitialAd then runs the action
        // without an ad.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, activity.getString(R.string.gl_Party_share_inter), adRequest, new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                shareInterstitial = null;
            }

            @Override
            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                shareInterstitial = interstitialAd;
                shareInterstitial.setFullScreenContentCallback(fullScreenContentCallback);
            }
        });
    }
    /**
     * Same dismiss routing as loadShareInterstitial, for the Facebook interstitial created in
     * requestShareInterstitial.
     */
    private void loadFbShareInterstitial() {
        InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig =shareFbInterstitial.buildLoadAdConfig();
        loadAdConfig.withAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                PartyAppOpenManager.isShowingAd = false;
                if (watermarkDialog != null && watermarkDialog.isShowing()){
                    watermarkDialog.dismiss();
                    showRewardDialog();
                }
                else{
                    handleBackAction();
                }
            }
        });
        shareFbInterstitial.loadAd(loadAdConfig.build());
    }
    /**
     * Loads the AdMob interstitial shown after a share chooser. Dismissal records the show time,
     * which pushes back the timer's next load.
     */
    private void loadPreviewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                Log.d("TAG", "Ad was clicked.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                Log.d("TAG", "Ad dismissed fullscreen content.");
                PartyAppOpenManager.isShowingAd = false;
                PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d("TAG", "Ad showed fullscreen content.");
            }
        };

        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, activity.getString(R.string.gl_PartyVideoPreviewActivity_inter), adRequest, new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                previewInterstitial = null;
            }

            @Override
            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                previewInterstitial = interstitialAd;
                previewInterstitial.setFullScreenContentCallback(fullScreenContentCallback);
            }
        });
    }
    /**
     * Fallback interstitial for the rewarded flow. It shows on load only if the watermark dialog
     * is still open. Error and dismissal both lead to the reward dialog, so the user still gets
     * the removal. Every exit clears interstitialLoading, so the 5-second check in
     * loadInterstitialOrDismiss sees the load as finished.
     */
    private void loadFbPreviewInterstitial() {

        InterstitialAd interstitialAd=new InterstitialAd(activity, getResources().getString(R.string.fb_PartyVideoPreviewActivity_inter));

        InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig =interstitialAd.buildLoadAdConfig();
        loadAdConfig.withAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        interstitialLoading=false;
                        if (watermarkDialog != null && watermarkDialog.isShowing()){
                            PartyAppOpenManager.isShowingAd = true;
                            interstitialAd.show();
                        }
                    }
                });
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        interstitialLoading=false;
                    if (watermarkDialog != null && watermarkDialog.isShowing()){
                        watermarkDialog.dismiss();
                        showRewardDialog();
                    }
                    }
                });
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        interstitialLoading=false;
                        PartyAppOpenManager.isShowingAd = false;
                        try {
                            if (watermarkDialog != null && watermarkDialog.isShowing()){
                                watermarkDialog.dismiss();
                                PartyAppOpenManager.isShowingAd = false;
                                showRewardDialog();
                            }
                        }catch (Exception e){
                        }
                    }
                });

            }
        });
       // Set before loadAd so the timeout check sees a load in flight.
       interstitialLoading = true;
        interstitialAd.loadAd(loadAdConfig.build());
    }
    /**
     * AdMob version of loadFbPreviewInterstitial. It stores the ad in shareInterstitial and shows
     * it on load while the watermark dialog is open; failure or dismissal opens the reward dialog.
     */
    private void loadPreviewInterstitialWithFallback() {
        AdRequest adRequest = new AdRequest.Builder().build();
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                Log.d("TAG", "Ad was clicked.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d("TAG", "Ad dismissed fullscreen content.");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        interstitialLoading=false;
                        Log.e("newinter ","onAdClosed");

                        if (watermarkDialog != null && watermarkDialog.isShowing()){
                            watermarkDialog.dismiss();
                            PartyAppOpenManager.isShowingAd = false;
                            showRewardDialog();
                        }
                    }
                });
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d("TAG", "Ad showed fullscreen content.");
            }
        };

        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, activity.getString(R.string.gl_PartyVideoPreviewActivity_inter), adRequest, new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                shareInterstitial = null;
                interstitialLoading=false;
                Log.e("newinter ","onAdFailedToLoad");
                if (watermarkDialog != null && watermarkDialog.isShowing()){
                    watermarkDialog.dismiss();

                    showRewardDialog();
                }
            }

            @Override
            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                shareInterstitial = interstitialAd;
                shareInterstitial.setFullScreenContentCallback(fullScreenContentCallback);
                interstitialLoading=false;
                Log.e("newinter ","onAdLoaded");
                if (watermarkDialog != null && watermarkDialog.isShowing()){
                    PartyAppOpenManager.isShowingAd = true;
                    shareInterstitial.show(activity);
                }
            }
        });
    }

    /**
     * Reached from showInterstitialAd in the rewarded-fallback case when no share interstitial is
     * ready or ads are off. The Facebook ad is used only when Facebook interstitials are selected
     * and the app is installed; otherwise the AdMob fallback runs. With ads off, the reward dialog
     * opens directly.
     */
    private void loadInterstitialOrDismiss() {

        if (PartyAppPreferences.isAdsEnabled(activity)) {
            if (!PartyAppPreferences.isAdmobInterstitialAd(activity) && isFacebookInstalled()) {
                runOnUiThread(() ->loadFbPreviewInterstitial());
            } else {
                runOnUiThread(() ->  loadPreviewInterstitialWithFallback());
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    interstitialLoading=false;
                    PartyAppOpenManager.isShowingAd=false;
                    try {
                        if (watermarkDialog != null && watermarkDialog.isShowing()){
                            watermarkDialog.dismiss();
                            PartyAppOpenManager.isShowingAd = false;
                            showRewardDialog();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
        // give up waiting for the interstitial after 5 seconds
        new Handler().postDelayed(new Runnable() {
            // After 5000 ms, if a load is still flagged and the watermark dialog is open, the
            // reward dialog opens without the ad. If an ad callback has already closed the dialog,
            // this does nothing.
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("newinter ","5secover");
                        if (interstitialLoading&&
                                (watermarkDialog != null && watermarkDialog.isShowing())){
                            watermarkDialog.dismiss();

                            showRewardDialog();
                        }
                    }
                });
            }
        },5000);
    }

    /**
     * Starts an asynchronous rewarded-ad load whose result lands in rewardedAd in the callback; a
     * yes already tapped is answered there. Earning the reward sets rewardEarned, and dismissing
     * the ad after it opens the reward dialog.
     */
    private void loadRewardedAd() {

        // Clears the latch so that a tap arriving before this load's answer starts a fresh
        // sequence.
        rewardedAdFailed = false;

        AdRequest adRequest = new AdRequest.Builder().build();
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                Log.d("TAG", "Ad was clicked.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                Log.d("TAG", "Ad dismissed fullscreen content.");
                PartyAppOpenManager.isShowingAd = false;
                if (rewardEarned) {
                    showRewardDialog();
                }
            }

            @Override
            public void onAdImpression() {
                Log.d("TAG", "Ad recorded an impression.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d("TAG", "Ad showed fullscreen content.");
            }
        };

        com.google.android.gms.ads.rewarded.RewardedAd.load(this, getString(R.string.gl_rewarded_remove_watermark), adRequest, new com.google.android.gms.ads.rewarded.RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("TAG", loadAdError.toString());
                rewardedAd = null;
                // A failure that finds the latch already set comes after the yes tap. That tap
                // left mClickButton as "rewardedadshow", so showInterstitialAd takes the fallback
                // path.
                if (rewardedAdFailed) {
                    rewardedAdFailed = false;
                    showInterstitialAd();
                } else {
                    rewardedAdFailed = true;
                }
            }

            @Override
            public void onAdLoaded(@NonNull com.google.android.gms.ads.rewarded.RewardedAd loadedAd) {
                rewardedAd = loadedAd;
                rewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
                Log.d("TAG", "Ad was loaded.");
                // Yes was tapped while the ad loaded
                if (rewardedAdFailed) {
                    if (watermarkDialog != null && watermarkDialog.isShowing())
                        watermarkDialog.dismiss();
                    rewardedAd.show(activity, rewardItem -> rewardEarned = true);
                    PartyAppOpenManager.isShowingAd = true;
                }
            }
        });

        if (rewardedAd != null) {
            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull com.google.android.gms.ads.rewarded.RewardItem rewardItem) {
                    rewardEarned = true;
                }
            });
            PartyAppOpenManager.isShowingAd = true;
        }
    }

    /**
     * Loaded rewarded ad. showWatermarkDialog and a failed load set it to null; onAdLoaded assigns
     * it.
     */
    com.google.android.gms.ads.rewarded.RewardedAd rewardedAd;

    /**
     * Confirms the reward and starts removal. It closes the watermark dialog, pauses playback and
     * plays the reward animation once; when the animation ends the dialog closes and runCommand
     * starts ffmpeg. Several callbacks can call this, and each call builds a new dialog.
     */
    private void showRewardDialog() {

        if (watermarkDialog != null && watermarkDialog.isShowing())
            watermarkDialog.dismiss();

        playPausePlayer(false);
        rewardDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_success_reward, null, false);
        rewardDialog = new Dialog(activity, R.style.MyAlertDialog);
        rewardDialog.setContentView(rewardDialogBinding.getRoot());
        rewardDialog.setCancelable(true);
        rewardDialogBinding.ltRewardEarn.setOnClickListener(null);

        rewardDialogBinding.rewardAnimation.setAnimation(R.raw.reward_earn_anim);
        rewardDialogBinding.rewardAnimation.loop(false);
        rewardDialogBinding.tvTitle.setVisibility(View.VISIBLE);
        rewardDialogBinding.tvTitle.setText("Awesome, you did it!");
        playPausePlayer(false);
        rewardDialogBinding.rewardAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Log.e("Animation:", "start");

                playPausePlayer(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.e("Animation:", "end");
                try {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the UI thread because runCommand and the dialog dismissal
                            // touch views.
                            PartyGlobals.logEvent(activity, "party_reward_watermark_removed_share_screen");
                            rewardDialog.dismiss();
                            runCommand();
                        }
                    });
                } catch (Exception e) {
                    e.toString();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Log.e("Animation:", "cancel");
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Log.e("Animation:", "repeat");

            }
        });

        if (!rewardDialog.isShowing()) {

            playPausePlayer(false);
            rewardDialog.show();
        }
    }
}
