package unnamed;

import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionStateChange;

/**
 * Socket state listener; PusherThread reconnects by itself, so changes and errors need no action.
 */
public class PusherConnectionListener implements ConnectionEventListener {
    public final int action;

    public PusherConnectionListener(int action) {
        this.action = action;
    }

    @Override
    public void onConnectionStateChange(ConnectionStateChange change) {
    }

    @Override
    public void onError(String message, String code, Exception e) {
    }
}
