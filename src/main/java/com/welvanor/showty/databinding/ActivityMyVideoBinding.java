/*
 * Declares the views of the my-videos screen as final fields, which a subclass fills once from the
 * views it finds. There are no binding variables, so the class only gives typed access to views.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.showty.showty_nativeAdTemplates.PartyTemplateView;

/**
 * Base of the my-videos screen (activity_my_video): toolbar include, the video grid, its empty view,
 * the scroll-to-top button and the ad block.
 */
public abstract class ActivityMyVideoBinding extends ViewDataBinding {

    /**
     * A nested binding rather than a view, so the toolbar's own views are reached through it.
     */
    @NonNull
    public final LayoutNativeBannerBinding toolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout emptyLayout;
    /**
     * Filled from the view with id cv_back_to_home.
     */
    @NonNull
    public final CardView closeButton;
    @NonNull
    public final FloatingActionButton scrollTopButton;
    /**
     * adLayout is filled from id lladzone and bannerContainer from id adZone.
     */
    @NonNull
    public final LinearLayout adLayout;
    @NonNull
    public final LinearLayout bannerContainer;
    @NonNull
    public final PartyTemplateView nativeTemplateView;
    @NonNull
    public final NativeAdLayout fbNativeAdContainer;

    /**
     * Arguments arrive in the subclass's slot order and are stored as given; localFieldCount goes
     * straight to ViewDataBinding.
     */
    protected ActivityMyVideoBinding(Object bindingComponent, View root, int localFieldCount, LayoutNativeBannerBinding toolbar, RecyclerView recyclerView, LinearLayout emptyLayout, CardView closeButton, FloatingActionButton scrollTopButton, LinearLayout adLayout, LinearLayout bannerContainer, PartyTemplateView nativeTemplateView, NativeAdLayout fbNativeAdContainer) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.closeButton = closeButton;
        this.scrollTopButton = scrollTopButton;
        this.adLayout = adLayout;
        this.bannerContainer = bannerContainer;
        this.nativeTemplateView = nativeTemplateView;
        this.fbNativeAdContainer = fbNativeAdContainer;
    }
}
