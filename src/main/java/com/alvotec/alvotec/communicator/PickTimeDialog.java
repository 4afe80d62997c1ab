/*
 * Chains two platform dialogs on one Calendar. The date dialog, seeded from date or else the
 * current time, writes the picked day and then opens a time dialog seeded with the calendar's hour
 * and minute. Picking a time sets hour and minute, zeroes seconds and reports the result. The
 * caller sets mode and date before showPicker.
 */
package com.alvotec.alvotec.communicator;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.text.format.DateFormat;

import com.alvotec.alvotec.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date, then a time, and reports them with its mode; "none" reports null.
 */
public class PickTimeDialog {
    public enum DatePickerType {date_time}

    public final DatePickerType type;
    public final Activity activity;
    public final OnPickTimeListener listener;
    /**
     * Set by the caller and handed back unchanged, so one listener can tell several pickers apart.
     */
    public int mode;
    public Date date;

    public PickTimeDialog(DatePickerType type, Activity activity, OnPickTimeListener listener) {
        this.type = type;
        this.activity = activity;
        this.listener = listener;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void showPicker() {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        DatePickerDialog dateDialog = new DatePickerDialog(activity, (view, year, month, day) -> {
            // The month is zero-based, as DatePicker reports it; the seed's time of day stays
            // until the time dialog sets it.
            calendar.set(year, month, day);
            new TimePickerDialog(activity, (timeView, hour, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                listener.onTimeSet(calendar.getTime(), mode);
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(activity)).show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The neutral button reports null right away and skips the time dialog.
        dateDialog.setButton(DialogInterface.BUTTON_NEUTRAL, activity.getString(R.string.none),
                (dialog, which) -> listener.onTimeSet(null, mode));
        dateDialog.show();
    }
}
