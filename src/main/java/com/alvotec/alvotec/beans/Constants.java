/*
 * String key names, grouped into nested types by the object or payload they describe, so that code
 * reading or writing a field can name it through a constant instead of a literal. Every nested
 * type declares only String constants and no behaviour. Each value is a compile-time constant, so
 * Java copies it into every class that uses it, and a changed value only takes effect in classes
 * recompiled afterwards. The same string often recurs across groups, such as "id" or
 * "gross_price_total". The enclosing group, not the value, tells which object a key belongs to.
 */
package com.alvotec.alvotec.beans;

public class Constants {
    /**
     * Top-level keys that belong to no single group; LOCATIONS has the same value as
     * Business.LOCATIONS, so the two constants name the same string.
     */
    public static final String OWNER_SETTINGS = "owner_settings";
    public static final String TOKEN = "token";
    public static final String LOCATIONS = "locations";
    public static final String NEW_MESSAGE_RECEIVER = "new_message_receiver";
    public static final String BUNDLE_USER_NOTIFICATION = "bundle_user_notification";

    public static class Owner {
        public static final String SOURCE_OWNER = "owner";
        public static final String CLIENT_ID = "client_id";
        public static final String USER = "user";
        /**
         * The value is "user_id", unlike the ID of every other group here, which is plain "id".
         */
        public static final String ID = "user_id";
        public static final String EMAIL = "email";
        public static final String PASSWORD = "password";
        public static final String VERSION = "version";
        public static final String HOST = "host";
        public static final String PRODUCER_NAME = "producer_name";
        public static final String PUSHER_DATA = "pusher_data";
        public static final String KEY = "key";
        public static final String CLIENT_PORT = "client_port";
        public static final String SERVER_URL = "server_url";
        public static final String SSL = "ssl";
        public static final String DEVICE_INFO = "device_info";
        public static final String ASSETS_URL = "assets_url";
        public static final String SERVER_DOMAIN = "server_domain";
        public static final String DEVICE_NAME = "device_name";
        public static final String ACCESS_TOKEN = "access_token";
    }

    /**
     * ID and NAME share their values with Business.ID and Business.NAME, so a lookup by value
     * alone cannot tell a location key from a business key.
     */
    public static class Location {
        public static final String ID = "id";
        public static final String COMMUNICATOR = "communicator";
        public static final String NAME = "name";
        public static final String CURRENCY = "currency";
        public static final String BUSINESS_ID = "business_id";
        public static final String END_OF_DAY_OFFSET = "end_of_day_offset";
    }

    /**
     * LOCATIONS equals the top-level LOCATIONS key, and SERVER_URL equals Owner.SERVER_URL.
     */
    public static class Business {
        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String LOCATIONS = "locations";
        public static final String SERVER_URL = "server_url";
    }

    /**
     * HISTORICAL, SELECTED_DATE, OPEN_ORDERS and HOURLY_STATISTICS share names with the
     * HistoricalStatistics, SelectedDate, OpenOrders and HourlyStatistics groups below.
     * LOCATION_ID has the same value as DailyStatistics.LOCATION_ID and Responses.LOCATION_ID.
     */
    public static class LocationStatistics {
        public static final String HISTORICAL = "historical";
        public static final String SELECTED_DATE = "selected_date";
        public static final String DATE = "date";
        public static final String LOCATION_ID = "location_id";
        public static final String OPEN_ORDERS = "open_orders";
        public static final String HOURLY_STATISTICS = "hourly_statistics";
    }

    /**
     * The constant names are shorter than their values: AVG_PRICE is "avg_gross_price_total" and
     * TOTAL_PRICE is "gross_price_total". TIME is the one key this group has beyond the five it
     * shares with SelectedDate, HistoricalStatistics and OpenOrders.
     */
    public static class HourlyStatistics {
        public static final String AVG_PRICE = "avg_gross_price_total";
        public static final String AVG_GUESTS_COUNT = "avg_guests_count";
        public static final String ORDERS_COUNT = "orders_count";
        public static final String GUESTS_COUNT = "guests_count";
        public static final String TOTAL_PRICE = "gross_price_total";
        public static final String TIME = "time";
    }

    /**
     * Holds the same five keys and values as HistoricalStatistics and OpenOrders. Each group keeps
     * its own copy, so changing a value here leaves the others untouched.
     */
    public static class SelectedDate {
        public static final String AVG_PRICE = "avg_gross_price_total";
        public static final String AVG_GUESTS_COUNT = "avg_guests_count";
        public static final String ORDERS_COUNT = "orders_count";
        public static final String GUESTS_COUNT = "guests_count";
        public static final String TOTAL_PRICE = "gross_price_total";
    }

    public static class HistoricalStatistics {
        public static final String AVG_PRICE = "avg_gross_price_total";
        public static final String AVG_GUESTS_COUNT = "avg_guests_count";
        public static final String ORDERS_COUNT = "orders_count";
        public static final String GUESTS_COUNT = "guests_count";
        public static final String TOTAL_PRICE = "gross_price_total";
    }

    /**
     * Lacks AVG_GUESTS_COUNT and GUESTS_COUNT, which the other statistics groups declare, and adds
     * LOCATION_ID.
     */
    public static class DailyStatistics {
        public static final String AVG_PRICE = "avg_gross_price_total";
        public static final String ORDERS_COUNT = "orders_count";
        public static final String LOCATION_ID = "location_id";
        public static final String TOTAL_PRICE = "gross_price_total";
        /**
         * This is the only camelCase value in this group, and it is distinct from Responses.DATA,
         * which is "data".
         */
        public static final String DATA = "dailyStatisticsData";
    }

    /**
     * Declares the same five keys as SelectedDate in a different order; declaration order has no
     * effect on the values.
     */
    public static class OpenOrders {
        public static final String AVG_GUESTS_COUNT = "avg_guests_count";
        public static final String AVG_PRICE = "avg_gross_price_total";
        public static final String GUESTS_COUNT = "guests_count";
        public static final String ORDERS_COUNT = "orders_count";
        public static final String TOTAL_PRICE = "gross_price_total";
    }

    /**
     * ROLE_NAME equals TerminalPermission.ROLE_NAME. The group's name matches User.USER_ROLES and
     * Responses.USER_ROLES, which both hold "user_roles".
     */
    public static class UserRoles {
        public static final String ACTIVE = "active";
        public static final String HIDE_ON_TERMINAL = "hide_on_terminal";
        public static final String ID = "id";
        public static final String POSITION = "position";
        public static final String ROLE_NAME = "role_name";
    }

    /**
     * AVATAR maps to "avatar_medium_path", the same value as OrderCashier.AVATAR. SHORT_ID is the
     * "short_id" key that the Owner bean also binds as a literal.
     */
    public static class User {
        public static final String AVATAR = "avatar_medium_path";
        public static final String USER_ROLES = "user_roles";
        public static final String ONLINE = "online";
        public static final String EMAIL = "email";
        public static final String NAME = "name";
        public static final String SURNAME = "surname";
        public static final String SHORT_ID = "short_id";
        public static final String ID = "id";
    }

    /**
     * SENDER_USER_ID, CHANNEL and MESSAGE repeat values also declared in Responses, while
     * RECEIVER_USER_ID has no counterpart there.
     */
    public static class UserNotification {
        public static final String NOTIFICATION_TYPE = "notification_type";
        public static final String CONTENT_ID = "content_id";
        public static final String PAYLOAD = "payload";
        public static final String RECEIVER_USER_ID = "receiver_user_id";
        public static final String SENDER_USER_ID = "sender_user_id";
        public static final String CHANNEL = "channel";
        public static final String MESSAGE = "message";
        public static final String SOURCE = "source";
        public static final String DISPLAYED = "displayed";
    }

    /**
     * CHANNEL and READ_AT equal Responses.CHANNEL and Responses.READ_AT, and USER_ID equals
     * WorkTime.USER_ID.
     */
    public static class UserNotificationTimestamp {
        public static final String CHANNEL = "channel";
        public static final String READ_AT = "read_at";
        public static final String USER_ID = "user_id";

    }

    /**
     * DURATION equals WorkTime.DURATION and Order.DURATION, and STARTS_AT equals
     * UserNotificationPayload.STARTS_AT.
     */
    public static class WorkTimeHours {
        public static final String ID = "id";
        public static final String TYPE = "type";
        public static final String ONLINE = "online";
        public static final String STARTS_AT = "starts_at";
        public static final String ENDS_AT = "ends_at";
        public static final String DURATION = "duration";
    }

    /**
     * TOTAL_PRICE uses "gross_price_total" like the statistics groups. WORK_TIMES shares its name
     * stem with the WorkTimeHours group above.
     */
    public static class WorkTime {
        public static final String TOTAL_PRICE = "gross_price_total";
        public static final String ORDERS_COUNT = "orders_count";
        public static final String DATE = "date";
        public static final String USER_ID = "user_id";
        public static final String DURATION = "duration";
        public static final String WORK_TIMES = "work_times";
    }

    /**
     * The largest group. ORDER_ITEMS, ORDER_ITEM_INGRIEDENTS, APPLIED_DISCOUNTS,
     * ORDER_TAX_TOTALIZERS, PAYMENTS, NOTES, CASHIER and ORDER_CLIENT share names with the
     * OrderItem, OrderItemIngredients, AppliedDiscounts, OrderTaxTotalizers, Payments, Notes,
     * OrderCashier and OrderClient groups below. INVOICE_ORDER_CLIENT and RECIPIENT_ORDER_CLIENT
     * are further keys named in the same style.
     */
    public static class Order {
        public static final String ORDER_ITEMS = "order_items";
        public static final String ORDER_ITEM_INGRIEDENTS = "order_item_ingredients";
        public static final String PROGRESS_STATUS = "progress_status";
        public static final String UPDATED_AT = "updated_at";
        public static final String DURATION = "duration";
        public static final String TABLE_NO = "table_no";
        public static final String RECEIPT_STATUS = "receipt_status";
        public static final String APPLIED_DISCOUNTS = "applied_discounts";
        public static final String ORDER_NO = "order_no";
        public static final String CREATED_AT = "created_at";
        public static final String TAX_TOTAL = "tax_total";
        public static final String ORDER_CLIENT = "order_client";
        public static final String NET_PRICE_TOTAL = "net_price_total";
        public static final String STATUS = "status";
        public static final String DISCOUNT_GLOBAL = "discount_global";
        public static final String PAID_AT = "paid_at";
        public static final String DISCOUNT_TOTAL = "discount_total";
        public static final String INVOICE_ORDER_CLIENT = "invoice_order_client";
        public static final String DRIVER = "driver";
        public static final String ID = "id";
        public static final String ORDER_TAX_TOTALIZERS = "order_tax_totalizers";
        public static final String TERMINAL_SHORT_ID = "terminal_short_id";
        public static final String RECIPIENT_ORDER_CLIENT = "recipient_order_client";
        public static final String GUESTS_COUNT = "guests_count";
        public static final String ROOM_CODE = "room_code";
        public static final String PAYMENTS = "payments";
        public static final String ROOM_NAME = "room_name";
        public static final String ACTIVE = "active";
        /**
         * GROSS_PRICE_TOTAL ("gross_price_total") and GROSS_PRICE ("gross_price") are different
         * keys, so choosing the wrong constant reads a different field.
         */
        public static final String GROSS_PRICE_TOTAL = "gross_price_total";
        public static final String GROSS_PRICE = "gross_price";
        public static final String CASHIER = "cashier";
        public static final String NOTES = "notes";
        public static final String TARGET = "target";
    }

    /**
     * A subset of the User keys with identical values, so the same string names a field in both
     * groups.
     */
    public static class OrderCashier {
        public static final String AVATAR = "avatar_medium_path";
        public static final String SURNAME = "surname";
        public static final String EMAIL = "email";
        public static final String NAME = "name";
        public static final String ID = "id";
    }

    /**
     * ID, NAME and EMAIL reuse values also found in User and OrderCashier; the remaining keys
     * appear only in this group.
     */
    public static class OrderClient {
        public static final String NIP = "nip";
        public static final String CITY = "city";
        public static final String BUILDING_NUMBER = "building_number";
        public static final String EMAIL = "email";
        public static final String POST_CODE = "post_code";
        public static final String NAME = "name";
        public static final String PHONE = "phone";
        public static final String FLOOR_NUMBER = "floor_number";
        public static final String APARTAMENT_NUMBER = "apartment_number";
        public static final String POST_OFFICE = "post_office";
        public static final String ID = "id";
        public static final String STREET = "street";
    }

    public static class Responses {
        public static final String TIMESTAMP = "timestamp";
        public static final String CHANNEL = "channel";
        public static final String PAGE = "page";
        public static final String SENDER_USER_ID = "sender_user_id";
        public static final String LOCATION_ID = "location_id";
        public static final String STATUS = "status";
        public static final String DATA = "data";
        public static final String NOTIFICATIONS = "notifications";
        public static final String USERS = "users";
        public static final String MESSAGE = "message";
        public static final String USER_ROLES = "user_roles";
        public static final String READ_AT = "read_at";
        public static final String CODE = "code";
    }

    /**
     * ACTION and SUBJECT repeat TerminalPermission.ACTION, TerminalPermission.SUBJECT and the
     * matching UserNotificationPayload keys. CASHIER_ID equals UserNotificationPayload.CASHIER_ID.
     */
    public static class Notifications {
        public static final String LIMIT = "limit";
        public static final String OFFSET = "offset";
        public static final String TO = "to";
        public static final String SUBJECT = "subject";
        public static final String ACTION = "action";
        public static final String CASHIER_ID = "cashier_id";
        public static final String FROM = "from";

    }

    /**
     * Declares four separate price keys: GROSS_PRICE_SINGLE, GROSS_PRICE_PURE,
     * GROSS_PRICE_INGREDIENTS and GROSS_PRICE_TOTAL. GROSS_PRICE_SINGLE shares its value with
     * OrderItemIngredients.GROSS_PRICE_SINGLE.
     */
    public static class OrderItem {
        public static final String ITEM_SET_TYPE = "item_set_type";
        public static final String STATUS = "status";
        public static final String PLACE = "place";
        public static final String PROGRESS_STATUS = "progress_status";
        public static final String GROSS_PRICE_SINGLE = "gross_price_single";
        public static final String QUANTITY = "quantity";
        public static final String ORDER_ITEM_PARENT_ID = "order_item_parent_id";
        public static final String MEAL_SIZE_NAME = "meal_size_name";
        public static final String ITEM_NAME = "item_name";
        public static final String CREATED_AT = "created_at";
        public static final String ACTIVE = "active";
        public static final String GROSS_PRICE_PURE = "gross_price_pure";
        public static final String GROSS_PRICE_INGREDIENTS = "gross_price_ingredients";
        public static final String GROSS_PRICE_TOTAL = "gross_price_total";
    }

    /**
     * TOTAL_PRICE here is "total_price", not "gross_price_total" as in the statistics and WorkTime
     * groups, so the constant name alone does not tell which string it holds.
     */
    public static class OrderTaxTotalizers {
        public static final String ACTIVE = "active";
        public static final String TOTAL_PRICE = "total_price";
        public static final String TAX_CODE = "tax_code";
        public static final String TAX_RATE = "tax_rate";
        public static final String TAX_NAME = "tax_name";
        public static final String TOTAL_TAX = "total_tax";
    }

    /**
     * ORDER_ITEM_ID equals Notes.ORDER_ITEM_ID. GROSS_PRICE_TOTAL_WITH_GLOBAL_DISCOUNT has no
     * counterpart in OrderItem.
     */
    public static class OrderItemIngredients {

        public static final String RETURNED = "returned";
        public static final String ACTIVE = "active";
        public static final String INGREDIENT_NAME = "ingredient_name";
        public static final String GROSS_PRICE_SINGLE = "gross_price_single";
        public static final String INCLUDED = "included";
        public static final String ORDER_ITEM_ID = "order_item_id";
        public static final String GROSS_PRICE_TOTAL_WITH_GLOBAL_DISCOUNT = "gross_price_total_with_global_discount";
        public static final String QUANTITY = "quantity";
    }

    /**
     * AMOUNT, PERCENT and VALUE are three distinct keys; AMOUNT also appears with the same value
     * in Payments.
     */
    public static class AppliedDiscounts {
        public static final String ACTIVE = "active";
        public static final String AMOUNT = "amount";
        public static final String PERCENT = "percent";
        public static final String DISCOUNT_TYPE = "discount_type";
        public static final String NAME = "name";
        public static final String DISCOUNT_SOURCE = "discount_source";
        public static final String VALUE = "value";
    }

    /**
     * CURRENCY equals Location.CURRENCY. TIP_AMOUNT, SUBTOTAL_AMOUNT and AMOUNT are separate keys.
     */
    public static class Payments {
        public static final String PAYMENT_TYPE = "payment_type";
        public static final String CURRENCY = "currency";
        public static final String PAYMENT_METHOD_NAME = "payment_method_name";
        public static final String CHANGE = "change";
        public static final String RECEIPT_TYPE = "receipt_type";
        public static final String TIP_AMOUNT = "tip_amount";
        public static final String SUBTOTAL_AMOUNT = "subtotal_amount";
        public static final String AMOUNT = "amount";
        public static final String TOTAL_PRICE_FRACTION = "total_price_fraction";
    }

    public static class Notes {
        public static final String ACTIVE = "active";
        /**
         * The constant is named TEXT, but its value is "content".
         */
        public static final String TEXT = "content";
        public static final String ORDER_ITEM_ID = "order_item_id";
        public static final String TYPE = "type";
    }

    /**
     * Each value is its constant's name in lower case; for example, TOKEN_EXPIRED is
     * "token_expired".
     */
    public static class LoginErrorCodes {
        public static final String LOCATION_BLOCKED = "location_blocked";
        public static final String LOCATION_UNPAID = "location_unpaid";
        public static final String TERMINAL_OUTDATED = "terminal_outdated";
        public static final String TERMINAL_DISABLED = "terminal_disabled";
        public static final String TOKEN_EXPIRED = "token_expired";
    }

    /**
     * Declared as an interface, so every field is implicitly public static final. SUBJECT_ values
     * are capitalised type-style names such as "CashReport", while ACTION_ values are lower
     * snake_case. ALWAYS_CONFIRM, ROLE_NAME, ACTION and SUBJECT carry no prefix and follow the
     * snake_case style of the key groups, with ROLE_NAME equal to UserRoles.ROLE_NAME.
     */
    public interface TerminalPermission {

        String SUBJECT_CASH_REPORT = "CashReport";
        String SUBJECT_CASH_REPORT_ENTRY = "CashReportEntry";
        String SUBJECT_CLIENT = "Client";
        String SUBJECT_DELIVERY = "Delivery";
        String SUBJECT_EMENU = "Emenu";
        String SUBJECT_ITEM = "Item";
        String SUBJECT_KIOSK_MODE = "KioskMode";
        String SUBJECT_LOYALTY_CARD = "LoyaltyCard";
        String SUBJECT_ORDER = "Order";
        String SUBJECT_ORDER_ITEM = "OrderItem";
        String SUBJECT_ORDER_PRINT_EVENT = "OrderPrintEvent";
        String SUBJECT_PAYMENT_TERMINAL_TRANSACTION = "PaymentTerminalTransaction";
        /**
         * The value is "OrderReservation", which differs from the constant's name.
         */
        String SUBJECT_RESERVATION = "OrderReservation";
        String SUBJECT_ROOM = "Room";
        String SUBJECT_STOCK_DEPLETION = "StockDepletion";
        String SUBJECT_TABLE = "Table";
        String SUBJECT_USER = "User";

        String ALWAYS_CONFIRM = "always_confirm";
        String ROLE_NAME = "role_name";
        String ACTION = "action";
        String ACTION_ACCESS_ALL_CASHIER_REPORTS = "access_all_cashier_reports";
        String ACTION_ACCESS_CASH_REPORT = "access_cash_report";
        String ACTION_ACCESS_SHIFT_REPORT = "access_shift_report";
        String ACTION_ADD_LOYALTY_CARD_TO_ORDER = "add_loyalty_card_to_order";
        String ACTION_ASSIGN_CODE = "assign_code";
        String ACTION_ASSIGN_LOYALTY_CARD = "assign_loyalty_card";
        String ACTION_ASSIGN_REQUESTED_PAYMENT_METHOD = "assign_requested_payment_method";
        String ACTION_CHANGE_AUTHORIZATION_SETTINGS = "change_authorization_settings";
        String ACTION_CHANGE_FILTER = "change_filter";
        String ACTION_CHANGE_GROUP_ORDER_STATUS = "change_group_order_status";
        String ACTION_CHANGE_MODULE = "change_module";
        String ACTION_CHANGE_ORDER_ITEM_PRICE = "change_order_item_price";
        String ACTION_CHANGE_ORDER_PAYMENT = "change_order_payment";
        String ACTION_CHANGE_ORDER_PRICE = "change_order_price";
        String ACTION_CHANGE_ORDER_PRINT_TYPE = "change_order_print_type";
        String ACTION_CHANGE_STATUS = "change_status";
        String ACTION_CLOSE_CASH_REPORT = "close_cash_report";
        String ACTION_CLOSE_PAID = "close_paid";
        String ACTION_CLOSE_WITH_OPEN_ORDERS = "close_with_open_orders";
        String ACTION_DESTROY = "destroy";
        String ACTION_DISCOUNT = "discount";
        String ACTION_EDIT_LOYALTY_CARD = "edit_loyalty_card";
        String ACTION_EXIT = "exit";
        String ACTION_LOGIN = "login";
        /**
         * Several action names do not spell out their value. ACTION_LOGOUT_WITHOUT_SYNC is
         * "logout_without_synchronization", ACTION_PAYMENT_METHODS is "select_payment_method",
         * ACTION_PRINT_COPY_RECIPE is "print_receipt_copy", ACTION_REPRINT is "reprint_receipt"
         * and ACTION_TAKEOVER is "takeover_order". Search by value when matching a permission
         * string.
         */
        String ACTION_LOGOUT_WITHOUT_SYNC = "logout_without_synchronization";
        String ACTION_MANAGE = "manage";
        String ACTION_MOVE = "move";
        String ACTION_OPEN_DRAWER = "open_drawer";
        String ACTION_OPEN_OFFLINE = "open_offline";
        String ACTION_OPEN_SHIFT_REPORT = "open_shift_report";
        String ACTION_OVERLOAD_LOYALTY_CARD = "overload_loyalty_card";
        String ACTION_PAYMENT_METHODS = "select_payment_method";
        String ACTION_PAYMENT_TYPE_STOCK_DEPLETION = "payment_type_stock_depletion";
        String ACTION_PRINTERS_TAB = "printers_tab";
        String ACTION_PRINT_COPY_KITCHEN = "reprint_kitchen";
        String ACTION_PRINT_COPY_RECIPE = "print_receipt_copy";
        String ACTION_PRINT_INVOICE = "print_invoice";
        String ACTION_PRINT_TEST_RECIPE = "print_test_receipt";
        String ACTION_REFUND = "refund";
        String ACTION_REMOVE_LOYALTY_CARD = "remove_loyalty_card";
        String ACTION_REMOVE_LOYALTY_CARD_POINTS = "remove_loyalty_card_points";
        String ACTION_REPRINT = "reprint_receipt";
        String ACTION_SETTINGS_TAB_ACCESS = "settings_tab_access";
        String ACTION_SETTLE_DEPOSIT = "settle_deposit";
        String ACTION_SET_MAX_PRICE = "set_max_price";
        String ACTION_SHOW = "show";
        String ACTION_SKIP_CARD_PAYMENT = "skip_card_payment";
        String ACTION_SPLIT_ORDER = "split_order";
        String ACTION_START_CASHIER_WORKTIME = "start_cashier_worktime";
        String ACTION_STOP_CASHIER_WORKTIME = "stop_cashier_worktime";
        String ACTION_TAKEOVER = "takeover_order";
        String ACTION_UPDATE = "update";
        /**
         * These three SUBJECT_ constants are declared after the ACTION_ block, away from the other
         * subjects at the top of the interface.
         */
        String SUBJECT_USER_NOTIFICATION = "UserNotification";
        String SUBJECT_USER_ROLE = "UserRole";
        String SUBJECT_WORK_TIME = "WorkTime";
        String SUBJECT = "subject";

    }

    /**
     * SUBJECT and ACTION match TerminalPermission.SUBJECT and TerminalPermission.ACTION. ORDER_NO,
     * GUESTS_COUNT and ROOM_NAME reuse Order's values, while TABLE_NUMBER ("table_number") differs
     * from Order.TABLE_NO ("table_no").
     */
    public static class UserNotificationPayload {
        public static final String ORDER_ID = "order_id";
        public static final String ITEM_NAME = "item_name";
        public static final String BUNDLE_OPEN_CARTS = "bundle_open_carts";
        public static final String GUESTS_COUNT = "guests_count";
        public static final String CASHIER_ID = "cashier_id";
        public static final String SUBJECT = "subject";
        public static final String ACTION = "action";
        public static final String TYPE = "type";
        public static final String ROOM_NAME = "room_name";
        public static final String ACCEPTED_BY_USER_ID = "accepted_by_user_id";
        public static final String ORDER_NO = "order_no";
        public static final String STARTS_AT = "starts_at";
        public static final String USER_NAME = "user_name";
        public static final String KITCHEN_ALERT = "kitchen_alert";
        public static final String CLIENT_NAME = "client_name";
        public static final String DELETED_BY_USER_ID = "deleted_by_user_id";
        public static final String TRANSACTION_ID = "transaction_id";
        public static final String DELETED_AT = "deleted_at";
        public static final String TARGET = "target";
        public static final String CASHIER_NAME = "cashier_name";
        public static final String REQUESTED_AT = "requested_at";
        public static final String EVENT = "event";
        public static final String NAME = "name";
        public static final String TABLE_NUMBER = "table_number";
        public static final String ROOM_ID = "room_id";

    }

    /**
     * Abstract although it has only static members, so it cannot be instantiated.
     * FirebaseContainer reads TITLE, BODY, URL and ASSETS_URL with these keys from both a message
     * map and a Bundle, but it does not read DATA.
     */
    public abstract static class FirebaseNotification {
        public static final String TITLE = "title";
        public static final String BODY = "body";
        public static final String DATA = "data";
        public static final String URL = "url";
        /**
         * The value is camelCase "assetsUrl", unlike Owner.ASSETS_URL ("assets_url"), so the two
         * constants are not interchangeable.
         */
        public static final String ASSETS_URL = "assetsUrl";
    }
}
