/*
 * Gives typed access to the eighteen views of a native ad item. These are the text views for
 * headline, body, advertiser, price and store, a star rating bar, an icon, a media view, a
 * call-to-action button, the ad view, and the card and layouts around them. A subclass finds the
 * views and passes them to the protected constructor, which stores each one in a public final
 * field.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.welvanor.showty.showty_utils.PartyRoundRectCornerImageView;

public abstract class NativeAdItemBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView advertiser;
    @NonNull
    public final TextView body;
    /**
     * callToAction is a Button, unlike the text fields around it, so click handling can be
     * attached to it directly.
     */
    @NonNull
    public final Button callToAction;
    @NonNull
    public final TextView headline;
    /**
     * adIcon uses the project's PartyRoundRectCornerImageView rather than a plain ImageView, so
     * the constructor argument must be of that type.
     */
    @NonNull
    public final PartyRoundRectCornerImageView adIcon;
    /**
     * adMedia and adView use the ads SDK's MediaView and NativeAdView types rather than plain
     * Android layouts.
     */
    @NonNull
    public final MediaView adMedia;
    @NonNull
    public final TextView price;
    @NonNull
    public final RatingBar stars;
    @NonNull
    public final TextView store;
    @NonNull
    public final NativeAdView adView;
    @NonNull
    public final CardView videoThumbCard;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final RelativeLayout profileView;
    @NonNull
    public final RelativeLayout noAdLayout;
    @NonNull
    public final RelativeLayout adLayout;
    @NonNull
    public final ImageView adBackground;

    /**
     * Arguments are positional, and many share a type: four TextViews, three LinearLayouts and
     * three RelativeLayouts. Passing them in a different order would still compile but would wire
     * the wrong views.
     */
    protected NativeAdItemBinding2(Object bindingComponent, View root, int localFieldCount, TextView advertiser, TextView body, Button callToAction, TextView headline, PartyRoundRectCornerImageView adIcon, MediaView adMedia, TextView price, RatingBar stars, TextView store, NativeAdView adView, CardView videoThumbCard, LinearLayout bottomLayout, LinearLayout rootLayout, LinearLayout priceLayout, RelativeLayout profileView, RelativeLayout noAdLayout, RelativeLayout adLayout, ImageView adBackground) {
        super(bindingComponent, root, localFieldCount);
        this.advertiser = advertiser;
        this.body = body;
        this.callToAction = callToAction;
        this.headline = headline;
        this.adIcon = adIcon;
        this.adMedia = adMedia;
        this.price = price;
        this.stars = stars;
        this.store = store;
        this.adView = adView;
        this.videoThumbCard = videoThumbCard;
        this.bottomLayout = bottomLayout;
        this.rootLayout = rootLayout;
        this.priceLayout = priceLayout;
        this.profileView = profileView;
        this.noAdLayout = noAdLayout;
        this.adLayout = adLayout;
        this.adBackground = adBackground;
    }
}
