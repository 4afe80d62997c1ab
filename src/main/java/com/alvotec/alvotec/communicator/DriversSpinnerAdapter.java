/*
 * Shows users in a spinner with the platform's simple item layout. One label method is shared by
 * the closed view and the drop-down, so both read the same.
 */
package com.alvotec.alvotec.communicator;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alvotec.alvotec.R;
import com.alvotec.alvotec.beans.users.User;

import java.util.List;

/**
 * Spinner rows of users by name or email; the blank user at 0 shows "none".
 */
public class DriversSpinnerAdapter extends ArrayAdapter<User> {

    public DriversSpinnerAdapter(Activity activity, List<User> users, boolean withDrivers) {
        super(activity, android.R.layout.simple_spinner_item, users);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return label((TextView) super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return label((TextView) super.getDropDownView(position, convertView, parent), position);
    }

    public TextView label(TextView view, int position) {
        // Position 0 is labeled from the none string without reading its item, so any object may
        // sit there; every other row needs a non-null user.
        view.setText(position == 0 ? getContext().getString(R.string.none) : getItem(position).getFullNameOrEmail());
        return view;
    }
}
