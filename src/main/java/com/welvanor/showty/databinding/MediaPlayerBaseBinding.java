/*
 * Stores the media player screen's views as public final fields that screen code drives directly.
 * The concrete subclass resolves the thirteen views from the inflated tree and hands them over
 * once through the protected constructor. No variables or dirty state are kept here;
 * ViewDataBinding supplies the rebind cycle.
 */
package com.welvanor.showty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed views for the media player screen: player view, thumbnail, back button, story controls,
 * two progress bars, the title and the Skip and OK buttons.
 */
public abstract class MediaPlayerBaseBinding extends ViewDataBinding {

    /**
     * Each argument is stored as passed, with no null check. Three are ImageViews and three are
     * TextViews, so a subclass that passes them out of order still compiles.
     */
    protected MediaPlayerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.exoplayer2.ui.PlayerView exoPlayer
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivStoryAction
        , android.widget.ImageView ivThumb
        , android.widget.LinearLayout llStoryControls
        , android.widget.RelativeLayout llVideoParent
        , android.widget.ProgressBar seekVideoBuffering
        , android.widget.ProgressBar progressMakeVideo
        , android.widget.RelativeLayout statusBarExoPlayer
        , android.widget.TextView tvOk
        , android.widget.TextView tvSkip
        , android.widget.TextView tvStoryTitle
        , android.view.View viewCaption
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exoPlayer = exoPlayer;
        this.ivBack = ivBack;
        this.ivStoryAction = ivStoryAction;
        this.ivThumb = ivThumb;
        this.llStoryControls = llStoryControls;
        this.llVideoParent = llVideoParent;
        this.seekVideoBuffering = seekVideoBuffering;
        this.progressMakeVideo = progressMakeVideo;
        this.statusBarExoPlayer = statusBarExoPlayer;
        this.tvOk = tvOk;
        this.tvSkip = tvSkip;
        this.tvStoryTitle = tvStoryTitle;
        this.viewCaption = viewCaption;
    }
    @NonNull
    public final com.google.android.exoplayer2.ui.PlayerView exoPlayer;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivStoryAction;
    @NonNull
    public final android.widget.ImageView ivThumb;
    @NonNull
    public final android.widget.LinearLayout llStoryControls;
    /**
     * llVideoParent is a RelativeLayout, so layout rules for its children use
     * RelativeLayout.LayoutParams.
     */
    @NonNull
    public final android.widget.RelativeLayout llVideoParent;
    /**
     * Typed as a ProgressBar rather than a SeekBar, so it shows progress but takes no drag input.
     */
    @NonNull
    public final android.widget.ProgressBar seekVideoBuffering;
    @NonNull
    public final android.widget.ProgressBar progressMakeVideo;
    @NonNull
    public final android.widget.RelativeLayout statusBarExoPlayer;
    @NonNull
    public final android.widget.TextView tvOk;
    @NonNull
    public final android.widget.TextView tvSkip;
    @NonNull
    public final android.widget.TextView tvStoryTitle;
    /**
     * viewCaption is a plain View, so only View-level calls such as visibility and background
     * apply.
     */
    @NonNull
    public final android.view.View viewCaption;
}
