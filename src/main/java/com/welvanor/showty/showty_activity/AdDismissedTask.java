/*
 * Runs on the UI thread after the interstitial closes. It clears the loading flag. Only if the
 * watermark dialog is still up does it close the dialog, clear the app-open manager's showing flag
 * and resume the listener's pending action.
 */
package com.welvanor.showty.showty_activity;

import com.welvanor.showty.showty_utils.PartyAppOpenManager;

class AdDismissedTask implements Runnable {
    final InterstitialAdListener listener;

    AdDismissedTask(InterstitialAdListener interstitialAdListener) {
        this.listener = interstitialAdListener;
    }

    @Override
    public void run() {
        this.listener.activity.interstitialLoading = false;
        if (this.listener.activity.watermarkDialog != null && this.listener.activity.watermarkDialog.isShowing()) {
            if (!this.listener.activity.isFinishing()) {
                this.listener.activity.watermarkDialog.dismiss();
            }
            // This is reset only inside the dialog check, so a dismissal after the dialog has
            // already gone leaves the flag as AdLoadedTask set it.
            PartyAppOpenManager.isShowingAd = false;
            this.listener.activity.handlePendingAction(this.listener.action);
        }
    }
}
