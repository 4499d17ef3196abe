/*
 * Shows a swipeable pager of the media items passed in the launching intent and surrounds it with
 * banner, native and interstitial ads from either the Facebook ads SDK or the Google Mobile Ads
 * SDK, picked by PartyAppPreferences. On each page change, onPageSelected stops the page being
 * left and starts the new one. onCreate wires the pager and calls startAdTimer, which loads a
 * native banner (falling back to a plain banner if it fails) and runs a 500 ms timer that preloads
 * an interstitial once the time since the last one nears the stored interval. Page changes after
 * the first, and the back press, call showInterstitialAd. Because the back press sets isExiting,
 * the activity finishes at once when no ad is shown, or when the shown ad is dismissed. A separate
 * share interstitial is loaded by loadShareInterstitial and shown in onActivityResult for request
 * code 100.
 */
package com.welvanor.showty.showty_activity;

import android.app.Activity;
import android.content.Intent;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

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
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.welvanor.showty.databinding.VideoSliderBinding;
import com.welvanor.showty.adapter.VideoSliderAdapter;
import com.welvanor.showty.fragment.VideoSliderFragment;
import com.welvanor.showty.showty_model.MediaItemInfo;
import com.welvanor.showty.showty_nativeAdTemplates.NativeTemplateStyle;
import com.welvanor.showty.showty_utils.PartyAppOpenManager;
import com.welvanor.showty.showty_utils.PartyAppPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class PartyVideoSliderActivity extends AppCompatActivity {

    /**
     * Bound views of activity_video_slider, set in onCreate; every ad loader and callback here
     * uses it, so none may run before onCreate.
     */
    VideoSliderBinding binding;
    /**
     * Index in arrayList of the page on screen; onPageSelected reads it as the page being left
     * before overwriting it with the new index.
     */
    public int position = 0;
    /**
     * When flagDeletedImage is set, onBackPressed sends the DeletedImage broadcast;
     * isFromDownloaded comes from the isDownloadScreen extra, default false.
     */
    public boolean flagDeletedImage = false, isFromDownloaded = false;
    public VideoSliderAdapter adapterVideoSlider;
    /**
     * isOnce stays true until the first page change; isRePost takes the isrepost extra when
     * present and otherwise stays true.
     */
    public boolean isOnce = true, isRePost = true;
    public boolean isseekbar = true;
    /**
     * Replaced in onCreate by the VideoObject extra and handed to the adapter; onPageSelected
     * reads file paths from it by index.
     */
    public ArrayList<MediaItemInfo> arrayList = new ArrayList<>();

    /**
     * Set to this in onCreate before startAdTimer, so the timer task and ad callbacks can read
     * preferences and finish through it.
     */
    Activity activity;

    /**
     * Keeps the banner made by loadGmsBanner so onDestroy can destroy it.
     */
    private com.google.android.gms.ads.AdView bannerAdView;
    /**
     * Created only when ads are enabled, which is why onDestroy checks it for null.
     */
    private Timer adTimer;
    /**
     * Read by the timer thread and written both there and by UI-thread ad callbacks.
     */
    private boolean isInterstitialPending = false;
    /**
     * isExiting is set only by the back press and makes ad dismissal finish the activity; isPaused
     * mirrors onPause and onResume so the timer starts no load while the activity is in the
     * background.
     */
    private boolean isExiting = false, isPaused = false;
    /**
     * The first onPageSelected call only clears this and shows no interstitial; later calls try to
     * show one.
     */
    private boolean isInitialPage = true;

    /**
     * The plain pair is loaded by the timer and shown on page change or back press; the share pair
     * is loaded by loadShareInterstitial and shown from onActivityResult.
     */
    private InterstitialAd fbInterstitialAd, fbShareInterstitialAd;
    private com.google.android.gms.ads.interstitial.InterstitialAd gmsInterstitialAd, gmsShareInterstitialAd;


    /**
     * Inflates the larger media template when the screen is taller than 1280 px, or the smaller
     * one otherwise, adds it to bannerAdContainer, fills it from the ad and registers the title
     * and call-to-action as its clickable views.
     */
    private void populateNativeBannerAd(NativeBannerAd nativeBannerAd) {
        // Drops any earlier view registration of this ad before it is bound to a newly inflated
        // layout.
        nativeBannerAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(PartyVideoSliderActivity.this);

        LinearLayout adView;
        if (getScreenHeight() > 1280) {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_100_media, binding.bannerAdContainer, false);
        } else {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_70, binding.bannerAdContainer, false);
        }
        binding.bannerAdContainer.addView(adView);

// Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(PartyVideoSliderActivity.this, nativeBannerAd, binding.bannerAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

// Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);

        TextView nativeAdBody = adView.findViewById(R.id.body);

        MediaView nativeAdMedia = adView.findViewById(R.id.ad_media);

        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

// Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setAllCaps(true);
        // INVISIBLE rather than GONE keeps the button's space, so the template layout does not
        // shift when an ad has no call-to-action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdHeadline());
        // The body view shows the SDK's translated sponsored label, not ad body text.
        nativeAdBody.setText(nativeBannerAd.getSponsoredTranslation());

// Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

// Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdMedia, clickableViews);
    }

    /**
     * Applies a default template style, then hands the loaded ad to the template view to render.
     */
    private void showGmsNativeAd(NativeAd nativeAd) {
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
        binding.nativeAdTemplate.setStyles(styles);
        binding.nativeAdTemplate.setNativeAd(nativeAd);
    }

    /**
     * Needs fbInterstitialAd already created, which loadInterstitialAd does just before posting
     * this call. Dismissal ends the ad-showing state and finishes the activity if the back press
     * started it; an error clears isInterstitialPending so the timer can try again.
     */
    private void loadFbInterstitial() {
        InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = fbInterstitialAd.buildLoadAdConfig();
        AbstractAdListener adListener = new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                PartyAppOpenManager.isShowingAd = false;
                finishIfExiting();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                isInterstitialPending = false;
            }
        };
        loadAdConfig.withAdListener(adListener);
        fbInterstitialAd.loadAd(loadAdConfig.build());
    }

    /**
     * On success the ad is stored and isInterstitialPending stays true until showInterstitialAd
     * shows it, so the timer starts no second load. Dismissal finishes the activity when isExiting
     * is set.
     */
    private void loadGmsInterstitial() {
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
                finishIfExiting();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d("TAG", "Ad showed fullscreen content.");
            }
        };

        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, activity.getString(R.string.gl_PartyVideoSliderActivity_inter), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A null ad makes showInterstitialAd take its finishIfExiting branch, so back
                // press never waits on a failed load. The timer may start another load.
                gmsInterstitialAd = null;
                isInterstitialPending = false;
            }

            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                gmsInterstitialAd = interstitialAd;
                gmsInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
            }
        });
    }

    /**
     * Same shape as loadGmsInterstitial, but dismissal never finishes the activity and a failure
     * leaves isInterstitialPending alone, since the timer does not drive this ad.
     */
    private void loadGmsShareInterstitial() {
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
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d("TAG", "Ad showed fullscreen content.");
            }
        };

        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, activity.getString(R.string.gl_Party_share_inter), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                gmsShareInterstitialAd = null;
            }

            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                gmsShareInterstitialAd = interstitialAd;
                gmsShareInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
            }
        });
    }

    /**
     * The template is chosen by screen height as in populateNativeBannerAd. If the native ad
     * fails, the template and separator are hidden and a plain banner is requested in their place.
     */
    private void loadGmsNativeBanner() {
        if (getScreenHeight() > 1280) {
            binding.nativeAdTemplate.setTemplateType(R.layout.gnt_template_view_100_media);
        } else {
            binding.nativeAdTemplate.setTemplateType(R.layout.gnt_template_view_70);
        }

        AdLoader.Builder builder = new AdLoader.Builder(PartyVideoSliderActivity.this, getResources().getString(R.string.gl_PartyVideoSliderActivityy_Native_banner));
        builder.forNativeAd(nativeAd -> showGmsNativeAd(nativeAd));

        AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                binding.nativeAdTemplate.setVisibility(View.GONE);
                binding.separatorView.setVisibility(View.GONE);

                loadGmsBanner();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.nativeAdTemplate.setVisibility(View.VISIBLE);
                binding.separatorView.setVisibility(View.VISIBLE);
            }

        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The banner goes into adZoneLayout only after it loads; on failure the zone is emptied and
     * the separator hidden, so no blank slot is left.
     */
    private void loadGmsBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        bannerAdView = adView;
        adView.setAdUnitId(getString(R.string.gl_PartyVideoSliderActivity_banner));
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adView.loadAd(adRequest);

        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                binding.separatorView.setVisibility(View.GONE);
                binding.adZoneLayout.removeAllViews();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.adZoneLayout.removeAllViews();
                binding.adZoneLayout.addView(adView);
                binding.separatorView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Tries a native banner first; any error falls back to loadFbBanner.
     */
    private void loadFbNativeBanner() {
        NativeBannerAd nativeBannerAd = new NativeBannerAd(PartyVideoSliderActivity.this, getResources().getString(R.string.fb_PartyVideoSliderActivityy_Native_banner));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                loadFbBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad other than the one requested here.
                if (nativeBannerAd != ad) {
                    return;
                }

                // Inflate Native Banner Ad into Container
                binding.bannerAdContainer.setVisibility(View.VISIBLE);
                populateNativeBannerAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // Request an ad
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Requests a 50 dp banner; on load it replaces the contents of adZoneLayout.
     */
    private void loadFbBanner() {
        AdView adView = new AdView(this, getResources().getString(R.string.fb_PartyVideoSliderActivity_banner), AdSize.BANNER_HEIGHT_50);

        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad failed to load
                binding.separatorView.setVisibility(View.GONE);
                binding.adZoneLayout.removeAllViews();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad (banner) is loaded and ready to be displayed

                binding.separatorView.setVisibility(View.VISIBLE);
                binding.adZoneLayout.removeAllViews();
                binding.adZoneLayout.addView(adView);
                binding.adZoneLayout.setVisibility(View.VISIBLE);

                // Hides the template view used by the other SDK's native path, so only this banner
                // shows.
                binding.nativeAdTemplate.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // Request an ad
        AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(adListener).build();
        adView.loadAd(loadAdConfig);
    }

    /**
     * Runs on the Timer's background thread every 500 ms. It starts a load 9500 ms before the
     * interval would allow a show; for example, with an interval of 60000 ms and the last ad shown
     * 52000 ms ago, 52000 > 50500, so a load begins. It skips the check while paused or while a
     * load is pending.
     */
    private TimerTask adTimerTask = new TimerTask() {
        public void run() {
            if (PartyAppPreferences.isAdsEnabled(activity)) {
                long diff = System.currentTimeMillis() - PartyAppPreferences.getLastInterstitialTime(activity);
                if (diff > (PartyAppPreferences.getInterstitialInterval(activity) - 9500) && !isInterstitialPending && !isPaused) {
                    Log.i("Timer", diff + "-" + PartyAppPreferences.getInterstitialInterval(activity));
                    // Set before loading and cleared when an interstitial is shown or a load
                    // fails, so the timer starts one load at a time.
                    isInterstitialPending = true;
                    loadInterstitialAd();
                }
            }
        }
    };

    /**
     * Picks the SDK from preferences. The ad object is created on the calling thread, but the load
     * itself is posted to the UI thread.
     */
    private void loadInterstitialAd() {
        if (!PartyAppPreferences.isAdmobInterstitialAd(activity)) {
            fbInterstitialAd = new InterstitialAd(activity, getResources().getString(R.string.fb_PartyVideoSliderActivity_inter));
            runOnUiThread(() -> loadFbInterstitial());
        } else {
            runOnUiThread(() -> loadGmsInterstitial());
        }

    }

    /**
     * Does nothing when ads are disabled. Otherwise it loads the banner for the chosen SDK and
     * schedules adTimerTask to run first after 500 ms and then every 500 ms.
     */
    private void startAdTimer() {
        if (PartyAppPreferences.isAdsEnabled(activity)) {
            if(PartyAppPreferences.isAdmobBannerAd(this)){
                loadGmsNativeBanner();
            } else {
                loadFbNativeBanner();
            }

            adTimer = new Timer("VideoSliderActivity");
            adTimer.schedule(adTimerTask, 500, 500);
        }
    }

    /**
     * Height in pixels from the default display's metrics; only used to pick between the two
     * native templates.
     */
    private int getScreenHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        return outMetrics.heightPixels;
    }

    /**
     * Finishes only after a back press; it is called from each interstitial dismissal that follows
     * a back press and from each branch of showInterstitialAd that shows no ad.
     */
    private void finishIfExiting() {
        if (isExiting) Objects.requireNonNull(activity).finish();
    }

    /**
     * True until the first page change.
     */
    public boolean isOnce() {
        return isOnce;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (gmsShareInterstitialAd != null) {
                PartyAppOpenManager.isShowingAd = true;
                gmsShareInterstitialAd.show(activity);
                // A Google interstitial is shown only once, so the reference is dropped after
                // show.
                gmsShareInterstitialAd = null;
                PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
            } else if (fbShareInterstitialAd != null && fbShareInterstitialAd.isAdLoaded()) {
                PartyAppOpenManager.isShowingAd = true;
                fbShareInterstitialAd.show();
                PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (flagDeletedImage) {
            sendBroadcast(new Intent("com.status.fragment.Fragment_New.DeletedImage"));
        }

        // getFragment can return null for a page the adapter has not created, hence the check
        // before releasing the video.
        if (adapterVideoSlider.getFragment(position) != null) {
            ((VideoSliderFragment) Objects.requireNonNull(adapterVideoSlider.getFragment(position))).releaseVideo();
        }

        isExiting = true;
        showInterstitialAd();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Reads the list, the start index (default 0) and the flags from the intent, sets up the
        // pager on that index, and then starts ads.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_slider);

        activity = this;

        arrayList = (ArrayList<MediaItemInfo>) getIntent().getSerializableExtra("VideoObject");
        position = getIntent().getIntExtra("Position", 0);
        isFromDownloaded = getIntent().getBooleanExtra("isDownloadScreen", false);

        if (getIntent().hasExtra("isrepost")) {
            isRePost = getIntent().getBooleanExtra("isrepost", true);
        }
        if (getIntent().hasExtra("isseekbar")) {
            isseekbar = getIntent().getBooleanExtra("isseekbar", true);
        }

        adapterVideoSlider = new VideoSliderAdapter(getSupportFragmentManager(), arrayList);
        binding.videoSlider.setAdapter(adapterVideoSlider);
        // ViewPager raises a limit below 1 to 1, so neighbouring pages are still created.
        binding.videoSlider.setOffscreenPageLimit(0);
        // The listener is added after this call, so moving to the start index does not reach
        // onPageSelected.
        binding.videoSlider.setCurrentItem(position);

        binding.videoSlider.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

                // Pause or release the page being left, then start the newly selected page
                if (adapterVideoSlider.getFragment(PartyVideoSliderActivity.this.position) != null) {

                    // A file path ending in neither .3gp nor .mp4 is treated as an image; anything
                    // else as a video.
                    if (!(arrayList.get(PartyVideoSliderActivity.this.position).getFilePath().endsWith(".3gp")) && !(arrayList.get(PartyVideoSliderActivity.this.position).getFilePath().endsWith(".mp4"))) {
                        ((VideoSliderFragment) Objects.requireNonNull(adapterVideoSlider.getFragment(PartyVideoSliderActivity.this.position))).hideImage();
                    } else {
                        ((VideoSliderFragment) Objects.requireNonNull(adapterVideoSlider.getFragment(PartyVideoSliderActivity.this.position))).releaseVideo();
                    }
                }


                if (adapterVideoSlider.getFragment(position) != null) {
                    // The same extension rule decides the new page: an image goes to showImageItem
                    // and a video to showVideoItem, each given the page index.
                    if (!(arrayList.get(position).getFilePath().endsWith(".3gp")) && !(arrayList.get(position).getFilePath().endsWith(".mp4"))) {
                        ((VideoSliderFragment) Objects.requireNonNull(adapterVideoSlider.getFragment(position))).showImageItem(position);
                    } else {
                        ((VideoSliderFragment) Objects.requireNonNull(adapterVideoSlider.getFragment(position))).showVideoItem(position);
                    }
                }

                // The field now points at the new page, and its fragment is told its index, so the
                // next change and onBackPressed act on this page.
                isOnce = false;
                PartyVideoSliderActivity.this.position = position;
                if (adapterVideoSlider.getFragment(PartyVideoSliderActivity.this.position) != null) {
                    ((VideoSliderFragment) Objects.requireNonNull(adapterVideoSlider.getFragment(PartyVideoSliderActivity.this.position))).position = position;
                }

                // Each page change after the first tries to show an interstitial; isExiting is
                // false here, so no ad just means no action.
                if (!isInitialPage) {
                    showInterstitialAd();
                } else {
                    isInitialPage = false;
                }
            }


        });

        startAdTimer();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adTimer != null) adTimer.cancel();
        try {
            if (fbInterstitialAd != null) fbInterstitialAd.destroy();
            if (bannerAdView != null) bannerAdView.destroy();
            if (fbShareInterstitialAd != null) fbShareInterstitialAd.destroy();
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the timer's preloading until onResume.
        isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
    }

    /**
     * Loads the share interstitial for the SDK chosen in preferences, if ads are enabled. The
     * Facebook ad is created and loaded directly, and the Google load is posted to the UI thread.
     * Dismissal ends the ad-showing state but never finishes the activity.
     */
    public void loadShareInterstitial() {
        if (PartyAppPreferences.isAdsEnabled(activity)) {

            if (!PartyAppPreferences.isAdmobInterstitialAd(activity)) {
                fbShareInterstitialAd = new InterstitialAd(activity, getResources().getString(R.string.fb_Party_share_inter));
                InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = fbShareInterstitialAd.buildLoadAdConfig();
                AbstractAdListener adListener = new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        PartyAppOpenManager.isShowingAd = false;
                    }
                };
                loadAdConfig.withAdListener(adListener);
                fbShareInterstitialAd.loadAd(loadAdConfig.build());
            } else {
                runOnUiThread(() -> loadGmsShareInterstitial());
            }
        }
    }

    /**
     * Uses the same 9500 ms lead as the timer, so a preloaded ad becomes showable at once; for
     * example, with an interval of 30000 ms and 25000 ms since the last ad, 25000 > 20500, so the
     * ad is shown if loaded. When ads are off, the window has not opened or no ad is ready, it
     * falls back to finishIfExiting.
     */
    public void showInterstitialAd() {
        long diff = System.currentTimeMillis() - PartyAppPreferences.getLastInterstitialTime(activity);
        if (PartyAppPreferences.isAdsEnabled(activity) && ((diff > PartyAppPreferences.getInterstitialInterval(activity) - 9500))) {

            if (!PartyAppPreferences.isAdmobInterstitialAd(activity)) {
                if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                    PartyAppOpenManager.isShowingAd = true;
                    fbInterstitialAd.show();
                    // Clearing the pending flag lets the timer preload the next ad, and storing
                    // the time pushes the next window out by the interval.
                    isInterstitialPending = false;
                    PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
                } else {
                    finishIfExiting();
                }
            } else {
                if (gmsInterstitialAd != null) {
                    PartyAppOpenManager.isShowingAd = true;
                    gmsInterstitialAd.show(activity);
                    // The shown Google ad is single-use; dropping it also makes the next call take
                    // the no-ad branch until the timer loads another.
                    gmsInterstitialAd = null;
                    isInterstitialPending = false;
                    PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
                } else {
                    finishIfExiting();
                }
            }
        } else {
            finishIfExiting();
        }
    }


}
