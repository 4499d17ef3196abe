package com.welvanor.showty.showty_activity;

import com.welvanor.showty.showty_utils.PartyAppOpenManager;

/**
 * Runs on the UI thread once the interstitial closes. The pending action resumes only if the
 * watermark dialog is still showing.
 */
class AdDismissedTask implements Runnable {
    final InterstitialAdListener this$1;

    AdDismissedTask(InterstitialAdListener interstitialAdListener) {
        this.this$1 = interstitialAdListener;
    }

    @Override
    public void run() {
        this.this$1.activity.interstitialLoading = false;
        if (this.this$1.activity.watermarkDialog != null && this.this$1.activity.watermarkDialog.isShowing()) {
            if (!this.this$1.activity.isFinishing()) {
                this.this$1.activity.watermarkDialog.dismiss();
            }
            PartyAppOpenManager.isShowingAd = false;
            this.this$1.activity.handlePendingAction(this.this$1.action);
        }
    }
}
