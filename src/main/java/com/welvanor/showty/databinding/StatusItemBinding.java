/*
 * Holds typed references to fourteen views of a status item: four numbered sets of LinearLayout,
 * ImageView and TextView, a fifth LinearLayout with no matching image or text, and a FrameLayout
 * container. Every field is final and is set once by the constructor.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatusItemBinding extends ViewDataBinding {

  public final LinearLayout layoutOne;

  public final LinearLayout layoutTwo;

  public final LinearLayout layoutThree;

  public final LinearLayout layoutFour;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final ImageView imageThree;

  public final ImageView imageFour;

  public final FrameLayout frameContainer;

  public final LinearLayout layoutFive;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public final TextView textFour;

  /**
   * Parameters follow field order: the four layouts, the four images, the frame, the fifth layout,
   * then the four texts. A caller passing views by position must keep that order.
   */
  protected StatusItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutOne, LinearLayout layoutTwo, LinearLayout layoutThree,
      LinearLayout layoutFour, ImageView imageOne, ImageView imageTwo, ImageView imageThree,
      ImageView imageFour, FrameLayout frameContainer, LinearLayout layoutFive, TextView textOne,
      TextView textTwo, TextView textThree, TextView textFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.frameContainer = frameContainer;
    this.layoutFive = layoutFive;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
  }
}
