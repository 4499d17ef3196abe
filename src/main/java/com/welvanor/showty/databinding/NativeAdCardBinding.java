/*
 * Holds the views of one ad row in the video list as final fields. Code holding the binding can
 * fill the title, body, icon, media and call-to-action, and switch between the ad and its
 * placeholder. A subclass assigns all fifteen fields once through the constructor, in the order
 * its comment lists, and none are reassigned.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

/**
 * Base of the Audience Network ad row of the video list (layout_video_list_fb_native_ad).
 * contentLayout shows the ad, adContainerLayout stands in its place when there is none.
 */
public abstract class NativeAdCardBinding extends ViewDataBinding {

    /**
     * The ad_choices_container, first in the constructor order.
     */
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final CardView thumbCard;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final LinearLayout bottomButtonLayout;
    /**
     * Bound to the row's root view, sixth in the order, not to an inner body section; hiding it
     * hides the whole row.
     */
    @NonNull
    public final LinearLayout bodyLayout;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final TextView nativeAdBody;
    @NonNull
    public final Button ctaButton;
    /**
     * native_ad_container, the NativeAdLayout; it is not the same view as nativeAdUnit or as
     * contentLayout, which is ad_unit.
     */
    @NonNull
    public final NativeAdLayout adLayout;
    /**
     * native_ad_icon; the icon and the main media both use MediaView.
     */
    @NonNull
    public final MediaView iconMediaView;
    @NonNull
    public final MediaView mediaView;
    @NonNull
    public final TextView nativeAdTitle;
    @NonNull
    public final LinearLayout nativeAdUnit;
    @NonNull
    public final RelativeLayout adContainerLayout;

    /**
     * The order is that of NativeAdItemBinding's super call: ad_choices_container, ad_unit,
     * cv_video_thumb, llbottom, llbottombutton, the root, lltop, native_ad_body,
     * native_ad_call_to_action, native_ad_container, native_ad_icon, native_ad_media, native_ad_title,
     * native_ad_unit, rlNoadView.
     */
    protected NativeAdCardBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout headerLayout, RelativeLayout contentLayout, CardView thumbCard, RelativeLayout bottomLayout, LinearLayout bottomButtonLayout, LinearLayout bodyLayout, LinearLayout topLayout, TextView nativeAdBody, Button ctaButton, NativeAdLayout adLayout, MediaView iconMediaView, MediaView mediaView, TextView nativeAdTitle, LinearLayout nativeAdUnit, RelativeLayout adContainerLayout) {
        // Three RelativeLayouts and several LinearLayouts arrive next to each other, so a
        // misordered argument compiles and wires the wrong container. Keep this order in step with
        // the subclass call.
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.thumbCard = thumbCard;
        this.bottomLayout = bottomLayout;
        this.bottomButtonLayout = bottomButtonLayout;
        this.bodyLayout = bodyLayout;
        this.topLayout = topLayout;
        this.nativeAdBody = nativeAdBody;
        this.ctaButton = ctaButton;
        this.adLayout = adLayout;
        this.iconMediaView = iconMediaView;
        this.mediaView = mediaView;
        this.nativeAdTitle = nativeAdTitle;
        this.nativeAdUnit = nativeAdUnit;
        this.adContainerLayout = adContainerLayout;
    }
}
