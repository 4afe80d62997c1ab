/*
 * Feeds a RecyclerView with one card per WorkTime day, showing its date, weekday name, order
 * count, total price and total duration. Each card also holds a table with one row per worked
 * period. Entries are appended through setWorkTimeList, which keeps earlier pages, and the caller
 * has to notify the adapter afterwards. onBindViewHolder rebuilds the card's table from the
 * WorkTimeHours list on every bind.
 */
package com.alvotec.alvotec.users;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvotec.alvotec.OwnerActivity;
import com.alvotec.alvotec.R;
import com.alvotec.alvotec.Utils;
import com.alvotec.alvotec.beans.users.worktime.WorkTime;
import com.alvotec.alvotec.beans.users.worktime.WorkTimeHours;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class UserDetailsWorkTimesAdapter extends RecyclerView.Adapter<UserDetailsWorkTimesAdapter.UserDetailsWorkTimesHolder>
{
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);

    /**
     * This list only grows: setWorkTimeList adds to the end and nothing here removes entries.
     */
    public final ArrayList<WorkTime> workTimes = new ArrayList<>();

    public final OwnerActivity ownerActivity;

    public UserDetailsWorkTimesAdapter(final OwnerActivity ownerActivity)
    {
        this.ownerActivity = ownerActivity;
    }

    @Override
    public int getItemCount()
    {
        return workTimes.size();
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void setWorkTimeList(final List<WorkTime> workTimes)
    {
        this.workTimes.addAll(workTimes);
    }

    @Override
    public void onBindViewHolder(final UserDetailsWorkTimesHolder holder, final int position)
    {
        Calendar cal = Calendar.getInstance();

        WorkTime workTime = workTimes.get(position);

        cal.setTime(workTime.getDate());
        holder.dateText.setText(dateFormat.format(workTime.getDate()));
        // The weekday name follows the device's default locale, while the date itself uses the
        // fixed dd-MM-yyyy pattern.
        holder.dayText.setText(cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));

        holder.ordersCountText.setText(String.valueOf(workTime.getOrdersCount()));

        holder.priceText.setText(Utils.getMoneyString(workTime.getTotalPrice(), ownerActivity.getCurrentLocation()));

        // The duration is in seconds. It is converted to milliseconds and read as a UTC clock
        // time, so the hour and minute fields give its length. For example, 9000 s becomes
        // 9,000,000 ms, which is 02:30 UTC and is shown as "2h 30m". Only the hour within a day is
        // read, so 24 hours or more wrap around: 90000 s shows as "1h 0m".
        cal.setTimeInMillis(workTime.getDuration() * 1000);
        // Setting the zone after the instant keeps the instant unchanged. The fields are
        // recomputed in UTC when get is called, so the local offset never enters the result.
        cal.setTimeZone(TimeZone.getTimeZone("UTC"));

        holder.durationText.setText(cal.get(Calendar.HOUR_OF_DAY) + "h " + cal.get(Calendar.MINUTE) + "m");

        List<WorkTimeHours> workTimeHoursList = workTime.getWorkTimeHours();

        TableLayout table = holder.tableLayout;
        // The table is emptied first because holders are recycled and would otherwise keep the
        // rows from the card bound before.
        table.removeAllViews();

        for(WorkTimeHours workTimeHours: workTimeHoursList)
        {
            // Each period becomes a RelativeLayout with the time range at the left and its
            // duration pinned right. A centred cashier label is added when the period's type is
            // "cashier".
            RelativeLayout relativeLayout = new RelativeLayout(ownerActivity);

            TextView hoursText = new TextView(ownerActivity);
            StringBuilder text = new StringBuilder();

            // If either end is missing, the range text stays empty while the duration is still
            // shown.
            if(workTimeHours.getStartsAt() != null && workTimeHours.getEndsAt() != null)
            {
                text.append(timeFormat.format(workTimeHours.getStartsAt()));
                text.append(" - ");
                text.append(timeFormat.format(workTimeHours.getEndsAt()));
            }
            hoursText.setText(text.toString());
            hoursText.setTextColor(ownerActivity.getResources().getColor(R.color.black));

            TextView durationView = new TextView(ownerActivity);

            Calendar hoursDurationCalendar = Calendar.getInstance();
            // This is the same seconds-to-hours-and-minutes conversion as the day total above,
            // with the same wrap past 24 hours.
            hoursDurationCalendar.setTimeInMillis(workTimeHours.getDuration() * 1000);
            hoursDurationCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
            durationView.setText(hoursDurationCalendar.get(Calendar.HOUR_OF_DAY) + "h " + hoursDurationCalendar.get(Calendar.MINUTE) + "m");

            relativeLayout.addView(hoursText);
            RelativeLayout.LayoutParams hoursLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            hoursLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            relativeLayout.addView(durationView, hoursLayoutParams);

            if(workTimeHours.getType() != null && "cashier".equals(workTimeHours.getType()))
            {
                TextView cashVault = new TextView(ownerActivity);
                cashVault.setText(ownerActivity.getString(R.string.cashier));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                relativeLayout.addView(cashVault, params);
            }

            relativeLayout.setPadding(10,10,10,10);
            table.addView(relativeLayout , new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT ,TableLayout.LayoutParams.WRAP_CONTENT));

            // A one-pixel divider follows every period, including the last one.
            View line = new View(ownerActivity);
            line.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 1));
            line.setBackgroundColor(ownerActivity.getResources().getColor(R.color.dark_white));
            table.addView(line);
        }
    }

    @Override
    public UserDetailsWorkTimesHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        // Every card is inflated from the same layout; viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_work_time, parent, false);
        return new UserDetailsWorkTimesHolder(view);
    }

    public static class UserDetailsWorkTimesHolder extends RecyclerView.ViewHolder
    {
        public final TextView dayText;
        public final TextView dateText;
        public final TextView durationText;
        public final TextView priceText;
        public final TextView ordersCountText;
        public final TableLayout tableLayout;

        public UserDetailsWorkTimesHolder(final View itemView)
        {
            super(itemView);

            dayText = itemView.findViewById(R.id.day);
            dateText = itemView.findViewById(R.id.date);
            durationText = itemView.findViewById(R.id.time);
            priceText = itemView.findViewById(R.id.price);
            ordersCountText =  itemView.findViewById(R.id.orders_count);
            tableLayout = itemView.findViewById(R.id.table_layout);
        }
    }
}
