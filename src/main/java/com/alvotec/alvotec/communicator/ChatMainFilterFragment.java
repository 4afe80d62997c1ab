/*
 * Filter panel with two date-time bounds, a sender spinner, a cashier spinner and an action-type
 * spinner. onCreate makes one PickTimeDialog per bound, tagged STARTS_AT or ENDS_AT; the click
 * handlers open them, and onTimeSet stores the picked date by that tag, relabels its button and
 * asks the communicator to refresh the selected channel. onViewCreated labels both bounds and
 * fills the two user spinners only when a communicator is attached and the user list is non-empty;
 * it then fills the type spinner. Each spinner gets a runnable posted after its selection is set.
 */
package com.alvotec.alvotec.communicator;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvotec.alvotec.AbstractOwnerFragment;
import com.alvotec.alvotec.R;
import com.alvotec.alvotec.api.Service;
import com.alvotec.alvotec.beans.users.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import unnamed.ChatFilterCallback;

public class ChatMainFilterFragment extends AbstractOwnerFragment implements OnPickTimeListener {
    /**
     * Static and shared by every instance; the pattern prints day-month-year, then 24-hour hours
     * and minutes. Locale.US keeps the digits and separators fixed regardless of device language.
     */
    public final static SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US);
    /**
     * Mode tags given to the two pickers; onTimeSet switches on them to know which bound a date
     * belongs to.
     */
    public final static int STARTS_AT = 1;
    public final static int ENDS_AT = 2;
    public final static String BUNDLE_DATE = "date";
    public final static String BUNDLE_REMOVE = "bundle_remove";
    /**
     * Preselected in the sender spinner by populateSpinners when non-null; otherwise position 0 is
     * chosen.
     */
    public User senderUser;
    /**
     * Shared by both user spinners. Position 0 is a blank User placeholder, followed by the
     * owner's user when one exists, then every user from the data container.
     */
    public ArrayList users;
    /**
     * Preselected in the cashier spinner the same way as senderUser.
     */
    public User cashier;
    @SuppressWarnings("WeakerAccess") @BindView(R.id.start_at) TextView startAtButton;
    @SuppressWarnings("WeakerAccess") @BindView(R.id.end_at) TextView endAtButton;
    @SuppressWarnings("WeakerAccess") @BindView(R.id.cashier_spinner) Spinner cashierSpinner;
    @SuppressWarnings("WeakerAccess") @BindView(R.id.sender_user_spinner) Spinner senderUserSpinner;
    @SuppressWarnings("WeakerAccess") @BindView(R.id.type_spinner) Spinner typeSpinner;
    /**
     * Created in onCreate, so clicks on the bound buttons depend on onCreate having run.
     */
    public PickTimeDialog startAtPicker, endAtPicker;
    /**
     * A null bound means no limit and is shown with the R.string.none label.
     */
    public Date startAt, endAt;
    /**
     * Must be assigned from outside: onTimeSet calls it without a null check, and onViewCreated
     * skips the user spinners while it is null.
     */
    public CommunicatorFragment communicator;
    public final SenderSpinnerListener senderUserFilterListener = new SenderSpinnerListener(this);
    public final TypeSpinnerListener cashierFilterListener = new TypeSpinnerListener(this);
    public final ChatFilterCallback typeFilterListener = new ChatFilterCallback(0, this);
    /**
     * Stays -1 until populateSpinners records the sender spinner's selected position.
     */
    public int senderUserPosition = -1;
    public ActionSubjectContainer actionSubjectContainer;
    public ActionSubjectContainer getActionSubjectContainer() {
        return actionSubjectContainer;
    }

    public User getCashier() {
        return cashier;
    }

    public Date getEndAt() {
        return endAt;
    }

    public int mode;

    public User getSenderUser() {
        return senderUser;
    }

    public Date getStartAt() {
        return startAt;
    }

    /**
     * Rebuilds the user list and both user adapters from scratch each call, then reapplies the
     * stored sender and cashier selections.
     */
    public final void populateSpinners() {
        users = new ArrayList<>();
        // Blank first entry gives both spinners a default position 0 when no user has been chosen.
        users.add(new User());
        // The owner's user is added only when both the owner and its user are non-null, so
        // positions after 0 shift by one depending on that.
        if (Service.getInstance().getOwner() != null && Service.getInstance().getOwner().getUser() != null) {
            users.add(Service.getInstance().getOwner().getUser());
        }
        // getUsers() must return a non-null list here; onViewCreated already calls isEmpty() on it
        // before calling this method.
        users.addAll(Service.getInstance().getDataContainer().getUsersAndUserRolesContainer().getUsers());
        DriversSpinnerAdapter driversSpinnerAdapter = new DriversSpinnerAdapter(getActivity(), users, false);
        senderUserSpinner.setAdapter(driversSpinnerAdapter);
        if (senderUser != null) {
            // indexOf relies on User's equals to find the stored sender among the freshly built
            // list.
            senderUserSpinner.setSelection(users.indexOf(senderUser));
        } else {
            senderUserSpinner.setSelection(0);
        }
        // Captured right after setSelection and before the posted runnable, so it reflects the
        // selection applied here.
        senderUserPosition = senderUserSpinner.getSelectedItemPosition();
        // The second argument is 0 for the sender spinner and 1 for the cashier spinner below.
        senderUserSpinner.post(new SpinnerSelectionRunnable(this, 0));
        // A separate adapter instance over the same users list, so both spinners list identical
        // entries at identical positions.
        driversSpinnerAdapter = new DriversSpinnerAdapter(getActivity(), users, false);
        cashierSpinner.setAdapter(driversSpinnerAdapter);
        if (cashier != null) {
            cashierSpinner.setSelection(users.indexOf(cashier));
        } else {
            cashierSpinner.setSelection(0);
        }
        cashierSpinner.post(new SpinnerSelectionRunnable(this, 1));

    }

    /**
     * Empty override, so any activity result delivered to this fragment is ignored.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startAtPicker = new PickTimeDialog(PickTimeDialog.DatePickerType.date_time, getOwnerActivity(), this);
        endAtPicker = new PickTimeDialog(PickTimeDialog.DatePickerType.date_time, getOwnerActivity(), this);
        // The modes are set after construction; onTimeSet relies on them to route a picked date to
        // startAt or endAt.
        startAtPicker.mode = STARTS_AT;
        endAtPicker.mode = ENDS_AT;


    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_main_filter, container, false);
        ButterKnife.bind(this, view);
        // The instance is not retained across configuration changes, so the bounds and user
        // selections live only as long as this fragment object.
        setRetainInstance(false);
        return view;
    }

    @OnClick(R.id.end_at)
    public void onEndAtClick() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_REMOVE, true);
        if (endAt != null) {
            bundle.putSerializable(BUNDLE_DATE, endAt);
        }
        // The current end bound, possibly null, is handed to the picker before it opens.
        endAtPicker.setDate(endAt);
        endAtPicker.showPicker();
    }

    @OnClick(R.id.start_at)
    public void onStartAtClick() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_REMOVE, true);
        if (startAt != null) {
            bundle.putSerializable(BUNDLE_DATE, startAt);
        }
        // The current start bound, possibly null, is handed to the picker before it opens.
        startAtPicker.setDate(startAt);
        startAtPicker.showPicker();
    }

    @SuppressWarnings("SwitchIntDef") @Override
    public void onTimeSet(Date date, int mode) {
        // A null date clears the matching bound and shows the none label. A mode other than the
        // two tags changes neither bound.
        switch (mode) {
            case STARTS_AT:
                startAt = date;
                startAtButton.setText(date != null ? dateFormat.format(date) : getString(R.string.none));
                break;
            case ENDS_AT:
                endAt = date;
                endAtButton.setText(date != null ? dateFormat.format(date) : getString(R.string.none));
                break;
        }
        // Runs for every mode, including unmatched ones, so a refresh is requested after each
        // pick. This throws if communicator was never assigned.
        communicator.setSelectedChannel();
    }

    @Override public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Labels are rebuilt from the fields, so bounds set before the view existed show up once
        // it is created.
        startAtButton.setText(startAt != null ? dateFormat.format(startAt) : getString(R.string.none));
        endAtButton.setText(endAt != null ? dateFormat.format(endAt) : getString(R.string.none));
        // User spinners are filled only when both conditions hold; otherwise they keep no adapter.
        if (communicator != null && !Service.getInstance().getDataContainer().getUsersAndUserRolesContainer().getUsers().isEmpty()) {
            populateSpinners();
        }

        FragmentActivity activity = getActivity();
        // Each entry pairs an action string and a subject string with a localized label, and list
        // order is spinner position order.
        ArrayList<ActionSubjectContainer> data = new ArrayList<>();
        String text = getString(R.string.tables_filters_all);
        // Position 0 has null action and subject with the "all" label, representing no type
        // filter; setSelection(0) below chooses it.
        data.add(new ActionSubjectContainer(null, null, text));
        text = getString(R.string.pattern_operation_login);
        data.add(new ActionSubjectContainer("login", "User", text));
        text = getString(R.string.pattern_operation_logout);
        data.add(new ActionSubjectContainer("logout_without_synchronization", "User", text));
        text = getString(R.string.pattern_operation_manage_work);
        // The same action can repeat across subjects, as "manage" does here and again for Room and
        // KioskMode, so an entry is identified by the action and subject pair.
        data.add(new ActionSubjectContainer("manage", "WorkTime", text));
        text = getString(R.string.pattern_operation_start_work);
        data.add(new ActionSubjectContainer("start_cashier_worktime", "User", text));
        text = getString(R.string.pattern_operation_stop_work);
        data.add(new ActionSubjectContainer("stop_cashier_worktime", "User", text));
        text = getString(R.string.pattern_operation_cash_report_close);
        data.add(new ActionSubjectContainer("close_cash_report", "CashReport", text));
        text = getString(R.string.pattern_operation_remove_cash_entry);
        data.add(new ActionSubjectContainer("destroy", "CashReportEntry", text));
        text = getString(R.string.pattern_operation_access_cash_report);
        data.add(new ActionSubjectContainer("access_cash_report", "CashReport", text));
        text = getString(R.string.pattern_operation_access_all_cashier_report);
        data.add(new ActionSubjectContainer("access_all_cashier_reports", "CashReport", text));
        text = getString(R.string.pattern_operation_open_shift_reports);
        data.add(new ActionSubjectContainer("open_shift_report", "CashReport", text));
        text = getString(R.string.pattern_operation_show_shift_reports);
        data.add(new ActionSubjectContainer("access_shift_report", "CashReport", text));
        text = getString(R.string.pattern_operation_show_cashiers_reports);
        data.add(new ActionSubjectContainer("show", "CashReport", text));
        text = getString(R.string.pattern_operation_open_report_offline);
        data.add(new ActionSubjectContainer("open_offline", "CashReport", text));
        text = getString(R.string.pattern_operation_change_filter_user_delivery);
        data.add(new ActionSubjectContainer("change_filter", "Delivery", text));
        text = getString(R.string.pattern_operation_close_cash_report_with_open_orders);
        data.add(new ActionSubjectContainer("close_with_open_orders", "CashReport", text));
        text = getString(R.string.pattern_operation_change_modules);
        data.add(new ActionSubjectContainer("change_module", "User", text));
        text = getString(R.string.pattern_operation_show_printers_tab);
        data.add(new ActionSubjectContainer("printers_tab", "User", text));
        text = getString(R.string.pattern_operation_exit_emenu);
        data.add(new ActionSubjectContainer("exit", "Emenu", text));
        text = getString(R.string.pattern_operation_room_settings);
        data.add(new ActionSubjectContainer("manage", "Room", text));
        text = getString(R.string.pattern_operation_kiosk_mode);
        data.add(new ActionSubjectContainer("manage", "KioskMode", text));
        text = getString(R.string.pattern_operation_remove_user_notification);
        data.add(new ActionSubjectContainer("destroy", "UserNotification", text));
        text = getString(R.string.pattern_operation_change_authorization_settings);
        data.add(new ActionSubjectContainer("change_authorization_settings", "UserNotification", text));
        text = getString(R.string.pattern_operation_update_settings);
        data.add(new ActionSubjectContainer("settings_tab_access", "User", text));
        text = getString(R.string.pattern_operation_edit_table);
        data.add(new ActionSubjectContainer("update", "Table", text));
        text = getString(R.string.pattern_operation_print_recipe);
        data.add(new ActionSubjectContainer("reprint_receipt", "Order", text));
        text = getString(R.string.pattern_operation_change_order_print_type);
        data.add(new ActionSubjectContainer("change_order_print_type", "Order", text));
        text = getString(R.string.pattern_operation_fiscalization);
        data.add(new ActionSubjectContainer("update", "OrderPrintEvent", text));
        text = getString(R.string.pattern_operation_print_invoice);
        data.add(new ActionSubjectContainer("print_invoice", "Order", text));
        text = getString(R.string.pattern_operation_print_test_recipe);
        data.add(new ActionSubjectContainer("print_test_receipt", "Order", text));
        text = getString(R.string.pattern_operation_clear_order);
        data.add(new ActionSubjectContainer("destroy", "Order", text));
        text = getString(R.string.pattern_operation_remove_item);
        data.add(new ActionSubjectContainer("destroy", "OrderItem", text));
        text = getString(R.string.pattern_operation_refund_order);
        data.add(new ActionSubjectContainer("refund", "Order", text));
        text = getString(R.string.pattern_operation_close_paid_orders);
        data.add(new ActionSubjectContainer("close_paid", "Order", text));
        text = getString(R.string.pattern_operation_split_orders);
        data.add(new ActionSubjectContainer("split_order", "Order", text));
        text = getString(R.string.pattern_operation_move_orders);
        data.add(new ActionSubjectContainer("move", "Order", text));
        text = getString(R.string.pattern_operation_takeover_order);
        data.add(new ActionSubjectContainer("takeover_order", "Order", text));
        text = getString(R.string.pattern_operation_change_order_payment);
        data.add(new ActionSubjectContainer("change_order_payment", "Order", text));
        text = getString(R.string.pattern_operation_payment_type_stock_depletion);
        data.add(new ActionSubjectContainer("payment_type_stock_depletion", "StockDepletion", text));
        text = getString(R.string.pattern_operation_change_order_item_price);
        data.add(new ActionSubjectContainer("change_order_item_price", "OrderItem", text));
        text = getString(R.string.pattern_operation_change_order_price);
        data.add(new ActionSubjectContainer("change_order_price", "Order", text));
        text = getString(R.string.pattern_operation_set_max_price);
        data.add(new ActionSubjectContainer("set_max_price", "Order", text));
        text = getString(R.string.pattern_operation_assign_requested_payment_method);
        data.add(new ActionSubjectContainer("assign_requested_payment_method", "Order", text));
        text = getString(R.string.pattern_settle_deposite);
        data.add(new ActionSubjectContainer("settle_deposit", "Order", text));
        text = getString(R.string.pattern_operation_order_group);
        data.add(new ActionSubjectContainer("change_group_order_status", "Order", text));
        text = getString(R.string.pattern_operation_change_progress_status_delivery);
        data.add(new ActionSubjectContainer("change_status", "Delivery", text));
        text = getString(R.string.pattern_operation_skip_card_payment);
        data.add(new ActionSubjectContainer("skip_card_payment", "PaymentTerminalTransaction", text));
        text = getString(R.string.pattern_operation_drawer_open);
        data.add(new ActionSubjectContainer("open_drawer", "Order", text));
        text = getString(R.string.pattern_operation_print_copy_recipe);
        data.add(new ActionSubjectContainer("print_receipt_copy", "Order", text));
        text = getString(R.string.pattern_operation_print_kitchen_recipe);
        data.add(new ActionSubjectContainer("reprint_kitchen", "Order", text));
        text = getString(R.string.pattern_operation_delete_client);
        data.add(new ActionSubjectContainer("destroy", "Client", text));
        text = getString(R.string.pattern_operation_remove_loyalty_card);
        data.add(new ActionSubjectContainer("remove_loyalty_card", "LoyaltyCard", text));
        text = getString(R.string.pattern_operation_remove_loyalty_card_points);
        data.add(new ActionSubjectContainer("remove_loyalty_card_points", "LoyaltyCard", text));
        text = getString(R.string.pattern_operation_assign_loyalty_card_to_order);
        data.add(new ActionSubjectContainer("add_loyalty_card_to_order", "Order", text));
        text = getString(R.string.pattern_operation_edit_loyalty_card);
        data.add(new ActionSubjectContainer("edit_loyalty_card", "LoyaltyCard", text));
        text = getString(R.string.pattern_operation_assign_loyalty_card_to_order_from_clients);
        data.add(new ActionSubjectContainer("assign_loyalty_card", "Order", text));
        text = getString(R.string.pattern_operation_assign_code_order);
        // "assign_code" appears for five subjects (Order, UserRole, LoyaltyCard, Table, Item), and
        // only the subject separates them.
        data.add(new ActionSubjectContainer("assign_code", "Order", text));
        text = getString(R.string.pattern_operation_assign_code_user);
        data.add(new ActionSubjectContainer("assign_code", "UserRole", text));
        text = getString(R.string.pattern_operation_assign_code_loyalty_card);
        data.add(new ActionSubjectContainer("assign_code", "LoyaltyCard", text));
        text = getString(R.string.pattern_operation_assign_code_table);
        data.add(new ActionSubjectContainer("assign_code", "Table", text));
        text = getString(R.string.pattern_operation_assign_code_item);
        data.add(new ActionSubjectContainer("assign_code", "Item", text));
        text = getString(R.string.pattern_operation_remove_reservation);
        data.add(new ActionSubjectContainer("destroy", "OrderReservation", text));
        text = getString(R.string.pattern_operation_overload_loyalty_card);
        data.add(new ActionSubjectContainer("overload_loyalty_card", "LoyaltyCard", text));
        text = getString(R.string.pattern_operation_payment_method);
        data.add(new ActionSubjectContainer("select_payment_method", "Order", text));
        text = getString(R.string.pattern_operation_discount_order);
        data.add(new ActionSubjectContainer("discount", "Order", text));
        text = getString(R.string.pattern_operation_discount_order_item);
        data.add(new ActionSubjectContainer("discount", "OrderItem", text));

        AuthorizationTypeSpinnerAdapter adapter = new AuthorizationTypeSpinnerAdapter(activity, data);
        typeSpinner.setAdapter(adapter);
        // Starts on the "all" entry; the runnable is posted after the selection is set, so it runs
        // once the current UI pass finishes.
        typeSpinner.setSelection(0);
        typeSpinner.post(new TypeSpinnerRunnable(this));

    }

    /**
     * Has effect on the spinner only if called before populateSpinners runs, since the
     * preselection happens there.
     */
    public void setSenderUser(User senderUser) {
        this.senderUser = senderUser;
    }

    /**
     * Non-static inner class, so each entry holds a reference to the enclosing fragment. The "all"
     * entry is the one with null action and subject.
     */
    public class ActionSubjectContainer {
        public String action;
        public String subject;
        public String text;
        public ActionSubjectContainer(String action, String subject, String text) {
            this.action = action;
            this.subject = subject;
            this.text = text;
        }
        public String getAction() {
            return action;
        }
        public String getSubject() {
            return subject;
        }
        public String getText() {
            return text;
        }
        public void setAction(String action) {
            this.action = action;
        }
        public void setSubject(String subject) {
            this.subject = subject;
        }
        public void setText(String text) {
            this.text = text;
        }
    }
}
