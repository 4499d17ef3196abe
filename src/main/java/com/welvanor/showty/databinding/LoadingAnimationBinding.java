/*
 * Keeps one final reference to a Lottie animation view, set by a subclass constructor that also
 * passes the base-class setup arguments straight through.
 */
package com.welvanor.showty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LoadingAnimationBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView loadingAnimation;

  protected LoadingAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView loadingAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingAnimation = loadingAnimation;
  }
}
