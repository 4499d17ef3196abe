/*
 * Maps a native ad card layout, built around com.facebook.ads NativeAdLayout and MediaView
 * widgets, into the typed views of NativeAdCardBinding. The public constructor runs mapBindings
 * over a 15-slot array using the id table in the static block, and the private constructor casts
 * the slots into the superclass. No variables or observed fields exist; mDirtyFlags only records,
 * under this object's lock, whether a rebind was requested and not yet executed.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import boozz.lyrical.ly.video.status.maker.R;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

public class NativeAdItemBinding extends NativeAdCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 14 come from ids; slot 0 is left for the tagged root, which the private
     * constructor passes on as a LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.cv_video_thumb, 1);
        sViewsWithIds.put(R.id.native_ad_container, 2);
        sViewsWithIds.put(R.id.native_ad_unit, 3);
        sViewsWithIds.put(R.id.ad_unit, 4);
        sViewsWithIds.put(R.id.native_ad_media, 5);
        sViewsWithIds.put(R.id.ad_choices_container, 6);
        sViewsWithIds.put(R.id.llbottombutton, 7);
        sViewsWithIds.put(R.id.lltop, 8);
        sViewsWithIds.put(R.id.native_ad_icon, 9);
        sViewsWithIds.put(R.id.native_ad_title, 10);
        sViewsWithIds.put(R.id.native_ad_body, 11);
        sViewsWithIds.put(R.id.llbottom, 12);
        sViewsWithIds.put(R.id.native_ad_call_to_action, 13);
        sViewsWithIds.put(R.id.rlNoadView, 14);
    }

    public NativeAdItemBinding(DataBindingComponent bindingComponent, View view) {
        // 15 slots cover indexes 0 through 14.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Only clears the dirty flag; no view properties are set.
        synchronized (this){
            mDirtyFlags = 0;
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
        // Accepts any variable id and ignores the value.
        return true;
    }

    private NativeAdItemBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The two MediaView slots differ only by index: objArr[9] (R.id.native_ad_icon) is passed
        // before objArr[5] (R.id.native_ad_media), so their positions must follow the superclass
        // parameters or the icon and media views swap without a compile error.
        super(bindingComponent, view, 0, (RelativeLayout) objArr[6], (RelativeLayout) objArr[4], (CardView) objArr[1], (RelativeLayout) objArr[12], (LinearLayout) objArr[7], (LinearLayout) objArr[0], (LinearLayout) objArr[8], (TextView) objArr[11], (Button) objArr[13], (NativeAdLayout) objArr[2], (MediaView) objArr[9], (MediaView) objArr[5], (TextView) objArr[10], (LinearLayout) objArr[3], (RelativeLayout) objArr[14]);
        this.mDirtyFlags = -1L;
        // Clears the tag on the superclass's bodyLayout view; setRootTag then attaches this
        // binding to the root view and invalidateAll schedules the first rebind.
        this.bodyLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing is observed, so this never reports a change.
        return false;
    }
}
