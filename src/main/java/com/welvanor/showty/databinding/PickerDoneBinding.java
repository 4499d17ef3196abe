/*
 * Gives typed access to a picker layout's card, root relative layout, two linear layouts and
 * recycler view. A subclass finds the five views and passes them to the protected constructor,
 * which stores each in a public final field.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PickerDoneBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;
    @NonNull
    public final RelativeLayout layoutMain;
    @NonNull
    public final LinearLayout middleLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final RecyclerView recyclerPicker;

    /**
     * middleLayout and bottomLayout share a type, so their order here must be kept.
     */
    protected PickerDoneBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, RelativeLayout layoutMain, LinearLayout middleLayout, LinearLayout bottomLayout, RecyclerView recyclerPicker) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.layoutMain = layoutMain;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.recyclerPicker = recyclerPicker;
    }
}
