/*
 * Stores the video detail screen's views as public final fields. These are an ExoPlayer
 * PlayerView, an AspectRatioFrameLayout, a progress bar, play, delete, share and back controls, ad
 * containers and a status bar frame. A subclass resolves the sixteen views and hands them over
 * once through the protected constructor. The root view has no field here, so the subclass keeps
 * it itself.
 */
package com.welvanor.showty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class VideoDetailBaseBinding extends ViewDataBinding {

    /**
     * Arguments are stored in parameter order without checks. Four ImageViews and four
     * LinearLayouts share types, so a subclass call with arguments out of order still compiles.
     */
    protected VideoDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout adZone
        , com.google.android.exoplayer2.ui.PlayerView exoPlayerVideoDetail
        , android.widget.ImageView ibBack
        , android.widget.ImageView ivDelete
        , android.widget.ImageView ivPlayVideo
        , android.widget.ImageView ivShare
        , com.google.android.exoplayer2.ui.AspectRatioFrameLayout layoutAspectView
        , android.widget.LinearLayout llDelete
        , android.widget.LinearLayout llShare
        , android.widget.LinearLayout lladzone
        , com.facebook.ads.NativeAdLayout nativeBannerAdContainer
        , com.welvanor.showty.showty_nativeAdTemplates.PartyTemplateView nativeTemplate
        , android.widget.ProgressBar progressBarExoplayer
        , android.view.View separator
        , android.widget.FrameLayout statusBar
        , android.view.View viewMain
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adZone = adZone;
        this.exoPlayerVideoDetail = exoPlayerVideoDetail;
        this.ibBack = ibBack;
        this.ivDelete = ivDelete;
        this.ivPlayVideo = ivPlayVideo;
        this.ivShare = ivShare;
        this.layoutAspectView = layoutAspectView;
        this.llDelete = llDelete;
        this.llShare = llShare;
        this.lladzone = lladzone;
        this.nativeBannerAdContainer = nativeBannerAdContainer;
        this.nativeTemplate = nativeTemplate;
        this.progressBarExoplayer = progressBarExoplayer;
        this.separator = separator;
        this.statusBar = statusBar;
        this.viewMain = viewMain;
    }
    /**
     * adZone and lladzone differ only in letter case but are two separate LinearLayouts.
     */
    @NonNull
    public final android.widget.LinearLayout adZone;
    @NonNull
    public final com.google.android.exoplayer2.ui.PlayerView exoPlayerVideoDetail;
    @NonNull
    public final android.widget.ImageView ibBack;
    @NonNull
    public final android.widget.ImageView ivDelete;
    @NonNull
    public final android.widget.ImageView ivPlayVideo;
    @NonNull
    public final android.widget.ImageView ivShare;
    @NonNull
    public final com.google.android.exoplayer2.ui.AspectRatioFrameLayout layoutAspectView;
    /**
     * llDelete and llShare are fields separate from the ivDelete and ivShare ImageViews, so
     * listeners can be attached to either one.
     */
    @NonNull
    public final android.widget.LinearLayout llDelete;
    @NonNull
    public final android.widget.LinearLayout llShare;
    @NonNull
    public final android.widget.LinearLayout lladzone;
    @NonNull
    public final com.facebook.ads.NativeAdLayout nativeBannerAdContainer;
    @NonNull
    public final com.welvanor.showty.showty_nativeAdTemplates.PartyTemplateView nativeTemplate;
    @NonNull
    public final android.widget.ProgressBar progressBarExoplayer;
    /**
     * separator and viewMain are plain Views; only View-level calls apply to them.
     */
    @NonNull
    public final android.view.View separator;
    @NonNull
    public final android.widget.FrameLayout statusBar;
    @NonNull
    public final android.view.View viewMain;
}
