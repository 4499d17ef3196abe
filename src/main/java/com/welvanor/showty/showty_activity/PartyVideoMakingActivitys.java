/*
 * Lets the user edit and render a video template. On start, a background task parses the
 * template's python.json from the app's zip folder into a strip of image slots and one text item,
 * while ExoPlayer plays the template's sample video. Broadcasts for a chosen audio, changed images
 * or texts, or watermark removal update shared state and set flagChanges. Play or Export then
 * builds an FFmpeg argument list from the template JSON and those choices, and runs it
 * asynchronously; a finished render replaces the preview source and, for an export, is copied to a
 * public Downloads folder. What happens after a render, a back press or a watched ad is decided by
 * the nextAction and pendingAdAction strings, which showAdThenProceed and handlePendingAction read
 * to show a Google or Facebook interstitial or rewarded ad first. A timer and a chain of banner
 * and native ad loaders run alongside.
 */
package com.welvanor.showty.showty_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import boozz.lyrical.ly.video.status.maker.R;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;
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
import com.facebook.ads.NativeBannerAd;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvanor.showty.PartyMyApplication;
import com.welvanor.showty.adapter.ImageListAdapter;
import com.welvanor.showty.databinding.ConfirmDialogBaseBinding;
import com.welvanor.showty.databinding.RewardDialogBinding;
import com.welvanor.showty.databinding.RewardDialogBinding2;
import com.welvanor.showty.databinding.VideoDetailBinding;
import com.welvanor.showty.showty_globals.PartyGlobals;
import com.welvanor.showty.showty_model.JsonDataHolder;
import com.welvanor.showty.showty_model.PartyModelVideoList;
import com.welvanor.showty.showty_model.TemplateJsonData;
import com.welvanor.showty.showty_nativeAdTemplates.NativeTemplateStyle;
import com.welvanor.showty.showty_utils.PartyAppOpenManager;
import com.welvanor.showty.showty_utils.PartyAppPreferences;
import com.welvanor.showty.showty_utils.RecyclerItemClickListener;
import com.welvanor.showty.showtyretrofit.ShowtyRetrofitClient;
import com.welvanor.showty.showtyretrofit.ShowtyRetrofitInterfaces;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.ads.AdsLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PartyVideoMakingActivitys extends AppCompatActivity {
    /**
     * Data binding for activity_video_making; every view in this class is reached through it.
     */
    VideoDetailBinding binding;
    private com.google.android.gms.ads.AdView adBannerView;
    /**
     * The rewarded-ad prompt built by showWatermarkDialog. Ad callbacks dismiss it only when it is
     * showing and the activity is not finishing, and showAdThenProceed shows a reward-path
     * interstitial only while it is up.
     */
    Dialog watermarkDialog;
    private RewardDialogBinding watermarkDialogBinding;
    Activity activity;
    /******************************various declaration*******************************/

    private JsonParseTask jsonTask;
    /**
     * The template's texts, each object carrying replace_key and replaced_value. The parse task
     * fills it, a text picker broadcast replaces it whole, and applyTextReplacements reads it when
     * filters are built.
     */
    private JSONArray textJson;
    /**
     * Template description taken from the video_object extra as JSON; it supplies the title, zip
     * name, width, height, watermark position and video id.
     */
    private PartyModelVideoList videoObject;
    /**
     * Backing list of the strip adapter: image slots in template order, then one item named "text"
     * when the template has texts. The parse task hands its items over in onPostExecute, so the
     * list is changed on the UI thread.
     */
    private ArrayList<TemplateJsonData> imageItems = new ArrayList<>();

    /**
     * Parsed python.json. startExport and buildCommandList read its arrays in a fixed order; while
     * it is still null they throw, log and build nothing useful.
     */
    private JSONObject templateJson;
    /**
     * Facebook interstitial for the timer path; loadInterstitialAd replaces it on each call and
     * onDestroy destroys it.
     */
    private InterstitialAd interstitialAd;


    private com.google.android.gms.ads.interstitial.InterstitialAd googleInterstitialAd;
    /**
     * Both receivers are registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver audioReceiver, watermarkReceiver;
    private Bitmap thumbnail;
    private AdsLoader adsLoader;
    String fileName, instaFileName;
    String exportedPath = "";
    private String watermarkOutputPath;
    private SimpleExoPlayer exoPlayer;
    private com.google.android.exoplayer2.source.MediaSource mediaSource;
    private DataSource.Factory dataSourceFactory;
    private String folderName = "";
    String templatePath = "";
    private MediaPlayer mediaPlayer;
    private String audioPath = "";
    /**
     * Audio values are in milliseconds. videoDurationSec is the template length in whole seconds
     * from python.json, and playbackPosition is the ExoPlayer position kept across a release and
     * rebuild of the player.
     */
    private long audioDurationMs = 0, videoDurationSec = 0, audioSeekPos = 0, audioGapEnd = 0, playbackPosition = 0;
    /**
     * videoDurationMs is the length of the first static input and the divisor of the export
     * percentage; templateDuration is the whole-second length that splits the watermark between
     * its two corners.
     */
    private int videoDurationMs = 0, templateDuration;
    /**
     * Set when audio, images or texts change. While it is true, Play and Export render again
     * instead of reusing the last output, and Back asks for confirmation. A successful render
     * clears it.
     */
    public boolean flagChanges = false;
    private String firstStaticInputPath, audioCutValue = "";
    boolean imagesChanged = false;
    /**
     * firstResume makes the first onResume a no-op. inBackground is true between onPause and
     * onResume and sends progress to the notification. adTimerTriggered stops repeated timer loads
     * until an interstitial is shown. returnedFromAd defers navigation until an ad has closed.
     * showPreview decides whether a later resume plays or stays paused.
     */
    private boolean firstResume = true, openedFromNotification = false, inBackground = false, adTimerTriggered = false, returnedFromAd = false, showPreview = true;
    private Handler playerHandler;
    /**
     * Once true, renders leave out the watermark input and overlay, and Export no longer shows the
     * rewarded prompt.
     */
    boolean watermarkRemoved = false;

    Dialog rewardDialog;
    /**
     * Id returned by FFmpeg.executeAsync for the current render; stopExport cancels with it, and 0
     * means none has started.
     */
    long ffmpegId = 0;
    private RewardDialogBinding2 rewardDialogBinding;


    /**
     * Created in startExport, so it stays null until the first render; null checks guard the
     * cancel calls that can run before then.
     */
    NotificationManagerCompat notificationManager;


    private PlayerView playerView;
    private Timer adTimer;

    private Handler seekHandler;
    /**
     * Position in milliseconds that seekRunnable moves mediaPlayer to.
     */
    private long previewSeekPos = 0;
    /********************************************************************************/
    private TimerTask adTimerTask = new TimerTask() {

        @Override
        public void run() {


            // Runs on the Timer thread, not the UI thread. UI work is posted by
            // loadInterstitialAd.
            if (PartyAppPreferences.isAdsEnabled(activity)) {


                // interval is milliseconds since the last interstitial was shown. The load starts
                // 9.5 s before the configured gap ends, so an ad can be ready when it does: with a
                // 30000 ms setting, the first tick after 20500 ms loads once, and adTimerTriggered
                // then blocks more loads until showAdThenProceed shows one. No load starts while
                // the activity is paused.
                long interval = System.currentTimeMillis() - PartyAppPreferences.getLastInterstitialTime(activity);
                if (interval > (PartyAppPreferences.getInterstitialInterval(activity) - 9500) && !adTimerTriggered && !inBackground) {
                    Log.i("Timer", interval + "-" + PartyAppPreferences.getInterstitialInterval(activity));
                    adTimerTriggered = true;

                    loadInterstitialAd();
                }
            }
        }


    };

    /**
     * Works in a loop with seekRunnable. seekRunnable seeks mediaPlayer and schedules this
     * runnable after the template length, and this one posts seekRunnable again one second later.
     * With videoDurationSec 15 a seek happens every 16 s; each removeCallbacks keeps at most one
     * copy of each runnable pending.
     */
    final Runnable resetSeekRunnable = new Runnable() {
        @Override
        public void run() {
            seekHandler.removeCallbacks(seekRunnable);
            seekHandler.postDelayed(seekRunnable, 1000);
        }
    };

    final Runnable seekRunnable = new Runnable() {
        @Override
        public void run() {
            try{
                // The seek is wrapped because MediaPlayer throws when it is in a state that does
                // not allow seeking; the rescheduling below still runs after a failure.
                mediaPlayer.seekTo((int) previewSeekPos);
            }catch(Exception e){
                e.printStackTrace();
            }
            playerHandler.removeCallbacks(resetSeekRunnable);
            playerHandler.postDelayed(resetSeekRunnable, videoDurationSec * 1000);
        }
    };


    /***********************************************Oncreate********************************/
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Keeps the display awake while this activity is in front, including the whole time a
        // render runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_video_making);
        // The factory has to exist before initPlayer below builds the media source from it.
        dataSourceFactory = createDataSourceFactory();

        playerView = binding.exoPlayerView;

        binding.ibBack.setOnClickListener(this::onBackClick);

        // A separate MediaPlayer from the ExoPlayer preview: the seek runnables drive it, and the
        // position reads reset it when ExoPlayer throws.
        mediaPlayer = new MediaPlayer();
        playerHandler = new Handler();
        seekHandler = new Handler();

        // videoObject is still null at this point, so the flag depends on the extra set by the
        // notification's PendingIntent and on this activity being the task root, that is, launched
        // alone from the notification.
        if (getIntent().hasExtra("isDownloadNotification") && isTaskRoot() && videoObject == null) {
            openedFromNotification = true;
        }

        // The video_object extra is required: Gson gives null for a missing string, and later
        // lines in onCreate read videoObject without a check.
        videoObject = new Gson().fromJson(getIntent().getStringExtra("video_object"), PartyModelVideoList.class);

        if (videoObject != null) {
            binding.toolbarTitle.setText(videoObject.getTitle());
        }

        // The adapter holds imageItems itself, so later additions by the parse task and the
        // receivers only need the notify calls.
        imageAdapter = new ImageListAdapter(activity, imageItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        binding.rvImageList.setLayoutManager(layoutManager);
        binding.rvImageList.setAdapter(imageAdapter);
        binding.rvImageList.addOnItemTouchListener(new RecyclerItemClickListener(activity, this::onImageItemClick));

        // The position string only moves the remove button; an unknown value keeps its layout
        // defaults. "BOTTOM_LEFT" adds ALIGN_PARENT_BOTTOM and ALIGN_PARENT_START, while
        // "RIGHT_TOP_TO_LEFT_BOTTOM" adds only ALIGN_PARENT_END and keeps the default vertical
        // placement.
        String position = videoObject.getWatermarkPosition();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.removeButton.getLayoutParams();
        if (position.equals("RIGHT_TOP_TO_LEFT_BOTTOM")) {

            params.addRule(RelativeLayout.ALIGN_PARENT_END);

        } else if (position.equals("LEFT_BOTTOM_TO_RIGHT_TOP")) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_START);
        } else if (position.equals("RIGHT_BOTTOM_TO_LEFT_TOP")) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
        } else if (position.equals("LEFT_TOP_TO_RIGHT_TOP")) {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
        } else if (position.equals("LEFT_BOTTOM_TO_RIGHT_BOTTOM")) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_START);
        } else if (position.equals("RIGHT_TOP_TO_LEFT_TOP")) {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
        } else if (position.equals("RIGHT_BOTTOM_TO_LEFT_BOTTOM")) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
        } else if (position.equals("TOP_LEFT")) {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_START);
        } else if (position.equals("TOP_RIGHT")) {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
        } else if (position.equals("BOTTOM_LEFT")) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_START);
        } else if (position.equals("BOTTOM_RIGHT")) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
        }

        // While the progress overlay is shown it takes every tap and shakes the progress card
        // instead of passing the tap on.
        binding.exportVideo.rootLayout.setOnClickListener(this::shakeError);

        // folderName is the zip name up to its last dot: "party.zip" gives "party" and "a.b.zip"
        // gives "a.b". A name with no dot, or whose first dot is at index 0, leaves it empty, and
        // paths then point at the zip folder root.
        if (videoObject != null && videoObject.getZip() != null && !videoObject.getZip().isEmpty()) {
            if (videoObject.getZip().indexOf(".") > 0)
                folderName = videoObject.getZip().substring(0, videoObject.getZip().lastIndexOf("."));
        }
        // Parsing runs off the UI thread. Until it finishes, imageItems, templateJson, the texts
        // and both durations are still empty.
        String pythonPath = getZipFolderPath(activity) + folderName + File.separator + "python.json";
        jsonTask = (JsonParseTask) new JsonParseTask().execute(pythonPath);

        try {
            // The template's own sample render; the preview plays it until a render or the
            // watermark broadcast replaces templatePath.
            templatePath = getZipFolderPath(activity) + folderName + File.separator + "output.mp4";

        } catch (Exception e) {

            e.printStackTrace();
        }

        androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
        constraintSet.clone(binding.clPreview);
        // Gives the preview card the template's aspect ratio as a "width:height" string; a 720 by
        // 1280 template gives "720:1280".
        constraintSet.setDimensionRatio(binding.cvView.getId(), videoObject.getWidth() + ":" + videoObject.getHeight());
        constraintSet.applyTo(binding.clPreview);

        initPlayer();

        binding.viewMain.setOnClickListener(this::onPreviewClick);

        /************************************Receive the selected audio********************************/
        audioReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Stores the audio chosen and trimmed by the sender and measures its length from
                // the file. flagChanges makes the next Play or Export render again.
                audioPath = intent.getStringExtra("audio_path");
                audioCutValue = intent.getStringExtra("audio_cut_value");
                audioSeekPos = intent.getLongExtra("seek_pos", 0);
                audioGapEnd = intent.getLongExtra("gap_end_value", 0);
                audioDurationMs = PartyGlobals.getVideoDurationMillis(activity, audioPath);
                flagChanges = true;
            }
        };
        registerAppReceiver(audioReceiver, new IntentFilter("com.welvanor.showty.activity.BROADCAST_AUDIO_FILE"));


        watermarkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // One receiver serves both actions in the filter. The watermark action is matched
                // by name, and every other intent is treated as an image or text change.
                if (intent != null && "com.welvanor.showty.activity.BR_REMOVE_WATERMARK".equals(intent.getAction())) {
                    watermarkRemoved = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.removeButton.setVisibility(View.GONE);
                            binding.watermarkContainer.setVisibility(View.GONE);
                        }
                    });

                    // A filepath extra replaces the preview source, so an export with no changes
                    // afterwards copies that file instead of rendering.
                    if (intent.hasExtra("filepath")) {
                        templatePath = intent.getStringExtra("filepath");
                    }
                } else if (intent != null) {
                    flagChanges = true;
                    if (!intent.getBooleanExtra("IsTextPicker", false)) {

                        // Only flagged entries of the incoming list are applied, matched by index:
                        // an existing index is replaced, otherwise the item is appended. With
                        // three items present and flags on indexes 1 and 3, item 1 is replaced and
                        // item 3 is added at the end.
                        String imageJson = intent.getStringExtra("ImageList");
                        Type listType = new TypeToken<ArrayList<TemplateJsonData>>() {
                        }.getType();
                        ArrayList<TemplateJsonData> imageItems1 = new Gson().fromJson(imageJson, listType);

                        if (imageItems1.size() > 0) {
                            imagesChanged = false;
                            for (int i = 0; i < imageItems1.size(); i++) {
                                if (imageItems1.get(i).isFlagged()) {
                                    if (imageItems.size() > i) {
                                        imageItems.set(i, imageItems1.get(i));
                                        imageAdapter.notifyItemChanged(i);
                                    } else {
                                        imageItems.add(imageItems1.get(i));
                                        imageAdapter.notifyItemInserted(i);
                                    }
                                }
                            }
                        }
                    } else {
                        try {

                            // A text picker result replaces all texts at once;
                            // applyTextReplacements uses the new values on the next render.
                            textJson = new JSONArray(intent.getStringExtra("TextValues"));
                            imagesChanged = false;
                        } catch (JSONException e) {
                            Log.e("textJson>>>", Log.getStackTraceString(e));
                        }
                    }
                }

            }
        };
        IntentFilter receiverFilter = new IntentFilter();
        receiverFilter.addAction("com.welvanor.showty.BR_NEW_IMAGE_CHANGE");
        receiverFilter.addAction("com.welvanor.showty.activity.BR_REMOVE_WATERMARK");
        registerAppReceiver(watermarkReceiver, receiverFilter);

        // Ads, the banner chain and the interstitial timer start only if ads are enabled in
        // preferences.
        startAdTimer();

        // Still frame of the current preview source; onResume shows it over the player while
        // changes are pending or the preview is paused.
        thumbnail = ThumbnailUtils.createVideoThumbnail(templatePath, MediaStore.Video.Thumbnails.MINI_KIND);

        binding.previewControls.playButton.setOnClickListener(this::onPlayClick);
        binding.cvExportVideo.setOnClickListener(this::onExportClick);

        binding.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The prompt continues a pending export when one is waiting on the ad, and
                // otherwise treats the request as a preview.
                String action = "";
                if (pendingAdAction != null && !pendingAdAction.isEmpty()) {
                    action = pendingAdAction;
                } else {
                    action = "preview";
                }

                showWatermarkDialog(action, "Watch video to remove watermark");

            }
        });

        // Same behaviour as the remove button, for taps on the watermark itself.
        binding.watermarkContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String action = "";
                if (pendingAdAction != null && !pendingAdAction.isEmpty()) {
                    action = pendingAdAction;
                } else {
                    action = "preview";
                }

                showWatermarkDialog(action, "Watch video to remove watermark");

            }
        });

        // Reads the length of an earlier render only when a path to one is already known.
        if (!exportedPath.isEmpty()) {
            videoDurationMs = getVideoDuration(exportedPath);
        }

        // The watermark image is copied once out of the assets into the zip folder, because FFmpeg
        // reads its inputs by file path.
        String watermarkPath = getZipFolderPath(activity) + getString(R.string.watermark);

        if (!(new File(watermarkPath).exists())) {
            try {

                copyWatermarkAsset();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so only broadcasts sent
     * from this app reach it; older versions use the two-argument overload.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(receiver, filter);
        }
    }

    private void copyWatermarkAsset() throws IOException {
        String filePath = getZipFolderPath(activity) + getString(R.string.watermark);

        try (InputStream in = getAssets().open(getString(R.string.watermark));
             FileOutputStream out = new FileOutputStream(filePath)) {

            // Copies in 1 KB chunks until read returns -1 at the end of the stream.
            // try-with-resources closes both streams even when a write fails, and the failure is
            // rethrown with its cause.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }

        } catch (IOException e) {
            throw new IOException("Could not open robot png", e);
        }
    }

    /**
     * The banner slot is filled by one of two fallback chains, chosen by preference. The Google
     * chain is banner, then Google native, then Facebook native banner, then Facebook banner; the
     * other chain is Facebook native banner, then Facebook banner. The timer then checks the
     * interstitial gap every 500 ms after a first delay of 500 ms.
     */
    private void startAdTimer() {
        if (PartyAppPreferences.isAdsEnabled(activity)) {
            if (PartyAppPreferences.isAdmobBannerAd(this)) {
                loadGoogleBannerAd();
            } else {
                loadFbNativeBannerRetry();
            }
            adTimer = new Timer("VideoMakingActivity");
            adTimer.schedule(adTimerTask, 500, 500);
        }
    }

    private void loadGoogleBannerAd() {
        AdRequest adReq = new AdRequest.Builder().build();

        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(getString(R.string.gl_PartyVideoMakingActivitys_banner));
        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.BANNER;
        adView.setAdSize(adSize);
        adView.loadAd(adReq);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                // A failed banner clears the slot and its separator and hands over to the next
                // loader in the chain.
                binding.separator.setVisibility(View.GONE);
                binding.adZone.removeAllViews();

                loadGoogleNativeAd();

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // removeAllViews before adding keeps at most one ad view in the slot.
                binding.adZone.removeAllViews();
                binding.adZone.addView(adView);
                binding.separator.setVisibility(View.VISIBLE);

            }
        });

    }

    private void loadGoogleNativeAd() {
        int height = getScreenHeight();
        // The native template view uses the 50-height layout so it fits the banner area.
        binding.nativeTemplate.setTemplateType(R.layout.gnt_template_view_50);

        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this,
                getResources().getString(R.string.gl_PartyVideoMakingActivitysy_Native_banner));

        // The loaded ad is bound into the template view; the listener below switches the view's
        // visibility.
        builder.forNativeAd(nativeAd -> {
            bindNativeAd(nativeAd);
        });

        com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

                // On failure the template and separator are hidden, and the chain moves on to the
                // Facebook native banner.
                binding.nativeTemplate.setVisibility(View.GONE);
                binding.separator.setVisibility(View.GONE);

                loadFbNativeBanner();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                binding.nativeTemplate.setVisibility(View.VISIBLE);
                binding.separator.setVisibility(View.VISIBLE);
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void bindNativeAd(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        // Default styles, so the template keeps the look of its layout.
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
        binding.nativeTemplate.setStyles(styles);
        binding.nativeTemplate.setNativeAd(nativeAd);
    }

    private void loadFbNativeBanner() {

        final NativeBannerAd nativeAd = new NativeBannerAd(this, getResources().getString(R.string.fb_PartyVideoMakingActivitysy_Native_banner));
        // Create a listener to handle ad events
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            // On error the chain ends with the plain Facebook banner.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad failed to load
                loadFbBannerAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Check if nativeAd instance is different or not
                if (nativeAd != ad) {
                    return;
                }
                binding.nativeAdLayout.setVisibility(View.VISIBLE);

                populateNativeAdView(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // Load a new ad from the Meta Audience Network
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    private void populateNativeAdView(NativeBannerAd nativeAd) {
        // Unregistering first releases the ad from any views it was bound to before it binds to
        // the new layout.
        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(this);
        // Add Native Ad to Layout
        RelativeLayout adView = (RelativeLayout) inflater.inflate(R.layout.fb_template_view_50, binding.nativeAdLayout, false);
        // Inflating without attaching returns the layout's own root, which the RelativeLayout cast
        // needs; it is then added to the container.
        binding.nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, binding.nativeAdLayout);
        // The container is emptied so repeated binds do not stack options views; the options view
        // goes in at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView adContentText = adView.findViewById(R.id.body);
        MediaView nativeAdMedia = adView.findViewById(R.id.ad_media);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setAllCaps(true);
        // Without a call to action the button stays in the layout but is hidden.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdHeadline());
        // The body line shows the sponsored label, not ad body text.
        adContentText.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button respond to taps; the media view is passed
        // on its own.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                clickableViews);
    }

    private void loadFbBannerAd() {

        final AdView adView = new AdView(this, getResources().getString(R.string.fb_PartyVideoMakingActivitys_banner), AdSize.BANNER_HEIGHT_50);

        // Create a listener for the Ad...
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                binding.separator.setVisibility(View.GONE);
                binding.adZone.removeAllViews();
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // A loaded banner takes the slot and hides the Google native template, so only one
                // ad shows.
                binding.separator.setVisibility(View.VISIBLE);
                binding.adZone.removeAllViews();
                binding.adZone.addView(adView);
                binding.adZone.setVisibility(View.VISIBLE);
                binding.nativeTemplate.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig()
                .withAdListener(adListener)
                .build();

        adView.loadAd(loadAdConfig);
    }

    private void loadInterstitialAd() {
        // The preference picks the network. Each Facebook call replaces interstitialAd with a new,
        // unloaded object, so showAdThenProceed sees isAdLoaded false until this load completes.
        if (!PartyAppPreferences.isAdmobInterstitialAd(activity)) {
            interstitialAd = new InterstitialAd(activity, getResources().getString(R.string.fb_PartyVideoMakingActivitys_inter));
            runOnUiThread(this::loadFbInterstitialAd);

        } else {
            runOnUiThread(this::loadGoogleInterstitialAd);
        }
    }

    private void loadGoogleInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        requestGoogleInterstitialAd(adRequest);
    }

    private void loadFbInterstitialAd() {
        InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = interstitialAd.buildLoadAdConfig();
        AbstractAdListener interstitialAdListener = new AbstractAdListener() {


            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // On dismissal the app-wide showing flag is cleared, the watermark prompt closed,
                // and whatever navigation waited on the ad runs; the pending action is read before
                // it is cleared.
                PartyAppOpenManager.isShowingAd = false;

                if (watermarkDialog != null && watermarkDialog.isShowing() && !isFinishing()) {
                    watermarkDialog.dismiss();
                }

                handlePendingAction(pendingAdAction);
                pendingAdAction = "";

            }


        };
        loadAdConfig.withAdListener(interstitialAdListener);
        interstitialAd.loadAd(loadAdConfig.build());


    }

    private void requestGoogleInterstitialAd(AdRequest adRequest) {

        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, activity.getString(R.string.gl_PartyVideoMakingActivitys_inter),
                adRequest, new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves googleInterstitialAd null, which sends
                        // showAdThenProceed to its fallback branches.
                        googleInterstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                        // The loaded ad is kept for showAdThenProceed. The callback set here
                        // continues the pending navigation on dismissal, the same way the Facebook
                        // handler does.
                        googleInterstitialAd = ad;

                        googleInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                                Log.d("TAG", "Ad was clicked.");

                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("TAG", "Ad dismissed fullscreen content.");

                                PartyAppOpenManager.isShowingAd = false;

                                if (watermarkDialog != null && watermarkDialog.isShowing() && !isFinishing()) {
                                    watermarkDialog.dismiss();
                                }
                                handlePendingAction(pendingAdAction);
                                pendingAdAction = "";
                            }


                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Log.d("TAG", "Ad showed fullscreen content.");
                            }
                        });

                    }
                });
    }

    /*****************************************Load Rewarded Ad Function*******************************************/
    com.google.android.gms.ads.rewarded.RewardedAd rewardedAd;

    private void loadRewardedAd(final String action) {
        // adLoadFailed is reset before each rewarded load.
        adLoadFailed = false;
        AdRequest adRequest = new AdRequest.Builder().build();
        loadAd(adRequest, action);
    }

    private void loadAd(AdRequest adRequest, final String action) {

        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                // Called when ad is clicked.
                Log.d("TAG", "Ad was clicked.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d("TAG", "Ad dismissed fullscreen content.");
                // Closing the rewarded ad hands over to handleRewardedAdClosed, which continues
                // only if watermarkRemoved has been set by then.
                handleRewardedAdClosed(action);
            }

            @Override
            public void onAdImpression() {
                // Called when a impression is recorded for an ad.
                Log.d("TAG", "Ad recorded an impression.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d("TAG", "Ad showed fullscreen content.");
            }
        };
        // The result goes to RewardedAdLoadListener together with this content callback and the
        // action.
        com.google.android.gms.ads.rewarded.RewardedAd.load(activity, getString(R.string.gl_rewarded_remove_watermark),
                adRequest, new RewardedAdLoadListener(this, fullScreenContentCallback, action));
        // isShowingAd is raised as soon as the load starts, before any ad appears;
        // handleRewardedAdClosed lowers it again.
        PartyAppOpenManager.isShowingAd = true;
        adLoadFailed = false;


    }

    /**
     * Loads a separate Facebook interstitial bound to one action; interstitialLoading marks that
     * this load is in progress.
     */
    private void loadFbInterstitialAdForAction(final String action) {

        InterstitialAd ad = new InterstitialAd(activity, getResources().getString(R.string.fb_PartyVideoMakingActivitys_inter));

        InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = ad.buildLoadAdConfig();
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener(this, action, ad);
        loadAdConfig.withAdListener(interstitialAdListener);
        interstitialLoading = true;
        ad.loadAd(loadAdConfig.build());
    }

    private void copyVideoFile(File sourceFile, File exportFile, String action) {
        try {
            FileChannel src = new FileInputStream(sourceFile).getChannel();
            FileChannel dst = new FileOutputStream(exportFile).getChannel();
            // Copies the whole file from position 0. A failed copy neither reports the count nor
            // moves on to the preview: it shows an error and leaves no partial file behind.
            src.transferTo(0, src.size(), dst);

            // Only an export continues after the copy: the server-side count is increased and
            // nextAction is set, so showAdThenProceed ends on the preview screen. A preview copy
            // only writes the file.
            if (action.equalsIgnoreCase("export")) {

                /************************* ad implementation*****************************/
                Log.e("copyFileToStorage", "videoCountIncrement");

                reportVideoCount(videoObject.getVideoId());
                nextAction = "VideoPreviewActivity";
                showAdThenProceed(action);
            }

        } catch (Exception e) {
            exportFile.delete();
            PartyGlobals.showToast(activity, "Something went wrong!");
        }
    }

    private void startExport(String outputFile, String action) {
        // The notification reopens this activity with the same template. SINGLE_TOP with CLEAR_TOP
        // hands the intent to a running instance on top through onNewIntent, and the
        // isDownloadNotification extra marks the launch for onCreate.
        Intent intent = new Intent(this, getClass());
        intent.putExtra("video_object", new Gson().toJson(videoObject));
        intent.putExtra("isDownloadNotification", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = null;
        // From Android 12 a PendingIntent must state whether it is mutable, so FLAG_MUTABLE is
        // added only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 1101,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        } else {
            pendingIntent = PendingIntent.getActivity(this, 1101,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        String notificationChannelId = "downloader_channel";

        // Notification id 1101 is shared by progress, completion, failure and cancel updates, so
        // each replaces the last.
        notificationManager = NotificationManagerCompat.from(this);
        notificationBuilder = createDownloadNotification(notificationChannelId);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
        notificationBuilder.setAutoCancel(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.drawable.ic_loading);
        } else {
            notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        }
        notificationBuilder.setContentTitle("Crafting your video.....");
        notificationBuilder.setContentText("0%");
        notificationBuilder.setProgress(100, 0, false);

        // The notification is posted here only if the render starts while the activity is in the
        // background; in the foreground the progress callback keeps cancelling it.
        if (inBackground) {
            notificationManager.notify(1101, notificationBuilder.build());
        }

        binding.watermarkContainer.setEnabled(true);
        binding.exportVideo.cpExportProgress.setProgress(0);


        // Arguments are appended in a fixed order that buildCommandList repeats: the "e" array,
        // then each image slot's prefix items, file and postfix items, then each static input the
        // same way, the watermark input, then "m", "r", "n", "g", "c", "d" and "s", and last the
        // fixed output options and the output path.
        final List<String> filterCommand = new ArrayList<>();

        try {

            JSONArray esizeJson = templateJson.getJSONArray("e");

            if (!(esizeJson.length() == 0)) {
                for (int i = 0; i < esizeJson.length(); i++) {
                    filterCommand.add(replaceFilterTokens(esizeJson.getString(i)));

                }
            }

            // The "text" item is skipped here because it holds texts, not an input file.
            for (int i = 0; i < imageItems.size(); i++) {
                if (!imageItems.get(i).getName().equals("text")) {
                    if (!(imageItems.get(i).getPrimaryItems().length() == 0)) {
                        for (int j = 0; j < imageItems.get(i).getPrimaryItems().length(); j++) {
                            filterCommand.add(replaceFilterTokens(imageItems.get(i).getPrimaryItems().getString(j)));

                        }
                    }
                    // A chosen image takes precedence over the image path as the argument.
                    if (imageItems.get(i).getChosenImagePath() == null) {
                        filterCommand.add(imageItems.get(i).getPath());
                    } else {

                        filterCommand.add(imageItems.get(i).getChosenImagePath());
                    }

                    if (!(imageItems.get(i).getSecondaryItems().length() == 0)) {
                        for (int j = 0; j < imageItems.get(i).getSecondaryItems().length(); j++) {
                            filterCommand.add(replaceFilterTokens(imageItems.get(i).getSecondaryItems().getString(j)));

                        }
                    }

                }

            }



            String filePath = "";

            // Cleared so each render builds the static inputs from the template again.
            staticInputs.clear();
            JSONArray staticInputJsonArray = templateJson.getJSONArray("static_inputs");
            for (int i = 0; i < staticInputJsonArray.length(); i++) {
                JSONObject staticJson = staticInputJsonArray.getJSONObject(i);

                // Static input files are looked up by name inside the template's folder.
                filePath = getZipFolderPath(activity) + folderName + File.separator + staticJson.getString("name");
                staticInputs.add(new JsonDataHolder(staticJson.getString("name"), filePath, staticJson.getJSONArray("prefix"), staticJson.getJSONArray("postfix")));

                // Each pass sets this to the first static input's path; its length later becomes
                // the divisor of the progress percentage.
                firstStaticInputPath = staticInputs.get(0).getPath();

                if(!(staticInputs.get(i).getItems().length() == 0)){
                    for (int j = 0; j < staticInputs.get(i).getItems().length(); j++) {
                        filterCommand.add(replaceFilterTokens(staticInputs.get(i).getItems().getString(j)));
                    }
                }

                filterCommand.add(staticInputs.get(i).getPath());

                if(!(staticInputs.get(i).getExtras().length() == 0)) {

                    for (int j = 0; j < staticInputs.get(i).getExtras().length(); j++) {
                        filterCommand.add(replaceFilterTokens(staticInputs.get(i).getExtras().getString(j)));
                    }
                }

            }

            // The watermark input comes after the image and static inputs, which is why its index
            // below equals their count.
            if (!watermarkRemoved) {
                filterCommand.add("-ignore_loop");
                filterCommand.add("0");
                filterCommand.add("-i");
                filterCommand.add(getZipFolderPath(activity) + getString(R.string.watermark));
            }

            JSONArray mJsonArray = templateJson.getJSONArray("m");
            if (!(mJsonArray.length() == 0)) {
                for (int i = 0; i < mJsonArray.length(); i++) {
                    filterCommand.add(replaceFilterTokens(mJsonArray.getString(i)));

                }
            }

            if (!watermarkRemoved) {
                int watermarkInput = staticInputs.size();
                for (TemplateJsonData item : imageItems) if (!item.getName().equals("text")) watermarkInput++;
                int divided = templateDuration / 2;

                // The watermark sits top-left for the first half and bottom-right for the second half
                String basevideo = "[base_video]";
                // Worked example: with 3 image inputs (the "text" item adds none), 1 static input and
                // templateDuration 15, watermarkInput is 4 and divided is 7 (integer division). Input [4] is overlaid
                // at x=30,y=30 for t 0..7, then 30 px in from the bottom-right corner for t 7..15.
                // The string opens with "[base_video]", so it has to be appended directly to an
                // "r" entry that ends where an output label can follow.
                String watermarkOverlay = basevideo + ";" + basevideo + "[" + watermarkInput + "]overlay=enable='between(t,0," + divided + ")':x=30:y=30[watermarked_part1]" +
                        ";[watermarked_part1][" + watermarkInput + "]overlay=enable='between(t," + divided + "," + templateDuration + ")':x=(main_w-overlay_w-30):y=(main_h-overlay_h-30)";

                JSONArray rJsonArray = templateJson.getJSONArray("r");

                if (!(rJsonArray.length() == 0)) {
                    for (int i = 0; i < rJsonArray.length(); i++) {
                        filterCommand.add(applyTextReplacements(rJsonArray.getString(i)) + watermarkOverlay);
                    }
                }
            } else {
                JSONArray rJsonArray = templateJson.getJSONArray("r");
                if (!(rJsonArray.length() == 0)) {
                    for (int i = 0; i < rJsonArray.length(); i++) {
                        filterCommand.add(applyTextReplacements(rJsonArray.getString(i)));
                    }
                }
            }

            // The remaining arrays are copied in this order with only the token replacements
            // applied; an empty array adds nothing.
            JSONArray oJsonArray = templateJson.getJSONArray("n");
            if (!(oJsonArray.length() == 0)) {
                for (int i = 0; i < oJsonArray.length(); i++) {
                    filterCommand.add(replaceFilterTokens(oJsonArray.getString(i)));
                }
            }

            JSONArray mergeJsonArray = templateJson.getJSONArray("g");
            if (!(mergeJsonArray.length() == 0)) {
                for (int i = 0; i < mergeJsonArray.length(); i++) {
                    filterCommand.add(replaceFilterTokens(mergeJsonArray.getString(i)));
                }
            }


            JSONArray cJsonArray = templateJson.getJSONArray("c");
            if (!(cJsonArray.length() == 0)) {
                for (int i = 0; i < cJsonArray.length(); i++) {
                    filterCommand.add(replaceFilterTokens(cJsonArray.getString(i)));
                }
            }

            JSONArray dJsonArray = templateJson.getJSONArray("d");
            if (!(dJsonArray.length() == 0)) {
                for (int i = 0; i < dJsonArray.length(); i++) {
                    filterCommand.add(replaceFilterTokens(dJsonArray.getString(i)));
                }
            }

            JSONArray sJsonArray = templateJson.getJSONArray("s");
            if (!(sJsonArray.length() == 0)) {
                for (int i = 0; i < sJsonArray.length(); i++) {
                    filterCommand.add(replaceFilterTokens(sJsonArray.getString(i)));
                }
            }

            // Fixed tail: global headers, a fixed video quality scale of 3, and then the output
            // path as the last argument, which FFmpeg takes as the output file.
            filterCommand.add("-flags");
            filterCommand.add("+global_header");
            filterCommand.add("-qscale:v");
            filterCommand.add("3");
            filterCommand.add(outputFile);

        } catch (Exception e) {
            Log.e("FFMPEG>>>", Log.getStackTraceString(e));
        }

        final String[] command = filterCommand.toArray(new String[0]);

        StringBuilder filterCommandString = new StringBuilder();

        for (int i = 0; i < filterCommand.size(); i++) {
            filterCommandString.append(filterCommand.get(i)).append(" ");
        }


        try {

            // The percentage below is computed against this length, not against the output's.
            videoDurationMs = PartyGlobals.getVideoDurationMillis(activity, firstStaticInputPath);
            // Marks that the images have gone into a render; the receivers clear it when new
            // images or texts arrive.
            imagesChanged = true;

            playPausePlayer(false);

            // Every FFmpeg log line is copied to Logcat.
            Config.enableLogCallback(new LogCallback() {
                @Override
                public void apply(LogMessage message) {
                    Log.e("mobile-ffmpeg", message.getText());
                }
            });

            Config.enableStatisticsCallback(new StatisticsCallback() {
                @Override
                public void apply(Statistics stats) {
                    Log.d("mobile-ffmpeg", String.format("frame: %d, time: %d",
                            stats.getVideoFrameNumber(),
                            stats.getTime()));

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int timeInMilliseconds = stats.getTime();

                            if (timeInMilliseconds > 0 && videoDurationMs != 0) {
                                // Share of the measured length rendered so far, rounded half up to
                                // a whole number: 4500 ms rendered of a 15000 ms video gives 4500
                                // × 100 / 15000 = 30.
                                BigDecimal result = new BigDecimal(timeInMilliseconds).multiply(new BigDecimal(100)).divide(new BigDecimal(videoDurationMs), 0, BigDecimal.ROUND_HALF_UP);

                                String percentage = result.toString();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (binding.progressBar.getVisibility() == View.VISIBLE) {
                                            binding.progressBar.setVisibility(View.GONE);
                                        }
                                        // In the background the notification shows the same
                                        // percentage; in the foreground it is cancelled on each
                                        // update.
                                        if (inBackground) {
                                            notificationBuilder.setContentText(percentage + "%");
                                            notificationBuilder.setProgress(100, Integer.parseInt(percentage), false);
                                            notificationManager.notify(1101, notificationBuilder.build());
                                        } else {
                                            notificationManager.cancel(1101);
                                        }
                                    }
                                });

                                // The ring moves only for values from 6 to 99. The start of the
                                // render sets 1 and then 5, and completion resets it to 0.
                                if (Integer.parseInt(percentage) > 5 && Integer.parseInt(percentage) < 100)
                                    binding.exportVideo.cpExportProgress.setProgress(Integer.parseInt(percentage));

                                Log.i("FFMPEG>>>", String.format("Encoding video: %% %s", percentage));
                            }

                        }
                    });
                }
            });

            // Render state: playback paused, play button hidden, and the overlay shown at 1%, then
            // at 5% half a second later.
            showPreview = false;

            isExporting = true;
            playPausePlayer(false);
            binding.previewControls.playButton.setVisibility(View.GONE);
            binding.exportVideo.cpExportProgress.setProgress(1);

            final Handler handler = new Handler();
            handler.postDelayed(() -> showInitialProgress(), 500);
            binding.exportVideo.rootLayout.setVisibility(View.VISIBLE);

            // Runs without blocking. The completion callback gets the same command, output path
            // and action, and ffmpegId lets stopExport cancel it.
            ffmpegId = FFmpeg.executeAsync(command, (executionId, returnCode) -> onFFmpegComplete(command, outputFile, action, executionId, returnCode));


        } catch (Exception e) {
            Log.e("FFMPEG>>>", Log.getStackTraceString(e));
        }
    }

    private void initPlayer() {
        // The player is built once per release. Every call prepares it again from templatePath,
        // which a render may have changed.
        if (exoPlayer == null) {
            exoPlayer = new SimpleExoPlayer.Builder(this).build();

            playerView.setPlayer(exoPlayer);

            playerView.setBackgroundColor(Color.BLACK);
            playerView.setUseController(false);

            exoPlayer.addListener(new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                    // Reaching the end resets the saved position and plays again, so the preview
                    // loops.
                    if (playbackState == Player.STATE_ENDED) {
                        // ended: restart from the beginning
                        binding.progressBar.setVisibility(View.GONE);
                        playbackPosition = 0;
                        playPausePlayer(true);

                    } else if (playbackState == Player.STATE_BUFFERING) {
                        // buffering
                        binding.progressBar.setVisibility(View.VISIBLE);
                    } else if (playbackState == Player.STATE_READY) {
                        // ready
                        binding.progressBar.setVisibility(View.GONE);
                    } else if (playbackState == Player.STATE_IDLE) {
                        // idle
                        binding.progressBar.setVisibility(View.GONE);
                    }
                }
            });

            // Playback starts only if neither the watermark prompt nor the reward dialog is
            // showing.
            if (!(watermarkDialog != null && watermarkDialog.isShowing()) && !(rewardDialog != null && rewardDialog.isShowing())) {
                playPausePlayer(true);
            } else {
                playPausePlayer(false);
            }

        }

        preparePlayerSource();
    }

    private void preparePlayerSource() {
        Uri uri = Uri.parse(templatePath);
        mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        // Each call replaces the previous source with one built from the current templatePath.
        exoPlayer.prepare(mediaSource, true, false);
    }

    private DataSource.Factory createDataSourceFactory() {
        // The data source factory comes from the application object and is built with no transfer
        // listener.
        return PartyMyApplication.getInstance()
                .buildDataSourceFactory(null);
    }

    private void releasePlayer() {
        if (exoPlayer != null) {

            try {
                // The position is saved before release so playPausePlayer can seek back to it once
                // initPlayer has built a new player.
                playbackPosition = exoPlayer.getCurrentPosition();
            } catch (Exception e) {
                if (e instanceof IllegalStateException) {
                    // retry after resetting the media player until a position is read
                    int retry = 1;
                    int success_count = 0;
                    for (int i = 0; i < 2; i++) {
                        if (retry != 0) {
                            mediaPlayer.reset();
                            playbackPosition = exoPlayer.getCurrentPosition();
                            if (playbackPosition > 0) {
                                success_count++;
                                retry = 0;
                            }
                        } else if (success_count == 0) {
                            throw e;
                        }
                    }
                }
            }


            // Setting the field to null lets initPlayer build a new player; until then
            // playPausePlayer does nothing.
            exoPlayer.release();
            exoPlayer = null;
            mediaSource = null;

            Log.i("Player>>>", "Player released");
        }

        if (adsLoader != null) {
            releaseAdsLoader();
        }

    }

    final void playPausePlayer(boolean play) {
        if (exoPlayer != null) {
            if (play) {
                // Playing hides the still thumbnail and resumes from playbackPosition. A failed
                // seek is ignored and playback starts from the player's current position.
                binding.exoThumb.setVisibility(View.GONE);
                try {
                    exoPlayer.seekTo(playbackPosition);
                } catch (Exception e) {

                }
                exoPlayer.setPlayWhenReady(true);
                exoPlayer.getPlaybackState();
                binding.previewControls.playButton.setVisibility(View.GONE);
            } else {
                try {
                    // Pausing stores the position so the next play or a rebuild resumes from it.
                    playbackPosition = exoPlayer.getCurrentPosition();
                } catch (Exception e) {
                    if (e instanceof IllegalStateException) {
                        // retry after resetting the media player until a position is read
                        int retry = 1;
                        int success_count = 0;
                        for (int i = 0; i < 2; i++) {
                            if (retry != 0) {
                                mediaPlayer.reset();
                                playbackPosition = exoPlayer.getCurrentPosition();
                                if (playbackPosition > 0) {
                                    success_count++;
                                    retry = 0;
                                }
                            } else if (success_count == 0) {
                                throw e;
                            }
                        }
                    }
                }
                exoPlayer.setPlayWhenReady(false);
                exoPlayer.getPlaybackState();
                // The play button comes back on pause, except during a render, when the progress
                // overlay covers the preview.
                if (!isExporting) {
                    binding.previewControls.playButton.setVisibility(View.VISIBLE);
                } else {
                    binding.previewControls.playButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns the files directory plus zip_directory, with a trailing separator so callers append
     * names directly; the folder is created when missing.
     */
    private String getZipFolderPath(Context context) {
        String TEMPLATE_FOLDER = File.separator + context.getResources().getString(R.string.zip_directory);
        String file_path = context.getFilesDir().getAbsolutePath() + TEMPLATE_FOLDER;
        File dir = new File(file_path);
        if (!dir.exists())
            dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Returns the length in milliseconds, or 0 for an empty path. When MediaPlayer.create fails it
     * returns null, and the resulting exception is caught and also gives 0.
     */
    private int getVideoDuration(String videoLocation) {

        try {
            if (!videoLocation.isEmpty()) {
                MediaPlayer mediaPlayer = MediaPlayer.create(activity, Uri.fromFile(new File(videoLocation)));
                return mediaPlayer.getDuration();
            }
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * Joins the file's lines without separators, which JSON parsing tolerates. Any error gives an
     * empty string, which the JSON parser in the parse task then rejects.
     */
    private String readFileAsString(String filePath) {
        String result;
        try {
            InputStream stream = new FileInputStream(new File(filePath));
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            stream.close();
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * True when either of the two named packages is installed; the second is checked only when the
     * first is missing.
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
     * Copies the render to its public path and then asks the media scanner to index it, so gallery
     * apps list it.
     */
    private void saveVideoToGallery(final String inputFile, final String outputFile, String action) {

        final File sourceFile = new File(inputFile);
        final File exportFile = new File(outputFile);

        try {
            copyVideoFile(sourceFile, exportFile, action);
            scanMediaFile(activity, exportFile);
        } catch (Exception f) {

        }

    }

    private void scanMediaFile(Activity context, File sourceFile) {
        // The scan broadcast carries a file URI for the copied video.
        final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(sourceFile));
        context.sendBroadcast(intent);
    }

    /**
     * Start of the Facebook-only chain. It matches loadFbNativeBanner, except that a failure goes
     * to loadFbBannerAdRetry.
     */
    private void loadFbNativeBannerRetry() {

        final NativeBannerAd nativeAd = new NativeBannerAd(this, getResources().getString(R.string.fb_PartyVideoMakingActivitysy_Native_banner));
// Create a listener to handle ad events
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad failed to load
                loadFbBannerAdRetry();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Check if nativeAd instance is different or not
                if (nativeAd != ad) {
                    return;
                }
                binding.nativeAdLayout.setVisibility(View.VISIBLE);

                populateNativeAdView(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

// Load a new ad from the Meta Audience Network
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Last step of the Facebook-only chain; a failure empties the slot and the chain stops.
     */
    private void loadFbBannerAdRetry() {


        final AdView adView = new AdView(this, getResources().getString(R.string.fb_PartyVideoMakingActivitys_banner), AdSize.BANNER_HEIGHT_50);

        // Create a listener for the Ad...
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                binding.separator.setVisibility(View.GONE);
                binding.adZone.removeAllViews();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                binding.separator.setVisibility(View.VISIBLE);
                binding.adZone.removeAllViews();
                binding.adZone.addView(adView);
                binding.adZone.setVisibility(View.VISIBLE);
                binding.nativeTemplate.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig()
                .withAdListener(adListener)
                .build();

        adView.loadAd(loadAdConfig);
    }

    /*********************************toolbar back to previous Activity**************************/
    private void onBackClick(View view) {
        onBackPressed();
    }

    final void exportVideo(final String action) {

        // The render goes into the internal folder as Clip_<millis>.mp4; instaFileName uses the
        // same timestamp with a Clip_Insta prefix.
        long timeStamp = System.currentTimeMillis();
        fileName = "Clip_" + timeStamp + ".mp4";
        instaFileName = "Clip_Insta" + timeStamp + ".mp4";
        String outputFile = getInternalFolder(activity) + fileName;

        startExport(outputFile, action);
        // The command list without the watermark is built after the render starts. It is passed
        // on to the preview screen and is not run here.
        buildCommandList();

    }

    /**
     * Shakes the progress card to show that a tap is refused during a render.
     */
    private void shakeError(View view) {
        Animation shakeError = AnimationUtils.loadAnimation(activity, R.anim.shake_error);
        binding.exportVideo.llProgress.startAnimation(shakeError);
    }


    private void showInitialProgress() {
        // Second step of the initial progress, posted half a second after the render starts.
        binding.exportVideo.cpExportProgress.setProgress(5);
    }

    /**
     * Increases the template's use count on the server without waiting for a result. It is skipped
     * when there is no connection, and the response is ignored.
     */
    private void reportVideoCount(int videoId) {
        Log.e("videoCountIncrement ", "" + videoId);
        if (PartyGlobals.isNetworkAvailable(activity)) {
            ShowtyRetrofitClient.getClient(activity).create(ShowtyRetrofitInterfaces.class).incrementVideoCount(videoId).enqueue(new retrofit2.Callback<Void>() {
                @Override
                public void onFailure(retrofit2.Call<Void> call, Throwable t) {

                }

                @Override
                public void onResponse(retrofit2.Call<Void> call, Response<Void> response) {

                }
            });
        }
    }

    private void onImageItemClick(View view, int position) {
        // Position -1 and positions past the end of the list are ignored.
        if (position != -1 && position < imageItems.size()) {
            if (!imageItems.get(position).getName().equals("text")) {
                selectedImagePos = position;
                // selectedImagePos and pendingAction let onRequestPermissionsResult open the
                // gallery once storage permission is granted.
                pendingAction = "change_image";
                String[] permissions = PartyGlobals.storagePermissions;
                if (!hasPermissions(permissions)) {
                    androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, 1234);
                } else if (isExporting) {
                    // During a render, changing an image needs confirmation because confirming
                    // stops the render.
                    ConfirmDialogBaseBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_exit_screen, null, false);
                    Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
                    dialog.setCancelable(true);
                    dialog.setContentView(dialogBinding.getRoot());
                    dialog.show();
                    dialogBinding.tvTitle.setText("Changing an image will stop current progress.");
                    dialogBinding.layoutMainRoot.setOnClickListener(v -> dialog.dismiss());
                    dialogBinding.layoutMain.setOnClickListener(null);
                    dialogBinding.ivClose.setOnClickListener(v -> dialog.dismiss());
                    dialogBinding.cvNo.setOnClickListener(v -> dialog.dismiss());
                    dialogBinding.btnYes.setOnClickListener(v -> onChangeImageConfirmed(dialog, position, v));
                } else {
                    // The gallery gets the whole list as JSON, the slot index and the current
                    // preview path.
                    Intent intent = new Intent(activity, PartyGalleryAlbumActivity.class);
                    intent.putExtra("ImageList", new Gson().toJson(imageItems));
                    intent.putExtra("ImagePos", position);
                    intent.putExtra("TemplateVideo", templatePath);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            } else if (textJson != null) {
                if (isExporting) {
                    ConfirmDialogBaseBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_exit_screen, null, false);
                    Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
                    dialog.setCancelable(true);
                    dialog.setContentView(dialogBinding.getRoot());
                    dialog.show();
                    dialogBinding.tvTitle.setText("Editing text will stop current progress.");
                    dialogBinding.layoutMainRoot.setOnClickListener(v -> dialog.dismiss());
                    dialogBinding.layoutMain.setOnClickListener(null);
                    dialogBinding.ivClose.setOnClickListener(v -> dialog.dismiss());
                    dialogBinding.cvNo.setOnClickListener(v -> dialog.dismiss());
                    dialogBinding.btnYes.setOnClickListener(v -> onEditTextConfirmed(dialog, v));
                } else {
                    playPausePlayer(false);
                    Intent intent = new Intent(activity, PartyTextPickerActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("TextJSON", textJson.toString());
                    startActivity(intent);
                }
            }
        }
    }

    private void onChangeImageConfirmed(Dialog dialog, int position, View view) {
        // The dialog is dismissed and any running render stopped before the gallery opens, so no
        // render uses the old images.
        dialog.dismiss();
        if (isExporting) {
            stopExport();
        }
        Intent intent = new Intent(activity, PartyGalleryAlbumActivity.class);
        intent.putExtra("ImageList", new Gson().toJson(imageItems));
        intent.putExtra("ImagePos", position);
        intent.putExtra("TemplateVideo", templatePath);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void onEditTextConfirmed(Dialog dialog, View view) {
        // The text picker opens with the current texts only after the render has been stopped and
        // playback paused.
        if (!isFinishing()) {
            dialog.dismiss();
        }
        if (isExporting) {
            stopExport();
        }
        playPausePlayer(false);
        Intent intent = new Intent(activity, PartyTextPickerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("TextJSON", textJson.toString());
        startActivity(intent);
    }

    private void onPreviewClick(View view) {
        // Tapping the preview pauses it and clears showPreview, so a later onResume keeps it
        // paused.
        showPreview = false;
        playPausePlayer(false);
    }

    private void onPlayClick(View view) {

        // With pending changes, Play renders a new preview first. While the watermark is on,
        // pendingAdAction becomes "preview", which the watermark buttons pass on to the prompt.
        if (flagChanges) {
            binding.exportVideo.processmessage.setText("Crafting your video… Please wait a moment!");

            if (!watermarkRemoved) {
                pendingAdAction = "preview";
            }
            exportVideo("preview");
        } else {
            // Without changes Play only resumes the current preview.
            showPreview = true;
            playPausePlayer(true);
        }
    }

    /**
     * Export never starts a second render: during a render the tap only shakes the progress card.
     */
    private void onExportClick(View view) {

        if (!isExporting) {
            // Export goes ahead directly once the watermark is removed or the prompt has been
            // skipped twice; with a skip count of 2 the prompt is no longer shown.
            if (watermarkRemoved || PartyAppPreferences.getSkipCount(activity) >= 2) {

                binding.exportVideo.processmessage.setText("Crafting your video… Please wait a moment!");

                // An earlier render still on disk is copied out, unless something changed since it
                // was made.
                if (!exportedPath.equals("") && new File(exportedPath).exists()) {
                    if (flagChanges) {

                        exportVideo("export");
                    } else {
                        copyOrExport(exportedPath, "export");
                    }
                } else {
                    // With the watermark removed and nothing changed, templatePath, which may be
                    // the unwatermarked file from the removal broadcast, is copied without
                    // rendering; exportedPath names its place in Downloads.
                    if (watermarkRemoved && !flagChanges) {
                        if (exportedPath.equals("") || !new File(exportedPath).exists()) {
                            long timeStamp = System.currentTimeMillis();
                            fileName = "Clip_" + timeStamp + ".mp4";
                            instaFileName = "Clip_Insta" + timeStamp + ".mp4";

                            exportedPath = new File(getDownloadDirectory(activity) + fileName).getAbsolutePath();
                        }

                        copyOrExport(templatePath, "export");

                    } else {
                        exportVideo("export");
                    }
                }
            } else {
                // Otherwise the prompt is shown, and the export waits in pendingAdAction.
                pendingAdAction = "export";
                showWatermarkDialog("export", "Watch video to export without watermark");
            }
        } else {
            Animation shakeError = AnimationUtils.loadAnimation(activity, R.anim.shake_error);
            binding.exportVideo.llProgress.startAnimation(shakeError);
        }
    }

    @Override
    public void onBackPressed() {

        // The parse task is cancelled on any back press, whichever branch follows.
        if (jsonTask != null) {
            jsonTask.cancel(true);
        }
        // Pending changes or a running render need confirmation. Otherwise nextAction "back" goes
        // through showAdThenProceed, which may show an interstitial before handlePendingAction
        // finishes the activity.
        if (flagChanges || isExporting) {

            showExitDialog();


        } else {
            nextAction = "back";
            showAdThenProceed("preview");
        }

    }

    private void showExitDialog() {

        ConfirmDialogBaseBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_exit_screen, null, false);
        Dialog exitDialog = new Dialog(activity, R.style.MyAlertDialog);
        exitDialog.setContentView(dialogBinding.getRoot());
        exitDialog.setCancelable(true);

        if(!exitDialog.isShowing() && !isFinishing()){
            exitDialog.show();
        }
        dialogBinding.layoutMainRoot.setOnClickListener(v -> exitDialog.dismiss());
        dialogBinding.ivClose.setOnClickListener(v -> exitDialog.dismiss());
        dialogBinding.layoutMain.setOnClickListener(null);
        dialogBinding.cvNo.setOnClickListener(v -> exitDialog.dismiss());
        // Confirming stops the render, deletes the last rendered file and leaves through the base
        // back handling, without going through the ad path.
        dialogBinding.btnYes.setOnClickListener(v -> {
            exitDialog.dismiss();
            stopExport();

            new File(exportedPath).delete();
            exportedPath = "";

            super.onBackPressed();
        });

    }


    /***********************************onDestroy********************************/
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the MediaPlayer, the banner, the parse task and the ad timer, so none of them
        // outlive the activity.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (adBannerView != null) {
            adBannerView.destroy();
        }

        if (jsonTask != null) {
            jsonTask.cancel(true);
        }
        if (adTimer != null) {
            adTimer.cancel();
        }

        // unregisterReceiver throws for a receiver that is not registered, so the calls are
        // wrapped; the notification is removed together with the activity.
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel(1101);
            unregisterReceiver(audioReceiver);
            unregisterReceiver(watermarkReceiver);
        } catch (Exception e) {

        }

        try {

            if (interstitialAd != null) {
                interstitialAd.destroy();
                interstitialAd = null;
            }

            unregisterReceiver(watermarkReceiver);
        } catch (Exception e) {

        }

    }

    /**
     * Builder for notification 1101. startExport creates it, and the progress, completion and
     * cancel handlers change and post it again.
     */
    NotificationCompat.Builder notificationBuilder;

    private NotificationCompat.Builder createDownloadNotification(String notificationChannelId) {
        // From Android 8 a notification needs a channel. Creating one with an existing id is
        // allowed, and IMPORTANCE_LOW keeps progress updates silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(notificationChannelId, name, importance);
            mChannel.setLightColor(Color.RED);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }

        return new NotificationCompat.Builder(this, notificationChannelId);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // getIntent() still returns the intent that created the activity, because setIntent is not
        // called; the new intent only decides whether the template is read again.
        super.onNewIntent(intent);

        if (getIntent().hasExtra("isDownloadNotification") && isTaskRoot() && videoObject == null) {
            openedFromNotification = true;

            if (intent.hasExtra("video_object")) {
                videoObject = new Gson().fromJson(getIntent().getStringExtra("video_object"), PartyModelVideoList.class);
            }
        }

    }

    /**
     * adLoadFailed is a flag for the rewarded path; selectedImagePos and pendingAction remember a
     * strip tap while storage permission is requested.
     */
    private boolean adLoadFailed = false;
    private int selectedImagePos = 0;
    private String pendingAction = "";


    @Override
    protected void onPause() {
        // Marks the activity as in the background, which sends progress and completion to the
        // notification and leaves navigation for onResume; then the position is saved and the
        // player released.
        super.onPause();

        if (adBannerView != null)
            adBannerView.pause();

        inBackground = true;


        playPausePlayer(false);
        releasePlayer();
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {

        super.onRequestPermissionsResult(
                requestCode, permissions, grantResults);

        switch (requestCode) {

            case 1234:

                // Both of the first two requested permissions must be granted. The gallery then
                // opens for the slot remembered by onImageItemClick, and pendingAction is cleared.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && !pendingAction.equals("")) {

                    switch (pendingAction) {
                        case "change_image":
                        Intent intent = new Intent(activity,PartyGalleryAlbumActivity.class);
                        intent.putExtra("ImageList",new Gson().toJson(imageItems));
                        intent.putExtra("ImagePos",selectedImagePos);
                        intent.putExtra("TemplateVideo", templatePath);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        pendingAction = "";
                    }
                }

                break;
        }
    }

    private void releaseAdsLoader() {
        if (adsLoader != null) {
            adsLoader.release();
            adsLoader = null;
            // Releasing the ads loader does not remove the views it added, so remove them here.
            Objects.requireNonNull(playerView.getOverlayFrameLayout()).removeAllViews();
        }
    }

    /**
     * Arguments for the same render without the watermark; handlePendingAction passes them to the
     * preview screen in the commnadwatermark extra.
     */
    private ArrayList<String> commandList = new ArrayList<>();

    /**
     * Builds the arguments of the same render without the watermark into commandList, cleared each
     * call, writing to watermarkOutputPath: the result screen runs them to remove the watermark.
     * The order matches startExport.
     */
    private void buildCommandList() {

        // Output goes to Downloads as Clip_<millis>1.mp4; handlePendingAction sends this path as
        // FileNameWaterMark.
        watermarkOutputPath = getDownloadDirectory(activity) + "Clip_" + System.currentTimeMillis() + "1.mp4";

        commandList.clear();
        try {

            JSONArray esizeJson = templateJson.getJSONArray("e");

            if (!(esizeJson.length() == 0)) {
                for (int i = 0; i < esizeJson.length(); i++) {
                    commandList.add(replaceFilterTokens(esizeJson.getString(i)));

                }
            }

            for (int i = 0; i < imageItems.size(); i++) {
                if (!imageItems.get(i).getName().equals("text")) {
                    if (!(imageItems.get(i).getPrimaryItems().length() == 0)) {
                        for (int j = 0; j < imageItems.get(i).getPrimaryItems().length(); j++) {
                            commandList.add(replaceFilterTokens(imageItems.get(i).getPrimaryItems().getString(j)));
                        }
                    }
                    if (imageItems.get(i).getChosenImagePath() == null) {
                        commandList.add(imageItems.get(i).getPath());
                    } else {

                        commandList.add(imageItems.get(i).getChosenImagePath());
                    }

                    if (!(imageItems.get(i).getSecondaryItems().length() == 0)) {
                        for (int j = 0; j < imageItems.get(i).getSecondaryItems().length(); j++) {
                            commandList.add(replaceFilterTokens(imageItems.get(i).getSecondaryItems().getString(j)));

                        }
                    }

                }

            }
            String filePath = "";

            JSONArray staticInputJsonArray = templateJson.getJSONArray("static_inputs");
            for (int i = 0; i < staticInputJsonArray.length(); i++) {
                JSONObject staticJson = staticInputJsonArray.getJSONObject(i);

                filePath = getZipFolderPath(activity) + folderName + File.separator + staticJson.getString("name");
                // Static inputs are appended to staticInputs here as well, while the index i still
                // reads the entries added in this pass order.
                staticInputs.add(new JsonDataHolder(staticJson.getString("name"), filePath, staticJson.getJSONArray("prefix"), staticJson.getJSONArray("postfix")));

                firstStaticInputPath = staticInputs.get(0).getPath();

                if(!(staticInputs.get(i).getItems().length() == 0)){
                    for (int j = 0; j < staticInputs.get(i).getItems().length(); j++) {
                        commandList.add(replaceFilterTokens(staticInputs.get(i).getItems().getString(j)));
                    }
                }

                commandList.add(staticInputs.get(i).getPath());

                if(!(staticInputs.get(i).getExtras().length() == 0)) {

                    for (int j = 0; j < staticInputs.get(i).getExtras().length(); j++) {
                        commandList.add(replaceFilterTokens(staticInputs.get(i).getExtras().getString(j)));
                    }
                }

            }

            JSONArray mJsonArray = templateJson.getJSONArray("m");
            if (!(mJsonArray.length() == 0)) {
                for (int i = 0; i < mJsonArray.length(); i++) {
                    commandList.add(replaceFilterTokens(mJsonArray.getString(i)));

                }
            }

            if (!watermarkRemoved) {
                int watermarkInput = imageItems.size() + staticInputs.size();
                int divided = templateDuration / 2;

                // The watermark sits top-left for the first half and bottom-right for the second half
                String basevideo = "[base_video]";
                // Same construction as in startExport, but not appended below: this list has no
                // watermark input for the overlay to read, and its render is the one without it.
                String watermarkOverlay = basevideo + ";" + basevideo + "[" + watermarkInput + "]overlay=enable='between(t,0," + divided + ")':x=30:y=30[watermarked_part1]" +
                        ";[watermarked_part1][" + watermarkInput + "]overlay=enable='between(t," + divided + "," + templateDuration + ")':x=(main_w-overlay_w-30):y=(main_h-overlay_h-30)";

                JSONArray rJsonArray = templateJson.getJSONArray("r");

                if (!(rJsonArray.length() == 0)) {
                    for (int i = 0; i < rJsonArray.length(); i++) {
                        commandList.add(applyTextReplacements(rJsonArray.getString(i)));
                    }
                }
            } else {
                JSONArray rJsonArray = templateJson.getJSONArray("r");
                if (!(rJsonArray.length() == 0)) {
                    for (int i = 0; i < rJsonArray.length(); i++) {
                        commandList.add(applyTextReplacements(rJsonArray.getString(i)));
                    }
                }
            }

            JSONArray oJsonArray = templateJson.getJSONArray("n");
            if (!(oJsonArray.length() == 0)) {
                for (int i = 0; i < oJsonArray.length(); i++) {
                    commandList.add(replaceFilterTokens(oJsonArray.getString(i)));
                }
            }

            JSONArray mergeJsonArray = templateJson.getJSONArray("g");
            if (!(mergeJsonArray.length() == 0)) {
                for (int i = 0; i < mergeJsonArray.length(); i++) {
                    commandList.add(replaceFilterTokens(mergeJsonArray.getString(i)));
                }
            }

            JSONArray cJsonArray = templateJson.getJSONArray("c");
            if (!(cJsonArray.length() == 0)) {
                for (int i = 0; i < cJsonArray.length(); i++) {
                    commandList.add(replaceFilterTokens(cJsonArray.getString(i)));
                }
            }

            JSONArray dJsonArray = templateJson.getJSONArray("d");
            if (!(dJsonArray.length() == 0)) {
                for (int i = 0; i < dJsonArray.length(); i++) {
                    commandList.add(replaceFilterTokens(dJsonArray.getString(i)));
                }
            }

            JSONArray sJsonArray = templateJson.getJSONArray("s");
            if (!(sJsonArray.length() == 0)) {
                for (int i = 0; i < sJsonArray.length(); i++) {
                    commandList.add(replaceFilterTokens(sJsonArray.getString(i)));
                }
            }


            // Same fixed tail as startExport, ending with the unwatermarked output path.
            commandList.add("-flags");
            commandList.add("+global_header");
            commandList.add("-qscale:v");
            commandList.add("3");
            commandList.add(watermarkOutputPath);



        } catch (Exception e) {
            Log.e("FFMPEG>>>", Log.getStackTraceString(e));
        }


    }

    /**
     * Height of the default display in pixels, read from its metrics.
     */
    private int getScreenHeight() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }


    /**
     * The template's static inputs with their file paths and prefix and postfix arrays, built from
     * static_inputs by startExport and buildCommandList.
     */
    private ArrayList<JsonDataHolder> staticInputs = new ArrayList<>();


    /**
     * Parses python.json off the UI thread. The items are parsed in the background, then added to
     * imageItems and the adapter notified on the UI thread in onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    private class JsonParseTask extends AsyncTask<String, String, String> {
        // The parsed items, handed to imageItems (the strip adapter's list) on the UI thread.
        private final ArrayList<TemplateJsonData> parsedItems = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {


            try {

                // The path given to execute in onCreate, pointing at python.json in the template
                // folder.
                String filePath = params[0];
                String response = readFileAsString(filePath);
                Log.e("JsonParser : response", response);

                templateJson = new JSONObject(response);

                JSONArray imagesJsonArray = templateJson.getJSONArray("images");
                for (int i = 0; i < imagesJsonArray.length(); i++) {
                    JSONObject imageJson = imagesJsonArray.getJSONObject(i);

                    // Each image slot keeps its width and height, its default file inside the
                    // template folder, and its prefix and postfix argument arrays.
                    filePath = getZipFolderPath(activity) + folderName + File.separator + imageJson.getString("name");
                    parsedItems.add(new TemplateJsonData(imageJson.getString("name"), imageJson.getInt("w"), imageJson.getInt("h"), filePath, imageJson.getJSONArray("prefix"), imageJson.getJSONArray("postfix")));
                }
                JSONObject videoJson = templateJson.getJSONObject("video");
                // The duration string is read twice. "15" gives 15 for both fields. "15.5" gives
                // 15 for videoDurationSec, but Integer.parseInt throws, so the method returns
                // before the texts are read, and the image slots parsed so far are still added in
                // onPostExecute.
                videoDurationSec = (long) Double.parseDouble(videoJson.getString("duration"));

                templateDuration = Integer.parseInt(videoJson.getString("duration"));

            } catch (Exception e) {

                Log.e("JSONParser>>>", Log.getStackTraceString(e));
                return null;
            }

            try {

                // A template without "texts" throws here; the exception is ignored and the
                // template gets no text item.
                textJson = templateJson.getJSONArray("texts");
                if (textJson != null && textJson.length() > 0) {
                    // The single text item goes after all image slots, so slot indexes stay equal
                    // to image order.
                    TemplateJsonData textJsonData = new TemplateJsonData("text", textJson);
                    parsedItems.add(textJsonData);

                    for (int i = 0; i < textJson.length(); i++) {
                        // Each text starts with an empty replaced_value, so its key is replaced by
                        // nothing in the filters until a value arrives, and its date and time
                        // fields start at zero.
                        textJson.getJSONObject(i).put("replaced_value", "");
                        textJson.getJSONObject(i).put("date", 0);
                        textJson.getJSONObject(i).put("month", 0);
                        textJson.getJSONObject(i).put("year", 0);
                        textJson.getJSONObject(i).put("hour", 0);
                        textJson.getJSONObject(i).put("minutes", 0);
                    }
                }

            } catch (Exception ignored) {

            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            // The staged items are added on the UI thread, so the adapter's list is never changed
            // from the background thread.
            imageItems.addAll(parsedItems);
            imageAdapter.notifyDataSetChanged();

        }
    }

    /**
     * True from the start of a render until it completes, fails or is stopped. It hides the play
     * button and turns strip and export taps into confirmations or shakes.
     */
    boolean isExporting = false;

    /**
     * nextAction names where to go after an ad ("back", "rewardedadshow", "VideoPreviewActivity"
     * or empty); pendingAdAction holds the action that waits for an ad to close.
     */
    String nextAction = "", pendingAdAction = "";

    private String replaceFilterTokens(String filterString) {
        // Turns the template's placeholder tokens into FFmpeg filter names; for example
        // "{pythono}" becomes "overlay" and "{pythonf}" becomes "fade". Text without a token
        // passes through unchanged.
        return filterString.replace("{pythoncomplex}", "filter_complex").replace("{pythonmerge}", "alphamerge").replace("{pythono}", "overlay").replace("{pythonz}", "zoom").replace("{pythonf}", "fade");
    }

    private String applyTextReplacements(String filterString) {
        // Applies the same tokens, except "{pythonf}", which is replaced last, so it is also
        // converted when it appears inside a replaced text value.
        String filterStringTemp = filterString.replace("{pythoncomplex}", "filter_complex").replace("{pythonmerge}", "alphamerge").replace("{pythono}", "overlay").replace("{pythonz}", "zoom");

        if (textJson != null) {
            for (int i = 0; i < textJson.length(); i++) {
                try {
                    JSONObject jsonObject = textJson.getJSONObject(i);

                    // Each text's replace_key becomes its replaced_value: a key "{t1}" with value
                    // "Hi" turns "text='{t1}'" into "text='Hi'". "{folder_path}" becomes the
                    // template folder path, but only inside this loop, so only when the template
                    // has at least one text.
                    filterStringTemp = filterStringTemp.replace(jsonObject.getString("replace_key"), jsonObject.getString("replaced_value"));
                    filterStringTemp = filterStringTemp.replace("{folder_path}", getZipFolderPath(activity) + folderName + File.separator);
                } catch (JSONException e) {
                    Log.e("textJson>>>", Log.getStackTraceString(e));
                }
            }
        }

        return filterStringTemp.replace("{pythonf}", "fade");
    }


    private void handleRewardedAdClosed(String action) {
        // Runs when the rewarded ad closes. If watermarkRemoved was set by then, the watermark
        // controls are hidden, export is enabled and the reward dialog follows through
        // handlePendingAction; otherwise the prompt is only dismissed.
        rewardedAd = null;

        PartyAppOpenManager.isShowingAd = false;
        if (watermarkRemoved) {
            binding.removeButton.setVisibility(View.GONE);
            binding.watermarkContainer.setVisibility(View.GONE);
            binding.cvExportVideo.setEnabled(true);

            pendingAdAction = "";
            nextAction = "rewardedadshow";

            handlePendingAction(action);

        } else {

            if (watermarkDialog != null && watermarkDialog.isShowing() && !isFinishing()) {
                watermarkDialog.dismiss();
            }
        }

    }

    private void showWatermarkDialog(final String action, String title) {
        // Builds a new prompt and binding on each call, replacing the fields, and pauses playback
        // before anything is shown.
        rewardedAd = null;

        playPausePlayer(false);
        watermarkDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_remove_water_mark_ask, null, false);
        watermarkDialogBinding.tvDescription.setText(title);

        // The remove-watermark title offers Cancel; any other title, such as the export one,
        // offers Skip.
        if (title.trim().equalsIgnoreCase("Watch video to remove watermark")) {
            watermarkDialogBinding.tvNo.setText("Cancel");
        } else {
            watermarkDialogBinding.tvNo.setText("Skip");
        }

        watermarkDialog = new Dialog(activity, R.style.MyAlertDialog);
        watermarkDialog.setContentView(watermarkDialogBinding.getRoot());
        // The prompt cannot be dismissed by tapping outside or by Back; one of its own buttons has
        // to close it.
        watermarkDialog.setCancelable(false);
        watermarkDialog.setOnDismissListener(dialog -> {
        });
        watermarkDialogBinding.layoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The load starts before the network check; without a connection only a toast is
                // shown and the prompt stays usable.
                loadRewardedAd(action);

                if (PartyGlobals.isNetworkAvailable(activity)) {

                    // While the ad loads, the prompt's buttons are disabled so a second tap cannot
                    // start another load or skip.
                    watermarkDialogBinding.layoutMain.setEnabled(false);
                    nextAction = "rewardedadshow";
                    watermarkDialogBinding.tvNo.setTextColor(getResources().getColor(R.color.separator_color));
                    watermarkDialogBinding.noButton.setClickable(false);
                    watermarkDialogBinding.img.setClickable(false);

                    // With no rewarded ad held yet the spinner is shown. adLoadFailed then chooses
                    // between falling back to the interstitial route through showAdThenProceed and
                    // setting the flag for the next check.
                    if (rewardedAd == null) {
                        watermarkDialogBinding.progressBarReward.setVisibility(View.VISIBLE);

                        if (adLoadFailed) {
                            adLoadFailed = false;
                            Log.e("onRewardedAdFailed", "Ad failed to load..");

                            nextAction = "rewardedadshow";
                            showAdThenProceed(action);
                        } else {
                            adLoadFailed = true;
                        }
                    } else {

                        if (watermarkDialog != null && watermarkDialog.isShowing() && !isFinishing()) {
                            watermarkDialog.dismiss();
                        }

                    }
                } else {
                    Toast.makeText(activity, "No internet connection!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        watermarkDialogBinding.noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!isFinishing())
                    watermarkDialog.dismiss();
                adLoadFailed = false;

                // Skipping an export raises the stored skip count, and at 2 onExportClick stops
                // asking. The export then renders when there is no usable earlier file or
                // something changed, and otherwise copies the earlier file.
                if (action.equalsIgnoreCase("export")) {
                    int count = PartyAppPreferences.getSkipCount(activity);
                    PartyAppPreferences.setSkipCount(activity, ++count);

                    binding.exportVideo.processmessage.setText("Crafting your video… Please wait a moment!");

                    if (!isExporting) {
                        if (exportedPath.equals("") || !new File(exportedPath).exists()) {
                            exportVideo(action);
                        } else if (flagChanges) {
                            exportVideo(action);
                        } else {
                            copyOrExport(exportedPath, "export");
                        }
                    } else {
                        Animation shakeError = AnimationUtils.loadAnimation(activity, R.anim.shake_error);
                        binding.exportVideo.llProgress.startAnimation(shakeError);

                    }
                }


            }
        });
        watermarkDialogBinding.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon behaves like the skip button.
                if (!isFinishing())
                    watermarkDialog.dismiss();
                adLoadFailed = false;

                if (action.equalsIgnoreCase("export")) {
                    int count = PartyAppPreferences.getSkipCount(activity);
                    PartyAppPreferences.setSkipCount(activity, ++count);
                    binding.exportVideo.processmessage.setText("Crafting your video… Please wait a moment!");

                    if (!isExporting) {
                        if (exportedPath.equals("") || !new File(exportedPath).exists()) {

                            exportVideo(action);

                        } else if (flagChanges) {
                            exportVideo(action);
                        } else {

                            copyOrExport(exportedPath, action);

                        }

                    } else {
                        Animation shakeError = AnimationUtils.loadAnimation(activity, R.anim.shake_error);
                        binding.exportVideo.llProgress.startAnimation(shakeError);

                    }
                }

            }
        });

        // The prompt is shown only while the activity is not finishing, because a dialog cannot be
        // shown for a finishing activity.
        if (!isFinishing()) {
            playPausePlayer(false);
            watermarkDialog.show();
        }

    }

    /**
     * Cancels the running FFmpeg execution when one was started, hides the progress overlay,
     * rebuilds the player on the current templatePath, and clears the render state, the pending ad
     * action and the notification.
     */
    final void stopExport() {

        try {
            Log.d("killExportProg", "id " + ffmpegId);
            if (ffmpegId != 0)
                FFmpeg.cancel(ffmpegId);
        } catch (Exception e) {

        }

        binding.exportVideo.cpExportProgress.setProgress(0);
        binding.exportVideo.rootLayout.setVisibility(View.GONE);

        binding.previewControls.playButton.setVisibility(View.VISIBLE);
        releasePlayer();
        initPlayer();

        pendingAdAction = "";
        isExporting = false;

        if (notificationManager != null) {
            notificationManager.cancel(1101);
        }
    }

    /**
     * Copies inputFile into Downloads under fileName unless that file exists, then records in
     * preferences whether the copy is there. An existing copy goes straight to the ad and preview
     * step for an export; exporting twice without changes copies the first time and reuses the
     * file the second time.
     */
    final void copyOrExport(String inputFile, String action) {
        final File exportFile = new File(getDownloadDirectory(activity) + fileName);
        if (!exportFile.exists()) {
            saveVideoToGallery(inputFile, exportFile.getPath(), action);
            PartyAppPreferences.setVideoExported(activity, exportFile.exists());
        } else {
            if (action.equalsIgnoreCase("export")) {
                nextAction = "VideoPreviewActivity";

                showAdThenProceed(action);
            }
        }
    }

    /**
     * Shows an interstitial before navigation when ads are on and either the configured gap has
     * nearly passed (9.5 s early, as in the timer) or nextAction is "rewardedadshow". Facebook is
     * used when the preference does not pick Google and a named Facebook package is installed,
     * otherwise Google if an ad has loaded. A reward-path ad shows only while the prompt is up and
     * leaves pendingAdAction for its dismissal handler; other ads record the time. Otherwise the
     * reward path loads an ad and the rest go to handlePendingAction.
     */
    private void showAdThenProceed(String action) {
        long interval = System.currentTimeMillis() - PartyAppPreferences.getLastInterstitialTime(activity);
        // && binds before ||, so ads must be enabled in both alternatives.
        if (PartyAppPreferences.isAdsEnabled(activity) && interval > PartyAppPreferences.getInterstitialInterval(activity) - 9500
                || PartyAppPreferences.isAdsEnabled(activity) && nextAction.equalsIgnoreCase("rewardedadshow")) {
            if (!PartyAppPreferences.isAdmobInterstitialAd(activity) && isFacebookInstalled()) {
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    if (nextAction.equalsIgnoreCase("rewardedadshow")) {
                        if (watermarkDialog != null && watermarkDialog.isShowing()) {
                            pendingAdAction = action;
                            PartyAppOpenManager.isShowingAd = true;
                            this.interstitialAd.show();
                            adTimerTriggered = false;
                        }
                    } else {
                        PartyAppOpenManager.isShowingAd = true;
                        this.interstitialAd.show();
                        adTimerTriggered = false;
                        PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
                    }
                } else if (nextAction.equalsIgnoreCase("rewardedadshow")) {
                    showInterstitialThenProceed(action);
                } else {
                    handlePendingAction(action);
                }
            } else if (googleInterstitialAd != null) {
                if (nextAction.equalsIgnoreCase("rewardedadshow")) {
                    if (watermarkDialog != null && watermarkDialog.isShowing()) {
                        pendingAdAction = action;
                        PartyAppOpenManager.isShowingAd = true;
                        googleInterstitialAd.show(activity);
                    }
                } else {
                    PartyAppOpenManager.isShowingAd = true;
                    googleInterstitialAd.show(activity);
                    adTimerTriggered = false;
                    PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
                }
            } else if (nextAction.equalsIgnoreCase("rewardedadshow")) {
                showInterstitialThenProceed(action);
            } else {
                handlePendingAction(action);
            }
        } else if (nextAction.equalsIgnoreCase("rewardedadshow")) {
            showInterstitialThenProceed(action);
        } else {
            handlePendingAction(action);
        }
    }

    /**
     * Public Downloads folder plus the app_name_for_save subfolder, created when missing, with a
     * trailing separator.
     */
    final String getDownloadDirectory(Context context) {
        String mSaveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        mSaveDir += File.separator + context.getResources().getString(R.string.app_name_for_save);

        File mSaveFile = new File(mSaveDir);
        if (!mSaveFile.exists())
            mSaveFile.mkdirs();
        return mSaveFile.getAbsolutePath() + File.separator;
    }

    /**
     * Deletes every file in the internal render folder whose name differs from fileName, ignoring
     * case. With Clip_1.mp4 and Clip_2.mp4 present and fileName Clip_2.mp4, only Clip_1.mp4 is
     * removed.
     */
    private void clearOldDownloads() {

        File internalDir = new File(getInternalFolder(activity));
        if (internalDir.isDirectory()) {
            String[] children = internalDir.list();
            for (String child : children) {
                File file = new File(internalDir, child);
                if (!fileName.equalsIgnoreCase(file.getName())) {
                    file.delete();
                }
            }
        }

    }

    /**
     * The files directory plus app_name_for_save, where renders are written before they are copied
     * to Downloads; created when missing.
     */
    private String getInternalFolder(Activity activity) {
        String TEMPLATE_FOLDER = File.separator + activity.getResources().getString(R.string.app_name_for_save);
        String file_path = activity.getFilesDir().getAbsolutePath() + TEMPLATE_FOLDER;
        File dir = new File(file_path);
        if (!dir.exists())
            dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }


    /**
     * Below Android 6 permissions are granted at install, so the check returns true; otherwise
     * every listed permission must be granted.
     */
    private boolean hasPermissions(String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity != null && permissions != null) {
            for (String permission : permissions) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(activity, permission)
                        != PackageManager.PERMISSION_GRANTED) {

                    return false;
                }
            }
        }
        return true;
    }


    /***************************onResume********************************************************/
    @Override
    protected void onResume() {
        super.onResume();

        // Clearing inBackground makes progress updates cancel the notification and lets deferred
        // navigation run.
        inBackground = false;

        if (adBannerView != null)
            adBannerView.resume();

        // The first resume follows onCreate's own setup and is skipped.
        if (firstResume) {
            firstResume = false;

        } else {
            // With changes pending, the last thumbnail covers the player until the user renders
            // again; the player released in onPause is not rebuilt here.
            if (flagChanges) {

                binding.exoThumb.setVisibility(View.VISIBLE);
                binding.exoThumb.setImageBitmap(thumbnail);

                if (!isExporting) {
                    if (notificationManager != null)
                        notificationManager.cancel(1101);

                    binding.previewControls.playButton.setVisibility(View.VISIBLE);
                }
                Log.i("VideoPlayer>>>", "flagChanges");
            } else {
                Log.i("VideoPlayer>>>", "not flagChanges");

                // playPausePlayer does nothing while the player is released, so playback only
                // starts once initPlayer below rebuilds it, and only when no render is running.
                if (!showPreview) {
                    binding.exoThumb.setVisibility(View.VISIBLE);
                    binding.exoThumb.setImageBitmap(thumbnail);
                    playPausePlayer(false);
                } else {
                    playPausePlayer(true);
                }

                if (!isExporting) {
                    if (notificationManager != null)
                        notificationManager.cancel(1101);
                    initPlayer();
                }


            }

            // A pending preview step, left by a render or a navigation that finished in the
            // background, is retried here. While an ad is up only returnedFromAd is set; after an
            // ad it goes through showAdThenProceed, otherwise straight to handlePendingAction. Any
            // other nextAction is cleared.
            if (nextAction.equalsIgnoreCase("VideoPreviewActivity")) {

                if (PartyAppOpenManager.isShowingAppOpenAd || PartyAppOpenManager.isShowingAd) {
                    returnedFromAd = true;

                } else if (returnedFromAd) {
                    if (!isExporting)
                        showAdThenProceed("export");
                } else {
                    if (!isExporting)
                        handlePendingAction("nothing");
                }
            } else {
                nextAction = "";
            }

        }

    }

    /**
     * Acts on nextAction; the action argument is only passed to the reward animation listener.
     * "back" finishes, first opening the main screen when the activity was launched alone from the
     * notification. "rewardedadshow" swaps the prompt for the reward success dialog.
     * "VideoPreviewActivity" opens the preview with the render, plus the unwatermarked command and
     * output while the watermark is on, or waits for onResume in the background. Any other value
     * is cleared.
     */
    final void handlePendingAction(String action) {
        pendingAdAction = "";

        if (nextAction.equalsIgnoreCase("back")) {
            nextAction = "";
            if (openedFromNotification && isTaskRoot()) {
                Intent intent = new Intent(activity, PartyMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
        } else if (nextAction.equalsIgnoreCase("rewardedadshow")) {
            if (watermarkDialog != null && watermarkDialog.isShowing() && !isFinishing()) {
                watermarkDialog.dismiss();
            }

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
            rewardDialogBinding.rewardAnimation.addAnimatorListener(new ExportAnimatorListener(this, action));

            if (!rewardDialog.isShowing()) {

                playPausePlayer(false);
                if (!isFinishing())
                    rewardDialog.show();
            }
        } else if (nextAction.equalsIgnoreCase("VideoPreviewActivity")) {
            if (!inBackground) {
                if (watermarkDialog != null && watermarkDialog.isShowing() && !isFinishing()) {
                    watermarkDialog.dismiss();
                }

                nextAction = "";
                if (notificationManager != null) {
                    notificationManager.cancel(1101);
                }
                PartyGlobals.logEvent(activity, "video_exported");
                Intent intent = new Intent(activity, PartyVideoPreviewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("FilePath", exportedPath);
                intent.putExtra("video_object", new Gson().toJson(videoObject));
                intent.putExtra("FileName", instaFileName);

                if (!watermarkRemoved) {
                    intent.putExtra("FileNameWaterMark", watermarkOutputPath);
                    intent.putExtra("duration", videoDurationMs);
                    intent.putExtra("commnadwatermark", commandList);
                }
                startActivity(intent);

            } else {
                nextAction = "VideoPreviewActivity";
            }
        } else {
            nextAction = "";
        }
    }

    /**
     * Writes jsonObj as fName.json into the zip folder, creating the folder when missing; an
     * IOException is printed and not rethrown.
     */
    public void savejson(String fName, String jsonObj) {
        String TEMPLATE_FOLDER = File.separator + activity.getResources().getString(R.string.zip_directory);
        String file_path = activity.getFilesDir().getAbsolutePath() + TEMPLATE_FOLDER;
        File dir = new File(file_path);
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dir, fName + ".json");
        FileWriter writer = null;
        try {
            writer = new FileWriter(file);

            writer.write(jsonObj);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Set while a per-action Facebook interstitial is loading; cleared when ads are off and the
     * action proceeds directly.
     */
    boolean interstitialLoading = false;
    private ImageListAdapter imageAdapter;

    /**
     * Used on the reward path when no interstitial is ready. With ads on and the Facebook path
     * chosen it loads one for this action; with ads off it closes the prompt and continues at
     * once, but only if the prompt is still showing. Either way an InterstitialTimeoutPoster is
     * posted five seconds later.
     */
    private void showInterstitialThenProceed(final String action) {
        if (PartyAppPreferences.isAdsEnabled(activity)) {
            if (!PartyAppPreferences.isAdmobInterstitialAd(activity) && isFacebookInstalled()) {
                runOnUiThread(() -> loadFbInterstitialAdForAction(action));
            }

        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    interstitialLoading = false;
                    if (watermarkDialog != null && watermarkDialog.isShowing()) {
                        if (!isFinishing()) {
                            watermarkDialog.dismiss();
                        }
                        PartyAppOpenManager.isShowingAd = false;
                        handlePendingAction(action);
                    }
                }
            });
        }


        final Handler handler = new Handler();
        handler.postDelayed(new InterstitialTimeoutPoster(this, action), 5000);

    }

    /**
     * Runs when a render ends. On success the new file becomes both exportedPath and templatePath,
     * the previous render is deleted and the player rebuilt to show it; a preview then plays,
     * while an export is copied out through copyOrExport or, in the background, left in nextAction
     * for onResume. A cancel only changes the notification a second later. Any other code reports
     * failure, deletes the partial output and points the preview back at the template's
     * output.mp4.
     */
    private void onFFmpegComplete(String[] command, String path, String action, long executionId, int returnCode) {
        if (returnCode == Config.RETURN_CODE_SUCCESS) {
            // success
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Log.d("mobile-ffmpeg", String.format("Finished command : ffmpeg %s",
                            Arrays.toString(command)));

                    binding.removeButton.setEnabled(true);
                    binding.removeButton.setVisibility(View.GONE);

                    if (!watermarkRemoved) {
                        binding.watermarkContainer.setVisibility(View.VISIBLE);
                        binding.watermarkContainer.setEnabled(true);
                    } else {
                        binding.watermarkContainer.setVisibility(View.GONE);
                    }

                    // A Clip_Insta file with this render's timestamp is removed from Downloads if
                    // it is there.
                    File file = new File(getDownloadDirectory(activity) + instaFileName);
                    if (file.exists()) {
                        file.delete();
                    }

                    binding.exportVideo.rootLayout.setVisibility(View.GONE);
                    binding.exportVideo.cpExportProgress.setProgress(0);

                    thumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);

                    // The earlier render is deleted before exportedPath takes the new path, so the
                    // internal folder keeps only the latest one.
                    if (exportedPath != null) {
                        if (new File(exportedPath).exists()) {
                            new File(exportedPath).delete();
                            exportedPath = "";
                        }
                    }


                    exportedPath = path;
                    templatePath = path;
                    playbackPosition = 0;
                    releasePlayer();
                    initPlayer();

                    // Removes every other file in the internal folder whose name differs from
                    // fileName.
                    clearOldDownloads();

                    flagChanges = false;
                    isExporting = false;
                    // The notification update is posted 20 ms later on the UI thread; in the
                    // foreground the notification is cancelled instead.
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
                                        notificationBuilder.setContentTitle("Wow, your video is Ready!");
                                        notificationBuilder.setContentText("Tap here to watch.");
                                        notificationBuilder.setProgress(0, 0, false);
                                        notificationManager.notify(1101, notificationBuilder.build());
                                    } else {
                                        notificationManager.cancel(1101);
                                    }
                                }
                            });


                        }
                    }, 20);


                    // A preview plays right away only in the foreground; in the background it
                    // stays paused until the user returns.
                    if (action.equalsIgnoreCase("preview")) {
                        if (inBackground) {
                            playPausePlayer(false);
                        } else {
                            playPausePlayer(true);
                            showPreview = true;
                        }
                    } else {

                        if (inBackground) {
                            nextAction = "VideoPreviewActivity";
                            playPausePlayer(false);
                        } else {
                            showPreview = true;
                            copyOrExport(path, action);
                        }
                    }
                }
            });

        } else if (returnCode == Config.RETURN_CODE_CANCEL) {
            // cancelled
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs only after a background cancel that stopExport has already handled;
                    // posting and then cancelling at once leaves no notification behind.
                    if (inBackground && !isExporting) {
                        notificationBuilder.setOngoing(false);
                        notificationBuilder.setAutoCancel(true);
                        notificationBuilder.setContentTitle("Downloading Cancel");
                        notificationBuilder.setContentText(videoObject.getTitle());
                        notificationBuilder.setProgress(0, 0, false);
                        notificationManager.notify(1101, notificationBuilder.build());
                        notificationManager.cancel(1101);
                    }
                }
            }, 1000);

        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("mobile-ffmpeg", String.format("Async command execution failed with returnCode=%d.", returnCode));
                    PartyGlobals.showToast(activity, "Something went wrong!");

                    // The preview goes back to the template's sample, since the failed output is
                    // deleted below.
                    templatePath = getZipFolderPath(activity) + folderName + File.separator + "output.mp4";

                    releasePlayer();
                    initPlayer();

                    isExporting = false;
                    new File(path).delete();
                    exportedPath = "";
                    binding.exportVideo.rootLayout.setVisibility(View.GONE);
                    binding.exportVideo.cpExportProgress.setProgress(0);


                    if (inBackground) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            notificationBuilder.setSmallIcon(R.drawable.ic_close_2);
                        } else {
                            notificationBuilder.setSmallIcon(R.drawable.ic_notification);
                        }

                        notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
                        notificationBuilder.setOngoing(false);
                        notificationBuilder.setAutoCancel(true);
                        notificationBuilder.setContentTitle("Failed to Craft Video");
                        notificationBuilder.setContentText(videoObject.getTitle());
                        notificationBuilder.setProgress(0, 0, false);
                        notificationManager.notify(1101, notificationBuilder.build());
                    } else {
                        notificationManager.cancel(1101);
                    }

                }

            });

        }
    }

}
