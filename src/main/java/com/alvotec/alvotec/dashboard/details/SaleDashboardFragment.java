/*
 * Shows gross sales for a location: the money total for the selected dates, a historical per-day
 * amount, today's open orders when the statistics date is today, and an hourly bar chart of gross
 * totals. It uses the base class's onCreateView unchanged. refresh keeps the latest statistics so
 * that onViewCreated can fill a rebuilt view.
 */
package com.alvotec.alvotec.dashboard.details;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alvotec.alvotec.R;
import com.alvotec.alvotec.Utils;
import com.alvotec.alvotec.beans.statistics.HourlyStatistics;
import com.alvotec.alvotec.beans.statistics.LocationStatistics;

import java.util.Calendar;

public class SaleDashboardFragment extends DetailsDashboardFragment {

    @Override
    public float getValueForHourlyStatistics(HourlyStatistics hourlyStatistics) {
        // Narrows each hour's gross total to float for the chart. setChartData skips zero or
        // negative totals.
        return (float) hourlyStatistics.getGrossPriceTotal();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set once the fragment is attached, because resource strings need a context. The base
        // class's getTitle returns it.
        title = getString(R.string.dashboard_details_title_gross_sales);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Non-null only after refresh has run. Refills the new views and animates the chart from
        // the retained statistics.
        if(locationStatistics!=null){
            refresh(locationStatistics);
            setChartData(locationStatistics, true);
        }
    }

    @Override
    public void refresh(LocationStatistics statistics) {
        // A null update is dropped and the previous figures stay. The bound views must exist
        // before this is called.
        if(statistics==null){
            return;
        }
        locationStatistics = statistics;

        valueTextView.setText(Utils.getMoneyString(statistics.getSelectedDates().getGrossPriceTotal(), getOwnerActivity().getCurrentLocation()));
        infoPerDayTextView.setText(Utils.getMoneyString(statistics.getHistoricalStatistics().getGrossPriceTotal(), getOwnerActivity().getCurrentLocation()) + "/" + getString(R.string.day));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(statistics.getDate());
        Calendar calendarToday = Calendar.getInstance();
        // Only today's statistics show the open-orders amount. A matching day of year in another
        // year hides it.
        if (calendar.get(Calendar.YEAR) == calendarToday.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == calendarToday.get(Calendar.DAY_OF_YEAR)) {
            openOrders.setVisibility(View.VISIBLE);
            openOrdersLabel.setVisibility(View.VISIBLE);
            openOrders.setText(Utils.getMoneyString(statistics.getOpenOrders().getGrossPriceTotal(), getOwnerActivity().getCurrentLocation()));
        } else {
            openOrders.setVisibility(View.GONE);
            openOrdersLabel.setVisibility(View.GONE);
        }

    }
}
