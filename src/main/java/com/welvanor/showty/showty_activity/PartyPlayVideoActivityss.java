/*
 * Plays one video item, parsed with Gson from the "video_object" extra, through ExoPlayer, and
 * lets the user favourite, save, share or create from it. Save and share download the plain video
 * into a public Downloads subfolder; create downloads a zip into app storage, extracts it on
 * DownloadZipTask and then opens PartyVideoMakingActivitys. When ads are enabled, a premium item
 * first goes through a dialog that shows a rewarded ad or an interstitial, then a success
 * animation that restarts the action. actionType and pendingAction carry the chosen action across
 * ad and download callbacks, and onAdFlowFinished dispatches on them.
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
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import boozz.lyrical.ly.video.status.maker.R;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.welvanor.showty.databinding.DownloadDialogBinding;
import com.welvanor.showty.databinding.RewardDialogBinding2;
import com.welvanor.showty.databinding.RewardDialogBinding3;
import com.welvanor.showty.databinding.VideoItemBaseBinding;
import com.welvanor.showty.showty_globals.PartyGlobals;
import com.welvanor.showty.showty_model.PartyModelVideoList;
import com.welvanor.showty.showty_nativeAdTemplates.NativeTemplateStyle;
import com.welvanor.showty.showty_utils.MediaCache;
import com.welvanor.showty.showty_utils.PartyAppOpenManager;
import com.welvanor.showty.showty_utils.PartyAppPreferences;
import com.welvanor.showty.showty_utils.PartyZipFileManager;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class PartyPlayVideoActivityss extends AppCompatActivity {
    /**
     * Created by initPlayer and set to null by releasePlayer, which runs on every onPause, so each
     * use checks for null first; playPausePlayer rebuilds it when asked to play while none exists.
     */
    private SimpleExoPlayer player;
    private String videoFolderName = "";
    /**
     * Path of the extracted template's output.mp4, set by checkLocalVideoExists even when the file
     * is absent; preparePlayer plays it instead of the remote stream when videoExistsLocally is
     * true.
     */
    private String videoFilePath = "";
    /**
     * Set when the create flow starts its zip download and cleared on completion, failure or
     * cancel. While set, playPausePlayer(true) stores the position and pauses instead of playing,
     * and STATE_READY pauses again, so the video stays still behind the download dialog.
     */
    private boolean downloading = false;
    /**
     * Set when the create flow reaches its end while the activity is in the background; onResume
     * then completes it by calling onAdFlowFinished, and a foreground launch of the editor clears
     * it.
     */
    private boolean resumeCreate = false;
    /**
     * True from onPause until onResume. It sends download progress to notification 1101 instead of
     * only the dialog, stops the timer task from loading ads, pauses the player on STATE_READY and
     * holds back the editor launch.
     */
    private boolean inBackground = false;
    /**
     * True when the extracted template's output.mp4 exists. preparePlayer then plays that file,
     * create skips the zip download, and setupAds skips preloading the download-dialog native ad.
     */
    private boolean videoExistsLocally = false;
    /**
     * False after the user pauses by tapping the footer. onResume uses it to keep ivSave hidden.
     */
    private boolean playbackRequested = true;
    private MediaSource mediaSource;
    private DataSource.Factory dataSourceFactory;
    private Activity activity;
    /**
     * The first onResume comes straight after onCreate, which already built the player, so this
     * flag lets that call return before initPlayer runs.
     */
    private boolean firstResume = true;
    /**
     * Position in milliseconds, stored by each pause and by releasePlayer. playPausePlayer(true)
     * seeks to it before playing; STATE_ENDED sets it to 0 so playback loops from the start.
     */
    private long playbackPosition = 0L;
    private PartyModelVideoList videoItem;

    /**
     * Once true, onDownloadRequested skips the premium dialog for this item. It is set by the
     * rewarded ad's reward callback, by the end of the success animation, or at once when ads are
     * disabled.
     */
    boolean premiumUnlocked = false;
    /**
     * Set by the timer task when it starts an interstitial load and cleared when
     * showInterstitialAd shows an interstitial, so the 500 ms poll starts at most one load per
     * shown ad.
     */
    private boolean timerTriggered = false;
    /**
     * Continuation read by onAdFlowFinished: "back" finishes the activity, "rewardedadshow" runs
     * the premium unlock, and any other value, normally empty, continues the create flow.
     */
    String pendingAction = "";
    /**
     * The user's chosen action, "share", "save" or "create", set by the click handlers before
     * onDownloadRequested. startDownloadIfAllowed, the download callbacks and onResume branch on
     * it, and shareVideo clears it.
     */
    private String actionType = "";
    private NativeAd fbNativeAd;
    private InterstitialAd fbInterstitialAd;
    private com.google.android.gms.ads.interstitial.InterstitialAd googleInterstitialAd;
    /**
     * Single slot for a Google interstitial, filled by loadGoogleInterstitial or
     * loadGoogleInterstitialForReward. Every show sets it back to null right away, so one ad
     * object is never shown twice.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd googleInterstitialAdRewarded;
    com.google.android.gms.ads.nativead.NativeAd googleNativeAd;
    private com.google.android.gms.ads.AdView bannerAdView;
    NativeAdView googleNativeAdView;
    private PlayerView playerView;
    private AdsLoader adsLoader;
    private DownloadZipTask zipTask;
    private Dialog downloadDialog;
    private Dialog premiumDialog;
    /**
     * True once the plain video file is in the download folder, either found in onCreate or set
     * when a download completes; it switches the save icon and lets share and save use the
     * existing file.
     */
    private boolean downloaded = false;
    /**
     * True while a plain save or share download runs, so startDownloadIfAllowed does not start a
     * second one; cancelDownload and a completed download clear it.
     */
    private boolean downloadInProgress = false;
    private boolean completedInBackground = false;
    /**
     * Full path of the downloaded zip, kept so DownloadZipTask can extract it and onPostExecute
     * can delete it afterwards.
     */
    private String downloadZipPath;
    /**
     * Built anew by each download start method. The progress, cancel and result handlers reuse it
     * to update notification 1101, so they rely on a download having been started first.
     */
    NotificationCompat.Builder notificationBuilder;
    NotificationManagerCompat notificationManager;
    private RewardedAd rewardedAd;

    private DownloadDialogBinding downloadDialogBinding;
    private RewardDialogBinding3 premiumDialogBinding;
    private VideoItemBaseBinding binding;
    private InterstitialAd fbInterstitialAdAlt;
    /**
     * Background thread for adTimerTask, started in setupAds and cancelled in onDestroy.
     */
    private Timer timer;
    /**
     * Two-attempt state for the premium dialog's yes button: an attempt with no rewarded ad at
     * hand sets it and shows a spinner, and a later attempt in that state falls back to an
     * interstitial.
     */
    boolean rewardAdRequested = false;
    /**
     * True when opened from a notification. A back press from an instance that is the task root
     * then opens PartyMainActivity, and download failure events get the "_in_notification" suffix.
     */
    boolean fromNotification = false;
    /**
     * Set by onResume when an ad or app-open ad is still marked as showing. While set, the next
     * resume goes through showInterstitialAd for create and skips the deferred share; shareVideo
     * clears it.
     */
    private boolean resumeAfterAd = false;
    /**
     * True while a premium-unlock interstitial is loading. Its load callbacks clear it, and the
     * five-second fallback in loadInterstitialForAction acts only while it is still true.
     */
    private boolean adLoading = false;

    // Preloads an interstitial shortly before the ad interval has passed
    private TimerTask adTimerTask = new TimerTask() {
        @Override
        public void run() {
            // Runs on the Timer thread every 500 ms. The 1500 ms margin starts the load just
            // before the interval elapses: with an interval of 30000 ms it fires once more than
            // 28500 ms have passed since the last recorded interstitial. In the background it
            // returns without setting timerTriggered, so the check repeats after resume.
            if (PartyAppPreferences.isAdsEnabled(activity)) {
                long lastTime = PartyAppPreferences.getLastInterstitialTime(activity);
                long duration = System.currentTimeMillis() - lastTime;
                if (duration > PartyAppPreferences.getInterstitialInterval(activity) - 1500L && !timerTriggered) {
                    if (inBackground) {
                        return;
                    }
                    Log.i("Timer", duration + "-" + PartyAppPreferences.getInterstitialInterval(activity));
                    timerTriggered = true;
                    // showRewardAdFlow hands the actual load to the UI thread with runOnUiThread,
                    // because this method runs on the Timer thread.
                    showRewardAdFlow();
                }
            }
        }
    };

    /**
     * Does nothing when ads are disabled. Otherwise it fills the bottom slot from one ad network,
     * starts the interstitial poll, and, when no extracted template exists, preloads the native ad
     * that the download dialogs display.
     */
    @SuppressLint("InflateParams")
    private void setupAds() {
        if (!PartyAppPreferences.isAdsEnabled(activity)) {
            return;
        }

        // Banner ad
        if (PartyAppPreferences.isAdmobBannerAd(PartyPlayVideoActivityss.this)) {
            loadGoogleBannerAd();
        } else {
            loadFbNativeBanner();
        }

        timer = new Timer("PlayVideoActivityss");
        // First run after 500 ms, then every 500 ms until onDestroy cancels the timer.
        timer.schedule(adTimerTask, 500L, 500L);

        if (!videoExistsLocally && PartyAppPreferences.isAdsEnabled(activity)) {
            if (!PartyAppPreferences.isAdmobNativeAd(activity)) {
                loadFbNativeAd();
            } else {
                // Inflated without a parent so it can be added to the download dialog's
                // adContainer later, either by the load callback or when a download starts.
                googleNativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.layout_native_google_download, null);
                loadGoogleNativeAd();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so the anonymous callbacks and helpers below can reach the activity.
        activity = this;

        // HTTP source with the app label as user agent, 8000 ms connect and read timeouts, and
        // cross-protocol redirects allowed. DefaultDataSourceFactory wraps it so that file URIs
        // also work, which createMediaSource needs for the local output.mp4.
        DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(getApplicationInfo().loadLabel(getPackageManager()).toString(), null, 8000, 8000, true);
        dataSourceFactory = new DefaultDataSourceFactory(this, null, httpDataSourceFactory);

        // Keeps the screen on while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_editor_template);

        // Marks a launch from the download notification that started a new task, so a later back
        // press opens PartyMainActivity before finishing.
        if (getIntent().hasExtra("isDownloadNotification") && isTaskRoot() && videoItem == null) {
            fromNotification = true;
            videoItem = null;
        }

        // The extra is required: Gson returns null for a null string, and the next line
        // dereferences the result.
        videoItem = new Gson().fromJson(getIntent().getStringExtra("video_object"), PartyModelVideoList.class);
        playerView = binding.playerView;
        binding.tvCaption.setText(videoItem.getTitle());
        // An "isNotification" extra overrides the flag set above, and a true value is logged to
        // Firebase Analytics as the notification_click event.
        if (getIntent().hasExtra("isNotification")) {
            fromNotification = getIntent().getBooleanExtra("isNotification", false);
            if (fromNotification) {
                Bundle bundle = new Bundle();
                bundle.putString("notification_click", "notification_click");
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("notification_click", bundle);
            }
        }

        // If the plain video is already in the public download folder, downloaded starts true and
        // the save icon shows the saved state, so save and share can use the file without
        // downloading it.
        if(new File(getDownloadDirectory(PartyPlayVideoActivityss.this) + videoItem.getVideo()).exists()){
            downloaded=true;
            binding.ivStatusIcon.setImageResource(R.drawable.ic_saved);
        }


        // The view names do not match their roles. ivDelete goes back, ivShare and
        // lottieLoader both start "create", ivThumb starts "share", and ivStatusIcon starts "save".
        binding.ivDelete.setOnClickListener(this::onBackClicked);

        binding.ivShare.setOnClickListener(this::onCreateClicked);
        binding.lottieLoader.setOnClickListener(this::onCreateButtonClicked);
        binding.ivThumb.setOnClickListener(this::onShareClicked);
        binding.ivStatusIcon.setOnClickListener(this::onSaveClicked);

        // Must run before initPlayer: preparePlayer reads videoExistsLocally and videoFilePath to
        // choose between the local file and the stream.
        videoExistsLocally = checkLocalVideoExists();
        initPlayer();

        // The download dialog and its binding are built once and reused by both download kinds. It
        // is not cancelable, so only the cancel button, completion or failure dismiss it.
        downloadDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_download_file, null, false);
        downloadDialog = new Dialog(activity, R.style.DownloadDialog);
        downloadDialog.setCancelable(false);
        downloadDialog.setContentView(downloadDialogBinding.getRoot());

        // Runs after checkLocalVideoExists, because the native ad preload depends on
        // videoExistsLocally.
        setupAds();
        // Without a connection the no-internet overlay covers the player, and its retry button
        // restarts the activity once a connection is found.
        if (!PartyGlobals.isNetworkAvailable(activity)) {
            binding.layoutNoInternet.statusLayout.setVisibility(View.VISIBLE);
            binding.layoutNoInternet.cvTryAgain.setOnClickListener(this::onRetryClicked);
        }

        // lottieLoader, which starts create, is shown only for premium items, that is when
        // getPremium() returns 1.
        if (videoItem != null && videoItem.getPremium() == 1) {
            binding.lottieLoader.setVisibility(View.VISIBLE);
        } else {
            binding.lottieLoader.setVisibility(View.INVISIBLE);
        }

        // ivPlayButton serves as the favourite toggle here; it is always visible, with a filled or
        // outlined heart chosen from the stored favourite state.
        if (PartyGlobals.isFavourite(this, videoItem.getVideoId())) {
            binding.ivPlayButton.setVisibility(View.VISIBLE);
            binding.ivPlayButton.setImageResource(R.drawable.ic_favorite_red);
        } else {

            binding.ivPlayButton.setVisibility(View.VISIBLE);
            binding.ivPlayButton.setImageResource(R.drawable.ic_favorite_border_red);
        }


        binding.ivPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PartyGlobals.playSound(PartyPlayVideoActivityss.this, R.raw.water);
                // Each tap reads the stored state again instead of caching it, so the icon always
                // follows PartyGlobals.isFavourite.
                if (PartyGlobals.isFavourite(PartyPlayVideoActivityss.this, videoItem.getVideoId())) {
                    PartyAppPreferences.removeFavorite(activity, videoItem.getVideoId());
                    binding.ivPlayButton.setImageResource(R.drawable.ic_favorite_border_red);
                } else {

                    PartyAppPreferences.addFavorite(activity, videoItem.getVideoId());
                    binding.ivPlayButton.setImageResource(R.drawable.ic_favorite_red);
                }
            }
        });

    }

    /**
     * A running zip extraction is cancelled, then finishing is deferred through pendingAction
     * "back": onAdFlowFinished finishes either when an interstitial shown here is dismissed or at
     * once when showInterstitialAd shows none.
     */
    @Override
    public void onBackPressed() {

        if (zipTask != null) {
            zipTask.cancel(true);
        }
        pendingAction = "back";
        showInterstitialAd();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reparsing happens only when videoItem is null, so a notification tap that reaches a
        // running instance keeps the item it already has.
        if (getIntent().hasExtra("isDownloadNotification") && isTaskRoot() && videoItem == null) {
            fromNotification = true;
            if (intent.hasExtra("video_object")) {
                videoItem = new Gson().fromJson(getIntent().getStringExtra("video_object"), PartyModelVideoList.class);
            }
        }
    }

    /**
     * Play seeks to playbackPosition and starts, except while a zip download runs, when it stores
     * the position and pauses instead. Pause stores the position before stopping, so pausing at
     * 12000 ms and then playing seeks back to 12000 ms. With no player, play builds one through
     * initPlayer and pause does nothing.
     */
    public void playPausePlayer(boolean play) {
        if (player != null) {
            if (play) {
                if (downloading) {
                    playbackPosition = player.getCurrentPosition();
                    player.setPlayWhenReady(false);
                    player.getPlaybackState();
                } else {
                    player.seekTo(playbackPosition);
                    player.setPlayWhenReady(true);
                    player.getPlaybackState();
                }
            } else {
                playbackPosition = player.getCurrentPosition();
                player.setPlayWhenReady(false);
                player.getPlaybackState();
            }
        } else {
            if (play) {
                initPlayer();
            }
        }
    }

    private void onShareClicked(View view) {
        actionType = "share";
        onDownloadRequested();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }


    private void onCreateClicked(View view) {
        actionType = "create";
        onDownloadRequested();
    }

    private void onCreateButtonClicked(View view) {
        actionType = "create";
        onDownloadRequested();
    }

    /**
     * Shared entry point for save, share and create once actionType is set. A premium item not yet
     * unlocked shows the premium dialog when ads are enabled, or counts as unlocked when they are
     * not. Otherwise storage permission is requested with code 1234, after which
     * onRequestPermissionsResult continues, or startDownloadIfAllowed runs at once when it is
     * already granted.
     */
    private void onDownloadRequested() {
        Log.d("checvalidation", "isUnlockPremium "+premiumUnlocked);
        Log.d("checvalidation", "isAdShow "+PartyAppPreferences.isAdsEnabled(activity));
        if (videoItem.getPremium() == 1 && !premiumUnlocked) {
            if (PartyAppPreferences.isAdsEnabled(activity)) {
                // Every opening starts from a clean state: no cached rewarded ad, the two-attempt
                // state cleared, and playback paused while the dialog is up.
                rewardedAd = null;
                rewardAdRequested = false;
                playPausePlayer(false);
                premiumDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_premium, null, false);
                premiumDialog = new Dialog(activity, R.style.MyAlertDialog);
                premiumDialog.setContentView(premiumDialogBinding.getRoot());
                premiumDialog.setCancelable(false);
                // However the dialog closes, onPremiumDialogDismissed resumes playback.
                premiumDialog.setOnDismissListener(this::onPremiumDialogDismissed);
                premiumDialogBinding.yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap needs a connection. loadRewardedPremium starts a load that
                        // shows the rewarded ad itself once it arrives, and the button is disabled
                        // so the load is not requested again from this dialog. If rewardedAd is
                        // already set, the dialog closes and that ad is shown; otherwise the
                        // loading indicator appears.
                        if (PartyGlobals.isNetworkAvailable(activity)) {
                            loadRewardedPremium();
                            premiumDialogBinding.yesButton.setEnabled(false);
                            if (rewardedAd != null) {
                                if (!isFinishing()) {
                                    premiumDialog.dismiss();
                                }
                                rewardAdRequested = false;
                                FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                                    @Override
                                    public void onAdClicked() {
                                        Log.d("TAG", "Ad was clicked.");
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        Log.d("TAG", "Ad dismissed fullscreen content.");
                                        rewardedAd = null;
                                        PartyAppOpenManager.isShowingAd = false;
                                        if (premiumUnlocked) {
                                            pendingAction = "rewardedadshow";
                                            onAdFlowFinished();
                                        }
                                    }

                                    @Override
                                    public void onAdImpression() {
                                        Log.d("TAG", "Ad recorded an impression.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        Log.d("TAG", "Ad showed fullscreen content.");
                                    }
                                };


                                AdRequest adRequest = new AdRequest.Builder().build();
                                RewardedAd.load(activity, getString(R.string.gl_rewarded_premium), adRequest, new RewardedAdLoadCallback() {
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                                        Log.d("TAG", loadAdError.toString());
                                        rewardedAd = null;
                                    }

                                    @Override
                                    public void onAdLoaded(RewardedAd ad) {
                                        rewardedAd = ad;
                                        Log.d("TAG", "Ad was loaded.");
                                        rewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
                                    }
                                });


                                rewardedAd.show(activity, new OnUserEarnedRewardListener() {

                                    @Override
                                    public void onUserEarnedReward(RewardItem rewardItem) {
                                        premiumUnlocked = true;

                                    }
                                });


                                PartyAppOpenManager.isShowingAd = true;

                            } else {
                                // On a repeated attempt with still no rewarded ad, the rewarded
                                // path is dropped: pendingAction becomes "rewardedadshow" and
                                // showInterstitialAd shows or loads an interstitial, whose end
                                // runs the unlock.
                                if (rewardAdRequested) {
                                    rewardAdRequested = false;
                                    premiumDialogBinding.loadingProgress.bringToFront();
                                    premiumDialogBinding.loadingProgress.setVisibility(View.VISIBLE);
                                    binding.progressBar.setVisibility(View.GONE);
                                    Log.e("onRewardedAdFailed", "Ad failed to load..");
                                    pendingAction = "rewardedadshow";
                                    showInterstitialAd();
                                } else {
                                    rewardAdRequested = true;
                                    premiumDialogBinding.loadingProgress.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            Toast.makeText(activity, "No internet connection!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // No and close behave the same: the dismissal resumes playback through
                // onPremiumDialogDismissed, and the cleared pendingAction means no unlock or
                // action follows.
                premiumDialogBinding.noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.progressBar.setVisibility(View.GONE);
                        rewardAdRequested = false;
                        if (!isFinishing()) {
                            premiumDialog.dismiss();
                        }
                        pendingAction = "";
                    }
                });
                premiumDialogBinding.closeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.progressBar.setVisibility(View.GONE);
                        rewardAdRequested = false;
                        if (!isFinishing()) {
                            premiumDialog.dismiss();
                        }
                        pendingAction = "";
                    }
                });
                if (!isFinishing()) {
                    premiumDialog.show();
                }
            } else {
                // With ads disabled there is nothing to watch, so the item unlocks at once and the
                // action continues to the permission check.
                premiumUnlocked = true;
                if (!hasPermissions(PartyGlobals.storagePermissions)) {
                    ActivityCompat.requestPermissions(activity, PartyGlobals.storagePermissions, 1234);
                } else {
                    startDownloadIfAllowed();
                }
            }
        } else {
            if (!hasPermissions(PartyGlobals.storagePermissions)) {
                ActivityCompat.requestPermissions(activity, PartyGlobals.storagePermissions, 1234);
            } else {
                startDownloadIfAllowed();
            }
        }
    }

    /**
     * Loads the premium rewarded ad and shows it as soon as it arrives. Earning the reward sets
     * premiumUnlocked; only then does dismissal continue into onAdFlowFinished with
     * "rewardedadshow", which opens the success dialog. If the ad loads but cannot be shown, the
     * same action is routed through showInterstitialAd, so the unlock still follows an
     * interstitial.
     */
    private void loadRewardedPremium() {

        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                Log.d("TAG", "Ad was clicked.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d("TAG", "Ad dismissed fullscreen content.");
                rewardedAd = null;
                PartyAppOpenManager.isShowingAd = false;

                // Closing the ad before the reward is granted leaves premiumUnlocked false, so
                // nothing continues from here.
                if (premiumUnlocked) {
                    pendingAction = "rewardedadshow";
                    onAdFlowFinished();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                // A rewarded ad that loaded but failed to show still leads to the unlock, through
                // an interstitial chosen by showInterstitialAd or the fallback in
                // loadInterstitialForAction.
                super.onAdFailedToShowFullScreenContent(adError);
                Log.e("TAG", "Ad failed to show fullscreen content.");
                rewardedAd = null;
                PartyAppOpenManager.isShowingAd = false;
                pendingAction = "rewardedadshow";
                showInterstitialAd();
            }

            @Override
            public void onAdImpression() {
                Log.d("TAG", "Ad recorded an impression.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d("TAG", "Ad showed fullscreen content.");
            }
        };

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getString(R.string.gl_rewarded_premium), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("TAG", loadAdError.toString());
                rewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
                rewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
                rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        premiumUnlocked = true;
                    }
                });
                Log.d("TAG", "Ad was loaded.");

            }
        });


        // Marked as showing from the moment the load starts; onResume reads this flag to defer the
        // create or share continuation, and the dismiss and show-failure callbacks above clear it.
        PartyAppOpenManager.isShowingAd = true;
    }

    /**
     * Chooses the source: the extracted output.mp4 when videoExistsLocally is true, otherwise the
     * cached remote stream. A null WebM URL skips preparation on every API level. Any exception,
     * including the IllegalStateException for an unsupported content type, is swallowed, so the
     * player stays unprepared and shows nothing.
     */
    private void preparePlayer() {
        try {
            if (videoItem != null) {

                if (videoItem.getVideoUrlWebm() == null)
                    return;
                // Above API 20 (KITKAT_WATCH) the WebM URL is streamed; on older versions the
                // plain video URL is used instead.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                    mediaSource = videoExistsLocally ?
                            createMediaSource(Uri.parse(videoFilePath)) :
                            createCachedMediaSource(Uri.parse(videoItem.getVideoUrlWebm()));
                } else {
                    mediaSource = videoExistsLocally ?
                            createMediaSource(Uri.parse(videoFilePath)) :
                            createCachedMediaSource(Uri.parse(videoItem.getVideoUrl()));
                }


                player.prepare(mediaSource, true, false);

            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Wraps dataSourceFactory in the shared MediaCache, so a stream already played once can be
     * read back from the cache instead of the network.
     */
    private MediaSource createCachedMediaSource(Uri uri) {
        CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(MediaCache.getCache(activity), dataSourceFactory);
        // TYPE_HLS is built with HlsMediaSource. TYPE_OTHER uses the ProgressiveMediaSource.Factory factory. Any other type
        // throws.
        int type = Util.inferContentType(uri, null);
        // inferContentType looks at the URI's extension: a path ending in .m3u8 gives TYPE_HLS,
        // one ending in .webm or .mp4 gives TYPE_OTHER, and one ending in .mpd gives TYPE_DASH and
        // reaches the throw.
        switch (type) {
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(cacheDataSourceFactory).setAllowChunklessPreparation(true).createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(uri);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    /**
     * Uncached counterpart used for the local output.mp4; a path like files/zip/party/output.mp4
     * infers TYPE_OTHER and gets a progressive source.
     */
    private MediaSource createMediaSource(Uri uri) {
        int type = Util.inferContentType(uri, null);
        switch (type) {
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory)
                        .setAllowChunklessPreparation(true)
                        .createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /**
     * Progress for the plain video download. The percentage is progress.currentBytes times 100 divided by
     * progress.totalBytes using long integer division, so 37 and 120 give 30.
     */
    private void updateDownloadProgress(Progress progress) {
        // Requires a nonzero progress.totalBytes, since long division by zero throws
        // ArithmeticException.
        long percent = (progress.currentBytes * 100L) / progress.totalBytes;
        // Percentages of 5 or less leave the bar alone, so once showInitialProgressDelayed has set
        // it to 5, early callbacks cannot move it back.
        if (percent > 5) {
            downloadDialogBinding.downloadProgress.setProgress((int) percent);
        }
        // In the foreground every callback cancels notification 1101 and only the dialog shows
        // progress; in the background each callback reposts it with the percentage, for example
        // "30%" with the bar at 30 of 100.
        if (inBackground) {
            notificationBuilder.setContentText(percent + "%");
            notificationBuilder.setProgress(100, (int) percent, false);
            notificationManager.notify(1101, notificationBuilder.build());
        } else {
            notificationManager.cancel(1101);
        }
    }

    /**
     * Cancel button handler for the plain video download. PRDownloader.cancelAll stops every
     * download it is running, and downloadInProgress is cleared so a later save or share can start
     * again. The final notify and cancel pair leaves no notification 1101 showing.
     */
    private void cancelDownload(View view) {
        if (!isFinishing()) {
            downloadDialog.dismiss();
        }
        downloadInProgress = false;
        Toast.makeText(activity, getString(R.string.download_cancel_msg), Toast.LENGTH_SHORT).show();
        playPausePlayer(true);
        if(downloadDialogBinding!=null)
            downloadDialogBinding.downloadProgress.setProgress(0);
        PRDownloader.cancelAll();
        notificationBuilder.setOngoing(false);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentTitle("Downloading Cancel");
        notificationBuilder.setContentText(videoItem.getTitle());
        notificationBuilder.setProgress(0, 0, false);
        notificationManager.notify(1101, notificationBuilder.build());
        notificationManager.cancel(1101);
    }

    /**
     * The overlay is hidden first. With a connection the activity is started again with
     * FLAG_ACTIVITY_CLEAR_TOP and the item serialised again, or the original extras when parsing
     * gives null; without one the overlay returns.
     */
    private void onRetryClicked(View v) {
        binding.layoutNoInternet.statusLayout.setVisibility(View.GONE);
        if (PartyGlobals.isNetworkAvailable(activity)) {
            Intent intent = new Intent(activity, PartyPlayVideoActivityss.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            videoItem = new Gson().fromJson(getIntent().getStringExtra("video_object"), PartyModelVideoList.class);
            if (videoItem != null) {
                intent.putExtra("video_object", new Gson().toJson(videoItem));
            } else {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
        } else {
            binding.layoutNoInternet.statusLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onSaveClicked(View view) {
        actionType = "save";
        onDownloadRequested();
    }

    /**
     * Called by the AdLoader for each loaded native ad; it stores the ad and fills the prepared
     * googleNativeAdView, which the dialog code adds to adContainer.
     */
    private void setGoogleNativeAd(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        googleNativeAd = nativeAd;
        populateGoogleNativeAd(googleNativeAdView);
    }

    /**
     * Fills the Google template view in the bottom bar; the listener in loadGoogleBannerAd
     * switches its visibility.
     */
    private void showNativeTemplate(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
        binding.partyTemplateView.setStyles(styles);
        binding.partyTemplateView.setNativeAd(nativeAd);
    }

    /**
     * Only loads, never shows, an interstitial: a Facebook one when AdMob interstitials are off
     * and a Facebook app is installed, a Google one otherwise. showInterstitialAd shows it later.
     */
    private void showRewardAdFlow() {
        if (!PartyAppPreferences.isAdmobInterstitialAd(activity) && isFacebookInstalled()) {
            fbInterstitialAd = new InterstitialAd(activity, getResources().getString(R.string.fb_PartyPlayVideoActivitys_inter));
            runOnUiThread(() -> loadFbRewardInterstitial());
        } else {
            runOnUiThread(() -> loadGoogleInterstitial());
        }
    }

    /**
     * Loads fbInterstitialAd without showing it. Its dismissal clears the showing flag, closes any
     * open premium dialog and runs onAdFlowFinished with whatever pendingAction holds, which is
     * how a back press or create continues after a Facebook interstitial.
     */
    private void loadFbRewardInterstitial() {
        InterstitialAd.InterstitialAdLoadConfigBuilder builder = fbInterstitialAd.buildLoadAdConfig();
        builder.withAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                PartyAppOpenManager.isShowingAd = false;
                if (premiumDialog != null && premiumDialog.isShowing() && !isFinishing()) {
                    premiumDialog.dismiss();
                }
                onAdFlowFinished();
            }
        });

        fbInterstitialAd.loadAd(builder.build());
    }


    /**
     * Preloads into googleInterstitialAdRewarded, the same field that showInterstitialAd reads. A
     * load failure or a show nulls it, so showInterstitialAd continues without an ad.
     */
    private void loadGoogleInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        Log.d("TAG", "Ad was clicked.");
                    }

                    // Closing a preloaded Google interstitial also closes an open premium dialog,
                    // then continues whatever pendingAction holds.
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "Ad dismissed fullscreen content.");
                        PartyAppOpenManager.isShowingAd = false;

                        if (premiumDialog != null && premiumDialog.isShowing()) {
                            if (!isFinishing()) {
                                premiumDialog.dismiss();
                            }
                        }
                        onAdFlowFinished();

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "Ad showed fullscreen content.");
                    }
                };
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this
                ,
                activity.getString(R.string.gl_PartyPlayVideoActivitys_inter), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        googleInterstitialAdRewarded = null;

                    }

                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        googleInterstitialAdRewarded = interstitialAd;
                        googleInterstitialAdRewarded.setFullScreenContentCallback(fullScreenContentCallback);
                    }
                });
    }

    // Loads a Facebook interstitial and shows it at once while the premium dialog is open
    private void loadFbInterstitialForReward(InterstitialAd interstitialAd) {
        // Each outcome, load error or dismissal, dispatches "rewardedadshow", but only while the
        // premium dialog is still open; if the dialog was already closed, for example by the
        // five-second fallback, the callback only clears adLoading.
        InterstitialAd.InterstitialAdLoadConfigBuilder builder = interstitialAd.buildLoadAdConfig();
        builder.withAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                // The ad is shown only over an open premium dialog; a load that finishes after the
                // dialog closed leaves the ad unshown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adLoading = false;
                        if (premiumDialog != null && premiumDialog.isShowing()) {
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
                        adLoading = false;
                        if (premiumDialog != null && premiumDialog.isShowing()) {
                            if (!isFinishing()) {
                                premiumDialog.dismiss();
                            }
                            pendingAction = "rewardedadshow";
                            onAdFlowFinished();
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
                        adLoading = false;
                        PartyAppOpenManager.isShowingAd = false;
                        if (premiumDialog != null && premiumDialog.isShowing()) {
                            if (!isFinishing()) {
                                premiumDialog.dismiss();
                            }
                            pendingAction = "rewardedadshow";
                            onAdFlowFinished();
                        }
                    }
                });
            }
        });
        // Set before the load starts, so the five-second fallback can tell whether any callback
        // has run yet.
        adLoading = true;
        interstitialAd.loadAd(builder.build());
    }

    // Loads a Google interstitial and shows it at once while the premium dialog is open
    private void loadGoogleInterstitialForReward() {
        // Google counterpart of loadFbInterstitialForReward: the loaded ad is shown at once over
        // the open premium dialog, and both a failed load and a dismissal dispatch
        // "rewardedadshow" only while that dialog is still open.
        AdRequest adRequest = new AdRequest.Builder().build();
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                Log.d("TAG", "Ad was clicked.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d("TAG", "Ad dismissed fullscreen content.");
                PartyAppOpenManager.isShowingAd = false;
                if (premiumDialog != null && premiumDialog.isShowing()) {
                    if (!isFinishing()) {
                        premiumDialog.dismiss();
                    }
                    pendingAction = "rewardedadshow";
                    onAdFlowFinished();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d("TAG", "Ad showed fullscreen content.");
            }
        };
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this,
                activity.getString(R.string.gl_PartyPlayVideoActivitys_inter), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        googleInterstitialAdRewarded = null;
                        adLoading = false;
                        if (premiumDialog != null && premiumDialog.isShowing()) {
                            if (!isFinishing()) {
                                premiumDialog.dismiss();
                            }
                            pendingAction = "rewardedadshow";
                            onAdFlowFinished();
                        }
                    }

                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        googleInterstitialAdRewarded = interstitialAd;
                        googleInterstitialAdRewarded.setFullScreenContentCallback(fullScreenContentCallback);
                        adLoading = false;
                        if (premiumDialog != null && premiumDialog.isShowing()) {
                            Log.e("newinter ", "onAdLoaded");
                            PartyAppOpenManager.isShowingAd = true;
                            // Set back to null right after showing so showInterstitialAd cannot
                            // show the same ad again.
                            googleInterstitialAdRewarded.show(activity);
                            googleInterstitialAdRewarded = null;
                        }
                    }
                });
        adLoading = true;
    }

    /**
     * Used by showInterstitialAd when pendingAction is "rewardedadshow" and no interstitial is
     * ready, so the premium unlock still follows an ad when one can be loaded in time. Both
     * branches end in onAdFlowFinished with the premium dialog closed.
     */
    private void loadInterstitialForAction() {
        if (PartyAppPreferences.isAdsEnabled(activity)) {
            if (!PartyAppPreferences.isAdmobInterstitialAd(activity) && isFacebookInstalled()) {
                InterstitialAd interstitialAd = new InterstitialAd(activity, getResources().getString(R.string.fb_PartyPlayVideoActivitys_inter));
                runOnUiThread(() -> loadFbInterstitialForReward(interstitialAd));
            } else {
                runOnUiThread(() -> loadGoogleInterstitialForReward());
            }
            // Gives up waiting for the ad after five seconds and grants the reward
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("5secover ", "" + adLoading);
                            // adLoading is false once the ad has loaded or failed, so this
                            // fallback stays out of a flow its callbacks already handled; an ad
                            // still loading after 5000 ms is then never shown, because the dialog
                            // is closed.
                            if (adLoading && premiumDialog != null && premiumDialog.isShowing()) {
                                if (!isFinishing()) {
                                    premiumDialog.dismiss();
                                }
                                pendingAction = "rewardedadshow";
                                onAdFlowFinished();
                            }
                        }
                    });
                }
            }, 5000L);
        } else {
            // With ads disabled no interstitial is needed, so the unlock is dispatched at once on
            // the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adLoading = false;
                    PartyAppOpenManager.isShowingAd = false;
                    if (premiumDialog != null && premiumDialog.isShowing()) {
                        if (!isFinishing()) {
                            premiumDialog.dismiss();
                        }
                        pendingAction = "rewardedadshow";
                        onAdFlowFinished();
                    }
                }
            });
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("Player>>>", "onDestroy");
        // Every download is cancelled and the player released so neither outlives the activity,
        // and cancelling the timer ends its 500 ms polling thread.
        PRDownloader.cancelAll();
        releasePlayer();
        if (timer != null) {
            timer.cancel();
        }
        try {
            // Notification 1101 is removed so no stale progress stays after the activity is gone;
            // the ad cleanup sits in the same try block.
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.cancel(1101);
            if (googleNativeAd != null) {
                googleNativeAd.destroy();
                googleNativeAd = null;
            }
            if (bannerAdView != null) {
                bannerAdView.destroy();
            }
            if (fbInterstitialAd != null) {
                fbInterstitialAd.destroy();
                fbInterstitialAd = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is released on every pause, which also stores playbackPosition; onResume
        // builds a new one unless a dialog is showing.
        releasePlayer();
        inBackground = true;
        // Footer taps are ignored until the rebuilt player reaches STATE_READY again.
        playerReady = false;
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
        Log.i("Player>>>", "onPause");
    }

    /**
     * requestCode and grantResults are not consulted: the storage permissions are checked again,
     * and if all are granted the action in actionType continues, unless a zip download is already
     * running.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (hasPermissions(PartyGlobals.storagePermissions)) {
            if (!downloading) {
                startDownloadIfAllowed();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        inBackground = false;
        if (bannerAdView != null) {
            bannerAdView.resume();
        }

        // ivSave is hidden on every resume, since the rebuilt player starts in a playing state.
        binding.ivSave.setVisibility(View.GONE);
        // Create: if the zip step finished while backgrounded (resumeCreate) and an ad or app-open
        // ad is still marked as showing, resumeAfterAd is set and the next resume retries.
        // Otherwise pendingAction is cleared and the editor opens through onAdFlowFinished, or
        // through showInterstitialAd when an earlier resume was deferred by an ad.
        if (actionType.equals("create")) {
            if (resumeCreate) {
                if (notificationManager != null) {
                    notificationManager.cancel(1101);
                }
                if (PartyAppOpenManager.isShowingAd || PartyAppOpenManager.isShowingAppOpenAd) {
                    resumeAfterAd = true;
                } else {
                    pendingAction = "";
                    if (!resumeAfterAd) {
                        onAdFlowFinished();
                    } else {
                        showInterstitialAd();
                    }
                }
            } else {
                if (!playbackRequested) {
                    binding.ivSave.setVisibility(View.GONE);
                }
            }
        } else {
            // Save and share: after a finished plain download with none running, an ad still
            // marked as showing defers the share the same way. Otherwise only share continues:
            // startDownloadIfAllowed finds the file and opens the share sheet, and shareVideo
            // clears actionType so later resumes do not share again.
            if (downloaded && !downloadInProgress) {
                if (notificationManager != null) {
                    notificationManager.cancel(1101);
                }
                if (PartyAppOpenManager.isShowingAd || PartyAppOpenManager.isShowingAppOpenAd) {
                    resumeAfterAd = true;
                } else {
                    if (!resumeAfterAd) {
                        if (actionType.equals("share")) {
                            startDownloadIfAllowed();
                        }
                    }
                }
            } else {
                if (!playbackRequested) {
                    binding.ivSave.setVisibility(View.GONE);
                }
            }
        }

        Log.d("strDownloadType", "resumed");
        // The first resume follows onCreate, which already built the player, so it stops here.
        if (firstResume) {
            firstResume = false;
            return;
        }
        // The nesting reduces to one rule: the player is rebuilt unless the download dialog or the
        // premium dialog is showing, so no video plays behind either one.
        if (downloadDialog != null) {
            if (downloadDialog.isShowing()) {
                return;
            } else if (premiumDialog != null) {
                if (premiumDialog.isShowing()) {
                    return;
                } else {
                    initPlayer();
                }
            } else {
                initPlayer();
            }
        } else if (premiumDialog != null) {
            if (premiumDialog.isShowing()) {
                return;
            } else {
                initPlayer();
            }
        } else {
            initPlayer();
        }
    }

    /**
     * Binds googleNativeAd into the asset views of the given NativeAdView; googleNativeAd must
     * already be set. The headline is set without a null check and must be a TextView, and
     * setNativeAd is called only after all assets are filled.
     */
    private void populateGoogleNativeAd(NativeAdView adView1) {
        // Set the media view.
        adView1.setMediaView((com.google.android.gms.ads.nativead.MediaView) adView1.findViewById(R.id.ad_media));

        // Set other ad asset views.
        adView1.setHeadlineView(adView1.findViewById(R.id.ad_headline));
        adView1.setBodyView(adView1.findViewById(R.id.ad_body));
        adView1.setCallToActionView(adView1.findViewById(R.id.ad_call_to_action));
        adView1.setIconView(adView1.findViewById(R.id.ad_app_icon));
        adView1.setPriceView(adView1.findViewById(R.id.ad_price));
        adView1.setStarRatingView(adView1.findViewById(R.id.ad_stars));
        adView1.setStoreView(adView1.findViewById(R.id.ad_store));
        adView1.setAdvertiserView(adView1.findViewById(R.id.ad_advertiser));

        ((TextView) adView1.getHeadlineView()).setText(googleNativeAd.getHeadline());

        // Assets that are missing are hidden.
        if (googleNativeAd.getBody() == null) {
            adView1.getBodyView().setVisibility(View.GONE);
        } else {
            adView1.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView1.getBodyView()).setText(googleNativeAd.getBody());
        }

        if (googleNativeAd.getCallToAction() == null) {
            adView1.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView1.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView1.getCallToActionView()).setText(googleNativeAd.getCallToAction());
        }

        if (googleNativeAd.getIcon() == null) {
            adView1.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView1.getIconView()).setImageDrawable(
                    googleNativeAd.getIcon().getDrawable());
            adView1.getIconView().setVisibility(View.VISIBLE);
        }

        if (googleNativeAd.getPrice() == null) {
            adView1.getPriceView().setVisibility(View.GONE);
        } else {
            adView1.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView1.getPriceView()).setText(googleNativeAd.getPrice());
        }

        if (googleNativeAd.getStore() == null) {
            adView1.getStoreView().setVisibility(View.GONE);
        } else {
            adView1.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView1.getStoreView()).setText(googleNativeAd.getStore());
        }

        if (googleNativeAd.getStarRating() == null) {
            adView1.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView1.getStarRatingView())
                    .setRating(googleNativeAd.getStarRating().floatValue());
            adView1.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (googleNativeAd.getAdvertiser() == null) {
            adView1.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView1.getAdvertiserView()).setText(googleNativeAd.getAdvertiser());
            adView1.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView1.setNativeAd(googleNativeAd);
    }

    /**
     * Preloads the Google native ad for the download dialog. onAdLoaded adds it only when that
     * dialog is already showing; otherwise startBackgroundDownload or startDownloadWithProgress
     * add it when they open the dialog.
     */
    private void loadGoogleNativeAd() {
        MobileAds.initialize(PartyPlayVideoActivityss.this);
        AdLoader.Builder builder = new AdLoader.Builder(PartyPlayVideoActivityss.this, PartyPlayVideoActivityss.this.getString(R.string.gl_native_download));


        builder.forNativeAd(this::setGoogleNativeAd);
        // Video creatives in the native ad start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();
        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (downloadDialogBinding != null && downloadDialog != null) {
                    if (downloadDialog.isShowing()) {
                        if (PartyAppPreferences.isAdsEnabled(activity)) {
                            if (PartyAppPreferences.isAdmobNativeAd(activity) || !isFacebookInstalled()) {
                                if (googleNativeAdView != null) {

                                    // A view can have only one parent, and Android's addView
                                    // throws IllegalStateException for a child that already has
                                    // one, so the view is first detached from any earlier
                                    // container.
                                    if (googleNativeAdView.getParent() != null) {
                                        ((ViewGroup) googleNativeAdView.getParent()).removeView(googleNativeAdView);
                                    }

                                    if (googleNativeAd != null) {
                                        downloadDialogBinding.adContainer.addView(googleNativeAdView);
                                    }
                                }
                            } else {

                                if (fbNativeAd != null && fbNativeAd.isAdLoaded()) {
                                    bindFbNativeAd(fbNativeAd, downloadDialogBinding);
                                }
                            }
                        }
                    }
                }
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Does nothing unless a Facebook app is installed. Preloads fbNativeAd; its load callback uses
     * the same placement rules as loadGoogleNativeAd and binds the Facebook ad only when AdMob
     * natives are off.
     */
    private void loadFbNativeAd() {

        if (!isFacebookInstalled()) {
            return;
        }

        fbNativeAd = new NativeAd(activity, activity.getResources().getString(R.string.fb_native_download));

        NativeAdBase.NativeAdLoadConfigBuilder builder = fbNativeAd.buildLoadAdConfig();
        builder.withAdListener(new NativeAdListener() {


            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (downloadDialogBinding != null && downloadDialog != null) {
                    if (downloadDialog.isShowing()) {
                        if (PartyAppPreferences.isAdsEnabled(activity)) {
                            if (PartyAppPreferences.isAdmobNativeAd(activity) || !isFacebookInstalled()) {
                                if (googleNativeAdView != null) {

                                    if (googleNativeAdView.getParent() != null) {
                                        ((ViewGroup) googleNativeAdView.getParent()).removeView(googleNativeAdView);
                                    }

                                    if (googleNativeAd != null) {
                                        downloadDialogBinding.adContainer.addView(googleNativeAdView);
                                    }
                                }
                            } else {

                                if (fbNativeAd != null && fbNativeAd.isAdLoaded()) {
                                    bindFbNativeAd(fbNativeAd, downloadDialogBinding);
                                }
                            }
                        }
                    }
                }

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Request an ad
        fbNativeAd.loadAd(builder.build());
    }

    /**
     * Inflates the Facebook native layout into nativeAdContainer and binds the ad's advertiser
     * name, body, social context, call to action and sponsored label. Only the title and the
     * call-to-action button are registered as clickable, and the AdOptionsView goes first in the
     * ad choices container.
     */
    private void bindFbNativeAd(NativeAd nativeAd, DownloadDialogBinding dialogBinding) {
        // Detaches the ad from views bound by any earlier call before the new layout is bound.
        nativeAd.unregisterView();
        LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_native_fb_download, dialogBinding.nativeAdContainer, false);
        dialogBinding.nativeAdContainer.addView(adView);
        LinearLayout nativeAdUnit = adView.findViewById(R.id.native_ad_unit);
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, dialogBinding.nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        MediaView iconView = adView.findViewById(R.id.native_ad_icon);
        TextView titleView = adView.findViewById(R.id.native_ad_title);
        MediaView mediaView = adView.findViewById(R.id.native_ad_media);
        TextView socialContextView = adView.findViewById(R.id.native_ad_social_context);
        TextView bodyView = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button callToAction = adView.findViewById(R.id.native_ad_call_to_action);
        titleView.setText(nativeAd.getAdvertiserName());
        bodyView.setText(nativeAd.getAdBodyText());
        socialContextView.setText(nativeAd.getAdSocialContext());
        callToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        callToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(callToAction);
        nativeAd.registerViewForInteraction(adView, mediaView, iconView, clickableViews);
        nativeAdUnit.setVisibility(View.VISIBLE);
    }

    /**
     * Google bottom slot: a native template is tried first, and on failure the template and bottom
     * bar hide and a standard Google banner is tried through loadGoogleBanner.
     */
    private void loadGoogleBannerAd() {
        // Taller screens get the template with a media view
        if (getScreenHeight() > 1280) {
            // getScreenHeight returns pixels and the test is strictly greater, so a height of 1920
            // picks the media template while exactly 1280 picks the 70 one.
            binding.partyTemplateView.setTemplateType(R.layout.gnt_template_view_100_media);
        } else {
            binding.partyTemplateView.setTemplateType(R.layout.gnt_template_view_70);
        }
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.gl_PartyPlayVideoActivityss_Native_banner));
        builder.forNativeAd(this::showNativeTemplate);
        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            // No native fill: the template and bottom bar are hidden before the plain Google
            // banner is tried.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                binding.partyTemplateView.setVisibility(View.GONE);
                binding.llBottom.setVisibility(View.GONE);
                loadGoogleBanner();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.partyTemplateView.setVisibility(View.VISIBLE);
                binding.llBottom.setVisibility(View.VISIBLE);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * The AdView is built in code and added to the actions container only when it has loaded, so
     * the bottom bar appears only with a filled banner; on failure the container is emptied and
     * the bar hidden.
     */
    private void loadGoogleBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(getString(R.string.gl_PartyPlayVideoActivityss_banner));
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                binding.llBottom.setVisibility(View.GONE);
                binding.actions.removeAllViews();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.actions.removeAllViews();
                binding.actions.addView(adView);
                binding.llBottom.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Facebook bottom slot: a native banner first, with a standard 50 dp Facebook banner from
     * loadFbBanner on any error.
     */
    private void loadFbNativeBanner() {
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_PartyPlayVideoActivitys_Native_banner));
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Callbacks for any ad other than this one are ignored.
                if (nativeBannerAd != ad) {
                    return;
                }
                binding.nativeAdLayout.setVisibility(View.VISIBLE);
                populateFbNativeBanner(nativeBannerAd);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                loadFbBanner();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        };
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * Inflates the media or the 70 layout into nativeAdLayout by the same 1280-pixel split as the
     * Google template, then binds headline, call to action and ad choices; only the title and
     * call-to-action button are registered as clickable.
     */
    private void populateFbNativeBanner(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout adView;
        // Taller screens get the template with a media view
        if (getScreenHeight() > 1280) {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_100_media, binding.nativeAdLayout, false);
        } else {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_70, binding.nativeAdLayout, false);
        }
        binding.nativeAdLayout.addView(adView);
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, binding.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView titleView = adView.findViewById(R.id.native_ad_title);
        TextView bodyView = adView.findViewById(R.id.body);
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        Button callToAction = adView.findViewById(R.id.native_ad_call_to_action);
        callToAction.setText(nativeBannerAd.getAdCallToAction());
        callToAction.setAllCaps(true);
        callToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        titleView.setText(nativeBannerAd.getAdHeadline());
        // The body line shows the sponsored label text rather than an ad body.
        bodyView.setText(nativeBannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(callToAction);
        nativeBannerAd.registerViewForInteraction(adView, mediaView, clickableViews);
    }

    /**
     * On load the banner replaces whatever is in the actions container and the Google template
     * view is hidden, so only this banner shows; on error the bottom bar is hidden.
     */
    private void loadFbBanner() {
        AdView adView = new AdView(this, getResources().getString(R.string.fb_PartyPlayVideoActivityss_banner), AdSize.BANNER_HEIGHT_50);
        AdListener listener = new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                binding.llBottom.setVisibility(View.VISIBLE);
                binding.actions.removeAllViews();
                binding.actions.addView(adView);
                binding.actions.setVisibility(View.VISIBLE);
                binding.partyTemplateView.setVisibility(View.GONE);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                binding.llBottom.setVisibility(View.GONE);
                binding.actions.removeAllViews();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * Request code 100 matches the share chooser started by shareVideo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            if (googleInterstitialAd != null) {
                googleInterstitialAd.show(activity);
                PartyAppOpenManager.isAppOpenAllowed = false;
                PartyAppOpenManager.isShowingAd = true;
                PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
            } else {
                if (fbInterstitialAdAlt != null && fbInterstitialAdAlt.isAdLoaded()) {
                    fbInterstitialAdAlt.show();
                    PartyAppOpenManager.isAppOpenAllowed = false;
                    PartyAppOpenManager.isShowingAd = true;
                    PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
                }
            }
        }
    }

    /**
     * Resumes playback whenever the premium dialog closes, whichever path closed it.
     */
    private void onPremiumDialogDismissed(DialogInterface dialog) {
        playPausePlayer(true);
    }

    /**
     * Continuation that runs after an ad closes, fails or is skipped, chosen by pendingAction.
     * "back" finishes, first opening PartyMainActivity when launched from a notification as the
     * root of its task. "rewardedadshow" shows the success dialog, whose animation end unlocks
     * premium and starts the download. Any other value matters only for "create": it opens
     * PartyVideoMakingActivitys in the foreground, or sets resumeCreate so onResume comes back
     * here.
     */
    private void onAdFlowFinished() {
        if (pendingAction.equalsIgnoreCase("back")) {
            pendingAction = "";
            if (fromNotification && isTaskRoot()) {
                Intent intent = new Intent(activity, PartyMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
        } else if (pendingAction.equalsIgnoreCase("rewardedadshow")) {
            PartyGlobals.logEvent(activity, "party_reward_premium_unlocked");

            if (premiumDialog != null && premiumDialog.isShowing()) {

                if (!isFinishing()) {
                    premiumDialog.dismiss();
                }
            }

            // This local binding shadows the activity's binding field, so inside this branch
            // binding refers to the reward dialog.
            final RewardDialogBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_success_reward, null, false);
            final Dialog rewardDialog = new Dialog(activity, R.style.MyAlertDialog);
            rewardDialog.setContentView(binding.getRoot());
            rewardDialog.setCancelable(true);
            binding.ltRewardEarn.setOnClickListener(null);
            // The animation plays once with no loop, so onAnimationEnd fires once and drives the
            // continuation.
            binding.rewardAnimation.setAnimation(R.raw.reward_earn_anim);
            binding.rewardAnimation.loop(false);
            binding.rewardAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    Log.e("Animation:", "start");
                    playPausePlayer(false);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    Log.e("Animation:", "end");
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (!isFinishing()) {
                                    rewardDialog.dismiss();
                                }

                                pendingAction = "";
                                // From here on, the item skips the premium dialog. The action
                                // continues now when permission is granted and no zip download
                                // runs; otherwise the permission request's result continues it.
                                premiumUnlocked = true;
                                if (!hasPermissions(PartyGlobals.storagePermissions)) {
                                    ActivityCompat.requestPermissions(activity, PartyGlobals.storagePermissions, 1234);
                                } else {
                                    if (!downloading) {
                                        startDownloadIfAllowed();
                                    }

                                }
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

            if (!rewardDialog.isShowing() && !isFinishing()) {
                playPausePlayer(false);
                rewardDialog.show();
            }
        } else {
            if(actionType.equals("create")) {
                // While backgrounded the editor launch waits: resumeCreate makes onResume call
                // back here, with actionType still "create".
                if (!inBackground) {
                    pendingAction = "";
                    actionType = "";
                    if (notificationManager != null) {
                        notificationManager.cancel(1101);
                    }

                    Intent intent = new Intent(activity, PartyVideoMakingActivitys.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("fromBackground", true);
                    intent.putExtra("video_object", new Gson().toJson(videoItem));
                    startActivity(intent);
                    resumeCreate = false;
                } else {
                    resumeCreate = true;
                }
            }
        }
    }

    /**
     * Returns true below API 23 (M), where permissions are granted at install, and also for a null
     * activity or array or an empty array. Otherwise it stops at the first permission not granted:
     * with two permissions and only the second denied, it returns false on the second.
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

    /**
     * Shows a ready interstitial when the interval allows or the premium unlock calls for one;
     * otherwise it continues directly. The margin here is 9500 ms, wider than the timer's 1500 ms,
     * so an ad preloaded by the timer can be shown early: with an interval of 30000 ms, more than
     * 20500 ms since the last one qualifies.
     */
    private void showInterstitialAd() {
        long lastTime = PartyAppPreferences.getLastInterstitialTime(activity);
        long duration = System.currentTimeMillis() - lastTime;

        // For "rewardedadshow" the interval does not apply, the ad is shown only over an open
        // premium dialog, and the last show time is not updated, so an unlock ad does not push
        // back the next regular interstitial.
        if ((PartyAppPreferences.isAdsEnabled(activity) && duration > PartyAppPreferences.getInterstitialInterval(activity) - 9500L) || (PartyAppPreferences.isAdsEnabled(activity) && pendingAction.equalsIgnoreCase("rewardedadshow"))) {
            if (!PartyAppPreferences.isAdmobInterstitialAd(activity) && isFacebookInstalled()) {
                if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                    if (pendingAction.equalsIgnoreCase("rewardedadshow")) {
                        if (premiumDialog != null && premiumDialog.isShowing()) {
                            PartyAppOpenManager.isShowingAd = true;
                            fbInterstitialAd.show();
                            timerTriggered = false;
                        }
                    } else {
                        PartyAppOpenManager.isShowingAd = true;
                        fbInterstitialAd.show();
                        timerTriggered = false;
                        if (!pendingAction.equalsIgnoreCase("rewardedadshow"))
                            PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
                    }


                } else {
                    if (pendingAction.equalsIgnoreCase("rewardedadshow")) {
                        loadInterstitialForAction();
                    } else {
                        onAdFlowFinished();
                    }
                }
            } else {
                // Whichever load filled this slot also set its dismissal callback, which continues
                // into onAdFlowFinished after the ad closes.
                if (googleInterstitialAdRewarded != null) {

                    if (pendingAction.equalsIgnoreCase("rewardedadshow")) {
                        if (premiumDialog != null && premiumDialog.isShowing()) {
                            PartyAppOpenManager.isShowingAd = true;
                            googleInterstitialAdRewarded.show(activity);
                            googleInterstitialAdRewarded = null;
                            timerTriggered = false;

                        }
                    } else {
                        PartyAppOpenManager.isShowingAd = true;
                        googleInterstitialAdRewarded.show(activity);
                        googleInterstitialAdRewarded = null;
                        timerTriggered = false;
                        PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
                    }

                } else {
                    if (pendingAction.equalsIgnoreCase("rewardedadshow")) {
                        loadInterstitialForAction();
                    } else {
                        onAdFlowFinished();
                    }
                }
            }
        } else {

            // Ads disabled or interval not reached: the unlock still goes through
            // loadInterstitialForAction, and every other action continues at once.
            if (pendingAction.equalsIgnoreCase("rewardedadshow")) {
                loadInterstitialForAction();
            } else {
                onAdFlowFinished();
            }
        }


    }


    /**
     * Plain video download for save and share, into the public download folder under the item's
     * file name. It prepares notification 1101, whose tap reopens this activity with the item and
     * isDownloadNotification, fills the dialog's native ad slot, shows the dialog and starts
     * PRDownloader. Completion sets downloaded, and in the foreground shares or resumes playback.
     */
    private void startBackgroundDownload(String videoUrl, String fileName) {
        final Intent notificationIntent = new Intent(this, getClass());
        notificationIntent.putExtra("video_object", new Gson().toJson(videoItem));
        notificationIntent.putExtra("isDownloadNotification", true);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent intent;
        // From API 31 (S) a PendingIntent must state its mutability, so FLAG_MUTABLE is added
        // there; FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with request
        // code 1101.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intent = PendingIntent.getActivity(this,
                    1101, notificationIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {

            intent = PendingIntent.getActivity(this,
                    1101, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }


        notificationManager = NotificationManagerCompat.from(this);
        notificationBuilder = createDownloadNotification("downloader_channel");
        notificationBuilder.setContentIntent(intent);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download);

        notificationBuilder.setContentTitle("Downloading - " + videoItem.getTitle());
        notificationBuilder.setContentText(0 + "%");
        notificationBuilder.setProgress(100, 0, false);
        // Posted now only if already in the background; otherwise the first progress callback made
        // while backgrounded posts it.
        if (inBackground) {
            notificationManager.notify(1101, notificationBuilder.build());
        }
        playPausePlayer(false);

        if (PartyAppPreferences.isAdsEnabled(activity)) {
            if (!PartyAppPreferences.isAdmobNativeAd(activity) && isFacebookInstalled()) {
                if (fbNativeAd != null && fbNativeAd.isAdLoaded()) {
                    bindFbNativeAd(fbNativeAd, downloadDialogBinding);
                }
            } else {

                if (googleNativeAdView != null) {


                    if (googleNativeAdView.getParent() != null) {
                        ((ViewGroup) googleNativeAdView.getParent()).removeView(googleNativeAdView);
                    }


                    if (googleNativeAd != null) {
                        downloadDialogBinding.adContainer.addView(googleNativeAdView);
                    }
                }
            }
        } else {
            downloadDialogBinding.adLayout.setVisibility(View.GONE);
        }


        downloadDialogBinding.titleText.setText(videoItem.getTitle());
        if (!isFinishing()) {
            downloadDialog.show();
        }

        // After one second the bar shows 5 so the dialog shows movement before the first progress
        // callback above 5.
        new Handler().postDelayed(() -> showInitialProgressDelayed(), 1000);
        playPausePlayer(false);
        PRDownloader.download(videoUrl, getDownloadDirectory(activity), fileName)
                .build()
                .setOnProgressListener(progress -> updateDownloadProgress(progress))
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        try {
                            if(downloadDialogBinding!=null)
                                downloadDialogBinding.downloadProgress.setProgress(0);
                            downloaded = true;
                            downloadInProgress =false;
                            binding.ivStatusIcon.setImageResource(R.drawable.ic_saved);
                            // In the foreground share runs at once and save resumes playback.
                            // After a backgrounded completion nothing runs here; onResume's share
                            // branch finds downloaded true and downloadInProgress false and shares
                            // then.
                            if (!inBackground) {
                                Log.d("strDownloadType", actionType + "");
                                completedInBackground = false;
                                if (actionType.equals("share")) {
                                    shareVideo();
                                } else if (actionType.equals("save")) {
                                    playPausePlayer(true);
                                }
                            } else {
                                completedInBackground = true;
                            }

                            PartyGlobals.scanMediaFile(activity, new File(getDownloadDirectory(activity) + videoItem.getVideo()));
                            if (downloadDialog != null && downloadDialog.isShowing()) {
                                if (!isFinishing()) {
                                    downloadDialog.dismiss();
                                }
                            }


                            // The result notification is changed on the UI thread: a check mark
                            // with "Download Complete" when backgrounded, otherwise notification
                            // 1101 is removed.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if (inBackground) {


                                        notificationBuilder.setSmallIcon(R.drawable.ic_baseline_check_24);
                                        notificationBuilder.setColor(getResources().getColor(R.color.green_dark));
                                        notificationBuilder.setOngoing(false);
                                        notificationBuilder.setAutoCancel(true);
                                        notificationBuilder.setContentTitle("Download Complete");
                                        notificationBuilder.setContentText(videoItem.getTitle());
                                        notificationBuilder.setProgress(0, 0, false);
                                        notificationManager.notify(1101, notificationBuilder.build());
                                    } else {
                                        notificationManager.cancel(1101);
                                    }
                                }
                            });


                        } catch (Exception ignored) {
                        }

                    }

                    // On failure the bar resets, the failure goes to notification 1101 when
                    // backgrounded or a toast, a party_failed_to_download event is logged,
                    // playback resumes and the dialog closes.
                    @Override
                    public void onError(Error error) {


                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if(downloadDialogBinding!=null)
                                    downloadDialogBinding.downloadProgress.setProgress(0);
                                if (inBackground) {

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                                        notificationBuilder.setSmallIcon(R.drawable.ic_close_2);
                                    } else {

                                        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
                                    }
                                    notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
                                    notificationBuilder.setOngoing(false);
                                    notificationBuilder.setAutoCancel(true);
                                    notificationBuilder.setContentTitle("Failed to Download");
                                    notificationBuilder.setContentText(videoItem.getTitle());
                                    notificationBuilder.setProgress(0, 0, false);
                                    notificationManager.notify(1101, notificationBuilder.build());
                                } else {
                                    notificationManager.cancel(1101);
                                }

                                playPausePlayer(true);
                                PartyGlobals.logEvent(activity, "party_failed_to_download" + (fromNotification ? "_in_notification" : ""));
                                Toast.makeText(activity, getString(R.string.download_error_msg), Toast.LENGTH_SHORT).show();
                                completedInBackground = false;
                                if(downloadDialogBinding!=null)
                                    downloadDialogBinding.downloadProgress.setProgress(0);
                                if (downloadDialog != null && downloadDialog.isShowing()) {
                                    if (!isFinishing()) {
                                        downloadDialog.dismiss();
                                    }
                                }

                            }
                        });


                    }
                });
        // The shared dialog's cancel button is bound again on each start, so it always cancels the
        // current kind of download; startDownloadWithProgress binds onCancelClicked instead.
        downloadDialogBinding.cancelButton.setOnClickListener(v -> cancelDownload(v));
    }

    /**
     * Create flow: downloads the template zip into the private zip directory, then extracts it
     * with DownloadZipTask, whose onPostExecute finishes the flow. The notification, pending
     * intent, ad slot and dialog setup are the same as in startBackgroundDownload.
     */
    private void startDownloadWithProgress(String url, String zipName) {
        final Intent notificationIntent = new Intent(this, getClass());
        notificationIntent.putExtra("video_object", new Gson().toJson(videoItem));
        notificationIntent.putExtra("isDownloadNotification", true);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intent = PendingIntent.getActivity(this,
                    1101, notificationIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {

            intent = PendingIntent.getActivity(this,
                    1101, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }


        notificationManager = NotificationManagerCompat.from(this);
        notificationBuilder = createDownloadNotification("downloader_channel");
        notificationBuilder.setContentIntent(intent);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download);

        notificationBuilder.setContentTitle("Downloading - " + videoItem.getTitle());
        notificationBuilder.setContentText(0 + "%");
        notificationBuilder.setProgress(100, 0, false);
        if (inBackground) {
            notificationManager.notify(1101, notificationBuilder.build());
        }
        playPausePlayer(false);

        if (PartyAppPreferences.isAdsEnabled(activity)) {
            if (!PartyAppPreferences.isAdmobNativeAd(activity) && isFacebookInstalled()) {
                if (fbNativeAd != null && fbNativeAd.isAdLoaded()) {
                    bindFbNativeAd(fbNativeAd, downloadDialogBinding);
                }
            } else {

                if (googleNativeAdView != null) {


                    if (googleNativeAdView.getParent() != null) {
                        ((ViewGroup) googleNativeAdView.getParent()).removeView(googleNativeAdView);
                    }


                    if (googleNativeAd != null) {
                        downloadDialogBinding.adContainer.addView(googleNativeAdView);
                    }
                }
            }
        } else {
            downloadDialogBinding.adLayout.setVisibility(View.GONE);
        }


        downloadDialogBinding.titleText.setText(videoItem.getTitle());
        if (!isFinishing()) {
            downloadDialog.show();
        }

        new Handler().postDelayed(() -> showInitialProgress(), 1000);
        // Kept in a field so DownloadZipTask gets the archive path and onPostExecute can delete it
        // after extracting.
        downloadZipPath = getZipDirectory(activity) + zipName;
        Log.d("checkzipurl",""+url);
        PRDownloader.download(url, getZipDirectory(activity), zipName)
                .build()
                .setOnProgressListener(progress -> updateProgress(progress))
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // downloading is cleared as soon as the bytes have arrived; the dialog
                        // stays open until onPostExecute closes it after extraction.
                        downloading = false;
                        try {
                            // zipTask is kept so onBackPressed can cancel the extraction.
                            zipTask = (DownloadZipTask) new DownloadZipTask().execute(downloadZipPath);
                        } catch (Exception ignored) {
                        }

                    }

                    @Override
                    public void onError(Error error) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (inBackground) {

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                                        notificationBuilder.setSmallIcon(R.drawable.ic_close_2);
                                    } else {

                                        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
                                    }
                                    notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
                                    notificationBuilder.setOngoing(false);
                                    notificationBuilder.setAutoCancel(true);
                                    notificationBuilder.setContentTitle("Failed to Download");
                                    notificationBuilder.setContentText(videoItem.getTitle());
                                    notificationBuilder.setProgress(0, 0, false);
                                    notificationManager.notify(1101, notificationBuilder.build());
                                } else {
                                    notificationManager.cancel(1101);
                                }

                                playPausePlayer(true);
                                PartyGlobals.logEvent(activity, "party_failed_to_download" + (fromNotification ? "_in_notification" : ""));
                                Toast.makeText(activity, getString(R.string.download_error_msg), Toast.LENGTH_SHORT).show();
                                downloading = false;
                                if (downloadDialog != null && downloadDialog.isShowing()) {
                                    if (!isFinishing()) {
                                        downloadDialog.dismiss();
                                    }
                                }

                            }
                        });
                    }
                });
        downloadDialogBinding.cancelButton.setOnClickListener(v -> onCancelClicked(v));
    }

    /**
     * Puts the zip download's bar at 5, so updateProgress values of 5 or less do not move it.
     */
    private void showInitialProgress() {
        downloadDialogBinding.downloadProgress.setProgress(5);
    }

    /**
     * Same as showInitialProgress, used by the plain video download.
     */
    private void showInitialProgressDelayed() {
        downloadDialogBinding.downloadProgress.setProgress(5);
    }

    /**
     * Zip download counterpart of updateDownloadProgress with the same arithmetic: 512 of 1024
     * bytes gives 50, while 50 of 1024 gives 4 and leaves the bar where it is.
     */
    private void updateProgress(Progress progress) {
        // Requires a nonzero totalBytes, since long division by zero throws ArithmeticException.
        long percent = (progress.currentBytes * 100L) / progress.totalBytes;
        if (percent > 5) {
            downloadDialogBinding.downloadProgress.setProgress((int) percent);
        }
        if (inBackground) {
            notificationBuilder.setContentText(percent + "%");
            notificationBuilder.setProgress(100, (int) percent, false);
            notificationManager.notify(1101, notificationBuilder.build());
        } else {
            notificationManager.cancel(1101);
        }
    }

    /**
     * Cancel for the zip download: it clears downloading, where cancelDownload clears
     * downloadInProgress, then stops all downloads and ends with no notification 1101 showing.
     */
    private void onCancelClicked(View view) {
        if(downloadDialogBinding!=null)
             downloadDialogBinding.downloadProgress.setProgress(0);
        if (!isFinishing()) {
            downloadDialog.dismiss();
        }
        downloading = false;
        Toast.makeText(activity, getString(R.string.download_cancel_msg), Toast.LENGTH_SHORT).show();
        playPausePlayer(true);

        PRDownloader.cancelAll();
        notificationBuilder.setOngoing(false);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentTitle("Downloading Cancel");
        notificationBuilder.setContentText(videoItem.getTitle());
        notificationBuilder.setProgress(0, 0, false);
        notificationManager.notify(1101, notificationBuilder.build());
        notificationManager.cancel(1101);
    }

    /**
     * Runs once permission is granted. Create without an extracted template downloads the zip when
     * online, needing both zip URL and zip name; with one it goes to the editor, through an
     * interstitial unless pendingAction is "rewardedadshow". Save and share start a new download
     * unless one is done or running; after that, share shares the existing file and save reports
     * it, each downloading again if the file has been deleted.
     */
    private void startDownloadIfAllowed() {
        if (actionType.equals("create")) {
            if (!videoExistsLocally) {
                if (PartyGlobals.isNetworkAvailable(activity)) {
                    downloading = true;

                    if (videoItem != null) {
                        if (videoItem.getZipUrl() != null && videoItem.getZip() != null) {
                            startDownloadWithProgress(videoItem.getZipUrl(), videoItem.getZip());
                        } else {
                            Log.e("videourl ", "null");
                            downloading = false;
                            Toast.makeText(activity, "Failed to download", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        PartyGlobals.logEvent(activity, "null_data_video");
                        downloading = false;
                        Toast.makeText(activity, "Failed to download", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    PartyGlobals.showToast(activity, "No internet connection!");
                }
            } else {
                if (pendingAction.equalsIgnoreCase("rewardedadshow")) {
                    onAdFlowFinished();
                } else {
                    showInterstitialAd();
                }
            }
        } else {
            if (!downloaded && !downloadInProgress) {
                if (PartyGlobals.isNetworkAvailable(activity)) {
                    downloadInProgress = true;
                    startBackgroundDownload(videoItem.getVideoUrl(), videoItem.getVideo());
                } else {
                    PartyGlobals.showToast(activity, "No internet connection!");
                }
            } else {
                if (actionType.equals("share")) {
                    // The file is checked again because the downloaded flag only says a download
                    // finished at some point; if the file is gone a new download starts.
                    File file = new File(getDownloadDirectory(activity) + videoItem.getVideo());
                    if (file.exists()) {
                        shareVideo();
                    } else {
                        downloadInProgress = true;
                        startBackgroundDownload(videoItem.getVideoUrl(), videoItem.getVideo());
                    }
                } else if (actionType.equals("save")) {
                    File file = new File(getDownloadDirectory(activity) + videoItem.getVideo());
                    if (file.exists()) {
                        Toast.makeText(activity, "Already downloaded!", Toast.LENGTH_SHORT).show();
                    } else {
                        downloadInProgress = true;
                        startBackgroundDownload(videoItem.getVideoUrl(), videoItem.getVideo());
                    }
                }
            }
        }

    }

    /**
     * Clears actionType and resumeAfterAd so onResume does not share again, then opens a chooser
     * for the video. Request code 100 is matched in onActivityResult.
     */
    private void shareVideo() {
        resumeAfterAd = false;
        actionType = "";
        File file = new File(getDownloadDirectory(activity) + videoItem.getVideo());
        if (file.exists()) {
            Log.d("Exisat", "true");
        }
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_SEND);
        // The content URI comes from the FileProvider with authority packageName + ".provider";
        // getUriForFile throws IllegalArgumentException for a path outside that provider's
        // configured roots.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file));
        activity.startActivityForResult(Intent.createChooser(intent, activity.getResources().getString(R.string.app_name)), 100);
    }

    /**
     * Derives the extracted folder from the zip name and checks for its output.mp4. videoFilePath
     * is set even when the file is absent, so after DownloadZipTask sets videoExistsLocally,
     * preparePlayer finds the path without recomputing it. Returns false for a null item or a null
     * or empty zip name.
     */
    private boolean checkLocalVideoExists() {
        if (videoItem != null && videoItem.getZip() != null && !videoItem.getZip().isEmpty()) {
            // Everything after the last dot is dropped: "party.zip" gives folder "party", so the
            // path becomes the zip directory plus "party/output.mp4", and "a.b.zip" gives "a.b".
            if (videoItem.getZip().indexOf(".") > 0) {
                videoFolderName = videoItem.getZip().substring(0, videoItem.getZip().lastIndexOf("."));
            }
            // The unzipped template keeps its rendered video as output.mp4
            String path = getZipDirectory(activity) + videoFolderName + File.separator + "output.mp4";
            File file = new File(path);
            videoFilePath = path;
            return file.exists();
        }
        return false;
    }

    /**
     * Checks two Facebook app packages in turn: NameNotFoundException for the first leads to the
     * second, and any exception there gives false.
     */
    private boolean isFacebookInstalled() {
        try {
            activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                activity.getPackageManager().getApplicationInfo("com.facebook.lite", 0);
                return true;
            } catch (Exception ex) {
                return false;
            }
        }
    }

    /**
     * Height in pixels from the default display's DisplayMetrics, compared with 1280 by both
     * banner layouts.
     */
    private int getScreenHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Public Downloads folder plus the app_name_for_save subfolder, created when absent; the
     * trailing separator lets callers append a file name directly, as in
     * getDownloadDirectory(activity) + videoItem.getVideo().
     */
    private String getDownloadDirectory(Context context) {
        String downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        String separator = File.separator;
        File directory = new File(downloads + separator
                + context.getResources().getString(R.string.app_name_for_save) + separator);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory.getAbsolutePath() + separator;
    }

    /**
     * Subfolder of the app's private files directory, created when absent, with a trailing
     * separator; the downloaded archive and its extracted folder both live here.
     */
    private String getZipDirectory(Context context) {
        String filesDir = context.getFilesDir().getAbsolutePath();
        String separator = File.separator;
        File directory = new File(filesDir + separator
                + context.getResources().getString(R.string.zip_directory));
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory.getAbsolutePath() + separator;
    }

    /**
     * From API 26 (O) notifications must go to a channel, so a low-importance channel with the
     * given id is created before the builder; earlier versions ignore the id. Creating a channel
     * whose id already exists keeps the user's settings for it.
     */
    private NotificationCompat.Builder createDownloadNotification(String channelId) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            mChannel.setLightColor(Color.RED);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
            return new NotificationCompat.Builder(this, channelId);
        } else {
            return new NotificationCompat.Builder(this, channelId);
        }

    }

    /**
     * Builds the player only when none exists, then always prepares the source. The load control
     * buffers at least 5000 ms and at most 50000 ms ahead, starts after 1000 ms are buffered and
     * after 5000 ms following a rebuffer. Above API 20, extension renderers are preferred over the
     * platform decoders.
     */
    private void initPlayer() {
        if (player == null) {
            DefaultLoadControl.Builder loadControlBuilder = new DefaultLoadControl.Builder();
            loadControlBuilder.setBufferDurationsMs(5000, 50000, 1000, 5000);
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(activity);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
            }
            SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(activity, renderersFactory);
            playerBuilder.setLoadControl(loadControlBuilder.build());
            player = playerBuilder.build();
            playerView.setPlayer(player);
            playerView.setBackgroundColor(Color.BLACK);
            playerView.setUseController(false);
            // The controller is hidden, so the divider view is the tap target that pauses and
            // resumes through togglePlayback.
            binding.viewCategoryTagDivider.setOnClickListener(this::togglePlayback);
            player.addListener(new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // STATE_ENDED loops by setting the position to 0 and playing again.
                    // STATE_READY hides ivSave, allows taps through playerReady, and pauses again
                    // when in the background or during a zip download, so a prepare in those
                    // states does not leave the video playing.
                    if (playbackState == Player.STATE_ENDED) {
                        binding.progressBar.setVisibility(View.GONE);
                        playbackPosition = 0;
                        playPausePlayer(true);
                    } else if (playbackState == Player.STATE_BUFFERING) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                    } else if (playbackState == Player.STATE_READY) {
                        binding.progressBar.setVisibility(View.GONE);
                        binding.ivSave.setVisibility(View.GONE);
                        playerReady = true;
                        playerView.setBackgroundColor(Color.BLACK);
                        if (inBackground) {
                            playPausePlayer(false);
                        } else {
                            if (downloading) {
                                playPausePlayer(false);
                            }
                        }
                    } else if (playbackState == Player.STATE_IDLE) {
                        playerView.setBackgroundColor(Color.BLACK);
                        binding.progressBar.setVisibility(View.GONE);
                    }
                }
            });

            // Autoplay is skipped while an unlock is pending, so the video stays paused behind the
            // reward dialog.
            if (!pendingAction.equalsIgnoreCase("rewardedadshow")) {
                playPausePlayer(true);
            }


        }
        preparePlayer();
    }

    /**
     * Set on STATE_READY and cleared in onPause. Footer taps do nothing while it is false.
     */
    private boolean playerReady = false;

    private void togglePlayback(View view) {
        // For STATE_ENDED the position goes back to 0 and playback counts as requested. Otherwise
        // the tap switches between paused and playing, and ivSave is shown while paused.
        if (playerReady && player != null) {
            if (player.getPlaybackState() == Player.STATE_ENDED) {
                binding.ivSave.setVisibility(View.GONE);
                player.seekTo(0);
                playbackRequested = true;
            } else {


                if (player.getPlayWhenReady()) {
                    playPausePlayer(false);
                    binding.ivSave.setVisibility(View.VISIBLE);
                    playbackRequested = false;
                } else {
                    playPausePlayer(true);
                    binding.ivSave.setVisibility(View.GONE);
                    playbackRequested = true;
                }
            }
        }
    }

    /**
     * The position is stored before release so playPausePlayer can seek back later; mediaSource is
     * dropped because preparePlayer builds a new one for the next player.
     */
    private void releasePlayer() {
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            player.release();
            player = null;
            mediaSource = null;
            Log.i("Player>>>", "Player released");
        }
        if (adsLoader != null) {
            releaseOverlay();
        }


    }

    private void releaseOverlay() {
        if (adsLoader != null) {
            adsLoader.release();
            adsLoader = null;
            Objects.requireNonNull(playerView.getOverlayFrameLayout()).removeAllViews();
        }
    }

    /**
     * Deletes depth first, children in the order file.list() returns them, and returns false at
     * the first failure. A directory holding a.txt and sub/b.txt loses a.txt, then b.txt, then
     * sub, then itself. Returns false for null or for a path that is neither a directory nor a
     * file.
     */
    public static boolean deleteDir(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                if (!deleteDir(new File(file, children[i]))) {
                    return false;
                }
            }
            return file.delete();
        }
        if (file != null && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Extracts the downloaded zip into the zip directory off the UI thread; doInBackground returns
     * null on success and "Error" on any exception, and onPostExecute branches on that.
     */
    @SuppressLint("StaticFieldLeak")
    private class DownloadZipTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            String response;
            try {

                // params[0] is the downloadZipPath passed to execute by startDownloadWithProgress.
                String link = params[0];

                PartyZipFileManager.extract(link, getZipDirectory(activity));
                response = null;

            } catch (Exception e) {

                e.printStackTrace();
                response = "Error";
            }

            return response;
        }

        /**
         * Runs on the UI thread after extraction. The archive is deleted and the dialog closed
         * either way. On success videoExistsLocally becomes true so later create taps skip the
         * download, and the flow continues through an interstitial in the foreground or through
         * resumeCreate after returning.
         */
        @Override
        protected void onPostExecute(String result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    downloading = false;

                    File file = new File(downloadZipPath);
                    // The archive is deleted whatever the outcome, and the result of delete is not
                    // checked.
                    file.delete();


                    // result is null on success and "Error" on any extraction exception.
                    if (result != null) {


                        // showing error message
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (inBackground) {

                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                notificationBuilder.setSmallIcon(R.drawable.ic_close_2);

                                            } else {

                                                notificationBuilder.setSmallIcon(R.drawable.ic_notification);
                                            }

                                            notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
                                            notificationBuilder.setOngoing(false);
                                            notificationBuilder.setAutoCancel(true);
                                            notificationBuilder.setContentTitle("Failed to Download");
                                            notificationBuilder.setContentText(videoItem.getTitle());
                                            notificationBuilder.setProgress(0, 0, false);
                                            notificationManager.notify(1101, notificationBuilder.build());
                                        } else {
                                            notificationManager.cancel(1101);
                                        }


                                    }
                                });
                            }
                        }, 0);

                        // showing toast
                        PartyGlobals.showToast(activity, "Failed to download!");

                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        if (inBackground) {

                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                notificationBuilder.setSmallIcon(R.drawable.ic_baseline_check_24);

                                            } else {

                                                notificationBuilder.setSmallIcon(R.drawable.ic_notification);
                                            }

                                            notificationBuilder.setColor(getResources().getColor(R.color.green_dark));
                                            notificationBuilder.setOngoing(false);
                                            notificationBuilder.setAutoCancel(true);
                                            notificationBuilder.setContentTitle("Download Complete");
                                            notificationBuilder.setContentText(videoItem.getTitle());
                                            notificationBuilder.setProgress(0, 0, false);
                                            notificationManager.notify(1101, notificationBuilder.build());
                                        } else {
                                            notificationManager.cancel(1101);
                                        }

                                    }
                                });
                            }
                        }, 0);

                        // From now on create goes straight to the editor, and preparePlayer picks
                        // the extracted file the next time the player is built.
                        videoExistsLocally = true;
                        if (!inBackground) {

                            resumeCreate = false;
                            // With pendingAction empty, showInterstitialAd's continuation reaches
                            // the create branch of onAdFlowFinished and opens the editor.
                            showInterstitialAd();
                        } else {
                            resumeCreate = true;
                        }
                    }
                    // Runs on both outcomes: the bar resets to 0 and the download dialog closes.
                    if(downloadDialogBinding!=null)
                        downloadDialogBinding.downloadProgress.setProgress(0);
                    if (downloadDialog != null && downloadDialog.isShowing()) {
                        if (!activity.isFinishing()) {
                            downloadDialog.dismiss();
                        }
                    }
                }
            });
        }
    }
}
