/*
 * Shows the videos saved in this app's folder under the public Downloads directory as a two-column
 * staggered grid, and places ads around that grid. onCreate wires the toolbar, the grid, the
 * shared arrayList and adapter, and a broadcast receiver that reloads the list; LoadVideosTask
 * then scans the folder off the main thread, newest first, and swaps its results into arrayList on
 * the main thread. startAdTimer loads one native banner, which falls back to a plain banner if
 * that fails, and schedules adCheckTask to preload an interstitial shortly before the ad interval
 * runs out. Back presses, and any outside caller of showInterstitialAd, show a loaded interstitial
 * if the interval has elapsed. Either the ad's dismiss callback or the no-ad path then calls
 * openVideoSliderOrFinish, which finishes the activity or opens the slider according to
 * exitRequested, pendingAction and strClickButton.
 */
package com.welvanor.showty.showty_activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.welvanor.showty.databinding.ActivityMyVideoBinding;
import com.welvanor.showty.adapter.DownloadedVideoAdapter;
import com.welvanor.showty.showty_model.MediaItemInfo;
import com.welvanor.showty.showty_nativeAdTemplates.NativeTemplateStyle;
import com.welvanor.showty.showty_utils.LoadingDialog;
import com.welvanor.showty.showty_utils.PartyAppOpenManager;
import com.welvanor.showty.showty_utils.PartyAppPreferences;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PartyMyVideoActivity extends AppCompatActivity {

    private ActivityMyVideoBinding binding;
    /**
     * Kept as a field so onPostExecute can reattach the same staggered grid manager after
     * detaching it.
     */
    private RecyclerView.LayoutManager layoutManager;
    private DownloadedVideoAdapter videoAdapter;
    private Activity activity;

    /**
     * The same instance is handed to DownloadedVideoAdapter in onCreate and sent whole to the
     * slider, so it is cleared and refilled in place on the main thread, never reassigned.
     */
    public ArrayList<MediaItemInfo> arrayList = new ArrayList<>();
    /**
     * Index into arrayList sent to the slider as the "Position" extra; this file never changes it
     * from 0.
     */
    public int lastClicked = 0;
    /**
     * Only the value "PlayVideo", compared ignoring case, makes openVideoSliderOrFinish open the
     * slider; it is cleared there so a later ad dismissal does not open it again.
     */
    public String strClickButton = "";

    private InterstitialAd fbInterstitialAd;
    private com.google.android.gms.ads.interstitial.InterstitialAd gmsInterstitialAd;
    private com.google.android.gms.ads.AdView gmsBannerAdView;
    /**
     * Registered in onCreate and unregistered in onDestroy; each matching broadcast triggers
     * reloadVideos.
     */
    private BroadcastReceiver deleteReceiver;
    /**
     * Runs adCheckTask on its own background thread, not the main thread; cancelled in onDestroy.
     */
    private Timer adTimer;
    /**
     * Set when a load starts and reset after an ad is shown or a load fails, which stops repeated
     * loads while one is pending or loaded.
     */
    private boolean adTriggered = false;
    /**
     * Set only by onBackPressed and never reset here; once true, every later
     * openVideoSliderOrFinish call finishes the activity instead of navigating.
     */
    private boolean exitRequested = false;
    /**
     * Written on the main thread in onPause and onResume and read on the timer thread by
     * adCheckTask.
     */
    private boolean paused = false;

    /**
     * When it equals "resume", openVideoSliderOrFinish only clears it and does nothing else; this
     * file never sets it.
     */
    String pendingAction = "";


    /**
     * Scans the save folder in the background and publishes the result on the main thread; the
     * activity is held only through a weak reference.
     */
    private static class LoadVideosTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<PartyMyVideoActivity> activityRef;
        LoadingDialog loadingDialog;
        // Filled off the main thread; onPostExecute hands it to arrayList.
        ArrayList<MediaItemInfo> found = new ArrayList<>();

        LoadVideosTask(PartyMyVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
            // Created with the activity at construction, shown in onPreExecute and dismissed in
            // onPostExecute.
            loadingDialog = new LoadingDialog(activity);
        }

        @Override
        protected Void doInBackground(Void... params) {
            PartyMyVideoActivity activity = activityRef.get();
            // getSaveDirectoryPath already creates the folder, so the mkdirs below only runs if it
            // vanished in between.
            File currentDir = new File(activity.getSaveDirectoryPath(activity.activity));
            if (!currentDir.exists()) {
                currentDir.mkdirs();
            }
            File[] listFiles = currentDir.listFiles();

            if (listFiles != null) {
                // Reversed comparison gives newest first: files modified at 100 and 200 come out
                // as 200, then 100.
                Arrays.sort(listFiles, (f1, f2) -> Long.compare(f2.lastModified(), f1.lastModified()));
            }
            try {
                MediaItemInfo mediaItemInfo;
                if (listFiles == null || listFiles.length <= 0) {
                    return null;
                }
                for (File f : listFiles) {
                    try {
                        // Suffix checks are case-sensitive, so "clip.mp4" is listed but "clip.MP4"
                        // is skipped.
                        if (f != null && !f.getAbsolutePath().isEmpty() && (f.getName().endsWith(".mp4") || f.getName().endsWith(".3gp"))) {
                            MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
                            metaRetriever.setDataSource(f.getAbsolutePath());
                            // If a metadata key is missing, parseInt throws and the inner catch
                            // skips just this file, so one unreadable video does not stop the
                            // scan.
                            int width = Integer.parseInt(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                            int height = Integer.parseInt(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                            int rotation = Integer.parseInt(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                            // rotated videos report width and height swapped
                            if (rotation == 90 || rotation == 270) {
                                // For example, a 1920x1080 recording with rotation 90 ends up as
                                // width 1080 and height 1920.
                                int temp = width;
                                width = height;
                                height = temp;
                            }
                            // The constructor takes height before width.
                            mediaItemInfo = new MediaItemInfo("download", f.getName(), f.getAbsolutePath(), height, width);
                            // Items are collected on the background thread. arrayList and the
                            // adapter only change in onPostExecute, on the main thread.
                            found.add(mediaItemInfo);
                            metaRetriever.release();
                        }
                    } catch (Exception ignored) {
                    }
                }
                return null;
            } catch (Exception ee) {

                return null;
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            PartyMyVideoActivity activity = activityRef.get();
            loadingDialog.dismiss();
            // Clearing and refilling, rather than assigning a new list, keeps the adapter pointed
            // at the same list it was given.
            activity.arrayList.clear();
            activity.arrayList.addAll(found);
            // With no videos, the grid is hidden and the empty layout is shown instead.
            if (activity.arrayList.size() == 0) {
                activity.videoAdapter.notifyDataSetChanged();
                activity.binding.emptyLayout.setVisibility(View.VISIBLE);
                activity.binding.recyclerView.setVisibility(View.GONE);
            } else {
                // Detaching and reattaching the adapter and layout manager makes the grid drop its
                // old views and lay out every item again, rather than reusing stale positions.
                activity.binding.recyclerView.setAdapter(null);
                activity.binding.recyclerView.setLayoutManager(null);
                activity.videoAdapter.notifyDataSetChanged();

                activity.binding.recyclerView.setLayoutManager(activity.layoutManager);
                activity.binding.recyclerView.setAdapter(activity.videoAdapter);
                activity.binding.emptyLayout.setVisibility(View.GONE);
                activity.binding.recyclerView.setVisibility(View.VISIBLE);

            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute hides both the grid and the empty layout behind the loading dialog;
            // onPostExecute then shows exactly one of them.
            PartyMyVideoActivity activity = activityRef.get();
            if (activity != null) {
                loadingDialog.show();
                activity.binding.emptyLayout.setVisibility(View.GONE);
                activity.binding.recyclerView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Pixel height of the default display, compared against 1280 to pick the taller or shorter
     * native ad layout.
     */
    private int getScreenHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Builds <public Downloads>/<app_name_for_save>/, creating it if needed; the returned path
     * ends with a separator.
     */
    private String getSaveDirectoryPath(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + context.getResources().getString(R.string.app_name_for_save));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }


    /**
     * Empties the grid immediately, then starts a fresh scan that refills it when done.
     */
    private void reloadVideos() {
        arrayList.clear();
        videoAdapter.notifyDataSetChanged();
        new LoadVideosTask(this).execute();
    }


    /**
     * Checks run in order: exitRequested wins first, then a pending "resume", then a "PlayVideo"
     * click; with none of them set, the call does nothing.
     */
    private void openVideoSliderOrFinish() {
        if (!exitRequested) {
            if (pendingAction.equalsIgnoreCase("resume")) {
                pendingAction="";
            } else if (strClickButton.equalsIgnoreCase("PlayVideo")) {
                strClickButton = "";
                Intent vidintent = new Intent(activity, PartyVideoSliderActivity.class);
                // CLEAR_TOP means that if the slider is already in the task, the activities above
                // it are removed instead of stacking a second copy.
                vidintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                vidintent.putExtra("Position", lastClicked);
                vidintent.putExtra("isDownloadScreen", true);
                vidintent.putExtra("isrepost", false);
                vidintent.putExtra("isseekbar", false);
                // The slider receives the whole list plus the clicked index, not just one item.
                vidintent.putExtra("VideoObject", arrayList);
                startActivity(vidintent);
            }

        } else {
            activity.finish();
        }
    }

    /**
     * Drops any earlier view registration, inflates a layout sized by screen height, adds the
     * ad-choices view, fills the text and registers title and button as the clickable parts.
     */
    private void populateNativeBannerAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout adView;
        int sHeight = getScreenHeight();
        // A 1920 px tall screen gets the 100_media layout; a screen exactly 1280 px tall gets the
        // 70 layout.
        if (sHeight > 1280) {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_100_media, binding.fbNativeAdContainer, false);
        } else {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_70, binding.fbNativeAdContainer, false);
        }
        binding.fbNativeAdContainer.addView(adView);
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, binding.fbNativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView sponsoredText = adView.findViewById(R.id.body);
        MediaView nativeAdMedia = adView.findViewById(R.id.ad_media);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setAllCaps(true);
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdHeadline());
        sponsoredText.setText(nativeBannerAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(adView, nativeAdMedia, clickableViews);
    }


    /**
     * Routes through onBackPressed, so the toolbar back button gets the same ad-then-finish
     * handling as the system back key.
     */
    private void onBackButtonClick(View view) {
        onBackPressed();
    }

    /**
     * Same path as the back button: the close button also goes through the interstitial check
     * before finishing.
     */
    private void onCloseClick(View view) {
        onBackPressed();
    }

    private void scrollToTop(View view) {
        binding.recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Applies a default template style and binds the loaded ad to the template view.
     */
    private void applyGmsNativeAd(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder()
                .build();
        binding.nativeTemplateView.setStyles(styles);
        binding.nativeTemplateView.setNativeAd(nativeAd);
    }

    /**
     * Expects fbInterstitialAd to have been created by prepareInterstitial first. After a
     * successful load, adTriggered stays true until showInterstitialAd shows the ad.
     */
    private void loadFbInterstitial() {
        InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = fbInterstitialAd
                .buildLoadAdConfig();
        AbstractAdListener interstitialAdListener = new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // Static flag shared with PartyAppOpenManager; showInterstitialAd sets it to true
                // just before showing.
                PartyAppOpenManager.isShowingAd = false;
                // Dismissal is where navigation resumes once an ad has been shown, since
                // showInterstitialAd skips openVideoSliderOrFinish in that case.
                openVideoSliderOrFinish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Resetting lets the next 500 ms timer tick start a new load.
                adTriggered = false;
            }
        };
        loadAdConfig.withAdListener(interstitialAdListener);
        fbInterstitialAd.loadAd(loadAdConfig.build());
    }


    /**
     * Loads a Google interstitial and, once loaded, stores it with a callback whose dismissal
     * continues the pending navigation.
     */
    private void loadGmsInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        // Called when the ad is clicked.
                        Log.d("TAG", "Ad was clicked.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("TAG", "Ad dismissed fullscreen content.");
                        PartyAppOpenManager.isShowingAd = false;
                        openVideoSliderOrFinish();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d("TAG", "Ad showed fullscreen content.");
                    }
                };
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this,activity.getString(R.string.gl_PartyMyVideoActivity_inter), adRequest,
                new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A null value makes showInterstitialAd skip the Google ad and navigate
                        // directly. The timer may start another load.
                        gmsInterstitialAd = null;
                        adTriggered = false;
                    }

                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        // A stored non-null ad is what showInterstitialAd checks to decide whether
                        // a Google ad can be shown.
                        gmsInterstitialAd = interstitialAd;
                        gmsInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                    }
                });
    }

    /**
     * Chooses the template by screen height before loading; on failure it hides the native area
     * and falls back to loadGmsBanner.
     */
    private void loadGmsNativeBanner() {
        if (getScreenHeight() > 1280) {
            binding.nativeTemplateView.setTemplateType(R.layout.gnt_template_view_100_media);
        } else {
            binding.nativeTemplateView.setTemplateType(R.layout.gnt_template_view_70);
        }
        AdLoader.Builder adLoader = new AdLoader.Builder(this, getResources().getString(R.string.gl_PartyMyVideoActivityy_Native_banner));
        adLoader.forNativeAd(this::applyGmsNativeAd);
        com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // fall back to a banner when no native ad is available
                binding.nativeTemplateView.setVisibility(View.GONE);
                binding.adLayout.setVisibility(View.GONE);
                loadGmsBanner();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.nativeTemplateView.setVisibility(View.VISIBLE);
                // adLayout is the shared ad area; the banner paths show or hide it as well.
                binding.adLayout.setVisibility(View.VISIBLE);
            }
        };
        AdLoader adLoaderAd = adLoader.withAdListener(adListener).build();
        AdRequest adRequestLoad = new AdRequest.Builder().build();
        adLoaderAd.loadAd(adRequestLoad);
    }

    /**
     * Called from adCheckTask on the timer thread; the load itself is posted to the main thread.
     * Each Facebook call replaces fbInterstitialAd with a new object.
     */
    private void prepareInterstitial() {
        if (!PartyAppPreferences.isAdmobInterstitialAd(activity)) {
            fbInterstitialAd = new InterstitialAd(activity, activity.getResources().getString(R.string.fb_PartyMyVideoActivity_inter));
            runOnUiThread(this::loadFbInterstitial);
        } else {
            runOnUiThread(this::loadGmsInterstitial);
        }
    }

    /**
     * Kept in gmsBannerAdView so onPause, onResume and onDestroy can pause, resume and destroy it.
     */
    private void loadGmsBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        gmsBannerAdView = adView;
        adView.setAdUnitId(getString(R.string.gl_PartyMyVideoActivity_banner));
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                binding.adLayout.setVisibility(View.GONE);
                binding.bannerContainer.removeAllViews();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Removing existing children first keeps a repeated load from stacking banners in
                // the container.
                binding.bannerContainer.removeAllViews();
                binding.bannerContainer.addView(adView);
                binding.adLayout.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Loads a Facebook native banner and falls back to loadFbBanner on error.
     */
    private void loadFbNativeBanner() {
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this,
                getResources().getString(R.string.fb_PartyMyVideoActivityy_Native_banner));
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
                // Ignores callbacks for any ad object other than the one created here.
                if (nativeBannerAd != ad) {
                    return;
                }
                binding.fbNativeAdContainer.setVisibility(View.VISIBLE);
                populateNativeBannerAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        NativeAdBase.NativeAdLoadConfigBuilder loadAdConfig = nativeBannerAd
                .buildLoadAdConfig();
        loadAdConfig.withAdListener(nativeAdListener);
        nativeBannerAd.loadAd(loadAdConfig.build());
    }

    /**
     * Loads a fixed 50 dp Facebook banner; on success it also hides the Google native template
     * view so only the banner shows.
     */
    private void loadFbBanner() {
        AdView adView = new AdView(this, getResources().getString(R.string.fb_PartyMyVideoActivity_banner),
                AdSize.BANNER_HEIGHT_50);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                binding.adLayout.setVisibility(View.GONE);
                binding.bannerContainer.removeAllViews();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                binding.adLayout.setVisibility(View.VISIBLE);
                binding.bannerContainer.removeAllViews();
                binding.bannerContainer.addView(adView);
                binding.bannerContainer.setVisibility(View.VISIBLE);
                binding.nativeTemplateView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        AdView.AdViewLoadConfigBuilder loadAdConfig = adView.buildLoadAdConfig();
        loadAdConfig.withAdListener(adListener);
        adView.loadAd(loadAdConfig.build());

    }

    /**
     * Does nothing when ads are disabled. Otherwise it loads the native banner once and runs
     * adCheckTask every 500 ms, starting after 500 ms. A TimerTask can be scheduled only once, and
     * this is called only from onCreate.
     */
    private void startAdTimer() {
        if (PartyAppPreferences.isAdsEnabled(activity)) {
            if (PartyAppPreferences.isAdmobNativeAd(this)) {
                loadGmsNativeBanner();
            } else {
                loadFbNativeBanner();
            }
            adTimer = new Timer("MyVideoActivity");
            adTimer.schedule(adCheckTask, 500, 500);
        }
    }

    /**
     * Does not call super: the activity closes only through openVideoSliderOrFinish, either right
     * away when no ad is shown or after the ad is dismissed.
     */
    @Override
    public void onBackPressed() {
        exitRequested = true;
        showInterstitialAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before the task and ad methods below read the activity field.
        activity = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_video);


        binding.toolbar.titleText.setText(getString(R.string.my_video));
        binding.toolbar.backButton.setOnClickListener(this::onBackButtonClick);
        binding.closeButton.setOnClickListener(this::onCloseClick);

        // Two columns, scrolling vertically.
        final StaggeredGridLayoutManager staggeredLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);

        layoutManager = staggeredLayoutManager;
        binding.recyclerView.setLayoutManager(layoutManager);

        videoAdapter = new DownloadedVideoAdapter(arrayList, activity);
        binding.recyclerView.setAdapter(videoAdapter);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int scrollX, int scrollY) {
                super.onScrolled(recyclerView, scrollX, scrollY);
                // One first-visible position per column; column 0 decides, so the button shows
                // from item 6 onward and hides at 5 or less.
                int currentFirstVisible = staggeredLayoutManager.findFirstVisibleItemPositions(null)[0];
                if (currentFirstVisible>5){
                    binding.scrollTopButton.show();
                }else{
                    binding.scrollTopButton.hide();
                }
            }
        });
        binding.scrollTopButton.setOnClickListener(this::scrollToTop);

        try {
            deleteReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    reloadVideos();
                }
            };
            // Any broadcast with this action triggers a full rescan; registration errors are
            // swallowed.
            activity.registerReceiver(deleteReceiver, new IntentFilter("com.welvanor.showty.activity.BR_DELETE_VIDEO"));
        } catch (Exception unused) {
        }
        // Initial scan; unlike reloadVideos it does not clear first, since the list is still
        // empty.
        new LoadVideosTask(this).execute();
        startAdTimer();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops adCheckTask so no more interstitial loads start after the activity is gone.
        if (adTimer != null) {
            adTimer.cancel();
        }
        try {
            if (gmsBannerAdView != null) {
                gmsBannerAdView.destroy();
            }
            if (fbInterstitialAd != null) {
                fbInterstitialAd.destroy();
            }
            activity.unregisterReceiver(deleteReceiver);
        } catch (Exception unused) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (gmsBannerAdView != null) {
            gmsBannerAdView.pause();
        }
        // While paused, adCheckTask starts no new interstitial load.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gmsBannerAdView != null) {
            gmsBannerAdView.resume();
        }
        paused = false;
    }

    // Starts loading the interstitial shortly before the ad interval has elapsed.
    private TimerTask adCheckTask = new TimerTask() {
        @Override
        public void run() {
            if (PartyAppPreferences.isAdsEnabled(activity)) {
                // Milliseconds since the last interstitial was shown, as recorded by
                // showInterstitialAd.
                long currentTime = System.currentTimeMillis() - PartyAppPreferences.getLastInterstitialTime(activity);
                // One load at a time: adTriggered stays true until showInterstitialAd actually
                // shows an ad or the load fails, and nothing new is started while paused.
                // With an interval of 30000 ms, loading starts once more than 20500 ms have passed
                // since the last interstitial.
                if (currentTime > (PartyAppPreferences.getInterstitialInterval(activity) - 9500) && !adTriggered && !paused) {
                    Log.i("Timer", currentTime + "-" + PartyAppPreferences.getInterstitialInterval(activity));
                    adTriggered = true;
                    // Runs on the timer thread; prepareInterstitial posts the actual load to the
                    // main thread.
                    prepareInterstitial();
                }
            }
        }
    };


    /**
     * Uses the same threshold as adCheckTask: with an interval of 30000 ms and the last ad shown
     * 25000 ms ago, 25000 > 20500, so a loaded ad is shown. With no loaded ad, or before the
     * threshold, it navigates at once.
     */
    public void showInterstitialAd() {
        long currentTime = System.currentTimeMillis() - PartyAppPreferences.getLastInterstitialTime(activity);
        if (PartyAppPreferences.isAdsEnabled(activity) && currentTime > (PartyAppPreferences.getInterstitialInterval(activity) - 9500)) {
            if (!PartyAppPreferences.isAdmobInterstitialAd(activity)) {
                if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                    PartyAppOpenManager.isShowingAd = true;
                    fbInterstitialAd.show();
                    adTriggered = false;
                    // Recording the show time restarts the interval countdown for both this method
                    // and adCheckTask.
                    PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
                } else {
                    openVideoSliderOrFinish();
                }
            } else {
                if (gmsInterstitialAd != null) {
                    PartyAppOpenManager.isShowingAd = true;
                    gmsInterstitialAd.show(this);
                    // Cleared right after showing so the same ad is not shown twice; the timer
                    // loads a fresh one later.
                    gmsInterstitialAd = null;
                    adTriggered = false;
                    PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
                } else {
                    openVideoSliderOrFinish();
                }
            }
        } else {
            openVideoSliderOrFinish();
        }
    }
}
