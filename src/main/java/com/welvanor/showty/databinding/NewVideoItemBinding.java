/*
 * Holds the views of one new-video item: a card root, a constraint layout, the thumbnail, a
 * play-thumb image and a selection icon.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class NewVideoItemBinding extends ViewDataBinding {

  public final ConstraintLayout newLayout;
  public final CardView rootCard;
  public final ImageView selectedIcon;
  public final ImageView thumbImage;
  public final ImageView playThumb;

  /**
   * Two of the three ImageView parameters are easy to confuse: selectedIcon comes before
   * thumbImageView, whereas the subclass's id table numbers the thumbnail first.
   */
  protected NewVideoItemBinding(Object bindingComponent, View view, int localFieldCount,
      ConstraintLayout newLayout, CardView rootCard, ImageView selectedIcon,
      ImageView thumbImageView, ImageView playThumbView) {
    super(bindingComponent, view, localFieldCount);
    this.newLayout = newLayout;
    this.rootCard = rootCard;
    this.selectedIcon = selectedIcon;
    this.thumbImage = thumbImageView;
    this.playThumb = playThumbView;
  }
}
