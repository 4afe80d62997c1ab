/*
 * Keeps the fragment's send button state in step with the message field after each edit.
 */
package com.alvotec.alvotec.communicator;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The send button is enabled only while the message box holds text.
 */
public class MessageTextWatcher implements TextWatcher {
    public final CommunicatorFragment fragment;

    public MessageTextWatcher(CommunicatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Checks the raw length, so whitespace counts as text; deleting the last character brings
        // the length to 0 and disables the button.
        fragment.sendMessageImageViewButton.setEnabled(s.length() > 0);
    }
}
