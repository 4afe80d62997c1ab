/*
 * Holds a location's totals for the chosen date inside LocationStatistics: order count, gross
 * total, average price, guest count and average guest count. Its fields and JSON keys match
 * OpenOrders. Guest values are boxed, so a missing key stays null.
 */
package com.alvotec.alvotec.beans.statistics;

import com.google.gson.annotations.SerializedName;

public class SelectedDate {
    @SerializedName("orders_count")
    private int ordersCount;
    @SerializedName("gross_price_total")
    private double grossPriceTotal;
    @SerializedName("avg_gross_price_total")
    private double avgPriceTotal;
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
     * Substitutes 0 for a missing guest count so the value can be unboxed or added up.
     * getAvgGuestsCount still returns null when its key is absent.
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
}
