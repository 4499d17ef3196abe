package com.welvanor.showty.showty_activity;

/**
 * Continues the pending action without an ad. The dialog check keeps the action from running again
 * after another path has dismissed the dialog.
 */
class AdErrorTask implements Runnable {
    final InterstitialAdListener this$1;

    AdErrorTask(InterstitialAdListener interstitialAdListener) {
        this.this$1 = interstitialAdListener;
    }

    @Override
    public void run() {
        this.this$1.activity.interstitialLoading = false;
        if (this.this$1.activity.watermarkDialog != null && this.this$1.activity.watermarkDialog.isShowing()) {
            if (!this.this$1.activity.isFinishing()) {
                this.this$1.activity.watermarkDialog.dismiss();
            }
            this.this$1.activity.handlePendingAction(this.this$1.action);
        }
    }
}
