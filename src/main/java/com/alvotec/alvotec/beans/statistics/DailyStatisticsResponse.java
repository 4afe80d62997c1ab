/*
 * Wraps the list of per-location DailyStatistics found under the JSON key data, alongside whatever
 * AbstractResponse holds. The list is null when data is absent.
 */
package com.alvotec.alvotec.beans.statistics;

import com.google.gson.annotations.SerializedName;
import com.alvotec.alvotec.beans.AbstractResponse;

import java.util.List;

public class DailyStatisticsResponse extends AbstractResponse {

    @SerializedName("data")
    private List<DailyStatistics> dailyStatistics;

    public List<DailyStatistics> getDailyStatistics() {
        return dailyStatistics;
    }

    public void setDailyStatistics(List<DailyStatistics> dailyStatistics) {
        this.dailyStatistics = dailyStatistics;
    }
}
