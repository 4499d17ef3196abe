/*
 * Renders each JSONObject in a JSONArray as one text field whose behavior depends on its "type"
 * value. "text" fields accept letters and spaces, "counter" fields use a number keyboard, and
 * "date" fields open a date (and optional time) dialog instead of a keyboard. Each field starts
 * from the entry's "label" and "replaced_value". Only date rows write back: confirming the dialog
 * puts day, month and year (plus hour and minutes when "is_time" is true) into the JSONObject at
 * the row's adapter position, and clearing puts zeros there. A later dialog reopens at the stored
 * values whenever "date" is not 0. Typed text and counter values are not written into the JSON
 * here.
 */
package com.welvanor.showty.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import boozz.lyrical.ly.video.status.maker.R;

import com.welvanor.showty.databinding.DateTimePickerBinding;
import com.welvanor.showty.databinding.NameInputBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This adapter shows one input row per JSON entry (text, counter or date) and writes
 * the picked dates back into the JSON.
 */
public class TextPickerAdapter extends RecyclerView.Adapter<TextPickerAdapter.TextPickerViewHolder> {


    /**
     * Held by reference, so date values written in onDateConfirm and onClearDate land in the
     * caller's array.
     */
    private JSONArray items;
    private Activity activity;

    public TextPickerAdapter(JSONArray items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(final TextPickerViewHolder holder, int position) {

        try {
            // getJSONObject throws JSONException if the entry is not an object. The catch below
            // logs it and leaves the row unbound.
            JSONObject jsonObject = items.getJSONObject(position);

            // A recycled row may have shown another type (a date sets a click listener and no
            // focus, a counter a number keyboard, a text a letters-only filter) or another value,
            // so it is reset first. Unknown types leave it reset and empty. A missing "type" key
            // throws JSONException, which is logged, and the row is not bound.
            holder.binding.nameEditText.setFilters(new InputFilter[0]);
            holder.binding.nameEditText.setText("");
            holder.binding.nameEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            holder.binding.nameEditText.setFocusableInTouchMode(true);
            holder.binding.nameEditText.setOnClickListener(null);
            // Each type's bind method works on the already reset field.
            switch (jsonObject.getString("type")) {
                case "text":
                    holder.bindText(jsonObject);
                    break;
                case "counter":
                    holder.bindCounter(jsonObject);
                    break;
                case "date":
                    holder.bindDate(jsonObject);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            Log.e("textJson>>>", Log.getStackTraceString(e));
        }

    }

    @Override
    public TextPickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NameInputBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.row_layout_text_picker, parent, false);
        return new TextPickerViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.length();
    }


    /**
     * This class is used to hold the view
     * It contains the row_layout_text_picker layout
     */
    class TextPickerViewHolder extends RecyclerView.ViewHolder {
        NameInputBinding binding;

        /**
         * Per-holder step flag for date entries with a time: false while the date picker is shown,
         * true once that step is confirmed. Each new dialog starts at the date step.
         */
        boolean isTimeSelected = false;


        TextPickerViewHolder(NameInputBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bindText(JSONObject jsonObject) {

            try {

                // Only the row at position 0 takes focus.
                if (getAdapterPosition() == 0) {
                    binding.nameEditText.requestFocus();
                }
                binding.nameInputLayout.setTypeface(ResourcesCompat.getFont(activity, R.font.quicksand_bold));
                // The label is set before replaced_value is read. If that key is missing, the row
                // keeps its label but gets no letter filter.
                binding.nameInputLayout.setHint(jsonObject.getString("label"));

                if (!jsonObject.getString("replaced_value").isEmpty()) {
                    // The saved value is shown lowercased, so "Anna" appears as "anna".
                    binding.nameEditText.setText(jsonObject.getString("replaced_value").toLowerCase());
                }

                // Accept only letters and spaces
                InputFilter filter = (source, start, end, dest, dstart, dend) -> {
                    // If any inserted character is neither a letter nor a space, "" drops the
                    // whole chunk. Pasting "Anna 2" inserts nothing. Returning null keeps the
                    // input as typed.
                    for (int i = start; i < end; i++) {
                        if (!Character.isLetter(source.charAt(i)) &&
                                !Character.isSpaceChar(source.charAt(i))) {
                            return "";
                        }
                    }
                    return null;
                };

                // This replaces the empty filter array set during the reset in onBindViewHolder.
                binding.nameEditText.setFilters(new InputFilter[]{filter});


            } catch (JSONException e) {
                Log.e("textJson>>>", Log.getStackTraceString(e));
            }


        }


        @SuppressLint("SetTextI18n")
        void bindDate(JSONObject jsonObject) {
            binding.nameEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            try {

                binding.nameInputLayout.setHint(jsonObject.getString("label"));
                binding.nameInputLayout.setTypeface(ResourcesCompat.getFont(activity, R.font.quicksand_bold));
                if (!jsonObject.getString("replaced_value").isEmpty()) {
                    binding.nameEditText.setText(jsonObject.getString("replaced_value"));
                }
                // Without touch focus, a tap fires the click listener and opens the dialog instead
                // of the keyboard.
                binding.nameEditText.setFocusableInTouchMode(false);
                // The lambda keeps this bind's JSONObject, and the dialog reads stored values from
                // it.
                binding.nameEditText.setOnClickListener(v -> showDatePicker(jsonObject, v));

            } catch (JSONException e) {
                Log.e("textJson>>>", Log.getStackTraceString(e));
            }
        }


        void bindCounter(JSONObject jsonObject) {

            // A number keyboard is the only restriction here. No filter limits the characters.
            binding.nameEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

            try {
                binding.nameInputLayout.setHint(jsonObject.getString("label"));
                binding.nameInputLayout.setTypeface(ResourcesCompat.getFont(activity, R.font.quicksand_bold));
                if (!jsonObject.getString("replaced_value").isEmpty()) {
                    binding.nameEditText.setText(jsonObject.getString("replaced_value"));
                }

                // As with text rows, only position 0 requests focus.
                if (getAdapterPosition() == 0) {
                    binding.nameEditText.requestFocus();
                }

            } catch (JSONException e) {
                Log.e("textJson>>>", Log.getStackTraceString(e));
            }
        }


        private void onClearDate(Dialog dialog, View view) {

            // A holder with no position cannot find its JSON entry, so nothing is cleared.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }

            // Zeroing "date" makes the next dialog skip restoring values. Hour and minutes stay in
            // the JSON, but they are read back only when "date" is not 0.
            binding.nameEditText.setText("");
            dialog.dismiss();
            try {
                items.getJSONObject(getAdapterPosition()).put("date", 0);
                items.getJSONObject(getAdapterPosition()).put("month", 0);
                items.getJSONObject(getAdapterPosition()).put("year", 0);
            } catch (JSONException e) {
                Log.e("textJson>>>", Log.getStackTraceString(e));
            }
        }

        private void onDateConfirm(JSONObject jsonObject, DateTimePickerBinding dateTimePickerBinding,
                                   Dialog dialog, View view) {

            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }

            try {
                // With a time, the first confirm switches from the date picker to the time picker
                if (!isTimeSelected && jsonObject.getBoolean("is_time")) {
                    isTimeSelected = true;
                    dateTimePickerBinding.datePicker.setVisibility(View.GONE);
                    dateTimePickerBinding.timePicker.setVisibility(View.VISIBLE);

                } else {
                    Calendar calendar = Calendar.getInstance();

                    if (jsonObject.getBoolean("is_time")) {
                        // Before API 23, TimePicker exposes getCurrentHour and getCurrentMinute.
                        // From API 23 on, getHour and getMinute.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            // DatePicker months are 0-based, like Calendar's, so they pass through
                            // unchanged. Seconds and milliseconds keep the current clock values.
                            calendar.set(dateTimePickerBinding.datePicker.getYear(), dateTimePickerBinding.datePicker.getMonth(), dateTimePickerBinding.datePicker.getDayOfMonth(),
                                    dateTimePickerBinding.timePicker.getCurrentHour(), dateTimePickerBinding.timePicker.getCurrentMinute());
                        } else {
                            calendar.set(dateTimePickerBinding.datePicker.getYear(), dateTimePickerBinding.datePicker.getMonth(), dateTimePickerBinding.datePicker.getDayOfMonth(),
                                    dateTimePickerBinding.timePicker.getHour(), dateTimePickerBinding.timePicker.getMinute());
                        }
                    } else {
                        // With no time step, hour and minute also keep the current clock values.
                        calendar.set(dateTimePickerBinding.datePicker.getYear(), dateTimePickerBinding.datePicker.getMonth(), dateTimePickerBinding.datePicker.getDayOfMonth());
                    }

                    // The pattern comes from the entry's "format". An invalid pattern throws
                    // IllegalArgumentException, which the catch logs, and nothing is saved.
                    SimpleDateFormat sdf = new SimpleDateFormat(jsonObject.getString("format"), Locale.getDefault());
                    binding.nameEditText.setText(sdf.format(calendar.getTime()));
                    // The month is stored 0-based, so March is stored as 2. showDatePicker passes
                    // it back to updateDate unchanged.
                    items.getJSONObject(getAdapterPosition()).put("date", dateTimePickerBinding.datePicker.getDayOfMonth());
                    items.getJSONObject(getAdapterPosition()).put("month", dateTimePickerBinding.datePicker.getMonth());
                    items.getJSONObject(getAdapterPosition()).put("year", dateTimePickerBinding.datePicker.getYear());

                    if (jsonObject.getBoolean("is_time")) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

                            // Hour is stored in 24-hour form, so 2 PM is 14.
                            items.getJSONObject(getAdapterPosition()).put("hour", dateTimePickerBinding.timePicker.getCurrentHour());
                            items.getJSONObject(getAdapterPosition()).put("minutes", dateTimePickerBinding.timePicker.getCurrentMinute());
                        } else {
                            items.getJSONObject(getAdapterPosition()).put("hour", dateTimePickerBinding.timePicker.getHour());
                            items.getJSONObject(getAdapterPosition()).put("minutes", dateTimePickerBinding.timePicker.getMinute());
                        }
                    }
                    // The dialog closes only after every write has succeeded. Any exception above
                    // leaves it open.
                    dialog.dismiss();
                }
            } catch (Exception e) {
                Log.e("textJson>>>", Log.getStackTraceString(e));
            }


        }


        private void showDatePicker(JSONObject jsonObject, View view) {
            // Every new dialog starts at the date step, even if an earlier dialog was closed
            // halfway through.
            isTimeSelected = false;

            // The view is inflated without a parent because it becomes the dialog's content view.
            DateTimePickerBinding dateTimePickerBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                    R.layout.dialog_custom_date_picker, null, false);

            Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);

            dialog.setCancelable(true);
            dialog.setContentView(dateTimePickerBinding.getRoot());

            dialog.show();

            try {
                // A stored "date" of 0 means no saved value, so the picker opens at its default. A
                // missing key throws, the rest of the restore is skipped, and the listeners below
                // are still attached.
                if (jsonObject.getInt("date") != 0) {

                    int date = jsonObject.getInt("date");
                    int month = jsonObject.getInt("month");
                    int year = jsonObject.getInt("year");
                    // Argument order is year, month, day, with the 0-based month as stored.
                    dateTimePickerBinding.datePicker.updateDate(year, month, date);
                }

                if (jsonObject.getBoolean("is_time")) {
                    // The time is saved with the date, so it is restored whenever a date is set,
                    // a stored 14:00 included.
                    if (jsonObject.getInt("date") != 0) {

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            dateTimePickerBinding.timePicker.setCurrentHour(jsonObject.getInt("hour"));
                            dateTimePickerBinding.timePicker.setCurrentMinute(jsonObject.getInt("minutes"));
                        } else {
                            dateTimePickerBinding.timePicker.setHour(jsonObject.getInt("hour"));
                            dateTimePickerBinding.timePicker.setMinute(jsonObject.getInt("minutes"));
                        }
                    }
                }
            } catch (JSONException e) {
                Log.e("textJson>>>", Log.getStackTraceString(e));
            }


            // setOnClickListener makes the card clickable even with a null listener, so the card
            // consumes its own taps. Tapping layoutMain, set next, dismisses the dialog.
            dateTimePickerBinding.cardView.setOnClickListener(null);
            dateTimePickerBinding.layoutMain.setOnClickListener(v -> dialog.dismiss());

            // Cancel closes the dialog and changes neither the JSON nor the field.
            dateTimePickerBinding.tvCancel.setOnClickListener(v -> {
                dialog.dismiss();
            });

            // Clear writes zeros to the JSON and empties the field.
            dateTimePickerBinding.tvClear.setOnClickListener(v -> onClearDate(dialog, v));

            // OK is handled in onDateConfirm, which either advances to the time step or saves and
            // closes.
            dateTimePickerBinding.tvOk.setOnClickListener(v -> onDateConfirm(jsonObject, dateTimePickerBinding, dialog, v));
        }
    }


}
