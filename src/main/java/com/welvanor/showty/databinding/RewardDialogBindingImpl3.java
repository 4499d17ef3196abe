/*
 * Builds the reward dialog binding from an inflated view tree. mapBindings places the root and the
 * eleven id-tagged views into a twelve-slot array, the private constructor casts each slot into
 * the matching base field, and invalidateAll then flags the binding dirty and requests a rebind.
 * No binding expressions exist, so executeBindings only clears the flag.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import boozz.lyrical.ly.video.status.maker.R;

public class RewardDialogBindingImpl3 extends RewardDialogBinding3 {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // layout_main takes slot 1 and ends up as the dialog card, not as a layout field.
    sViewsWithIds.put(R.id.layout_main, 1);
    sViewsWithIds.put(R.id.tv_alert, 2);
    sViewsWithIds.put(R.id.lock_image, 3);
    sViewsWithIds.put(R.id.cv_no, 4);
    sViewsWithIds.put(R.id.tv_no, 5);
    sViewsWithIds.put(R.id.cv_yes, 6);
    sViewsWithIds.put(R.id.img, 7);
    sViewsWithIds.put(R.id.tv_yes, 8);
    sViewsWithIds.put(R.id.progress_bar_reward, 9);
    sViewsWithIds.put(R.id.pb_loading, 10);
    sViewsWithIds.put(R.id.iv_close, 11);
  }

  public RewardDialogBindingImpl3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Length 12 covers slots 0 to 11; an id given slot 12 would also need this count raised to 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private RewardDialogBindingImpl3(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Order: no button 4, yes button 6, reward image 7, close icon 11, root 0, card 1, lock 3,
    // loading bar 10, reward bar 9, alert 2, no text 5, yes text 8. The no button is cast to
    // LinearLayout and the yes button to RelativeLayout, so the layout must keep those view types.
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[4],
        (android.widget.RelativeLayout) bindings[6],
        (android.widget.ImageView) bindings[7],
        (android.widget.ImageView) bindings[11],
        (android.widget.LinearLayout) bindings[0],
        (androidx.cardview.widget.CardView) bindings[1],
        (android.widget.ImageView) bindings[3],
        (android.widget.ProgressBar) bindings[10],
        (android.widget.ProgressBar) bindings[9],
        (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[5],
        (android.widget.TextView) bindings[8]);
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
