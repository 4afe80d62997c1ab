/*
 * Result callback for location statistics: one success value or the error.
 */
package com.alvotec.alvotec.interfaces;

import com.alvotec.alvotec.beans.statistics.LocationStatistics;

public interface OnLocationStatisticsPulled extends AbstractInterface {
    void success(LocationStatistics statistics);
    void failure(Throwable t);
}
