/*
 * Adapts ChatMainFilterFragment.ActionSubjectContainer items to the platform spinner row layout,
 * replacing each row's default text with the item's getText value.
 */
package com.alvotec.alvotec.communicator;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner rows of the authorization action types.
 */
public class AuthorizationTypeSpinnerAdapter extends ArrayAdapter<ChatMainFilterFragment.ActionSubjectContainer> {

    public AuthorizationTypeSpinnerAdapter(Activity activity, List<ChatMainFilterFragment.ActionSubjectContainer> types) {
        super(activity, android.R.layout.simple_spinner_item, types);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super inflates or reuses the TextView and fills it from the item's toString; setText
        // then overwrites that text.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getText());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Shows the same label in the open drop-down list as in the closed spinner.
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(getItem(position).getText());
        return view;
    }
}
