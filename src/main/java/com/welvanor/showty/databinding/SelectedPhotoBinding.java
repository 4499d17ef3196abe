/*
 * Holds final references to the views of a selected-photo tile: the photo, a plus icon, a close
 * icon and a RelativeLayout border. The constructor stores them once.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SelectedPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPlusSelected;

  @NonNull
  public final ImageView ivSelectedPhoto;

  @NonNull
  public final RelativeLayout layoutBorder;

  /**
   * Parameters follow field-name order, which differs from slot order in the subclass.
   */
  protected SelectedPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivPlusSelected, ImageView ivSelectedPhoto,
      RelativeLayout layoutBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivPlusSelected = ivPlusSelected;
    this.ivSelectedPhoto = ivSelectedPhoto;
    this.layoutBorder = layoutBorder;
  }
}
