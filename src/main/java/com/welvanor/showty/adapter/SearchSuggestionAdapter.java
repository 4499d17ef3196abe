/*
 * Shows suggestion strings, colors every case-insensitive occurrence of the current query in each
 * one, and passes a tapped suggestion to whichever of three activities hosts the list.
 * updateSuggestions swaps the list and the query together and rebinds every row. PartyMainActivity
 * and PartyVideoListByCatActivity receive the string as strSearch along with a "SearchVid" click
 * tag, then showInterstitialAd runs. PartySearchActivity receives it as searchText and resets its
 * own list straight away. Every host first has its closeSearch called.
 */
package com.welvanor.showty.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import boozz.lyrical.ly.video.status.maker.R;

import com.welvanor.showty.databinding.SearchBinding;
import com.welvanor.showty.showty_activity.PartyMainActivity;
import com.welvanor.showty.showty_activity.PartySearchActivity;
import com.welvanor.showty.showty_activity.PartyVideoListByCatActivity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchSuggestionAdapter extends RecyclerView.Adapter<SearchSuggestionAdapter.SuggestionViewHolder> {

    /**
     * Empty means rows show plain text with no highlighting. It stays empty until
     * updateSuggestions supplies a query.
     */
    private String query = "";
    private ArrayList<String> suggestions;
    private Activity activity;

    public SearchSuggestionAdapter(ArrayList<String> suggestions, Activity activity) {
        this.suggestions = suggestions;
        this.activity = activity;
    }

    private void onSuggestionClick(SuggestionViewHolder holder, View view) {
        // A holder with no current position has no suggestion to read, so the tap is dropped.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // The host activity is checked by type. Any other activity ignores the tap.
        if (activity instanceof PartyMainActivity) {
            ((PartyMainActivity) activity).closeSearch();
            ((PartyMainActivity) activity).strClickButton = "SearchVid";
            ((PartyMainActivity) activity).strSearch = suggestions.get(holder.getAdapterPosition());
            ((PartyMainActivity) activity).showInterstitialAd();

        } else if (activity instanceof PartySearchActivity) {
            ((PartySearchActivity) activity).closeSearch();
            ((PartySearchActivity) activity).searchText = suggestions.get(holder.getAdapterPosition());
            ((PartySearchActivity) activity).setSearchText();
            ((PartySearchActivity) activity).resetList();
        } else if (activity instanceof PartyVideoListByCatActivity) {
            ((PartyVideoListByCatActivity) activity).closeSearch();
            ((PartyVideoListByCatActivity) activity).mClickButton = "SearchVid";
            ((PartyVideoListByCatActivity) activity).strSearch = suggestions.get(holder.getAdapterPosition());
            ((PartyVideoListByCatActivity) activity).showInterstitialAd();
        }
    }

    @Override
    public void onBindViewHolder(SuggestionViewHolder viewHolder, int position) {

        try {
            if (!query.isEmpty()) {

                // Highlight every occurrence of the query in the suggestion
                Spannable spannable = Spannable.Factory.getInstance().newSpannable(suggestions.get(position));
                // Pattern.quote makes characters such as "." or "+" in the query match literally.
                // Both sides are lowercased, so "Bir" matches the start of "Birthday".
                Pattern pattern = Pattern.compile(Pattern.quote(query.toLowerCase()));
                Matcher matcher = pattern.matcher(suggestions.get(position).toLowerCase());

                // Each match is colored from its start for the query's length. For example, query
                // "day" in "Birthday day" colors 5 to 8 and 9 to 12.
                while (matcher.find()) {
                    try {
                        spannable.setSpan(
                                new ForegroundColorSpan(Color.parseColor("#00C56A")),
                                matcher.start(),
                                matcher.start() + query.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        );
                        Typeface typeface = ResourcesCompat.getFont(activity, R.font.quicksand);
                        // Text and font are set inside the loop, after each span is added.
                        viewHolder.binding.tvSearch.setText(spannable);
                        viewHolder.binding.tvSearch.setTypeface(typeface);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {
                viewHolder.binding.tvSearch.setText(suggestions.get(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is set again on every bind. The lambda reads the holder's position at tap
        // time, not the bound position.
        viewHolder.binding.rootLayout.setOnClickListener(v -> onSuggestionClick(viewHolder, v));
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SearchBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.row_layout_serch_templates, parent, false);
        return new SuggestionViewHolder(binding);
    }

    public void updateSuggestions(ArrayList<String> suggestions, String query) {
        this.suggestions = suggestions;
        this.query = query;
        // Every row is rebound because a new query can change the highlighting in all of them.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    /**
     * This class is used to hold the view
     * It contains the row_layout_serch_templates layout
     */
    static class SuggestionViewHolder extends RecyclerView.ViewHolder {
        SearchBinding binding;

        SuggestionViewHolder(SearchBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
