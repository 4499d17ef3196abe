/*
 * Holds typed references to the three views of the connection-error layout, the try-again card,
 * the root status layout and the message text, so callers reach them without findViewById.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ConnectionErrorBinding extends ViewDataBinding {

  public final CardView cvTryAgain;

  public final LinearLayout statusLayout;

  public final TextView tvConnectionProb;

  protected ConnectionErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvTryAgain, LinearLayout statusLayout, TextView tvConnectionProb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvTryAgain = cvTryAgain;
    this.statusLayout = statusLayout;
    this.tvConnectionProb = tvConnectionProb;
  }
}
