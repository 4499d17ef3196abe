/*
 * Finds the my-videos views in one walk of the inflated tree and passes them, cast to their field
 * types, to ActivityMyVideoBinding. The toolbar include gets its own nested binding, and
 * invalidation, pending checks and execution are forwarded to it. With no variables of its own, a
 * rebind only clears the dirty flags and runs the toolbar's bindings.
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
 * Binds activity_my_video: the root at 0, the toolbar_main include at 1 and the views with ids from
 * 2 on.
 */
public class ActivityMyVideoBindingImpl extends ActivityMyVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots, matching the 10 given to mapBindings; the include tagged toolbar_main under
        // the root fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"toolbar_main"},
            new int[] {1},
            new int[] {R.layout.toolbar_main});
        // Slots 2 to 9 follow the base constructor's parameter order, so reordering either side
        // breaks the casts or swaps fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_my_video, 2);
        sViewsWithIds.put(R.id.ll_no_video, 3);
        sViewsWithIds.put(R.id.cv_back_to_home, 4);
        sViewsWithIds.put(R.id.fab, 5);
        sViewsWithIds.put(R.id.lladzone, 6);
        sViewsWithIds.put(R.id.adZone, 7);
        sViewsWithIds.put(R.id.nativeTemplate, 8);
        sViewsWithIds.put(R.id.native_banner_ad_container, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Every bit is set until the constructor's invalidateAll call.
     */
    private long mDirtyFlags = -1L;

    public ActivityMyVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMyVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.welvanor.showty.databinding.LayoutNativeBannerBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.welvanor.showty.showty_nativeAdTemplates.PartyTemplateView) bindings[8]
            , (com.facebook.ads.NativeAdLayout) bindings[9]
            );
        // Registered as contained, so a rebind request from the toolbar binding passes up through
        // this one.
        setContainedBinding(this.toolbar);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root RelativeLayout is kept here only to clear its layout tag before setRootTag tags
        // the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last because it reaches the toolbar field set above and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags between the thread that invalidates and the one that runs
        // executeBindings; any nonzero value counts as pending.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the toolbar runs, so an invalidation that arrives during
            // that run marks the binding dirty again.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(toolbar);
    }
}
