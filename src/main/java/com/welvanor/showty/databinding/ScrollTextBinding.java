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
    public final View dividerView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView formatText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final ScrollView policyScroll;

    /**
     * titleText is the accept text (tv_agree) and dateText the decline text (tv_decline); sizeText,
     * durationText, formatText and statusText are the terms tvTerm1 to tvTerm4.
     */
    protected ScrollTextBinding(Object bindingComponent, View root, int localFieldCount, View dividerView, LinearLayout contentLayout, TextView titleText, TextView dateText, TextView sizeText, TextView durationText, TextView formatText, TextView statusText, ScrollView policyScroll) {
        super(bindingComponent, root, localFieldCount);
        this.dividerView = dividerView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.dateText = dateText;
        this.sizeText = sizeText;
        this.durationText = durationText;
        this.formatText = formatText;
        this.statusText = statusText;
        this.policyScroll = policyScroll;
    }
}
