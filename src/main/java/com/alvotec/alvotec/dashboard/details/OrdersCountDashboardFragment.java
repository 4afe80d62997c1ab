/*
 * Shows order counts for a location: the count for the selected dates, a historical per-day count,
 * open orders only when the statistics are for today, and an hourly bar chart of order counts.
 * Data enters through refresh, which stores it so that onViewCreated can fill new views. The chart
 * itself is built in the base class.
 */
package com.alvotec.alvotec.dashboard.details;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvotec.alvotec.R;
import com.alvotec.alvotec.Utils;
import com.alvotec.alvotec.beans.statistics.HourlyStatistics;
import com.alvotec.alvotec.beans.statistics.LocationStatistics;

import java.util.Calendar;

public class OrdersCountDashboardFragment extends DetailsDashboardFragment {

    @Override
    public float getValueForHourlyStatistics(HourlyStatistics hourlyStatistics) {
        // The value the base class plots for each hour. A count of zero produces no bar.
        return hourlyStatistics.getOrdersCount();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs once the fragment is attached, because getString needs a context. getTitle in the
        // base class returns this value.
        title = getString(R.string.dashboard_details_title_orders_count);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Non-null only after a refresh. In that case the stored statistics are shown again in the
        // newly bound views, with the chart animated.
        if(locationStatistics!=null){
            refresh(locationStatistics);
            setChartData(locationStatistics, true);
        }
    }

    @Override
    public void refresh(LocationStatistics statistics) {
        // Ignores null, so the fragment keeps showing its last statistics. The views must already
        // be bound when this runs.
        if(statistics==null){
            return;
        }
        locationStatistics = statistics;

        valueTextView.setText(String.valueOf(statistics.getSelectedDates().getOrdersCount()));
        // Formats the historical count with the shared money formatter, passing false, and adds
        // the per-day suffix after a space.
        infoPerDayTextView.setText(Utils.getMoneyString(statistics.getHistoricalStatistics().getOrdersCount(), getOwnerActivity().getCurrentLocation(), false) + " " + getString(R.string.per_day));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(statistics.getDate());
        Calendar calendarToday = Calendar.getInstance();
        // Checks both the year and the day of year, so only statistics dated today reveal the
        // open-orders row. Any other date hides both of its views.
        if (calendar.get(Calendar.YEAR) == calendarToday.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == calendarToday.get(Calendar.DAY_OF_YEAR)) {
            openOrders.setVisibility(View.VISIBLE);
            openOrdersLabel.setVisibility(View.VISIBLE);
            openOrders.setText(String.valueOf(statistics.getOpenOrders().getOrdersCount()));
        } else {
            openOrders.setVisibility(View.GONE);
            openOrdersLabel.setVisibility(View.GONE);
        }

    }
}
