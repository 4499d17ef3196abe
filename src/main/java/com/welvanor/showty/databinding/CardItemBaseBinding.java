/*
 * Holds the views of a card item layout as public final fields: a CardView, a LinearLayout and a
 * title TextView. A subclass fills them once through the protected constructor.
 */
package com.welvanor.showty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBaseBinding extends ViewDataBinding {

    /**
     * Nothing is checked for null; each field keeps whatever the subclass passes.
     */
    protected CardItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardRoot
        , android.widget.LinearLayout llRoot
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = cardRoot;
        this.llRoot = llRoot;
        this.title = title;
    }
    @NonNull
    public final androidx.cardview.widget.CardView cardRoot;
    @NonNull
    public final android.widget.LinearLayout llRoot;
    @NonNull
    public final android.widget.TextView title;
}
