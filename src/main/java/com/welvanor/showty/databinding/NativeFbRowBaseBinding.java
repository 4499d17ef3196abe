package com.welvanor.showty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import boozz.lyrical.ly.video.status.maker.R;

/**
 * Base type for the row_gallery_native_fb layout: two cards inside a RelativeLayout.
 */
public abstract class NativeFbRowBaseBinding extends ViewDataBinding {

    public final CardView cardPrimary;

    public final CardView cardSecondary;

    public final RelativeLayout layoutRoot;

    protected NativeFbRowBaseBinding(Object obj, View view, int i, CardView cardView, CardView cardView2, RelativeLayout relativeLayout) {
        super(obj, view, i);
        this.cardPrimary = cardView;
        this.cardSecondary = cardView2;
        this.layoutRoot = relativeLayout;
    }

    @Deprecated
    public static NativeFbRowBaseBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (NativeFbRowBaseBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.row_gallery_native_fb, null, false, obj);
    }

    /**
     * Uses the app-wide default binding component.
     */
    public static NativeFbRowBaseBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
}
