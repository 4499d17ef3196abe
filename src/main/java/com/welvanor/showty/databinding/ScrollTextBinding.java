/*
 * Holds the privacy policy dialog's views as final fields: the scroll view, the four term texts,
 * the agree and decline texts, and the two areas named in the class comment. Each is set once in
 * the constructor.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the privacy policy dialog (dialog_privacy_pliocy): the four term texts, accept and
 * decline, and the areas that swallow taps.
 */
public abstract class ScrollTextBinding extends ViewDataBinding {

    @NonNull
    public final View layoutCloseDialog;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView tvAgree;
    @NonNull
    public final TextView tvDecline;
    @NonNull
    public final TextView tvTerm1;
    @NonNull
    public final TextView tvTerm2;
    @NonNull
    public final TextView tvTerm3;
    @NonNull
    public final TextView tvTerm4;
    @NonNull
    public final ScrollView policyScroll;

    /**
     * Six TextView arguments come in a row, so swapping two still compiles yet wires agree,
     * decline or a term to the wrong field; match the subclass call.
     */
    protected ScrollTextBinding(Object bindingComponent, View root, int localFieldCount, View layoutCloseDialog, LinearLayout contentLayout, TextView tvAgree, TextView tvDecline, TextView tvTerm1, TextView tvTerm2, TextView tvTerm3, TextView tvTerm4, ScrollView policyScroll) {
        super(bindingComponent, root, localFieldCount);
        this.layoutCloseDialog = layoutCloseDialog;
        this.contentLayout = contentLayout;
        this.tvAgree = tvAgree;
        this.tvDecline = tvDecline;
        this.tvTerm1 = tvTerm1;
        this.tvTerm2 = tvTerm2;
        this.tvTerm3 = tvTerm3;
        this.tvTerm4 = tvTerm4;
        this.policyScroll = policyScroll;
    }
}
