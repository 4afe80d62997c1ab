/*
 * Describes a business as Gson parses it from JSON: its UUID, display name, server URL and list of
 * Location entries. The SerializedName annotations, not the Java names, fix the JSON keys.
 */
package com.alvotec.alvotec.beans.location;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.UUID;

public class Business {
    @SerializedName("id")
    private UUID id;

    /**
     * Gson fills this field directly, so the setter's name setLocation has no effect on parsing;
     * the list is null when the JSON has no locations key.
     */
    @SerializedName("locations")
    private List<Location> locations;

    @SerializedName("name")
    private String name;

    @SerializedName("server_url")
    private String serverUrl;

    public UUID getId() {
        return id;
    }

    public List<Location> getLocations() {
        return locations;
    }

    public String getName() {
        return name;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    public void setLocation(List<Location> locations) {
        this.locations = locations;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
