/*
 * Declares the recent-statuses page views as final fields assigned once through the constructor;
 * there are no binding variables.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base of the recent statuses page (fragment_new): the list, its progress, the empty view with
 * its open-WhatsApp card, and the scroll-to-top button.
 */
public abstract class FragmentWhatsAppBinding extends ViewDataBinding {

    @NonNull
    public final CardView btnOpenWhatsApp;
    @NonNull
    public final FloatingActionButton fabScrollTop;
    @NonNull
    public final LinearLayout layoutEmpty;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView rvWhatsAppStatuses;
    @NonNull
    public final TextView tvConnectionProb;

    /**
     * Fields and parameters are both in alphabetical order, from btnOpenWhatsApp to
     * tvConnectionProb. A subclass must pass its slots in this order, not in layout order.
     * localFieldCount goes straight to ViewDataBinding.
     */
    protected FragmentWhatsAppBinding(Object bindingComponent, View root, int localFieldCount, CardView btnOpenWhatsApp, FloatingActionButton fabScrollTop, LinearLayout layoutEmpty, ProgressBar progressBar, RecyclerView rvWhatsAppStatuses, TextView tvConnectionProb) {
        super(bindingComponent, root, localFieldCount);
        this.btnOpenWhatsApp = btnOpenWhatsApp;
        this.fabScrollTop = fabScrollTop;
        this.layoutEmpty = layoutEmpty;
        this.progressBar = progressBar;
        this.rvWhatsAppStatuses = rvWhatsAppStatuses;
        this.tvConnectionProb = tvConnectionProb;
    }
}
