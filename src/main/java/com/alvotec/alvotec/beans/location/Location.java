/*
 * Describes one location of a business as parsed from JSON: its own UUID, the owning business
 * UUID, name, server URL, an end-of-day offset, a currency string and a communicator flag.
 */
package com.alvotec.alvotec.beans.location;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.UUID;

@SuppressWarnings("unused")
public class Location implements Serializable {
    @SerializedName("id")
    private UUID id;

    @SerializedName("business_id")
    private UUID businessId;

    @SerializedName("name")
    private String name;

    @SerializedName("server_url")
    private String serverUrl;

    /**
     * Stored exactly as received as a long; no code here converts it or checks its range, and an
     * absent key leaves 0.
     */
    @SerializedName("end_of_day_offset")
    private long endOfDayOffset;

    @SerializedName("currency")
    private String currency;

    @SerializedName("communicator")
    private boolean communicator;

    public UUID getBusinessId() {
        return businessId;
    }

    public String getCurrency() {
        return currency;
    }

    public long getEndOfDayOffset() {
        return endOfDayOffset;
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public boolean isCommunicator() {
        return communicator;
    }

    public void setBusinessId(UUID businessId) {
        this.businessId = businessId;
    }

    public void setCommunicator(boolean communicator) {
        this.communicator = communicator;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEndOfDayOffset(long endOfDayOffset) {
        this.endOfDayOffset = endOfDayOffset;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
