/*
 * Holds typed references to the empty-favourites layout's root row, its inner item row and the
 * card leading back home, so callers reach those views without lookups by id.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class FavouritesEmptyBinding extends ViewDataBinding {

  public final CardView backHomeCard;
  public final LinearLayout rootLayout;
  public final LinearLayout favouritesItem;

  /**
   * Each view argument is stored unchanged in its final field; the concrete subclass decides which
   * mapped view goes into which position.
   */
  protected FavouritesEmptyBinding(Object bindingComponent, View view, int localFieldCount,
      CardView backHomeCard, LinearLayout rootLayout, LinearLayout favouritesItem) {
    super(bindingComponent, view, localFieldCount);
    this.backHomeCard = backHomeCard;
    this.rootLayout = rootLayout;
    this.favouritesItem = favouritesItem;
  }
}
