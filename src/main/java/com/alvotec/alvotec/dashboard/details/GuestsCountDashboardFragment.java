/*
 * Shows guest counts for a location: the total for the selected dates, a per-day historical
 * figure, an open-orders guest count only when the statistics are for today, and an hourly bar
 * chart of guests. refresh stores the statistics it is given, so onViewCreated can fill a newly
 * created view from them.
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

public class GuestsCountDashboardFragment extends DetailsDashboardFragment {
    @Override
    public float getValueForHourlyStatistics(HourlyStatistics hourlyStatistics) {
        // The guest count is truncated to an int before it widens to float for the chart. Hours
        // with zero guests get no bar.
        return hourlyStatistics.getGuestsCount().intValue();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getString needs an attached context, so the title is set here. The base class's getTitle
        // returns it.
        title = getString(R.string.dashboard_details_title_guests_count);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Redraws data that arrived through an earlier refresh into the new views, and animates
        // the chart again.
        if(locationStatistics!=null){
            refresh(locationStatistics);
            setChartData(locationStatistics, true);
        }
    }

    @Override
    public void refresh(LocationStatistics statistics) {
        // A null update does nothing and the previous figures remain. The views must be bound
        // before this is called.
        if(statistics==null){
            return;
        }
        locationStatistics = statistics;

        valueTextView.setText(String.valueOf(statistics.getSelectedDates().getGuestsCount()));
        // The historical count goes through the same formatter as money values, with its extra
        // flag set to false, and the per-day suffix is added after a space.
        infoPerDayTextView.setText(Utils.getMoneyString(statistics.getHistoricalStatistics().getGuestsCount().doubleValue(), getOwnerActivity().getCurrentLocation(), false) + " " + getString(R.string.per_day));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(statistics.getDate());
        Calendar calendarToday = Calendar.getInstance();
        // Open orders show only when the statistics date matches today's year and day of year.
        // Otherwise both the value and its label are hidden.
        if (calendar.get(Calendar.YEAR) == calendarToday.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == calendarToday.get(Calendar.DAY_OF_YEAR)) {
            openOrders.setVisibility(View.VISIBLE);
            openOrdersLabel.setVisibility(View.VISIBLE);
            openOrders.setText(String.valueOf(statistics.getOpenOrders().getGuestsCount().intValue()));
        } else {
            openOrders.setVisibility(View.GONE);
            openOrdersLabel.setVisibility(View.GONE);
        }

    }
}
