package com.welvanor.showty.showty_activity;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Sets watermarkRemoved before anything else. When not exporting, it re-exports only if images
 * changed; otherwise only the flag changes and the watermark views stay visible.
 */
class RewardListener implements OnUserEarnedRewardListener {
    final RewardedAdLoadListener this$1;

    RewardListener(RewardedAdLoadListener loadListener) {
        this.this$1 = loadListener;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        this.this$1.activity.watermarkRemoved = true;
        try {
            if (!this.this$1.activity.isExporting) {
                if (this.this$1.activity.imagesChanged) {
                    this.this$1.activity.binding.watermarkContainer.setVisibility(8);
                    this.this$1.activity.binding.exportVideo.cpExportProgress.setProgress(0);
                    this.this$1.activity.binding.watermarkContainer.setVisibility(8);
                    this.this$1.activity.binding.removeButton.setVisibility(8);
                    this.this$1.activity.binding.exportVideo.processmessage.setText("Removing watermark....Please wait a moment!");
                    this.this$1.activity.exportVideo(this.this$1.action);
                }
            } else {
                Log.d("killExportProg", "killExportProgress");
                this.this$1.activity.stopExport();
                this.this$1.activity.binding.watermarkContainer.setVisibility(8);
                this.this$1.activity.binding.exportVideo.cpExportProgress.setProgress(0);
                this.this$1.activity.binding.watermarkContainer.setVisibility(8);
                this.this$1.activity.binding.removeButton.setVisibility(8);
                this.this$1.activity.binding.exportVideo.processmessage.setText("Removing watermark....Please wait a moment!");
                this.this$1.activity.exportVideo(this.this$1.action);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
