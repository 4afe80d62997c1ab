/*
 * Holds the Gson-mapped metadata record that travels with a notification list under the timestamp
 * key. It carries an id, a user id, a channel string and creation, update and read times. Every
 * field is a nullable reference that stays null when its key is absent.
 */
package com.alvotec.alvotec.beans.usernotification;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.UUID;

public class UserNotificationTimestamp {

    /**
     * These two fields are protected rather than private, so subclasses and classes in this
     * package can reach them directly.
     */
    @SerializedName("updated_at") protected Date updatedAt;
    @SerializedName("created_at") protected Date createdAt;
    @SerializedName("id") private UUID id;
    @SerializedName("user_id") private UUID userId;
    @SerializedName("channel") private String channel;
    /**
     * This is a Date and may be null when read_at is missing from the JSON.
     */
    @SerializedName("read_at") private Date readAt;



    public String getChannel() {
        return channel;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public UUID getId() {
        return id;
    }

    public Date getReadAt() {
        return readAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    /**
     * The accessor is named getUser/setUser, but it returns the userId UUID read from user_id.
     * Gson binds by field, so the accessor names do not affect the JSON.
     */
    public UUID getUser() {
        return userId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    public void setReadAt(Date readAt) {
        this.readAt = readAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUser(UUID userId) {
        this.userId = userId;
    }
}
