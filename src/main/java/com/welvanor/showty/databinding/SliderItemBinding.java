/*
 * Holds a slider item's views: a JZVideoPlayerStandard, seven ImageViews, a LinearLayout and a
 * RelativeLayout. The constructor stores them in public final fields from views a subclass
 * resolves.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import cn.jzvd.JZVideoPlayerStandard;

public abstract class SliderItemBinding extends ViewDataBinding {
  /**
   * The subclass casts the view with id exo_player_view into this type.
   */
  public final JZVideoPlayerStandard playerView;

  public final ImageView ivBack;

  public final ImageView ivCopy;

  public final ImageView ivDelete;

  public final ImageView ivRepost;

  public final ImageView ivSave;

  public final ImageView ivShare;

  public final ImageView ivSliderImage;

  public final LinearLayout llBottom;

  public final RelativeLayout rlToolbar;

  /**
   * The seven ImageView parameters share one type, so swapping two still compiles but binds the
   * wrong view. The order must match the subclass's arguments.
   */
  protected SliderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JZVideoPlayerStandard playerView, ImageView ivBack, ImageView ivCopy, ImageView ivDelete,
      ImageView ivRepost, ImageView ivSave, ImageView ivShare, ImageView ivSliderImage,
      LinearLayout llBottom, RelativeLayout rlToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
    this.ivBack = ivBack;
    this.ivCopy = ivCopy;
    this.ivDelete = ivDelete;
    this.ivRepost = ivRepost;
    this.ivSave = ivSave;
    this.ivShare = ivShare;
    this.ivSliderImage = ivSliderImage;
    this.llBottom = llBottom;
    this.rlToolbar = rlToolbar;
  }
}
