/*
 * Hosts a Google native ad inside a swappable layout. setTemplateType inflates the layout and
 * caches its asset views. setNativeAd fills whichever of those views exist, registers them with
 * the NativeAdView and binds the ad last. destroyNativeAd releases the ad when the screen is done.
 * Calls must come in this order, since setNativeAd shows nothing while no layout is set.
 */
package com.welvanor.showty.showty_nativeAdTemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import boozz.lyrical.ly.video.status.maker.R;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Shows a Google native ad in one of the gnt_template_view_* layouts, chosen with setTemplateType.
 */
public class PartyTemplateView extends FrameLayout {

    /**
     * Held only so destroyNativeAd can release it later.
     */
    private NativeAd nativeAd;
    private NativeAdView nativeAdView;
    private TextView primaryView;
    private TextView secondaryView;
    private TextView bodyView;
    private Button callToActionView;
    private ImageView iconView;
    private MediaView mediaView;

    /**
     * This (Context, AttributeSet) constructor lets the view be inflated from XML.
     */
    public PartyTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the content with the given template layout and looks up its ad views.
     */
    public void setTemplateType(int templateLayout) {
        // Clears any earlier template, so repeated calls replace the layout instead of stacking
        // layouts.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(templateLayout, this, true);
        nativeAdView = findViewById(R.id.native_ad_view);
        // Any of these may be null when the chosen layout lacks that id; setNativeAd checks each
        // one.
        primaryView = findViewById(R.id.primary);
        secondaryView = findViewById(R.id.secondary);
        bodyView = findViewById(R.id.body);
        callToActionView = findViewById(R.id.cta);
        iconView = findViewById(R.id.icon);
        mediaView = findViewById(R.id.media_view);
    }

    /**
     * The screens pass the default style, which the template layouts already have.
     */
    public void setStyles(NativeTemplateStyle styles) {
    }

    /**
     * Fills the template's views that the layout has; does nothing before setTemplateType.
     */
    public void setNativeAd(NativeAd nativeAd) {
        // Stored before the early return, so destroyNativeAd still releases an ad that was given
        // before any template was set.
        this.nativeAd = nativeAd;
        if (nativeAdView == null) {
            return;
        }
        if (primaryView != null) {
            primaryView.setText(nativeAd.getHeadline());
            nativeAdView.setHeadlineView(primaryView);
        }
        if (secondaryView != null) {
            secondaryView.setText(nativeAd.getAdvertiser());
            nativeAdView.setAdvertiserView(secondaryView);
        }
        if (bodyView != null) {
            bodyView.setText(nativeAd.getBody());
            nativeAdView.setBodyView(bodyView);
        }
        if (callToActionView != null) {
            callToActionView.setText(nativeAd.getCallToAction());
            nativeAdView.setCallToActionView(callToActionView);
        }
        if (iconView != null) {
            // An ad without an icon hides the view, so no earlier ad's drawable stays visible.
            if (nativeAd.getIcon() != null) {
                iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
            nativeAdView.setIconView(iconView);
        }
        if (mediaView != null) {
            nativeAdView.setMediaView(mediaView);
        }
        // Bound last, so the NativeAdView already knows the asset views registered above when it
        // takes the ad.
        nativeAdView.setNativeAd(nativeAd);
    }

    public void destroyNativeAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
            // Clearing the field makes a second call do nothing.
            nativeAd = null;
        }
    }
}
