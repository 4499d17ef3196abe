/*
 * Reward callback for the rewarded ad. Earning the reward marks the watermark as removed. If an
 * export is running, it is stopped and restarted for the pending action. If none is running, a
 * restart happens only when images have changed. In both cases the progress is reset, the
 * watermark and remove button are hidden, and a wait message is shown. Any exception is only
 * printed.
 */
package com.welvanor.showty.showty_activity;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

class RewardListener implements OnUserEarnedRewardListener {
    final RewardedAdLoadListener loadListener;

    RewardListener(RewardedAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Set before the branches, so even when no re-export happens, later exports see the
        // watermark as removed.
        this.loadListener.activity.watermarkRemoved = true;
        try {
            // Idle with unchanged images: only the flag above changes, and the views stay as they
            // are.
            if (!this.loadListener.activity.isExporting) {
                if (this.loadListener.activity.imagesChanged) {
                    this.loadListener.activity.binding.watermarkContainer.setVisibility(View.GONE);
                    this.loadListener.activity.binding.exportVideo.cpExportProgress.setProgress(0);
                    this.loadListener.activity.binding.watermarkContainer.setVisibility(View.GONE);
                    this.loadListener.activity.binding.removeButton.setVisibility(View.GONE);
                    this.loadListener.activity.binding.exportVideo.processmessage.setText("Removing watermark....Please wait a moment!");
                    this.loadListener.activity.exportVideo(this.loadListener.action);
                }
            } else {
                Log.d("killExportProg", "killExportProgress");
                // The running export is stopped first, so the new export for this action does not
                // overlap the old one.
                this.loadListener.activity.stopExport();
                this.loadListener.activity.binding.watermarkContainer.setVisibility(View.GONE);
                this.loadListener.activity.binding.exportVideo.cpExportProgress.setProgress(0);
                this.loadListener.activity.binding.watermarkContainer.setVisibility(View.GONE);
                this.loadListener.activity.binding.removeButton.setVisibility(View.GONE);
                this.loadListener.activity.binding.exportVideo.processmessage.setText("Removing watermark....Please wait a moment!");
                this.loadListener.activity.exportVideo(this.loadListener.action);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
