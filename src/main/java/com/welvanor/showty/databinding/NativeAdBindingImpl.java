/*
 * Turns an inflated native-ad layout into a NativeAdBinding. mapBindings fills a ten-slot array
 * using the id table below, the private constructor casts the slots into the base fields, and
 * invalidateAll marks the binding dirty and requests a rebind. With no binding expressions,
 * executeBindings writes nothing into the views and only resets the flag.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import boozz.lyrical.ly.video.status.maker.R;

public class NativeAdBindingImpl extends NativeAdBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Ids 1 through 9 cover every ad view; slot 0 is reserved for the root.
    sViewsWithIds.put(R.id.ad_unit, 1);
    sViewsWithIds.put(R.id.native_ad_icon, 2);
    sViewsWithIds.put(R.id.native_ad_title, 3);
    sViewsWithIds.put(R.id.native_ad_sponsored_label, 4);
    sViewsWithIds.put(R.id.ad_choices_container, 5);
    sViewsWithIds.put(R.id.native_ad_media, 6);
    sViewsWithIds.put(R.id.native_ad_social_context, 7);
    sViewsWithIds.put(R.id.native_ad_body, 8);
    sViewsWithIds.put(R.id.native_ad_call_to_action, 9);
  }

  public NativeAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The length 10 is one more than the highest slot, 9.
    this(
        bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private NativeAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Positional order is choices container 5, ad column 1, body 8, button 9, icon 2, media 6,
    // social 7, sponsored 4, title 3 and root 0.
    super(bindingComponent, root, 0, (android.widget.RelativeLayout) bindings[5],
        (android.widget.LinearLayout) bindings[1],
        (android.widget.TextView) bindings[8],
        (android.widget.Button) bindings[9],
        (com.facebook.ads.MediaView) bindings[2],
        (com.facebook.ads.MediaView) bindings[6],
        (android.widget.TextView) bindings[7],
        (android.widget.TextView) bindings[4],
        (android.widget.TextView) bindings[3],
        (android.widget.LinearLayout) bindings[0]);
    // Clears the mapping tag the root carried in the layout.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves dirtyFlags at 1 and schedules a rebind, so hasPendingBindings reports true until the
    // first executeBindings.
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
