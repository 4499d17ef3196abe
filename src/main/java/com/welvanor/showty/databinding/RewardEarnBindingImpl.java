/*
 * Binds a reward animation layout to LoadingAnimationBinding, whose constructor receives the
 * Lottie animation view. The root RelativeLayout is kept in a private field instead of being
 * exposed, and rebinding only resets the dirty flag because no expressions are evaluated.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import boozz.lyrical.ly.video.status.maker.R;

public class RewardEarnBindingImpl extends LoadingAnimationBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only one id is mapped; with the root in slot 0, mapBindings needs two slots.
    sViewsWithIds.put(R.id.ltRewardEarn, 1);
  }

  // views
  private final RelativeLayout mboundView0;

  public RewardEarnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private RewardEarnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The Lottie view at slot 1 is the single view handed to the superclass.
    super(bindingComponent, root, 0, (com.airbnb.lottie.LottieAnimationView) bindings[1]);
    // The base class has no field for the root, so it is held here in order to clear its tag.
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1;
    }
    requestRebind();
  }

  private long dirtyFlags = -1;
}
