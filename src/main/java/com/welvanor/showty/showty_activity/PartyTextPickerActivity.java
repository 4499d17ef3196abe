/*
 * Full-screen picker for editing the text fields of a template. It parses the JSON array passed in
 * as "TextJSON" and lists it through TextPickerAdapter. Tapping the outer layout cancels. Tapping
 * the done card copies each visible field into its item's "replaced_value", applying the item's
 * text_transform. The updated array is broadcast only if some value differs from before, and the
 * screen then closes.
 */
package com.welvanor.showty.showty_activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import boozz.lyrical.ly.video.status.maker.R;

import com.welvanor.showty.adapter.TextPickerAdapter;
import com.welvanor.showty.databinding.PickerDoneBinding;
import com.welvanor.showty.showty_globals.PartyGlobals;

import org.json.JSONArray;
import org.json.JSONException;

public class PartyTextPickerActivity extends AppCompatActivity {

    private JSONArray valuesJson;

    private PickerDoneBinding binding;

    private TextPickerAdapter adapter;
    /**
     * Set when any field's typed text differs, ignoring case, from its stored value, and read to
     * decide whether to broadcast.
     */
    private boolean valuesChanged = false;

    private Activity activity;

    private void onCancelClicked(View view) {
        onBackPressed();
    }

    /**
     * Goes over every adapter position but reads only rows the layout manager currently has
     * attached. Rows it has no view for keep their old value.
     */
    private void saveTextValues(LinearLayoutManager linearLayoutManager, View view) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            try {
                // findViewByPosition returns null for rows not laid out, for example items
                // scrolled out of a long list.
                LinearLayout linearLayout = ((LinearLayout) linearLayoutManager.findViewByPosition(i));
                EditText editText = null;
                if (linearLayout != null)
                    editText = linearLayout.findViewById(R.id.et_name);
                if (editText != null) {
                    String oldValue = valuesJson.getJSONObject(i).getString("replaced_value");
                    // Clearing a field stores "" rather than keeping the old value.
                    if (!editText.getText().toString().isEmpty()) {
                        String newValue = editText.getText().toString();
                        // Only items of type "text" are transformed. An unknown transform leaves
                        // the text as typed. For example, "my party" with capitalize goes through
                        // PartyGlobals.toTitleCase.
                        if (valuesJson.getJSONObject(i).getString("type").equals("text")) {
                            switch (valuesJson.getJSONObject(i).getString("text_transform")) {
                                case "uppercase":
                                    newValue = newValue.toUpperCase();
                                    break;
                                case "lowercase":
                                    newValue = newValue.toLowerCase();
                                    break;
                                case "capitalize":
                                    newValue = PartyGlobals.toTitleCase(newValue);
                                    break;
                            }
                        }
                        valuesJson.getJSONObject(i).put("replaced_value", newValue);
                    } else {
                        valuesJson.getJSONObject(i).put("replaced_value", "");
                    }

                    // The raw typed text is compared, not the transformed one, and case is
                    // ignored. So old "HELLO" with "hello" typed under uppercase does not count as
                    // a change.
                    if (!editText.getText().toString().equalsIgnoreCase(oldValue)) {
                        valuesChanged = true;
                    }
                }

            } catch (Exception e) {
                // A missing key or bad entry only skips that row; the rest of the rows are still
                // processed.
                Log.e("textJson>>>", Log.getStackTraceString(e));
            }
        }


        Intent broadCastIntent = new Intent("com.welvanor.showty.BR_NEW_IMAGE_CHANGE");
        broadCastIntent.putExtra("IsTextPicker", true);
        broadCastIntent.putExtra("TextValues", valuesJson.toString());
        // With no change, nothing is sent and the screen simply closes.
        if (valuesChanged)
            sendBroadcast(broadCastIntent);
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // API 26 keeps the default orientation. On every other version the second call replaces
        // the first, leaving sensor portrait.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        binding = DataBindingUtil.setContentView(PartyTextPickerActivity.this, R.layout.dialog_text_picker);
        activity = this;

        // Setting even a null listener makes these views clickable, so taps on them are consumed
        // and do not reach layoutMain's cancel handler.
        binding.middleLayout.setOnClickListener(null);
        binding.bottomLayout.setOnClickListener(null);

        binding.layoutMain.setOnClickListener(view -> onCancelClicked(view));


        String textJson = getIntent().getStringExtra("TextJSON");
        try {
            valuesJson = new JSONArray(textJson);

            adapter = new TextPickerAdapter(valuesJson, activity);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            binding.recyclerPicker.setLayoutManager(linearLayoutManager);
            binding.recyclerPicker.setAdapter(adapter);

            // The layout manager is captured here so saving can look up the rows that are on
            // screen.
            binding.cardView.setOnClickListener((View view) -> saveTextValues(linearLayoutManager, view));

        } catch (JSONException e) {
            Log.e("TextJSON>>>", Log.getStackTraceString(e));
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
