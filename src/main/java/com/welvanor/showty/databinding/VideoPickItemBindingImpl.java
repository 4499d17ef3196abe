/*
 * Maps an inflated video-pick item into its binding: mapBindings fills six slots, the private
 * constructor casts slots 1 to 5 into the base fields and keeps the root LinearLayout privately.
 * No binding expressions exist, so a rebind just resets the dirty flag that invalidateAll sets.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import boozz.lyrical.ly.video.status.maker.R;

public class VideoPickItemBindingImpl extends VideoPickItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The card is slot 1, not the root; slot 0 is the root LinearLayout.
    sViewsWithIds.put(R.id.cv_parent_layout, 1);
    sViewsWithIds.put(R.id.iv_video_image, 2);
    sViewsWithIds.put(R.id.iv_plus, 3);
    sViewsWithIds.put(R.id.ivPick, 4);
    sViewsWithIds.put(R.id.tvPick, 5);
  }

  // views
  private final LinearLayout mboundView0;

  public VideoPickItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(
        bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private VideoPickItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The pick image is slot 4, the plus image 3 and the video image 2, the reverse of their table
    // order.
    super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[1],
        (android.widget.ImageView) bindings[4],
        (android.widget.ImageView) bindings[3],
        (android.widget.ImageView) bindings[2],
        (android.widget.TextView) bindings[5]);
    // Kept privately because the base class has no field for the root, and needed to clear its
    // tag.
    this.mboundView0 = (LinearLayout) bindings[0];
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
      // Remains true until executeBindings runs after the most recent invalidateAll.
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

  /**
   * Replaced by 1 from the constructor's invalidateAll.
   */
  private long dirtyFlags = -1;
}
