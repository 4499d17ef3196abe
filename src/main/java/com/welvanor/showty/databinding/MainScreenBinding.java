/*
 * Exposes each id-bearing view of the status saver dashboard as a final field, so screen code can
 * reach them without lookups. A subclass finds the views and passes all twenty-two to the
 * constructor in one fixed order, and the fields never change afterwards. Nothing here binds data;
 * the class only carries view references.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.welvanor.showty.showty_nativeAdTemplates.PartyTemplateView;

/**
 * Base of the status saver dashboard (activity_dashboard_sd): toolbar, selection menu, the two
 * tabs, the pager and the ad block.
 */
public abstract class MainScreenBinding extends ViewDataBinding {

    /**
     * Despite its name, this is the adZone LinearLayout, the first view in the constructor order,
     * not a native ad view.
     */
    @NonNull
    public final LinearLayout bannerAdContainer;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView ibDelete;
    @NonNull
    public final ImageView ibRefresh;
    @NonNull
    public final ImageView ibSave;
    @NonNull
    public final ImageView ibSelectAll;
    @NonNull
    public final ImageView ibShare;
    @NonNull
    public final ImageView ivSaved;
    @NonNull
    public final ImageView ivStatus;
    @NonNull
    public final LinearLayout llSaved;
    @NonNull
    public final LinearLayout llStatus;
    /**
     * The lladzone LinearLayout, twelfth in the constructor order.
     */
    @NonNull
    public final LinearLayout adLayout;
    /**
     * Holds menu_layout_select, the selection menu named in the class comment, not a footer.
     */
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final NativeAdLayout nativeBannerContainer;
    @NonNull
    public final PartyTemplateView nativeAdTemplate;
    @NonNull
    public final View separatorView;
    @NonNull
    public final Toolbar toolbar;
    /**
     * The app title text, tv_app_title; countText, next to it in the order, is tv_selected_count.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView tvSaved;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView tvStatus;
    /**
     * vp_dash, the pager behind the status and saved tabs.
     */
    @NonNull
    public final ViewPager videoPager;

    /**
     * The order is that of DashboardBinding's super call: adZone, ib_back_button, ib_delete, ibRefresh,
     * ib_save, ib_select_all, ib_share, ivSaved, ivStatus, llSaved, llStatus, lladzone,
     * menu_layout_select, native_banner_ad_container, nativeTemplate, separator, toolbar_dashboard_sd,
     * tv_app_title, tvSaved, tv_selected_count, tvStatus, vp_dash.
     */
    protected MainScreenBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout bannerAdContainer, ImageView backImage, ImageView ibDelete, ImageView ibRefresh, ImageView ibSave, ImageView ibSelectAll, ImageView ibShare, ImageView ivSaved, ImageView ivStatus, LinearLayout llSaved, LinearLayout llStatus, LinearLayout adLayout, LinearLayout footerLayout, NativeAdLayout nativeBannerContainer, PartyTemplateView nativeAdTemplate, View separatorView, Toolbar toolbar, TextView titleText, TextView tvSaved, TextView countText, TextView tvStatus, ViewPager videoPager) {
        // The argument order must match the subclass call exactly. Runs of ImageView and
        // LinearLayout arguments sit side by side, so a swap still compiles and silently puts the
        // wrong view behind a field. ViewDataBinding keeps the root passed here and returns it
        // from getRoot.
        super(bindingComponent, root, localFieldCount);
        this.bannerAdContainer = bannerAdContainer;
        this.backImage = backImage;
        this.ibDelete = ibDelete;
        this.ibRefresh = ibRefresh;
        this.ibSave = ibSave;
        this.ibSelectAll = ibSelectAll;
        this.ibShare = ibShare;
        this.ivSaved = ivSaved;
        this.ivStatus = ivStatus;
        this.llSaved = llSaved;
        this.llStatus = llStatus;
        this.adLayout = adLayout;
        this.footerLayout = footerLayout;
        this.nativeBannerContainer = nativeBannerContainer;
        this.nativeAdTemplate = nativeAdTemplate;
        this.separatorView = separatorView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.tvSaved = tvSaved;
        this.countText = countText;
        this.tvStatus = tvStatus;
        this.videoPager = videoPager;
    }
}
