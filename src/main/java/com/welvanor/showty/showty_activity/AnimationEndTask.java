package com.welvanor.showty.showty_activity;

import com.welvanor.showty.showty_globals.PartyGlobals;

import java.io.File;

/**
 * Runs when the reward animation ends. It marks the watermark removed, hides the watermark views
 * and resumes the export or preview named by action.
 */
class AnimationEndTask implements Runnable {
    final ExportAnimatorListener this$1;

    AnimationEndTask(ExportAnimatorListener animatorListener) {
        this.this$1 = animatorListener;
    }

    @Override
    public void run() {
        // This check must run before watermarkRemoved is set. The first removal after images
        // changed sets flagChanges, so a fresh export is made instead of reusing the old file.
        if (this.this$1.activity.imagesChanged && !this.this$1.activity.watermarkRemoved) {
            this.this$1.activity.flagChanges = true;
        }
        PartyGlobals.logEvent(this.this$1.activity.activity, "showty_reward_watermark_removed");
        this.this$1.activity.watermarkRemoved = true;
        this.this$1.activity.nextAction = "";
        if (!this.this$1.activity.isFinishing()) {
            this.this$1.activity.rewardDialog.dismiss();
        }
        // 8 is View.GONE and 0 is View.VISIBLE.
        this.this$1.activity.binding.watermarkContainer.setVisibility(8);
        this.this$1.activity.binding.removeButton.setVisibility(8);
        // While an export is running, nothing new is started here.
        if (!this.this$1.activity.isExporting) {
            if (this.this$1.action.equalsIgnoreCase("export")) {
                // With no pending changes the existing output is reused. A new name is made only
                // when there is no path or the file is missing. With ts 123 the names are
                // "Boozz_123.mp4" and "Boozz_Insta123.mp4", sharing the timestamp.
                if (!this.this$1.activity.flagChanges) {
                    if (this.this$1.activity.exportedPath.equals("") || !new File(this.this$1.activity.exportedPath).exists()) {
                        long ts = System.currentTimeMillis();
                        this.this$1.activity.fileName = "Boozz_" + ts + ".mp4";
                        this.this$1.activity.instaFileName = "Boozz_Insta" + ts + ".mp4";
                        // The directory and file name are joined by plain concatenation, so the
                        // directory string must end with a separator.
                        this.this$1.activity.exportedPath = new File(this.this$1.activity.getDownloadDirectory(this.this$1.activity.activity) + this.this$1.activity.fileName).getAbsolutePath();
                    }
                    this.this$1.activity.copyOrExport(this.this$1.activity.templatePath, "export");
                    return;
                }
                // With changes pending, the running export is stopped and rebuilt without the
                // watermark.
                this.this$1.activity.stopExport();
                this.this$1.activity.binding.exportVideo.processmessage.setText("Removing watermark...Please wait a moment!");
                this.this$1.activity.exportVideo(this.this$1.action);
            } else if (this.this$1.action.equalsIgnoreCase("preview")) {
                // Changed images always re-export. Unchanged and unflagged output is reused and
                // played. Otherwise playback pauses and the loading overlay shows.
                if (this.this$1.activity.imagesChanged) {
                    this.this$1.activity.binding.exportVideo.processmessage.setText("Removing watermark....Please wait a moment!");
                    this.this$1.activity.exportVideo(this.this$1.action);
                } else if (!this.this$1.activity.flagChanges) {
                    if (this.this$1.activity.exportedPath.equals("") || !new File(this.this$1.activity.exportedPath).exists()) {
                        long ts2 = System.currentTimeMillis();
                        this.this$1.activity.fileName = "Boozz_" + ts2 + ".mp4";
                        this.this$1.activity.instaFileName = "Boozz_Insta" + ts2 + ".mp4";
                        this.this$1.activity.exportedPath = new File(this.this$1.activity.getDownloadDirectory(this.this$1.activity.activity) + this.this$1.activity.fileName).getAbsolutePath();
                    }
                    this.this$1.activity.copyOrExport(this.this$1.activity.templatePath, "preview");
                    this.this$1.activity.playPausePlayer(true);
                } else {
                    this.this$1.activity.playPausePlayer(false);
                    this.this$1.activity.binding.previewControls.playButton.setVisibility(8);
                    this.this$1.activity.binding.progressBar.setVisibility(0);
                    this.this$1.activity.binding.exportVideo.processmessage.setText("Crafting your video… Please wait a moment!");
                }
            }
        }
    }
}
