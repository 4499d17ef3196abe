/*
 * Binds the photo picker screen by mapping its view tree into a twenty-slot array. Slots 1 to 19
 * are cast into the parent's typed fields, and slot 0, the root RelativeLayout, is kept in a
 * private field of this class. The constructor then clears the root's tag, attaches the binding to
 * the root view and marks everything dirty. mDirtyFlags tracks pending work under the object's
 * lock, and executeBindings only resets it.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.showty.showty_nativeAdTemplates.PartyTemplateView;

import boozz.lyrical.ly.video.status.maker.R;

public class PhotoPickerScreenBindingImpl extends PhotoPickerScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Unlike the parent's public fields, this root reference is private, so callers reach the root
     * through getRoot().
     */
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Each number is the slot its view takes. For example, rv_photos goes to slot 8 and is
        // cast to RecyclerView for rvPhotos, while pb_loading at slot 9 becomes pbLoading.
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.iv_back, 2);
        viewsWithIds.put(R.id.btn_album, 3);
        viewsWithIds.put(R.id.tv_title, 4);
        viewsWithIds.put(R.id.iv_arrow, 5);
        viewsWithIds.put(R.id.cv_done, 6);
        viewsWithIds.put(R.id.layout_images, 7);
        viewsWithIds.put(R.id.rv_photos, 8);
        viewsWithIds.put(R.id.pb_loading, 9);
        viewsWithIds.put(R.id.fab, 10);
        viewsWithIds.put(R.id.tv_selection, 11);
        viewsWithIds.put(R.id.rv_selected_photos, 12);
        viewsWithIds.put(R.id.layout_albums, 13);
        viewsWithIds.put(R.id.rv_albums, 14);
        viewsWithIds.put(R.id.lladzone, 15);
        viewsWithIds.put(R.id.separator, 16);
        viewsWithIds.put(R.id.adZone, 17);
        viewsWithIds.put(R.id.nativeTemplate, 18);
        viewsWithIds.put(R.id.native_banner_ad_container, 19);
    }

    private long mDirtyFlags = -1;

    public PhotoPickerScreenBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 covers the root at slot 0 plus the nineteen ids, so every index the constructor reads
        // exists.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includedLayouts, viewsWithIds));
    }

    private PhotoPickerScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[3]
                , (CardView) bindings[6]
                , (FloatingActionButton) bindings[10]
                , (ImageView) bindings[5]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[15]
                , (NativeAdLayout) bindings[19]
                , (PartyTemplateView) bindings[18]
                , (ProgressBar) bindings[9]
                , (RecyclerView) bindings[14]
                , (RecyclerView) bindings[8]
                , (RecyclerView) bindings[12]
                , (View) bindings[16]
                , (Toolbar) bindings[1]
                , (TextView) bindings[11]
                , (TextView) bindings[4]
        );
        // Java allows this field to be assigned only after super returns. It is final, so this is
        // its only assignment.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1 and schedules the first pass, after which executeBindings sets it
        // to 0.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
