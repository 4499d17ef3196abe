/*
 * Holds a reward dialog's four views in public final fields, set by a constructor that a subclass
 * calls with views it has already resolved.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class RewardDialogBinding2 extends ViewDataBinding {
  public final FrameLayout layoutMain;

  public final LinearLayout ltRewardEarn;

  /**
   * Typed as a Lottie animation view, so the subclass must supply an instance of that class here.
   */
  public final LottieAnimationView rewardAnimation;

  public final TextView tvTitle;

  protected RewardDialogBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutMain, LinearLayout ltRewardEarn, LottieAnimationView rewardAnimation,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMain = layoutMain;
    this.ltRewardEarn = ltRewardEarn;
    this.rewardAnimation = rewardAnimation;
    this.tvTitle = tvTitle;
  }
}
