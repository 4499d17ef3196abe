/*
 * Holds an install card, a status-bar frame and a nested ToolbarBaseBinding for an included
 * toolbar; MainActivityBindingImpl fills these from a layout with a RelativeLayout root.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarCardFrameBinding extends ViewDataBinding {

  public final CardView cvInstall;
  public final FrameLayout statusBar;
  public final ToolbarBaseBinding toolbarMain;

  protected ToolbarCardFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvInstall, FrameLayout statusBar, ToolbarBaseBinding toolbarMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvInstall = cvInstall;
    this.statusBar = statusBar;
    this.toolbarMain = toolbarMain;
  }
}
