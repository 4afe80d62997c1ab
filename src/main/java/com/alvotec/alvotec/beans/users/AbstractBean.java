/*
 * Serves as the base bean for user-related types, supplying a Gson-mapped UUID id and
 * Serializable.
 */
package com.alvotec.alvotec.beans.users;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Locale;
import java.util.UUID;

public class AbstractBean implements Serializable {

    @SerializedName("id") private UUID id;

    /**
     * Builds a new SimpleDateFormat on every call, so callers never share an instance;
     * SimpleDateFormat is not thread-safe. The HH pattern gives 24-hour time, and Locale.US keeps
     * the digits ASCII.
     */
    public static DateFormat getHourFormat() {
        return new java.text.SimpleDateFormat("HH:mm:ss", Locale.US);
    }

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        this.id = id;
    }

}
