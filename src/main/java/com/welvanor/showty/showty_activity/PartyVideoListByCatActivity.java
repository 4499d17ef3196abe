package com.welvanor.showty.showty_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import androidx.core.content.ContextCompat;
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
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvanor.showty.databinding.StatusItemBinding;
import com.welvanor.showty.databinding.VideoListBinding4;
import com.welvanor.showty.adapter.VideoListAdapter2;
import com.welvanor.showty.fragment.SearchDialogFragment;
import com.welvanor.showty.showty_model.CategoryModel;
import com.welvanor.showty.showty_model.PartyModelVideoList;
import com.welvanor.showty.showty_model.PartyModel_Video_List;
import com.welvanor.showty.showty_nativeAdTemplates.NativeTemplateStyle;
import com.welvanor.showty.showty_globals.PartyGlobals;
import com.welvanor.showty.showty_utils.PartyAppOpenManager;
import com.welvanor.showty.showty_utils.PartyAppPreferences;
import com.welvanor.showty.showtyretrofit.ShowtyRetrofitClient;
import com.welvanor.showty.showtyretrofit.ShowtyRetrofitInterfaces;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PartyVideoListByCatActivity extends AppCompatActivity {

    /**
     * Data binding for activity_video_list_by_cat, created first in onCreate. Every view access
     * and every ad and network callback goes through it, so none of them may run before onCreate
     * has set it.
     */
    VideoListBinding4 binding;
    /**
     * Alias for this, set in onCreate. The timer task reads it from its own thread, which is why
     * startAdsAndTimer is called only after this assignment.
     */
    Activity activity;
    /**
     * Receives the activity's pause, resume and destroy calls, but only while it is non-null.
     */
    private com.google.android.gms.ads.AdView adLifecycleView;

    /**
     * Only one of these two interstitial references is used at a time, chosen by
     * PartyAppPreferences.isAdmobInterstitialAd. A null AdMob reference means no AdMob
     * interstitial is ready to show.
     */
    private InterstitialAd facebookInterstitialAd; //fb
    private com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitialAd; //admob

    /**
     * Created only when ads are enabled, so it stays null otherwise; onDestroy cancels it when
     * present.
     */
    private Timer refreshTimer;
    /**
     * Runs every 500 ms on the Timer's background thread. It requests an interstitial once the
     * time since the last one comes within 9500 ms of the configured interval: with an interval of
     * 60000 ms, it fires once more than 50500 ms have passed. interstitialPending then blocks
     * further requests until showInterstitialAd shows an ad and clears it, and inBackground skips
     * requests while the activity is paused.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if (PartyAppPreferences.isAdsEnabled(activity)) {
                long timeInMillis = System.currentTimeMillis() - PartyAppPreferences.getLastInterstitialTime(activity);
                if (timeInMillis > PartyAppPreferences.getInterstitialInterval(activity) - 9500) {
                    if (!interstitialPending && !inBackground) {
                        Log.i("Timer", timeInMillis + "-" + PartyAppPreferences.getInterstitialInterval(activity));
                        interstitialPending = true;
                        loadInterstitialAd();
                    }
                }
            }
        }
    };

    /**
     * Called from the timer thread. The Facebook object is built here, replacing any earlier one,
     * and both load paths are posted to the UI thread with runOnUiThread.
     */
    private  void loadInterstitialAd() {
        if (!PartyAppPreferences.isAdmobInterstitialAd(activity)) {
            facebookInterstitialAd = new InterstitialAd(activity, getResources().getString(R.string.fb_PartyVideoListByCatActivity_inter));
            this.runOnUiThread(() -> loadFbInterstitial());
        } else {
            this.runOnUiThread(() -> loadAdMobInterstitial());
        }
    }

    /**
     * First step of the AdMob banner chain. A loaded banner replaces whatever is in adZone and
     * shows the separator; a failed one clears adZone, hides the separator and falls back to
     * loadAdMobNativeBanner.
     */
    private   void loadAdMobBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();

        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(activity.getString(R.string.gl_PartyVideoListByCatActivity_banner));
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                binding.separator.setVisibility(View.GONE);
                binding.adZone.removeAllViews();
                loadAdMobNativeBanner();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.adZone.removeAllViews();
                binding.adZone.addView(adView);
                binding.separator.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * First step of the Facebook banner chain. A loaded native banner makes its container visible
     * and is filled by populateNativeBanner; an error falls back to loadFbBanner. The identity
     * check makes the listener ignore callbacks for any ad object other than the one created here.
     */
    private void loadFbNativeBanner() {
        /*FB*/
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_PartyVideoListByCatActivityy_Native_banner));
        NativeAdListener adListener = new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                if (nativeBannerAd != ad) {
                    return;
                }

                binding.nativeBannerAdContainer.setVisibility(View.VISIBLE);
                populateNativeBanner(nativeBannerAd);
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
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig()
                .withAdListener(adListener)
                .build());
    }

    /**
     * Last Facebook fallback. On error it clears adZone and hides the separator, leaving no banner
     * at all; on load it fills adZone and hides nativeTemplate so the two ad areas do not both
     * show.
     */
    private void loadFbBanner() {
        /*FB*/
        final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, getResources().getString(R.string.fb_PartyVideoListByCatActivity_banner), AdSize.BANNER_HEIGHT_50);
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

        // Request an ad
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * Does nothing when ads are disabled: no banner is requested and no timer starts. The banner
     * provider follows isAdmobBannerAd.
     */
    private   void startAdsAndTimer() {
        if (PartyAppPreferences.isAdsEnabled(activity)) {
            if (PartyAppPreferences.isAdmobBannerAd(this)) {
                loadAdMobBanner();
            } else {
                loadFbNativeBanner();
            }
            refreshTimer = new Timer("VideoByCatActivity");
            // First run after 500 ms, then every 500 ms. A TimerTask can be scheduled only once,
            // and timerTask is a single field, so a second call here would throw
            // IllegalStateException; this method is meant to run once per activity.
            refreshTimer.schedule(timerTask, 500, 500);
        }
    }

    /**
     * Backing list handed to VideoListAdapter2 in onCreate. It holds PartyModelVideoList entries,
     * null placeholders for native ads still loading, and loaded ad objects; each change is
     * followed by an adapter notify call.
     */
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * Ids of every loaded video in load order, without the ad slots, so its size can be smaller
     * than items.size(). getVideoIdsString turns it into the loadedIds argument.
     */
    private ArrayList<Integer> videoIds = new ArrayList<>();

    /**
     * Two vertical spans; the scroll listener and sortBy read only span 0 from its position
     * arrays.
     */
    private StaggeredGridLayoutManager staggeredLayoutManager;
    /**
     * Set by sortBy and cleared only by a successful response. While true, load-more is blocked
     * and reaching position 0 in onScrolled triggers resetList.
     */
    private boolean sortPending = false;
    /**
     * loadingMore is set by the scroll listener and by nothing else here; every completed or
     * failed request clears the loading flags, and hasMorePages is recomputed from each successful
     * page.
     */
    private boolean loadingPage = false;
    private boolean loadingMore = false;
    private boolean hasMorePages = false;
    /**
     * The latest request. loadVideos cancels it before starting another, so at most one list
     * request is live, and a cancelled call is ignored in onFailure.
     */
    private Call<PartyModel_Video_List> videoListCall;

    private VideoListAdapter2 adapter;
    /**
     * Category sent to the server, taken from the CatID extra with 0 when the extra is absent.
     */
    private int categoryId = 0;

    /**
     * Sort key sent to the server and used by showSortByDialog to highlight a row. onCreate
     * overwrites this default with the SortBy extra.
     */
    public String mSortBy = "random";
    /**
     * Zero until the first successful response supplies the server's page size; after that it is
     * not changed for the life of the activity.
     */
    private int pageSize = 0;

    /**
     * Index used by openNextScreen, into categoryArrayList when mClickButton is VideoCat and into
     * items otherwise; onResume also redraws the row at this index.
     */
    public int clickPosition = 0;

    /**
     * True from the moment the timer requests an interstitial until showInterstitialAd shows one.
     */
    private boolean interstitialPending = false;

    /**
     * Set by onBackPressed; makes openNextScreen finish the activity instead of navigating.
     */
    private boolean finishingOnBack = false;
    /**
     * True between onPause and onResume; the timer requests no interstitial while it is set.
     */
    private boolean inBackground = false;

    /**
     * strSearch and mClickButton are public and read by openNextScreen; categoryArrayList comes
     * from the CategoryObject extra and searchArrayList from the SearchList extra, and both are
     * passed on as JSON to the next screen.
     */
    public String strSearch = "";
    public String mClickButton = "";
    public ArrayList<CategoryModel> categoryArrayList = new ArrayList<>();
    public ArrayList<String> searchArrayList = new ArrayList<>();

    /**
     * The first-page failure picks the no-internet layout when isServerError is false and the
     * connection-problem layout when true; a failed load-more shows only the small retry row. The
     * three retry listeners are attached on every call, so they are in place whichever view is
     * shown.
     */
    @SuppressLint("SetTextI18n")
    private void showRetryView(boolean isServerError) {
        if (!loadingMore) {
            if (!isServerError) {
                binding.noInternetLayout.statusLayout.setVisibility(View.VISIBLE);
            } else {
                binding.connectionProblemLayout.llRoot.setVisibility(View.VISIBLE);
            }
        } else {
            binding.tryMoreLayout.setVisibility(View.VISIBLE);
        }
        binding.noInternetLayout.cvTryAgain.setOnClickListener(this::onNoInternetRetryClicked);
        binding.connectionProblemLayout.cardRoot.setOnClickListener(this::onConnectionRetryClicked);
        binding.retryMoreText.setOnClickListener(this::onRetryMoreClicked);
    }

    /**
     * Height in pixels of the default display. Both native banner loaders use a taller template
     * when this is above 1280.
     */
    private int getScreenHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        return outMetrics.heightPixels;
    }

    /**
     * List.toString gives, for example, "[3, 7, 12]"; removing the brackets leaves "3, 7, 12",
     * with comma-space separators. An empty list gives "", the same value a first-page request
     * sends.
     */
    private String getVideoIdsString() {
        if (!videoIds.isEmpty()) {
            return videoIds.toString().replace("[", "").replace("]", "").trim();
        } else {
            return "";
        }
    }

    /**
     * Requests one page for the current category. loadedIds is "" for a first page and the joined
     * videoIds for load-more. Success appends the videos, updates pageSize and hasMorePages,
     * records the ids and clears the loading flags. A non-success body shows the server retry view
     * for a first page but only clears loadingMore during load-more. A failure that was not a
     * cancellation does the same, and with no network the no-internet view is shown instead.
     */
    private void loadVideos(String sortBy, String loadedIds) {
        if (PartyGlobals.isNetworkAvailable(activity)) {
            ShowtyRetrofitInterfaces retrofitInterfaces = ShowtyRetrofitClient.getClient(activity).create(ShowtyRetrofitInterfaces.class);
            // Cancelling the previous call keeps a reply to an older sort or refresh from
            // appending to a list that has just been cleared.
            if (videoListCall != null) {
                videoListCall.cancel();
            }

            videoListCall = retrofitInterfaces.getVideosByCategory(sortBy, categoryId, loadedIds);
            videoListCall.enqueue(new Callback<PartyModel_Video_List>() {
                @Override
                public void onResponse(Call<PartyModel_Video_List> call, Response<PartyModel_Video_List> response) {
                    if (binding.swipeRefresh.isRefreshing()) {
                        binding.swipeRefresh.setRefreshing(false);
                    }
                    if (response.body() != null && response.body().getStatus()) {
                        if (PartyAppPreferences.isAdsEnabled(activity)) {
                            // With ads, appendItems reserves the native ad slots. Without them the
                            // videos go straight in, and the inserted range starts at the new
                            // count minus the page size: 20 items plus 10 videos gives a start of
                            // 20 and a count of 10.
                            appendItems(new ArrayList<>(response.body().getData().getVideos()));
                        } else {
                            items.addAll(new ArrayList<>(response.body().getData().getVideos()));
                            adapter.notifyItemRangeInserted(adapter.getItemCount() - response.body().getData().getVideos().size(), response.body().getData().getVideos().size());
                        }

                        if (pageSize == 0) {
                            // Parsed once from the first successful reply; a non-numeric value
                            // makes Integer.parseInt throw NumberFormatException.
                            pageSize = Integer.parseInt(response.body().getData().getPageSize());
                        }
                        // With a page size of 10: 10 videos gives 10 > 9 and 10 % 10 == 0, so more
                        // pages are expected; 7 videos gives false at the first test; 0 videos
                        // gives 0 > 9, which is false.
                        hasMorePages = response.body().getData().getVideos().size() > pageSize - 1;
                        if (response.body().getData().getVideos().size() % pageSize != 0) {
                            hasMorePages = false;
                        }

                        // The ids of every loaded video are kept in order. Later pages send them
                        // back as loadedIds.
                        for (PartyModelVideoList video : response.body().getData().getVideos()) {
                            videoIds.add(video.getVideoId());
                        }

                        // A successful reply ends every kind of load, so all the loading flags and
                        // any pending sort are cleared together.
                        setLoading(false);
                        loadingPage = false;
                        loadingMore = false;
                        if (sortPending) {
                            sortPending = false;
                        }
                    } else {
                        // A null body or a false status is treated as a server error, not a
                        // network one.
                        if (binding.swipeRefresh.isRefreshing()) {
                            binding.swipeRefresh.setRefreshing(false);
                        }
                        if (!loadingMore) {
                            showRetryView(true);
                        } else {
                            loadingMore = false;
                        }
                        loadingPage = false;
                        setLoading(false);
                    }
                }

                @Override
                public void onFailure(Call<PartyModel_Video_List> call, Throwable t) {
                    // A cancelled call belongs to a request that has already been replaced, so it
                    // leaves the flags and views to the newer call.
                    if (!call.isCanceled()) {
                        if (binding.swipeRefresh.isRefreshing()) {
                            binding.swipeRefresh.setRefreshing(false);
                        }
                        loadingPage = false;
                        setLoading(false);
                        if (!loadingMore) {
                            showRetryView(true);
                        } else {
                            loadingMore = false;
                        }
                    }
                }
            });
        } else {
            // Without a network no request is made, and the no-internet view is shown even during
            // load-more.
            if (binding.swipeRefresh.isRefreshing()) {
                binding.swipeRefresh.setRefreshing(false);
            }
            loadingPage = false;
            setLoading(false);
            showRetryView(false);
        }
    }

    /**
     * Runs after an interstitial is dismissed, or directly when none is shown. finishingOnBack
     * wins over everything else. Each branch that acts on mClickButton clears it first, so a later
     * call does not repeat the navigation. The video branch does not look at mClickButton: with
     * mClickButton "" and clickPosition 4 holding a video, the player opens. A VideoCat click
     * whose index is out of range for categoryArrayList falls through to that video check.
     */
    private void openNextScreen() {
        if (!finishingOnBack) {
            if (mClickButton.equalsIgnoreCase("resume")) {
                mClickButton = "";

            } else if (mClickButton.equalsIgnoreCase("SearchVid")) {
                mClickButton = "";
                Intent intent = new Intent(activity, PartySearchActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("SearchText", strSearch);
                // The TypeToken makes Gson write the list as a JSON array of strings, the form
                // that onCreate of this activity reads back from SearchList.
                Type listType = new TypeToken<ArrayList<String>>() {
                }.getType();
                intent.putExtra("SearchList", new Gson().toJson(searchArrayList, listType));
                activity.startActivity(intent);

            } else if (clickPosition != RecyclerView.NO_POSITION && clickPosition < categoryArrayList.size() && mClickButton.equalsIgnoreCase("VideoCat")) {
                mClickButton = "";
                CategoryModel category = categoryArrayList.get(clickPosition);
                Intent intent = new Intent(activity, PartyVideoListByCatActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("CatID", category.getId());
                intent.putExtra("CatName", category.getName());
                intent.putExtra("SortBy", category.getSortBy());
                Type listType = new TypeToken<ArrayList<String>>() {
                }.getType();
                intent.putExtra("SearchList", new Gson().toJson(searchArrayList, listType));
                Bundle args = new Bundle();
                // The category list travels as a JSON string under CategoryObject, which onCreate
                // reads with getStringExtra; this branch then finishes the current instance so
                // only the new category stays open.
                args.putString("CategoryObject", new Gson().toJson(categoryArrayList));
                intent.putExtras(args);
                activity.startActivity(intent);
                this.finish();

            } else if (clickPosition != RecyclerView.NO_POSITION && clickPosition < items.size() && items.get(clickPosition) instanceof PartyModelVideoList) {
                PartyModelVideoList video = (PartyModelVideoList) items.get(clickPosition);
                Intent intent = new Intent(activity, PartyPlayVideoActivityss.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("video_object", new Gson().toJson(video));
                activity.startActivity(intent);
            }
        } else {
            activity.finish();
        }
    }

    /**
     * Unregisters any earlier view, then inflates the taller media layout on screens above 1280 px
     * and the smaller one otherwise. The AdOptionsView goes first in the ad choices container. The
     * body shows the sponsored label, and only the title and the call-to-action button are
     * registered as clickable.
     */
    private void populateNativeBanner(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout adView;

        if (getScreenHeight() > 1280) {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_100_media, binding.nativeBannerAdContainer, false);
        } else {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_70, binding.nativeBannerAdContainer, false);
        }

        binding.nativeBannerAdContainer.addView(adView);
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, binding.nativeBannerAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.body);
        MediaView nativeAdMedia = adView.findViewById(R.id.ad_media);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setAllCaps(true);
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdHeadline());
        nativeAdBody.setText(nativeBannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adView, nativeAdMedia, clickableViews);
    }

    /**
     * Fills a slot only while it still holds its null placeholder, so an ad that arrives after a
     * reset or refresh, when the index is gone or now holds a video, is dropped. Exceptions are
     * swallowed.
     */
    private void setLoadedAdAt(final Integer position, com.google.android.gms.ads.nativead.NativeAd unifiedNativeAd) {
        try {
            if (position != RecyclerView.NO_POSITION && position < items.size()) {
                if (items.get(position) == null) {
                    items.set(position, unifiedNativeAd);
                    adapter.notifyItemChanged(position);
                }
            }
        } catch (Exception e) {
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Pull-to-refresh handler: clears items and videoIds and reloads the first page with the
     * current sort. The swipe indicator serves as the progress view here, and loadVideos turns it
     * off.
     */
    private void refreshList() {
        items.clear();
        videoIds.clear();
        adapter.notifyDataSetChanged();
        loadVideos(mSortBy, "");
    }

    private void scrollToTop(View view) {
        binding.videoList.smoothScrollToPosition(0);
    }

    private void onSortClicked(View view) {
        showSortByDialog();
    }

    /**
     * Applies a default NativeTemplateStyle before handing the ad to the template view.
     */
    private void bindAdMobNative(com.google.android.gms.ads.nativead.NativeAd unifiedNativeAd) {
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
        binding.nativeTemplate.setStyles(styles);
        binding.nativeTemplate.setNativeAd(unifiedNativeAd);
    }

    /**
     * Runs on the UI thread, posted there by loadInterstitialAd. Only dismissal is handled: it
     * clears the app-open showing flag and continues with openNextScreen, which is how navigation
     * resumes after a Facebook interstitial.
     */
    private void loadFbInterstitial() {
        InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = facebookInterstitialAd.buildLoadAdConfig();
        AbstractAdListener adListener = new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                PartyAppOpenManager.isShowingAd = false;
                openNextScreen();
            }
        };
        loadAdConfig.withAdListener(adListener);
        facebookInterstitialAd.loadAd(loadAdConfig.build());
    }

    /**
     * Returns true when either of two packages is installed, checking the second only when the
     * first is missing; any failure in that second lookup gives false. loadNativeAdAt uses it to
     * decide between Facebook and AdMob native ads.
     */
    private Boolean isFacebookInstalled() {
        try {
            activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                activity.getPackageManager().getApplicationInfo("com.facebook.lite", 0);
                return true;
            } catch (Exception ignored) {
            }
        }

        return false;
    }

    /**
     * On success the ad is stored and given the callback below, so dismissing it clears the
     * app-open showing flag and calls openNextScreen. On failure the field is set to null, which
     * makes showInterstitialAd skip straight to openNextScreen.
     */
    private void loadAdMobInterstitial() {
        /*GOOGLE*/
        AdRequest adRequest = new AdRequest.Builder().build();

        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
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
                openNextScreen();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d("TAG", "Ad showed fullscreen content.");
            }
        };

        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, activity.getString(R.string.gl_PartyVideoListByCatActivity_inter), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        admobInterstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        admobInterstitialAd = interstitialAd;
                        admobInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                    }
                });
    }

    /**
     * Both full-screen retry handlers hide their own error view, show the main progress and
     * request a first page with an empty loadedIds.
     */
    private void onNoInternetRetryClicked(View view) {
        binding.noInternetLayout.statusLayout.setVisibility(View.GONE);
        setLoading(true);
        loadVideos(mSortBy, "");
    }

    private void onConnectionRetryClicked(View view) {
        binding.connectionProblemLayout.llRoot.setVisibility(View.GONE);
        setLoading(true);
        loadVideos(mSortBy, "");
    }

    /**
     * Retries load-more with every id loaded so far, showing the small progress instead of the
     * full-screen one.
     */
    private void onRetryMoreClicked(View view) {
        binding.tryMoreLayout.setVisibility(View.GONE);
        binding.loadMoreProgress.setVisibility(View.VISIBLE);
        loadVideos(mSortBy, getVideoIdsString());
    }

    /**
     * The four sort handlers share this pattern: dismiss the dialog, store the server sort key,
     * then let sortBy decide whether to reset now or after scrolling to the top.
     */
    private void sortOldest(Dialog dialog, View v) {
        dialog.dismiss();
        mSortBy = "oldest";
        sortBy();
    }

    private void sortRandom(Dialog dialog, View v) {
        dialog.dismiss();
        mSortBy = "random";
        sortBy();
    }

    /**
     * Shows the main progress unless a page load is already marked, destroys the Facebook native
     * ads still held in items, then clears items and videoIds and requests a first page with the
     * current sort. Any exception is swallowed.
     */
    private void resetList() {
        try {
            if (!loadingPage) {
                setLoading(true);
            }
            for (int j = 0; j < items.size(); j++) {
                // Only entries that are Facebook NativeAd objects are destroyed; video entries,
                // null slots and AdMob ads are simply dropped by the clear below.
                if (items.get(j) instanceof NativeAd) {
                    ((NativeAd) items.get(j)).destroy();
                } else if (items.get(j) instanceof NativeAd) {
                    ((NativeAd) items.get(j)).destroy();
                }
            }
            
            items.clear();
            videoIds.clear();
            adapter.notifyDataSetChanged();
            loadVideos(mSortBy, "");
        } catch (Exception e) {}
    }

    /**
     * true shows only the main progress; false hides both the main and the load-more progress, so
     * any finished request hides whichever one was showing.
     */
    private void setLoading(boolean state) {
        if (state) {
            binding.loadingProgress.setVisibility(View.VISIBLE);
        } else {
            binding.loadingProgress.setVisibility(View.GONE);
            binding.loadMoreProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Hides whichever full-screen error view is showing, so a sort chosen after a failure starts
     * from a clean screen.
     */
    private void sortBy() {
        if (binding.noInternetLayout.statusLayout.getVisibility() == View.VISIBLE) {
            binding.noInternetLayout.statusLayout.setVisibility(View.GONE);
        }
        if (binding.connectionProblemLayout.llRoot.getVisibility() == View.VISIBLE) {
            binding.connectionProblemLayout.llRoot.setVisibility(View.GONE);
        }
        sortPending = true;
        if (items.size() > 0) {
            // A nonzero first value defers the reset to onScrolled. At zero the list is reset
            // here. With an empty list nothing is reloaded, and sortPending simply stays true.
            if (staggeredLayoutManager.findFirstCompletelyVisibleItemPositions(null)[0] > 0) {
                binding.videoList.scrollToPosition(0);
            } else {
                resetList();
            }
        }
    }

    private void sortPopular(Dialog dialog, View v) {
        dialog.dismiss();
        mSortBy = "popular";
        sortBy();
    }

    private void sortNewest(Dialog dialog, View v) {
        dialog.dismiss();
        mSortBy = "newest";
        sortBy();
    }

    /**
     * Asks for a native ad to fill the null slot at position. Facebook is used when the preference
     * is not AdMob and isFacebookInstalled is true; otherwise AdMob. The request is sent before
     * the slot is added to items, so each success callback checks the index and its null
     * placeholder again on arrival. Failures go to removeItem.
     */
    private void loadNativeAdAt(Context context, Integer position) {


        if (!PartyAppPreferences.isAdmobNativeAd(activity) && isFacebookInstalled()) {
            final NativeAd nativeAd = new NativeAd(activity, activity.getResources().getString(R.string.fb_native_Videolist));
            NativeAdListener adListener = new NativeAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    if (items.size() > position) {
                        if (items.get(position) == null) {
                            items.set(position, nativeAd);
                            adapter.notifyItemChanged(position);
                        }
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    removeItem(position);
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
            NativeAdBase.NativeAdLoadConfigBuilder loadAdConfig = nativeAd.buildLoadAdConfig();
            loadAdConfig.withAdListener(adListener);
            nativeAd.loadAd(loadAdConfig.build());
        } else {
            // AdMob native videos start muted, and custom mute-this-ad handling is requested.
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).setRequestCustomMuteThisAd(true).build();

            new AdLoader.Builder(context, context.getResources().getString(R.string.gl_native_Videolist))
                    .withNativeAdOptions(adOptions)
                    .forNativeAd(unifiedNativeAd -> setLoadedAdAt(position, unifiedNativeAd))
                    .withAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            removeItem(position);
                        }
                    }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Fallback after the AdMob banner fails. The template size follows the screen height, as in
     * populateNativeBanner; a failure here hides the template and the separator, leaving no
     * banner.
     */
    private void loadAdMobNativeBanner() {
        if (getScreenHeight() > 1280) {
            binding.nativeTemplate.setTemplateType(R.layout.gnt_template_view_100_media);
        } else {
            binding.nativeTemplate.setTemplateType(R.layout.gnt_template_view_70);
        }

        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.gl_PartyVideoListByCatActivityy_Native_banner));
        builder.forNativeAd(unifiedNativeAd -> bindAdMobNative(unifiedNativeAd));
        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                binding.nativeTemplate.setVisibility(View.GONE);
                binding.separator.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.nativeTemplate.setVisibility(View.VISIBLE);
                binding.separator.setVisibility(View.VISIBLE);
            }
        });
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Counts positions from the current list size and reserves a slot whenever that count is a
     * nonzero multiple of 9, counting earlier ad slots too. From an empty list, 20 videos give
     * videos at 0 to 8, a slot at 9, videos at 10 to 17, a slot at 18 and videos at 19 to 21: 22
     * items, with ads requested for 9 and 18. A null newItems adds nothing, and the notify call
     * then covers an empty range.
     */
    void appendItems(List<Object> newItems) {
        ArrayList<Object> itemList = new ArrayList<>();
        if (newItems != null) {
            int size = items.size();
            for (Object object : newItems) {
                // reserve an empty slot for a native ad after every 9 entries
                if (size != 0 && size % 9 == 0) {
                    itemList.add(null);
                    loadNativeAdAt(activity, size);
                    size++;
                }
                itemList.add(object);
                size++;
            }
        }
        items.addAll(itemList);
        adapter.notifyItemRangeInserted(adapter.getItemCount() - itemList.size(), itemList.size());
    }

    /**
     * Dismisses the search dialog created by the last searchDialog call, if any.
     */
    public void closeSearch() {
        if (searchFragment != null) {
            searchFragment.dismiss();
        }
    }
    SearchDialogFragment searchFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    

    /**
     * Does not call super, so the activity finishes only through openNextScreen, either at once or
     * after the interstitial is dismissed.
     */
    @Override
    public void onBackPressed() {
        finishingOnBack = true;
        showInterstitialAd();
    }

    /**
     * binding and activity are set before anything else because every later step and callback uses
     * them. startAdsAndTimer runs before the first loadVideos, so the banner chain starts
     * alongside the first page request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding =  DataBindingUtil.setContentView(this, R.layout.activity_video_list_by_cat);
        activity = this;

        // A missing CatID gives category 0.
        categoryId = getIntent().getIntExtra("CatID", 0);
        String categoryName = getIntent().getStringExtra("CatName");
        mSortBy = getIntent().getStringExtra("SortBy");

        Gson gson = new Gson();
        String categoryString = getIntent().getStringExtra("CategoryObject");
        // CategoryObject is optional; without it categoryArrayList stays empty and the search icon
        // does nothing.
        if (categoryString != null) {
            Type listType = new TypeToken<ArrayList<CategoryModel>>() {
            }.getType();
            categoryArrayList.addAll(gson.fromJson(categoryString, listType));
        }

        // SearchList is required here: Gson returns null for a null string, and addAll(null)
        // throws NullPointerException.
        String searchstring = getIntent().getStringExtra("SearchList");
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        searchArrayList.addAll(new Gson().fromJson(searchstring, listType));

        binding.toolbarTitle.setText(categoryName);

        binding.backButton.setOnClickListener(this::onBackClicked);
        binding.searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (categoryArrayList.size() > 0) {
                    searchDialog();
                }
            }
        });

        // Two columns laid out vertically; the arrays from findFirst and findLast positions have
        // one entry per column.
        staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        adapter = new VideoListAdapter2(items, activity);
        binding.videoList.setLayoutManager(staggeredLayoutManager);
        binding.videoList.setAdapter(adapter);
        binding.videoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] firstVisibleItems = staggeredLayoutManager.findFirstVisibleItemPositions(null);
                int[] lastVisibleItems = staggeredLayoutManager.findLastVisibleItemPositions(null);
                // The scroll-to-top button appears once the first column's first visible position
                // is past 5 and hides again at 5 or less.
                if (firstVisibleItems[0] > 5) {
                    binding.fab.show();
                } else {
                    binding.fab.hide();
                }
                // A sort defers its reset until the list is back at position 0 with sortPending
                // set. sortPending is cleared only by a successful response, which also blocks
                // load-more until then.
                if (firstVisibleItems[0] == 0 && sortPending) {
                    resetList();
                }
                // Loading more starts when the first span's last visible position is within 6 of
                // the end. With 22 items that means above 16. A pending sort, page load or load-more
                // in progress blocks it, as does a short last page.
                if (lastVisibleItems[0] > adapter.getItemCount() - 6 && !sortPending && !loadingMore && !loadingPage && hasMorePages) {
                    // Marked before the request, so later scroll events cannot start a second
                    // load-more while this one is running.
                    loadingMore = true;
                    binding.loadMoreProgress.setVisibility(View.VISIBLE);
                    loadVideos(mSortBy, getVideoIdsString());
                }
            }
        });

        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorPrimary));
        // Refresh, scroll-to-top and sort all reuse the current mSortBy; only the sort dialog
        // changes it.
        binding.swipeRefresh.setOnRefreshListener(this::refreshList);
        binding.fab.setOnClickListener(this::scrollToTop);
        binding.fabSort.setOnClickListener(this::onSortClicked);
        startAdsAndTimer();
        loadVideos(mSortBy, "");
    }

    /**
     * Cancelling the timer stops the background task from reading this activity after it is gone.
     * The interstitial and Facebook native ads are destroyed, and any exception during that
     * cleanup is swallowed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        try {
            if (adLifecycleView != null) {
                adLifecycleView.destroy();
            }
            if (facebookInterstitialAd != null) {
                facebookInterstitialAd.destroy();
            }
            for (int j = 0; j < items.size(); j++) {
                if (items.get(j) instanceof NativeAd) {
                    ((NativeAd) items.get(j)).destroy();
                } else if (items.get(j) instanceof NativeAd) {
                    ((NativeAd) items.get(j)).destroy();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * inBackground stops the timer from requesting interstitials while the activity is not in
     * front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (adLifecycleView != null) {
            adLifecycleView.pause();
        }
        inBackground = true;
    }

    /**
     * Clears inBackground, then redraws the row at clickPosition when that index is still within
     * items; exceptions are only printed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adLifecycleView != null) {
            adLifecycleView.resume();
        }
        inBackground = false;

        try {
            if(adapter != null){
                if(clickPosition<items.size()) {
                    adapter.notifyItemChanged(clickPosition);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted to the list's message queue and then wrapped in runOnUiThread, so the check runs on
     * the UI thread after the work already queued for the list. It checks that position still
     * holds its null placeholder before logging.
     */
    public void removeItem(Integer position) {
        try {
            binding.videoList.post(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (position != RecyclerView.NO_POSITION && position < items.size() && items.get(position) == null) {
                                    Log.e("removeItem", "remove");
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Passes the categories to the dialog as JSON under CategoryObject and keeps the fragment so
     * closeSearch can dismiss it.
     */
    public void searchDialog() {
        searchFragment = new SearchDialogFragment();
        Bundle args = new Bundle();
        args.putString("CategoryObject", new Gson().toJson(categoryArrayList));
        searchFragment.setArguments(args);
        searchFragment.show(this.getSupportFragmentManager(), "SearchTemplate");
    }

    /**
     * Uses the same time test as the timer: with an interval of 30000 ms and 25000 ms since the
     * last interstitial, 25000 > 20500 passes. When a loaded ad is shown, the showing flag is set,
     * interstitialPending is cleared, the time is recorded, and openNextScreen waits for the
     * dismissal callback. In every other case openNextScreen runs at once.
     */
    public void showInterstitialAd() {
        long timeInMillis = System.currentTimeMillis() - PartyAppPreferences.getLastInterstitialTime(activity);

        if (PartyAppPreferences.isAdsEnabled(activity) && timeInMillis > PartyAppPreferences.getInterstitialInterval(activity) - 9500) {
            if (!PartyAppPreferences.isAdmobInterstitialAd(activity)) {
                if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                    PartyAppOpenManager.isShowingAd = true;
                    facebookInterstitialAd.show();
                    interstitialPending = false;
                    PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
                } else {
                    openNextScreen();
                }
            } else {
                if (admobInterstitialAd != null) {
                    PartyAppOpenManager.isShowingAd = true;
                    admobInterstitialAd.show(activity);
                    // Cleared after showing so the same AdMob ad object is not shown twice.
                    admobInterstitialAd = null;
                    interstitialPending = false;
                    PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
                } else {
                    openNextScreen();
                }
            }
        } else {
            openNextScreen();
        }
    }


    /**
     * Row mapping: layoutOne is newest, layoutTwo oldest, layoutThree popular and layoutFour
     * random. The current sort's row gets colorPrimary text and a white icon tint, the others
     * black_light; a sort key outside these four leaves the layout's own colors.
     */
    public void showSortByDialog() {
        final StatusItemBinding statusItemLayout = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_sortby_list, null, false);
        final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setContentView(statusItemLayout.getRoot());
        dialog.show();

        // Tapping frameContainer closes the dialog without changing the sort.
        statusItemLayout.frameContainer.setOnClickListener(view -> dialog.dismiss());
        statusItemLayout.layoutFive.setOnClickListener(null);

        if (mSortBy.equalsIgnoreCase("popular")) {
            statusItemLayout.textThree.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            statusItemLayout.textOne.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            statusItemLayout.textTwo.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            statusItemLayout.textFour.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            statusItemLayout.imageThree.setColorFilter(ContextCompat.getColor(activity, R.color.white));
            statusItemLayout.imageOne.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));
            statusItemLayout.imageTwo.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));
            statusItemLayout.imageFour.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));
        } else if (mSortBy.equalsIgnoreCase("newest")) {
            statusItemLayout.textThree.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            statusItemLayout.textOne.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            statusItemLayout.textTwo.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            statusItemLayout.textFour.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            statusItemLayout.imageThree.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));
            statusItemLayout.imageOne.setColorFilter(ContextCompat.getColor(activity, R.color.white));
            statusItemLayout.imageTwo.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));
            statusItemLayout.imageFour.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));
        } else if (mSortBy.equalsIgnoreCase("oldest")) {
            statusItemLayout.textThree.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            statusItemLayout.textOne.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            statusItemLayout.textTwo.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            statusItemLayout.textFour.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            statusItemLayout.imageThree.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));
            statusItemLayout.imageOne.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));
            statusItemLayout.imageTwo.setColorFilter(ContextCompat.getColor(activity, R.color.white));
            statusItemLayout.imageFour.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));
        } else if (mSortBy.equalsIgnoreCase("random")) {
            statusItemLayout.textThree.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            statusItemLayout.textOne.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            statusItemLayout.textTwo.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            statusItemLayout.textFour.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            statusItemLayout.imageThree.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));
            statusItemLayout.imageOne.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));
            statusItemLayout.imageTwo.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));
            statusItemLayout.imageFour.setColorFilter(ContextCompat.getColor(activity, R.color.white));
        }

        statusItemLayout.layoutThree.setOnClickListener(view -> sortPopular(dialog, view));

        statusItemLayout.layoutOne.setOnClickListener(view -> sortNewest(dialog, view));

        statusItemLayout.layoutTwo.setOnClickListener(view -> sortOldest(dialog, view));

        statusItemLayout.layoutFour.setOnClickListener(view -> sortRandom(dialog, view));
    }



}
