/*
 * Gives typed access to a date and time picker layout's views: a date picker, a time picker, a
 * card, the root frame and three text views for cancel, clear and OK. A subclass locates the views
 * and hands them to the protected constructor, which stores each in a public final field set only
 * once.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class DateTimePickerBinding extends ViewDataBinding {

    @NonNull
    public final DatePicker datePicker;
    @NonNull
    public final FrameLayout layoutMain;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TimePicker timePicker;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvClear;
    @NonNull
    public final TextView tvOk;

    /**
     * localFieldCount is passed unchanged to ViewDataBinding.
     */
    protected DateTimePickerBinding(Object bindingComponent, View root, int localFieldCount, DatePicker datePicker, FrameLayout layoutMain, CardView cardView, TimePicker timePicker, TextView tvCancel, TextView tvClear, TextView tvOk) {
        super(bindingComponent, root, localFieldCount);
        this.datePicker = datePicker;
        this.layoutMain = layoutMain;
        this.cardView = cardView;
        this.timePicker = timePicker;
        this.tvCancel = tvCancel;
        this.tvClear = tvClear;
        this.tvOk = tvOk;
    }
}
