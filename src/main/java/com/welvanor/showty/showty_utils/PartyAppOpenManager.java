/*
 * Watches every activity of the app to decide when to show an app-open ad. A count of started
 * activities detects when the app comes to the front. onAppForeground then checks the static
 * flags, the preference switches and, on the first foreground of the process, the splash
 * permission. After those checks it either shows a cached ad or loads one. Other screens share the
 * static flags and set them around their own full-screen ads and their trips to other apps.
 * currentActivity comes from the lifecycle callbacks and is the activity the ad is shown in.
 */
package com.welvanor.showty.showty_utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad each time the app comes to the foreground (the first activity started),
 * unless a full-screen ad is on screen, a screen asked to skip it, or the ad switches are off.
 */
public class PartyAppOpenManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Placeholder ad unit id.
     */
    private static final String AD_UNIT_ID = "app_open_ad_unit";

    /**
     * An interstitial or rewarded ad is on screen. Screens set it before show() and clear it when
     * the ad is dismissed.
     */
    public static boolean isShowingAd = false;
    /**
     * The app-open ad is on screen.
     */
    public static boolean isShowingAppOpenAd = false;
    /**
     * An app-open ad request is pending.
     */
    public static boolean isLoadingAd = false;
    /**
     * Screens set this false before leaving for another app (share, picker); the next return to
     * the foreground then shows no ad and sets it back to true.
     */
    public static boolean isAppOpenAllowed = true;

    private final Application application;
    private AppOpenAd appOpenAd;
    private Activity currentActivity;
    /**
     * Moving between screens starts the new activity before the old one stops, so the count only
     * falls to 0 when the app leaves the foreground.
     */
    private int startedActivities = 0;
    /**
     * True until the process first comes to the foreground, so only the launch is subject to the
     * splash check.
     */
    private boolean coldStart = true;

    public PartyAppOpenManager(Application application) {
        this.application = application;
        // A new process is a new launch; the splash screen decides again for this one.
        PartyAppPreferences.setSplashAdAllowed(application, true);
        application.registerActivityLifecycleCallbacks(this);
    }

    private void onAppForeground() {
        // Read and cleared before any early return, so even a skipped first foreground counts as
        // the launch.
        boolean launch = coldStart;
        coldStart = false;
        // The skip covers this one foreground; resetting the flag lets the next one show an ad.
        if (!isAppOpenAllowed) {
            isAppOpenAllowed = true;
            return;
        }
        // A pending load is not started again; its onAdLoaded may show the ad itself.
        if (isShowingAd || isShowingAppOpenAd || isLoadingAd) {
            return;
        }
        if (!PartyAppPreferences.isAdsEnabled(application) || !PartyAppPreferences.isAppOpenAdEnabled(application)
                || PartyAppPreferences.isPremium(application)) {
            return;
        }
        if (launch && !PartyAppPreferences.isSplashAdAllowed(application)) {
            return;
        }
        if (appOpenAd != null) {
            showAd();
        } else {
            loadAd();
        }
    }

    /**
     * The loaded ad is shown at once if the app is still in the foreground and no other
     * full-screen ad came up meanwhile; otherwise it is kept for the next foreground.
     */
    private void loadAd() {
        isLoadingAd = true;
        AppOpenAd.load(application, AD_UNIT_ID, new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        isLoadingAd = false;
                        appOpenAd = ad;
                        // startedActivities > 0 means the app is still in front when the load
                        // finishes; otherwise the ad waits in appOpenAd.
                        if (startedActivities > 0 && !isShowingAd) {
                            showAd();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        isLoadingAd = false;
                    }
                });
    }

    private void showAd() {
        // With no activity to host it, the ad stays cached for the next foreground.
        if (currentActivity == null) {
            return;
        }
        AppOpenAd ad = appOpenAd;
        // Cleared before showing, so each loaded ad is used once and the next foreground loads a
        // new one.
        appOpenAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                isShowingAppOpenAd = false;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                isShowingAppOpenAd = false;
            }
        });
        // Set before show, so a foreground that arrives while the ad is up does not start another
        // ad.
        isShowingAppOpenAd = true;
        ad.show(currentActivity);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
        if (startedActivities++ == 0) {
            onAppForeground();
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Only the matching activity clears the field, so a newer activity already stored there is
        // kept.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
