/*
 * Carries the text picker row's TextInputLayout and the EditText inside it as final fields,
 * assigned once by a subclass constructor.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Base of a text field row of the text picker (row_layout_text_picker).
 */
public abstract class NameInputBinding extends ViewDataBinding {

    @NonNull
    public final TextInputLayout nameInputLayout;
    @NonNull
    public final EditText nameEditText;

    /**
     * NameInputBindingImpl supplies slot 1, til_name, and slot 2, et_name, and declares no
     * observed fields.
     */
    protected NameInputBinding(Object bindingComponent, View root, int localFieldCount, TextInputLayout nameInputLayout, EditText nameEditText) {
        super(bindingComponent, root, localFieldCount);
        this.nameInputLayout = nameInputLayout;
        this.nameEditText = nameEditText;
    }
}
