package com.alvotec.alvotec.api;

import com.alvotec.alvotec.OwnerActivity;
import com.alvotec.alvotec.beans.Owner;
import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.Channel;
import com.pusher.client.connection.ConnectionState;

import unnamed.PusherConnectionListener;
import unnamed.PusherMessageListener;

/**
 * Keeps a Pusher socket open for the current location until disconnect() or an interrupt; run()
 * blocks inside reconnectLoop.
 */
public class PusherThread extends Thread {
    public static final String EVENT_MESSAGE = "new_message";

    public final OwnerActivity activity;
    public final Owner owner;

    /**
     * Volatile because disconnect() is called from another thread to stop the loop.
     */
    public volatile boolean running = true;

    // Listens to the state of the socket connection.
    public final PusherConnectionListener connectionListener = new PusherConnectionListener(4);

    public volatile Pusher pusher;

    public PusherThread(OwnerActivity activity, Owner owner) {
        this.activity = activity;
        this.owner = owner;
    }

    /**
     * This is set up during field initialization and receives this thread before the constructor
     * body runs.
     */
    public final PusherMessageListener messageListener = new PusherMessageListener(this);

    // Every 5 seconds, reconnects if the connection is not up.
    public final void reconnectLoop() {
        // The first check happens 5 seconds after start. Interrupting the sleep ends the loop.
        while (running) {
            try {
                Thread.sleep(5000);

                // Any state other than CONNECTED, including CONNECTING, triggers another connect
                // call; never once disconnect() has run.
                synchronized (this) {
                    if (running && pusher != null && pusher.getConnection() != null && pusher.getConnection().getState() != ConnectionState.CONNECTED) {
                        pusher.connect(connectionListener, ConnectionState.ALL);
                    }
                }
            } catch (InterruptedException e) {
                running = false;
            }
        }
    }

    /**
     * Stops the loop even before run has made the socket; run then closes the socket it made.
     */
    public synchronized void disconnect() {
        running = false;
        if (pusher != null) {
            pusher.disconnect();
            pusher = null;
        }
    }

    @Override
    public void run() {
        super.run();

        // With no owner or no pusher options, the thread ends without connecting.
        if (owner == null || owner.getPusherOptions() == null) {
            pusher = null;
            return;
        }

        try {
            PusherOptions options = new PusherOptions();
            options.setHost(owner.getPusherOptions().getHost());

            if (owner.getPusherOptions().isSsl()) {
                options.setWssPort(owner.getPusherOptions().getClientPort());
                options.setEncrypted(true);
            } else {
                options.setWsPort(owner.getPusherOptions().getClientPort());
                options.setEncrypted(false);
            }

            // After 30 seconds without traffic the client pings; if no pong comes within 10
            // seconds, the connection is treated as lost.
            options.setActivityTimeout(30000);
            options.setPongTimeout(10000);

            pusher = new Pusher(owner.getPusherOptions().getKey(), options);
            pusher.connect(connectionListener, ConnectionState.ALL);
            // The channel name is the server domain plus "-" plus the current location id; an
            // exception here, such as no current location, is caught below and closes the socket.
            Channel channel = pusher.subscribe(owner.getServerDomain() + "-" + Service.getInstance().getCurrentLocation().getId().toString());
            channel.bind(EVENT_MESSAGE, messageListener);
            reconnectLoop();
        } catch (Exception ignored) {
        }
        disconnect();
    }
}
