/*
 * Binds the video list screen, which embeds two included layouts as nested bindings. mapBindings
 * fills a 21-slot array: slot 0 holds the root, slot 1 the overlay containing both includes, slots
 * 2 and 3 the no-internet and connection-problem bindings, and slots 4 to 20 views from the id
 * table. After the super call, the constructor registers both nested bindings. invalidateAll,
 * hasPendingBindings and executeBindings then each visit them as well as this binding's own flag.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import boozz.lyrical.ly.video.status.maker.R;

public class VideoListBindingImpl extends VideoListBinding3  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 21 slots cover indices 0 to 20. The view at slot 1 holds layout_no_internet at slot 2
        // and layout_connection_problem at slot 3, paired by array position.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, 
            new String[] {"layout_no_internet", "layout_connection_problem"},
            new int[] {2, 3},
            new int[] {R.layout.layout_no_internet,
                R.layout.layout_connection_problem});
        // Ids start at 4 because slots 0 to 3 go to the root, the overlay and the two included
        // bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.svSearchVideo, 6);
        sViewsWithIds.put(R.id.rv_video_list, 7);
        sViewsWithIds.put(R.id.rv_search_list, 8);
        sViewsWithIds.put(R.id.pb_loading, 9);
        sViewsWithIds.put(R.id.llNoSearch, 10);
        sViewsWithIds.put(R.id.tvNoResultDescription, 11);
        sViewsWithIds.put(R.id.pb_load_more, 12);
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
    @NonNull
    private final RelativeLayout contentRoot;
    @NonNull
    private final RelativeLayout overlayRoot;
    // runtime
    private long mDirtyFlags = -1L;

    /**
     * 21 matches the size given to IncludedLayouts.
     */
    public VideoListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private VideoListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2. Slots 2 and 3 already hold included binding objects, which
        // is why they can be cast to CardItemBaseBinding and ConnectionErrorBinding.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[18]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (com.welvanor.showty.databinding.CardItemBaseBinding) bindings[3]
            , (com.welvanor.showty.databinding.ConnectionErrorBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (com.facebook.ads.NativeAdLayout) bindings[20]
            , (com.welvanor.showty.showty_nativeAdTemplates.PartyTemplateView) bindings[19]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[17]
            , (androidx.appcompat.widget.SearchView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            );
        // Both nested bindings are registered so their rebind requests route through this binding.
        // Their fields are only set once the super call returns.
        setContainedBinding(this.layoutConnectionProb);
        setContainedBinding(this.noInt);
        // The root and the overlay are found by tag, not by id, so both are kept here and their
        // tags cleared.
        this.contentRoot = (android.widget.RelativeLayout) bindings[0];
        this.contentRoot.setTag(null);
        this.overlayRoot = (android.widget.RelativeLayout) bindings[1];
        this.overlayRoot.setTag(null);
        setRootTag(root);
        // Must come after setContainedBinding and the super call, because it invalidates both
        // nested bindings through their fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The two local fields take bits 0 and 1 (0x1L and 0x2L), so the invalidate-all
                // bit is the next one, 0x4L.
                mDirtyFlags = 0x4L;
        }
        noInt.invalidateAll();
        layoutConnectionProb.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in either nested binding makes the whole screen pending, even when this
        // binding's flag is 0.
        if (noInt.hasPendingBindings()) {
            return true;
        }
        if (layoutConnectionProb.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs each nested binding's pending work inside this pass, in the same order that
        // invalidateAll uses.
        executeBindingsOn(noInt);
        executeBindingsOn(layoutConnectionProb);
    }
}
