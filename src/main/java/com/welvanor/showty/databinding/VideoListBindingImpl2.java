/*
 * Builds the video list screen's binding, which unlike the simpler layouts contains two included
 * layouts with their own bindings. mapBindings fills 21 slots, turning the includes into binding
 * objects in slots 2 and 3; the constructor casts the slots into the base fields, registers the
 * two nested bindings as children and clears the root tags. From then on executeBindings,
 * hasPendingBindings and invalidateAll each forward to the children, so the screen rebinds,
 * reports pending work and invalidates as one unit.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import boozz.lyrical.ly.video.status.maker.R;

public class VideoListBindingImpl2 extends VideoListBinding4 {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The include table is sized to the full 21 slots of this layout.
    sIncludes =
        new ViewDataBinding.IncludedLayouts(21);
    // The includes sit inside the view in slot 1; the no-internet layout goes to slot 2 and the
    // connection-problem layout to slot 3, each entry pairing a tag name, a slot and a layout
    // resource at the same position of the three arrays.
    sIncludes.setIncludes(1,
        new String[] {"layout_no_internet", "layout_connection_problem"},
        new int[] {2, 3},
        new int[] {R.layout.layout_no_internet, R.layout.layout_connection_problem});
    sViewsWithIds = new SparseIntArray();
    // Plain views take slots 4 to 20; slots 0 and 1 are the two tagged RelativeLayouts.
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.ib_back, 5);
    sViewsWithIds.put(R.id.toolbar_title, 6);
    sViewsWithIds.put(R.id.search, 7);
    sViewsWithIds.put(R.id.swipe_video_list, 8);
    sViewsWithIds.put(R.id.rv_video_list, 9);
    sViewsWithIds.put(R.id.pb_loading, 10);
    sViewsWithIds.put(R.id.pb_load_more, 11);
    sViewsWithIds.put(R.id.fab_sort, 12);
    sViewsWithIds.put(R.id.fab, 13);
    sViewsWithIds.put(R.id.layout_try_more, 14);
    sViewsWithIds.put(R.id.tv_retry_more, 15);
    sViewsWithIds.put(R.id.lladzone, 16);
    sViewsWithIds.put(R.id.separator, 17);
    sViewsWithIds.put(R.id.adZone, 18);
    sViewsWithIds.put(R.id.nativeTemplate, 19);
    sViewsWithIds.put(R.id.native_banner_ad_container, 20);
  }

  // views
  private final RelativeLayout mboundView0;
  private final RelativeLayout mboundView1;

  public VideoListBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private VideoListBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 3 and 2 hold binding objects, not views, so their casts are to binding types.
    super(bindingComponent, root, 2, (android.widget.LinearLayout) bindings[18],
        (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13],
        (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12],
        (android.widget.ImageView) bindings[5],
        (CardItemBaseBinding) bindings[3],
        (ConnectionErrorBinding) bindings[2],
        (android.widget.LinearLayout) bindings[14],
        (android.widget.LinearLayout) bindings[16],
        (com.facebook.ads.NativeAdLayout) bindings[20],
        (com.welvanor.showty.showty_nativeAdTemplates.PartyTemplateView) bindings[19],
        (android.widget.ProgressBar) bindings[11],
        (android.widget.ProgressBar) bindings[10],
        (androidx.recyclerview.widget.RecyclerView) bindings[9],
        (android.widget.ImageView) bindings[7],
        (android.view.View) bindings[17],
        (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8],
        (androidx.appcompat.widget.Toolbar) bindings[4],
        (android.widget.TextView) bindings[6],
        (android.widget.TextView) bindings[15]);
    // Links each nested binding to this one, so a rebind the child requests is routed through this
    // parent.
    setContainedBinding(this.connectionProblemLayout);
    setContainedBinding(this.noInternetLayout);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The include container in slot 1 has no public field, so it is kept privately to clear its
    // tag.
    this.mboundView1 = (RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
    // Children are bound after the parent clears its own flag; without these calls the included
    // layouts would not run their bindings in this pass.
    ViewDataBinding.executeBindingsOn(noInternetLayout);
    ViewDataBinding.executeBindingsOn(connectionProblemLayout);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    // A pending child makes the whole binding report pending, even when this binding's own flag is
    // zero.
    if (noInternetLayout.hasPendingBindings()) {
      return true;
    }
    if (connectionProblemLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value marks this binding dirty; the children are invalidated too before a
      // single rebind is requested.
      this.dirtyFlags = 4;
    }
    noInternetLayout.invalidateAll();
    connectionProblemLayout.invalidateAll();
    requestRebind();
  }

  private long dirtyFlags = -1;
}
