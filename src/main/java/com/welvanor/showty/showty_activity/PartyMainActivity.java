/*
 * Runs the home screen of a video app: a two-column staggered list of videos fetched page by page
 * through Retrofit, plus a navigation drawer, a sort dialog, search, a privacy-policy gate and an
 * exit dialog. Each page response flows from loadVideos into items, which starts with an entry at
 * index 0. When ads are enabled, null slots are reserved every ninth index and list native ads
 * fill them later, and the returned ids are kept so the next request can send them as loadedIds.
 * Banner, exit-dialog native, exit interstitial and share interstitial ads come from either the
 * Google Mobile Ads or the com.facebook.ads SDK, chosen by flags in PartyAppPreferences, and a
 * failed native banner falls back to a plain banner of the same network. Taps that lead to another
 * screen first store a key in strClickButton and go through showInterstitialAd, and
 * openPendingClickTarget later turns that key into an Intent, with ads spaced by a stored last-ad
 * time.
 */
package com.welvanor.showty.showty_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvanor.showty.PartyMyApplication;
import com.welvanor.showty.adapter.VideoListAdapter;
import com.welvanor.showty.databinding.DialogBinding;
import com.welvanor.showty.databinding.LoaderExitBinding;
import com.welvanor.showty.databinding.NavigationDrawerBinding;
import com.welvanor.showty.databinding.ScrollTextBinding;
import com.welvanor.showty.databinding.StatusItemBinding;
import com.welvanor.showty.fragment.SearchDialogFragment;
import com.welvanor.showty.showty_globals.PartyGlobals;
import com.welvanor.showty.showty_model.CategoryModel;
import com.welvanor.showty.showty_model.PartyModelVideoList;
import com.welvanor.showty.showty_model.PartyModel_Video_List;
import com.welvanor.showty.showty_model.TemplateNameList;
import com.welvanor.showty.showty_nativeAdTemplates.NativeTemplateStyle;
import com.welvanor.showty.showty_utils.PartyAppOpenManager;
import com.welvanor.showty.showty_utils.PartyAppPreferences;
import com.welvanor.showty.showty_utils.PartyNotificationClearService;
import com.welvanor.showty.showtyretrofit.ShowtyRetrofitClient;
import com.welvanor.showty.showtyretrofit.ShowtyRetrofitInterfaces;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import boozz.lyrical.ly.video.status.maker.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the VideoListAdapter listener through onSortButtonClick, and exposes clickPosition,
 * strClickButton and strSearch as public fields that openPendingClickTarget reads when it resolves
 * a pending tap.
 */
public class PartyMainActivity extends AppCompatActivity implements VideoListAdapter.VideoListAdapterListener {
    /**
     * Holds the dialog that searchDialog last showed so closeSearch can dismiss it; it stays null
     * until the first search, and until then closeSearch does nothing.
     */
    SearchDialogFragment searchFragment;
    /**
     * Configured in onCreate with default settings and the defaults in R.xml.remote_config; both
     * calls return at once and complete asynchronously.
     */
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Binding and dialog of the full-screen, non-cancelable cover that showExitInterstitialDialog
     * puts up just before an exit interstitial; each call replaces both fields with new instances.
     */
    LoaderExitBinding exitInterstitialBinding;
    Dialog interstitialDialog;

    /**
     * Handles a tap on the ad area of the exit dialog. showExitDialog has already torn the home
     * banner down with destroyBannerAds, so it is loaded again from the network that the
     * admob-banner flag selects. Dismissing the dialog then fires onExitDialogDismissed, which
     * refreshes the exit native ad.
     */
    private void onExitDialogAdClicked(Dialog dialog, View view) {
        if (PartyAppPreferences.isAdsEnabled(this)) {
            if (PartyAppPreferences.isAdmobBannerAd(this))
                loadGoogleNativeBanner();
            else loadFbNativeBanner();
        }
        dialog.dismiss();
    }

    /**
     * Keeps the app open. The dialog is dismissed first, which triggers onExitDialogDismissed, and
     * then the home banner removed by destroyBannerAds is requested again, only when ads are
     * enabled, since with ads off no banner was loaded.
     */
    private void onExitDialogBackClicked(Dialog dialog, View view) {
        dialog.dismiss();
        if (PartyAppPreferences.isAdsEnabled(this)) {
            if (PartyAppPreferences.isAdmobBannerAd(this))
                loadGoogleNativeBanner();
            else loadFbNativeBanner();
        }
    }

    /**
     * Leaves the app: isHomeScreen is cleared first, and the home Intent brings the launcher to
     * the front. finishAffinity closes every activity of this task affinity, and System.exit then
     * ends the whole process, so nothing after it runs.
     */
    private void onExitDialogHomeClicked(Dialog dialog, View view) {
        PartyMyApplication.isHomeScreen = false;

        dialog.dismiss();
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        startActivity(homeIntent);
        finishAffinity();
        System.exit(0);
    }

    /**
     * Precondition: showExitAdThenDialog found fbExitInterstitialAd non-null and loaded before
     * posting this call 500 ms later.
     */
    private void showFbInterstitial() {
        fbExitInterstitialAd.show();
    }


    /**
     * Posted by showExitAdThenDialog after it found googleExitInterstitialAd non-null; shows the
     * ad over this activity.
     */
    private void showGoogleInterstitial() {
        googleExitInterstitialAd.show(activity);
    }

    /**
     * Built in onCreate over items and categoryArrayList, so every change to those lists must be
     * followed by the matching notify call on this adapter to keep the RecyclerView in step.
     */
    public VideoListAdapter adapterVideoList;

    /**
     * Root data binding for activity_main, set in onCreate; several dialog helpers declare a local
     * variable with the same name that hides this field inside them.
     */
    private NavigationDrawerBinding binding;
    /**
     * Set to this at the start of onCreate; listeners, ad callbacks and the search thread use it
     * as their Context.
     */
    private Activity activity;

    /**
     * Two vertical spans; the scroll listener and sortBy read only the positions reported for span
     * 0.
     */
    private StaggeredGridLayoutManager staggeredLayoutManager;
    /**
     * Rows of the list in display order. The first successful response adds an empty
     * PartyModelVideoList at index 0, then videos follow, and with ads enabled null placeholders
     * sit every ninth index until they become com.facebook.ads NativeAd or Google NativeAd
     * objects. resetList and onDestroy walk this list to destroy those ad objects.
     */
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * Categories from the first successful response; it is filled only while empty, so later pages
     * and resets keep that first set. Search opens only once it has entries, and it is sent as
     * JSON to the search dialog and the category screen.
     */
    public ArrayList<CategoryModel> categoryArrayList = new ArrayList<>();
    /**
     * Search terms, read from the cached JSON or fetched by fetchJsonSearchArray, then passed as
     * JSON to the search and category screens; loadSearchArray may replace this reference with the
     * cached list.
     */
    public ArrayList<String> searchArrayList = new ArrayList<>();

    /**
     * Ids of every video received since the last reset, in arrival order. getVideoIdsString turns
     * them into the loadedIds argument for the next page, and resetList clears them so the next
     * request starts from the first page.
     */
    private ArrayList<Integer> videoIds = new ArrayList<>();

    /**
     * Index read by openPendingClickTarget as a position in items for "rvVideoList" and as a
     * position in categoryArrayList for "VideoCat"; onResume also redraws the row at it.
     */
    public int clickPosition = 0;

    /**
     * Set by sortBy and cleared only by a successful page response. While true, load-more is
     * blocked and the scroll listener calls resetList as soon as the list is back at the top.
     */
    private boolean sortPending = false;
    /**
     * True during a pull-to-refresh until the request ends either way; it blocks load-more and
     * stops resetList from also showing the central spinner.
     */
    private boolean isListLoading = false;
    /**
     * True while a next-page request is running; failure handlers use it to choose between
     * handling a next page and showing a full error screen.
     */
    private boolean isLoadingMore = false;
    /**
     * Recomputed from the size of each page, as traced in onResponse; false stops the scroll
     * listener from asking for more.
     */
    private boolean hasMorePages = false;
    /**
     * Zero until the first successful response parses it from the server; later responses reuse
     * that value.
     */
    private int pageSize = 0;
    private boolean interstitialPending = false;
    /**
     * Set in onPause and cleared in onResume; showInterstitialAd skips the ad while it is true and
     * opens the pending target directly.
     */
    private boolean isPaused = false;

    /**
     * Sort key sent to the server; the sort dialog sets it to "popular", "newest", "oldest" or
     * "random" and highlights the row that matches it.
     */
    private String sortOrder = "newest";
    /**
     * Key of the navigation waiting behind an interstitial, for example "StatusSaver",
     * "llMyVideoNav", "llFavouritesNav" or "ExitApp"; openPendingClickTarget clears the key in
     * each branch it takes.
     */
    public String strClickButton = "";
    ArrayList<String> searchTerms = new ArrayList<>();
    /**
     * Query forwarded as SearchText when the pending key is "SearchVid".
     */
    public String strSearch = "";

    /**
     * Google interstitials. The share one is stored by loadGoogleShareInterstitial's load callback
     * and shown from onActivityResult, and the exit one is checked by showExitAdThenDialog and
     * showInterstitialAd.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd googleShareInterstitialAd, googleExitInterstitialAd;
    /**
     * com.facebook.ads interstitials for sharing and for exit or navigation; onDestroy destroys
     * both and sets them to null.
     */
    private InterstitialAd fbShareInterstitialAd;
    private InterstitialAd fbExitInterstitialAd;
    /**
     * Exit-dialog native ads. fbExitNativeAd is created in loadFbExitNativeAd, googleExitNativeAd
     * is bound into googleNativeAdView by refreshGoogleNativeAd, and onExitDialogDismissed
     * replaces whichever is in use after each exit dialog.
     */
    private NativeAd fbExitNativeAd;
    private com.google.android.gms.ads.nativead.NativeAd googleExitNativeAd;
    private NativeAdView googleNativeAdView;

    /**
     * Most recent page request; loadVideos cancels it before starting another, so only the newest
     * request's result reaches the list.
     */
    private Call<PartyModel_Video_List> videoListCall;
    /**
     * Home banner resources. destroyBannerAds releases them when the exit dialog opens, and
     * onPause, onResume and onDestroy forward the lifecycle to googleBannerAdView when it is set.
     */
    private com.google.android.gms.ads.nativead.NativeAd googleListNativeAd;
    private com.google.android.gms.ads.AdView googleBannerAdView;

    /**
     * Set once in onResume, the first time it runs while storage permissions are not marked
     * granted on an API level above KitKat Watch.
     */
    private boolean appOpenChecked = false;

    @SuppressLint({"HardwareIds", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity = this;

        // Only on API 19, the status bar is made translucent and a view as tall as
        // PartyGlobals.dpToPixels(24.0) is added to the decor view and painted colorPrimary, so
        // the app colour shows behind the bar.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = PartyGlobals.dpToPixels(24.0D);
            View view = new View(this);
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.getLayoutParams().height = statusBarHeight;
            ((ViewGroup) window.getDecorView()).addView(view);
            view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
        // setContentView through data binding must run before any use of binding below, since
        // every view reference goes through this object.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        PartyMyApplication.isHomeScreen = true;
        // Passing null still marks a view clickable, so taps on it are consumed instead of
        // reaching the views behind it.
        binding.adContainer.setOnClickListener(null);
        binding.appBarHome.ivNavButton.setOnClickListener(this::onMenuClick);
        binding.navItemSix.setOnClickListener(null);
        // The switch starts from the stored value, and each change is written back at once.
        binding.switchToggle.setChecked(PartyAppPreferences.isToggleEnabled(activity));
        binding.switchToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                PartyAppPreferences.setToggleEnabled(activity, isChecked);
            }
        });


        binding.navItemTwo.setOnClickListener(this::onMyVideosClick);
        // Favourites needs no storage permission, so it goes straight to showInterstitialAd once
        // its key is set.
        binding.navItemOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.drawerLayout.closeDrawers();
                strClickButton = "llFavouritesNav";
                showInterstitialAd();
            }
        });
        binding.appBarHome.ltStatusSaver.setOnClickListener(this::onStatusSaverClick);
        binding.navItemThree.setOnClickListener(this::onPrivacyClick);

        binding.navItemFive.setOnClickListener(this::onShareClick);
        binding.navItemFour.setOnClickListener(this::onRateClick);
        binding.appBarHome.fabSort.setOnClickListener(this::onSortClick);


        // The first page is requested before the adapter exists. Retrofit delivers enqueue
        // callbacks later on the main thread, after onCreate has built the adapter, so onResponse
        // finds it ready.
        loadVideos(sortOrder, "");

        staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.appBarHome.rvVideoList.setLayoutManager(staggeredLayoutManager);
        binding.appBarHome.rvVideoList.setNestedScrollingEnabled(false);
        adapterVideoList = new VideoListAdapter(items, categoryArrayList, activity, this);
        binding.appBarHome.rvVideoList.setAdapter(adapterVideoList);
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Despite the names, these hold the first and last partly visible positions of
                // each span; only span 0 is read.
                int[] findFirstCompletelyVisibleItemPositions = staggeredLayoutManager.findFirstVisibleItemPositions(null);
                int[] findLastCompletelyVisibleItemPositions = staggeredLayoutManager.findLastVisibleItemPositions(null);
                // The scroll-to-top button appears once span 0's first visible position passes 5
                // and hides again near the top.
                if (findFirstCompletelyVisibleItemPositions[0] > 5) {
                    binding.appBarHome.fab.show();
                } else binding.appBarHome.fab.hide();
                // A sort chosen while scrolled down only set sortPending and scrolled up; the list
                // is rebuilt here once position 0 is visible.
                if (findFirstCompletelyVisibleItemPositions[0] == 0 && sortPending) {
                    resetList();
                }
                // Load-more fires only near the end. With 40 rows it needs span 0's last visible
                // position above 34. It is skipped for 6 rows or fewer, while any load or pending
                // sort runs, and once hasMorePages is false.
                if (adapterVideoList.getItemCount() <= 6 || findLastCompletelyVisibleItemPositions[0] <= (adapterVideoList.getItemCount() - 6) || isLoadingMore || isListLoading || !hasMorePages || sortPending) {
                    return;
                }
                // The flag is set before the request so further scroll events cannot start a
                // second page request for the same position.
                isLoadingMore = true;
                binding.appBarHome.pbLoadMore.setVisibility(View.VISIBLE);
                // Passes the ids received so far as loadedIds, together with the current sort.
                loadVideos(sortOrder, getVideoIdsString());
            }
        };
        binding.appBarHome.rvVideoList.addOnScrollListener(onScrollListener);
        Log.d("Size cat", "" + categoryArrayList.size());

        // The refresh spinner uses colorPrimary, and pulling runs onRefreshList.
        binding.appBarHome.swipeVideoList.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorPrimary));
        binding.appBarHome.swipeVideoList.setOnRefreshListener(this::onRefreshList);


        binding.appBarHome.fab.setOnClickListener(this::onScrollTopClick);

        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config);

        // Starts the home banner and preloads the exit-dialog native ad, or hides the ad area when
        // ads are off.
        loadAds();

        // The policy dialog appears until it is accepted, and accepting it also asks for storage
        // permissions.
        if (!PartyAppPreferences.isPolicyAccepted(activity)) {
            showPrivacyPolicyDialog();
        }

        // With storage permissions already granted, the watermark asset is copied into the zip
        // directory if it is not there yet. A failed copy is only logged and the screen still
        // opens. Without the permissions, the copy waits for onRequestPermissionsResult.
        if (hasPermissions(PartyGlobals.storagePermissions)) {
            String path = getZipDirectoryPath(activity) + getString(R.string.watermark);
            File file = new File(path);
            if (!file.exists()) {
                try {
                    copyWatermarkFromAssets();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Search terms come from a daily cache or the server, while the search button works only
        // once categories exist.
        loadSearchArray();
        binding.appBarHome.llSearch.setOnClickListener(this::onSearchClick);

        // startService can throw, for example when the app may not start a service at that moment;
        // the error is only logged.
        try {
            Intent intent = new Intent(this, PartyNotificationClearService.class);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Categories are the search dialog's input, so a tap before the first successful load does
     * nothing.
     */
    private void onSearchClick(View view) {
        if (categoryArrayList.size() > 0) searchDialog();
    }

    @Override
    protected void onPause() {
        // Pauses the Google banner and marks the activity paused, which makes showInterstitialAd
        // skip ads until onResume.
        super.onPause();
        if (googleBannerAdView != null) {
            googleBannerAdView.pause();
        }
        isPaused = true;
    }

    @Override
    protected void onDestroy() {
        // Releases every ad still held: the banner, the exit native ads, both interstitials and
        // the native ads sitting in items. An exception at any step ends the cleanup quietly.
        super.onDestroy();
        try {
            if (googleBannerAdView != null) {
                googleBannerAdView.destroy();
            }

            if (fbExitNativeAd != null) {
                fbExitNativeAd.destroy();
            }
            if (fbExitInterstitialAd != null) {
                fbExitInterstitialAd.destroy();
                fbExitInterstitialAd = null;
            }

            if (fbShareInterstitialAd != null) {
                fbShareInterstitialAd.destroy();
                fbShareInterstitialAd = null;
            }
            if (googleExitNativeAd != null) {
                googleExitNativeAd.destroy();
                googleExitNativeAd = null;
            }

            // Ad rows are the only entries in items that need destroying; null placeholders and
            // videos match neither check.
            for (int i = 0; i < items.size(); i++) {
                Object object = items.get(i);
                if (object instanceof NativeAd) {
                    ((NativeAd) object).destroy();
                } else if (object instanceof com.google.android.gms.ads.nativead.NativeAd) {
                    ((com.google.android.gms.ads.nativead.NativeAd) object).destroy();
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (googleBannerAdView != null) {
            googleBannerAdView.resume();
        }
        try {
            // Redraws the row last recorded in clickPosition; the bound check skips it when the
            // list has since shrunk, for example after a reset.
            if (adapterVideoList != null && clickPosition < items.size()) {
                adapterVideoList.notifyItemChanged(clickPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isPaused = false;
        if (!appOpenChecked && !PartyGlobals.storagePermissionsGranted && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            appOpenChecked = true;
        }
    }

    /**
     * Loads the exit dialog's Google native ad into googleNativeAdView, which showExitDialog adds.
     * Without a fill the view is dropped, so that the dialog shows no empty ad.
     */
    private void refreshGoogleNativeAd() {
        AdLoader adLoader = new AdLoader.Builder(activity, getString(R.string.gl_native_download)).forNativeAd(nativeAd -> {
            googleExitNativeAd = nativeAd;
            NativeAdView adView = googleNativeAdView;
            adView.setMediaView(adView.findViewById(R.id.ad_media));
            // Each text asset goes through showAdText, so missing fields are hidden rather than
            // shown empty; the icon and stars follow the same rule by hand.
            adView.setHeadlineView(showAdText(adView, R.id.ad_headline, nativeAd.getHeadline()));
            adView.setBodyView(showAdText(adView, R.id.ad_body, nativeAd.getBody()));
            adView.setCallToActionView(showAdText(adView, R.id.ad_call_to_action, nativeAd.getCallToAction()));
            adView.setAdvertiserView(showAdText(adView, R.id.ad_advertiser, nativeAd.getAdvertiser()));
            adView.setPriceView(showAdText(adView, R.id.ad_price, nativeAd.getPrice()));
            adView.setStoreView(showAdText(adView, R.id.ad_store, nativeAd.getStore()));
            ImageView icon = adView.findViewById(R.id.ad_app_icon);
            icon.setVisibility(nativeAd.getIcon() == null ? View.GONE : View.VISIBLE);
            if (nativeAd.getIcon() != null) icon.setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.setIconView(icon);
            RatingBar stars = adView.findViewById(R.id.ad_stars);
            stars.setVisibility(nativeAd.getStarRating() == null ? View.GONE : View.VISIBLE);
            if (nativeAd.getStarRating() != null) stars.setRating(nativeAd.getStarRating().floatValue());
            adView.setStarRatingView(stars);
            // setNativeAd comes last, after every asset view has been registered on the
            // NativeAdView.
            adView.setNativeAd(nativeAd);
        }).withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                googleNativeAdView = null;
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /** Shows the text in the ad's TextView, or hides the view when the ad has none. */
    private static TextView showAdText(View adView, int id, String text) {
        TextView view = adView.findViewById(id);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        view.setText(text);
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1234 is the request code used by onStatusSaverClick, onMyVideosClick and
        // onPermissionDialogAllowed. The body runs only when all storage permissions are now
        // granted, and a denial does nothing.
        if (requestCode == 1234 && hasPermissions(PartyGlobals.storagePermissions)) {
            String path = getZipDirectoryPath(activity) + getString(R.string.watermark);
            File file = new File(path);
            if (!file.exists()) {
                try {
                    copyWatermarkFromAssets();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Only the two taps that needed storage permission continue to their screen. Any other
            // key, such as the empty initial value after the policy dialog, falls through with no
            // action.
            switch (strClickButton) {
                case "StatusSaver":
                case "llMyVideoNav":
                    showInterstitialAd();
                    return;
                default:
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; otherwise it goes to the exit flow, which may show an
        // interstitial only when ads are enabled.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawers();
        } else {
            if (PartyAppPreferences.isAdsEnabled(activity)) {
                strClickButton = "ExitApp";
                showExitAdThenDialog();
            } else {
                showExitDialog();
            }
        }
    }

    private void onMenuClick(View view) {
        binding.drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * The key is set before the permission request so onRequestPermissionsResult knows which
     * screen to continue to once access is granted.
     */
    private void onStatusSaverClick(View view) {
        strClickButton = "StatusSaver";
        String[] permissions = PartyGlobals.storagePermissions;
        if (!hasPermissions(permissions)) {
            ActivityCompat.requestPermissions(activity, permissions, 1234);
        } else showInterstitialAd();
    }

    /**
     * Same flow as the status-saver tap, with its own key, after closing the drawer.
     */
    private void onMyVideosClick(View view) {
        binding.drawerLayout.closeDrawers();
        strClickButton = "llMyVideoNav";
        String[] permissions = PartyGlobals.storagePermissions;
        if (!hasPermissions(permissions)) {
            ActivityCompat.requestPermissions(activity, permissions, 1234);
        } else showInterstitialAd();
    }

    private void onPrivacyClick(View view) {
        binding.drawerLayout.closeDrawers();
        openPrivacyPolicy();
    }

    private void onShareClick(View view) {
        binding.drawerLayout.closeDrawers();
        shareApp();
    }

    private void onRateClick(View view) {
        binding.drawerLayout.closeDrawers();
        PartyGlobals.openPlayStore(activity);
    }

    /**
     * Showing affects only the central spinner, while hiding clears both it and the load-more
     * spinner, so every exit path of a load can call setLoading(false).
     */
    public void setLoading(boolean loading) {
        if (loading) binding.appBarHome.progressLoading.setVisibility(View.VISIBLE);
        else {
            binding.appBarHome.progressLoading.setVisibility(View.GONE);
            binding.appBarHome.pbLoadMore.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches one page for sort. loadedIds is "" for the first page and the joined ids from
     * getVideoIdsString for later ones. Offline, it skips the request, stops the spinners and
     * shows the no-internet state.
     */
    private void loadVideos(String sort, String loadedIds) {
        if (PartyGlobals.isNetworkAvailable(activity)) {
            ShowtyRetrofitInterfaces showtyRetrofitInterfaces = ShowtyRetrofitClient.getClient(activity).create(ShowtyRetrofitInterfaces.class);
            // Only the newest request may change the list, so an unfinished previous one is
            // cancelled first; its onFailure then sees isCanceled and returns without touching the
            // UI.
            Call<PartyModel_Video_List> previousCall = videoListCall;
            if (previousCall != null) {
                previousCall.cancel();
            }
            videoListCall = showtyRetrofitInterfaces.getVideoList(sort, loadedIds);
            videoListCall.enqueue(new Callback<PartyModel_Video_List>() {
                @Override
                public void onFailure(Call<PartyModel_Video_List> call, Throwable throwable) {
                    // A cancelled call is not treated as an error: it was replaced by a newer
                    // request, which updates the spinners and flags itself.
                    if (!call.isCanceled()) {
                        Log.e("WebAPI>>>", Log.getStackTraceString(throwable));
                        if (binding.appBarHome.swipeVideoList.isRefreshing()) {
                            binding.appBarHome.swipeVideoList.setRefreshing(false);
                        }
                        setLoading(false);
                        isListLoading = false;
                        // A failed first page shows the connection-problem screen. A failed next
                        // page only clears isLoadingMore, so the rows already shown stay as they
                        // are.
                        if (!isLoadingMore) {
                            showEmptyState(true);
                        } else {
                            isLoadingMore = false;
                        }
                    }
                }

                @Override
                public void onResponse(Call<PartyModel_Video_List> call, Response<PartyModel_Video_List> response) {
                    if (binding.appBarHome.swipeVideoList.isRefreshing()) {
                        binding.appBarHome.swipeVideoList.setRefreshing(false);
                    }
                    binding.appBarHome.layoutTryMore.setVisibility(View.GONE);
                    // A missing body or a false status is handled like a network failure, with the
                    // same first-page versus next-page split.
                    if (response.body() == null || !response.body().getStatus()) {
                        setLoading(false);
                        isListLoading = false;
                        if (!isLoadingMore) {
                            showEmptyState(true);
                        } else {
                            isLoadingMore = false;
                        }
                    } else {
                        // A fresh list starts with an empty PartyModelVideoList at index 0, which
                        // the ad spacing in appendVideoItems counts.
                        if (items.size() == 0) {
                            items.add(new PartyModelVideoList());
                            adapterVideoList.notifyItemInserted(0);
                        }
                        if (categoryArrayList.size() == 0) {
                            categoryArrayList.addAll(response.body().getData().getCategories());
                        }

                        // With ads enabled, rows go through appendVideoItems to get ad
                        // placeholders. Otherwise they are appended directly, and the inserted
                        // range starts at the old item count.
                        if (PartyAppPreferences.isAdsEnabled(activity)) {
                            appendVideoItems(new ArrayList<>(response.body().getData().getVideos()));
                        } else {
                            items.addAll(new ArrayList(response.body().getData().getVideos()));
                            adapterVideoList.notifyItemRangeInserted(adapterVideoList.getItemCount() - response.body().getData().getVideos().size(), response.body().getData().getVideos().size());
                        }

                        // The page size is parsed from the first successful response only and
                        // reused for every later page.
                        if (pageSize == 0) {
                            pageSize = Integer.parseInt(response.body().getData().getPageSize());
                        }
                        // Worked example with pageSize 20: a page of 20 gives 20 > 19 and 20 % 20
                        // == 0, so more pages are expected. A page of 15 fails the first test, and
                        // any size that is not a multiple of 20 is caught by the second, ending
                        // paging.
                        hasMorePages = response.body().getData().getVideos().size() > pageSize - 1;
                        if (response.body().getData().getVideos().size() % pageSize != 0) {
                            hasMorePages = false;
                        }

                        // Every received id is remembered so the next page request can pass them
                        // all as loadedIds.
                        Iterator<PartyModelVideoList> it = response.body().getData().getVideos().iterator();
                        while (it.hasNext()) {
                            videoIds.add(it.next().getVideoId());
                        }
                        setLoading(false);
                        isListLoading = false;
                        isLoadingMore = false;
                        // A successful load completes a pending sort, which lets load-more run
                        // again.
                        if (sortPending) {
                            sortPending = false;
                        }
                    }
                }
            });
            return;
        }

        // Offline branch: the same cleanup as a failure, but when no next page was loading it
        // shows the no-internet layout instead of the connection-problem one.
        if (binding.appBarHome.swipeVideoList.isRefreshing()) {
            binding.appBarHome.swipeVideoList.setRefreshing(false);
        }
        setLoading(false);
        isListLoading = false;
        binding.appBarHome.layoutTryMore.setVisibility(View.GONE);
        showEmptyState(false);
    }

    /**
     * Joins ids the way the list's toString prints them, without brackets. Ids 12, 15 and 20
     * become "12, 15, 20", separated by comma and space, and an empty list gives "", the same
     * value used for a first-page request.
     */
    private String getVideoIdsString() {
        if (!videoIds.isEmpty()) {
            return videoIds.toString().replace("[", "").replace("]", "").trim();
        }
        return "";
    }

    @SuppressLint("SetTextI18n")
    private void showEmptyState(boolean isServerError) {
        if (!isLoadingMore) {
            if (!isServerError) {
                binding.appBarHome.layoutNoInternet.statusLayout.setVisibility(View.VISIBLE);
            } else {
                binding.appBarHome.layoutConnectionProblem.llRoot.setVisibility(View.VISIBLE);
            }
        } else {
            binding.appBarHome.layoutTryMore.setVisibility(View.VISIBLE);
        }
        binding.appBarHome.layoutNoInternet.cvTryAgain.setOnClickListener(this::onRetryLoadClick);
        binding.appBarHome.layoutConnectionProblem.cardRoot.setOnClickListener(this::onRetryLoadWithSearchClick);
        binding.appBarHome.tvRetryMore.setOnClickListener(this::onLoadMoreClick);
    }

    /**
     * Retries the next page: the retry row is hidden, the load-more spinner is shown, and the ids
     * gathered so far are sent again.
     */
    private void onLoadMoreClick(View view) {
        binding.appBarHome.layoutTryMore.setVisibility(View.GONE);
        binding.appBarHome.pbLoadMore.setVisibility(View.VISIBLE);
        loadVideos(sortOrder, getVideoIdsString());
    }

    /**
     * Retry from the connection-problem screen also reloads the search terms, then restarts from
     * the first page with the central spinner.
     */
    private void onRetryLoadWithSearchClick(View view) {
        binding.appBarHome.layoutConnectionProblem.llRoot.setVisibility(View.GONE);
        setLoading(true);
        this.loadSearchArray();
        loadVideos(sortOrder, "");
    }

    /**
     * Retry from the no-internet screen restarts from the first page with the central spinner.
     */
    private void onRetryLoadClick(View view) {
        binding.appBarHome.layoutNoInternet.statusLayout.setVisibility(View.GONE);
        setLoading(true);
        loadVideos(sortOrder, "");
    }

    /**
     * Marks the load as a pull-to-refresh before resetting, so resetList leaves the central
     * spinner off while the swipe indicator is showing.
     */
    private void onRefreshList() {
        isListLoading = true;
        resetList();
    }

    /**
     * Starts the list over. Ad objects in items are destroyed before the list is cleared, and ids
     * are dropped so the next request is a first page. The adapter is told everything changed
     * before the reload begins, and errors are only logged.
     */
    private void resetList() {
        try {

            if (!isListLoading) {
                setLoading(true);
            }
            for (int i = 0; i < items.size(); i++) {
                Object object = items.get(i);
                if (object instanceof NativeAd) {
                    ((NativeAd) object).destroy();
                } else if (object instanceof com.google.android.gms.ads.nativead.NativeAd) {
                    ((com.google.android.gms.ads.nativead.NativeAd) object).destroy();
                }
            }
            items.clear();
            videoIds.clear();
            adapterVideoList.notifyDataSetChanged();
            loadVideos(sortOrder, "");

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Appends one page and reserves ad slots. size tracks the index each new entry will get in
     * items; when it is a non-zero multiple of 9, a null slot goes in first and an ad load starts
     * for that index. After the index-0 entry, 8 videos fill indices 1 to 8, index 9 becomes a
     * slot, and slots follow at 18, 27 and so on, also across pages.
     */
    void appendVideoItems(List<Object> dataList) {
        ArrayList arrayList = new ArrayList<>();
        if (dataList != null) {
            int size = items.size();
            for (Object object : dataList) {
                // Every ninth position is reserved for a native ad
                if (size != 0 && size % 9 == 0) {
                    // The ad is requested before items holds the slot. Its callback only fills the
                    // index if it exists and is still null when the ad arrives.
                    arrayList.add(null);
                    loadListNativeAd(activity, size);
                    size++;
                }
                arrayList.add(object);
                size++;
            }
        }

        items.addAll(arrayList);
        // The inserted range is counted back from the new item count, so it covers exactly the
        // entries added here.
        adapterVideoList.notifyItemRangeInserted(adapterVideoList.getItemCount() - arrayList.size(), arrayList.size());
    }

    @SuppressLint("InflateParams")
    private void loadAds() {
        Log.d("checkads", "isAdShow " + PartyAppPreferences.isAdsEnabled(this));

        if (PartyAppPreferences.isAdsEnabled(this)) {
            Log.d("checkads", "isisgooglebanner " + PartyAppPreferences.isAdmobBannerAd(this));
            if (PartyAppPreferences.isAdmobBannerAd(this)) {
                loadGoogleNativeBanner();
            } else {
                loadFbNativeBanner();
            }
        } else {
            binding.appBarHome.adZone.setVisibility(View.GONE);
            binding.appBarHome.partyTemplateView.setVisibility(View.GONE);
        }
        if (PartyAppPreferences.isAdsEnabled(this)) {
            if (!PartyAppPreferences.isAdmobNativeAd(activity)) {
                loadFbExitNativeAd();
            } else {
                // The Google exit ad view is inflated now, without a parent, so
                // refreshGoogleNativeAd can fill it before showExitDialog adds it to the dialog.
                googleNativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.layout_native_google_download, null);
                refreshGoogleNativeAd();
            }
        }
    }

    /**
     * Called when the exit dialog opens. It hides the banner row and releases the Google native
     * and banner ad objects, setting their fields to null so later calls skip them; the exit
     * dialog's buttons reload a banner afterwards.
     */
    private void destroyBannerAds() {
        binding.appBarHome.lladzone.setVisibility(View.GONE);
        if (googleListNativeAd != null) {
            binding.appBarHome.partyTemplateView.setVisibility(View.GONE);
            binding.appBarHome.partyTemplateView.destroyNativeAd();
            googleListNativeAd.destroy();
            googleListNativeAd = null;
        }
        if (googleBannerAdView != null) {
            googleBannerAdView.destroy();
            googleBannerAdView = null;
            binding.appBarHome.adZone.removeAllViews();
        }
    }

    /**
     * Fills the null slot at adPosition in items. The com.facebook.ads path is used only when the
     * admob-native flag is off and isFacebookInstalled finds one of its two packages. Otherwise a
     * Google native ad is requested, starting muted. On failure, either path hands the position to
     * removeItem.
     */
    private void loadListNativeAd(Context context, Integer adPosition) {
        if (!PartyAppPreferences.isAdmobNativeAd(activity) && isFacebookInstalled()) {
            NativeAd nativeAd = new NativeAd(activity, activity.getResources().getString(R.string.fb_native_Videolist));
            NativeAdBase.NativeAdLoadConfigBuilder nativeAdLoadConfigBuilder = nativeAd.buildLoadAdConfig();
            nativeAdLoadConfigBuilder.withAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.i("TAG", "onError: " + adError.getErrorMessage());
                    removeItem(adPosition);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The slot is filled only if the list is still long enough and the slot is
                    // still null, so an ad that arrives after a reset, or for a slot already
                    // taken, is not placed.
                    if (items.size() > adPosition) {
                        if (items.get(adPosition) == null) {
                            items.set(adPosition, nativeAd);
                            adapterVideoList.notifyItemChanged(adPosition);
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
            nativeAd.loadAd(nativeAdLoadConfigBuilder.build());
        } else {

            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

            com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions).setRequestCustomMuteThisAd(true).build();

            AdLoader adLoader = new AdLoader.Builder(context, context.getResources().getString(R.string.gl_native_Videolist))
                    .withNativeAdOptions(adOptions).forNativeAd(
                            loadedAd -> setGoogleNativeAdAt(adPosition, loadedAd)
                    ).withAdListener(
                            new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    super.onAdFailedToLoad(loadAdError);
                                    removeItem(adPosition);
                                }
                            }).build();
            AdRequest adRequest = new AdRequest.Builder().build();
            adLoader.loadAd(adRequest);
        }
    }

    /**
     * Google counterpart of the check in the com.facebook.ads callback: the ad goes in only at a
     * valid, in-range position whose entry is still null, and any exception is ignored.
     */
    private void setGoogleNativeAdAt(Integer position, com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        try {
            if (position != RecyclerView.NO_POSITION && position < items.size()) {
                Object obj = items.get(position);
                if (obj == null) {
                    items.set(position, nativeAd);
                    adapterVideoList.notifyItemChanged(position);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Requests the com.facebook.ads native banner for the home screen; on an error it falls back
     * to loadFbBanner.
     */
    private void loadFbNativeBanner() {

        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_PartyMainActivityy_Native_banner));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                loadFbBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any other ad object, since only this request's ad is
                // rendered.
                if (nativeBannerAd != ad) {
                    return;
                }
                binding.appBarHome.nativeAdLayout.setVisibility(View.VISIBLE);
                inflateFbNativeBanner(nativeBannerAd);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        };
        NativeAdBase.NativeAdLoadConfigBuilder nativeBannerAdLoadConfigBuilder =
                nativeBannerAd.buildLoadAdConfig();
        nativeBannerAdLoadConfigBuilder.withAdListener(nativeAdListener);
        nativeBannerAd.loadAd(nativeBannerAdLoadConfigBuilder.build());
    }

    /**
     * Renders the native banner into nativeAdLayout, with the layout chosen by screen height. A
     * 1920 px display picks the larger media template, while 1280 px or less picks the 70
     * template. unregisterView first drops any earlier registration of this ad.
     */
    private void inflateFbNativeBanner(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout adView;
        int screenHeight = getScreenHeight();
        if (screenHeight > 1280) {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_100_media, binding.appBarHome.nativeAdLayout, false);
        } else {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_70, binding.appBarHome.nativeAdLayout, false);
        }
        binding.appBarHome.nativeAdLayout.addView(adView);

        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, binding.appBarHome.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.body);
        MediaView nativeAdMedia = adView.findViewById(R.id.ad_media);

        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setAllCaps(true);
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        nativeAdTitle.setText(nativeBannerAd.getAdHeadline());
        nativeAdBody.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and the call-to-action are registered as clickable views.
        List<View> clickables = new ArrayList<>();

        clickables.add(nativeAdTitle);
        clickables.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdMedia, clickables);

    }

    /**
     * Height in pixels of the default display as reported by DisplayMetrics; both native-banner
     * loaders compare it with 1280 to pick a layout.
     */
    private int getScreenHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        return outMetrics.heightPixels;
    }

    /**
     * Plain com.facebook.ads banner, 50 high, used when the native banner fails. On load it
     * replaces anything in adZone and hides the template view, and on error the banner row is
     * hidden and emptied.
     */
    private void loadFbBanner() {
        AdView adView = new AdView(this, getResources().getString(R.string.fb_PartyMainActivity_banner), AdSize.BANNER_HEIGHT_50);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                binding.appBarHome.lladzone.setVisibility(View.GONE);
                binding.appBarHome.adZone.removeAllViews();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                binding.appBarHome.lladzone.setVisibility(View.VISIBLE);
                binding.appBarHome.adZone.removeAllViews();
                binding.appBarHome.adZone.addView(adView);
                binding.appBarHome.adZone.setVisibility(View.VISIBLE);
                binding.appBarHome.partyTemplateView.setVisibility(View.GONE);
                // Ad loaded callback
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

        AdView.AdViewLoadConfigBuilder adViewLoadConfigBuilder = adView.buildLoadAdConfig();
        adViewLoadConfigBuilder.withAdListener(adListener);
        adView.loadAd(adViewLoadConfigBuilder.build());
    }

    /**
     * Requests the Google native banner into partyTemplateView, picking the template by screen
     * height as inflateFbNativeBanner does. The view and banner row become visible only in
     * onAdLoaded, while a failure hides them and tries loadGoogleBanner.
     */
    private void loadGoogleNativeBanner() {
        int screenHeight = getScreenHeight();
        if (screenHeight > 1280) {
            binding.appBarHome.partyTemplateView.setTemplateType(R.layout.gnt_template_view_100_media);
        } else {
            binding.appBarHome.partyTemplateView.setTemplateType(R.layout.gnt_template_view_70);
        }
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.gl_PartyMainActivityy_Native_banner));
        builder.forNativeAd(nativeAd -> bindGoogleNativeAd(nativeAd));
        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Falls back to a regular banner
                binding.appBarHome.partyTemplateView.setVisibility(View.GONE);
                binding.appBarHome.lladzone.setVisibility(View.GONE);
                loadGoogleBanner();
                Log.i("TAGADD", "onAdFailedToLoad: " + loadAdError);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.appBarHome.partyTemplateView.setVisibility(View.VISIBLE);
                binding.appBarHome.lladzone.setVisibility(View.VISIBLE);
            }
        });
        AdLoader adLoader = builder.build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);

    }

    /**
     * Standard-size Google banner. When it loads, it replaces anything in adZone and shows the
     * row; on failure the row is hidden and emptied.
     */
    private void loadGoogleBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();

        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(getString(R.string.gl_PartyMainActivity_banner));
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.loadAd(adRequest);

        adView.setAdListener(
                new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.i("TAG", "onAdFailedToLoad: " + loadAdError.getDomain());
                        binding.appBarHome.lladzone.setVisibility(View.GONE);
                        binding.appBarHome.adZone.removeAllViews();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        binding.appBarHome.adZone.removeAllViews();
                        binding.appBarHome.adZone.addView(adView);
                        binding.appBarHome.lladzone.setVisibility(View.VISIBLE);
                        Log.d("checkads", "banner : AdLoaded");
                    }
                });
    }

    private void bindGoogleNativeAd(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        // Applies a default NativeTemplateStyle and hands the loaded ad to partyTemplateView.
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
        binding.appBarHome.partyTemplateView.setStyles(styles);
        binding.appBarHome.partyTemplateView.setNativeAd(nativeAd);

    }

    /**
     * Creates and loads the com.facebook.ads exit-dialog ad. The listener does nothing, so the
     * object stays in fbExitNativeAd whatever the outcome, and populateFbNativeAd uses it when the
     * exit dialog opens.
     */
    private void loadFbExitNativeAd() {
        fbExitNativeAd = new NativeAd(activity, activity.getResources().getString(R.string.fb_native_exit));
        NativeAdBase.NativeAdLoadConfigBuilder nativeAdLoadConfigBuilder = fbExitNativeAd.buildLoadAdConfig();
        nativeAdLoadConfigBuilder.withAdListener(new NativeAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        fbExitNativeAd.loadAd(nativeAdLoadConfigBuilder.build());
    }

    /**
     * Reports whether either of two package names is installed by asking the PackageManager for
     * its ApplicationInfo; a lookup failure counts as not installed. The boxed Boolean it returns
     * is never null.
     */
    private Boolean isFacebookInstalled() {
        try {
            activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                activity.getPackageManager().getApplicationInfo("com.facebook.lite", 0);
                return true;
            } catch (Exception e2) {
                return false;
            }
        }
    }

    @SuppressLint("WrongConstant")
    private void showPrivacyPolicyDialog() {
        // The dialog is non-cancelable, so it closes only through tvAgree, which accepts, or
        // tvDecline, which exits the app.
        final ScrollTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_privacy_pliocy, null, false);
        final Dialog dialog = new Dialog(activity, R.style.PolicyDialog);
        dialog.setCancelable(false);
        dialog.setContentView(binding.getRoot());
        if (!isFinishing()) dialog.show();

        // API 26 and above justify the four terms natively, while older versions pass terms 1, 3
        // and 4 through justifyText.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.tvTerm1.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
            binding.tvTerm2.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
            binding.tvTerm3.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
            binding.tvTerm4.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        } else {
            justifyText(binding.tvTerm1);
            justifyText(binding.tvTerm3);
            justifyText(binding.tvTerm4);
        }


        binding.layoutCloseDialog.setOnClickListener(null);
        binding.contentLayout.setOnClickListener(null);
        binding.tvDecline.setOnClickListener(view -> onExitDialogExitClicked(dialog, view));
        binding.tvAgree.setOnClickListener(view -> onPermissionDialogAllowed(dialog, view));
    }

    /**
     * Exit confirmation dialog. It is cancelable, it tears down the home banner while open, and it
     * shows the preloaded exit native ad from the network the admob-native flag selects, or hides
     * the ad frame when ads are off. Dismissal by any route runs onExitDialogDismissed to prepare
     * the next exit ad.
     */
    private void showExitDialog() {
        final DialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_exit_app, null, false);
        final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        if (!isFinishing()) dialog.show();

        destroyBannerAds();
        dialog.setOnDismissListener(dialogInterface -> onExitDialogDismissed(dialogInterface));

        binding.layoutMain.setOnClickListener(null);
        binding.layoutMain2.setOnClickListener(view -> onExitDialogAdClicked(dialog, view));

        if (PartyAppPreferences.isAdsEnabled(activity)) {
            if (!PartyAppPreferences.isAdmobNativeAd(activity)) {
                if (fbExitNativeAd != null) populateFbNativeAd(fbExitNativeAd, binding);
            } else {
                if (googleNativeAdView != null) {
                    // A view can have only one parent, so the reused Google ad view is detached
                    // from the dialog it joined last time before it is added to this one.
                    if (googleNativeAdView.getParent() != null) {
                        ((ViewGroup) googleNativeAdView.getParent()).removeView(googleNativeAdView);
                    }
                    binding.admobNativeContainer.addView(googleNativeAdView);
                }
            }
        } else binding.frameAdContainer.setVisibility(View.GONE);

        binding.cvNo.setOnClickListener(view -> onExitDialogBackClicked(dialog, view));
        binding.cvYes.setOnClickListener(view -> onExitDialogHomeClicked(dialog, view));
    }

    /**
     * Inflates a new layout_native_fb_download into the dialog, fills it with the ad's texts and
     * registers it; unregisterView first clears any earlier registration of the same ad object.
     */
    private void populateFbNativeAd(NativeAd nativeAd, DialogBinding binding) {
        nativeAd.unregisterView();
        LinearLayout nativeAdLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_native_fb_download, binding.nativeAdContainer, false);
        binding.nativeAdContainer.addView(nativeAdLayout);
        LinearLayout adView = nativeAdLayout.findViewById(R.id.native_ad_unit);
        RelativeLayout adChoicesContainer = nativeAdLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, binding.nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = nativeAdLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdLayout.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdLayout.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // The icon and media views are handed to the SDK with the layout, and only the title and
        // call-to-action are passed as clickable.
        nativeAd.registerViewForInteraction(nativeAdLayout, nativeAdMedia, nativeAdIcon, clickableViews);

        adView.setVisibility(View.VISIBLE);

    }

    /**
     * After each exit dialog, the ad that was shown is destroyed and a fresh one requested for the
     * next exit dialog. Nothing happens when the current ad is already null or ads are off.
     */
    private void onExitDialogDismissed(DialogInterface dialogInterface) {
        if (PartyAppPreferences.isAdsEnabled(activity)) {
            if (!PartyAppPreferences.isAdmobNativeAd(activity)) {
                if (fbExitNativeAd != null) {
                    fbExitNativeAd.destroy();
                    fbExitNativeAd = null;
                    loadFbExitNativeAd();
                }
            } else {
                if (googleExitNativeAd != null) {
                    googleExitNativeAd.destroy();
                    googleExitNativeAd = null;
                    refreshGoogleNativeAd();
                }
            }
        }
    }

    /**
     * Declining the privacy policy closes the app.
     */
    private void onExitDialogExitClicked(Dialog dialog, View view) {
        dialog.dismiss();
        exitApp();
    }

    /**
     * Clears isHomeScreen, finishes every activity of this task affinity and ends the process;
     * unlike onExitDialogHomeClicked, it does not bring the launcher forward first.
     */
    private void exitApp() {
        PartyMyApplication.isHomeScreen = false;

        finishAffinity();
        System.exit(0);
    }

    /**
     * Accepting records the choice so the dialog does not appear on later launches, then asks for
     * storage permissions if any are missing; the result arrives in onRequestPermissionsResult
     * with code 1234.
     */
    private void onPermissionDialogAllowed(Dialog dialog, View view) {
        PartyAppPreferences.setPolicyAccepted(this, true);
        String[] permissions = PartyGlobals.storagePermissions;
        if (!hasPermissions(permissions)) {
            ActivityCompat.requestPermissions(activity, permissions, 1234);
        }
        dialog.dismiss();
    }

    /**
     * Justifies a TextView by hand: each line except the last gets its spaces widened with
     * transparent image spans. The work is posted so it runs after layout, when line breaks and
     * width are known, and alreadyDone marks the run as finished.
     */
    private void justifyText(final TextView textView) {
        final AtomicBoolean alreadyDone = new AtomicBoolean(false);
        final String text = textView.getText().toString();
        final TextPaint paint = textView.getPaint();

        final SpannableStringBuilder builder = new SpannableStringBuilder();

        // Runs once the view is laid out, so its lines and width are known
        textView.post(() -> {
            if (!alreadyDone.get()) {
                final int lineCount = textView.getLineCount();
                final int viewWidth = textView.getWidth();
                float extraSpaces, extraSpacePerWord;
                String trimmedLine, line;

                for (int ii = 0; ii < lineCount; ii++) {
                    final String lineString =
                            text.substring(
                                    textView.getLayout().getLineStart(ii),
                                    textView.getLayout().getLineEnd(ii));
                    // The last line is appended unchanged, leaving it ragged as justified text
                    // does.
                    if (ii == lineCount - 1) {
                        builder.append(new SpannableString(lineString));
                        break;
                    } else {
                        trimmedLine = lineString.trim();
                        line = lineString.replaceAll(" ", "");
                        // Worked example: width 300 px and line "ab cd ef " whose letters measure
                        // 120 px. extraSpaces is 180, trimmedLine has 8 characters and line has 6,
                        // so each of the 2 spaces becomes 90 px wide.
                        extraSpaces = viewWidth - paint.measureText(line);
                        extraSpacePerWord = extraSpaces / (trimmedLine.length() - line.length());

                        final SpannableString spannableString = new SpannableString(lineString);

                        // Add "space" drawable to all space
                        int cur = 0;
                        // cur indexes lineString while jj walks trimmedLine; the two line up when
                        // the line has no leading spaces.
                        for (int jj = 0; jj < trimmedLine.length(); jj++) {
                            if (trimmedLine.charAt(jj) == ' ') {
                                final Drawable drawable = new ColorDrawable(0x00FFFFFF);
                                // Draw transparent so words won't be too close together
                                drawable.setBounds(0, 0, (int) extraSpacePerWord, 0);
                                try {
                                    spannableString.setSpan(new ImageSpan(drawable), cur, cur + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } catch (Exception e) {
                                }
                            }
                            cur += 1;
                        }
                        builder.append(spannableString);
                    }
                }
                // The rebuilt text replaces the original in one step after all lines are
                // processed.
                textView.setText(builder);
                alreadyDone.set(true);
            }
        });
    }

    /**
     * Returns the zip directory inside the app's internal files directory, creating it if missing,
     * with a trailing separator so callers can append a file name directly.
     */
    private String getZipDirectoryPath(Context context) {
        String filesDir = context.getFilesDir().getAbsolutePath();
        File target = new File(filesDir + File.separator + context.getResources().getString(R.string.zip_directory));
        if (!target.exists()) {
            target.mkdirs();
        }
        return target.getAbsolutePath() + File.separator;
    }

    /**
     * Copies the watermark asset into the zip directory in 1024-byte chunks, stopping when read
     * returns 0 or -1. try-with-resources closes both streams even when a step fails, and any
     * IOException is rethrown with the original as its cause.
     */
    private void copyWatermarkFromAssets() throws IOException {
        String path = getZipDirectoryPath(activity) + getString(R.string.watermark);
        try (InputStream inputStream = getAssets().open(getString(R.string.watermark));
             FileOutputStream fileOutputStream = new FileOutputStream(path)) {
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new IOException("Could not open robot png", e);
        }
    }

    /**
     * True when every permission is granted. Below API 23, or with a null activity or array, it
     * returns true without checking, since runtime grants exist only from API 23; the first denied
     * permission returns false.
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
     * Adapter callback; opens the same sort dialog as the floating sort button.
     */
    @Override
    public void onSortButtonClick() {
        showSortByDialog();
    }

    private void onSortClick(View view) {
        showSortByDialog();
    }

    /**
     * Shows the four sort choices with the current sortOrder highlighted: layoutOne is newest,
     * layoutTwo oldest, layoutThree popular and layoutFour random. The highlighted row gets
     * main_color, colorPrimary text and a white icon, while the others get white with black_light
     * text and icons. An unknown sortOrder leaves the layout's own colours.
     */
    public void showSortByDialog() {
        final StatusItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_layout_sortby_list, null, false);
        final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setContentView(binding.getRoot());
        dialog.show();

        // Tapping outside the options closes the dialog; layoutFive gets a null listener so taps
        // on it are consumed and do not reach frameContainer.
        binding.frameContainer.setOnClickListener(view -> dialog.dismiss());
        binding.layoutFive.setOnClickListener(null);

        if (sortOrder.equalsIgnoreCase("popular")) {
            binding.layoutThree.setBackgroundColor(ContextCompat.getColor(activity, R.color.main_color));
            binding.layoutOne.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            binding.layoutTwo.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            binding.layoutFour.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));

            binding.textThree.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            binding.textOne.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            binding.textTwo.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            binding.textFour.setTextColor(ContextCompat.getColor(activity, R.color.black_light));

            binding.imageThree.setColorFilter(ContextCompat.getColor(activity, R.color.white));
            binding.imageOne.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));
            binding.imageTwo.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));
            binding.imageFour.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));

        } else if (sortOrder.equalsIgnoreCase("newest")) {
            binding.layoutThree.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            binding.layoutOne.setBackgroundColor(ContextCompat.getColor(activity, R.color.main_color));
            binding.layoutTwo.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            binding.layoutFour.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));

            binding.textThree.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            binding.textOne.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            binding.textTwo.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            binding.textFour.setTextColor(ContextCompat.getColor(activity, R.color.black_light));

            binding.imageThree.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));
            binding.imageOne.setColorFilter(ContextCompat.getColor(activity, R.color.white));
            binding.imageTwo.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));
            binding.imageFour.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));

        } else if (sortOrder.equalsIgnoreCase("oldest")) {
            binding.layoutThree.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            binding.layoutOne.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            binding.layoutTwo.setBackgroundColor(ContextCompat.getColor(activity, R.color.main_color));
            binding.layoutFour.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));

            binding.textThree.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            binding.textOne.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            binding.textTwo.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            binding.textFour.setTextColor(ContextCompat.getColor(activity, R.color.black_light));

            binding.imageThree.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));
            binding.imageOne.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));
            binding.imageTwo.setColorFilter(ContextCompat.getColor(activity, R.color.white));
            binding.imageFour.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));

        } else if (sortOrder.equalsIgnoreCase("random")) {
            binding.layoutThree.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            binding.layoutOne.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            binding.layoutTwo.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            binding.layoutFour.setBackgroundColor(ContextCompat.getColor(activity, R.color.main_color));

            binding.textThree.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            binding.textOne.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            binding.textTwo.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            binding.textFour.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));

            binding.imageThree.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));
            binding.imageOne.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));
            binding.imageTwo.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));
            binding.imageFour.setColorFilter(ContextCompat.getColor(activity, R.color.white));
        }

        binding.layoutThree.setOnClickListener(view -> onSortPopularClicked(dialog, view));
        binding.layoutOne.setOnClickListener(view -> onSortNewestClicked(dialog, view));
        binding.layoutTwo.setOnClickListener(view -> onSortOldestClicked(dialog, view));
        binding.layoutFour.setOnClickListener(view -> onSortRandomClicked(dialog, view));
    }

    /**
     * Each option closes the dialog, stores its key in sortOrder and calls sortBy, which reloads
     * the list with that key.
     */
    private void onSortPopularClicked(Dialog dialog, View view) {
        dialog.dismiss();
        sortOrder = "popular";
        sortBy();
    }

    private void onSortNewestClicked(Dialog dialog, View view) {
        dialog.dismiss();
        sortOrder = "newest";
        sortBy();
    }

    private void onSortOldestClicked(Dialog dialog, View view) {
        dialog.dismiss();
        sortOrder = "oldest";
        sortBy();
    }

    private void onSortRandomClicked(Dialog dialog, View view) {
        dialog.dismiss();
        sortOrder = "random";
        sortBy();
    }

    /**
     * Applies a new sortOrder. Error layouts are hidden and sortPending is set, which blocks
     * load-more. If items has more than the index-0 entry and span 0 is scrolled past position 2,
     * the list only scrolls to the top, and the scroll listener resets it on reaching position 0;
     * otherwise it resets at once. With one entry or none, nothing reloads here.
     */
    public void sortBy() {
        if (binding.appBarHome.layoutNoInternet.statusLayout.getVisibility() == View.VISIBLE) {
            binding.appBarHome.layoutNoInternet.statusLayout.setVisibility(View.GONE);
        }
        if (binding.appBarHome.layoutConnectionProblem.llRoot.getVisibility() == View.VISIBLE) {
            binding.appBarHome.layoutConnectionProblem.llRoot.setVisibility(View.GONE);
        }
        sortPending = true;
        if (items.size() > 1) {
            if (staggeredLayoutManager.findFirstVisibleItemPositions(null)[0] > 2) {
                binding.appBarHome.rvVideoList.scrollToPosition(0);
            } else resetList();
        }
    }

    /**
     * Creates a new cover dialog each time and shows it only while the activity is not finishing.
     */
    private void showExitInterstitialDialog() {
        exitInterstitialBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_exit_iterstitial, null, false);
        interstitialDialog = new Dialog(activity, R.style.FullScreenDialog);
        interstitialDialog.setCancelable(false);
        interstitialDialog.setContentView(exitInterstitialBinding.getRoot());
        if (!isFinishing()) {
            interstitialDialog.show();
        }
    }

    /**
     * Exit path with ads: an interstitial is shown only when ads are on and more time has passed
     * than the stored interval minus 9500 ms. With an interval of 30000 ms that threshold is 20500
     * ms, so an ad 21000 ms after the last one qualifies. A ready ad gets the cover dialog first
     * and is shown 500 ms later; otherwise the exit dialog opens directly.
     */
    private void showExitAdThenDialog() {
        long lastAdTime = PartyAppPreferences.getLastInterstitialTime(this);
        long now = System.currentTimeMillis();
        long sinceLastAd = now - lastAdTime;
        long minGap = PartyAppPreferences.getInterstitialInterval(this) - 9500;
        if (PartyAppPreferences.isAdsEnabled(activity) && (sinceLastAd > minGap)) {
            if (!PartyAppPreferences.isAdmobInterstitialAd(activity)) {
                if (fbExitInterstitialAd != null && fbExitInterstitialAd.isAdLoaded()) {
                    interstitialPending = false;
                    // The last-ad time is stored before the ad appears, so the spacing check
                    // counts from this moment.
                    PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
                    showExitInterstitialDialog();
                    new Handler().postDelayed(() -> showFbInterstitial(), 500);
                } else showExitDialog();

            } else {
                if (googleExitInterstitialAd != null) {
                    interstitialPending = false;
                    PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
                    showExitInterstitialDialog();
                    new Handler().postDelayed(() -> showGoogleInterstitial(), 500);
                } else showExitDialog();
            }
        } else showExitDialog();
    }

    /**
     * Navigation path, with the same spacing rule as showExitAdThenDialog, also skipped while
     * paused. When an ad is shown, isShowingAd is raised and this method does not open the target
     * itself. Whenever no ad can be shown, openPendingClickTarget opens it at once.
     */
    public void showInterstitialAd() {
        long lastAdTime = PartyAppPreferences.getLastInterstitialTime(this);
        long now = System.currentTimeMillis();
        long sinceLastAd = now - lastAdTime;
        long minGap = PartyAppPreferences.getInterstitialInterval(this) - 9500;
        if (PartyAppPreferences.isAdsEnabled(activity) && (sinceLastAd > minGap) && !isPaused) {
            if (!PartyAppPreferences.isAdmobInterstitialAd(activity)) {

                if (fbExitInterstitialAd != null && fbExitInterstitialAd.isAdLoaded()) {
                    PartyAppOpenManager.isShowingAd = true;
                    fbExitInterstitialAd.show();
                    interstitialPending = false;
                    PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
                } else {
                    openPendingClickTarget();
                }
            } else {
                if (googleExitInterstitialAd != null) {
                    PartyAppOpenManager.isShowingAd = true;
                    googleExitInterstitialAd.show(activity);
                    interstitialPending = false;
                    PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
                } else {
                    openPendingClickTarget();
                }
            }
        } else {
            openPendingClickTarget();
        }
    }

    /**
     * Looks up the slot at position after the RecyclerView's pending work and logs when it is
     * still a null placeholder; items and the adapter are left as they are.
     */
    public void removeItem(Integer position) {
        try {
            binding.appBarHome.rvVideoList.post(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (position != RecyclerView.NO_POSITION && position < items.size()) {
                                Object object = items.get(position);
                                if (object == null) {
                                    Log.e("removeItem", "remove");
                                }
                            }
                        }
                    });
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Scrolls smoothly to the top and hides the button straight away instead of waiting for the
     * scroll listener.
     */
    private void onScrollTopClick(View view) {
        binding.appBarHome.rvVideoList.smoothScrollToPosition(0);
        binding.appBarHome.fab.setVisibility(View.GONE);
    }

    /**
     * Starts loading a share interstitial, then opens a text chooser with request code 100;
     * onActivityResult shows the ad when the user comes back. If the chooser cannot start, a toast
     * is shown.
     */
    private void shareApp() {
        try {
            requestShareInterstitial();
            String shareText = getString(R.string.share_text) + "\n\n" + getResources().getString(R.string.app_playstore_path);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            activity.startActivityForResult(Intent.createChooser(intent, activity.getResources().getString(R.string.app_name)), 100);
        } catch (Exception e) {
            Toast.makeText(activity, "No Application Found to Open", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The Google share ad is checked first; loadGoogleShareInterstitial stores its result in
        // googleShareInterstitialAd. Either way, the last-ad time is updated when an ad is shown.
        if (requestCode == 100) {
            if (googleShareInterstitialAd != null) {
                // The flag is raised before the ad shows, and the dismiss callbacks in
                // requestShareInterstitial and loadGoogleShareInterstitial clear it.
                PartyAppOpenManager.isShowingAd = true;
                googleShareInterstitialAd.show(activity);
                PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
            } else if (fbShareInterstitialAd != null && fbShareInterstitialAd.isAdLoaded()) {
                PartyAppOpenManager.isShowingAd = true;
                fbShareInterstitialAd.show();
                PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
            }
        }
    }

    /**
     * Loads the share interstitial from the network the admob-interstitial flag picks, only with
     * ads on. The com.facebook.ads one clears isShowingAd when dismissed, and its load errors are
     * ignored. The Google load goes through runOnUiThread, which runs it at once when already on
     * the main thread.
     */
    private void requestShareInterstitial() {
        if (PartyAppPreferences.isAdsEnabled(this)) {
            if (!PartyAppPreferences.isAdmobInterstitialAd(activity)) {
                try {
                    fbShareInterstitialAd = new InterstitialAd(activity, getResources().getString(R.string.fb_Party_share_inter));
                    InterstitialAd.InterstitialAdLoadConfigBuilder interstitialAdLoadConfigBuilder = fbShareInterstitialAd.buildLoadAdConfig();
                    interstitialAdLoadConfigBuilder.withAdListener(new AbstractAdListener() {

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            super.onInterstitialDismissed(ad);
                            PartyAppOpenManager.isShowingAd = false;
                        }
                    });
                    fbShareInterstitialAd.loadAd(interstitialAdLoadConfigBuilder.build());
                } catch (Exception ignored) {
                }
            } else runOnUiThread(() -> loadGoogleShareInterstitial());
        }
    }

    /**
     * Loads the Google share interstitial. On success it is stored with a callback that clears
     * isShowingAd when dismissed; on failure the field is reset to null so onActivityResult skips
     * it.
     */
    private void loadGoogleShareInterstitial() {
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
        com.google.android.gms.ads.interstitial.InterstitialAd.load(
                PartyMainActivity.this,
                activity.getString(R.string.gl_Party_share_inter),
                adRequest,
                new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        googleShareInterstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        googleShareInterstitialAd = interstitialAd;
                        googleShareInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                    }
                });
    }

    /**
     * Downloads search.json from base_url on a new thread. The body is read only for HTTP 200;
     * otherwise result stays empty, Gson returns null for it and nothing is saved. A parsed list
     * stores today's date and the JSON as the cache, then replaces the contents of
     * searchArrayList, and every error is only logged.
     */
    public void fetchJsonSearchArray() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!PartyGlobals.isNetworkAvailable(activity)) return;
                        StringBuilder result = new StringBuilder();
                        URL url = new URL(activity.getString(R.string.base_url) + "public/search.json");
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()), 8192);
                            String line;
                            while ((line = reader.readLine()) != null) {
                                result.append(line);
                            }
                            reader.close();
                        }
                        TemplateNameList templateNameList = new Gson().fromJson(result.toString(), TemplateNameList.class);
                        if (templateNameList != null) {
                            PartyAppPreferences.setSearchDate(activity, PartyGlobals.getCurrentDate());
                            searchArrayList.clear();
                            PartyAppPreferences.setSearchJson(activity, new Gson().toJson(templateNameList));
                            searchArrayList.addAll(templateNameList.getTemplateNames());
                            Log.e("jsonfile ", new Gson().toJson(templateNameList));

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the privacy policy URL in whatever app handles ACTION_VIEW, with a toast when none
     * can.
     */
    private void openPrivacyPolicy() {
        try {
            String privacyPolicyUrl = getResources().getString(R.string.privacy_policy_url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(privacyPolicyUrl));
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "No Application Found to Open", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens SearchDialogFragment with categoryArrayList passed as JSON under CategoryObject,
     * keeping it in searchFragment for closeSearch.
     */
    public void searchDialog() {
        searchFragment = new SearchDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CategoryObject", new Gson().toJson(categoryArrayList));
        searchFragment.setArguments(bundle);
        searchFragment.show(getSupportFragmentManager(), "SearchTemplate");
    }

    public void closeSearch() {
        if (searchFragment != null) {
            searchFragment.dismiss();
        }
    }

    /**
     * Decides between cache and network for search terms. An empty stored date, a new day per
     * PartyGlobals.isNewDaySinceLastCheck, or a missing or empty cached JSON triggers
     * fetchJsonSearchArray. Otherwise the cached list replaces searchArrayList when it holds at
     * least one term, and parse errors are logged.
     */
    private void loadSearchArray() {
        try {

            if (!PartyAppPreferences.getSearchDate(activity).isEmpty()) {
                if (PartyGlobals.isNewDaySinceLastCheck(activity) || PartyAppPreferences.getSearchJson(activity) == null || PartyAppPreferences.getSearchJson(activity).isEmpty()) {
                    fetchJsonSearchArray();
                } else {
                    TemplateNameList templateNameList = new Gson().fromJson(PartyAppPreferences.getSearchJson(activity), TemplateNameList.class);
                    if (templateNameList != null && templateNameList.getTemplateNames() != null && templateNameList.getTemplateNames().size() > 0) {
                        searchArrayList.clear();
                        // The field now points at the parsed list itself, so later clear and
                        // addAll calls act on that list.
                        searchArrayList = templateNameList.getTemplateNames();
                    }
                }
            } else {
                fetchJsonSearchArray();
            }

        } catch (Exception ex) {
            Log.e("jsonfile ", "exception");
            ex.printStackTrace();
        }
    }

    /**
     * Turns strClickButton into a screen, clearing the key in each branch it takes, and every
     * Intent uses FLAG_ACTIVITY_CLEAR_TOP. "rvVideoList" opens the player only if the entry at
     * clickPosition is a PartyModelVideoList, so ad slots and placeholders are skipped. Keys it
     * does not match, such as "ExitApp", are left unchanged.
     */
    private void openPendingClickTarget() {
        // "resume" only clears the key and opens nothing.
        if (strClickButton.equalsIgnoreCase("resume")) {
            strClickButton = "";

        } else if (strClickButton.equalsIgnoreCase("rvVideoList")) {
            strClickButton = "";
            int position = clickPosition;
            if (position != RecyclerView.NO_POSITION && position < items.size() && (items.get(clickPosition) instanceof PartyModelVideoList)) {
                PartyModelVideoList item = (PartyModelVideoList) items.get(clickPosition);
                Intent intent = new Intent(activity, PartyPlayVideoActivityss.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The video travels as a Gson JSON string under video_object.
                intent.putExtra("video_object", new Gson().toJson(item));
                activity.startActivity(intent);
            }

        } else if (strClickButton.equalsIgnoreCase("SearchVid")) {
            strClickButton = "";
            Intent intent = new Intent(activity, PartySearchActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("SearchText", strSearch);
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            intent.putExtra("SearchList", new Gson().toJson(searchArrayList, type));
            activity.startActivity(intent);
        } else if (strClickButton.equalsIgnoreCase("llMyVideoNav")) {
            strClickButton = "";
            Intent intent = new Intent(activity, PartyMyVideoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {

            int position = clickPosition;
            // The bound check uses categoryArrayList here, since for "VideoCat" clickPosition is a
            // category index.
            if (position != RecyclerView.NO_POSITION && position < categoryArrayList.size() && strClickButton.equalsIgnoreCase("VideoCat")) {
                strClickButton = "";
                CategoryModel item = categoryArrayList.get(clickPosition);
                Intent intent = new Intent(activity, PartyVideoListByCatActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("CatID", item.getId());
                intent.putExtra("CatName", item.getName());
                intent.putExtra("SortBy", item.getSortBy());
                Type type = new TypeToken<ArrayList<String>>() {
                }.getType();
                intent.putExtra("SearchList", new Gson().toJson(searchArrayList, type));
                Bundle bundle = new Bundle();
                bundle.putString("CategoryObject", new Gson().toJson(categoryArrayList));
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } else if (strClickButton.equalsIgnoreCase("llFavouritesNav")) {
                strClickButton = "";
                Intent intent = new Intent(activity, PartyFavouriteVideoListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            } else if (strClickButton.equalsIgnoreCase("StatusSaver")) {
                strClickButton = "";
                Intent intent = new Intent(activity, PartyDashboardSDActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);

            }
        }
    }
}
