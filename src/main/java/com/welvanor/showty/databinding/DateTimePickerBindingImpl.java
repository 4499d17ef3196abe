/*
 * Binds the date and time picker layout by mapping its views into a seven-slot array and casting
 * each slot into the parent's typed fields. mDirtyFlags tracks pending work under the object's
 * lock. invalidateAll sets it and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero. A pass applies no values to views, so it only
 * resets the flag.
 */
package com.welvanor.showty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import boozz.lyrical.ly.video.status.maker.R;

public class DateTimePickerBindingImpl extends DateTimePickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Slot 0 is the root, and the six ids fill slots 1 to 6. The count of 7 passed to
        // mapBindings must cover all of them.
        viewsWithIds.put(R.id.layout_main, 1);
        viewsWithIds.put(R.id.datePicker, 2);
        viewsWithIds.put(R.id.timePicker, 3);
        viewsWithIds.put(R.id.tvCancel, 4);
        viewsWithIds.put(R.id.tvClear, 5);
        viewsWithIds.put(R.id.tvOk, 6);
    }

    private long mDirtyFlags = -1;

    public DateTimePickerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    private DateTimePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 becomes layoutMain, and slot 1, the view with id layout_main, becomes
        // cardView.
        super(bindingComponent, root, 0
                , (DatePicker) bindings[2]
                , (FrameLayout) bindings[0]
                , (CardView) bindings[1]
                , (TimePicker) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        this.layoutMain.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass, which then sets mDirtyFlags back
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
