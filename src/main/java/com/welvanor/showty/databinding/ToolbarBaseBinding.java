/*
 * Carries the Toolbar and its title TextView for the app-status toolbar as final fields, set once
 * by a subclass constructor.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the toolbar included by the app-status screen (toolbar_main_new_app).
 */
public abstract class ToolbarBaseBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;

    /**
     * The two arguments have different types, so a swapped pair fails to compile here.
     */
    protected ToolbarBaseBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar, TextView toolbarTitle) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }
}
