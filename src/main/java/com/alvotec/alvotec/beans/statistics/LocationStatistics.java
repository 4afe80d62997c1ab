/*
 * Gathers one location's statistics for a date under a single JSON object: historical aggregates,
 * figures for the selected date, currently open orders and an hourly breakdown list. Gson parses
 * each nested object from its own key, and any of them is null when its key is missing. The
 * accessors getHourlyStatisticses and getSelectedDates differ from both the JSON keys and the
 * field names.
 */
package com.alvotec.alvotec.beans.statistics;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public class LocationStatistics {

    @SerializedName("location_id")
    private UUID locationId;
    @SerializedName("date")
    private Date date;
    @SerializedName("historical")
    private HistoricalStatistics historicalStatistics;
    @SerializedName("selected_date")
    private SelectedDate selectedDate;
    @SerializedName("open_orders")
    private OpenOrders openOrders;
    @SerializedName("hourly_statistics")
    private List<HourlyStatistics> hourlyStatistics;

    public Date getDate() {
        return date;
    }

    public HistoricalStatistics getHistoricalStatistics() {
        return historicalStatistics;
    }

    public List<HourlyStatistics> getHourlyStatisticses() {
        return hourlyStatistics;
    }

    public UUID getLocationId() {
        return locationId;
    }

    public OpenOrders getOpenOrders() {
        return openOrders;
    }

    /**
     * Returns the single SelectedDate object despite the plural name; no list lies behind it.
     */
    public SelectedDate getSelectedDates() {
        return selectedDate;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setHistoricalStatistics(HistoricalStatistics historicalStatistics) {
        this.historicalStatistics = historicalStatistics;
    }

    public void setHourlyStatisticses(List<HourlyStatistics> hourlyStatisticses) {
        this.hourlyStatistics = hourlyStatisticses;
    }

    public void setLocationId(UUID locationId) {
        this.locationId = locationId;
    }

    public void setOpenOrders(OpenOrders openOrders) {
        this.openOrders = openOrders;
    }

    public void setSelectedDates(SelectedDate selectedDates) {
        this.selectedDate = selectedDates;
    }
}
