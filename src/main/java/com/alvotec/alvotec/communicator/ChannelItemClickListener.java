package com.alvotec.alvotec.communicator;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped channel and opens the chat pane over the channel list so the chat shows.
 */
public class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    public final CommunicatorFragment fragment;

    public ChannelItemClickListener(CommunicatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes channelsAdapter, so the stored index and the selected channel name
        // the same row.
        fragment.selectedChannelIndex = position;
        fragment.selectChannel(fragment.channelsAdapter.getItem(position));
        fragment.slidingPaneLayout.openPane();
    }
}
