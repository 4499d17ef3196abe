/*
 * Declares the views of the delete confirmation dialog as final fields, set once through the
 * constructor; there are no binding variables.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the delete confirmation dialog (dialog_delete_screen). dismissButton is the full-screen
 * root and layoutMain the card, which swallows taps.
 */
public abstract class DialogDeleteScreenBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout dismissButton;
    @NonNull
    public final CardView layoutMain;
    /**
     * titleText is filled from id tv_alert and messageText from tv_title. cancelButton comes from
     * btn_no, deleteButton from btn_yes and closeButton from iv_close.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final CardView cancelButton;
    @NonNull
    public final CardView deleteButton;
    @NonNull
    public final ImageView closeButton;

    /**
     * Parameters are stored in the order the subclass's slot array supplies them.
     */
    protected DialogDeleteScreenBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout dismissButton, CardView layoutMain, TextView titleText, TextView messageText, CardView cancelButton, CardView deleteButton, ImageView closeButton) {
        super(bindingComponent, root, localFieldCount);
        this.dismissButton = dismissButton;
        this.layoutMain = layoutMain;
        this.titleText = titleText;
        this.messageText = messageText;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.closeButton = closeButton;
    }
}
