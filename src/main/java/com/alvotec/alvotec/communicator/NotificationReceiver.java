/*
 * Decodes a user notification from a broadcast's JSON extra with the shared Gson and routes it by
 * channel name. It either goes into the open chat, re-sorted and redrawn, or adds to the unread
 * count of the matching channel rows. It works directly on the fragment's adapters and views, so
 * those must exist whenever a broadcast arrives.
 */
package com.alvotec.alvotec.communicator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alvotec.alvotec.api.Service;
import com.alvotec.alvotec.beans.Constants;
import com.alvotec.alvotec.beans.usernotification.UserNotification;

/**
 * A live message goes into the open channel's chat, or raises its channel's unread count.
 */
public class NotificationReceiver extends BroadcastReceiver {
    public final CommunicatorFragment fragment;

    public NotificationReceiver(CommunicatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The shared Gson decodes dates with Service.DATE_FORMAT.
        UserNotification notification = Service.getInstance().getGson()
                .fromJson(intent.getStringExtra(Constants.BUNDLE_USER_NOTIFICATION), UserNotification.class);
        // Needs a selected channel; string equality on channel names decides the route.
        if (notification.getChannel().equals(fragment.selectedChannel.getChannel())) {
            // The adapter sorts on insert, then a full refresh redraws the list and it jumps back
            // to its first row.
            fragment.chatAdapter.addUserNotificationAndSort(notification);
            fragment.chatAdapter.notifyDataSetChanged();
            fragment.recyclerChat.scrollToPosition(0);
            return;
        }
        // Every row whose channel matches gets one more unread; if none matches, the counts stay
        // as they were, yet the list still redraws.
        for (int i = 0; i < fragment.channelsAdapter.getCount(); i++) {
            ChatChannelContainer channel = fragment.channelsAdapter.getItem(i);
            if (notification.getChannel().equals(channel.getChannel())) {
                channel.setCount(channel.getCount() + 1);
            }
        }
        fragment.channelsAdapter.notifyDataSetChanged();
    }
}
