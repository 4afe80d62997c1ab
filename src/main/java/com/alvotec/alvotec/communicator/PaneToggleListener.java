package com.alvotec.alvotec.communicator;

import android.view.View;

/**
 * A tap on the channel header opens the channel pane, or closes it when open.
 */
public class PaneToggleListener implements View.OnClickListener {
    public final CommunicatorFragment fragment;

    public PaneToggleListener(CommunicatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.slidingPaneLayout.isOpen()) {
            fragment.slidingPaneLayout.closePane();
        } else {
            fragment.slidingPaneLayout.openPane();
        }
    }
}
