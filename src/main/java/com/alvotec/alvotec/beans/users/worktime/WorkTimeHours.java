/*
 * Gson-mapped single work interval with its id, online flag, type string, start and end times and
 * duration. Instances are ordered chronologically by start time through compareTo, so sorting a
 * list of them gives earliest-first order.
 */
package com.alvotec.alvotec.beans.users.worktime;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.UUID;

public class WorkTimeHours implements Comparable<WorkTimeHours> {
    @SerializedName("id") private UUID id;
    @SerializedName("online") private boolean online;
    @SerializedName("type") private String type;
    @SerializedName("starts_at") private Date startsAt;
    @SerializedName("ends_at") private Date endsAt;
    @SerializedName("duration") private int duration;


    public int getDuration() {
        return duration;
    }

    public Date getEndsAt() {
        return endsAt;
    }

    public UUID getId() {
        return id;
    }

    public Date getStartsAt() {
        return startsAt;
    }

    public String getType() {
        return type;
    }

    public boolean isOnline() {
        return online;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndsAt(Date endsAt) {
        this.endsAt = endsAt;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setStartsAt(Date startsAt) {
        this.startsAt = startsAt;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Ascending by startsAt; throws NullPointerException when either side has no start time, so
     * every entry must carry starts_at before sorting.
     */
    @Override public int compareTo(WorkTimeHours o) {
        return this.getStartsAt().compareTo(o.getStartsAt());
    }
}
