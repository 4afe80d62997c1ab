/*
 * Response envelope whose "data" array Gson reads into a list of WorkTime entries; the remaining
 * fields come from AbstractResponse.
 */
package com.alvotec.alvotec.beans.users.worktime;

import com.google.gson.annotations.SerializedName;
import com.alvotec.alvotec.beans.AbstractResponse;

import java.util.List;

public class WorkTimeResponse extends AbstractResponse {
    @SerializedName("data") private List<WorkTime> workTimes;

    public List<WorkTime> getWorkTimes() {
        return workTimes;
    }

    public void setWorkTimes(List<WorkTime> workTimes) {
        this.workTimes = workTimes;
    }
}
