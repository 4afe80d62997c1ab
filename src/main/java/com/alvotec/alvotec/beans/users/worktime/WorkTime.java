/*
 * Gson-mapped summary of one user's work for one date. It holds the total duration, the order
 * count, the gross price total and the individual WorkTimeHours intervals read from the
 * "work_times" array. All members are plain accessors, with no computed values.
 */
package com.alvotec.alvotec.beans.users.worktime;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public class WorkTime {
    @SerializedName("date") private Date date;
    @SerializedName("duration") private int duration;
    @SerializedName("orders_count") private int ordersCount;
    @SerializedName("gross_price_total") private double grossPriceTotal;
    @SerializedName("user_id") private UUID userId;
    /**
     * JSON key "work_times" differs from the field name; Gson leaves this null when the key is
     * missing.
     */
    @SerializedName("work_times") private List<WorkTimeHours> workTimeHours;

    public Date getDate() {
        return date;
    }

    public int getDuration() {
        return duration;
    }

    public int getOrdersCount() {
        return ordersCount;
    }

    /**
     * Backed by the "gross_price_total" JSON value even though the accessor is named total price.
     */
    public double getTotalPrice() {
        return grossPriceTotal;
    }

    public UUID getUserId() {
        return userId;
    }

    public List<WorkTimeHours> getWorkTimeHours() {
        return workTimeHours;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setOrdersCount(int ordersCount) {
        this.ordersCount = ordersCount;
    }

    public void setTotalPrice(double grossPriceTotal) {
        this.grossPriceTotal = grossPriceTotal;
    }

    public void setUserId(UUID userId) {
        this.userId = userId;
    }

    public void setWorkTimeHours(List<WorkTimeHours> workTimeHours) {
        this.workTimeHours = workTimeHours;
    }
}
