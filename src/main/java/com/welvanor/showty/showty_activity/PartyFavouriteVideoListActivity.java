/*
 * Shows the user's favourite videos in a two-column staggered grid and mixes in ads. It reads the
 * stored favourite ids, joins them into one comma-separated query, and loads the matching videos
 * through Retrofit. The results are reordered to follow the stored ids, reversed, and appended to
 * the shared items list, with null slots added for native ads when ads are enabled. A top banner
 * tries a native ad first and falls back to a plain banner if that fails. A repeating timer
 * preloads an interstitial shortly before the interval allows one, and back presses show it before
 * proceedAfterAd finishes the activity. Flags such as isRequesting, isLoadingMore and isReloading
 * gate the loads started by scrolling.
 */
package com.welvanor.showty.showty_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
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
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.gson.Gson;
import com.welvanor.showty.adapter.VideoListAdapter2;
import com.welvanor.showty.databinding.FragmentVideoListBinding;
import com.welvanor.showty.showty_globals.PartyGlobals;
import com.welvanor.showty.showty_model.PartyModelVideoList;
import com.welvanor.showty.showty_model.PartyModel_Video_List;
import com.welvanor.showty.showty_nativeAdTemplates.NativeTemplateStyle;
import com.welvanor.showty.showty_utils.PartyAppOpenManager;
import com.welvanor.showty.showty_utils.PartyAppPreferences;
import com.welvanor.showty.showtyretrofit.ShowtyRetrofitClient;
import com.welvanor.showty.showtyretrofit.ShowtyRetrofitInterfaces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PartyFavouriteVideoListActivity extends AppCompatActivity {
    FragmentVideoListBinding binding;
    Activity activity;
    private com.google.android.gms.ads.AdView adView;
    private InterstitialAd facebookInterstitial;
    private com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;
    /**
     * Rows read by the adapter, changed in place with a notify call after each change:
     * PartyModelVideoList entries, null placeholders for ads still loading, and native ad objects
     * once loaded.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private VideoListAdapter2 adapter;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * When true, scrolling back to position 0 triggers resetList, and a successful response clears
     * it again.
     */
    private boolean isReloading = false;
    /**
     * Checked by the scroll listener and resetList before starting work; every response, failure
     * and no-network path sets it back to false.
     */
    private boolean isRequesting = false;
    private boolean isLoadingMore = false;
    private Timer adTimer;
    /**
     * Scroll-triggered loading also requires this flag to be true.
     */
    private boolean hasMoreItems = false;
    /**
     * Index into items of the entry to redraw in onResume and to open in proceedAfterAd. It is
     * public and only read in the code here.
     */
    public int clickPosition = 0;
    /**
     * The request in flight, kept so loadVideos can cancel it before starting a new one; onFailure
     * ignores cancelled calls.
     */
    private Call<PartyModel_Video_List> videoCall;
    /**
     * Set when the timer starts loading an interstitial and cleared when one is shown, so the
     * timer starts at most one load per show.
     */
    private boolean isAdPending = false;
    /**
     * Set by onBackPressed so proceedAfterAd finishes the activity instead of opening a video.
     */
    private boolean exitRequested = false;
    /**
     * Set in onPause and cleared in onResume; adCheckTask skips loading while it is true.
     */
    private boolean isPaused = false;

    /**
     * Puts the response in stored-id order: for each stored id in turn, the first video with that
     * id is taken and the scan stops. Ids with no matching video are skipped. Example: stored ids
     * [3, 7, 5] and response videos [5, 3] give temp [3, 5]. An exception during matching keeps
     * only what was matched so far.
     */
    private void addFavouriteItems(List<PartyModelVideoList> modelVideoLists) {
        List<PartyModelVideoList> temp = new ArrayList<>();
        List<Integer> mIds = PartyAppPreferences.getFavouriteIds(this);
        try {
            for (int a = 0; a < mIds.size(); a++) {
                for (int b = 0; b < modelVideoLists.size(); b++) {
                    if (modelVideoLists.get(b).getVideoId() == mIds.get(a)) {
                        temp.add(modelVideoLists.get(b));
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }

        // Reversal puts the most recently stored id first, so [3, 5] becomes [5, 3].
        Collections.reverse(temp);

        // With ads enabled, appendItems adds the ad placeholders; otherwise videos go straight in.
        if (PartyAppPreferences.isAdsEnabled(activity)) {
            appendItems(new ArrayList<>(temp));
        } else {
            items.addAll(new ArrayList<>(temp));
            // After addAll, the item count minus the number added is the old end. Example: 4
            // existing rows plus 3 new ones notifies positions 4 to 6.
            adapter.notifyItemRangeInserted(adapter.getItemCount() - temp.size(), temp.size());
        }
    }

    /**
     * The adapter and layout manager must be attached before loadVideos, because its callbacks
     * notify the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_favourite_video_list);
        activity = this;

        binding.toolbarMain.titleText.setText("Favorites");

        binding.toolbarMain.backButton.setOnClickListener(this::onBackClicked);

        // Two vertical columns; the scroll listener below reads positions per column.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        adapter = new VideoListAdapter2(items, activity);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Passing null arrays lets the layout manager allocate them, one entry per span;
                // only span 0 is examined below.
                int[] firstVisibleItems = null;
                int[] lastVisibleItems = null;
                firstVisibleItems = layoutManager.findFirstVisibleItemPositions(firstVisibleItems);
                lastVisibleItems = layoutManager.findLastVisibleItemPositions(lastVisibleItems);
                // The scroll-to-top button appears once the first visible item in column 0 is past
                // index 5.
                if (firstVisibleItems[0] > 5) {
                    binding.fabFirst.show();
                } else {
                    binding.fabFirst.hide();
                }

                // A pending reload runs only once the user is back at the top, so the cleared list
                // is not swapped in mid-scroll.
                if (firstVisibleItems[0] == 0 && isReloading) {
                    resetList();
                }

                // Loads more when the last visible item in span 0 is within the final 6 positions.
                // For example, with 20 rows it triggers past index 14, as long as no other load is
                // running and hasMoreItems is set.
                if (lastVisibleItems[0] > (adapter.getItemCount() - 6) && !isReloading && !isLoadingMore && !isRequesting && hasMoreItems) {
                    // Setting the flag before loadVideos stops later scroll events from starting a
                    // second request.
                    isLoadingMore = true;
                    binding.pbLoadMore.setVisibility(View.VISIBLE);
                    loadVideos();
                }
            }
        });
        binding.swipeRefresh.setColorSchemeColors(androidx.core.content.ContextCompat.getColor(activity, R.color.colorPrimary));
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
        binding.fabFirst.setOnClickListener(this::onScrollTopClicked);
        binding.fabSecond.setOnClickListener(view -> {

        });
        // startAds runs first so the banner request and the interstitial timer begin alongside the
        // first video load.
        startAds();
        loadVideos();

        // The empty-state card goes through onBackPressed, so leaving from here also passes
        // through the interstitial path.
        binding.layoutEmpty.backHomeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        exitRequested = true;
        showInterstitialAd();
    }

    /**
     * Stops the ad timer and releases the banner, Facebook native ads in the list and the
     * interstitial. Any exception here is swallowed so teardown cannot crash.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops adCheckTask from posting ad work after the activity is gone.
        if (adTimer != null) {
            adTimer.cancel();
        }
        try {
            if (adView != null) {
                adView.destroy();
            }

            // Each Facebook NativeAd entry in the list is destroyed; other entries are left as
            // they are.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof NativeAd) {
                    ((NativeAd) items.get(i)).destroy();
                } else if (items.get(i) instanceof NativeAd) {
                    ((NativeAd) items.get(i)).destroy();
                }
            }

            if (facebookInterstitial != null) {
                facebookInterstitial.destroy();
            }
        } catch (Exception ew) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
        // adCheckTask reads this flag from the timer thread to skip interstitial loads while in
        // the background.
        isPaused = true;
    }

    @Override
    protected void onResume() {
        // Resumes the banner and redraws the entry at clickPosition, so the row the user last
        // opened is rebound on return.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        isPaused = false;
        try {
            if (adapter != null) {
                // The bounds check avoids notifying a position past the end when the list has been
                // cleared or shortened.
                if (clickPosition < items.size()) {
                    adapter.notifyItemChanged(clickPosition);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A first-page failure fills the screen: the server-error layout when isServerError is true,
     * and the no-internet layout otherwise. During load-more only the small retry row appears.
     * That row is reached when a load-more starts with no network, because the response callbacks
     * clear isLoadingMore before choosing.
     */
    @SuppressLint("SetTextI18n")
    private void showErrorState(boolean isServerError) {
        if (!isLoadingMore) {
            if (isServerError) {
                binding.layoutProgress.llRoot.setVisibility(View.VISIBLE);
            } else {
                binding.layoutNoInternet.statusLayout.setVisibility(View.VISIBLE);
            }
        } else {
            binding.llShare.setVisibility(View.VISIBLE);
        }

        // Listeners are set again on every call; setOnClickListener replaces the previous one, so
        // nothing stacks.
        binding.layoutNoInternet.cvTryAgain.setOnClickListener(this::onNoInternetRetryClicked);
        binding.layoutProgress.cardRoot.setOnClickListener(this::onConnectionRetryClicked);
        binding.tvRetryMore.setOnClickListener(this::onRetryMoreClicked);
    }

    /**
     * Only does anything when ads are enabled. A native banner failure falls back to the plain
     * banner from the same network.
     */
    private void startAds() {
        if (PartyAppPreferences.isAdsEnabled(activity)) {
            if (PartyAppPreferences.isAdmobBannerAd(this)) {
                loadAdmobNativeBanner();
            } else {
                loadFacebookNativeBanner();
            }
            // The first check runs after 500 ms and then every 500 ms on the timer's own thread.
            adTimer = new Timer("VideoByCatActivity");
            adTimer.schedule(adCheckTask, 500, 500);
        }
    }

    // Loads an interstitial once the ad interval is about to elapse
    private TimerTask adCheckTask = new TimerTask() {
        @Override
        public void run() {
            if (PartyAppPreferences.isAdsEnabled(activity)) {
                // Example: with a 30000 ms interval, loading starts once more than 20500 ms have
                // passed since the last interstitial.
                if (System.currentTimeMillis() - PartyAppPreferences.getLastInterstitialTime(activity) >
                        PartyAppPreferences.getInterstitialInterval(activity) - 9500 && !isAdPending && !isPaused) {
                    isAdPending = true;
                    // This runs on the timer thread, so loadInterstitial hands the ad work to the
                    // UI thread.
                    loadInterstitial();
                }
            }
        }
    };

    /**
     * The Facebook interstitial object is created here on the timer thread, and each call replaces
     * the previous one; only loading is posted to the UI thread.
     */
    private void loadInterstitial() {
        if (!PartyAppPreferences.isAdmobInterstitialAd(activity)) {
            facebookInterstitial = new InterstitialAd(activity, getResources().getString(R.string.fb_PartyFavouriteVideoListActivity_inter));
            runOnUiThread(this::loadFacebookInterstitial);
        } else {
            runOnUiThread(this::loadAdmobInterstitial);
        }
    }

    /**
     * Used only as the fallback when the AdMob native banner fails.
     */
    private void loadAdmobBanner() {
        // Create an ad request.
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        com.google.android.gms.ads.AdView bannerView = new com.google.android.gms.ads.AdView(this);
        bannerView.setAdUnitId(getString(R.string.gl_PartyFavouriteVideoListActivity_banner));
        bannerView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);

        bannerView.loadAd(adRequest);
        bannerView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                binding.divider.setVisibility(View.GONE);
                binding.llTop.removeAllViews();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Clearing first means the top area holds only the banner.
                binding.llTop.removeAllViews();
                binding.llTop.addView(bannerView);
                binding.divider.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Used only as the fallback when the Facebook native banner fails. The local adView here is
     * separate from the adView field that the lifecycle methods use.
     */
    private void loadFacebookBanner() {
        // Instantiate an AdView view
        AdView adView = new AdView(this, getResources().getString(R.string.fb_PartyFavouriteVideoListActivity_banner), AdSize.BANNER_HEIGHT_50);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                binding.divider.setVisibility(View.VISIBLE);
                binding.llTop.removeAllViews();
                binding.llTop.addView(adView);
                binding.llTop.setVisibility(View.VISIBLE);
                // Hides the AdMob native template so only the Facebook banner shows in the top
                // area.
                binding.partyTemplate.setVisibility(View.GONE);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                binding.divider.setVisibility(View.GONE);
                binding.llTop.removeAllViews();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // Request an ad
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
    }

    private void loadAdmobNativeBanner() {
        // Chooses the template by pixel height: a 1920-pixel-tall screen gets the larger media
        // template, and a 1280-pixel one gets the compact template.
        if (getScreenHeight() > 1280) {
            binding.partyTemplate.setTemplateType(R.layout.gnt_template_view_100_media);
        } else {
            binding.partyTemplate.setTemplateType(R.layout.gnt_template_view_70);
        }
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, getResources().getString(R.string.gl_PartyFavouriteVideoListActivityy_Native_banner));
        // bindNativeAd fills the template when an ad arrives; the listener below only toggles
        // visibility or falls back.
        builder.forNativeAd(this::bindNativeAd);
        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // On failure the template is hidden and loadAdmobBanner tries a plain banner in
                // the top area.
                binding.partyTemplate.setVisibility(View.GONE);
                binding.divider.setVisibility(View.GONE);
                loadAdmobBanner();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.partyTemplate.setVisibility(View.VISIBLE);
                binding.divider.setVisibility(View.VISIBLE);
            }
        });
        com.google.android.gms.ads.AdLoader adLoader = builder.build();
        adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    private void loadFacebookNativeBanner() {
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_PartyFavouriteVideoListActivityy_Native_banner));
        NativeAdListener adListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // On any error the Facebook plain banner is tried instead.
                loadFacebookBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The identity check drops callbacks that belong to any other ad object.
                if (nativeBannerAd != ad) {
                    return;
                }
                binding.nativeAdLayout.setVisibility(View.VISIBLE);
                showNativeBannerAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * Requires facebookInterstitial to have been assigned by loadInterstitial. Only dismissal is
     * handled: it clears the shared isShowingAd flag and continues with proceedAfterAd.
     */
    private void loadFacebookInterstitial() {
        InterstitialAd.InterstitialAdLoadConfigBuilder builder = facebookInterstitial.buildLoadAdConfig();
        builder.withAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                PartyAppOpenManager.isShowingAd = false;
                proceedAfterAd();
            }
        });
        facebookInterstitial.loadAd(builder.build());
    }

    /**
     * Loads into admobInterstitial, which showInterstitialAd checks. Dismissing the shown ad
     * clears isShowingAd and continues with proceedAfterAd.
     */
    private void loadAdmobInterstitial() {
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d("TAG", "Ad dismissed fullscreen content.");
                PartyAppOpenManager.isShowingAd = false;
                proceedAfterAd();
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
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this,
                activity.getString(R.string.gl_PartyFavouriteVideoListActivity_inter),
                adRequest,
                new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A null reference makes showInterstitialAd skip straight to
                        // proceedAfterAd.
                        admobInterstitial = null;

                    }

                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        // The dismissal callback is attached here so it is in place before the ad
                        // can be shown.
                        admobInterstitial = interstitialAd;
                        admobInterstitial.setFullScreenContentCallback(fullScreenContentCallback);
                    }
                });
    }

    /**
     * Returns the default display's height in pixels; both native banner paths use it to choose a
     * template.
     */
    private int getScreenHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Requests all stored favourites in one call. Stored ids [12, 40, 7] become the query
     * "12,40,7". A null or empty id list shows the empty layout, and having no network shows the
     * no-internet state.
     */
    private void loadVideos() {
        if (PartyGlobals.isNetworkAvailable(activity)) {
            String ids = "";
            if (PartyAppPreferences.getFavouriteIds(this) != null) {
                if (PartyAppPreferences.getFavouriteIds(this).size() > 0) {
                    for (int a = 0; a < PartyAppPreferences.getFavouriteIds(this).size(); a++) {
                        if (a == 0) {
                            ids = "" + PartyAppPreferences.getFavouriteIds(this).get(a);
                        } else {
                            ids = ids + "," + PartyAppPreferences.getFavouriteIds(this).get(a);
                        }
                    }

                    ShowtyRetrofitInterfaces client = ShowtyRetrofitClient.getClient(activity).create(ShowtyRetrofitInterfaces.class);
                    // Cancelling the previous call means only the latest response updates the
                    // list.
                    if (videoCall != null) {
                        videoCall.cancel();
                    }
                    videoCall = client.getVideosByIds(ids);
                    videoCall.enqueue(new Callback<PartyModel_Video_List>() {
                        @Override
                        public void onResponse(Call<PartyModel_Video_List> call, Response<PartyModel_Video_List> response) {
                            // Stops the pull-to-refresh spinner whether the response succeeds or
                            // not.
                            if (binding.swipeRefresh.isRefreshing()) {
                                binding.swipeRefresh.setRefreshing(false);
                            }
                            // Success needs a non-null body whose status is true; the videos are
                            // then appended and every loading flag is cleared.
                            if ((response.body() != null) && response.body().getStatus()) {
                                addFavouriteItems(response.body().getData().getVideos());
                                setLoading(false);
                                isRequesting = false;
                                isLoadingMore = false;
                                if (isReloading) {
                                    isReloading = false;
                                }
                            } else {
                                if (binding.swipeRefresh.isRefreshing()) {
                                    binding.swipeRefresh.setRefreshing(false);
                                }
                                // A failed load-more just clears its flag without an error screen;
                                // a first-page failure shows the server-error layout.
                                if (isLoadingMore) {
                                    isLoadingMore = false;
                                } else {
                                    showErrorState(true);
                                }
                                isRequesting = false;
                                setLoading(false);
                            }
                        }

                        @Override
                        public void onFailure(Call<PartyModel_Video_List> call, Throwable t) {
                            // Calls cancelled at the start of loadVideos land here, and skipping
                            // them keeps a cancellation from showing an error.
                            if (!call.isCanceled()) {
                                if (binding.swipeRefresh.isRefreshing()) {
                                    binding.swipeRefresh.setRefreshing(false);
                                }
                                isRequesting = false;
                                setLoading(false);
                                if (isLoadingMore) {
                                    isLoadingMore = false;
                                } else {
                                    showErrorState(true);
                                }
                            }
                        }
                    });
                } else {
                    // An empty id list and a null id list both end in the empty layout without a
                    // request.
                    if (binding.swipeRefresh.isRefreshing()) {
                        binding.swipeRefresh.setRefreshing(false);
                    }

                    setLoading(false);
                    binding.layoutEmpty.rootLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (binding.swipeRefresh.isRefreshing()) {
                    binding.swipeRefresh.setRefreshing(false);
                }

                setLoading(false);
                binding.layoutEmpty.rootLayout.setVisibility(View.VISIBLE);
            }

        } else {
            // No network: the loader is hidden and showErrorState(false) shows the no-internet
            // layout, or the retry row during load-more.
            if (binding.swipeRefresh.isRefreshing()) {
                binding.swipeRefresh.setRefreshing(false);
            }
            setLoading(false);
            isRequesting = false;
            showErrorState(false);
        }
    }

    /**
     * Clears the list and loads it again. Reached from the scroll listener when isReloading is set
     * and position 0 is visible.
     */
    private void resetList() {
        try {
            // The full-screen loader is shown only when no request is already marked as running.
            if (!isRequesting) {
                setLoading(true);
            }
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof NativeAd) {
                    ((NativeAd) items.get(i)).destroy();
                } else if (items.get(i) instanceof NativeAd) {
                    ((NativeAd) items.get(i)).destroy();
                }
            }

            // Clearing and notifying before the reload makes the new results fill from position 0,
            // so ad slots are counted from zero again.
            items.clear();
            adapter.notifyDataSetChanged();
            loadVideos();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true shows only pbLoading. false hides both indicators.
     */
    private void setLoading(boolean value) {
        if (value) {
            binding.pbLoading.setVisibility(View.VISIBLE);
        } else {
            binding.pbLoading.setVisibility(View.GONE);
            binding.pbLoadMore.setVisibility(View.GONE);
        }
    }

    // Reserves an empty slot for a native ad at every ninth position
    void appendItems(List<Object> newItems) {
        // start counts positions across calls, so ad slots follow the whole list. Example: on an
        // empty list, 20 new videos put nulls at 9 and 18 and fill 22 rows in total. Null newItems
        // adds nothing and notifies a zero-length range.
        List<Object> temp = new ArrayList<>();
        int start = items.size();
        if (newItems != null) {
            for (Object item : newItems) {
                // start != 0 keeps a slot off position 0; after each null, start moves on so the
                // next slot lands 9 positions later.
                if (start != 0 && start % 9 == 0) {
                    temp.add(null);
                    loadNativeAd(this.activity, start);
                    start++;
                }
                temp.add(item);
                start++;
            }
        }
        items.addAll(temp);
        // This is the old end of the list when the adapter count matches items.
        adapter.notifyItemRangeInserted(adapter.getItemCount() - temp.size(), temp.size());
    }

    /**
     * The ad fills its slot only if that index is still a null placeholder within range when the
     * ad arrives. On failure removeItem is called.
     */
    private void loadNativeAd(final Context context, Integer position) {
        // AdMob is used when the preference asks for it or neither Facebook package is installed;
        // Facebook otherwise.
        if (PartyAppPreferences.isAdmobNativeAd(activity) || !isFacebookInstalled()) {
            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(context, context.getResources().getString(R.string.gl_native_Videolist));
            // Video ads start muted, and custom mute-this-ad is requested.
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()).setRequestCustomMuteThisAd(true).build();
            builder.withNativeAdOptions(adOptions);
            builder.forNativeAd(nativeAd -> setNativeAdAt(position, nativeAd));
            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    removeItem(position);
                }
            });
            com.google.android.gms.ads.AdLoader adLoader = builder.build();
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            adLoader.loadAd(adRequest);
        } else {
            NativeAd nativeAd = new NativeAd(activity, activity.getResources().getString(R.string.fb_native_Videolist));
            NativeAdListener listener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    removeItem(position);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (items.size() > position && items.get(position) == null) {
                        items.set(position, nativeAd);
                        adapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };

            nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                    .withAdListener(listener).build());
        }

    }

    /**
     * The first lookup throws NameNotFoundException when its package is absent, and the second
     * package is then tried. The result is true if either is found, and false otherwise.
     */
    private Boolean isFacebookInstalled() {
        Boolean installed = false;
        try {
            ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo != null) {
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            try {
                ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo("com.facebook.lite", 0);
                if (applicationInfo != null) {
                    installed = true;
                }
            } catch (Exception ex) {
                installed = false;
            }
        }
        return installed;
    }

    private void setNativeAdAt(Integer position, com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        try {
            // The range and null checks keep a late ad from overwriting a video row or writing
            // past a list that was cleared.
            if (position != RecyclerView.NO_POSITION && position < items.size()) {
                if (items.get(position) == null) {
                    items.set(position, nativeAd);
                    adapter.notifyItemChanged(position);
                }
            }

        } catch (Exception e) {
        }

    }

    public void removeItem(Integer position) {
        try {
            // The check waits for the RecyclerView's pending work, runs on the UI thread, and logs
            // only when the slot is still an empty placeholder.
            binding.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (position != RecyclerView.NO_POSITION && position < items.size() && items.get(position) == null) {
                                Log.e("removeItem", "remove");
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
        }

    }

    private void showNativeBannerAd(final NativeBannerAd nativeBannerAd) {
        // Unregistering first releases any views the ad was bound to before it is bound to the new
        // layout.
        nativeBannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout adView;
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
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.body);
        MediaView nativeAdMedia = adView.findViewById(R.id.ad_media);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setAllCaps(true);
        // INVISIBLE rather than GONE keeps the button's space in the layout when there is no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction()
                ? View.VISIBLE : View.INVISIBLE);

        nativeAdTitle.setText(nativeBannerAd.getAdHeadline());
        nativeAdBody.setText(nativeBannerAd.getSponsoredTranslation());
        // Only the title and the call-to-action button respond to taps.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdMedia, clickableViews);
    }

    /**
     * Hides the no-internet layout and loads again with the full-screen loader showing.
     */
    private void onNoInternetRetryClicked(View view) {
        binding.layoutNoInternet.statusLayout.setVisibility(View.GONE);
        setLoading(true);
        loadVideos();
    }

    private void onConnectionRetryClicked(View view) {
        binding.layoutProgress.llRoot.setVisibility(View.GONE);
        setLoading(true);
        loadVideos();
    }

    /**
     * Retries a failed load-more, showing the bottom loader instead of the full-screen one.
     */
    private void onRetryMoreClicked(View view) {
        binding.llShare.setVisibility(View.GONE);
        binding.pbLoadMore.setVisibility(View.VISIBLE);
        loadVideos();
    }

    /**
     * Clears and notifies before reloading, so the response fills from position 0 and ad slots
     * restart at index 9.
     */
    private void onRefresh() {
        items.clear();
        adapter.notifyDataSetChanged();
        loadVideos();
    }

    private void onScrollTopClicked(View view) {
        binding.recyclerView.smoothScrollToPosition(0);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void bindNativeAd(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        NativeTemplateStyle style = new NativeTemplateStyle.Builder().build();
        binding.partyTemplate.setStyles(style);
        binding.partyTemplate.setNativeAd(nativeAd);
    }

    /**
     * Runs after an interstitial is dismissed or skipped. After a back press it finishes the
     * activity. If pendingAction is "resume", it clears that value and stops. Otherwise it opens
     * the video at clickPosition.
     */
    private void proceedAfterAd() {
        if (!exitRequested) {
            if (pendingAction.equalsIgnoreCase("resume")) {
                pendingAction = "";
            } else {
                // Ad placeholders and native ads at clickPosition are skipped; only a
                // PartyModelVideoList opens the player.
                if (clickPosition < items.size()) {
                    if (items.get(clickPosition) instanceof PartyModelVideoList) {
                        PartyModelVideoList item = (PartyModelVideoList) items.get(clickPosition);
                        Intent videoIntent = new Intent(activity, PartyPlayVideoActivityss.class);
                        videoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The video goes to the player as JSON under the "video_object" extra.
                        videoIntent.putExtra("video_object", new Gson().toJson(item));
                        activity.startActivity(videoIntent);
                    }
                }
            }
        } else {
            activity.finish();
        }
    }

    /**
     * "resume", in any letter case, makes the next proceedAfterAd clear this value without opening
     * a video.
     */
    String pendingAction = "";


    /**
     * Uses the same threshold as adCheckTask. If ads are off, the interval has not passed, or no
     * ad is loaded, it goes straight to proceedAfterAd. Otherwise proceedAfterAd runs from the
     * dismissal callback.
     */
    public void showInterstitialAd() {
        long diff = System.currentTimeMillis() - PartyAppPreferences.getLastInterstitialTime(activity);
        // Example: with a 30000 ms interval, an ad is shown only when more than 20500 ms have
        // passed since the last one.
        if (PartyAppPreferences.isAdsEnabled(activity) && diff > PartyAppPreferences.getInterstitialInterval(activity) - 9500) {
            if (!PartyAppPreferences.isAdmobInterstitialAd(activity)) {
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    PartyAppOpenManager.isShowingAd = true;
                    facebookInterstitial.show();
                    // Clearing isAdPending and recording the show time let the timer start loading
                    // the next interstitial once the interval comes round again.
                    isAdPending = false;
                    PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
                } else {
                    proceedAfterAd();
                }
            } else {
                if (admobInterstitial != null) {
                    PartyAppOpenManager.isShowingAd = true;
                    admobInterstitial.show(this);
                    // The reference is dropped after show, so the same ad is not shown twice and
                    // the timer loads a fresh one.
                    admobInterstitial = null;
                    isAdPending = false;
                    PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
                } else {
                    proceedAfterAd();
                }
            }
        } else {
            proceedAfterAd();
        }
    }
}
