/*
 * Exposes the reward dialog's views: yes and no buttons with their labels, an alert text, a lock
 * image and a reward image, a close icon, two progress bars, the dialog card and the root layout.
 * The fields are public and final, set once by the subclass constructor.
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

public abstract class RewardDialogBinding3 extends ViewDataBinding {

  public final LinearLayout noButton;
  public final RelativeLayout yesButton;
  public final ImageView rewardImage;
  public final ImageView closeIcon;
  public final LinearLayout rootLayout;
  public final CardView dialogCard;
  public final ImageView lockImage;
  public final ProgressBar loadingProgress;
  public final ProgressBar rewardProgress;
  public final TextView alertText;
  public final TextView noText;
  public final TextView yesText;

  /**
   * Several parameters share a type and differ only by position (rewardImage, closeIconView and
   * lockImageView as ImageView, loadingProgressView and rewardProgressView as ProgressBar, and the
   * three TextView labels), so a swapped argument compiles yet binds the wrong view.
   */
  protected RewardDialogBinding3(Object bindingComponent, View view, int localFieldCount,
      LinearLayout noButton, RelativeLayout yesButton, ImageView rewardImage,
      ImageView closeIconView, LinearLayout rootLayoutView, CardView dialogCardView,
      ImageView lockImageView, ProgressBar loadingProgressView, ProgressBar rewardProgressView,
      TextView alertTextView, TextView noTextView, TextView yesTextView) {
    super(bindingComponent, view, localFieldCount);
    this.noButton = noButton;
    this.yesButton = yesButton;
    this.rewardImage = rewardImage;
    this.closeIcon = closeIconView;
    this.rootLayout = rootLayoutView;
    this.dialogCard = dialogCardView;
    this.lockImage = lockImageView;
    this.loadingProgress = loadingProgressView;
    this.rewardProgress = rewardProgressView;
    this.alertText = alertTextView;
    this.noText = noTextView;
    this.yesText = yesTextView;
  }
}
