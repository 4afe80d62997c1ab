/*
 * Callback for daily statistics: success gets the statistics with a Context, AppWidgetManager, app
 * widget ids and locations; failure gets the error.
 */
package com.alvotec.alvotec.interfaces;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.alvotec.alvotec.beans.location.Location;
import com.alvotec.alvotec.beans.statistics.DailyStatistics;

import java.util.List;

public interface OnDailyStatisticsPulled extends AbstractInterface {
    void success(List<DailyStatistics> statistics, Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, List<Location> locations);
    void failure(Throwable t);
}
