/*
 * Holds typed references to the search layout's root LinearLayout and its search text, both set
 * once by the constructor.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SearchBinding extends ViewDataBinding {

  public final LinearLayout rootLayout;

  public final TextView tvSearch;

  protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tvSearch = tvSearch;
  }
}
