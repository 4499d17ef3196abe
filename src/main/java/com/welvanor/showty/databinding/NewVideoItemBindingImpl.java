/*
 * Maps an inflated new-video item into its binding: mapBindings fills five slots, they are cast
 * into the base fields and the root card's tag is cleared. The layout defines no expressions, so
 * rebinding only resets the dirty flag, and hasPendingBindings reports whether invalidateAll ran
 * since the last executeBindings.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import boozz.lyrical.ly.video.status.maker.R;

public class NewVideoItemBindingImpl extends NewVideoItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root card; these ids take slots 1 to 4.
    sViewsWithIds.put(R.id.clNew, 1);
    sViewsWithIds.put(R.id.iv_new_thumb, 2);
    sViewsWithIds.put(R.id.iv_new_selected, 3);
    sViewsWithIds.put(R.id.iv_play_new_thumb, 4);
  }

  public NewVideoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private NewVideoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The selected icon comes from slot 3 and the thumbnail from slot 2, reversing their table
    // order to fit the base constructor.
    super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
        (androidx.cardview.widget.CardView) bindings[0],
        (android.widget.ImageView) bindings[3],
        (android.widget.ImageView) bindings[2],
        (android.widget.ImageView) bindings[4]);
    // The root is a CardView here, so rootCard rather than a layout field has its tag cleared.
    this.rootCard.setTag(null);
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

  /**
   * Overwritten with 1 by the constructor's invalidateAll.
   */
  private long dirtyFlags = -1;
}
