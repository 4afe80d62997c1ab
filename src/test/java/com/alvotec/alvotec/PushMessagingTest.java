/*
 * Follows a push message from end to end. The messaging service posts a notification, and its tap
 * intent goes through LoginActivity to OwnerActivity, where the message shows in a dialog. A later
 * message leaves the earlier tap's data intact, and a new device token is saved in preferences.
 */
package com.alvotec.alvotec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alvotec.alvotec.api.OwnerFirebaseMessagingService;
import com.alvotec.alvotec.beans.FirebaseContainer;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PushMessagingTest extends AppTestBase {

    @Test
    public void messageIsPostedAndItsTapShowsTheDialog() {
        // Logging in first saves an owner, so the tap later passes straight through LoginActivity.
        login(EMAIL, PASSWORD);
        // The gcm.notification keys supply the notification part of the RemoteMessage, and the
        // plain keys supply its data part.
        Bundle bundle = new Bundle();
        bundle.putString("gcm.notification.title", "Inventory");
        bundle.putString("gcm.notification.body", "Count the stock today");
        bundle.putString("title", "Inventory");
        bundle.putString("body", "Count the stock today");
        OwnerFirebaseMessagingService service = Robolectric.setupService(OwnerFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(bundle));

        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("alvotecChannel", notification.getChannelId());
        assertEquals("Inventory", shadowOf(notification).getContentTitle().toString());

        // The saved intent is the one the notification launches when tapped.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        LoginActivity login = launch(LoginActivity.class, tap);
        OwnerActivity owner = launch(OwnerActivity.class, shadowOf(login).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        NotificationDialogFragment dialog = (NotificationDialogFragment) owner.getSupportFragmentManager()
                .findFragmentByTag(NotificationDialogFragment.class.getName());
        assertEquals("Count the stock today", text(dialog.getView(), R.id.body));

        // A newer message leaves the older notification's tap with its own data.
        bundle.putString("body", "Close at 20:00");
        service.onMessageReceived(new RemoteMessage(bundle));
        // The first notification's pending intent still carries the earlier body, so the newer
        // message did not overwrite it.
        FirebaseContainer first = (FirebaseContainer) shadowOf(notification.contentIntent).getSavedIntent().getSerializableExtra("data");
        assertEquals("Count the stock today", first.getBody());

        // A new token replaces the stored one under "token".
        service.onNewToken("new-device-token");
        assertEquals("new-device-token", context().getSharedPreferences(AlvoTecApp.class.getName(), Context.MODE_PRIVATE).getString("token", null));
    }
}
