/*
 * Holds typed references to the thirteen views of the reward dialog layout, all final and set once
 * by the constructor. Which view each field holds is decided by the index mapping in
 * RewardDialogBindingImpl, not by the field name; yesButton, for instance, is the layout root.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class RewardDialogBinding extends ViewDataBinding {

  public final LinearLayout noButton;

  public final RelativeLayout layoutMain;

  public final ImageView lockImage;

  public final ImageView img;

  public final RelativeLayout yesButton;

  public final CardView cvYes;

  public final ImageView ivClose;

  public final ProgressBar progressBarReward;

  public final TextView textView;

  public final TextView tvAlert;

  public final TextView tvDescription;

  public final TextView tvNo;

  public final TextView tvYes;

  /**
   * Parameters arrive in the same order as the fields; the superclass keeps the root view and the
   * local field count.
   */
  protected RewardDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout noButton, RelativeLayout layoutMain, ImageView lockImage, ImageView img,
      RelativeLayout yesButton, CardView cvYes, ImageView ivClose, ProgressBar progressBarReward,
      TextView textView, TextView tvAlert, TextView tvDescription, TextView tvNo, TextView tvYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noButton = noButton;
    this.layoutMain = layoutMain;
    this.lockImage = lockImage;
    this.img = img;
    this.yesButton = yesButton;
    this.cvYes = cvYes;
    this.ivClose = ivClose;
    this.progressBarReward = progressBarReward;
    this.textView = textView;
    this.tvAlert = tvAlert;
    this.tvDescription = tvDescription;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }
}
