/*
 * Exercises CommunicatorFragment on an owner screen served by the local AlvoTecServer, whose
 * public seed the tests edit directly. communicator() opens the screen and waits for its channels
 * and first messages. open clicks a channel by name. messages, headers and count read the chat
 * adapter, and count gives -1 while a refresh runs, so a wait cannot pass on a half-loaded list.
 * The tests cover listing channels, sending and swipe-removing a message, loading pages of 20,
 * live socket messages and unread counts, the authorization filters, a printer row and the offline
 * fallback.
 */
package com.alvotec.alvotec.communicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alvotec.alvotec.AppTestBase;
import com.alvotec.alvotec.OwnerActivity;
import com.alvotec.alvotec.R;
import com.alvotec.alvotec.api.Service;
import com.alvotec.alvotec.beans.usernotification.UserNotification;
import com.alvotec.alvotec.interfaces.OnUsersNotificationCreated;
import com.alvotec.server.AlvoTecServer;
import com.google.gson.JsonObject;
import com.pusher.client.connection.ConnectionState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class CommunicatorTest extends AppTestBase {

    public static CommunicatorFragment communicator() {
        OwnerActivity activity = ownerWithLocation(0);
        activity.displayView(4);
        CommunicatorFragment communicator = (CommunicatorFragment) content(activity);
        // Menu entry 4 opens the communicator. Eleven channels and a non-empty chat mean both the
        // channel list and the default channel's messages have loaded.
        await(() -> communicator.channelsAdapter.getCount() == 11 && communicator.chatAdapter.getItemCount() > 0);
        return communicator;
    }

    /**
     * Every row whose channel equals the name is clicked, with its position passed as the id. If
     * no row matches, nothing is clicked and the wait depends only on the chat already holding
     * items.
     */
    public static void open(CommunicatorFragment communicator, String channel) {
        for (int i = 0; i < communicator.channelsAdapter.getCount(); i++) {
            if (communicator.channelsAdapter.getItem(i).getChannel().equals(channel)) {
                communicator.listViewUsers.performItemClick(null, i, i);
            }
        }
        await(() -> communicator.chatAdapter.getItemCount() > 0 && !communicator.swipeRefreshLayout.isRefreshing());
    }

    /**
     * Uses the same flattening as ChatRulesTest.rows, taken from the fragment's own adapter.
     */
    public static List<String> messages(CommunicatorFragment communicator) {
        List<String> messages = new ArrayList<>();
        for (ChatRecyclerAdapter.UserNotificationAndDateContainer container : communicator.chatAdapter.getUserNotificationAndDateContainers()) {
            messages.add(container.notification == null ? "date" : container.notification.getMessage());
        }
        return messages;
    }

    @Test
    public void channelsMessagesSendAndRemove() {
        CommunicatorFragment communicator = communicator();
        List<String> channels = new ArrayList<>();
        for (int i = 0; i < communicator.channelsAdapter.getCount(); i++) {
            channels.add(communicator.channelsAdapter.getItem(i).getChannel());
        }
        // The order is four fixed channels, then one direct chat per location user keyed
        // "user_<their id>_<owner id>", then one channel per role, then authorizations.
        assertEquals(List.of("notifications", "online_notifications", "reservations", "messages",
                "user_00000000-0000-4000-8000-0000000000a1_00000000-0000-4000-8000-000000000001",
                "user_00000000-0000-4000-8000-0000000000a2_00000000-0000-4000-8000-000000000001",
                "user_00000000-0000-4000-8000-0000000000a3_00000000-0000-4000-8000-000000000001",
                "user_role_manager", "user_role_cashier", "user_role_driver", "authorizations"), channels);
        // With no channel opened yet, the message input stays hidden.
        assertEquals(View.GONE, communicator.messageLayout.getVisibility());

        open(communicator, "messages");
        assertTrue(chatShown(communicator));
        assertEquals(List.of("Card terminal works again", "date", "Thanks, noted", "Delivery of flour arrives at 14:00"), messages(communicator));
        assertEquals(View.VISIBLE, communicator.messageLayout.getVisibility());
        // Tapping the channel info strip slides the chat pane away again.
        communicator.channelInfoLayout.performClick();
        assertFalse(chatShown(communicator));
        EditText box = communicator.getView().findViewById(R.id.edittext_message);
        box.setText("Order more napkins");
        // The send button is enabled only while the box has text: it turns on after typing and off
        // once sending clears the box.
        assertTrue(communicator.sendMessageImageViewButton.isEnabled());
        communicator.getView().findViewById(R.id.btn_send).performClick();
        // The sent message comes back at the top as the newest.
        await(() -> messages(communicator).get(0).equals("Order more napkins"));
        assertEquals("", box.getText().toString());
        assertFalse(communicator.sendMessageImageViewButton.isEnabled());

        RecyclerView recycler = communicator.getView().findViewById(R.id.recycler_chat);
        // RecyclerView creates no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without this call.
        layout(recycler);
        // A left swipe on row 0 sets its swipeState to 1, which shows the remove button. A second
        // layout then binds that state before the button is clicked.
        new SwipeCallback(communicator).onSwiped(recycler.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        assertEquals(1, communicator.chatAdapter.getUserNotificationAndDateContainers().get(0).swipeState);
        layout(recycler);
        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button_client_remove).performClick();
        await(() -> !messages(communicator).contains("Order more napkins"));
        // Reloading the channel from the server shows the removal was kept there, leaving the
        // original four entries.
        communicator.setSelectedChannel();
        await(() -> messages(communicator).size() == 4);
        assertEquals(List.of("Card terminal works again", "date", "Thanks, noted", "Delivery of flour arrives at 14:00"), messages(communicator));

        // 41 messages, one a day: each pull brings the next page of 20, none skipped, none twice.
        for (int day = 1; day <= 41; day++) {
            // Each message is dated day × 86,400,000 ms before now, so "Day 1" is 24 hours old. It
            // is written in DATE_FORMAT so the server can parse and sort it. Adding it to the seed
            // directly sends nothing over the socket.
            JsonObject message = new JsonObject();
            message.addProperty("id", UUID.randomUUID().toString());
            message.addProperty("location_id", Service.getInstance().getCurrentLocation().getId().toString());
            message.addProperty("channel", "user_role_cashier");
            message.addProperty("notification_type", "chat");
            message.addProperty("sender_user_id", "00000000-0000-4000-8000-0000000000a2");
            message.addProperty("message", "Day " + day);
            message.addProperty("created_at", new SimpleDateFormat(AlvoTecServer.DATE_FORMAT, Locale.US).format(new Date(System.currentTimeMillis() - day * 86_400_000L)));
            message.add("updated_at", message.get("created_at"));
            server.seed.getAsJsonArray("notifications").add(message);
        }
        // The server pages by 20 (NOTIFICATIONS_PAGE). Opening loads 20, the first refresh adds
        // page 2 for 40, and the second adds page 3, which holds 1, for 41.
        open(communicator, "user_role_cashier");
        communicator.onRefresh();
        await(() -> count(communicator) == 40);
        communicator.onRefresh();
        await(() -> count(communicator) == 41);
        // 41 distinct "Day n" texts plus the "date" marker make 42, so no message is shown twice
        // and none is missing.
        assertEquals(42, new HashSet<>(messages(communicator)).size());
    }

    @Test
    public void liveMessagesReachTheOpenChannelOrRaiseTheCount() {
        CommunicatorFragment communicator = communicator();
        open(communicator, "messages");
        // Messages published before the client is connected and subscribed would be lost. The
        // server publishes on the seed's server_domain, a dash and the location id.
        await(() -> communicator.pusherThread.pusher != null
                && communicator.pusherThread.pusher.getConnection().getState() == ConnectionState.CONNECTED
                && communicator.pusherThread.pusher.getChannel("alvotec-local-" + Service.getInstance().getCurrentLocation().getId()).isSubscribed());

        // The callbacks are ignored, and the test watches the fragment's adapters instead.
        OnUsersNotificationCreated ignore = new OnUsersNotificationCreated() {
            public void successNotificationCreated(UserNotification userNotification) { }
            public void failure(Throwable throwable) { }
            public void checkExpiredToken(String requestTag, String message) { }
        };
        // The managers' role channel is row 7. A message there while "messages" is open only
        // raises that row's count, while a message to the open channel goes to the top of the
        // chat.
        Service.getInstance().sendNotifications(Service.getInstance().getCurrentLocation(), "user_role_manager", "Inventory moved", ignore);
        ChatChannelContainer managers = communicator.channelsAdapter.getItem(7);
        await(() -> managers.getCount() == 1);
        Service.getInstance().sendNotifications(Service.getInstance().getCurrentLocation(), "messages", "Live hello", ignore);
        await(() -> messages(communicator).get(0).equals("Live hello"));

        // Opening row 7 resets its count to zero.
        communicator.listViewUsers.performItemClick(null, 7, 7);
        assertEquals(0, managers.getCount());
    }

    @Test
    public void authorizationFiltersReloadTheList() {
        CommunicatorFragment communicator = communicator();
        open(communicator, "authorizations");
        // Header rows are subtracted, so the three items are authorizations only.
        assertEquals(3, communicator.chatAdapter.getItemCount() - headers(communicator));
        communicator.getView().findViewById(R.id.button_filters).performClick();
        assertTrue(communicator.isFiltersLayoutVisible());
        // Idling the main looper lets the filters panel finish appearing before its spinners are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();

        Spinner type = communicator.getActivity().findViewById(R.id.type_spinner);
        // "Refund order" narrows the list to one item and sets the action "refund". Position 0
        // removes the filter again.
        type.setSelection(positionOf(type, "Refund order"));
        await(() -> count(communicator) == 1);
        assertEquals("refund", communicator.filtersFragment.getActionSubjectContainer().getAction());
        type.setSelection(0);
        await(() -> count(communicator) == 3);

        Spinner sender = communicator.getActivity().findViewById(R.id.sender_user_spinner);
        // The sender filter for Tomasz Lis leaves two items. Clearing it restores three and leaves
        // no sender selected.
        sender.setSelection(positionOf(sender, "Tomasz Lis"));
        await(() -> count(communicator) == 2);
        sender.setSelection(0);
        await(() -> count(communicator) == 3);
        assertNull(communicator.filtersFragment.getSenderUser());

        Spinner cashier = communicator.getActivity().findViewById(R.id.cashier_spinner);
        // The cashier filter for Anna Nowak leaves one item.
        cashier.setSelection(positionOf(cashier, "Anna Nowak"));
        await(() -> count(communicator) == 1);
        cashier.setSelection(0);
        await(() -> count(communicator) == 3);

        // Picking today in the date dialog and 00:00 in the following time dialog sets the start
        // to this midnight, leaving two items. The looper is idled after each confirmation so the
        // next dialog or reload happens.
        communicator.getActivity().findViewById(R.id.start_at).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        java.util.Calendar now = java.util.Calendar.getInstance();
        date.updateDate(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH), now.get(java.util.Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(0, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The start field shows the chosen time, ending in "00:00".
        await(() -> count(communicator) == 2);
        assertTrue(text(communicator.getActivity().findViewById(android.R.id.content), R.id.start_at).endsWith("00:00"));

        // The date dialog's neutral button clears the start, which restores three items and shows
        // "none".
        communicator.getActivity().findViewById(R.id.start_at).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        await(() -> count(communicator) == 3);
        assertEquals("none", text(communicator.getActivity().findViewById(android.R.id.content), R.id.start_at));

        // Back first closes the filters panel.
        communicator.getOwnerActivity().onBackPressed();
        assertFalse(communicator.isFiltersLayoutVisible());
    }

    @Test
    public void aPrinterRowAndAFailedLoadShowWhatTheyAre() {
        CommunicatorFragment communicator = communicator();
        RecyclerView recycler = communicator.getView().findViewById(R.id.recycler_chat);
        layout(recycler);
        // The first holder is rebound after its container gets a printer-type notification. The
        // message text is shown and the avatar is hidden.
        ChatRecyclerAdapter.UserAlertHolder holder = (ChatRecyclerAdapter.UserAlertHolder) recycler.findViewHolderForAdapterPosition(0);
        UserNotification printer = new UserNotification();
        printer.setId(UUID.randomUUID());
        printer.setType(UserNotification.UserAlertType.printer);
        printer.setChannel("notifications");
        printer.setSenderUser(UUID.fromString("00000000-0000-4000-8000-0000000000a2"));
        printer.setMessage("Printer out of paper");
        printer.setCreatedAt(new Date());
        communicator.chatAdapter.getUserNotificationAndDateContainers().get(0).notification = printer;
        communicator.chatAdapter.onBindViewHolder(holder, 0);
        assertEquals("Printer out of paper", holder.messageLabel.getText().toString());
        assertEquals(View.GONE, holder.avatar.getVisibility());

        // After the refused connection, the spinner that was set running must be stopped again.
        Service.getInstance().getOwner().setServerUrl("http://localhost:1/");
        communicator.swipeRefreshLayout.setRefreshing(true);
        assertEquals("No connection: showing saved data", toastOf(communicator::onRefresh));
        assertFalse(communicator.swipeRefreshLayout.isRefreshing());
    }

    /**
     * Lets the sliding pane finish its slide, then tells whether the chat pane is the one shown.
     */
    public static boolean chatShown(CommunicatorFragment communicator) {
        // The slide runs on the main looper. Idling for a second and calling computeScroll let it
        // finish, and isSlideable is false when both panes fit side by side.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        communicator.slidingPaneLayout.computeScroll();
        return communicator.slidingPaneLayout.isSlideable() && communicator.slidingPaneLayout.isOpen();
    }

    public static void layout(RecyclerView recycler) {
        // The size is fixed at 480 × 800 px, so holders for the first rows exist.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);
    }

    public static int headers(CommunicatorFragment communicator) {
        int headers = 0;
        for (ChatRecyclerAdapter.UserNotificationAndDateContainer container : communicator.chatAdapter.getUserNotificationAndDateContainers()) {
            headers += container.notification == null ? 1 : 0;
        }
        return headers;
    }

    public static int count(CommunicatorFragment communicator) {
        // Gives -1 while refreshing, so an await on an exact count cannot pass mid-load.
        return communicator.swipeRefreshLayout.isRefreshing() ? -1 : communicator.chatAdapter.getItemCount() - headers(communicator);
    }

    public static int positionOf(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            View row = spinner.getAdapter().getView(i, null, spinner);
            // Each row is built from the spinner's adapter and assumed to be a TextView. A missing
            // text fails with an AssertionError naming it.
            if (text.equals(((android.widget.TextView) row).getText().toString())) {
                return i;
            }
        }
        throw new AssertionError(text);
    }
}
