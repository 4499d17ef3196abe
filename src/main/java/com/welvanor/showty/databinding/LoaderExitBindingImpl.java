/*
 * Creates the loader/exit binding: mapBindings sorts the inflated views into five slots by id, the
 * private constructor casts each slot into the base class's fields, and an initial invalidateAll
 * queues a rebind. The layout has no expressions to evaluate, so a rebind just resets the dirty
 * flag.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import boozz.lyrical.ly.video.status.maker.R;

public class LoaderExitBindingImpl extends LoaderExitBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers 1 to 4 fix the position of each id's view in the mapped array; 0 is the root.
    sViewsWithIds.put(R.id.av_oader, 1);
    sViewsWithIds.put(R.id.tvLoading, 2);
    sViewsWithIds.put(R.id.layout_main, 3);
    sViewsWithIds.put(R.id.tvExitText, 4);
  }

  public LoaderExitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(
        bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LoaderExitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order differs from the slot numbers: loader is slot 1, root 0, main column 3, exit text
    // 4 and loading text 2.
    super(bindingComponent, root, 0, (com.wang.avi.AVLoadingIndicatorView) bindings[1],
        (android.widget.FrameLayout) bindings[0],
        (android.widget.LinearLayout) bindings[3],
        (android.widget.TextView) bindings[4],
        (android.widget.TextView) bindings[2]);
    // Clears the tag the layout used to mark the root, once it has been mapped.
    this.rootLayout.setTag(null);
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
        // True whenever invalidateAll has run more recently than executeBindings, since one sets
        // the flag to 1 and the other to 0.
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
