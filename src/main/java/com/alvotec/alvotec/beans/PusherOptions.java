/*
 * Holds connection settings that Gson reads from JSON: a key, a host, whether to use SSL and a
 * client port, each with a plain getter and setter.
 */
package com.alvotec.alvotec.beans;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class PusherOptions {
    @SerializedName("key")
    private String key;

    @SerializedName("host")
    private String host;

    @SerializedName("ssl")
    private boolean ssl;

    /**
     * Read from the JSON key client_port; when the key is absent Gson leaves it at 0, and ssl
     * likewise stays false.
     */
    @SerializedName("client_port")
    private int clientPort;

    public int getClientPort() {
        return clientPort;
    }

    public String getHost() {
        return host;
    }

    public String getKey() {
        return key;
    }

    public boolean isSsl() {
        return ssl;
    }

    public void setClientPort(int clientPort) {
        this.clientPort = clientPort;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSsl(boolean ssl) {
        this.ssl = ssl;
    }
}
