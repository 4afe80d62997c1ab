/*
 * Tracks the sender chosen in the filter fragment's user spinner and asks the fragment's
 * communicator to reload when the position actually changes.
 */
package com.alvotec.alvotec.communicator;

import android.view.View;
import android.widget.AdapterView;

import com.alvotec.alvotec.beans.users.User;

/**
 * The sender filter: position 0 clears it; a new choice reloads the channel.
 */
public class SenderSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ChatMainFilterFragment fragment;

    public SenderSpinnerListener(ChatMainFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Written on every selection, same position or not; list entries are cast to User.
        fragment.senderUser = position == 0 ? null : (User) fragment.users.get(position);
        // Compares with the stored position, so selecting the same row again does not reload.
        if (position != fragment.senderUserPosition) {
            fragment.senderUserPosition = position;
            fragment.communicator.setSelectedChannel();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
