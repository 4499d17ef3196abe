/*
 * Holds final references to an export progress screen's views: a circular progress bar, the
 * message text and the two layouts around them. The subclass constructor fills them in once.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dinuscxj.progressbar.CircleProgressBar;

public abstract class ExportProgressBinding extends ViewDataBinding {
  @NonNull
  public final CircleProgressBar cpExportProgress;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final TextView processmessage;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Parameters run in field-name order, so callers must pass views in that order, not in layout
   * order.
   */
  protected ExportProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleProgressBar cpExportProgress, LinearLayout llProgress, TextView processmessage,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cpExportProgress = cpExportProgress;
    this.llProgress = llProgress;
    this.processmessage = processmessage;
    this.rootLayout = rootLayout;
  }
}
