/*
 * Holds typed references for a video list screen: a toolbar with navigation and search icons, a
 * swipe-to-refresh RecyclerView with loading, load-more and retry progress bars, two floating
 * action buttons, an app-update strip, ad containers and two nested bindings for no-internet and
 * connection-problem states. The protected constructor assigns each argument to a public final
 * field once; a subclass locates the views and supplies them in parameter order.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.showty.showty_nativeAdTemplates.PartyTemplateView;
import com.welvanor.showty.showty_utils.MySwipeToRefresh;

import pl.droidsonroids.gif.GifImageView;

public abstract class VideoListBaseBinding extends ViewDataBinding {

    public final LinearLayout adZone;

    public final FloatingActionButton fab;

    public final FloatingActionButton fabSort;

    public final ImageView ivNavButton;

    public final ImageView ivSearch;

    /**
     * A nested binding rather than a view, like layoutNoInternet below; VideoListBinding registers
     * both as contained bindings.
     */
    public final CardItemBaseBinding layoutConnectionProblem;

    public final ConnectionErrorBinding layoutNoInternet;

    public final LinearLayout layoutTryMore;

    public final LinearLayout llAppUpdate;

    /**
     * Holds an ImageView, not a LinearLayout like lladzone and llAppUpdate.
     */
    public final ImageView llSearch;

    public final LinearLayout lladzone;

    public final GifImageView ltStatusSaver;

    public final NativeAdLayout nativeAdLayout;

    public final PartyTemplateView partyTemplateView;

    public final ProgressBar pbLoadMore;

    public final ProgressBar pbRetryLoader;

    public final ProgressBar progressLoading;

    public final RecyclerView rvVideoList;

    public final View separator;

    public final MySwipeToRefresh swipeVideoList;

    public final Toolbar toolbar;

    public final TextView tvRestart;

    public final TextView tvRetryMore;

    public final TextView tvTryMore;

    /**
     * Positional mapping: progressBar, progressBar2 and progressBar3 become pbLoadMore,
     * pbRetryLoader and progressLoading, and textView to textView3 become tvRestart, tvRetryMore
     * and tvTryMore; same-typed arguments passed out of order still compile.
     */
    protected VideoListBaseBinding(Object obj, View view, int i, LinearLayout linearLayout, FloatingActionButton floatingActionButton, FloatingActionButton floatingActionButton2, ImageView imageView, ImageView imageView2, CardItemBaseBinding cardItemBaseBinding, ConnectionErrorBinding connectionErrorBinding, LinearLayout linearLayout2, LinearLayout linearLayout3, ImageView imageView3, LinearLayout linearLayout4, GifImageView gifImageView, NativeAdLayout nativeAdLayout, PartyTemplateView partyTemplateView, ProgressBar progressBar, ProgressBar progressBar2, ProgressBar progressBar3, RecyclerView recyclerView, View view2, MySwipeToRefresh mySwipeToRefresh, Toolbar toolbar, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.adZone = linearLayout;
        this.fab = floatingActionButton;
        this.fabSort = floatingActionButton2;
        this.ivNavButton = imageView;
        this.ivSearch = imageView2;
        this.layoutConnectionProblem = cardItemBaseBinding;
        this.layoutNoInternet = connectionErrorBinding;
        this.layoutTryMore = linearLayout2;
        this.llAppUpdate = linearLayout3;
        this.llSearch = imageView3;
        this.lladzone = linearLayout4;
        this.ltStatusSaver = gifImageView;
        this.nativeAdLayout = nativeAdLayout;
        this.partyTemplateView = partyTemplateView;
        this.pbLoadMore = progressBar;
        this.pbRetryLoader = progressBar2;
        this.progressLoading = progressBar3;
        this.rvVideoList = recyclerView;
        this.separator = view2;
        this.swipeVideoList = mySwipeToRefresh;
        this.toolbar = toolbar;
        this.tvRestart = textView;
        this.tvRetryMore = textView2;
        this.tvTryMore = textView3;
    }
}
