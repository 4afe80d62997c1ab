/*
 * Base class for the detail dashboard pages. It inflates one shared layout, binds its text views
 * and bar chart, styles the chart, and builds a 24-hour bar chart whose hours start at the
 * location's end-of-day offset. Each subclass supplies refresh, which fills the text views, and
 * getValueForHourlyStatistics, which picks the number to plot for each hour. setChartData fills
 * the xAxis labels and the dataSet list and then calls initChart, which wraps them in BarData. The
 * instance is retained, so title and locationStatistics stay set when the view is rebuilt.
 */
package com.alvotec.alvotec.dashboard.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.alvotec.alvotec.AbstractOwnerFragment;
import com.alvotec.alvotec.R;
import com.alvotec.alvotec.Utils;
import com.alvotec.alvotec.beans.statistics.HourlyStatistics;
import com.alvotec.alvotec.beans.statistics.LocationStatistics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public abstract class DetailsDashboardFragment extends AbstractOwnerFragment {

    @BindView(R.id.info_per_day)
    protected TextView infoPerDayTextView;

    @BindView(R.id.value)
    protected TextView valueTextView;

    @BindView(R.id.chart)
    protected BarChart chart;

    @BindView(R.id.open_orders)
    protected TextView openOrders;

    @BindView(R.id.open_orders_text)
    protected TextView openOrdersLabel;

    /**
     * Set by each subclass in onAttach and returned unchanged by getTitle.
     */
    protected String title;

    /**
     * Rebuilt on every setChartData call. It holds at most one data set, and initChart reads it.
     */
    protected ArrayList<BarDataSet> dataSet = new ArrayList<>();
    /**
     * Hour labels in HH:mm form, one for each bar index, plus one closing label.
     */
    protected ArrayList<String> xAxis = new ArrayList<>();

    /**
     * The statistics last passed to refresh. Subclasses use it to redraw in onViewCreated.
     */
    protected LocationStatistics locationStatistics;

    protected SimpleDateFormat format = new SimpleDateFormat("HH:mm");

    /**
     * Resets the chart and both backing lists, and shows zero in the headline and per-day texts.
     * It does not clear locationStatistics.
     */
    public void clearData(){
        chart.clear();
        dataSet.clear();
        xAxis.clear();
        valueTextView.setText(String.valueOf(0));
        infoPerDayTextView.setText(Utils.getMoneyString(0d,getOwnerActivity().getCurrentLocation(), false) + " " + getString(R.string.per_day));
        openOrders.setVisibility(View.GONE);
        openOrdersLabel.setVisibility(View.GONE);
    }

    public String getTitle() {
        return title;
    }

    public void initChart(boolean animate){
        // Uses the label-list form of BarData: each BarEntry's index selects its label in xAxis.
        BarData data = new BarData(xAxis, dataSet);
        chart.setData(data);
        // Animates the x axis over 500 ms and the y axis over 2000 ms.
        if(animate) chart.animateXY(500,2000);
        chart.setDescription("");
        // Redraws so that the new data shows without waiting for another layout pass.
        chart.invalidate();
    }

    public abstract void refresh(LocationStatistics statistics);
    public abstract float getValueForHourlyStatistics(HourlyStatistics hourlyStatistics);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_details, container, false);
        ButterKnife.bind(this, view);

        // Keeps the fragment instance across configuration changes, so the fields survive while
        // the views are bound again.
        this.setRetainInstance(true);

        // Tapping or dragging on the chart highlights no bar.
        chart.setHighlightPerTapEnabled(false);
        chart.setHighlightPerDragEnabled(false);

        chart.setDrawGridBackground(true);
        chart.setNoDataText(getString(R.string.no_data));
        chart.setGridBackgroundColor(getResources().getColor(R.color.chart_background));
        chart.getXAxis().setTextColor(getResources().getColor(R.color.chart_lines));
        chart.getXAxis().setAxisLineColor(getResources().getColor(R.color.chart_lines));
        chart.getXAxis().setGridColor(getResources().getColor(R.color.chart_lines));

        YAxis yAxisLeft = chart.getAxisLeft();
        yAxisLeft.setTextColor(getResources().getColor(R.color.chart_lines));
        yAxisLeft.setAxisLineColor(getResources().getColor(R.color.chart_lines));
        yAxisLeft.setGridColor(getResources().getColor(R.color.chart_lines));

        YAxis yAxisRight = chart.getAxisRight();
        yAxisRight.setTextColor(getResources().getColor(R.color.chart_lines));
        yAxisRight.setAxisLineColor(getResources().getColor(R.color.chart_lines));
        yAxisRight.setGridColor(getResources().getColor(R.color.chart_lines));

        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

        chart.getLegend().setEnabled(false);

        return view;
    }

    public void setChartData(LocationStatistics locationStatistics, boolean animate){
        chart.clear();
        dataSet.clear();
        xAxis.clear();

        ArrayList<BarEntry> barEntries = new ArrayList<>();

        List<HourlyStatistics> hourlyStatisticsList = locationStatistics.getHourlyStatisticses();

        // Returns early with the chart and lists already cleared, so the chart shows its no-data
        // text. The base class does not store the statistics here.
        if(hourlyStatisticsList==null || hourlyStatisticsList.isEmpty()){
            return;
        }

        int endOfDayOffset = (int) getOwnerActivity().getCurrentLocation().getEndOfDayOffset();

        Calendar calendar = Calendar.getInstance();

        // Starts from midnight today and then moves forward by the offset. For example, an offset
        // of 5 makes the first label 05:00.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.add(Calendar.HOUR_OF_DAY, endOfDayOffset);
        xAxis.add(format.format(calendar.getTime()));
        // Adds 23 more hourly labels, giving 24 in total. With offset 5 they run from 05:00 to
        // 04:00 of the next day.
        for(int i=1; i<24; i++){
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            xAxis.add(format.format(calendar.getTime()));
        }
        // Adds a 25th label at the offset hour again (05:00 in the example), so the axis ends
        // where it began.
        calendar.set(Calendar.HOUR_OF_DAY, endOfDayOffset);
        xAxis.add(format.format(calendar.getTime()));

        for(HourlyStatistics hourlyStatistics : hourlyStatisticsList){
            Calendar hourCalendar = Calendar.getInstance();
            hourCalendar.setTime(hourlyStatistics.getTime());

            // Shifts the clock hour so that index 0 is the offset hour, and wraps negative
            // results. With offset 5, hour 3 gives -2, then 22, which is the 03:00 label.
            int index = hourCalendar.get(Calendar.HOUR_OF_DAY) - endOfDayOffset;
            if(index<0) index += 24;

            float value = getValueForHourlyStatistics(hourlyStatistics);
            // Hours with a zero or negative value get no bar, and that index stays empty.
            if(value>0) barEntries.add(new BarEntry(value, index));
        }

        BarDataSet barDataSet = new BarDataSet(barEntries, "");
        barDataSet.setColor(getResources().getColor(R.color.blue));
        barDataSet.setValueTextColor(getResources().getColor(R.color.chart_numbers));
        dataSet.add(barDataSet);
        initChart(animate);
    }
}
