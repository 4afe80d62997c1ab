/*
 * Shows a location's average order value: a headline figure for the selected dates, a historical
 * per-day figure, an open-orders figure only when the statistics are for today, and an hourly bar
 * chart drawn by the base class from each hour's average price. Statistics come in through
 * refresh, which keeps them so that onViewCreated can fill a newly created view again.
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

public class AverageOrdersValueDashboardFragment extends DetailsDashboardFragment {
    @Override
    public float getValueForHourlyStatistics(HourlyStatistics hourlyStatistics) {
        // Gives the base chart its bar height for one hour. The double is narrowed to float, and
        // setChartData adds no bar when the result is zero or below.
        return (float) hourlyStatistics.getAvgPriceTotal();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set here rather than in a field initializer because getString needs the fragment to be
        // attached. getTitle reads it.
        title = getString(R.string.dashboard_details_title_average_orders_value);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // locationStatistics is set only after refresh has run at least once. Because the base
        // class retains the instance, this redraws the stored data into the newly bound views,
        // which start out empty.
        if(locationStatistics!=null){
            refresh(locationStatistics);
            setChartData(locationStatistics, true);
        }
    }

    @Override
    public void refresh(LocationStatistics statistics) {
        // A null update is ignored and the last shown statistics are kept. The view fields must
        // already be bound, so this must run after onCreateView.
        if(statistics==null){
            return;
        }
        locationStatistics = statistics;

        valueTextView.setText(Utils.getMoneyString(statistics.getSelectedDates().getAvgPriceTotal(), getOwnerActivity().getCurrentLocation()));
        infoPerDayTextView.setText(Utils.getMoneyString(statistics.getHistoricalStatistics().getAvgPriceTotal(), getOwnerActivity().getCurrentLocation()) + "/" + getString(R.string.day));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(statistics.getDate());
        Calendar calendarToday = Calendar.getInstance();
        // Compares both the year and the day of year, so the same calendar date in another year
        // does not count as today.
        if (calendar.get(Calendar.YEAR) == calendarToday.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == calendarToday.get(Calendar.DAY_OF_YEAR)) {
            openOrders.setVisibility(View.VISIBLE);
            openOrdersLabel.setVisibility(View.VISIBLE);
            openOrders.setText(Utils.getMoneyString(statistics.getOpenOrders().getAvgPriceTotal(), getOwnerActivity().getCurrentLocation()));
        } else {
            openOrders.setVisibility(View.GONE);
            openOrdersLabel.setVisibility(View.GONE);
        }

    }
}
