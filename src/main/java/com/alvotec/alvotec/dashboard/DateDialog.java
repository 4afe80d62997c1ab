/*
 * Lets the user pick a day no later than today, writes it into a Calendar shared with the caller,
 * then notifies the static listener. setListener must run before the dialog is first created,
 * because onCreateDialog reads calendar without a null check. After recreation, the calendar is
 * restored from saved state instead.
 */
package com.alvotec.alvotec.dashboard;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.alvotec.alvotec.interfaces.OnDateSetListener;

import java.util.Calendar;

public class DateDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {

	/**
	 * Cleared when the dialog is destroyed, so it never holds a destroyed host; a dialog recreated
	 * from saved state has none and closes itself.
	 */
	public static OnDateSetListener dateSetListener;
	public Calendar calendar;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			calendar = (Calendar) savedInstanceState.getSerializable("calendar");
		}

		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		//noinspection ConstantConditions
		DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);

		Calendar today = Calendar.getInstance();

		// Moving today to its last second lets the picker allow the whole current day as the
		// maximum.
		today.set(Calendar.HOUR_OF_DAY, 23);
		today.set(Calendar.MINUTE, 59);
		today.set(Calendar.SECOND, 59);
		today.set(Calendar.MILLISECOND, 0);

		dialog.getDatePicker().setMaxDate(today.getTimeInMillis());
		return dialog;
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year, int month, int day) {
		// The picker's month is zero-based like Calendar.MONTH, so it is stored unchanged, and the
		// calendar's time of day is kept.
		calendar.set(year, month, day);
		dateSetListener.onDateSet();
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		outState.putSerializable("calendar", calendar);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();

		if (dateSetListener == null) {
			dismissAllowingStateLoss();
		}
	}

	@Override
	public void onDestroy() {
		dateSetListener = null;
		super.onDestroy();
	}

	public void setListener(OnDateSetListener listener, Calendar calendar) {
		dateSetListener = listener;
		this.calendar = calendar;
	}
}
