/*
 * Builds the connection-error binding from an inflated root by mapping it into a three-slot array:
 * the root at index 0, tv_connection_prob at 1 and cv_try_again at 2. The layout binds no
 * expressions, so a binding pass only clears the dirty flag.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import boozz.lyrical.ly.video.status.maker.R;

public class ConnectionErrorBindingImpl extends ConnectionErrorBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_connection_prob, 1);
    sViewsWithIds.put(R.id.cv_try_again, 2);
  }
  /**
   * Starts at -1, with every bit set, so hasPendingBindings reports true before the first binding
   * pass.
   */
  private long mDirtyFlags = -1L;

  public ConnectionErrorBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ConnectionErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CardView) bindings[2]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[1]
        );
    this.statusLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // With a local field count of 0, the single value 1 marks the whole binding as stale.
        mDirtyFlags = 1;
    }
    requestRebind();
  }
}
