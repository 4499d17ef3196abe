/*
 * Maps an inflated reward-dialog root into a thirteen-slot view array and hands the slots to
 * RewardDialogBinding's fields. Index 0 is the root, and indexes 1 to 12 come from the id table in
 * the static block. No expressions are bound, so a binding pass only clears the dirty flag, and
 * invalidateAll only sets the flag and schedules a pass.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import boozz.lyrical.ly.video.status.maker.R;

public class RewardDialogBindingImpl extends RewardDialogBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_main, 1);
    sViewsWithIds.put(R.id.tv_alert, 2);
    sViewsWithIds.put(R.id.tvDescription, 3);
    sViewsWithIds.put(R.id.textView, 4);
    sViewsWithIds.put(R.id.lock_image, 5);
    sViewsWithIds.put(R.id.cv_yes, 6);
    sViewsWithIds.put(R.id.img, 7);
    sViewsWithIds.put(R.id.tv_yes, 8);
    sViewsWithIds.put(R.id.progress_bar_reward, 9);
    sViewsWithIds.put(R.id.cv_no, 10);
    sViewsWithIds.put(R.id.tv_no, 11);
    sViewsWithIds.put(R.id.iv_close, 12);
  }
  private long mDirtyFlags = -1L;

  public RewardDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private RewardDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go to fields by index, not by name: yesButton is the root (0), cvYes is layout_main
    // (1), ivClose is lock_image (5), layoutMain is cv_yes (6), lockImage is img (7), noButton is
    // cv_no (10) and img is iv_close (12). The rest match their ids.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[10]
        , (RelativeLayout) bindings[6]
        , (ImageView) bindings[7]
        , (ImageView) bindings[12]
        , (RelativeLayout) bindings[0]
        , (CardView) bindings[1]
        , (ImageView) bindings[5]
        , (ProgressBar) bindings[9]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[11]
        , (TextView) bindings[8]
        );
    // yesButton is the root view here, so this clears the root's plain tag.
    this.yesButton.setTag(null);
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
        mDirtyFlags = 1;
    }
    requestRebind();
  }
}
