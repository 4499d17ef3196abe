/*
 * Holds the views of a yes/no confirmation dialog. These are an outer FrameLayout, a CardView
 * panel, title and alert texts, yes and no controls with their labels, a close icon and a loading
 * bar. A subclass resolves the ten views and passes them once to the protected constructor; after
 * that the fields never change.
 */
package com.welvanor.showty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBaseBinding extends ViewDataBinding {

    protected ConfirmDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView btnYes
        , android.widget.LinearLayout cvNo
        , android.widget.ImageView ivClose
        , android.widget.FrameLayout layoutMainRoot
        , androidx.cardview.widget.CardView layoutMain
        , android.widget.ProgressBar pbLoading
        , android.widget.TextView tvAlert
        , android.widget.TextView tvNo
        , android.widget.TextView tvTitle
        , android.widget.TextView tvYes
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnYes = btnYes;
        this.cvNo = cvNo;
        this.ivClose = ivClose;
        this.layoutMainRoot = layoutMainRoot;
        this.layoutMain = layoutMain;
        this.pbLoading = pbLoading;
        this.tvAlert = tvAlert;
        this.tvNo = tvNo;
        this.tvTitle = tvTitle;
        this.tvYes = tvYes;
    }
    /**
     * The yes control is a CardView while the no control cvNo is a LinearLayout, so click and
     * styling code for the two differs by type.
     */
    @NonNull
    public final androidx.cardview.widget.CardView btnYes;
    @NonNull
    public final android.widget.LinearLayout cvNo;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.FrameLayout layoutMainRoot;
    @NonNull
    public final androidx.cardview.widget.CardView layoutMain;
    @NonNull
    public final android.widget.ProgressBar pbLoading;
    @NonNull
    public final android.widget.TextView tvAlert;
    @NonNull
    public final android.widget.TextView tvNo;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvYes;
}
