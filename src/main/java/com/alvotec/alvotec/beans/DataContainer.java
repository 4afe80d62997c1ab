/*
 * Holds in-memory app data: orders, per-day location statistics, users with their roles, and the
 * current orders page number. The getters return the stored lists themselves, not copies, so
 * callers see and make changes directly.
 */
package com.alvotec.alvotec.beans;

import com.alvotec.alvotec.beans.orders.Order;
import com.alvotec.alvotec.beans.statistics.LocationStatistics;
import com.alvotec.alvotec.beans.users.User;
import com.alvotec.alvotec.beans.users.UsersAndUserRolesContainer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataContainer {
    public final ArrayList<Order> orderList = new ArrayList<>();
    /**
     * Copy-on-write, so addLocationStatistics can remove entries while it iterates a snapshot
     * without a ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<LocationStatistics> locationStatisticsList = new CopyOnWriteArrayList<>();
    public UsersAndUserRolesContainer usersAndUserRolesContainer = new UsersAndUserRolesContainer();
    public int ordersPage = 1;
    public List<User> userList = new ArrayList<>();


    /**
     * Appends in incoming order with no duplicate check. A null list makes addAll throw
     * NullPointerException.
     */
    public void addToOrderList(List<Order> incomingOrderList) {
        orderList.addAll(incomingOrderList);

    }


    // Replaces any statistics already stored for the same calendar day.
    public void addLocationStatistics(LocationStatistics locationStatistics) {
        // Matches on year, month and day read from default-zone Calendars, so entries for
        // different times of the same day replace each other.
        for (LocationStatistics ls : locationStatisticsList) {
            if (ls != null && locationStatistics != null) {
                Calendar calendarFirst = Calendar.getInstance();
                calendarFirst.setTime(ls.getDate());
                int y1 = calendarFirst.get(Calendar.YEAR);
                int m1 = calendarFirst.get(Calendar.MONTH);
                int d1 = calendarFirst.get(Calendar.DAY_OF_MONTH);
                // y1, m1 and d1 must be captured before this reuse of the Calendar overwrites it.
                calendarFirst.setTime(locationStatistics.getDate());
                if (calendarFirst.get(Calendar.YEAR) == y1 && calendarFirst.get(Calendar.MONTH) == m1 && calendarFirst.get(Calendar.DAY_OF_MONTH) == d1) {
                    locationStatisticsList.remove(ls);
                }
            }
        }
        // Appended last even after a removal, so list order follows insertion, not date: stored
        // [day A, day B] plus a new day A gives [day B, day A].
        locationStatisticsList.add(locationStatistics);
    }

    public List<Order> getOrderList() {
        return orderList;
    }


    public List<LocationStatistics> getLocationStatisticsList() {
        return locationStatisticsList;
    }

    public int getOrdersPage() {
        return ordersPage;
    }

    public void setOrdersPage(int ordersPage) {
        this.ordersPage = ordersPage;
    }

    public void setUsersAndUserRolesContainer(UsersAndUserRolesContainer usersAndUserRolesContainer) {
        this.usersAndUserRolesContainer = usersAndUserRolesContainer;
    }

    public UsersAndUserRolesContainer getUsersAndUserRolesContainer() {
        return usersAndUserRolesContainer;
    }

    public List<User> getUserList() {
        return userList;
    }

    public void setUserList(List<User> userList) {
        this.userList = userList;
    }
}
