/*
 * Binds a native ad item layout by mapping its view tree into an eighteen-slot array and casting
 * each slot into the parent's typed fields. Slot 0 is the root linear layout, and the seventeen
 * ids in viewsWithIds fill slots 1 to 17. mDirtyFlags tracks pending work under the object's lock.
 * invalidateAll sets it and executeBindings clears it without applying any values to views.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.welvanor.showty.showty_utils.PartyRoundRectCornerImageView;

import boozz.lyrical.ly.video.status.maker.R;

public class NativeAdItemBindingImpl extends NativeAdItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Each id's number is the array slot its view takes. For example, ad_headline goes to slot
        // 13, which the constructor casts to TextView and passes as headline.
        viewsWithIds.put(R.id.cv_video_thumb, 1);
        viewsWithIds.put(R.id.ad_view, 2);
        viewsWithIds.put(R.id.rladView, 3);
        viewsWithIds.put(R.id.rladtext, 4);
        viewsWithIds.put(R.id.ad_media, 5);
        viewsWithIds.put(R.id.llbottom, 6);
        viewsWithIds.put(R.id.llprice, 7);
        viewsWithIds.put(R.id.ad_price, 8);
        viewsWithIds.put(R.id.ad_store, 9);
        viewsWithIds.put(R.id.ad_body, 10);
        viewsWithIds.put(R.id.profile, 11);
        viewsWithIds.put(R.id.ad_icon, 12);
        viewsWithIds.put(R.id.ad_headline, 13);
        viewsWithIds.put(R.id.ad_advertiser, 14);
        viewsWithIds.put(R.id.ad_stars, 15);
        viewsWithIds.put(R.id.ad_call_to_action, 16);
        viewsWithIds.put(R.id.rlNoadView, 17);
    }

    private long mDirtyFlags = -1;

    public NativeAdItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one slot for the root plus the seventeen ids above. It must be at least that, so
        // that every slot index the constructor reads exists.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includedLayouts, viewsWithIds));
    }

    private NativeAdItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (id rladtext) is cast to ImageView and stored as adBackground, and slot 17 (id
        // rlNoadView) becomes noAdLayout. Each cast must match the view's real type in the layout,
        // or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (TextView) bindings[14]
                , (TextView) bindings[10]
                , (Button) bindings[16]
                , (TextView) bindings[13]
                , (PartyRoundRectCornerImageView) bindings[12]
                , (MediaView) bindings[5]
                , (TextView) bindings[8]
                , (RatingBar) bindings[15]
                , (TextView) bindings[9]
                , (NativeAdView) bindings[2]
                , (CardView) bindings[1]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[7]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[17]
                , (RelativeLayout) bindings[3]
                , (ImageView) bindings[4]
        );
        // The root's tag is cleared before setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
