/*
 * Binds a video list layout that nests four included layouts as child bindings: a toolbar under
 * the root and three more under a second relative layout. The constructor maps nineteen slots and
 * hands views and child bindings to the parent. It then registers each child with
 * setContainedBinding and marks everything dirty. executeBindings, hasPendingBindings and
 * invalidateAll each handle this binding's own flag first and then pass the call on to all four
 * children.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.showty.showty_nativeAdTemplates.PartyTemplateView;

import boozz.lyrical.ly.video.status.maker.R;

public class VideoListBinding2 extends FragmentVideoListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final RelativeLayout rootLayoutSecond;

    static {
        // Sized 19 to match the slot count given to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(
                19);
        // The view at slot 0 includes toolbar_main, whose binding goes into slot 2.
        includedLayouts.setIncludes(
                0,
                new String[]{"toolbar_main"},
                new int[]{2},
                new int[]{R.layout.toolbar_main});
        // The view at slot 1 includes three layouts, which go in order to slots 3, 4 and 5. For
        // example, layout_connection_problem ends up in slot 5, which the constructor casts to
        // CardItemBaseBinding.
        includedLayouts.setIncludes(
                1,
                new String[]{"layout_no_internet", "layout_no_favourite_videos", "layout_connection_problem"},
                new int[]{3, 4, 5},
                new int[]{R.layout.layout_no_internet,
                        R.layout.layout_no_favourite_videos,
                        R.layout.layout_connection_problem});
        viewsWithIds = new SparseIntArray();
        // Plain views take slots 6 to 18. Slots 0 to 5 hold the two relative layouts and the four
        // included bindings.
        viewsWithIds.put(R.id.swipe_video_list, 6);
        viewsWithIds.put(R.id.rv_video_list, 7);
        viewsWithIds.put(R.id.pb_loading, 8);
        viewsWithIds.put(R.id.pb_load_more, 9);
        viewsWithIds.put(R.id.fab_sort, 10);
        viewsWithIds.put(R.id.fab, 11);
        viewsWithIds.put(R.id.layout_try_more, 12);
        viewsWithIds.put(R.id.tv_retry_more, 13);
        viewsWithIds.put(R.id.lladzone, 14);
        viewsWithIds.put(R.id.separator, 15);
        viewsWithIds.put(R.id.adZone, 16);
        viewsWithIds.put(R.id.nativeTemplate, 17);
        viewsWithIds.put(R.id.native_banner_ad_container, 18);
    }

    private long mDirtyFlags = -1;

    public VideoListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includedLayouts, viewsWithIds));
    }

    private VideoListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 4 here rather than 0, and slots 2 to 5 are cast to binding types
        // rather than views.
        super(bindingComponent, root, 4
                , (LinearLayout) bindings[16]
                , (FloatingActionButton) bindings[11]
                , (FloatingActionButton) bindings[10]
                , (CardItemBaseBinding) bindings[5]
                , (FavouritesEmptyBinding) bindings[4]
                , (ConnectionErrorBinding) bindings[3]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[14]
                , (NativeAdLayout) bindings[18]
                , (PartyTemplateView) bindings[17]
                , (ProgressBar) bindings[9]
                , (ProgressBar) bindings[8]
                , (RecyclerView) bindings[7]
                , (View) bindings[15]
                , (SwipeRefreshLayout) bindings[6]
                , (LayoutNativeBannerBinding) bindings[2]
                , (TextView) bindings[13]
        );
        // Registers the included bindings as children of this one, so their rebind requests are
        // routed through this binding.
        setContainedBinding(this.layoutProgress);
        setContainedBinding(this.layoutEmpty);
        setContainedBinding(this.layoutNoInternet);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rootLayoutSecond = (RelativeLayout) bindings[1];
        this.rootLayoutSecond.setTag(null);
        setContainedBinding(this.toolbarMain);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // This binding's own flags are cleared first, then each child runs its own pending pass.
        executeBindingsOn(this.toolbarMain);
        executeBindingsOn(this.layoutNoInternet);
        executeBindingsOn(this.layoutEmpty);
        executeBindingsOn(this.layoutProgress);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked only once this binding's own flags are zero, and the first
        // child with pending work ends the search.
        if (this.toolbarMain.hasPendingBindings()) {
            return true;
        }
        if (this.layoutNoInternet.hasPendingBindings()) {
            return true;
        }
        if (this.layoutEmpty.hasPendingBindings()) {
            return true;
        }
        if (this.layoutProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is binary 10000, a single bit above the low four. Any nonzero value is enough for
            // hasPendingBindings to report true.
            this.mDirtyFlags = 16;
        }
        // Each child is marked dirty too, so the next pass refreshes all of them, not just this
        // binding's flag.
        this.toolbarMain.invalidateAll();
        this.layoutNoInternet.invalidateAll();
        this.layoutEmpty.invalidateAll();
        this.layoutProgress.invalidateAll();
        requestRebind();
    }
}
