/*
 * Runs on the UI thread when the interstitial fails. It clears the loading flag and, if the
 * watermark dialog is still showing, closes it and carries on with the pending action, so a failed
 * ad does not hold up the user.
 */
package com.welvanor.showty.showty_activity;

class AdErrorTask implements Runnable {
    final InterstitialAdListener listener;

    AdErrorTask(InterstitialAdListener interstitialAdListener) {
        this.listener = interstitialAdListener;
    }

    @Override
    public void run() {
        this.listener.activity.interstitialLoading = false;
        if (this.listener.activity.watermarkDialog != null && this.listener.activity.watermarkDialog.isShowing()) {
            if (!this.listener.activity.isFinishing()) {
                this.listener.activity.watermarkDialog.dismiss();
            }
            this.listener.activity.handlePendingAction(this.listener.action);
        }
    }
}
