/*
 * Holds one time bucket of a location's statistics, listed under hourly_statistics in
 * LocationStatistics. Each bucket has an order count, gross total, average, guest figures and the
 * bucket's time. Gson reads time into a java.util.Date using whatever date handling its instance
 * is built with.
 */
package com.alvotec.alvotec.beans.statistics;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class HourlyStatistics {
    @SerializedName("orders_count")
    private int ordersCount;
    @SerializedName("gross_price_total")
    private double grossPriceTotal;
    @SerializedName("avg_gross_price_total")
    private double avgPriceTotal;
    @SerializedName("time")
    private Date time;
    @SerializedName("guests_count")
    private Integer guestsCount;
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
     * A missing guests_count comes back as 0 instead of null, so summing buckets can unbox without
     * checks. The average getter still returns null when its key is absent.
     */
    public Integer getGuestsCount() {
        if (guestsCount == null) {
            return 0;
        }
        return guestsCount;
    }

    public int getOrdersCount() {
        return ordersCount;
    }

    public Date getTime() {
        return time;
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

    public void setGuestsCount(Integer guestsCount) {
        this.guestsCount = guestsCount;
    }

    public void setOrdersCount(int ordersCount) {
        this.ordersCount = ordersCount;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
