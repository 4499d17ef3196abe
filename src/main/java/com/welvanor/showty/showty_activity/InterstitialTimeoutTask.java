package com.welvanor.showty.showty_activity;

import android.util.Log;

class InterstitialTimeoutTask implements Runnable {
    final InterstitialTimeoutPoster this$1;

    InterstitialTimeoutTask(InterstitialTimeoutPoster timeoutPoster) {
        this.this$1 = timeoutPoster;
    }

    @Override
    public void run() {
        Log.e("newinter ", "5secover");
        // Acts only while the ad is still loading and the dialog is up. If a load or error task
        // already cleared interstitialLoading, that task decides what happens.
        if (this.this$1.activity.interstitialLoading && this.this$1.activity.watermarkDialog != null && this.this$1.activity.watermarkDialog.isShowing()) {
            if (!this.this$1.activity.isFinishing()) {
                this.this$1.activity.watermarkDialog.dismiss();
            }
            this.this$1.activity.handlePendingAction(this.this$1.action);
        }
    }
}
