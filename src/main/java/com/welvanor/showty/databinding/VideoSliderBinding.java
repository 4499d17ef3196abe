/*
 * Holds the media slider screen's pager and ad views as final fields, set once by the subclass
 * constructor.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.welvanor.showty.showty_nativeAdTemplates.PartyTemplateView;

/**
 * Base of the media slider screen (activity_video_slider): the pager and the ad block.
 */
public abstract class VideoSliderBinding extends ViewDataBinding {

    /**
     * Slot 1, vp_slider.
     */
    @NonNull
    public final ViewPager videoSlider;
    @NonNull
    public final LinearLayout adZoneLayout;
    /**
     * Unlike the dashboard field of the same name, this one is the NativeAdLayout from
     * native_banner_ad_container; adZone is adZoneLayout above.
     */
    @NonNull
    public final NativeAdLayout bannerAdContainer;
    @NonNull
    public final PartyTemplateView nativeAdTemplate;
    @NonNull
    public final View separatorView;

    /**
     * VideoSliderBindingImpl fills these from slots 1 to 5 in argument order and declares no
     * observed fields.
     */
    protected VideoSliderBinding(Object bindingComponent, View root, int localFieldCount, ViewPager videoSlider, LinearLayout adZoneLayout, NativeAdLayout bannerAdContainer, PartyTemplateView nativeAdTemplate, View separatorView) {
        super(bindingComponent, root, localFieldCount);
        this.videoSlider = videoSlider;
        this.adZoneLayout = adZoneLayout;
        this.bannerAdContainer = bannerAdContainer;
        this.nativeAdTemplate = nativeAdTemplate;
        this.separatorView = separatorView;
    }
}
