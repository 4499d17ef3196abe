/*
 * Holds the typed views of a search screen: the query field, back and cancel icons, a trending
 * section with its header, and two RecyclerViews for search results and trending templates.
 * Subclasses find the views and pass them to the protected constructor, which sets each final
 * field once.
 */
package com.welvanor.showty.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBaseBinding extends ViewDataBinding {

    public final EditText etSearch;

    public final ImageView ivBack;

    public final ImageView ivCancelSearch;

    public final LinearLayout layoutTrending;

    public final RecyclerView rvSearchTemplates;

    public final RecyclerView rvTrendingTemplates;

    public final TextView tvTrending;

    /**
     * recyclerView becomes rvSearchTemplates and recyclerView2 rvTrendingTemplates; both share a
     * type, as do the two ImageViews, so a swapped argument still compiles.
     */
    protected SearchBaseBinding(Object obj, View view, int i, EditText editText, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, RecyclerView recyclerView, RecyclerView recyclerView2, TextView textView) {
        super(obj, view, i);
        this.etSearch = editText;
        this.ivBack = imageView;
        this.ivCancelSearch = imageView2;
        this.layoutTrending = linearLayout;
        this.rvSearchTemplates = recyclerView;
        this.rvTrendingTemplates = recyclerView2;
        this.tvTrending = textView;
    }
}
