/*
 * Runs a video search screen. The query and a JSON list of suggestion terms arrive as intent
 * extras, results show in a two-column staggered grid, and suggestions are filtered from the term
 * list as the user types. Results and ad objects share one list, items, which the grid adapter
 * also reads; null entries in it mark slots waiting for a native ad. Banner, native banner and
 * interstitial ads come from either AdMob or Audience Network, as the preferences choose. A
 * background timer preloads the interstitial, and the back press goes through showInterstitialAd.
 * That method either shows the ad, whose dismissal then calls openSelectedVideo, or calls
 * openSelectedVideo directly.
 */
package com.welvanor.showty.showty_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvanor.showty.adapter.SearchSuggestionAdapter;
import com.welvanor.showty.adapter.VideoListAdapter2;
import com.welvanor.showty.databinding.VideoListBinding3;
import com.welvanor.showty.showty_globals.PartyGlobals;
import com.welvanor.showty.showty_model.PartyModelVideoList;
import com.welvanor.showty.showty_model.PartyVideoListResponse;
import com.welvanor.showty.showty_nativeAdTemplates.NativeTemplateStyle;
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

public class PartySearchActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate and used as the Context almost everywhere, so nothing that reads it
     * may run before onCreate.
     */
    private Activity activity;
    private VideoListBinding3 binding;
    private VideoListAdapter2 videoAdapter;
    private SearchSuggestionAdapter searchAdapter;
    /**
     * Backing list handed to the grid adapter, so every change here must be followed by a matching
     * adapter notify call. It holds video models, null placeholders for native ads still loading,
     * and native ad objects once they load.
     */
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * Source for the suggestion list. It is filled once in onCreate and filterResults only reads
     * from it.
     */
    private ArrayList<String> searchTerms = new ArrayList<>();
    /**
     * The in-flight search request is kept so that a new search can cancel it first. This stops a
     * slow old response from overwriting newer results.
     */
    private Call<PartyVideoListResponse> searchCall;
    /**
     * Set by the timer thread when it starts an interstitial load and cleared only when an
     * interstitial is shown. The timer therefore asks for at most one load per show cycle.
     */
    private boolean adRequested = false;
    /**
     * Keeps the timer from starting interstitial loads while the screen is paused.
     */
    private boolean isPaused = false;
    private Timer timer;
    private com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitial;
    /**
     * Set by the back press. When set, openSelectedVideo finishes the screen instead of opening a
     * video.
     */
    private boolean exitRequested = false;
    private InterstitialAd fbInterstitialAd;
    /**
     * Current query. It starts from the SearchText extra, which is null if the intent has no such
     * extra, and is replaced on each non-empty submit.
     */
    public String searchText = "";
    /**
     * Index into items that openSelectedVideo opens. It is public, so code outside this class may
     * set it.
     */
    public int clickPosition = 0;
    private int page = 1;
    private int pendingCount = 0;
    /**
     * When it equals "resume" (in any letter case), the next openSelectedVideo call only clears it
     * and opens nothing.
     */
    String resumeAction = "";
    /**
     * This is a timer task which runs every 500ms in background and requests an interstitial ad
     * once the ad display interval has (nearly) elapsed
     */
    private TimerTask adTimerTask = new TimerTask() {
        @Override
        public void run() {
            // This runs on the Timer's own thread, not the UI thread. For that reason
            // loadInterstitial moves the actual ad loading onto the UI thread.
            if (PartyAppPreferences.isAdsEnabled(activity)) {
                // check if time period of ads show is elapsed
                long elapsedTime = System.currentTimeMillis() - PartyAppPreferences.getLastInterstitialTime(activity);
                // The load starts 9500 ms before the interval ends, so an ad can be ready when the
                // interval elapses. For example, with a 60000 ms interval the request fires once
                // 50500 ms have passed since the last interstitial.
                if (elapsedTime > (PartyAppPreferences.getInterstitialInterval(activity) - 9500) && !adRequested && !isPaused) {
                    // Set before loading so that the next 500 ms tick does not start a second
                    // request.
                    adRequested = true;
                    loadInterstitial();
                }
            }
        }
    };

    private int getScreenHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Height in pixels, compared against 1280 to choose between the larger and the smaller
        // native ad layout.
        return outMetrics.heightPixels;
    }

    /**
     * Make an api call to load videos on the basis of given search result
     */
    private void loadSearchResults(String query) {
        // With no network, the request is skipped and the no-internet retry layout is shown
        // instead.
        if (PartyGlobals.isNetworkAvailable(activity)) {
            ShowtyRetrofitInterfaces serverInterface = ShowtyRetrofitClient.getClient(activity).create(ShowtyRetrofitInterfaces.class);
            // The previous call is cancelled so that only the newest query's response can fill the
            // list.
            if (searchCall != null) {
                searchCall.cancel();
            }
            searchCall = serverInterface.searchVideos(query);
            searchCall.enqueue(new Callback<PartyVideoListResponse>() {
                @Override
                public void onFailure(Call<PartyVideoListResponse> call, Throwable t) {
                    // A cancelled call also lands in onFailure. It is ignored so that it does not
                    // hide the spinner of the newer request that replaced it.
                    if (!call.isCanceled()) {
                        setLoading(false);
                    }
                }

                @Override
                public void onResponse(Call<PartyVideoListResponse> call, Response<PartyVideoListResponse> response) {
                    // A null body or a false status only hides the spinner; the list keeps
                    // whatever it held.
                    if (response.body() != null && response.body().getStatus()) {
                        items.clear();
                        // append and add native ad
                        if (PartyAppPreferences.isAdsEnabled(activity)) {
                            // The adapter is told the list is empty first, so appendResults can
                            // report its insert as a range starting at position 0.
                            videoAdapter.notifyDataSetChanged();
                            appendResults(new ArrayList<>(response.body().getData()));
                        } else {
                            // With ads off, the results go in as they are, without ad
                            // placeholders.
                            items.addAll(response.body().getData());
                            videoAdapter.notifyDataSetChanged();
                        }
                        setLoading(false);
                    } else {
                        setLoading(false);
                    }
                }
            });
        } else {
            setLoading(false);
            // Passing false selects the no-internet layout and attaches the retry listeners.
            setupRetryButtons(false);
        }
    }

    /**
     * This will open selected video by click position in video player
     */
    private void openSelectedVideo() {
        if (!exitRequested) {
            // A pending "resume" flag is consumed here, and no video opens on this call.
            if (resumeAction.equalsIgnoreCase("resume")) {
                resumeAction = "";
            } else {
                // A null entry is a native ad placeholder and a loaded ad is not a video model, so
                // neither one opens anything.
                if (items.get(clickPosition) == null) {

                } else if (items.get(clickPosition) instanceof PartyModelVideoList) {
                    PartyModelVideoList videoItem = (PartyModelVideoList) items.get(clickPosition);
                    if (videoItem != null) {
                        // The chosen video is passed to the player as a Gson JSON string under the
                        // "video_object" extra.
                        Intent openVideoPlayer = new Intent(activity, PartyPlayVideoActivityss.class);
                        // CLEAR_TOP makes an existing player instance already in the back stack
                        // come to the front, with the activities above it removed, instead of
                        // stacking a second one.
                        openVideoPlayer.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Gson gson = new Gson();
                        String videoJson = gson.toJson(videoItem);
                        openVideoPlayer.putExtra("video_object", videoJson);
                        activity.startActivity(openVideoPlayer);
                    }
                }
            }
        } else {
            activity.finish();
        }
    }

    /**
     * Display a Facebook native banner ad in the native banner container.
     *
     * @param nativeBannerAd The native ad to display.
     */
    private void populateNativeBannerAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // set Layout as per device screen size
        LayoutInflater inflater = LayoutInflater.from(PartySearchActivity.this);
        LinearLayout adView;

        // pick the template by screen height
        if (getScreenHeight() > 1280) {
            // Screens taller than 1280 px get the layout with the larger media area; others get
            // the compact one.
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_100_media, binding.nativeBannerAdContainer, false);
        } else {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_70, binding.nativeBannerAdContainer, false);
        }
        // The inflated view is added to the container here. The ad's views are then looked up
        // inside it.
        binding.nativeBannerAdContainer.addView(adView);

        // Create a AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The AdOptionsView is required by the Audience Network library for native ads and is
        // placed into the template's ad choices slot.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, binding.nativeBannerAdContainer);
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
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdHeadline());
        // The body line shows the sponsored label text instead of the ad's body copy.
        nativeAdBody.setText(nativeBannerAd.getSponsoredTranslation());

        // Title and CTA button are the clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered, so taps elsewhere on the
        // template do not count as ad clicks.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                clickableViews);
    }

    /**
     * This method will be used to set the Native ad in list
     */
    private void setNativeAdAt(Integer position, com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        // Fills a placeholder with a loaded AdMob native ad. Any exception is swallowed, so a
        // failed placement is simply dropped.
        try {
            // The bounds and null checks drop late ads. If a new search has cleared the list, or
            // the slot is already filled, the ad is not placed. For example, a callback for
            // position 9 after items was emptied finds 9 < 0 false and does nothing.
            if (position != RecyclerView.NO_POSITION && position < items.size()) {
                if (items.get(position) == null) {
                    items.set(position, nativeAd);
                    videoAdapter.notifyItemChanged(position);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * This will be called when User click on back
     */
    private void onBackClicked(View view) {
        // Going through onBackPressed means the toolbar back button follows the same
        // interstitial-then-finish path as the system back key.
        onBackPressed();
    }

    /**
     * This is called when user clicks on scroll to top button
     * will scroll the list to the top
     */
    private void onScrollTopClicked(View view) {
        // Scrolls back to position 0. The scroll listener in onCreate then hides the button once
        // the first visible position is 5 or lower.
        binding.rvVideoList.smoothScrollToPosition(0);
    }

    /**
     * This will bind the AdMob native ad into the template view
     */
    private void bindNativeAd(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        // Set and invoke the template View
        NativeTemplateStyle styles =
                new NativeTemplateStyle.Builder()
                        .build();

        // Applies the default template style before the ad is bound.
        binding.nativeTemplate.setStyles(styles);
        binding.nativeTemplate.setNativeAd(nativeAd);

    }

    /**
     * This method will be used for loading Interstitial Facebook ad
     */
    private void loadFbInterstitial() {
        // Loads into the fbInterstitialAd instance that loadInterstitial has just created, so it
        // must not be called before that assignment.
        InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = fbInterstitialAd.buildLoadAdConfig();
        AbstractAdListener interstitialAdListener = new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // The shared flag is cleared, and the action that the ad interrupted, either
                // opening a video or exiting, then continues.
                PartyAppOpenManager.isShowingAd = false;
                openSelectedVideo();
            }
        };
        loadAdConfig.withAdListener(interstitialAdListener);
        fbInterstitialAd.loadAd(loadAdConfig.build());
    }


    private void loadAdMobInterstitial() {
        // On success the loaded ad is stored in adMobInterstitial, which showInterstitialAd checks
        // before showing.
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

        FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                // Called when the ad is clicked.
                Log.d("TAG", "Ad was clicked.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.

                Log.d("TAG", "Ad dismissed fullscreen content.");
                // Dismissal resumes the interrupted action, just as the Audience Network path
                // does.
                PartyAppOpenManager.isShowingAd = false;
                openSelectedVideo();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                Log.d("TAG", "Ad showed fullscreen content.");
            }
        };

        // load AdMob Interstitial
        com.google.android.gms.ads.interstitial.InterstitialAd.load(
                this,
                activity.getString(R.string.gl_PartySearchActivity_inter),
                adRequest, new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        adMobInterstitial = null;
                    }

                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        adMobInterstitial = interstitialAd;
                        // The callback is attached on load, so the dismissal handling is in place
                        // before the ad can be shown.
                        adMobInterstitial.setFullScreenContentCallback(contentCallback);
                    }
                });
    }

    private boolean clearSearchTerm() {
        // Empties the stored query when the search view is closed. Returning false lets SearchView
        // carry out its default close behaviour.
        if (!TextUtils.isEmpty(searchText)) {
            searchText = "";
        }
        return false;
    }

    private void onNoInternetRetryClicked(View view) {
        // Hides the no-internet layout, shows the full-screen spinner and repeats the current
        // query.
        binding.noInt.statusLayout.setVisibility(View.GONE);
        setLoading(true);
        loadSearchResults(searchText);
    }

    private void onConnectionRetryClicked(View view) {
        // The same retry flow, used for the connection-problem layout.
        binding.layoutConnectionProb.llRoot.setVisibility(View.GONE);
        setLoading(true);
        loadSearchResults(searchText);
    }

    private void onRetryMoreClicked(View view) {
        // Uses the smaller load-more spinner instead of the full one; setLoading(false) later
        // hides both spinners.
        binding.layoutTryMore.setVisibility(View.GONE);
        binding.pbLoadMore.setVisibility(View.VISIBLE);
        loadSearchResults(searchText);
    }

    /**
     * Loads native ad and places them into the item on given position
     */
    private void loadNativeAdAt(final Context context, final Integer position) {


        // Audience Network native ads are used only when AdMob native ads are not preferred and
        // one of the checked packages is installed; every other case uses AdMob.
        if (!PartyAppPreferences.isAdmobNativeAd(activity) && isFacebookInstalled()) {
            NativeAd nativeAd = new NativeAd(activity, activity.getResources().getString(R.string.fb_native_Videolist));
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("NAtiveAd>>>",adError.getErrorMessage());
                    Log.e("FbonError","remove");
                    // On a load error, removeItem is called with this slot's position.
                    removeItem(position);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e("onAdLoaded","fb");
                    // Same late-arrival guard as setNativeAdAt. The ad is placed only if its slot
                    // still exists and is still a null placeholder.
                    if (items.size() > position && items.get(position) == null) {
                        items.set(position, nativeAd);
                        videoAdapter.notifyItemChanged(position);
                    }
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

            // Set a listener to get notified on changes or when the user interact with the ad.
            NativeAdBase.NativeAdLoadConfigBuilder loadConfig = nativeAd.buildLoadAdConfig();
            loadConfig.withAdListener(nativeAdListener);
            nativeAd.loadAd(loadConfig.build());
        } else {
            // Video in the native ad starts muted, and the custom mute-this-ad option is
            // requested.
            com.google.android.gms.ads.VideoOptions videoOptions = new com.google.android.gms.ads.VideoOptions.Builder().setStartMuted(true).build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).setRequestCustomMuteThisAd(true).build();

            com.google.android.gms.ads.AdLoader adLoader = new com.google.android.gms.ads.AdLoader.Builder(context, context.getResources().getString(R.string.gl_native_Videolist))
                    .withNativeAdOptions(adOptions)
                    .forNativeAd(nativeAd -> setNativeAdAt(position, nativeAd))
                    .withAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            // A failed load calls removeItem for this slot's position.
                            removeItem(position);
                        }

                    })
                    .build();

            adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

        }
    }


    /**
     * This method will load google admob native banner ad template 100 media or 70
     */
    private void loadAdMobNativeBanner() {

        // Uses the same 1280 px split as the Audience Network template, picking the larger or the
        // compact layout.
        if (getScreenHeight() > 1280) {
            binding.nativeTemplate.setTemplateType(R.layout.gnt_template_view_100_media);
        } else {
            binding.nativeTemplate.setTemplateType(R.layout.gnt_template_view_70);
        }

        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(PartySearchActivity.this,
                getResources().getString(R.string.gl_PartySearchActivityy_Native_banner));

        // OnLoadedListener implementation.
        builder.forNativeAd(nativeAd -> bindNativeAd(nativeAd));

        com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Handle the failure by hiding the template and loading a banner instead.
                binding.nativeTemplate.setVisibility(View.GONE);
                binding.separator.setVisibility(View.GONE);

                loadAdMobBanner();

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // The template and separator stay hidden until an ad has actually loaded.
                binding.nativeTemplate.setVisibility(View.VISIBLE);
                binding.separator.setVisibility(View.VISIBLE);
            }


        }).build();
        adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    private void loadInterstitial() {
        if (!PartyAppPreferences.isAdmobInterstitialAd(activity)) {
            // A new instance replaces the previous one on each call. Only the Audience Network
            // path creates its object here; AdMob creates its own on load.
            fbInterstitialAd = new InterstitialAd(activity, getResources().getString(R.string.fb_PartySearchActivity_inter));

            // The timer calls this method from its background thread, so the load itself is posted
            // to the UI thread.
            runOnUiThread(() -> loadFbInterstitial());
        } else {
            runOnUiThread(() -> loadAdMobInterstitial());
        }
    }

    /**
     * This method will load google admob banner
     */
    private void loadAdMobBanner() {

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(PartySearchActivity.this);
        adView.setAdUnitId(getString(R.string.gl_PartySearchActivity_banner));
        // SMART_BANNER sizes the banner to the screen width.
        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.SMART_BANNER;
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                binding.separator.setVisibility(View.GONE);
                // On failure the ad zone is emptied and the separator hidden, so no blank slot is
                // left.
                binding.adZone.removeAllViews();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Old views are removed first, so only this banner stays in the ad zone.
                binding.adZone.removeAllViews();
                binding.adZone.addView(adView);
                binding.separator.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * This method will load facebook native banner ad, falling back to a facebook banner on error
     */
    private void loadFbNativeBanner() {

        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_PartySearchActivityy_Native_banner));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // ignore callbacks for other ads
                if (nativeBannerAd != ad) {
                    return;
                }
                binding.nativeBannerAdContainer.setVisibility(View.VISIBLE);
                populateNativeBannerAd(nativeBannerAd);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed native banner falls back to a standard 50 dp Audience Network banner.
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

        // Builds the load config with the listener attached and starts the load in a single
        // chained call.
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * This method will load facebook banner ad
     */
    private void loadFbBanner() {

        // Instantiate an AdView view
        AdView fbAdView = new AdView(this, getResources().getString(R.string.fb_PartySearchActivity_banner), AdSize.BANNER_HEIGHT_50);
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
                binding.adZone.addView(fbAdView);
                binding.adZone.setVisibility(View.VISIBLE);
                // When the banner loads, the AdMob native template is hidden so that only one ad
                // unit is visible.
                binding.nativeTemplate.setVisibility(View.GONE);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // Set the adListener
        fbAdView.loadAd(fbAdView.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * This method will setup the search adapter and will handle events to assist
     * auto suggestion feature
     */
    private void setupSearchView() {
        // initialize the Adapter
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // The suggestion adapter is given the full term list; filterResults later passes it the
        // filtered subsets.
        searchAdapter = new SearchSuggestionAdapter(searchTerms, activity);
        binding.rvSearchList.setLayoutManager(layoutManager);
        binding.rvSearchList.setAdapter(searchAdapter);
        // The search field may use the full screen width minus 56 dp, which leaves room next to
        // it.
        binding.svSearchVideo.setMaxWidth(getResources().getDisplayMetrics().widthPixels - PartyGlobals.dpToPixels(56.0));
        // SearchView's inner text field is looked up by its androidx id so that its font, colour
        // and size can be styled.
        AutoCompleteTextView searchEditText = binding.svSearchVideo.findViewById(androidx.appcompat.R.id.search_src_text);
        // Styling failures are ignored; the field then keeps its default look.
        try {
            searchEditText.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(activity, R.font.quicksand_bold));
            searchEditText.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
            searchEditText.setTextSize(14);
        } catch (Exception e) {

        }
        ImageView closeSearch = binding.svSearchVideo.findViewById(androidx.appcompat.R.id.search_close_btn);
        closeSearch.setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
        // The incoming query is shown in the field without being submitted. The first search is
        // started separately by onCreate.
        binding.svSearchVideo.setQuery(searchText, false);
        // Not iconified means the field appears expanded and editable.
        binding.svSearchVideo.setIconified(false);
        binding.svSearchVideo.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // Any typed text shows the filtered suggestions. Clearing the field hides the
                // suggestion list.
                if (s.length() > 0) {
                    binding.rvSearchList.setVisibility(View.VISIBLE);
                    filterResults(s);
                } else {
                    binding.rvSearchList.setVisibility(View.GONE);
                }
                // Returning false leaves SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                // An empty submit is ignored. A non-empty one becomes the new query, closes the
                // suggestions and reloads the results through resetList.
                if (s.length() > 0) {
                    searchText = s;
                    binding.rvSearchList.setVisibility(View.GONE);
                    resetList();
                }
                return false;
            }
        });
        // Closing the search view only clears the stored query; the listed results stay on screen.
        binding.svSearchVideo.setOnCloseListener(() -> clearSearchTerm());
    }

    /**
     * This makes Ad Timer Active to start serving ads
     */
    private void startAdTimer() {

            // With ads disabled, neither the banner load nor the timer starts, so the interstitial
            // is never preloaded.
            if (PartyAppPreferences.isAdsEnabled(activity)) {
                // choose AdMob or facebook native banner
                if (PartyAppPreferences.isAdmobBannerAd(this)) {
                    loadAdMobNativeBanner();
                } else {
                    // load facebook Native Banner
                    loadFbNativeBanner();
                }
                timer = new Timer("VideoByCatActivity");
                // The first tick runs after 500 ms and later ticks every 500 ms, until onDestroy
                // cancels the timer.
                timer.schedule(adTimerTask, 500, 500);
            }
        }

    private Boolean isFacebookInstalled() {
        // Returns true if either of two package names is installed. A missing first package is
        // caught by its specific exception; any failure on the second check counts as not
        // installed.
        Boolean fbInstalled = true;

        try {
            activity.getPackageManager()
                    .getApplicationInfo("com.facebook.katana", 0);
        } catch (PackageManager.NameNotFoundException e) {
            fbInstalled = false;
        }

        if (fbInstalled) {
            return true;
        }

        try {
            activity.getPackageManager()
                    .getApplicationInfo("com.facebook.lite", 0);
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    @SuppressLint("SetTextI18n")
    private void setupRetryButtons(boolean isServerError) {
        // False shows the no-internet layout and true shows the connection-problem layout. In both
        // cases all three retry controls get their listeners.
        if (!isServerError) {
            binding.noInt.statusLayout.setVisibility(View.VISIBLE);
        } else {
            binding.layoutConnectionProb.llRoot.setVisibility(View.VISIBLE);
        }

        // attach retry button click listener
        binding.noInt.cvTryAgain.setOnClickListener(view -> onNoInternetRetryClicked(view));
        binding.layoutConnectionProb.cardRoot.setOnClickListener(view -> onConnectionRetryClicked(view));
        binding.tvRetryMore.setOnClickListener(view -> onRetryMoreClicked(view));
    }

    /**
     * This will display the no search results layout with search term
     */
    private void showNoResults(String searchTerm) {

        binding.llNoSearch.setVisibility(View.VISIBLE);
        // The term is HTML-escaped before it goes into the markup, so a query such as a<b shows
        // literally as a<b and does not become a tag.
        String message = "<html><body>" +
                "<p>" + "No result found for term" + " " +
                "<span style=\"color:#00C56A\"><b>" + TextUtils.htmlEncode(searchTerm) + "</b></span>" +
                " " + "please try again with different search term." + "</p>" +
                "</body></html>";

        // From API 24 the mode-taking fromHtml overload is used; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            binding.tvNoResultDescription.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT));
        } else {
            binding.tvNoResultDescription.setText(Html.fromHtml(message));
        }
    }

    /**
     * This will filter the search list result on the basis of search member
     */
    private void filterResults(String searchText) {
        // get filtered list results
        ArrayList<String> filteredResult = new ArrayList<>();
        // Matching is a case-insensitive substring test, and null terms are skipped. For example,
        // typing "Love" matches "lovely songs".
        for (String term : searchTerms) {
            if (term != null && term.toLowerCase().contains(searchText.toLowerCase())) {
                filteredResult.add(term);
            }
        }

        // display the results
        if (filteredResult.size() > 0) {
            // When there are matches, the no-result message is hidden and the results grid is
            // shown again, in case an earlier miss had hidden it.
            binding.llNoSearch.setVisibility(View.GONE);
            binding.rvSearchList.setVisibility(View.VISIBLE);
            // show the video list if it is not visible
            binding.rvVideoList.setVisibility(View.VISIBLE);
            searchAdapter.updateSuggestions(filteredResult, searchText);
        } else {
            binding.rvSearchList.setVisibility(View.GONE);
            // When no term matches, both lists are hidden and the no-result message is shown for
            // the typed text.
            binding.rvVideoList.setVisibility(View.GONE);
            showNoResults(searchText);
        }
    }

    /**
     * This method will be used to set the loading progress visible or invisible
     */
    private void setLoading(boolean loading) {
        if (loading) {
            // Only the full-screen spinner turns on here. Turning loading off hides it and the
            // load-more spinner together.
            binding.pbLoading.setVisibility(View.VISIBLE);
        } else {
            binding.pbLoading.setVisibility(View.GONE);
            binding.pbLoadMore.setVisibility(View.GONE);
        }
    }

    /**
     * This method will append the paged results into item list
     */
    void appendResults(List<Object> pagedItems) {
        // new list for the paged items and ad placeholders
        ArrayList<Object> pagedDataList = new ArrayList<>();

        // add all results from pagedList into items list to display
        if (pagedItems != null) {
            // The count starts at the current list size, so ad slots follow absolute grid
            // positions across successive appends.
            int pageItemPosition = items.size();
            for (Object pagedItem : pagedItems) {
                // load Ad
                if (pageItemPosition != 0 && pageItemPosition % 9 == 0) {
                    // placeholder for the native ad at this position
                    pagedDataList.add(null);
                    // call native ad load method on ad position
                    loadNativeAdAt(activity, pageItemPosition);
                    // The extra step accounts for the placeholder, so the item that follows lands
                    // one position further on.
                    pageItemPosition++;
                }

                // add paged item object in paged list
                pagedDataList.add(pagedItem);
                pageItemPosition++;
            }
        }

        // append all paged data list into items list
        items.addAll(pagedDataList);
        // After the add, the adapter count minus the batch size is the old list end, where the new
        // range begins. For example, from 0 items, adding 11 entries notifies 11 inserts at
        // position 0.
        videoAdapter.notifyItemRangeInserted(videoAdapter.getItemCount() - pagedDataList.size(), pagedDataList.size());
    }

    /**
     * This method is called to close the search list view which contains search suggestions
     */
    public void closeSearch() {
        // Hides only the suggestion list; the query and the results are kept.
        binding.rvSearchList.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The flag makes openSelectedVideo finish the screen. Because of this, the back press may
        // first show a due interstitial and only finish after that ad is dismissed.
        exitRequested = true;
        showInterstitialAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout through data binding; every later view access goes through binding.
        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_search);

        activity = this;

        // get the search text and search terms
        searchText = getIntent().getStringExtra("SearchText");
        // The suggestion terms arrive as a JSON string array. Any parsing failure is printed, and
        // the list then stays empty.
        String searchTermsJson = getIntent().getStringExtra("SearchList");
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        if (listType != null) {
            try {
                searchTerms.addAll(new Gson().fromJson(searchTermsJson, listType));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The toolbar back button shares the same exit path as the system back key.
        binding.ivBack.setOnClickListener(view -> onBackClicked(view));

        // initialize the Adapter
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // The adapter reads items directly, with no copy, which is why every mutation here is
        // paired with a notify call.
        videoAdapter = new VideoListAdapter2(items, activity);
        binding.rvVideoList.setLayoutManager(layoutManager);
        binding.rvVideoList.setAdapter(videoAdapter);
        binding.rvVideoList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the first span's first visible position decides the button. It shows past
                // position 5 and hides otherwise.
                int[] firstVisiblePositions = layoutManager.findFirstVisibleItemPositions(null);
                layoutManager.findLastVisibleItemPositions(null);
                // The scroll-to-top button is shown while firstVisiblePositions[0] is above 5, otherwise
                // hidden.
                if (firstVisiblePositions[0] > 5) {
                    binding.fab.show();
                } else {
                    binding.fab.hide();
                }
            }

        });
        // Tapping the floating button scrolls the grid back to the top.
        binding.fab.setOnClickListener(view -> onScrollTopClicked(view));


        // Start Ad calling Timer
        startAdTimer();

        // fetch the searched items
        loadSearchResults(searchText);

        // setup search view
        setupSearchView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so that its task stops loading interstitials for a destroyed
        // screen.
        if (timer != null) {
            timer.cancel();
        }
        // Destroys the Audience Network interstitial and any Audience Network native ads in the
        // list. Exceptions are swallowed so that teardown cannot crash.
        try {
            // ad if it has been initialized destroy it and set it to null
            if (fbInterstitialAd != null) {
                fbInterstitialAd.destroy();
                fbInterstitialAd = null;
            }

            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof NativeAd) {
                    ((NativeAd) items.get(i)).destroy();
                } else if (items.get(i) instanceof NativeAd) {
                    ((NativeAd) items.get(i)).destroy();
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read by the timer task so that no interstitial load starts while the screen is in the
        // background.
        isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        try {
            // The cell at clickPosition is redrawn when the screen returns. The bounds check skips
            // this when the list has shrunk.
            if (videoAdapter != null && clickPosition < items.size())
                videoAdapter.notifyItemChanged(clickPosition);
        } catch (Exception e) {

        }
        resumeAction.isEmpty();
    }

    public void removeItem(Integer position) {
        try {
            // The work is posted to the grid's message queue and then run on the UI thread, after
            // checking that the position still lies within items.
            binding.rvVideoList.post(new Runnable() {
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (position != RecyclerView.NO_POSITION && position < items.size()) {
                                items.get(position);
                            }
                        }
                    });

                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * Tears down the current results before a new search: it destroys the Audience Network native
     * ads, clears the list, shows the spinner and reloads with searchText.
     */
    public void resetList() {

        try {

            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof NativeAd) {
                    ((NativeAd) items.get(i)).destroy();
                } else if (items.get(i) instanceof NativeAd) {
                    ((NativeAd) items.get(i)).destroy();
                }
            }

            // The page counter goes back to 1 together with the cleared list.
            page = 1;
            items.clear();
            // The adapter is notified right after clearing, so it never reads positions that no
            // longer exist.
            videoAdapter.notifyDataSetChanged();

            setLoading(true);

            // fetch the searched items
            loadSearchResults(searchText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This will display the searched text into search field and hide the suggestions
     */
    public void setSearchText() {
        // Puts searchText into the field without submitting it, drops focus and hides the
        // suggestions.
        binding.svSearchVideo.setQuery(searchText, false);
        binding.svSearchVideo.clearFocus();
        binding.rvSearchList.setVisibility(View.GONE);
    }

    public void showInterstitialAd() {
        // first check ads are enabled then check the elapsed time of ad display and show the interstitial ad
        long elapsed = (System.currentTimeMillis() - PartyAppPreferences.getLastInterstitialTime(activity));

        // Uses the same 9500 ms early threshold as the timer. If ads are off or the interval has
        // not yet passed, the pending action runs at once without an ad.
        if (PartyAppPreferences.isAdsEnabled(activity) && elapsed > ((PartyAppPreferences.getInterstitialInterval(activity) - 9500))) {
            if (!PartyAppPreferences.isAdmobInterstitialAd(activity)) {
                // Audience Network needs both an instance and a finished load. Otherwise the
                // pending action continues without an ad.
                if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                    PartyAppOpenManager.isShowingAd = true;
                    fbInterstitialAd.show();
                    // Clearing adRequested lets the timer preload the next ad. Saving the show
                    // time starts a new interval.
                    adRequested = false;
                    PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
                } else {
                    openSelectedVideo();
                }
            } else {
                if (adMobInterstitial != null) {
                    PartyAppOpenManager.isShowingAd = true;
                    adMobInterstitial.show(activity);
                    // The field is cleared once shown, so the same ad is never shown twice; the
                    // timer loads a fresh one.
                    adMobInterstitial = null;
                    adRequested = false;
                    PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
                } else {
                    openSelectedVideo();
                }
            }
        } else {
            // No ad is due, so the video opens, or the screen exits, right away.
            openSelectedVideo();
        }
    }
}
