/*
 * Holds typed references for a video item layout that combines an ExoPlayer PlayerView inside an
 * AspectRatioFrameLayout, a thumbnail, a Lottie loader and progress bar, save, share, download and
 * delete icons, a caption, native ad views and a nested ConnectionErrorBinding. It is abstract: a
 * subclass resolves the views and passes them to the protected constructor, which assigns each to
 * a public final field once. No binding logic lives here.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.welvanor.showty.showty_nativeAdTemplates.PartyTemplateView;

public abstract class VideoItemBaseBinding extends ViewDataBinding {

    public final RelativeLayout llLayout;

    public final LinearLayout actions;

    public final CardView accessCardView;

    public final ConstraintLayout constraintLayout;

    public final PlayerView playerView;

    public final ImageView ivDelete;

    public final ImageView ivDownload;

    public final ImageView ivPlay;

    public final ImageView ivPlayButton;

    public final ImageView ivSave;

    public final LottieAnimationView lottieLoader;

    public final AspectRatioFrameLayout videoContainer;

    /**
     * Unlike the other fields this is a nested binding, so its views are reached through it rather
     * than directly.
     */
    public final ConnectionErrorBinding layoutNoInternet;

    public final ImageView ivShare;

    public final LinearLayout accessRoot;

    public final ImageView ivStatusIcon;

    public final ImageView ivThumb;

    public final LinearLayout llBottom;

    public final NativeAdLayout nativeAdLayout;

    public final PartyTemplateView partyTemplateView;

    public final ProgressBar progressBar;

    public final View viewCategoryTagBackground;

    public final TextView tvCaption;

    public final View viewCategoryTagDivider;

    /**
     * The mapping is positional only: imageView through imageView5 become delete, download, play,
     * play button and save, imageView6 to imageView8 become share, status icon and thumb, and
     * view2 and view3 become the category tag background and divider. With eight ImageView and two
     * View parameters, a subclass passing them out of order still compiles.
     */
    protected VideoItemBaseBinding(Object obj, View view, int i, RelativeLayout relativeLayout, LinearLayout linearLayout, CardView cardView, ConstraintLayout constraintLayout, PlayerView playerView, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, LottieAnimationView lottieAnimationView, AspectRatioFrameLayout aspectRatioFrameLayout, ConnectionErrorBinding connectionErrorBinding, ImageView imageView6, LinearLayout linearLayout2, ImageView imageView7, ImageView imageView8, LinearLayout linearLayout3, NativeAdLayout nativeAdLayout, PartyTemplateView partyTemplateView, ProgressBar progressBar, View view2, TextView textView, View view3) {
        super(obj, view, i);
        this.llLayout = relativeLayout;
        this.actions = linearLayout;
        this.accessCardView = cardView;
        this.constraintLayout = constraintLayout;
        this.playerView = playerView;
        this.ivDelete = imageView;
        this.ivDownload = imageView2;
        this.ivPlay = imageView3;
        this.ivPlayButton = imageView4;
        this.ivSave = imageView5;
        this.lottieLoader = lottieAnimationView;
        this.videoContainer = aspectRatioFrameLayout;
        this.layoutNoInternet = connectionErrorBinding;
        this.ivShare = imageView6;
        this.accessRoot = linearLayout2;
        this.ivStatusIcon = imageView7;
        this.ivThumb = imageView8;
        this.llBottom = linearLayout3;
        this.nativeAdLayout = nativeAdLayout;
        this.partyTemplateView = partyTemplateView;
        this.progressBar = progressBar;
        this.viewCategoryTagBackground = view2;
        this.tvCaption = textView;
        this.viewCategoryTagDivider = view3;
    }
}
