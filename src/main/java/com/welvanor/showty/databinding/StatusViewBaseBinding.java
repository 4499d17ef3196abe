package com.welvanor.showty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed views for the status viewer: player and image, save, share and remove actions, label bars,
 * counters and ad containers.
 */
public abstract class StatusViewBaseBinding extends ViewDataBinding {

    /**
     * The order of these twenty-four arguments is fixed. Six ImageViews and six LinearLayouts
     * share types, so a misordered call still compiles but wires the wrong view.
     */
    protected StatusViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout adZone
        , com.google.android.exoplayer2.ui.PlayerView exoPlayerGridV
        , android.widget.ImageView ivImage
        , android.widget.ImageView ivPlay
        , android.widget.ImageView ivSave
        , android.widget.ImageView ivShare
        , com.airbnb.lottie.LottieAnimationView lottieAnim
        , android.widget.ImageView remove
        , android.widget.ImageView removeBtn
        , com.google.android.exoplayer2.ui.AspectRatioFrameLayout layoutAspectView
        , com.welvanor.showty.databinding.ConnectionErrorBinding layoutNoInternet
        , android.widget.LinearLayout llLabelBg
        , android.widget.LinearLayout llLabelEnd
        , android.widget.LinearLayout llLabelStart
        , android.widget.LinearLayout llLabelTop
        , android.widget.LinearLayout llLikeLove
        , com.facebook.ads.NativeAdLayout nativeBannerAdContainer
        , com.welvanor.showty.showty_nativeAdTemplates.PartyTemplateView nativeTemplate
        , android.widget.ProgressBar progressBarExoplayer
        , android.view.View separator
        , android.widget.FrameLayout statusBar
        , android.widget.TextView tvCreatedDays
        , android.widget.TextView tvDownloadsCount
        , android.view.View viewMain
    ) {
        // _localFieldCount is the number of observable fields this binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.adZone = adZone;
        this.exoPlayerGridV = exoPlayerGridV;
        this.ivImage = ivImage;
        this.ivPlay = ivPlay;
        this.ivSave = ivSave;
        this.ivShare = ivShare;
        this.lottieAnim = lottieAnim;
        this.remove = remove;
        this.removeBtn = removeBtn;
        this.layoutAspectView = layoutAspectView;
        this.layoutNoInternet = layoutNoInternet;
        this.llLabelBg = llLabelBg;
        this.llLabelEnd = llLabelEnd;
        this.llLabelStart = llLabelStart;
        this.llLabelTop = llLabelTop;
        this.llLikeLove = llLikeLove;
        this.nativeBannerAdContainer = nativeBannerAdContainer;
        this.nativeTemplate = nativeTemplate;
        this.progressBarExoplayer = progressBarExoplayer;
        this.separator = separator;
        this.statusBar = statusBar;
        this.tvCreatedDays = tvCreatedDays;
        this.tvDownloadsCount = tvDownloadsCount;
        this.viewMain = viewMain;
    }
    @NonNull
    public final android.widget.LinearLayout adZone;
    @NonNull
    public final com.google.android.exoplayer2.ui.PlayerView exoPlayerGridV;
    @NonNull
    public final android.widget.ImageView ivImage;
    @NonNull
    public final android.widget.ImageView ivPlay;
    @NonNull
    public final android.widget.ImageView ivSave;
    @NonNull
    public final android.widget.ImageView ivShare;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieAnim;
    @NonNull
    public final android.widget.ImageView remove;
    @NonNull
    public final android.widget.ImageView removeBtn;
    @NonNull
    public final com.google.android.exoplayer2.ui.AspectRatioFrameLayout layoutAspectView;
    /**
     * layoutNoInternet is the binding of an included layout, not a View. Its views are reached through that
     * binding.
     */
    @NonNull
    public final com.welvanor.showty.databinding.ConnectionErrorBinding layoutNoInternet;
    @NonNull
    public final android.widget.LinearLayout llLabelBg;
    @NonNull
    public final android.widget.LinearLayout llLabelEnd;
    @NonNull
    public final android.widget.LinearLayout llLabelStart;
    @NonNull
    public final android.widget.LinearLayout llLabelTop;
    @NonNull
    public final android.widget.LinearLayout llLikeLove;
    @NonNull
    public final com.facebook.ads.NativeAdLayout nativeBannerAdContainer;
    @NonNull
    public final com.welvanor.showty.showty_nativeAdTemplates.PartyTemplateView nativeTemplate;
    @NonNull
    public final android.widget.ProgressBar progressBarExoplayer;
    @NonNull
    public final android.view.View separator;
    @NonNull
    public final android.widget.FrameLayout statusBar;
    @NonNull
    public final android.widget.TextView tvCreatedDays;
    @NonNull
    public final android.widget.TextView tvDownloadsCount;
    @NonNull
    public final android.view.View viewMain;
}
