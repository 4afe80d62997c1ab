/*
 * Result callback delivering a list of WorkTime entries or the thrown error.
 */
package com.alvotec.alvotec.interfaces;

import com.alvotec.alvotec.beans.users.worktime.WorkTime;

import java.util.List;

public interface OnWorkTimesPulled extends AbstractInterface {
    void success(List<WorkTime> workTimes);
    void failure(Throwable t);
}
