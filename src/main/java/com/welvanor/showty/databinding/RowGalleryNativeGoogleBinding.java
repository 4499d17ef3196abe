/*
 * Holds a gallery row's three views and offers static factories that inflate
 * row_gallery_native_google and return its binding. The constructor stores the views a subclass
 * passes in.
 */
package com.welvanor.showty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import boozz.lyrical.ly.video.status.maker.R;

public abstract class RowGalleryNativeGoogleBinding extends ViewDataBinding {
  public final CardView cvLoadingAd;

  public final CardView cvVideoThumb;

  public final RelativeLayout rootLayout;

  protected RowGalleryNativeGoogleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvLoadingAd, CardView cvVideoThumb, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvLoadingAd = cvLoadingAd;
    this.cvVideoThumb = cvVideoThumb;
    this.rootLayout = rootLayout;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root
   * itself. The cast fails if the layout yields a different binding type.
   */
  @Deprecated
  public static RowGalleryNativeGoogleBinding inflateWithComponent(LayoutInflater inflater,
      Object bindingComponent) {
    return (RowGalleryNativeGoogleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_gallery_native_google, null, false, bindingComponent);
  }

  /**
   * Same as inflateWithComponent, using the app-wide default binding component from
   * DataBindingUtil.
   */
  public static RowGalleryNativeGoogleBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
