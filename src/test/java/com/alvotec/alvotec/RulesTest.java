/*
 * Checks the formatting and lookup helpers in Utils, DataContainer's per-day statistics, how
 * orders are grouped and compared, and when the dashboard shows its guests page. at builds dates
 * relative to the current clock, so the day-based checks hold on whatever day the tests run.
 */
package com.alvotec.alvotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.alvotec.alvotec.beans.DataContainer;
import com.alvotec.alvotec.beans.location.Location;
import com.alvotec.alvotec.beans.orders.Order;
import com.alvotec.alvotec.beans.orders.Target;
import com.alvotec.alvotec.beans.orders.details.OrderClient;
import com.alvotec.alvotec.beans.statistics.HistoricalStatistics;
import com.alvotec.alvotec.beans.statistics.LocationStatistics;
import com.alvotec.alvotec.beans.statistics.SelectedDate;
import com.alvotec.alvotec.dashboard.DashboardFragment;
import com.alvotec.alvotec.orders.OrdersListAdapter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

public class RulesTest extends AppTestBase {

    /**
     * Moves the current time back daysAgo days and sets the hour, keeping the current minutes and
     * seconds; Calendar rolls the month and year as needed.
     */
    public static Date at(int daysAgo, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -daysAgo);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        return calendar.getTime();
    }

    @Test
    public void moneyAndTimeFormats() {
        // A US default locale fixes the decimal point, so the expected strings match.
        Locale.setDefault(Locale.US);
        Location location = new Location();
        location.setCurrency("PLN");
        // Rounds to two places, so 2.346 becomes 2.35.
        assertEquals(2.35, Utils.roundToTwoDecimals(2.346), 0);
        assertEquals("3.50 PLN", Utils.getMoneyString(3.5, location));
        // The false argument drops the currency suffix, and 3.499 still rounds to 3.50.
        assertEquals("3.50", Utils.getMoneyString(3.499, location, false));
        assertEquals("10.00 EUR", Utils.getMoneyString(10, "EUR"));
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds. Negative input is shown by its size,
        // and hours do not wrap at 24, so 90000 seconds reads 25:00:00.
        assertEquals("01:02:05", Utils.formatTimeFromSeconds(3725));
        assertEquals("00:01:30", Utils.formatTimeFromSeconds(-90));
        assertEquals("25:00:00", Utils.formatTimeFromSeconds(90000));
    }

    @Test
    public void namesOfStatusesTargetsAndRoles() {
        OwnerActivity activity = launch(OwnerActivity.class, null);
        // A null status gives an empty string, and an unknown one is returned as given.
        assertEquals("", Utils.getNameOfStatus(activity, null));
        assertEquals("Paid", Utils.getNameOfStatus(activity, "paid"));
        assertEquals("future_status", Utils.getNameOfStatus(activity, "future_status"));
        // Progress names differ from status names: "paid" reads as Created here.
        assertEquals("Created", Utils.getNameOfProgressStatus(activity, "paid"));
        assertEquals("On the way", Utils.getNameOfProgressStatus(activity, "on_the_way"));
        assertEquals("In restaurant", Utils.getNameOfTarget(activity, "in_restaurant"));
        assertEquals("Pre-order", Utils.getNameOfTarget(activity, "preorder"));
        // "owner" has no role name and comes back raw, yet the roles-name lookup knows it; an
        // unknown role there gives null.
        assertEquals("owner", Utils.getNameOfRole(activity, "owner"));
        assertEquals("Driver", Utils.getNameOfRole(activity, "driver"));
        assertEquals("Owners", Utils.getUserRolesName("owner", activity));
        assertNull(Utils.getUserRolesName("chef", activity));
        assertEquals("Table 7", Utils.getOrderTargetString(activity, Target.table, 7));
        // Without a target the table number is ignored, and delivery shows no number either.
        assertEquals("Without table", Utils.getOrderTargetString(activity, null, 7));
        assertEquals("Delivery", Utils.getOrderTargetString(activity, Target.delivery, 7));
    }

    @Test
    public void clientInfoLines() {
        OrderClient client = new OrderClient();
        client.setCity("Gdansk");
        client.setNip("123");
        // Missing fields are skipped. The post code and city share one line, and the NIP comes
        // last with its label.
        assertEquals("Gdansk\nNIP: 123", Utils.getOrderClientInfo(client));
        client.setName("Ola");
        client.setPostCode("80-001");
        assertEquals("Ola\n80-001 Gdansk\nNIP: 123", Utils.getOrderClientInfo(client));
    }

    @Test
    public void statisticsOfTheSameDayAreReplaced() {
        DataContainer container = new DataContainer();
        LocationStatistics morning = new LocationStatistics();
        morning.setDate(at(0, 8));
        LocationStatistics evening = new LocationStatistics();
        evening.setDate(at(0, 20));
        LocationStatistics yesterday = new LocationStatistics();
        yesterday.setDate(at(1, 20));
        // The entries are added out of order: morning, yesterday, then evening. Evening replaces
        // morning's same-day entry, leaving 2 entries with evening second.
        container.addLocationStatistics(morning);
        container.addLocationStatistics(yesterday);
        container.addLocationStatistics(evening);
        assertEquals(2, container.getLocationStatisticsList().size());
        assertEquals(evening, container.getLocationStatisticsList().get(1));
    }

    @Test
    public void orderHeadersGroupByDay() {
        OrdersListAdapter adapter = new OrdersListAdapter();
        adapter.orders = new ArrayList<Order>();
        for (Date date : new Date[]{at(0, 9), at(0, 14), at(1, 9)}) {
            Order order = new Order();
            order.setCreatedAt(date);
            adapter.orders.add(order);
        }
        // Orders created on the same day share a header id, while an order from a day earlier gets
        // another.
        assertEquals(adapter.getHeaderId(0), adapter.getHeaderId(1));
        assertNotEquals(adapter.getHeaderId(0), adapter.getHeaderId(2));
    }

    @Test
    public void copiesOfOneOrderAreOneKey() {
        Set<Order> orders = new HashSet<>();
        for (int copy = 0; copy < 2; copy++) {
            Order order = new Order();
            // Both copies share one id, so the set keeps one: equality and hashing follow the id.
            order.setId(UUID.fromString("30000000-0000-4000-8000-000000000001"));
            orders.add(order);
        }
        assertEquals(1, orders.size());
    }

    @Test
    public void guestsPageOnlyWhenGuestsAreCountedApart() {
        OwnerActivity activity = ownerWithLocation(1);
        DashboardFragment dashboard = (DashboardFragment) content(activity);
        await(() -> dashboard.pagerAdapter.getCount() == 4);
        // The guests page is removed first, so the count after success shows whether success adds
        // it back.
        dashboard.pagerAdapter.fragments.remove(3);
        dashboard.pagerAdapter.notifyDataSetChanged();

        LocationStatistics statistics = new LocationStatistics();
        statistics.setDate(new Date());
        HistoricalStatistics historical = new HistoricalStatistics();
        historical.setOrdersCount(2);
        historical.setGuestsCount(2d);
        statistics.setHistoricalStatistics(historical);
        SelectedDate selected = new SelectedDate();
        selected.setOrdersCount(3);
        selected.setGuestsCount(3);
        statistics.setSelectedDates(selected);
        statistics.setOpenOrders(new com.alvotec.alvotec.beans.statistics.OpenOrders());
        // With 3 guests for 3 orders the guests page stays out, leaving 3 pages. Then 5 guests for
        // 3 orders brings it back as the fourth.
        dashboard.success(statistics);
        assertEquals(3, dashboard.pagerAdapter.getCount());
        selected.setGuestsCount(5);
        dashboard.success(statistics);
        assertEquals(4, dashboard.pagerAdapter.getCount());
    }
}
