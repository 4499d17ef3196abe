/*
 * Runs on the UI thread once the reward animation ends. It marks the watermark as removed, closes
 * the reward dialog and hides the watermark and remove button. If no export is running, it resumes
 * the requested action. For "export" it either reuses the current result or re-renders it. For
 * "preview" it either re-renders, copies the template and plays it, or pauses and shows progress.
 * The imagesChanged and flagChanges flags choose which path is taken.
 */
package com.welvanor.showty.showty_activity;

import android.view.View;

import com.welvanor.showty.showty_globals.PartyGlobals;

import java.io.File;

class AnimationEndTask implements Runnable {
    final ExportAnimatorListener listener;

    AnimationEndTask(ExportAnimatorListener animatorListener) {
        this.listener = animatorListener;
    }

    @Override
    public void run() {
        // Must run before watermarkRemoved is set below: the edits count as pending changes only
        // if they happened while the watermark was still on.
        if (this.listener.activity.imagesChanged && !this.listener.activity.watermarkRemoved) {
            this.listener.activity.flagChanges = true;
        }
        PartyGlobals.logEvent(this.listener.activity.activity, "showty_reward_watermark_removed");
        this.listener.activity.watermarkRemoved = true;
        // Clears the queued follow-up so the finished reward flow does not run it a second time.
        this.listener.activity.nextAction = "";
        if (!this.listener.activity.isFinishing()) {
            this.listener.activity.rewardDialog.dismiss();
        }
        this.listener.activity.binding.watermarkContainer.setVisibility(View.GONE);
        this.listener.activity.binding.removeButton.setVisibility(View.GONE);
        // While an export is running, only the flags and views above change; the task does nothing
        // more.
        if (!this.listener.activity.isExporting) {
            if (this.listener.action.equalsIgnoreCase("export")) {
                if (!this.listener.activity.flagChanges) {
                    // A fresh name is made when no path is recorded yet or the recorded file is
                    // gone. Otherwise the earlier output path is kept.
                    if (this.listener.activity.exportedPath.equals("") || !new File(this.listener.activity.exportedPath).exists()) {
                        // One timestamp feeds both names, so the normal and Insta files stay
                        // paired, for example ..._T.mp4 and ..._InstaT.mp4 for the same T.
                        long ts = System.currentTimeMillis();
                        this.listener.activity.fileName = "Boozz_" + ts + ".mp4";
                        this.listener.activity.instaFileName = "Boozz_Insta" + ts + ".mp4";
                        // The directory string is joined to the name with no separator, so it must
                        // already end with one for the file to land inside it.
                        this.listener.activity.exportedPath = new File(this.listener.activity.getDownloadDirectory(this.listener.activity.activity) + this.listener.activity.fileName).getAbsolutePath();
                    }
                    this.listener.activity.copyOrExport(this.listener.activity.templatePath, "export");
                    return;
                }
                // Pending changes mean the earlier output is out of date, so any export is stopped
                // and the video is rendered again for this action.
                this.listener.activity.stopExport();
                this.listener.activity.binding.exportVideo.processmessage.setText("Removing watermark...Please wait a moment!");
                this.listener.activity.exportVideo(this.listener.action);
            } else if (this.listener.action.equalsIgnoreCase("preview")) {
                // For preview, edited images always force a re-render, even when flagChanges is
                // false.
                if (this.listener.activity.imagesChanged) {
                    this.listener.activity.binding.exportVideo.processmessage.setText("Removing watermark....Please wait a moment!");
                    this.listener.activity.exportVideo(this.listener.action);
                } else if (!this.listener.activity.flagChanges) {
                    if (this.listener.activity.exportedPath.equals("") || !new File(this.listener.activity.exportedPath).exists()) {
                        long ts2 = System.currentTimeMillis();
                        this.listener.activity.fileName = "Boozz_" + ts2 + ".mp4";
                        this.listener.activity.instaFileName = "Boozz_Insta" + ts2 + ".mp4";
                        this.listener.activity.exportedPath = new File(this.listener.activity.getDownloadDirectory(this.listener.activity.activity) + this.listener.activity.fileName).getAbsolutePath();
                    }
                    this.listener.activity.copyOrExport(this.listener.activity.templatePath, "preview");
                    this.listener.activity.playPausePlayer(true);
                } else {
                    this.listener.activity.playPausePlayer(false);
                    this.listener.activity.binding.previewControls.playButton.setVisibility(View.GONE);
                    this.listener.activity.binding.progressBar.setVisibility(View.VISIBLE);
                    this.listener.activity.binding.exportVideo.processmessage.setText("Crafting your video… Please wait a moment!");
                }
            }
        }
    }
}
