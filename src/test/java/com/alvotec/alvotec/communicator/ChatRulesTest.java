/*
 * Tests ChatRecyclerAdapter's list rules and CommunicatorFragment's channel keys without showing
 * any screen. The message helper builds notifications whose UUID ends in the given digit, so equal
 * ids mean the same message. The rows helper flattens the adapter's containers into message texts,
 * with "date" for a day header. One test covers newest-first order, headers between days,
 * replacement by id, duplicate inserts and removal of a header with the last message of its day.
 * The other test checks that a direct chat gets the same key from either user.
 */
package com.alvotec.alvotec.communicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.alvotec.alvotec.AppTestBase;
import com.alvotec.alvotec.api.Service;
import com.alvotec.alvotec.beans.Owner;
import com.alvotec.alvotec.beans.usernotification.UserNotification;
import com.alvotec.alvotec.beans.users.AbstractBean;
import com.alvotec.alvotec.beans.users.User;
import com.alvotec.alvotec.beans.users.UserRoles;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class ChatRulesTest extends AppTestBase {

    /**
     * id must be one hex digit to keep the UUID valid. daysAgo moves the date back, and hour
     * replaces the hour while minutes stay those of now. For example, message("3", 1, 18, ...)
     * gives yesterday at 18:mm.
     */
    public static UserNotification message(String id, int daysAgo, int hour, String text) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -daysAgo);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        UserNotification notification = new UserNotification();
        notification.setId(UUID.fromString("60000000-0000-4000-8000-00000000000" + id));
        notification.setCreatedAt(calendar.getTime());
        notification.setMessage(text);
        return notification;
    }

    /**
     * A container without a notification is a day header.
     */
    public static List<String> rows(ChatRecyclerAdapter adapter) {
        List<String> rows = new ArrayList<>();
        for (ChatRecyclerAdapter.UserNotificationAndDateContainer container : adapter.getUserNotificationAndDateContainers()) {
            rows.add(container.notification == null ? "date" : container.notification.getMessage());
        }
        return rows;
    }

    @Test
    public void dayHeadersReplacementAndOrder() {
        Owner owner = new Owner();
        owner.setUser(new User());
        Service.getInstance().setOwner(owner);
        ChatRecyclerAdapter adapter = new ChatRecyclerAdapter(null, null, null);
        List<UserNotification> page = new ArrayList<>();
        page.add(message("1", 0, 12, "noon"));
        page.add(message("2", 0, 9, "morning"));
        page.add(message("3", 1, 18, "yesterday"));
        adapter.addUserAlerts(page);
        // Today's two messages come first, noon above morning. A header only appears where the day
        // changes, above yesterday's message, and not above the newest day.
        assertEquals(List.of("noon", "morning", "date", "yesterday"), rows(adapter));

        // Adding a message whose id is already listed replaces its text in place and adds no row.
        adapter.addUserAlerts(List.of(message("2", 0, 9, "morning, edited")));
        assertEquals(List.of("noon", "morning, edited", "date", "yesterday"), rows(adapter));

        // The second insert of id 4 is ignored. The first goes to the top as today's latest.
        adapter.addUserNotificationAndSort(message("4", 0, 15, "afternoon"));
        adapter.addUserNotificationAndSort(message("4", 0, 15, "afternoon"));
        assertEquals(List.of("afternoon", "noon", "morning, edited", "date", "yesterday"), rows(adapter));

        // Inserting a newer day above an existing one must still put a header between the two
        // days.
        adapter.removeAllAlerts();
        adapter.addUserAlerts(List.of(message("3", 1, 18, "yesterday")));
        adapter.addUserNotificationAndSort(message("5", 0, 8, "today"));
        assertEquals(List.of("today", "date", "yesterday"), rows(adapter));

        // Removing the only message of a day takes its header along, in the order that the list
        // is told of.
        CommunicatorFragment communicator = new CommunicatorFragment();
        communicator.chatAdapter = adapter;
        List<String> told = rows(adapter);
        // The observer applies each reported removal range to a copy of the rows. The final
        // equality proves the ranges sent to the list match what the adapter removed, both the
        // message and its header.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int start, int count) {
                told.subList(start, start + count).clear();
            }
        });
        communicator.successNotificationRemoved(message("5", 0, 8, "today"));
        assertEquals(List.of("yesterday"), rows(adapter));
        assertEquals(rows(adapter), told);
    }

    @Test
    public void channelKeysAreTheSameFromBothEnds() {
        User a = new User();
        // The expected key puts b's id (…07) before a's (…03), and the next line requires the same
        // key when b asks for a.
        a.setId(UUID.fromString("00000000-0000-4000-8000-000000000003"));
        User b = new User();
        b.setId(UUID.fromString("00000000-0000-4000-8000-000000000007"));
        CommunicatorFragment fromA = new CommunicatorFragment();
        fromA.currentUser = a;
        CommunicatorFragment fromB = new CommunicatorFragment();
        fromB.currentUser = b;
        assertEquals("user_" + b.getId() + "_" + a.getId(), fromA.channelKeyFor(b));
        assertEquals(fromA.channelKeyFor(b), fromB.channelKeyFor(a));
        UserRoles role = new UserRoles();
        role.setRoleName("waiter");
        // A role gets "user_role_" plus its role name. A bean that is neither a user nor a role
        // gets no key.
        assertEquals("user_role_waiter", fromA.channelKeyFor(role));
        assertNull(fromA.channelKeyFor(new AbstractBean()));
    }
}
