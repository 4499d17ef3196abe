/*
 * Concrete binding for the video list layout, which also includes two child layouts with their own
 * bindings. The static block registers those includes at slots 1 and 2 and maps 22 view ids to
 * slots 3 to 24. mapBindings fills a 25-slot array, and the private constructor casts the slots,
 * registers both child bindings as contained and tags the root. Afterwards executeBindings,
 * hasPendingBindings and invalidateAll each act on this binding's dirty flag and then on both
 * children, so a call on this binding reaches them too.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import boozz.lyrical.ly.video.status.maker.R;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.showty.showty_nativeAdTemplates.PartyTemplateView;
import com.welvanor.showty.showty_utils.MySwipeToRefresh;

import pl.droidsonroids.gif.GifImageView;

public class VideoListBinding extends VideoListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    private final RelativeLayout mRootLayout;

    static {
        // Sized to the same 25 slots that mapBindings allocates.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(25);
        sIncludes = includedLayouts;
        // The no-internet and connection-problem layouts are included into the root at binding indexes 1 and 2
        includedLayouts.setIncludes(0, new String[]{"layout_no_internet", "layout_connection_problem"}, new int[]{1, 2}, new int[]{R.layout.layout_no_internet, R.layout.layout_connection_problem});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.iv_nav_button, 4);
        sViewsWithIds.put(R.id.llSearch, 5);
        sViewsWithIds.put(R.id.ltStatusSaver, 6);
        sViewsWithIds.put(R.id.ivSearch, 7);
        sViewsWithIds.put(R.id.swipe_video_list, 8);
        sViewsWithIds.put(R.id.rv_video_list, 9);
        sViewsWithIds.put(R.id.progress_loading, 10);
        sViewsWithIds.put(R.id.fab, 11);
        sViewsWithIds.put(R.id.fab_sort, 12);
        sViewsWithIds.put(R.id.pb_load_more, 13);
        sViewsWithIds.put(R.id.layout_try_more, 14);
        sViewsWithIds.put(R.id.tv_try_more, 15);
        sViewsWithIds.put(R.id.tv_retry_more, 16);
        sViewsWithIds.put(R.id.pb_retry_loader, 17);
        sViewsWithIds.put(R.id.llAppUpdate, 18);
        sViewsWithIds.put(R.id.tvRestart, 19);
        sViewsWithIds.put(R.id.lladzone, 20);
        sViewsWithIds.put(R.id.separator, 21);
        sViewsWithIds.put(R.id.adZone, 22);
        sViewsWithIds.put(R.id.nativeTemplate, 23);
        sViewsWithIds.put(R.id.native_banner_ad_container, 24);
    }

    public VideoListBinding(DataBindingComponent bindingComponent, View view) {
        // 25 slots: root at 0, include slots 1 and 2, and id slots 3 to 24.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 25, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Runs each child's bindings after this binding's own flag is cleared; this binding itself
        // sets no view values.
        ViewDataBinding.executeBindingsOn(this.layoutNoInternet);
        ViewDataBinding.executeBindingsOn(this.layoutConnectionProblem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads its own flag inside the lock but queries the children after releasing it, so
            // no child call runs while this monitor is held.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.layoutNoInternet.hasPendingBindings() || this.layoutConnectionProblem.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks this binding dirty; both children are invalidated as well
            // before the rebind is requested.
            this.mDirtyFlags = 4L;
        }
        this.layoutNoInternet.invalidateAll();
        this.layoutConnectionProblem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Accepts any variable id and ignores the value.
        return true;
    }

    private VideoListBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Passes a local field count of 2, against 0 in the other bindings, while onFieldChange
        // still returns false. The includes arrive as bindings: objArr[1] is the
        // ConnectionErrorBinding from layout_no_internet and objArr[2] the CardItemBaseBinding
        // from layout_connection_problem, matching the includes table.
        super(bindingComponent, view, 2, (LinearLayout) objArr[22], (FloatingActionButton) objArr[11], (FloatingActionButton) objArr[12], (ImageView) objArr[4], (ImageView) objArr[7], (CardItemBaseBinding) objArr[2], (ConnectionErrorBinding) objArr[1], (LinearLayout) objArr[14], (LinearLayout) objArr[18], (ImageView) objArr[5], (LinearLayout) objArr[20], (GifImageView) objArr[6], (NativeAdLayout) objArr[24], (PartyTemplateView) objArr[23], (ProgressBar) objArr[13], (ProgressBar) objArr[17], (ProgressBar) objArr[10], (RecyclerView) objArr[9], (View) objArr[21], (MySwipeToRefresh) objArr[8], (Toolbar) objArr[3], (TextView) objArr[19], (TextView) objArr[16], (TextView) objArr[15]);
        this.mDirtyFlags = -1L;
        // Links each child to this binding so the child's rebind requests are handled through this
        // parent; this must come after super, where the fields are assigned.
        setContainedBinding(this.layoutConnectionProblem);
        setContainedBinding(this.layoutNoInternet);
        RelativeLayout relativeLayout = (RelativeLayout) objArr[0];
        this.mRootLayout = relativeLayout;
        relativeLayout.setTag(null);
        // After the root's tag is cleared, setRootTag attaches this binding to the root view, and
        // invalidateAll schedules the first rebind for it and both children.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Returns false for every field, so no observed change can mark this binding dirty.
        return false;
    }
}
