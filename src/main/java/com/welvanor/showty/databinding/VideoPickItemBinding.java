/*
 * Holds the views of one video-pick item: a parent card, the video image, a plus image, a pick
 * image and its text.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class VideoPickItemBinding extends ViewDataBinding {

  public final CardView parentCard;
  public final ImageView pickImage;
  public final ImageView plusImage;
  public final ImageView videoImage;
  public final TextView pickText;

  /**
   * Arguments are stored in order; the three ImageView parameters differ only by position.
   */
  protected VideoPickItemBinding(Object bindingComponent, View view, int localFieldCount,
      CardView parentCard, ImageView pickImage, ImageView plusImage, ImageView videoImageView,
      TextView pickTextView) {
    super(bindingComponent, view, localFieldCount);
    this.parentCard = parentCard;
    this.pickImage = pickImage;
    this.plusImage = plusImage;
    this.videoImage = videoImageView;
    this.pickText = pickTextView;
  }
}
