/*
 * Turns incoming push messages that carry a notification payload into system notifications; a
 * message with only data produces none. When the data also has a "title" key, the data map is
 * wrapped in a FirebaseContainer and attached to a tap intent that opens LoginActivity; otherwise
 * the notification has no tap action. The static id counter is shared by both paths and advances
 * once per posted notification, so each one gets its own id and none replaces an earlier one.
 * Refreshed tokens are saved to shared preferences.
 */
package com.alvotec.alvotec.api;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.alvotec.alvotec.LoginActivity;
import com.alvotec.alvotec.AlvoTecApp;
import com.alvotec.alvotec.R;
import com.alvotec.alvotec.beans.FirebaseContainer;

import unnamed.NotificationChannelHelper;

/**
 * Shows incoming push messages as notifications on "alvotecChannel" and stores refreshed tokens.
 */
public class OwnerFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Offset added to id to form the PendingIntent request code, so the first tap intent uses
     * request code 1.
     */
    public static final int FIREBASE_SERVICE_REQUEST = 1;
    /**
     * Static, so the count lasts for the process and is shared across service instances; it grows
     * only when a notification is actually posted.
     */
    public static int id = 0;

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // The tappable path needs both the notification payload and a "title" data key. The title
        // and body come from the notification fields, and the data only travels in the intent.
        if (remoteMessage.getNotification() != null && remoteMessage.getData().containsKey("title")) {
            Intent intent = new Intent(this, LoginActivity.class);

            FirebaseContainer data = new FirebaseContainer(remoteMessage.getData());
            intent.putExtra("data", data);

            // Each tap intent's request code follows the notification id, so every notification
            // keeps its own data extras. FLAG_IMMUTABLE is required on Android 12 and later.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

            PendingIntent pendingIntent = PendingIntent.getActivity(this, FIREBASE_SERVICE_REQUEST + id, intent, flags);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "alvotecChannel")
                    .setContentTitle(remoteMessage.getNotification().getTitle())
                    .setContentText(remoteMessage.getNotification().getBody())
                    .setOnlyAlertOnce(false)
                    .setAutoCancel(true)
                    .setCategory(Notification.CATEGORY_MESSAGE)
                    .setDefaults(NotificationCompat.DEFAULT_SOUND)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setSmallIcon(R.drawable.ic_alvotec_white)
                    .setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            if (notificationManager != null) {

                // The channel is created before each notify on Android 8 and later, where a
                // notification whose channel id has no matching channel is not shown; creating an
                // existing channel again changes nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.createNotificationChannel(NotificationChannelHelper.createChannel());
                }

                // Post-increment: the first notification uses id 0 and the next uses 1.
                notificationManager.notify(id++, builder.build());
            }

        } else if (remoteMessage.getNotification() != null) {
            // With no content intent, tapping this notification opens no screen.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "alvotecChannel")
                    .setContentTitle(remoteMessage.getNotification().getTitle())
                    .setContentText(remoteMessage.getNotification().getBody())
                    .setOnlyAlertOnce(false)
                    .setAutoCancel(true)
                    .setCategory(Notification.CATEGORY_MESSAGE)
                    .setDefaults(NotificationCompat.DEFAULT_SOUND)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setSmallIcon(R.drawable.ic_alvotec_white);

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.createNotificationChannel(NotificationChannelHelper.createChannel());
                }

                notificationManager.notify(id++, builder.build());
            }
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);

        // The token goes in the preferences file named after AlvoTecApp under "token", where the
        // rest of the app must read it.
        SharedPreferences sharedPreferences = getSharedPreferences(AlvoTecApp.class.getName(), Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("token", token);

        // apply writes to disk in the background and reports no failure.
        editor.apply();
    }
}
