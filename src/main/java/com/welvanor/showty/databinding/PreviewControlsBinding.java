/*
 * Holds typed references to a preview-controls layout: its LinearLayout root and a play-button
 * image. VideoDetailBinding and VideoPreviewBinding each hold one as a nested binding.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class PreviewControlsBinding extends ViewDataBinding {

  public final LinearLayout rootLayout;

  public final ImageView playButton;

  protected PreviewControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, ImageView playButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.playButton = playButton;
  }
}
