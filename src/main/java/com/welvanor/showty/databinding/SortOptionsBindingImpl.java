/*
 * Maps the sort dialog into fourteen slots: the FrameLayout root at 0, four row layouts, four
 * icons, a card layout and four texts. It passes them to StatusItemBinding in an order that
 * differs from the slot numbers. It binds no variables, so the dirty flag only marks one owed
 * pass.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import boozz.lyrical.ly.video.status.maker.R;

/**
 * Binds dialog_layout_sortby_list: the FrameLayout root at 0 and the rows newest, oldest, popular
 * and random with their icons and texts from 1 on.
 */
public class SortOptionsBindingImpl extends StatusItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The put order fixes the slots: the rows take 1 to 4, the icons 5 to 8, ll_sort_card 9
        // and the texts 10 to 13.
        sViewsWithIds.put(R.id.ll_newest, 1);
        sViewsWithIds.put(R.id.ll_oldest, 2);
        sViewsWithIds.put(R.id.ll_popular, 3);
        sViewsWithIds.put(R.id.ll_random, 4);
        sViewsWithIds.put(R.id.iv_newest, 5);
        sViewsWithIds.put(R.id.iv_oldest, 6);
        sViewsWithIds.put(R.id.iv_popular, 7);
        sViewsWithIds.put(R.id.iv_random, 8);
        sViewsWithIds.put(R.id.ll_sort_card, 9);
        sViewsWithIds.put(R.id.tv_newest, 10);
        sViewsWithIds.put(R.id.tv_oldest, 11);
        sViewsWithIds.put(R.id.tv_popular, 12);
        sViewsWithIds.put(R.id.tv_random, 13);
    }
    private long mDirtyFlags = -1L;

    public SortOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root plus the thirteen ids above, with 13 as the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SortOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 goes ninth, between the icons and the card, as frameContainer. For
        // example, ll_random from slot 4 is the fourth argument and tv_random from slot 13 is the
        // last. Reordering these lines without changing the base constructor puts views behind the
        // wrong fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the root's marker tag through frameContainer, the base field that holds slot 0.
        this.frameContainer.setTag(null);
        setRootTag(root);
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
}
