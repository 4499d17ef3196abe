/*
 * Exposes the loader/exit overlay's views, namely an AVLoadingIndicatorView, a frame root, a main
 * column and the loading and exit text views, as final fields filled once at construction.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.wang.avi.AVLoadingIndicatorView;

public abstract class LoaderExitBinding extends ViewDataBinding {

  public final AVLoadingIndicatorView avLoader;
  public final FrameLayout rootLayout;
  public final LinearLayout layoutMain;
  public final TextView exitText;
  public final TextView loadingText;

  /**
   * Arguments map to fields in order, with the first TextView going to exitText and the second to
   * loadingText.
   */
  protected LoaderExitBinding(Object bindingComponent, View view, int localFieldCount,
      AVLoadingIndicatorView avLoader, FrameLayout rootLayout, LinearLayout layoutMain,
      TextView exitTextView, TextView loadingTextView) {
    super(bindingComponent, view, localFieldCount);
    this.avLoader = avLoader;
    this.rootLayout = rootLayout;
    this.layoutMain = layoutMain;
    this.exitText = exitTextView;
    this.loadingText = loadingTextView;
  }
}
