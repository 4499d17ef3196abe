/*
 * Runs a two-page dashboard: a ViewPager whose page 0 is a WhatsAppStatusFragment, whose items can
 * be saved and shared, and whose page 1 is a DownloadedFragment, whose items can be shared and
 * deleted. A footer of bulk actions works on selectedArrayList or selectedDownloadedArrayList.
 * Selection state is split between this activity (selectionMode, the static selectedCount) and
 * static flags on MediaGridAdapter and DownloadedMediaAdapter, and back presses, page changes,
 * saves and deletes each reset both sides together. setupAds loads a banner through a fallback
 * chain and starts a 500 ms timer that preloads an interstitial once enough time has passed since
 * the last one. showInterstitialAd, or the dismissal of a shown ad, ends in onAdFinished, which
 * finishes the activity, opens PartyVideoSliderActivity, or clears a pending action.
 */
package com.welvanor.showty.showty_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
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
import com.google.android.gms.ads.AdRequest;
import com.welvanor.showty.databinding.ConfirmDialogBinding;
import com.welvanor.showty.databinding.MainScreenBinding;
import com.welvanor.showty.adapter.DownloadedMediaAdapter;
import com.welvanor.showty.adapter.MediaGridAdapter;
import com.welvanor.showty.adapter.PagerFragmentAdapter;
import com.welvanor.showty.fragment.DownloadedFragment;
import com.welvanor.showty.fragment.WhatsAppStatusFragment;
import com.welvanor.showty.showty_globals.PartyGlobals;
import com.welvanor.showty.showty_model.MediaItemInfo;
import com.welvanor.showty.showty_nativeAdTemplates.NativeTemplateStyle;
import com.welvanor.showty.showty_utils.PartyAppOpenManager;
import com.welvanor.showty.showty_utils.PartyAppPreferences;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PartyDashboardSDActivity extends AppCompatActivity {
    /**
     * Static, so the value is shared by every instance of this screen. toggleSelection sets it to
     * the list size, turnOnMultipleNew increments it, and the reset paths set it to 0.
     * onShareClicked tests this count, not the list size.
     */
    public static int selectedCount;
    /**
     * Built in setVpDashboard. The rest of the class reaches the pages through
     * getCachedFragment(0) and getCachedFragment(1), cast to WhatsAppStatusFragment and
     * DownloadedFragment.
     */
    public PagerFragmentAdapter adapterDashFragments;
    public TextView tvSelectedCount;
    MainScreenBinding binding;
    Activity activity;
    /**
     * Read only by onAdFinished. When strClickButton equals "OpenFile" (case-insensitive), it
     * becomes the "Position" extra for PartyVideoSliderActivity.
     */
    public int clickPosition = 0;
    public String strClickButton = "";
    private InterstitialAd shareInterstitialAd;
    private com.google.android.gms.ads.AdView bannerAdView;
    /**
     * Set by the timer task when it starts an interstitial load. It is cleared only after
     * showInterstitialAd shows an ad, so at most one load is started per shown ad.
     */
    private boolean adTriggered = false;
    /**
     * Set by onBackPressed when nothing is selected. Once it is set, onAdFinished finishes the
     * activity, whether or not an ad is shown first.
     */
    private boolean exitRequested = false;
    private boolean paused = false;
    /**
     * Stays null when ads are disabled, so onDestroy checks it before cancelling.
     */
    private Timer adTimer;
    //admob
    private com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;
    private com.google.android.gms.ads.interstitial.InterstitialAd shareAdmobInterstitial;
    //fb
    private InterstitialAd fbInterstitial;
    /**
     * Selection for page 0. It is filled by toggleSelection, read by onShareClicked and
     * copySelectedFiles, and cleared on every reset.
     */
    public ArrayList<MediaItemInfo> selectedArrayList = new ArrayList<>();
    public ArrayList<MediaItemInfo> selectedDownloadedArrayList = new ArrayList<>();
    /**
     * Toggle state for the select-all button: false means the next tap selects everything, true
     * means it clears.
     */
    boolean selectionMode = false;
    /**
     * Compared case-insensitively. "whatsapp" triggers a page 0 refresh in onResume, and "resume"
     * is consumed by onAdFinished without opening anything.
     */
    public String pendingAction = "";
    /**
     * Runs on the Timer's own thread every 500 ms after setupAds schedules it. The threshold is
     * the stored interval minus 9500 ms: with an interval of 60000 ms, a load starts once more
     * than 50500 ms have passed since the last recorded show.
     */
    private TimerTask adTimerTask = new TimerTask() {
        @Override
        public void run() {
            if (PartyAppPreferences.isAdsEnabled(activity)) {
                long timePassed = System.currentTimeMillis() - PartyAppPreferences.getLastInterstitialTime(activity);
                // All three guards are needed: without adTriggered a new load would start
                // every 500 ms, and without paused loads would start while the screen is in the
                // background.
                if (timePassed > PartyAppPreferences.getInterstitialInterval(activity) - 9500 && !adTriggered && !paused) {
                    // Toasts need a looper thread, the timer thread has none
                    runOnUiThread(() -> Toast.makeText(activity, timePassed + "--" + PartyAppPreferences.getInterstitialInterval(activity), Toast.LENGTH_SHORT).show());
                    // Set before the load is started, so the next tick 500 ms later already sees
                    // the flag.
                    adTriggered = true;
                    loadInterstitialAd();
                }
            }
        }
    };

    private void onBackClicked(View v) {
        // The on-screen back arrow follows the same two-step logic as the system back key.
        onBackPressed();
    }

    /**
     * The first tap selects every item, the second clears the selection. The branch follows
     * MediaGridAdapter.selectionActive, not the page the pager shows. Each adapter's
     * selectionAction is set to 1 before everything is copied into the selection and to 2 before
     * it is emptied.
     */
    private void toggleSelection(View v) {
        if (!selectionMode) {
            if (MediaGridAdapter.selectionActive) {
                // The flag is set before updateList, so anything read during the update sees the
                // new action.
                MediaGridAdapter.selectionAction = 1;
                ((WhatsAppStatusFragment) adapterDashFragments.getCachedFragment(0)).updateList();
                selectedArrayList.clear();
                // The whole statuses list is copied in. With 12 statuses, selectedCount becomes 12
                // and the count text shows "12".
                selectedArrayList.addAll(((WhatsAppStatusFragment) adapterDashFragments.getCachedFragment(0)).statuses);
                selectionMode = true;
                selectedCount = selectedArrayList.size();
                tvSelectedCount.setText(String.valueOf(selectedCount));
            } else {
                DownloadedMediaAdapter.selectionAction = 1;
                ((DownloadedFragment) adapterDashFragments.getCachedFragment(1)).updateList();
                ((DownloadedFragment) adapterDashFragments.getCachedFragment(1)).updateList();
                // Same steps as page 0, using the downloaded list and
                // DownloadedMediaAdapter.selectionAction.
                selectedDownloadedArrayList.clear();
                selectedDownloadedArrayList.addAll(((DownloadedFragment) adapterDashFragments.getCachedFragment(1)).statuses);
                selectionMode = true;
                selectedCount = selectedDownloadedArrayList.size();
                tvSelectedCount.setText(String.valueOf(selectedCount));
            }
        } else {
            if (MediaGridAdapter.selectionActive) {
                // Action 2 is the clearing counterpart of action 1, again set before the fragment
                // is updated.
                MediaGridAdapter.selectionAction = 2;
                ((WhatsAppStatusFragment) adapterDashFragments.getCachedFragment(0)).updateList();
                selectedArrayList.clear();
                selectionMode = false;
                selectedCount = 0;
                tvSelectedCount.setText(String.valueOf(selectedCount));
            } else {
                DownloadedMediaAdapter.selectionAction = 2;
                ((DownloadedFragment) adapterDashFragments.getCachedFragment(1)).updateList();
                selectedDownloadedArrayList.clear();
                selectionMode = false;
                selectedCount = 0;
                tvSelectedCount.setText(String.valueOf(selectedCount));
            }
        }
    }

    private void onSaveClicked(View v) {
        copySelectedFiles();
    }

    private void onShareClicked(View v) {
        // Built without a chooser. startActivityForResult with request code 100 lets
        // onActivityResult show the share interstitial when the user comes back.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing by " + getResources().getString(R.string.app_name));
        // A combined MIME type, so photos and videos can go out in one ACTION_SEND_MULTIPLE
        // intent.
        shareIntent.setType("image/*,video/*");
        ArrayList<Uri> files = new ArrayList<>();

        // The visible page decides which selection is shared, not which list holds items.
        if (binding.videoPager.getCurrentItem() == 0) {
            for (MediaItemInfo statusInfo : selectedArrayList) {
                File file = new File(statusInfo.getFilePath());
                // The authority must equal the package name plus ".provider" as declared for the
                // FileProvider. FileProvider.getUriForFile throws IllegalArgumentException when
                // the authority or the file's path is not configured.
                Uri photoURI = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
                files.add(photoURI);
            }
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
            // The check uses selectedCount, so the intent only starts when the shared count is
            // positive. The URIs are built before this check either way.
            if (selectedCount > 0) {
                // Set to false before the share target opens.
                PartyAppOpenManager.isAppOpenAllowed = false;
                startActivityForResult(shareIntent, 100);
            } else {
                Toast.makeText(activity, "No files selected!", Toast.LENGTH_SHORT).show();
            }
            // Runs whether or not the intent started. The share ad it loads is shown by
            // onActivityResult when request 100 returns.
            loadShareInterstitial();
        } else {
            for (MediaItemInfo statusInfo : selectedDownloadedArrayList) {
                File file = new File(statusInfo.getFilePath());
                Uri photoURI = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
                files.add(photoURI);
            }
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
            if (selectedCount > 0) {
                PartyAppOpenManager.isAppOpenAllowed = false;
                startActivityForResult(shareIntent, 100);
            } else {
                Toast.makeText(activity, "No files selected!", Toast.LENGTH_SHORT).show();
            }
            // Same steps as page 0, using the downloaded selection.
            loadShareInterstitial();
        }
    }

    /**
     * The dialog closes first. Each file is deleted, removed from the downloaded fragment's list
     * by object equality, and passed to PartyGlobals.scanMediaFile. The success toast does not
     * depend on what delete() returned.
     */
    private void deleteSelectedDownloads(Dialog dialog, View v) {
        dialog.dismiss();
        for (int i = 0; i < selectedDownloadedArrayList.size(); i++) {
            File uriFile = new File(selectedDownloadedArrayList.get(i).getFilePath());
            uriFile.delete();
            ((DownloadedFragment) adapterDashFragments.getCachedFragment(1)).statuses.remove(selectedDownloadedArrayList.get(i));
            // Called with the path just deleted.
            PartyGlobals.scanMediaFile(activity, uriFile);
        }
        Toast.makeText(activity, "Deleted successfully!", Toast.LENGTH_SHORT).show();
        selectedCount = 0;
        selectionMode = false;
        // All three DownloadedMediaAdapter flags go back to their idle values before updateList,
        // so the redrawn page 1 shows no selection marks.
        DownloadedMediaAdapter.multiSelectEnabled = false;
        DownloadedMediaAdapter.selectionActive = false;
        DownloadedMediaAdapter.selectionAction = 0;
        ((DownloadedFragment) adapterDashFragments.getCachedFragment(1)).updateList();
        selectedDownloadedArrayList.clear();
        ((WhatsAppStatusFragment) adapterDashFragments.getCachedFragment(0)).refresh();

        // Footer hidden and title restored, the same view reset used by the other exit paths from
        // selection mode.
        binding.footerLayout.setVisibility(View.GONE);
        binding.titleText.setVisibility(View.VISIBLE);
    }

    private void showDeleteConfirmDialog(View v) {
        // An empty selection shows only a toast and never builds the dialog.
        if (selectedDownloadedArrayList.size() > 0) {
            // Uses R.layout.dialog_close_screen through ConfirmDialogBinding, with the texts
            // replaced below for the delete prompt.
            ConfirmDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_close_screen, null, false);
            Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
            dialog.setCancelable(true);
            dialog.setContentView(dialogBinding.getRoot());
            dialog.show();

            dialogBinding.tvAlert.setText("Delete");
            dialogBinding.tvTitle.setText("Do you want to delete " + selectedDownloadedArrayList.size() + " file(s)?");
            // A tap on the dimmed background around the card closes the dialog.
            dialogBinding.layoutMain.setOnClickListener(v1 -> dialog.dismiss());
            // View.setOnClickListener marks the view clickable even with a null listener, so taps
            // on the card are consumed and do not reach layoutMain's dismiss.
            dialogBinding.cardDialog.setOnClickListener(null);

            dialogBinding.tvNo.setOnClickListener(view -> dialog.dismiss());
            dialogBinding.ivClose.setOnClickListener(view -> dialog.dismiss());
            // Only this button runs the deletion, and deleteSelectedDownloads dismisses the dialog
            // first.
            dialogBinding.tvYes.setOnClickListener(view -> deleteSelectedDownloads(dialog, view));
        } else {
            Toast.makeText(activity, "No files selected!", Toast.LENGTH_SHORT).show();
        }
    }

    private void onRefreshClicked(View v) {
        ((WhatsAppStatusFragment) adapterDashFragments.getCachedFragment(0)).refresh();
    }

    private void populateNativeAd(com.google.android.gms.ads.nativead.NativeAd nativeAd) {

        // Default template style with no overrides.
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

        binding.nativeAdTemplate.setStyles(styles);
        binding.nativeAdTemplate.setNativeAd(nativeAd);
    }

    private void loadFbInterstitial() {
        InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = fbInterstitial.buildLoadAdConfig();

        // The dismiss callback is registered before loadAd. When the ad closes it clears
        // isShowingAd and resumes whatever was waiting through onAdFinished.
        loadAdConfig.withAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                PartyAppOpenManager.isShowingAd = false;
                onAdFinished();
            }
        });

        // Only loads. showInterstitialAd shows the ad if isAdLoaded is true by the time it is
        // asked.
        fbInterstitial.loadAd(loadAdConfig.build());
    }

    private void loadAdmobInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Built up front and attached to the ad in onAdLoaded, so dismissal continues into
        // onAdFinished the same way the other ad paths do.
        com.google.android.gms.ads.FullScreenContentCallback fullScreenContentCallback =
                new com.google.android.gms.ads.FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when the ad is dismissed.
                        Log.d("TAG", "Ad dismissed fullscreen content.");
                        PartyAppOpenManager.isShowingAd = false;
                        onAdFinished();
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
                this,
                activity.getString(R.string.gl_PartyDashboardSDActivity_inter),
                adRequest,
                new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                        // Handle the error
                        admobInterstitial = null;
                    }

                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                        // Kept until showInterstitialAd shows it and sets it back to null.
                        admobInterstitial = ad;

                        admobInterstitial.setFullScreenContentCallback(fullScreenContentCallback);

                    }
                });
    }

    private void onRecentTabClicked(View v) {
        // Selecting the page fires onPageSelected, which resets any selection and recolors the
        // tabs.
        binding.videoPager.setCurrentItem(0);
    }

    private void onDownloadedTabClicked(View v) {
        binding.videoPager.setCurrentItem(1);
    }

    /**
     * Reached only when the AdMob banner fails. Screens taller than 1280 px get the media
     * template: 1920 px picks gnt_template_view_100_media, and exactly 1280 px picks
     * gnt_template_view_70.
     */
    private void loadAdmobNativeBanner() {
        if (getScreenHeight() > 1280) {
            binding.nativeAdTemplate.setTemplateType(R.layout.gnt_template_view_100_media);
        } else {
            binding.nativeAdTemplate.setTemplateType(R.layout.gnt_template_view_70);
        }

        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, getResources().getString(R.string.gl_PartyDashboardSDActivityy_Native_banner));
        builder.forNativeAd(nativeAd -> {
            populateNativeAd(nativeAd);
        });

        com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The template and separator are shown only after a successful load, and both are
                // hidden on failure.
                binding.nativeAdTemplate.setVisibility(View.VISIBLE);
                binding.separatorView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {
                binding.nativeAdTemplate.setVisibility(View.GONE);
                binding.separatorView.setVisibility(View.GONE);
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void loadInterstitialAd() {
        if (!PartyAppPreferences.isAdmobInterstitialAd(activity)) {
            // The ad object is built on the calling thread, which is the timer thread when the
            // timer triggers it, while the load is posted to the UI thread.
            fbInterstitial = new InterstitialAd(activity, getResources().getString(R.string.fb_PartyDashboardSDActivity_inter));

            runOnUiThread(() -> loadFbInterstitial());

        } else {
            runOnUiThread(() -> loadAdmobInterstitial());
        }
    }

    private void loadAdmobBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        // Kept so onDestroy can destroy it.
        bannerAdView = adView;
        adView.setAdUnitId(getString(R.string.gl_PartyDashboardSDActivity_banner));
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.loadAd(adRequest);

        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // If the banner loads again, adView is already inside the container. Removing all
                // views first avoids addView throwing on a view that still has a parent.
                binding.bannerAdContainer.removeAllViews();
                binding.bannerAdContainer.addView(adView);
                binding.separatorView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                binding.separatorView.setVisibility(View.GONE);
                binding.bannerAdContainer.removeAllViews();
                // Fallback chain on this side: AdMob banner, then AdMob native template.
                loadAdmobNativeBanner();
            }
        });
    }

    private void loadFbNativeBanner() {
        // Fallback chain on this side: native banner first, then loadFbBanner on error.
        NativeBannerAd fbNativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_PartyDashboardSDActivityy_Native_banner));

        NativeAdListener fbNativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                loadFbBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Ignores callbacks for any ad object other than the one built here.
                if (fbNativeBannerAd != ad) {
                    return;
                }
                binding.nativeBannerContainer.setVisibility(View.VISIBLE);
                populateFbNativeAd(fbNativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        fbNativeBannerAd.loadAd(fbNativeBannerAd.buildLoadAdConfig().withAdListener(fbNativeAdListener).build());
    }

    private void loadFbBanner() {
        AdView adView = new AdView(this, getResources().getString(R.string.fb_PartyDashboardSDActivity_banner), AdSize.BANNER_HEIGHT_50);

        AdListener adListener = new AdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                binding.separatorView.setVisibility(View.VISIBLE);
                binding.bannerAdContainer.removeAllViews();
                binding.bannerAdContainer.addView(adView);
                binding.bannerAdContainer.setVisibility(View.VISIBLE);
                // Hides the native template so only this banner occupies the ad area.
                binding.nativeAdTemplate.setVisibility(View.GONE);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                binding.separatorView.setVisibility(View.GONE);
                binding.bannerAdContainer.removeAllViews();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * Position 0 highlights the left tab and shows the refresh button (ibRefresh), position 1
     * highlights the right tab and hides it. Any other position leaves the colors unchanged.
     */
    private void updateTabColors(int position) {
        switch (position) {
            case 0:
                binding.ivStatus.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary));
                binding.tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                // The inactive tab icon is tinted with a fixed gray rather than a color resource.
                binding.ivSaved.setColorFilter(Color.parseColor("#CCCCCC"));
                binding.tvSaved.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
                binding.ibRefresh.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.ivStatus.setColorFilter(Color.parseColor("#CCCCCC"));
                binding.tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
                binding.ivSaved.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary));
                binding.tvSaved.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                binding.ibRefresh.setVisibility(View.GONE);
                break;
        }
    }

    private void setupAds() {
        if (PartyAppPreferences.isAdsEnabled(activity)) {
            // The stored preference picks the network, and each side falls back as described in
            // its load method.
            if (PartyAppPreferences.isAdmobBannerAd(this)) {
                loadAdmobBanner();
            } else {
                loadFbNativeBanner();
            }

            // The timer and its task are created only when ads are enabled.
            adTimer = new Timer("SDActivity");
            // First run after 500 ms, then every 500 ms until onDestroy cancels the timer.
            adTimer.schedule(adTimerTask, 500, 500);
        }
    }

    /**
     * Copies each selected status into the download folder, skipping items whose target already
     * exists. An IOException stops the loop and skips the success toast and the reset below, so
     * the selection stays as it was and a failure toast shows.
     */
    private void copySelectedFiles() {
        if (selectedArrayList != null && selectedArrayList.size() > 0) {

            // getDownloadDirectory also creates the folder, so the copy target exists before the
            // loop.
            String destinationPath = getDownloadDirectory();
            try {
                for (MediaItemInfo mediaItem : selectedArrayList) {
                    String fromPath = mediaItem.getFilePath();
                    // The skip check uses getFileName(), while the copy lands under
                    // the source file's own name; they must match for already downloaded items to
                    // be skipped.
                    String toPath = getDownloadDirectory() + mediaItem.getFileName();
                    if (!(new File(toPath)).exists()) {
                        // Commons IO keeps the source's file name inside the destination
                        // directory.
                        org.apache.commons.io.FileUtils.copyFileToDirectory(new File(fromPath), new File(destinationPath));
                        // Rebuilds the copied file's path from the text after the last '/'. For
                        // example, "/x/y/clip.mp4" becomes destinationPath + "clip.mp4", which is
                        // then passed to scanMediaFile.
                        File file = new File(destinationPath + fromPath.substring(fromPath.lastIndexOf('/') + 1));
                        PartyGlobals.scanMediaFile(activity, file);
                    }
                }
                Toast.makeText(activity, "Downloaded successfully!", Toast.LENGTH_SHORT).show();
                selectedArrayList.clear();
                selectionMode = false;
                selectedCount = 0;
                binding.footerLayout.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.VISIBLE);
                // Page 0 adapter flags go back to idle before page 1 is reloaded and page 0
                // refreshed.
                MediaGridAdapter.selectionActive = false;
                MediaGridAdapter.selectionVisible = false;
                MediaGridAdapter.selectionAction = 0;
                ((DownloadedFragment) adapterDashFragments.getCachedFragment(1)).reload();
                ((WhatsAppStatusFragment) adapterDashFragments.getCachedFragment(0)).refresh();
            } catch (IOException ignored) {
                Toast.makeText(activity, "Download failed!", Toast.LENGTH_SHORT).show();
            }
        } else {
            // A null or empty selection only shows this longer toast.
            Toast.makeText(activity, "No files selected!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pixel height from the default display's metrics. Callers compare it with 1280 to pick a
     * template.
     */
    private int getScreenHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    private String getDownloadDirectory() {
        // Builds Downloads/<app_name>/Status Downloader - <app_name>/, taking both name parts from
        // R.string.app_name.
        String downloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        File folder = new File(downloadsPath + File.separator + activity.getResources().getString(R.string.app_name)
                + File.separator + "Status Downloader - " + activity.getResources().getString(R.string.app_name) + File.separator);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Returned with a trailing separator, so callers append a file name directly.
        return folder.getPath() + File.separator;
    }

    /**
     * The single continuation point after an interstitial is skipped or dismissed. An exit request
     * wins over any pending action or file open.
     */
    private void onAdFinished() {
        if (!exitRequested) {
            if (pendingAction.equalsIgnoreCase("resume")) {
                pendingAction = "";
            } else if (strClickButton.equalsIgnoreCase("OpenFile")) {
                strClickButton = "";
                // CLEAR_TOP removes any activities above an existing instance of the slider in the
                // task instead of stacking another.
                Intent intent = new Intent(activity, PartyVideoSliderActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("Position", clickPosition);
                if (binding.videoPager.getCurrentItem() == 0) {
                    intent.putExtra("isDownloadScreen", false);
                    // The slider receives the page's full statuses list together with the tapped
                    // index, so swiping can move through the other items.
                    intent.putExtra("VideoObject", ((WhatsAppStatusFragment) adapterDashFragments.getCachedFragment(0)).statuses);
                } else {
                    intent.putExtra("isDownloadScreen", true);
                    intent.putExtra("VideoObject", ((DownloadedFragment) adapterDashFragments.getCachedFragment(1)).statuses);
                }
                startActivity(intent);
            }
        } else {
            activity.finish();
        }
    }

    private void populateFbNativeAd(NativeBannerAd nativeAd) {
        // Detaches any views registered earlier before a new layout is registered for interaction.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(PartyDashboardSDActivity.this);
        // Inflate the Ad view.
        LinearLayout adView;

        if (getScreenHeight() > 1280) {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_100_media, binding.nativeBannerContainer, false);
        } else {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_70, binding.nativeBannerContainer, false);
        }
        // The inflated view is added to the container without removing what is already there.
        binding.nativeBannerContainer.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);

        // The ad options view goes at index 0 of a cleared container, so exactly one is present.
        AdOptionsView adOptionsView = new AdOptionsView(PartyDashboardSDActivity.this, nativeAd, binding.nativeBannerContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.body);
        MediaView nativeAdMedia = adView.findViewById(R.id.ad_media);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setAllCaps(true);
        // INVISIBLE keeps the button's space, so the layout does not shift when there is no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdHeadline());
        // The body text shows the sponsored label rather than ad body text.
        nativeAdBody.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button register clicks. The media view is passed
        // separately.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, clickableViews);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the share intent. The result code is not checked, so the ad path
        // runs however the share target finished.
        if (requestCode == 100) {
            // The AdMob share ad is tried first, then the loaded share ad from
            // loadShareInterstitial. Either show records the time used by the interval checks.
            if (shareAdmobInterstitial != null) {
                PartyAppOpenManager.isShowingAd = true;
                shareAdmobInterstitial.show(activity);
                PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
            } else if (shareInterstitialAd != null && shareInterstitialAd.isAdLoaded()) {
                PartyAppOpenManager.isShowingAd = true;
                shareInterstitialAd.show();
                PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back works in two steps on each page: first it clears an active selection, then it
        // requests exit. Page 0 tests selectionActive and page 1 tests multiSelectEnabled.
        if (binding.videoPager.getCurrentItem() == 0) {
            if (MediaGridAdapter.selectionActive) {
                selectedArrayList.clear();
                selectionMode = false;
                selectedCount = 0;
                MediaGridAdapter.selectionVisible = false;
                MediaGridAdapter.selectionAction = 0;
                MediaGridAdapter.selectionActive = false;
                ((WhatsAppStatusFragment) adapterDashFragments.getCachedFragment(0)).updateList();

                binding.footerLayout.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.VISIBLE);

            } else {
                exitRequested = true;
                // The exit completes in onAdFinished, right away when no ad is shown or after the
                // shown ad is dismissed.
                showInterstitialAd();
            }
        } else if (binding.videoPager.getCurrentItem() == 1) {
            if (DownloadedMediaAdapter.multiSelectEnabled) {
                selectedDownloadedArrayList.clear();
                selectionMode = false;
                selectedCount = 0;
                DownloadedMediaAdapter.selectionActive = false;
                DownloadedMediaAdapter.selectionAction = 0;
                DownloadedMediaAdapter.multiSelectEnabled = false;
                ((DownloadedFragment) adapterDashFragments.getCachedFragment(1)).updateList();

                binding.footerLayout.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.VISIBLE);

            } else {
                exitRequested = true;
                showInterstitialAd();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard_sd);
        // Must be assigned before setVpDashboard, because updateTabColors reads colors through
        // activity.
        activity = this;
        tvSelectedCount = binding.countText;
        binding.footerLayout.setVisibility(View.GONE);
        setSupportActionBar(binding.toolbar);
        setVpDashboard(binding.videoPager);
        // A null listener still makes the footer clickable, so taps on it do not fall through to
        // the grid beneath.
        binding.footerLayout.setOnClickListener(null);
        binding.backImage.setOnClickListener(v -> onBackClicked(v));
        binding.ibSelectAll.setOnClickListener(v -> toggleSelection(v));
        binding.ibSave.setOnClickListener(v -> onSaveClicked(v));
        binding.ibShare.setOnClickListener(v -> onShareClicked(v));
        binding.ibDelete.setOnClickListener(v -> showDeleteConfirmDialog(v));
        binding.ibRefresh.setOnClickListener(v -> onRefreshClicked(v));
        binding.videoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Any page change ends selection mode on both pages.
                binding.footerLayout.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.VISIBLE);
                selectedCount = 0;
                selectionMode = false;
                if (MediaGridAdapter.selectionActive) {
                    MediaGridAdapter.selectionActive = false;
                    MediaGridAdapter.selectionVisible = false;
                    MediaGridAdapter.selectionAction = 0;
                    selectedArrayList.clear();
                    // The instanceof guards skip the refresh when the fragment is not cached yet.
                    if (adapterDashFragments != null && adapterDashFragments.getCachedFragment(0) instanceof WhatsAppStatusFragment) {
                        ((WhatsAppStatusFragment) adapterDashFragments.getCachedFragment(0)).refresh();
                    }
                } else if (DownloadedMediaAdapter.multiSelectEnabled) {
                    DownloadedMediaAdapter.multiSelectEnabled = false;
                    DownloadedMediaAdapter.selectionActive = false;
                    DownloadedMediaAdapter.selectionAction = 0;
                    selectedDownloadedArrayList.clear();
                    if (adapterDashFragments != null && adapterDashFragments.getCachedFragment(1) instanceof DownloadedFragment) {
                        ((DownloadedFragment) adapterDashFragments.getCachedFragment(1)).updateList();
                    }
                }
                // Page 1 is updated on arrival even without a selection to clear.
                if (position == 1) {
                    if (adapterDashFragments != null && adapterDashFragments.getCachedFragment(1) instanceof DownloadedFragment) {
                        ((DownloadedFragment) adapterDashFragments.getCachedFragment(1)).updateList();
                    }
                }
                updateTabColors(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Ads start last, after the binding, pager and listeners exist.
        setupAds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the task from running against a destroyed activity.
        if (adTimer != null)
            adTimer.cancel();
        // Any exception from the ad destroy calls is caught, so onDestroy always returns normally.
        try {
            if (bannerAdView != null)
                bannerAdView.destroy();
            if (fbInterstitial != null)
                fbInterstitial.destroy();
            if (shareInterstitialAd != null)
                shareInterstitialAd.destroy();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read by the timer task, so no interstitial load starts while the screen is in the
        // background.
        paused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // "whatsapp" in pendingAction requests a refresh of page 0 when the screen comes back, and
        // is cleared so it runs once.
        if (!pendingAction.isEmpty()) {
            if (pendingAction.equalsIgnoreCase("whatsapp")) {
                pendingAction = "";
                ((WhatsAppStatusFragment) adapterDashFragments.getCachedFragment(0)).refresh();
            }
        }
    }

    public void loadShareInterstitial() {
        if (PartyAppPreferences.isAdsEnabled(activity)) {
            // Only the non-AdMob path loads a share ad. The AdMob path only resets isShowingAd.
            if (!PartyAppPreferences.isAdmobInterstitialAd(activity)) {
                shareInterstitialAd = new InterstitialAd(activity, getResources().getString(R.string.fb_Party_share_inter));
                InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = shareInterstitialAd.buildLoadAdConfig();

                // The dismiss listener routes back into onAdFinished the same way the main
                // interstitial's listener does.
                loadAdConfig.withAdListener(new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        PartyAppOpenManager.isShowingAd = false;
                        onAdFinished();
                    }
                });

                shareInterstitialAd.loadAd(loadAdConfig.build());
            } else {
                PartyAppOpenManager.isShowingAd = false;
            }
        }
    }

    public void setVpDashboard(ViewPager viewPager) {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("Recent");
        arrayList.add("Downloaded");

        adapterDashFragments = new PagerFragmentAdapter(getSupportFragmentManager(), arrayList);
        viewPager.setAdapter(adapterDashFragments);
        // With two pages, a limit of 2 keeps both fragments created while the other page is shown.
        viewPager.setOffscreenPageLimit(2);

        // llStatus selects page 0 and llSaved selects page 1.
        binding.llStatus.setOnClickListener(v -> onRecentTabClicked(v));
        binding.llSaved.setOnClickListener(v -> onDownloadedTabClicked(v));

        // Colors the tabs for the starting page, since onPageSelected does not fire for it.
        updateTabColors(0);
    }

    public void showInterstitialAd() {
        long timePassed = System.currentTimeMillis() - PartyAppPreferences.getLastInterstitialTime(activity);

        if (PartyAppPreferences.isAdsEnabled(activity)) {
            // Same threshold as the timer task. For example, with an interval of 30000 ms, an ad
            // is shown only if more than 20500 ms have passed since the last recorded show.
            if (timePassed > PartyAppPreferences.getInterstitialInterval(activity) - 9500) {
                if (!PartyAppPreferences.isAdmobInterstitialAd(activity)) {
                    if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                        PartyAppOpenManager.isShowingAd = true;
                        fbInterstitial.show();
                        // Clearing adTriggered lets the timer start the next load once the
                        // threshold passes again.
                        adTriggered = false;
                        PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
                    } else {
                        // Not loaded yet, so the flow continues at once without an ad.
                        onAdFinished();
                    }
                } else {
                    if (admobInterstitial != null) {
                        PartyAppOpenManager.isShowingAd = true;
                        admobInterstitial.show(activity);
                        // Set to null after showing, so the next show waits for a fresh load.
                        admobInterstitial = null;
                        adTriggered = false;
                        PartyAppPreferences.setLastInterstitialTime(activity, System.currentTimeMillis());
                    } else {
                        onAdFinished();
                    }
                }
            } else {
                // Too soon since the last ad: the flow continues without one.
                onAdFinished();
            }
        } else {
            onAdFinished();
        }
    }

    /**
     * Footer for page 1: delete shown and save hidden.
     */
    public void turnOnMultipleDownloaded() {
        binding.footerLayout.setVisibility(View.VISIBLE);
        binding.titleText.setVisibility(View.GONE);
        binding.ibSave.setVisibility(View.GONE);
        binding.ibDelete.setVisibility(View.VISIBLE);
    }

    /**
     * Footer for page 0: save shown and delete hidden. It also increments selectedCount without
     * updating tvSelectedCount.
     */
    public void turnOnMultipleNew() {
        binding.footerLayout.setVisibility(View.VISIBLE);
        binding.ibSave.setVisibility(View.VISIBLE);
        binding.titleText.setVisibility(View.GONE);
        binding.ibDelete.setVisibility(View.GONE);
        selectedCount++;
    }
}
