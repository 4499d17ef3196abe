/*
 * Holds the typed view references for a card row with a thumbnail, a Lottie loading animation,
 * title and subtitle texts and an open icon; subclasses locate the views and pass them to the
 * protected constructor, which assigns each final field once.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieItemBaseBinding extends ViewDataBinding {

    public final CardView cardRoot;

    public final ImageView ivThumb;

    public final LottieAnimationView lottieLoading;

    public final LinearLayout rowGalleryLottie;

    public final RelativeLayout rvLottieCardInfo;

    public final TextView tvCardSubtitle;

    public final TextView tvCardTitle;

    public final ImageView viewCardOpenIcon;

    /**
     * textView becomes tvCardTitle and textView2 tvCardSubtitle, the reverse of the field
     * declaration order, so subclasses must pass the title view first; both are TextViews, so a
     * swap still compiles.
     */
    protected LottieItemBaseBinding(Object obj, View view, int i, CardView cardView, ImageView imageView, LottieAnimationView lottieAnimationView, LinearLayout linearLayout, RelativeLayout relativeLayout, TextView textView, TextView textView2, ImageView imageView2) {
        super(obj, view, i);
        this.cardRoot = cardView;
        this.ivThumb = imageView;
        this.lottieLoading = lottieAnimationView;
        this.rowGalleryLottie = linearLayout;
        this.rvLottieCardInfo = relativeLayout;
        this.tvCardTitle = textView;
        this.tvCardSubtitle = textView2;
        this.viewCardOpenIcon = imageView2;
    }
}
