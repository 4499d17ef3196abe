/*
 * Binds a layout whose root RelativeLayout includes toolbar_main_new_app as a nested
 * ToolbarBaseBinding, along with a status-bar frame and an install card. The nested toolbar
 * binding is the one local field, so each binding pass, pending check and invalidation covers both
 * this binding and the toolbar.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import boozz.lyrical.ly.video.status.maker.R;

public class MainActivityBindingImpl extends ToolbarCardFrameBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The include sits in the root (index 0) and its binding takes slot 1; the size 4 matches the
    // slot count passed to mapBindings.
    sIncludes.setIncludes(0, 
            new String[] {"toolbar_main_new_app"},
            new int[] {1},
            new int[] {R.layout.toolbar_main_new_app});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.status_bar, 2);
    sViewsWithIds.put(R.id.cv_install, 3);
  }

  private long mDirtyFlags = -1L;
  private final RelativeLayout mboundView0;

  public MainActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 is the included toolbar binding; bindings[3] and bindings[2] become
    // cvInstall and statusBar.
    super(bindingComponent, root, 1
        , (CardView) bindings[3]
        , (FrameLayout) bindings[2]
        , (ToolbarBaseBinding) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.toolbarMain);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(toolbarMain);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (toolbarMain.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 2 equals 1 shifted left by the local field count of 1.
        mDirtyFlags = 2;
    }
    toolbarMain.invalidateAll();
    requestRebind();
  }
}
