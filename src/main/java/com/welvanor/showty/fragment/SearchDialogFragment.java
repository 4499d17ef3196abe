/*
 * A search dialog that works over either PartyMainActivity or PartyVideoListByCatActivity.
 * Categories arrive as a JSON list in the "CategoryObject" argument and fill the trending list. As
 * the user types, the trending list hides and the host activity's searchArrayList is filtered into
 * suggestions. The keyboard's search action with non-empty text closes the dialog, writes a click
 * marker and the query into the host's fields, and calls the host's showInterstitialAd(). Any
 * other kind of host gets no suggestion adapter and no search handling.
 */
package com.welvanor.showty.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvanor.showty.adapter.CategoryAdapter;
import com.welvanor.showty.adapter.SearchSuggestionAdapter;
import com.welvanor.showty.databinding.SearchBaseBinding;
import com.welvanor.showty.showty_activity.PartyMainActivity;
import com.welvanor.showty.showty_activity.PartyVideoListByCatActivity;
import com.welvanor.showty.showty_model.CategoryModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;

import boozz.lyrical.ly.video.status.maker.R;

public class SearchDialogFragment extends DialogFragment {

    private CategoryAdapter categoryAdapter;
    private SearchSuggestionAdapter searchAdapter;
    private SearchBaseBinding binding;
    private Activity activity;

    /**
     * For the search action this returns true even when the text is empty, so the key press is
     * consumed and nothing happens. Any other action returns false and gets the default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!binding.etSearch.getText().toString().equals("")) {
                // Both host types get the same steps: close the dialog, store "SearchVid" and the
                // query text in the host, then call showInterstitialAd().
                if (activity instanceof PartyMainActivity) {
                    this.dismiss();
                    ((PartyMainActivity) activity).strClickButton = "SearchVid";
                    ((PartyMainActivity) activity).strSearch = binding.etSearch.getText().toString();
                    ((PartyMainActivity) activity).showInterstitialAd();
                } else if (activity instanceof PartyVideoListByCatActivity) {
                    this.dismiss();
                    ((PartyVideoListByCatActivity) activity).mClickButton = "SearchVid";
                    ((PartyVideoListByCatActivity) activity).strSearch = binding.etSearch.getText().toString();
                    ((PartyVideoListByCatActivity) activity).showInterstitialAd();
                }

            }
            return true;
        }
        return false;
    }

    private void onClearClick(View view) {
        binding.etSearch.setText("");
    }

    private void onClearAndResetClick(View view) {
        binding.etSearch.setText("");
        this.dismiss();
    }

    /**
     * The match is a case-insensitive substring test in the default locale. For the query "lo",
     * "Love Song" and "Hello" are kept but "Party" is not. Null entries are skipped, and results
     * keep the order of the host list.
     */
    private void filterResults(String query) {
        // Filter results based on the query
        ArrayList<String> filteredList = new ArrayList<>();
        if (activity instanceof PartyMainActivity) {
            for (String suggestion : ((PartyMainActivity) activity).searchArrayList) {
                if (suggestion != null && suggestion.toLowerCase().contains(query.toLowerCase())) {
                    filteredList.add(suggestion);
                }
            }
        } else if (activity instanceof PartyVideoListByCatActivity) {
            for (String suggestion : ((PartyVideoListByCatActivity) activity).searchArrayList) {
                if (suggestion != null && suggestion.toLowerCase().contains(query.toLowerCase())) {
                    filteredList.add(suggestion);
                }
            }
        }
        searchAdapter.updateSuggestions(filteredList, query);
    }
    /**
     * Filled once from the CategoryObject argument in onCreateView and shown by categoryAdapter.
     */
    private ArrayList<CategoryModel> categories = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because it must be in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.SearchDialog);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setting the status bar color needs API 21 or later. getDialog() is null when the
        // fragment is shown as a plain view rather than as a dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // Let the window draw the status bar background
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // Set the status bar color to white
                window.setStatusBarColor(getResources().getColor(R.color.white));
            }
        }

        // Unlike the guarded block above, this throws if there is no dialog or window. The soft
        // input mode asks for the keyboard to open when the window gains focus.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        Objects.requireNonNull(window).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_search_category, container, false);
        activity = getActivity();

        // Setting even a null listener makes the view clickable, so taps on the trending area are
        // consumed there and don't reach views beneath it.
        binding.layoutTrending.setOnClickListener(null);
         binding.etSearch.requestFocus();

        Gson gson = new Gson();
        // getArguments() must return a Bundle here. A Bundle without the key only leaves
        // categories empty.
        String categoryJson = getArguments().getString("CategoryObject");
        if (categoryJson != null) {
            // The TypeToken keeps the generic element type, so Gson builds CategoryModel objects
            // rather than generic maps.
            Type categoryTypeList = new TypeToken<ArrayList<CategoryModel>>() {
            }.getType();
            categories.addAll(gson.fromJson(categoryJson, categoryTypeList));
        }

        categoryAdapter = new CategoryAdapter(categories, activity);

        if (activity instanceof PartyMainActivity) {
            // The suggestion adapter starts with the host's full list. filterResults later passes
            // it filtered copies.
            searchAdapter = new SearchSuggestionAdapter(((PartyMainActivity) activity).searchArrayList, activity);
        } else if (activity instanceof PartyVideoListByCatActivity) {
            searchAdapter = new SearchSuggestionAdapter(((PartyVideoListByCatActivity) activity).searchArrayList, activity);
        }

        LinearLayoutManager trendingLayoutManager = new LinearLayoutManager(activity);
        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(activity);

        binding.rvTrendingTemplates.setLayoutManager(trendingLayoutManager);
        binding.rvSearchTemplates.setLayoutManager(searchLayoutManager);

        binding.rvTrendingTemplates.setAdapter(categoryAdapter);
        binding.rvSearchTemplates.setAdapter(searchAdapter);

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No action needed before text changes
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // No action needed on text changes
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // User started typing or deleting
                    binding.ivCancelSearch.setVisibility(View.VISIBLE);
                    binding.layoutTrending.setVisibility(View.GONE);
                    // Every edit filters the whole host list again from the start.
                    filterResults(s.toString());
                } else {
                    // Text field is empty
                    binding.ivCancelSearch.setVisibility(View.GONE);
                    // Clearing the text shows the trending list again, but the suggestion adapter
                    // keeps its last filtered results.
                    binding.layoutTrending.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        binding.ivCancelSearch.setOnClickListener(v -> onClearClick(v));
        // Back clears the text as the clear icon does, then also calls dismiss().
        binding.ivBack.setOnClickListener(v -> onClearAndResetClick(v));

        return binding.getRoot();
    }

    /**
     * Adds nothing to the default dismiss handling.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
