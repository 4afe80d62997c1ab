// Replacement for the Pusher socket service, which cannot be had here: speaks the part of the
// Pusher client protocol that pusher-java-client uses (connection established, subscribe,
// subscription succeeded, ping/pong) over WebSocket, and sends published events to the sockets
// subscribed to their channel.
package com.alvotec.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public class PusherSocket extends WebSocketServer {
    final Map<WebSocket, Set<String>> subscriptions = new ConcurrentHashMap<>();
    final CountDownLatch started = new CountDownLatch(1);

    public PusherSocket(InetSocketAddress address) {
        super(address);
        setReuseAddr(true);
    }

    public void startAndWait() throws InterruptedException {
        start();
        started.await();
    }

    static String event(String event, String channel, String data) {
        JsonObject message = new JsonObject();
        message.addProperty("event", event);
        if (channel != null) {
            message.addProperty("channel", channel);
        }
        message.addProperty("data", data);
        return message.toString();
    }

    public void publish(String channel, String event, String data) {
        subscriptions.forEach((socket, channels) -> {
            if (channels.contains(channel) && socket.isOpen()) {
                socket.send(event(event, channel, data));
            }
        });
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
        subscriptions.put(socket, ConcurrentHashMap.newKeySet());
        JsonObject data = new JsonObject();
        data.addProperty("socket_id", UUID.randomUUID().toString());
        data.addProperty("activity_timeout", 120);
        socket.send(event("pusher:connection_established", null, data.toString()));
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        JsonObject message = JsonParser.parseString(text).getAsJsonObject();
        String event = message.get("event").getAsString();
        // Every event other than pusher:subscribe and pusher:ping is ignored, pusher:unsubscribe
        // included, so a socket keeps a channel until it closes, whereas the Pusher service drops
        // the channel on unsubscribe.
        if (event.equals("pusher:subscribe")) {
            JsonObject data = message.get("data").isJsonObject() ? message.getAsJsonObject("data")
                    : JsonParser.parseString(message.get("data").getAsString()).getAsJsonObject();
            String channel = data.get("channel").getAsString();
            // Any channel is subscribed without the auth signature that Pusher requires for
            // private- and presence- channels.
            subscriptions.get(socket).add(channel);
            socket.send(event("pusher_internal:subscription_succeeded", channel, "{}"));
        } else if (event.equals("pusher:ping")) {
            socket.send(event("pusher:pong", null, "{}"));
        }
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
        subscriptions.remove(socket);
    }

    @Override
    public void onError(WebSocket socket, Exception e) {
        started.countDown();
    }
}
