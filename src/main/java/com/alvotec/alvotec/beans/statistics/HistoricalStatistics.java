/*
 * Holds historical aggregates for a location inside LocationStatistics. It uses the same JSON keys
 * as SelectedDate and OpenOrders, except that orders_count is read as a double here rather than an
 * int. Guest counts are boxed, so a missing key leaves them null.
 */
package com.alvotec.alvotec.beans.statistics;

import com.google.gson.annotations.SerializedName;

public class HistoricalStatistics  {
    @SerializedName("orders_count")
    private double ordersCount;
    @SerializedName("gross_price_total")
    private double grossPriceTotal;
    @SerializedName("avg_gross_price_total")
    private double avgPriceTotal;
    @SerializedName("guests_count")
    private Double guestsCount;
    @SerializedName("avg_guests_count")
    private Double avgGuestsCount;

    public Double getAvgGuestsCount() {
        return avgGuestsCount;
    }

    public double getAvgPriceTotal() {
        return avgPriceTotal;
    }

    public double getGrossPriceTotal() {
        return grossPriceTotal;
    }

    /**
     * Turns a missing guest count into 0.0 so callers can unbox it without a check.
     * getAvgGuestsCount has no such fallback and can return null.
     */
    public Double getGuestsCount() {
        if (guestsCount == null) {
            return 0d;
        }
        return guestsCount;
    }

    public double getOrdersCount() {
        return ordersCount;
    }

    public void setAvgGuestsCount(Double avgGuestsCount) {
        this.avgGuestsCount = avgGuestsCount;
    }

    public void setAvgPriceTotal(double avgPriceTotal) {
        this.avgPriceTotal = avgPriceTotal;
    }

    public void setGrossPriceTotal(double grossPriceTotal) {
        this.grossPriceTotal = grossPriceTotal;
    }

    public void setGuestsCount(Double guestsCount) {
        this.guestsCount = guestsCount;
    }

    public void setOrdersCount(double ordersCount) {
        this.ordersCount = ordersCount;
    }
}
