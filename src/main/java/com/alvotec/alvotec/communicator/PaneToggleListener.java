package com.alvotec.alvotec.communicator;

import android.view.View;

/**
 * A tap on the channel header, in the chat pane, closes the chat pane so the channel list
 * shows, or opens it again when the list shows.
 */
public class PaneToggleListener implements View.OnClickListener {
    public final CommunicatorFragment fragment;

    public PaneToggleListener(CommunicatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Each tap flips the current state, so repeated taps alternate between the list and the
        // chat.
        if (fragment.slidingPaneLayout.isOpen()) {
            fragment.slidingPaneLayout.closePane();
        } else {
            fragment.slidingPaneLayout.openPane();
        }
    }
}
