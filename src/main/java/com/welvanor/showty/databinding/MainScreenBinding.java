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

    @NonNull
    public final LinearLayout bannerAdContainer;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView shareImage;
    @NonNull
    public final ImageView fbImage;
    @NonNull
    public final ImageView instaImage;
    @NonNull
    public final ImageView whatsappImage;
    @NonNull
    public final ImageView playImage;
    @NonNull
    public final ImageView watermarkImage;
    @NonNull
    public final ImageView saveImage;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout adLayout;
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
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView recentTitle;
    @NonNull
    public final ViewPager videoPager;

    /**
     * The order is that of DashboardBinding's super call: adZone, ib_back_button, ib_delete, ibRefresh,
     * ib_save, ib_select_all, ib_share, ivSaved, ivStatus, llSaved, llStatus, lladzone,
     * menu_layout_select, native_banner_ad_container, nativeTemplate, separator, toolbar_dashboard_sd,
     * tv_app_title, tvSaved, tv_selected_count, tvStatus, vp_dash.
     */
    protected MainScreenBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout bannerAdContainer, ImageView backImage, ImageView shareImage, ImageView fbImage, ImageView instaImage, ImageView whatsappImage, ImageView playImage, ImageView watermarkImage, ImageView saveImage, LinearLayout topLayout, LinearLayout bottomLayout, LinearLayout adLayout, LinearLayout footerLayout, NativeAdLayout nativeBannerContainer, PartyTemplateView nativeAdTemplate, View separatorView, Toolbar toolbar, TextView titleText, TextView subtitleText, TextView countText, TextView recentTitle, ViewPager videoPager) {
        super(bindingComponent, root, localFieldCount);
        this.bannerAdContainer = bannerAdContainer;
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.fbImage = fbImage;
        this.instaImage = instaImage;
        this.whatsappImage = whatsappImage;
        this.playImage = playImage;
        this.watermarkImage = watermarkImage;
        this.saveImage = saveImage;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.adLayout = adLayout;
        this.footerLayout = footerLayout;
        this.nativeBannerContainer = nativeBannerContainer;
        this.nativeAdTemplate = nativeAdTemplate;
        this.separatorView = separatorView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.recentTitle = recentTitle;
        this.videoPager = videoPager;
    }
}
