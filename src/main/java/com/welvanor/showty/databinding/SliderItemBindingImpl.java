/*
 * Builds a SliderItemBinding from an inflated slider item. mapBindings fills eleven slots with the
 * root RelativeLayout and ten id-bearing views. The constructor casts them into the superclass
 * fields and keeps the root privately, and executeBindings only clears the pending-rebind flag.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import boozz.lyrical.ly.video.status.maker.R;

public class SliderItemBindingImpl extends SliderItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.exo_player_view, 1);
        sViewsWithIds.put(R.id.iv_slider_image, 2);
        sViewsWithIds.put(R.id.rltoolbar, 3);
        sViewsWithIds.put(R.id.ib_back_button, 4);
        sViewsWithIds.put(R.id.llbottom, 5);
        sViewsWithIds.put(R.id.ib_repost_item, 6);
        sViewsWithIds.put(R.id.ib_copy_caption, 7);
        sViewsWithIds.put(R.id.ib_delete_item, 8);
        sViewsWithIds.put(R.id.ib_share_item, 9);
        sViewsWithIds.put(R.id.ib_save_item, 10);
    }
    /**
     * The root view from slot 0 has no public field, so it is held here so its tag can be cleared.
     */
    private final android.widget.RelativeLayout mboundView0;

    public SliderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SliderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass, not the slots. For example, slot 4
        // (ib_back_button) becomes ivBack, slot 7 (ib_copy_caption) becomes ivCopy and slot 10
        // (ib_save_item) becomes ivSave. The view with id exo_player_view must be a
        // JZVideoPlayerStandard, or the cast throws.
        super(bindingComponent, root, 0
            , (cn.jzvd.JZVideoPlayerStandard) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, and until executeBindings runs, hasPendingBindings returns
        // true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
