/*
 * Carries one location's daily totals inside DailyStatisticsResponse: order count, gross total and
 * its average, keyed by a location UUID that Gson parses from location_id. Only the four annotated
 * fields come from the listed JSON keys.
 */
package com.alvotec.alvotec.beans.statistics;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class DailyStatistics {
    @SerializedName("location_id")
    private UUID locationId;
    @SerializedName("orders_count")
    private int ordersCount;
    @SerializedName("gross_price_total")
    private double grossPriceTotal;
    @SerializedName("avg_gross_price_total")
    private double avgPriceTotal;
    /**
     * currency and locationName are public and have no annotation. Under Gson's default naming
     * they match only keys spelled exactly currency and locationName; otherwise they stay null
     * until the setters fill them.
     */
    public String currency;
    public String locationName;

    public double getAvgPriceTotal() {
        return avgPriceTotal;
    }

    public String getCurrency() {
        return currency;
    }

    public double getGrossPriceTotal() {
        return grossPriceTotal;
    }

    public UUID getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public int getOrdersCount() {
        return ordersCount;
    }

    public void setAvgPriceTotal(double avgPriceTotal) {
        this.avgPriceTotal = avgPriceTotal;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setGrossPriceTotal(double grossPriceTotal) {
        this.grossPriceTotal = grossPriceTotal;
    }

    public void setLocationId(UUID locationId) {
        this.locationId = locationId;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setOrdersCount(int ordersCount) {
        this.ordersCount = ordersCount;
    }
}
