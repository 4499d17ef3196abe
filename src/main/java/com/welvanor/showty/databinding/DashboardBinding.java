/*
 * Binds the dashboard screen layout to typed view references without any data variables. The
 * static block maps each view id to a fixed slot. The public constructor has
 * ViewDataBinding.mapBindings walk the inflated tree and fill a 23-slot array, and the private
 * constructor casts those slots into the MainScreenBinding superclass. mDirtyFlags is the only
 * per-instance state after construction: it is guarded by this object's monitor, set nonzero by
 * invalidateAll and cleared by executeBindings, which writes nothing to the views.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import boozz.lyrical.ly.video.status.maker.R;

import com.facebook.ads.NativeAdLayout;
import com.welvanor.showty.showty_nativeAdTemplates.PartyTemplateView;

public class DashboardBinding extends MainScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Id-to-slot table read by mapBindings; each slot number must match the objArr index the
     * private constructor casts, e.g. R.id.vp_dash goes to slot 17 and objArr[17] is passed last
     * as the ViewPager.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending; hasPendingBindings reads it and executeBindings resets it
     * to zero, always under this object's lock.
     */
    private long mDirtyFlags;

    /**
     * Root view taken from slot 0, used only in the constructor to clear its tag.
     */
    private final RelativeLayout mRootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar_dashboard_sd, 1);
        sViewsWithIds.put(R.id.ib_back_button, 2);
        sViewsWithIds.put(R.id.tv_app_title, 3);
        sViewsWithIds.put(R.id.ibRefresh, 4);
        sViewsWithIds.put(R.id.menu_layout_select, 5);
        sViewsWithIds.put(R.id.tv_selected_count, 6);
        sViewsWithIds.put(R.id.ib_save, 7);
        sViewsWithIds.put(R.id.ib_delete, 8);
        sViewsWithIds.put(R.id.ib_share, 9);
        sViewsWithIds.put(R.id.ib_select_all, 10);
        sViewsWithIds.put(R.id.llStatus, 11);
        sViewsWithIds.put(R.id.ivStatus, 12);
        sViewsWithIds.put(R.id.tvStatus, 13);
        sViewsWithIds.put(R.id.llSaved, 14);
        sViewsWithIds.put(R.id.ivSaved, 15);
        sViewsWithIds.put(R.id.tvSaved, 16);
        sViewsWithIds.put(R.id.vp_dash, 17);
        sViewsWithIds.put(R.id.lladzone, 18);
        sViewsWithIds.put(R.id.separator, 19);
        sViewsWithIds.put(R.id.adZone, 20);
        sViewsWithIds.put(R.id.nativeTemplate, 21);
        sViewsWithIds.put(R.id.native_banner_ad_container, 22);
    }

    public DashboardBinding(DataBindingComponent bindingComponent, View view) {
        // 23 slots cover the highest id slot (22) plus slot 0, which mapBindings fills with the
        // tagged root view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 23, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Accepts any variable id and stores nothing, since executeBindings reads no variables.
        return true;
    }

    private DashboardBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The argument order must follow the MainScreenBinding constructor exactly; eight
        // arguments are ImageView casts differing only by index, so a swapped index still compiles
        // and silently binds the wrong view.
        super(bindingComponent, view, 0, (LinearLayout) objArr[20], (ImageView) objArr[2], (ImageView) objArr[8], (ImageView) objArr[4], (ImageView) objArr[7], (ImageView) objArr[10], (ImageView) objArr[9], (ImageView) objArr[15], (ImageView) objArr[12], (LinearLayout) objArr[14], (LinearLayout) objArr[11], (LinearLayout) objArr[18], (LinearLayout) objArr[5], (NativeAdLayout) objArr[22], (PartyTemplateView) objArr[21], (View) objArr[19], (Toolbar) objArr[1], (TextView) objArr[3], (TextView) objArr[16], (TextView) objArr[6], (TextView) objArr[13], (ViewPager) objArr[17]);
        // Set to all bits first, then invalidateAll at the end of this constructor replaces it
        // with 1 and schedules the first rebind.
        this.mDirtyFlags = -1L;
        RelativeLayout relativeLayout = (RelativeLayout) objArr[0];
        this.mRootLayout = relativeLayout;
        // Clears the tag mapBindings used to locate the root, then setRootTag attaches this
        // binding to the view so it can be looked up from it.
        relativeLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing is observed, so no field change ever marks the binding dirty.
        return false;
    }
}
