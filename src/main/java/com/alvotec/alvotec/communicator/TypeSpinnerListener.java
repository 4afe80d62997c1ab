/*
 * Stores the cashier picked in a spinner on the filter fragment, null for the first entry, and
 * asks the communicator to reload the channel.
 */
package com.alvotec.alvotec.communicator;

import android.view.View;
import android.widget.AdapterView;

import com.alvotec.alvotec.beans.users.User;

/**
 * The cashier filter: position 0 clears it; a new choice reloads the channel.
 */
public class TypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ChatMainFilterFragment fragment;

    public TypeSpinnerListener(ChatMainFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        User cashier = position == 0 ? null : (User) fragment.users.get(position);
        // References are compared, so picking the user already stored, or position 0 while the
        // field is already null, causes no reload.
        if (cashier != fragment.cashier) {
            fragment.cashier = cashier;
            fragment.communicator.setSelectedChannel();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
