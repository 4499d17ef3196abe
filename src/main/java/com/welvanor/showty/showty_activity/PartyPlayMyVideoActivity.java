/*
 * Plays one local video file, whose path comes in through the "FilePath" extra, in a
 * controller-less ExoPlayer, and lets the user pause or resume it with a tap, share it through a
 * FileProvider chooser, or delete it after a confirm dialog. onCreate builds the player through
 * initPlayer. onPause releases it, and later resumes rebuild it. playPausePlayer is the one place
 * that seeks, sets play-when-ready and swaps the play icon. In parallel, a banner chain picked by
 * preferences falls back from AdMob banner to AdMob native to Facebook native banner to Facebook
 * banner. Sharing also preloads an interstitial, which onActivityResult shows when the chooser
 * returns with request code 100.
 */
package com.welvanor.showty.showty_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.welvanor.showty.PartyMyApplication;
import com.welvanor.showty.databinding.DialogDeleteScreenBinding;
import com.welvanor.showty.databinding.VideoDetailBaseBinding;
import com.welvanor.showty.showty_globals.PartyGlobals;
import com.welvanor.showty.showty_nativeAdTemplates.NativeTemplateStyle;
import com.welvanor.showty.showty_utils.PartyAppOpenManager;
import com.welvanor.showty.showty_utils.PartyAppPreferences;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PartyPlayMyVideoActivity extends AppCompatActivity {

    /**
     * Non-null only between initPlayer and releasePlayer; prepareMedia uses it unchecked because
     * it runs right after initPlayer has ensured it exists.
     */
    private SimpleExoPlayer player;
    private MediaSource mediaSource;
    /**
     * Built once in onCreate from the application singleton and reused for every media source that
     * prepareMedia creates.
     */
    private DataSource.Factory dataSourceFactory;

    private PlayerView playerView;
    /**
     * Position in milliseconds, saved when pausing or releasing and passed to seekTo on every
     * play; the ended state resets it to 0 so the clip loops from the start.
     */
    private long playbackPosition = 0;
    /**
     * Starts true so the first onResume, which directly follows onCreate's own initPlayer, does
     * not prepare the media a second time; later resumes rebuild the player that onPause released.
     */
    private boolean skipResume = true;
    /**
     * Gates tap toggling in onPlayPauseClick; the player listener sets it true whenever
     * STATE_READY is reported.
     */
    private boolean isReady = true;

    /**
     * Released together with the player; releasing it also empties the player view's overlay
     * frame.
     */
    private AdsLoader adsLoader;
    private VideoDetailBaseBinding binding;

    /**
     * Same object as this, assigned in onCreate and used as the Context for ads, toasts, the
     * dialog and the share intent.
     */
    private Activity activity;
    /**
     * Set when an AdMob share interstitial loads, set to null on load failure and set to null
     * right after it is shown, so each loaded ad is shown at most once.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitial;
    /**
     * Replaced by a new instance on each Facebook share load and destroyed in onDestroy.
     */
    private InterstitialAd facebookInterstitial;
    /**
     * Kept so the banner can follow the activity lifecycle through pause, resume and destroy.
     */
    private com.google.android.gms.ads.AdView   adMobBanner;

    /**
     * Used as a File path for share and delete, and parsed as a Uri for playback.
     */
    private String filePath;

    /**
     * Becomes "resume" on the first onResume and is only written while still empty.
     */
    String lastEvent = "";

    /**
     * Toggles on getPlayWhenReady rather than on whether frames are actually playing, so a tap
     * while buffering with play requested counts as a pause.
     */
    private void onPlayPauseClick(View v) {
        if (isReady) {
            if (player!=null) {
                if (player.getPlayWhenReady()) {
                    playPausePlayer(false);
                } else {
                    playPausePlayer(true);
                }
            }
        }
    }

    /**
     * Starts loading the share interstitial before opening the chooser, so the ad can finish
     * loading while the chooser is on screen and be shown by onActivityResult.
     */
    private void shareVideo(View v) {
        PartyGlobals.playSound( activity, R.raw.water);

        loadShareInterstitial();

        Intent intent = new Intent(Intent.ACTION_SEND);
        // The chooser is launched through the activity with a result code, and the intent also
        // carries the new-task flag.
        intent
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra( Intent.EXTRA_SUBJECT , "Sharing by" + " " + activity.getResources().getString(R.string.app_name));

        intent.setType("video/*");

        // use FileProvider
        File file = new File(filePath);
        // The authority must equal the provider declared as package name plus ".provider";
        // FileProvider throws IllegalArgumentException for a file outside its configured paths.
        Uri uri = FileProvider.getUriForFile(
                this.activity,
                activity.getPackageName() + ".provider",
                file);

        intent.putExtra(
                Intent.EXTRA_STREAM,
                uri);

        // Clears the app-wide app-open flag held by PartyAppOpenManager before the app is left for
        // the chooser.
        PartyAppOpenManager.isAppOpenAllowed = false;

        // Request code 100 must match the check in onActivityResult, which is what triggers the
        // interstitial.
        this.activity.startActivityForResult(Intent.createChooser(intent, this.activity.getResources().getString(R.string.app_name)), 100);
    }

    /**
     * Runs on every dismissal: cancel, close and dismiss buttons, and back or outside taps. The
     * existence check keeps a deleted video from being resumed.
     */
    private void onDeleteDialogDismissed(DialogInterface dialogInterface)
    {
        File file = new File(filePath);

        if (file.exists())
        {
            playPausePlayer(true);
        }
    }

    /**
     * File.delete returning false counts as a failure only if the file is still there, so a file
     * that was already missing is reported as deleted.
     */
    private void deleteVideo(View v)
    {
        File file = new File(filePath);

        if (!file.delete() && file.exists()) {
            Toast.makeText(activity, "Delete failed!", Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(activity, "Deleted successfully!", Toast.LENGTH_SHORT).show();

        // Rescans the removed path so media listings drop it, then announces the deletion with an
        // app-specific broadcast action for any registered receiver.
        PartyGlobals.scanMediaFile(activity, file);

        Intent intent = new Intent("com.welvanor.showty.activity.BR_DELETE_VIDEO");
        activity.sendBroadcast( intent);

        // Leaves the screen once its file is gone.
        onBackPressed();
    }

    /**
     * Pauses first, which also saves the position, so the video is still while the dialog asks for
     * confirmation.
     */
    private void showDeleteDialog(View v) {
        playPausePlayer(false);

        DialogDeleteScreenBinding dialogBinding = DataBindingUtil.inflate( LayoutInflater.from(activity), R.layout.dialog_delete_screen, null, false );
        Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setCancelable(true);
        dialog.setContentView( dialogBinding.getRoot() );
        if (!dialog.isShowing()) {
            dialog.show();
        }

        dialogBinding.titleText.setText("Delete");
        dialogBinding.messageText.setText("Do you want to delete this video?");

        // Setting even a null listener makes a view clickable, so taps on the dialog body are
        // consumed there.
        dialogBinding.layoutMain.setOnClickListener(null);
        dialogBinding.cancelButton.setOnClickListener(clickedView -> dialog.dismiss());
        // Cancel, close and dismiss all route through dialog.dismiss, so this listener is the
        // single place that decides whether playback resumes.
        dialog.setOnDismissListener(dialogInterface -> onDeleteDialogDismissed(dialogInterface));

        dialogBinding.deleteButton.setOnClickListener(clickedView -> deleteVideo(clickedView));
        dialogBinding.closeButton.setOnClickListener(clickedView -> dialog.dismiss());
        dialogBinding.dismissButton.setOnClickListener(clickedView -> dialog.dismiss());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the share chooser's return is handled. A loaded AdMob interstitial wins over a
        // loaded Facebook one. isShowingAd is set before show and cleared by each network's
        // dismissal callback.
        if (requestCode == 100) {

            if (adMobInterstitial != null)
            {
                PartyAppOpenManager.isShowingAd = true;
                adMobInterstitial.show(activity);
                adMobInterstitial = null;
            }
            else if (facebookInterstitial != null && facebookInterstitial.isAdLoaded())
            {
                PartyAppOpenManager.isShowingAd = true;
                facebookInterstitial.show();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters below: the data source factory, player view and filePath must all be set
        // before initPlayer, because prepareMedia reads all three.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_play_my_video);

        activity = this;

        dataSourceFactory = createDataSourceFactory();

        playerView = binding.exoPlayerVideoDetail;

        binding.ibBack.setOnClickListener(v -> onBackClick(v));

        filePath = getIntent().getStringExtra("FilePath");

        // The delete control is forced visible here, whatever its layout default.
        binding.llDelete.setVisibility(View.VISIBLE);

        binding.viewMain.setOnClickListener(v -> onPlayPauseClick(v));
        binding.llShare.setOnClickListener(v -> shareVideo(v));
        binding.llDelete.setOnClickListener(v -> showDeleteDialog(v));

        initPlayer();

        loadAds();
    }


    private void onBackClick(View view)
    {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Ad teardown is wrapped so that an exception there is swallowed and releasePlayer below
        // still runs.
        super.onDestroy();

        try {
            if (adMobBanner != null) {
                adMobBanner.destroy();
            }

            if (facebookInterstitial != null) {
                facebookInterstitial.destroy();
                facebookInterstitial = null;
            }
        }
        catch (Exception e)
        {}

        releasePlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releasePlayer();

        if (adMobBanner != null) {
            adMobBanner.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every resume after the first rebuilds the player released in onPause; the first one only
        // clears the skip flag.
        if (!skipResume) {
            initPlayer();
        } else {
            skipResume = false;
        }

        if (adMobBanner != null) {
            adMobBanner.resume();
        }

        // The play icon is hidden because the rebuilt player is already set to play.
        binding.ivPlayVideo.setVisibility(View.GONE);

        if (lastEvent.isEmpty()) {
            lastEvent = "resume";
        }
    }

    /**
     * Builds and wires a player only when none exists, but always calls prepareMedia, so each call
     * prepares a fresh media source.
     */
    private void initPlayer() {

        if (player == null) {

            player = new SimpleExoPlayer.Builder(activity).build();
            playerView.setPlayer(player);

            playerView.setBackgroundColor(Color.BLACK);
            playerView.setUseController(false);

            player.addListener(new Player.EventListener() {
                // Playback states: 1 idle, 2 buffering, 3 ready, 4 ended.
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // On end, the saved position is reset to 0 and playback is requested again,
                    // which makes the video loop.
                    if (playbackState == Player.STATE_ENDED) {
                        binding.progressBarExoplayer.setVisibility(View.GONE);
                        playbackPosition = 0;
                        playPausePlayer(true);
                    }
                    else if (playbackState == Player.STATE_BUFFERING) {
                        // The spinner appears for buffering only when playback is not requested;
                        // during requested playback it stays hidden.
                        if (!playWhenReady) {
                            binding.progressBarExoplayer.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            binding.progressBarExoplayer.setVisibility(View.GONE);
                        }
                    }
                    else if (playbackState == Player.STATE_READY) {
                        binding.progressBarExoplayer.setVisibility(View.GONE);
                        binding.ivPlayVideo.setVisibility(View.GONE);
                        isReady = true;
                    }
                    else if ( playbackState == Player.STATE_IDLE )
                    {
                        binding.progressBarExoplayer.setVisibility(View.GONE);
                    }
                }
            });

            // Runs before prepareMedia, so play-when-ready is already set when the media is
            // prepared and playback starts as soon as it is ready.
            playPausePlayer(true);
        }
        prepareMedia();
    }

    private void prepareMedia() {

        Uri uri = Uri.parse(filePath);

        // A new progressive source is built on each call; prepare receives resetPosition true and
        // resetState false.
        mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        player.prepare(mediaSource,true,false);
    }

    private void releaseAdsLoader() {
        if (adsLoader != null) {
            adsLoader.release();
            adsLoader = null;
            // requireNonNull throws if the player view has no overlay frame.
            Objects.requireNonNull(playerView.getOverlayFrameLayout()).removeAllViews();
        }
    }

    private void releasePlayer() {

        if (player != null) {
            // The position is read before release because a released player can no longer be
            // queried; setting player to null lets initPlayer build a new one.
            playbackPosition = player.getCurrentPosition();
            player.release();
            player = null;
            mediaSource = null;
            Log.i("Player>>>", "Player released");
        }

        if (adsLoader != null) {
            releaseAdsLoader();
        }
    }

    private void loadAds() {
        // Nothing loads when ads are disabled; otherwise the banner preference picks which chain
        // starts, AdMob banner or Facebook native banner.
        if (PartyAppPreferences.isAdsEnabled(activity)) {
            if (PartyAppPreferences.isAdmobBannerAd(this)) {
                loadAdMobBanner();
            } else {
                loadFacebookNativeBanner();
            }
        }
    }

    /**
     * The last-but-one step of the AdMob chain; it matches loadFacebookNativeBanner except that
     * its error path goes to loadFacebookBannerFallback.
     */
    private void loadFacebookNativeBannerFallback()
    {
        String placement_id = this.getResources().getString(R.string.fb_PartyPlayMyVideoActivityy_Native_banner);
        NativeBannerAd nativeBannerAd = new NativeBannerAd( this, placement_id );

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onError( Ad ad, AdError adError ) {
                loadFacebookBannerFallback();
            }

            @Override
            public void onAdLoaded( Ad ad ) {
                // Ignores load callbacks for any ad object other than the one created here.
                if ( nativeBannerAd != ad )
                    return;

                binding.nativeBannerAdContainer.setVisibility(View.VISIBLE);

                bindFacebookNativeAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked( Ad ad ) { }

            @Override
            public void onLoggingImpression( Ad ad ) { }

            @Override
            public void onMediaDownloaded(Ad ad) { }
        };

        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * The end of the AdMob fallback chain: an error only hides the separator and clears the ad
     * zone, with no further attempt.
     */
    private void loadFacebookBannerFallback()
    {
        String placement_id = this.getResources().getString(R.string.fb_PartyPlayMyVideoActivity_banner);

        AdView adView = new AdView(this, placement_id, AdSize.BANNER_HEIGHT_50);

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
                // The native template is hidden so only the banner occupies the ad area.
                binding.nativeTemplate.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        AdView.AdViewLoadConfig loadConfig = adView.buildLoadAdConfig()
                .withAdListener(adListener)
                .build();

        adView.loadAd(loadConfig);
    }

    /**
     * The banner is stored in adMobBanner for lifecycle calls. A load failure clears the zone and
     * moves on to an AdMob native ad.
     */
    private void loadAdMobBanner()
    {
        AdRequest adRequest = new AdRequest.Builder().build();

        com.google.android.gms.ads.AdView bannerView = new com.google.android.gms.ads.AdView(this);
        adMobBanner = bannerView;
        bannerView.setAdUnitId(getString(R.string.gl_PartyPlayMyVideoActivity_banner));
        bannerView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER );
        bannerView.loadAd(adRequest);

        bannerView.setAdListener(new com.google.android.gms.ads.AdListener(){
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                binding.separator.setVisibility(View.GONE);

                binding.adZone.removeAllViews();

                loadAdMobNativeAd();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                binding.adZone.removeAllViews();
                binding.adZone.addView(bannerView);

                binding.separator.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadAdMobNativeAd() {

        // The comparison is strict, so a 1920-pixel-tall screen gets the tall media template,
        // while a 1280-pixel one gets the 70 template.
        int height = getScreenHeight();

        if(height > 1280){
            binding.nativeTemplate.setTemplateType(R.layout.gnt_template_view_100_media);
        }
        else{
            binding.nativeTemplate.setTemplateType(R.layout.gnt_template_view_70);
        }

        com.google.android.gms.ads.AdLoader.Builder adLoaderBuilder = new com.google.android.gms.ads.AdLoader.Builder(this, getResources().getString(R.string.gl_PartyPlayMyVideoActivityy_Native_banner));

        // Each native ad the loader delivers is bound into the template view.
        adLoaderBuilder.forNativeAd(nativeAd -> bindAdMobNativeAd(nativeAd));

        com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // On failure the template and separator are hidden before falling back to the
                // Facebook native banner.
                binding.nativeTemplate.setVisibility(View.GONE);

                binding.separator.setVisibility(View.GONE);

                loadFacebookNativeBannerFallback();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                binding.nativeTemplate.setVisibility(View.VISIBLE);

                binding.separator.setVisibility(View.VISIBLE);
            }
        };

        adLoaderBuilder.withAdListener( adListener ).build().loadAd( new AdRequest.Builder().build() );
    }

    /**
     * Applies a default-built style, then hands the ad to the template to fill its views.
     */
    private void bindAdMobNativeAd(com.google.android.gms.ads.nativead.NativeAd nativeAd ) {

        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
        binding.nativeTemplate.setStyles(styles);
        binding.nativeTemplate.setNativeAd(nativeAd);
    }

    /**
     * The first step of the Facebook chain; a load error moves on to a plain Facebook banner.
     */
    private void loadFacebookNativeBanner()
    {
        String placement_id = this.getResources().getString(R.string.fb_PartyPlayMyVideoActivityy_Native_banner);
        NativeBannerAd nativeBannerAd = new NativeBannerAd( this, placement_id );

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onError( Ad ad, AdError adError ) {
                loadFacebookBanner();
            }

            @Override
            public void onAdLoaded( Ad ad ) {
                if ( nativeBannerAd != ad )
                    return;

                binding.nativeBannerAdContainer.setVisibility(View.VISIBLE);

                bindFacebookNativeAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked( Ad ad ) { }

            @Override
            public void onLoggingImpression( Ad ad ) { }

            @Override
            public void onMediaDownloaded(Ad ad) { }
        };

        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * The end of the Facebook chain; its callbacks match loadFacebookBannerFallback.
     */
    private void loadFacebookBanner()
    {
        String placement_id = this.getResources().getString(R.string.fb_PartyPlayMyVideoActivity_banner);

        AdView adView = new AdView(this, placement_id, AdSize.BANNER_HEIGHT_50);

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

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        AdView.AdViewLoadConfig loadConfig = adView.buildLoadAdConfig()
                .withAdListener(adListener)
                .build();

        adView.loadAd(loadConfig);
    }

    private void bindFacebookNativeAd(NativeBannerAd nativeBannerAd)
    {
        // Unregisters first so the ad is no longer tied to any views from an earlier bind before
        // new ones are registered.
        nativeBannerAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout adView;

        int height = getScreenHeight();

        // Uses the same strict 1280-pixel threshold as loadAdMobNativeAd to pick the taller media
        // layout.
        if(height > 1280){
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_100_media, binding.nativeBannerAdContainer, false);
        }
        else{
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_70, binding.nativeBannerAdContainer, false);
        }

        binding.nativeBannerAdContainer.addView(adView);

        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The ad choices view is added at index 0 after clearing its container, so only one is
        // shown.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, binding.nativeBannerAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.body);
        MediaView nativeAdMedia = adView.findViewById(R.id.ad_media);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setAllCaps(true);
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdHeadline());
        // The body text shows the sponsored label rather than ad body copy.
        nativeAdBody.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and the call-to-action button are registered as clickable; the media view
        // is passed separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(adView, nativeAdMedia, clickableViews);
    }

    /**
     * Returns the default display's height in pixels as reported by getMetrics; both ad template
     * choices compare it against 1280.
     */
    private int getScreenHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        return outMetrics.heightPixels;
    }

    private DataSource.Factory createDataSourceFactory() {

        return PartyMyApplication.getInstance().buildDataSourceFactory( null );
    }

    /**
     * Playing seeks to the saved position before requesting play, and pausing saves the position
     * before stopping. The play icon shows only while paused, and the spinner is hidden either
     * way, leaving it to the player listener. Does nothing when no player exists.
     */
    private void playPausePlayer(boolean play) {

        if (player!=null) {
            if ( play ) {
                player.seekTo(playbackPosition);
                player.setPlayWhenReady(true);
                player.getPlaybackState();

                binding.ivPlayVideo.setVisibility(View.GONE);
                binding.progressBarExoplayer.setVisibility(View.GONE);
            }
            else
            {
                playbackPosition = player.getCurrentPosition();
                player.setPlayWhenReady(false);
                player.getPlaybackState();

                binding.ivPlayVideo.setVisibility(View.VISIBLE);
                binding.progressBarExoplayer.setVisibility(View.GONE);
            }
        }
    }

    public void loadShareInterstitial() {
        // Loads nothing when ads are disabled; otherwise the interstitial preference picks AdMob
        // or Facebook. Both paths only load, and showing waits for onActivityResult.
        if (PartyAppPreferences.isAdsEnabled(activity))
        {
            if (!PartyAppPreferences.isAdmobInterstitialAd(activity)) {

                try {
                    String placement_id = getResources().getString(R.string.fb_Party_share_inter);
                    facebookInterstitial = new InterstitialAd(activity, placement_id);

                    final InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = facebookInterstitial.buildLoadAdConfig();

                    AbstractAdListener abstractAdListener = new AbstractAdListener() {

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            super.onInterstitialDismissed(ad);

                            // Clears the flag set in onActivityResult once the Facebook
                            // interstitial closes.
                            PartyAppOpenManager.isShowingAd = false;
                        }
                    };

                    loadAdConfig.withAdListener(abstractAdListener);
                    facebookInterstitial.loadAd(loadAdConfig.build());
                } catch (Exception e) {
                }
            } else {
                // runOnUiThread runs the load at once when already on the UI thread, as it is when
                // called from the share click.
                runOnUiThread(() -> loadAdMobShareInterstitial());
            }
        }
    }

    /**
     * Loads asynchronously; on success the ad is stored for onActivityResult, and on failure the
     * field is set to null so onActivityResult checks the Facebook interstitial instead.
     */
    private void loadAdMobShareInterstitial()
    {
        AdRequest adRequest = new AdRequest.Builder().build();

        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "Ad dismissed fullscreen content.");
                        PartyAppOpenManager.isShowingAd = false;
                    }

                    @Override
                    public void onAdClicked() {
                        Log.d("TAG", "Ad was clicked.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "Ad showed fullscreen content.");
                    }
                };

        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, activity.getString(R.string.gl_Party_share_inter), adRequest,
                new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        adMobInterstitial = null;
                    }

                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        adMobInterstitial = interstitialAd;
                        // The callback clears isShowingAd when the ad is dismissed,
                        // pairing with the set in onActivityResult.
                        adMobInterstitial.setFullScreenContentCallback(fullScreenContentCallback);
                    }
                });
    }
}
