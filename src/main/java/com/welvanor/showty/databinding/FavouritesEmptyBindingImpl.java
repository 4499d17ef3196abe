/*
 * Builds the empty-favourites binding by mapping the inflated view tree into a three-slot array
 * and handing each slot to the base class. The layout carries no binding expressions, so the
 * rebind cycle only toggles a dirty flag.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import boozz.lyrical.ly.video.status.maker.R;

public class FavouritesEmptyBindingImpl extends FavouritesEmptyBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id is mapped to the array slot its view lands in; slot 0 is left for the root view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_no_favourites_item, 1);
    sViewsWithIds.put(R.id.cv_back_to_home, 2);
  }

  public FavouritesEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The count 3 is the array length and must exceed the highest slot used, here 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FavouritesEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 is the back-home card, 0 the root row and 1 the item row, matching the base
    // constructor's parameter order; a view of another type fails the cast here.
    super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[2],
        (android.widget.LinearLayout) bindings[0],
        (android.widget.LinearLayout) bindings[1]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and schedules a first rebind.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There is nothing to write into views, so clearing the flag is the whole pass.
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
   * Starts with every bit set; the constructor's invalidateAll replaces that with 1 before the
   * binding is handed out.
   */
  private long dirtyFlags = -1;
}
