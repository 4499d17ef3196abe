/*
 * Shows the loaded interstitial on the UI thread, but only while the watermark dialog is still
 * showing. If a timeout or error has already closed the dialog, the ad stays unshown.
 */
package com.welvanor.showty.showty_activity;

import com.welvanor.showty.showty_utils.PartyAppOpenManager;

class AdLoadedTask implements Runnable {
    final InterstitialAdListener listener;

    AdLoadedTask(InterstitialAdListener interstitialAdListener) {
        this.listener = interstitialAdListener;
    }

    @Override
    public void run() {
        this.listener.activity.interstitialLoading = false;
        if (this.listener.activity.watermarkDialog != null && this.listener.activity.watermarkDialog.isShowing()) {
            // Set before show(); AdDismissedTask clears it again, and the splash screen reads it
            // when deciding on a splash ad.
            PartyAppOpenManager.isShowingAd = true;
            this.listener.ad.show();
        }
    }
}
