/*
 * Gives typed access to every view of a native ad unit: title, body, sponsored label, social
 * context, call-to-action button, icon and main media as Facebook Audience Network MediaViews, and
 * the ad-choices container, plus the ad column and the root layout.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.ads.MediaView;

public abstract class NativeAdBinding extends ViewDataBinding {

  public final RelativeLayout adChoicesContainer;
  public final LinearLayout adUnit;
  public final TextView adBody;
  public final Button callToAction;
  public final MediaView adIcon;
  public final MediaView adMedia;
  public final TextView socialContext;
  public final TextView sponsoredLabel;
  public final TextView adTitle;
  public final LinearLayout rootLayout;

  /**
   * Parameter order matters: the subclass passes its mapped views positionally, so swapping two
   * same-typed arguments, such as the two MediaViews or the title, social and sponsored TextViews,
   * would compile yet put views in the wrong fields.
   */
  protected NativeAdBinding(Object bindingComponent, View view, int localFieldCount,
      RelativeLayout adChoicesContainer, LinearLayout adUnit, TextView adBody,
      Button callToActionView, MediaView adIconView, MediaView adMediaView,
      TextView socialContextView, TextView sponsoredLabelView, TextView adTitleView,
      LinearLayout rootLayoutView) {
    super(bindingComponent, view, localFieldCount);
    this.adChoicesContainer = adChoicesContainer;
    this.adUnit = adUnit;
    this.adBody = adBody;
    this.callToAction = callToActionView;
    this.adIcon = adIconView;
    this.adMedia = adMediaView;
    this.socialContext = socialContextView;
    this.sponsoredLabel = sponsoredLabelView;
    this.adTitle = adTitleView;
    this.rootLayout = rootLayoutView;
  }
}
