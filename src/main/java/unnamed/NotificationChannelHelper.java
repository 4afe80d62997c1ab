package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The channel the push messages are posted on.
 */
public class NotificationChannelHelper {

    public static NotificationChannel createChannel() {
        // High importance lets the messages pop up over the screen.
        return new NotificationChannel("alvotecChannel", "AlvoTec", NotificationManager.IMPORTANCE_HIGH);
    }
}
