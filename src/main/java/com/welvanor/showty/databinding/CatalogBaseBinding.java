/*
 * Holds the views of a catalog screen as public final fields set once by a subclass: a sort
 * button, a filter container and the list.
 */
package com.welvanor.showty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CatalogBaseBinding extends ViewDataBinding {

    protected CatalogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView fabSort
        , android.widget.RelativeLayout llCatalogFilter
        , androidx.recyclerview.widget.RecyclerView rvCat
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fabSort = fabSort;
        this.llCatalogFilter = llCatalogFilter;
        this.rvCat = rvCat;
    }
    /**
     * fabSort is typed as a plain ImageView, so only ImageView methods are available on it.
     */
    @NonNull
    public final android.widget.ImageView fabSort;
    @NonNull
    public final android.widget.RelativeLayout llCatalogFilter;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCat;
}
