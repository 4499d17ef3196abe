/*
 * Acts when the interstitial wait is over on the UI thread. If the ad is still loading and the
 * watermark dialog is still up, it gives up on the ad, closes the dialog and resumes the pending
 * action.
 */
package com.welvanor.showty.showty_activity;

import android.util.Log;

class InterstitialTimeoutTask implements Runnable {
    final InterstitialTimeoutPoster poster;

    InterstitialTimeoutTask(InterstitialTimeoutPoster timeoutPoster) {
        this.poster = timeoutPoster;
    }

    @Override
    public void run() {
        Log.e("newinter ", "5secover");
        // The dialog check means a load, error or dismissal that already closed the dialog keeps
        // this timeout from running the action a second time.
        if (this.poster.activity.interstitialLoading && this.poster.activity.watermarkDialog != null && this.poster.activity.watermarkDialog.isShowing()) {
            if (!this.poster.activity.isFinishing()) {
                this.poster.activity.watermarkDialog.dismiss();
            }
            this.poster.activity.handlePendingAction(this.poster.action);
        }
    }
}
