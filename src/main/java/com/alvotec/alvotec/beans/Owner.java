/*
 * Gson bean for an owner object: each @SerializedName binds a snake_case JSON key to a private
 * field, and plain getters and setters expose them. Because Owner is Serializable, Java
 * serialization of an instance also needs its User and PusherOptions fields to be serializable
 * when they are non-null.
 */
package com.alvotec.alvotec.beans;

import com.google.gson.annotations.SerializedName;
import com.alvotec.alvotec.beans.users.User;

import java.io.Serializable;
import java.util.UUID;

public class Owner implements Serializable {

    /**
     * Gson converts the JSON string to a UUID, so a malformed value fails parsing. The field is
     * exposed through getId and setId rather than a userId-named pair.
     */
    @SerializedName("user_id")
    private UUID userId;

    /**
     * "short_id" has no counterpart in Constants.Owner; the same value is declared as
     * Constants.User.SHORT_ID.
     */
    @SerializedName("short_id")
    private String shortId;

    @SerializedName("assets_url")
    private String assetsUrl;

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("server_domain")
    private String serverDomain;

    @SerializedName("server_url")
    private String serverUrl;

    @SerializedName("pusher_data")
    private PusherOptions pusherOptions;

    @SerializedName("user")
    private User user;

    public UUID getId() {
        return userId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setId(UUID id) {
        this.userId = id;
    }

    public String getShortId() {
        return shortId;
    }

    public void setShortId(String shortId) {
        this.shortId = shortId;
    }

    public String getAssetsUrl() {
        return assetsUrl;
    }

    public void setAssetsUrl(String assetsUrl) {
        this.assetsUrl = assetsUrl;
    }

    public String getServerDomain() {
        return serverDomain;
    }

    public void setServerDomain(String serverDomain) {
        this.serverDomain = serverDomain;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public PusherOptions getPusherOptions() {
        return pusherOptions;
    }

    public void setPusherOptions(PusherOptions pusherOptions) {
        this.pusherOptions = pusherOptions;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
