/*
 * Wraps a single LocationStatistics read from the JSON key data, alongside what AbstractResponse
 * holds. It is null when data is absent.
 */
package com.alvotec.alvotec.beans.statistics;

import com.google.gson.annotations.SerializedName;
import com.alvotec.alvotec.beans.AbstractResponse;

public class LocationStatisticsResponse extends AbstractResponse {

    @SerializedName("data")
    private LocationStatistics statistics;

    public LocationStatistics getStatistics() {
        return statistics;
    }

    public void setStatistics(LocationStatistics statistics) {
        this.statistics = statistics;
    }
}
