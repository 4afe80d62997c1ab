/*
 * Turns each socket event into a UserNotification and rebroadcasts it within the app, using the
 * thread's activity for the package and the send.
 */
package unnamed;

import android.content.Intent;

import com.alvotec.alvotec.api.PusherThread;
import com.alvotec.alvotec.api.Service;
import com.alvotec.alvotec.beans.Constants;
import com.alvotec.alvotec.beans.usernotification.UserNotification;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.SubscriptionEventListener;

/**
 * Hands each new_message event, one UserNotification in JSON, to the app as a broadcast.
 */
public class PusherMessageListener implements SubscriptionEventListener {
    public final PusherThread thread;

    public PusherMessageListener(PusherThread thread) {
        this.thread = thread;
    }

    @Override
    public void onEvent(PusherEvent event) {
        // The data goes through Gson into a UserNotification and back to JSON, so the extra
        // carries only what that class maps.
        UserNotification notification = Service.getInstance().getGson().fromJson(event.getData(), UserNotification.class);
        Intent intent = new Intent(Constants.NEW_MESSAGE_RECEIVER);
        intent.putExtra(Constants.BUNDLE_USER_NOTIFICATION, Service.getInstance().getGson().toJson(notification));
        // setPackage limits delivery to receivers in the app's own package.
        intent.setPackage(thread.activity.getPackageName());
        thread.activity.sendBroadcast(intent);
    }
}
