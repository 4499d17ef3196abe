package com.welvanor.showty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed views for the media player screen: player view, preview image, story controls, two
 * progress bars and the time and title texts.
 */
public abstract class MediaPlayerBaseBinding extends ViewDataBinding {

    /**
     * The argument order is fixed. Both ProgressBars, the three TextViews and the two
     * RelativeLayouts share types, so a swap compiles silently and binds the wrong view.
     */
    protected MediaPlayerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.exoplayer2.ui.PlayerView exoPlayer
        , android.widget.ImageView ivPreviewImage
        , android.widget.ImageView ivStoryAction
        , android.widget.ImageView ivStoryFullscreen
        , android.widget.LinearLayout llStoryControls
        , android.widget.RelativeLayout rlStoryBottomBar
        , android.widget.ProgressBar seekVideoBuffering
        , android.widget.ProgressBar seekVideoPlayer
        , android.widget.RelativeLayout statusBarExoPlayer
        , android.widget.TextView tvStoryDuration
        , android.widget.TextView tvStoryPosition
        , android.widget.TextView tvStoryTitle
        , android.view.View viewCaption
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exoPlayer = exoPlayer;
        this.ivPreviewImage = ivPreviewImage;
        this.ivStoryAction = ivStoryAction;
        this.ivStoryFullscreen = ivStoryFullscreen;
        this.llStoryControls = llStoryControls;
        this.rlStoryBottomBar = rlStoryBottomBar;
        this.seekVideoBuffering = seekVideoBuffering;
        this.seekVideoPlayer = seekVideoPlayer;
        this.statusBarExoPlayer = statusBarExoPlayer;
        this.tvStoryDuration = tvStoryDuration;
        this.tvStoryPosition = tvStoryPosition;
        this.tvStoryTitle = tvStoryTitle;
        this.viewCaption = viewCaption;
    }
    @NonNull
    public final com.google.android.exoplayer2.ui.PlayerView exoPlayer;
    @NonNull
    public final android.widget.ImageView ivPreviewImage;
    @NonNull
    public final android.widget.ImageView ivStoryAction;
    @NonNull
    public final android.widget.ImageView ivStoryFullscreen;
    @NonNull
    public final android.widget.LinearLayout llStoryControls;
    @NonNull
    public final android.widget.RelativeLayout rlStoryBottomBar;
    @NonNull
    public final android.widget.ProgressBar seekVideoBuffering;
    @NonNull
    public final android.widget.ProgressBar seekVideoPlayer;
    /**
     * statusBarExoPlayer is a RelativeLayout. The statusBar in other bindings is a FrameLayout, so
     * the casts differ between layouts.
     */
    @NonNull
    public final android.widget.RelativeLayout statusBarExoPlayer;
    @NonNull
    public final android.widget.TextView tvStoryDuration;
    @NonNull
    public final android.widget.TextView tvStoryPosition;
    @NonNull
    public final android.widget.TextView tvStoryTitle;
    @NonNull
    public final android.view.View viewCaption;
}
