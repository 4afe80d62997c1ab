/*
 * Drives the owner dashboard through its pager pages, the day stepper, the date dialog, the
 * refresh timer and the offline fallback, reading the shown texts through value and text. Each
 * test starts from ownerWithLocation, takes the dashboard as the activity's content and waits with
 * await until loaded figures appear, because the statistics arrive asynchronously. The figure
 * 448.10 PLN is expected for today and 205.50 PLN for the day before.
 */
package com.alvotec.alvotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.alvotec.alvotec.api.Service;
import com.alvotec.alvotec.dashboard.DashboardFragment;
import com.alvotec.alvotec.dashboard.details.DetailsDashboardFragment;
import com.alvotec.alvotec.dashboard.details.GuestsCountDashboardFragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import io.reactivex.rxjava3.disposables.Disposable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

public class DashboardTest extends AppTestBase {

    /**
     * Reads the R.id.value text of the pager page at the given index. The page's view must already
     * exist, so callers await the pager first.
     */
    public static String value(DashboardFragment dashboard, int page) {
        return text(dashboard.pagerAdapter.fragments.get(page).getView(), R.id.value);
    }

    @Test
    public void showsTheDayAndStepsBetweenDays() {
        OwnerActivity activity = ownerWithLocation(0);
        DashboardFragment dashboard = (DashboardFragment) content(activity);
        // Waiting on both the page count and the first value keeps the test from reading pages
        // before the statistics have filled them.
        await(() -> dashboard.pagerAdapter.getCount() == 4 && value(dashboard, 0).equals("448.10 PLN"));
        assertEquals("4", value(dashboard, 1));
        // 112.03 matches 448.10 divided by the 4 on page 1: 112.025, rounded up to two decimals.
        assertEquals("112.03 PLN", value(dashboard, 2));
        // The fourth page is the guests page, which RulesTest shows is added only when the guest
        // count differs from the order count.
        assertEquals(GuestsCountDashboardFragment.class, dashboard.pagerAdapter.fragments.get(3).getClass());
        assertEquals("12", value(dashboard, 3));
        assertEquals("163.83 PLN/day", text(dashboard.pagerAdapter.fragments.get(0).getView(), R.id.info_per_day));
        assertEquals("37.00 PLN", text(dashboard.pagerAdapter.fragments.get(0).getView(), R.id.open_orders));

        // Hourly bars are shifted by the end-of-day offset of 4 hours: 09:00 is bar 5.
        BarChart chart = dashboard.pagerAdapter.fragments.get(0).getView().findViewById(R.id.chart);
        List<BarEntry> bars = chart.getData().dataSets.get(0).entries;
        assertEquals(5, bars.get(0).xIndex);
        assertEquals(48f, bars.get(0).val, 0.001);
        // The first x label is 04:00, so the labels also start at the offset hour rather than at
        // midnight.
        assertEquals("04:00", chart.getData().xVals.get(0));

        // Today's date text is kept so the last click can show that stepping forward from today
        // leaves the date unchanged.
        String today = text(dashboard.getView(), R.id.date);
        dashboard.getView().findViewById(R.id.date_previous).performClick();
        // One step back shows the previous day's figure, and one step forward brings back today's.
        await(() -> value(dashboard, 0).equals("205.50 PLN"));
        dashboard.getView().findViewById(R.id.date_next).performClick();
        await(() -> value(dashboard, 0).equals("448.10 PLN"));
        dashboard.getView().findViewById(R.id.date_next).performClick();
        assertEquals(today, text(dashboard.getView(), R.id.date));

        // The current request is kept for an identity check. After 15 seconds of looper time a new
        // one must have started, so the dashboard reloads on a timer within that span.
        Disposable request = dashboard.request;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertNotSame(request, dashboard.request);
    }

    /**
     * Picks yesterday in the date dialog, then checks that a dialog still open when the activity
     * is recreated is dismissed rather than left showing over the new screen.
     */
    @Test
    public void theDateDialogPicksADayAndClosesWhenItsScreenIsRecreated() {
        OwnerActivity activity = ownerWithLocation(0);
        DashboardFragment dashboard = (DashboardFragment) content(activity);
        await(() -> value(dashboard, 0).equals("448.10 PLN"));
        dashboard.getView().findViewById(R.id.date).performClick();
        // Idling the main looper lets the click's posted work show the dialog before ShadowDialog
        // is queried.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Yesterday is built from the current clock so the test holds on any run date; Calendar
        // rolls the month and year when needed.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> value(dashboard, 0).equals("205.50 PLN"));

        dashboard.getView().findViewById(R.id.date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // started holds the launched activities. Recreating the newest one rebuilds the screen
        // under the open dialog.
        started.get(started.size() - 1).recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * After today has loaded, the server URL is switched to an unreachable address, so today is
     * saved and the previous day is not.
     */
    @Test
    public void failureShowsTheCachedDayOrClearsThePages() {
        OwnerActivity activity = ownerWithLocation(0);
        DashboardFragment dashboard = (DashboardFragment) content(activity);
        await(() -> value(dashboard, 0).equals("448.10 PLN"));
        // The port 1 URL makes every later request fail, as the toasts below show.
        Service.getInstance().getOwner().setServerUrl("http://localhost:1/");

        assertEquals("No connection and no saved data",
                toastOf(() -> dashboard.getView().findViewById(R.id.date_previous).performClick()));
        // With no saved day, every page is reset to "0" rather than keeping today's figures.
        for (DetailsDashboardFragment page : dashboard.pagerAdapter.fragments) {
            assertEquals("0", text(page.getView(), R.id.value));
        }
        // Stepping forward to today finds it saved, so its figure comes back together with a
        // warning toast.
        assertEquals("No connection: showing saved data",
                toastOf(() -> dashboard.getView().findViewById(R.id.date_next).performClick()));
        assertEquals("448.10 PLN", value(dashboard, 0));
    }

    /**
     * Checks that next stops at today, and that isSameDay compares calendar dates regardless of
     * the hour and returns false for null.
     */
    @Test
    public void nextDayStopsAtTodayAndDaysCompareByCalendarDate() {
        OwnerActivity activity = ownerWithLocation(1);
        DashboardFragment dashboard = (DashboardFragment) content(activity);
        Calendar today = Calendar.getInstance();
        // From today, next must not move into the future, so the day of year stays the same.
        dashboard.onNextDateClick();
        assertEquals(today.get(Calendar.DAY_OF_YEAR), dashboard.selectedDate.get(Calendar.DAY_OF_YEAR));

        com.alvotec.alvotec.beans.statistics.LocationStatistics statistics = new com.alvotec.alvotec.beans.statistics.LocationStatistics();
        Calendar late = Calendar.getInstance();
        late.set(Calendar.HOUR_OF_DAY, 23);
        // 23:00 today still counts as today, while the same hour a day earlier does not.
        statistics.setDate(late.getTime());
        assertEquals(true, dashboard.isSameDay(statistics));
        late.add(Calendar.DAY_OF_MONTH, -1);
        statistics.setDate(late.getTime());
        assertEquals(false, dashboard.isSameDay(statistics));
        assertEquals(false, dashboard.isSameDay(null));
    }
}
