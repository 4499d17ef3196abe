/*
 * Stores the status viewer's views as public final fields, set once through the protected
 * constructor by a subclass that resolves them from the inflated tree. Besides plain views, the
 * fields include an ExoPlayer PlayerView, an AspectRatioFrameLayout, a Lottie animation view, ad
 * containers and one nested binding. Screen code reaches every part of the viewer through this
 * single object.
 */
package com.welvanor.showty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed views for the status viewer: player, back, create, like, play, save and share buttons,
 * their label bars, the save and warning texts and ad containers.
 */
public abstract class StatusViewBaseBinding extends ViewDataBinding {

    /**
     * The twenty-four arguments are stored in parameter order without checks. Several share a
     * type, such as six ImageViews and six LinearLayouts, so a subclass argument out of order
     * still compiles and fills the wrong field.
     */
    protected StatusViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout adZone
        , com.google.android.exoplayer2.ui.PlayerView exoPlayerGridV
        , android.widget.ImageView ibBack
        , android.widget.ImageView ivCreate
        , android.widget.ImageView ivDpLike
        , android.widget.ImageView ivPlayVideo
        , com.airbnb.lottie.LottieAnimationView lottieAnim
        , android.widget.ImageView ivSave
        , android.widget.ImageView ivShare
        , com.google.android.exoplayer2.ui.AspectRatioFrameLayout layoutAspectView
        , com.welvanor.showty.databinding.ConnectionErrorBinding layoutNoInternet
        , android.widget.LinearLayout llLabelBg
        , android.widget.LinearLayout llLabelEnd
        , android.widget.LinearLayout llLabelStart
        , android.widget.LinearLayout llLabelTop
        , android.widget.LinearLayout lladzone
        , com.facebook.ads.NativeAdLayout nativeBannerAdContainer
        , com.welvanor.showty.showty_nativeAdTemplates.PartyTemplateView nativeTemplate
        , android.widget.ProgressBar progressBarExoplayer
        , android.view.View separator
        , android.widget.FrameLayout statusBar
        , android.widget.TextView tvSave
        , android.widget.TextView tvWarning
        , android.view.View viewMain
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adZone = adZone;
        this.exoPlayerGridV = exoPlayerGridV;
        this.ibBack = ibBack;
        this.ivCreate = ivCreate;
        this.ivDpLike = ivDpLike;
        this.ivPlayVideo = ivPlayVideo;
        this.lottieAnim = lottieAnim;
        this.ivSave = ivSave;
        this.ivShare = ivShare;
        this.layoutAspectView = layoutAspectView;
        this.layoutNoInternet = layoutNoInternet;
        this.llLabelBg = llLabelBg;
        this.llLabelEnd = llLabelEnd;
        this.llLabelStart = llLabelStart;
        this.llLabelTop = llLabelTop;
        this.lladzone = lladzone;
        this.nativeBannerAdContainer = nativeBannerAdContainer;
        this.nativeTemplate = nativeTemplate;
        this.progressBarExoplayer = progressBarExoplayer;
        this.separator = separator;
        this.statusBar = statusBar;
        this.tvSave = tvSave;
        this.tvWarning = tvWarning;
        this.viewMain = viewMain;
    }
    /**
     * adZone and lladzone differ only in letter case yet are separate LinearLayout fields, so code
     * that changes one must name the right one.
     */
    @NonNull
    public final android.widget.LinearLayout adZone;
    @NonNull
    public final com.google.android.exoplayer2.ui.PlayerView exoPlayerGridV;
    /**
     * ibBack is an ImageView, not an ImageButton.
     */
    @NonNull
    public final android.widget.ImageView ibBack;
    @NonNull
    public final android.widget.ImageView ivCreate;
    @NonNull
    public final android.widget.ImageView ivDpLike;
    @NonNull
    public final android.widget.ImageView ivPlayVideo;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieAnim;
    @NonNull
    public final android.widget.ImageView ivSave;
    @NonNull
    public final android.widget.ImageView ivShare;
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
    /**
     * The four label bars llLabelBg, llLabelEnd, llLabelStart and llLabelTop share the
     * LinearLayout type, so only their names tell them apart.
     */
    @NonNull
    public final android.widget.LinearLayout llLabelTop;
    @NonNull
    public final android.widget.LinearLayout lladzone;
    /**
     * A NativeAdLayout from the Facebook Audience Network library, kept apart from the two
     * LinearLayout zones.
     */
    @NonNull
    public final com.facebook.ads.NativeAdLayout nativeBannerAdContainer;
    @NonNull
    public final com.welvanor.showty.showty_nativeAdTemplates.PartyTemplateView nativeTemplate;
    @NonNull
    public final android.widget.ProgressBar progressBarExoplayer;
    /**
     * separator and viewMain are plain Views, so only View-level calls such as visibility apply to
     * them.
     */
    @NonNull
    public final android.view.View separator;
    @NonNull
    public final android.widget.FrameLayout statusBar;
    @NonNull
    public final android.widget.TextView tvSave;
    @NonNull
    public final android.widget.TextView tvWarning;
    @NonNull
    public final android.view.View viewMain;
}
