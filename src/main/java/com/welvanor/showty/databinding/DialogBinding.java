/*
 * Holds final references to the views of a yes/no alert dialog that also has room for native ads,
 * so callers reach them as typed fields. A subclass finds the views and passes them to the
 * constructor, and this class only stores them.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout admobNativeContainer;

  @NonNull
  public final CardView cvNo;

  /**
   * This is typed as a LinearLayout, unlike the matching no button, cvNo, which is a CardView.
   */
  @NonNull
  public final LinearLayout cvYes;

  @NonNull
  public final FrameLayout frameAdContainer;

  @NonNull
  public final LinearLayout layoutAdWarning;

  /**
   * DialogBindingImpl passes the root view here, while the view whose id is layout_main goes to
   * layoutMain2.
   */
  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout layoutMain1;

  @NonNull
  public final androidx.cardview.widget.CardView layoutMain2;

  @NonNull
  public final com.facebook.ads.NativeAdLayout nativeAdContainer;

  @NonNull
  public final View seprator;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYes;

  /**
   * Parameters run in field-name order rather than layout order. Each argument must therefore
   * match its field by position, not by where the view sits in the dialog.
   */
  protected DialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout admobNativeContainer, CardView cvNo, LinearLayout cvYes,
      FrameLayout frameAdContainer, LinearLayout layoutAdWarning, LinearLayout layoutMain,
      LinearLayout layoutMain1, androidx.cardview.widget.CardView layoutMain2,
      com.facebook.ads.NativeAdLayout nativeAdContainer, View seprator, TextView tvAlert,
      TextView tvNo, TextView tvTitle, TextView tvYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.admobNativeContainer = admobNativeContainer;
    this.cvNo = cvNo;
    this.cvYes = cvYes;
    this.frameAdContainer = frameAdContainer;
    this.layoutAdWarning = layoutAdWarning;
    this.layoutMain = layoutMain;
    this.layoutMain1 = layoutMain1;
    this.layoutMain2 = layoutMain2;
    this.nativeAdContainer = nativeAdContainer;
    this.seprator = seprator;
    this.tvAlert = tvAlert;
    this.tvNo = tvNo;
    this.tvTitle = tvTitle;
    this.tvYes = tvYes;
  }
}
