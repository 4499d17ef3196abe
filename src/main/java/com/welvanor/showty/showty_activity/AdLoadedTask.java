package com.welvanor.showty.showty_activity;

import com.welvanor.showty.showty_utils.PartyAppOpenManager;

class AdLoadedTask implements Runnable {
    final InterstitialAdListener this$1;

    AdLoadedTask(InterstitialAdListener interstitialAdListener) {
        this.this$1 = interstitialAdListener;
    }

    @Override
    public void run() {
        this.this$1.activity.interstitialLoading = false;
        if (this.this$1.activity.watermarkDialog != null && this.this$1.activity.watermarkDialog.isShowing()) {
            // The flag is set before show so other screens see an ad in progress. If the dialog is
            // already gone, for example after the timeout dismissed it, the loaded ad is never
            // shown.
            PartyAppOpenManager.isShowingAd = true;
            this.this$1.ad.show();
        }
    }
}
