/*
 * Holds the nine views of a confirm dialog layout. A subclass resolves those views and passes them
 * to the constructor, which stores each in a public final field so callers reach them directly.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBinding extends ViewDataBinding {
  public final CardView btnNo;

  public final CardView btnYes;

  public final ImageView ivClose;

  public final FrameLayout layoutMain;

  public final CardView cardDialog;

  public final TextView tvAlert;

  public final TextView tvNo;

  public final TextView tvTitle;

  public final TextView tvYes;

  protected ConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView btnNo, CardView btnYes, ImageView ivClose, FrameLayout layoutMain,
      CardView cardDialog, TextView tvAlert, TextView tvNo, TextView tvTitle, TextView tvYes) {
    // The superclass keeps the binding component, root view and count of observed local fields,
    // and the fields below are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.ivClose = ivClose;
    this.layoutMain = layoutMain;
    this.cardDialog = cardDialog;
    this.tvAlert = tvAlert;
    this.tvNo = tvNo;
    this.tvTitle = tvTitle;
    this.tvYes = tvYes;
  }
}
