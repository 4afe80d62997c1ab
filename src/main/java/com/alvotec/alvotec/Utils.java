/*
 * Static helpers that turn raw values into display text: numbers rounded to two places and
 * formatted with the default locale, second counts into hh:mm:ss, and status, progress, target and
 * role codes into localized strings from resources. The code-to-text methods compare the code
 * against fixed literals and take the first match. Most return the code itself when nothing
 * matches, while getUserRolesName returns null. The money formatters all round through
 * roundToTwoDecimals before formatting. No state is kept between calls.
 */
package com.alvotec.alvotec;

import android.content.Context;
import android.content.res.Configuration;

import com.alvotec.alvotec.beans.location.Location;
import com.alvotec.alvotec.beans.orders.Target;
import com.alvotec.alvotec.beans.orders.details.OrderClient;

import java.util.Locale;

public class Utils {

    /**
     * Scales by 100, rounds to the nearest long with Math.round (halves go toward positive
     * infinity) and scales back, e.g. 3.14159 -> 314.159 -> 314 -> 3.14. The result is still a
     * double, so it may not print as exactly two decimals unless it is formatted.
     */
    public static double roundToTwoDecimals(double d) {
        double scale = (long) Math.pow(10, 2);
        return (double) Math.round(d * scale) / scale;
    }

    /**
     * Formats a second count as hours:minutes:seconds, each padded to at least two digits; a
     * negative count is shown by its absolute value with no sign. Example: 3725 gives 1 hour and
     * leaves 125, which gives 2 minutes and 5 seconds, so "01:02:05". Hours are not capped, so
     * 360000 seconds prints "100:00:00".
     */
    public static String formatTimeFromSeconds(long time) {
        if (time < 0) {
            time *= -1;
        }

        long hours = 0;

        if (time >= 3600) {
            hours = time / 3600;
            time -= 3600 * hours;
        }

        long minutes = 0;

        if (time >= 60) {
            minutes = time / 60;
            time -= 60 * minutes;
        }

        long seconds = time;

        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Uses the default locale, so the decimal separator follows the device setting: 3.5 with
     * currency "EUR" may become "3.50 EUR" or "3,50 EUR". The location must be non-null here
     * because its currency is read.
     */
    public static String getMoneyString(double amount, Location location) {
        return String.format(Locale.getDefault(), "%.2f %s", roundToTwoDecimals(amount), location.getCurrency());
    }

    public static String getMoneyString(double amount, String currency) {
        return String.format(Locale.getDefault(), "%.2f %s", roundToTwoDecimals(amount), currency);
    }

    /**
     * When addCurrency is false the location is never read, so a null location is accepted on that
     * path; when it is true this defers to the Location overload.
     */
    public static String getMoneyString(double amount, Location location, boolean addCurrency) {
        if (addCurrency) {
            return getMoneyString(amount, location);
        }

        return String.format(Locale.getDefault(), "%.2f", roundToTwoDecimals(amount));
    }

    /**
     * Maps one role code to a plural role label. Unlike getNameOfRole it covers "owner" and
     * returns null, not the code, when nothing matches, including for a null code, since each
     * check calls equals on the literal.
     */
    public static String getUserRolesName(String roles, Context context) {
        if ("owner".equals(roles)) {
            return context.getString(R.string.user_role_owners);
        }

        if ("admin".equals(roles)) {
            return context.getString(R.string.user_role_admins);
        }

        if ("manager".equals(roles)) {
            return context.getString(R.string.user_role_managers);
        }

        if ("employee".equals(roles)) {
            return context.getString(R.string.user_role_employees);
        }

        if ("accountant".equals(roles)) {
            return context.getString(R.string.user_role_accountants);
        }

        if ("cashier".equals(roles)) {
            return context.getString(R.string.user_role_cashiers);
        }
        if ("driver".equals(roles)) {
            return context.getString(R.string.user_role_drivers);
        }
        if ("waiter".equals(roles)) {
            return context.getString(R.string.user_role_waiters);
        }
        if ("invitee".equals(roles)) {
            return context.getString(R.string.user_role_invitees);
        }

        return null;
    }

    /**
     * Maps a payment status code to its label; null or empty gives an empty string, and an unknown
     * code is returned unchanged so the raw value still shows.
     */
    public static String getNameOfStatus(OwnerActivity activity, String status) {
        if (status == null || status.isEmpty()) {
            return "";
        }

        if ("open".equals(status)) {
            return activity.getString(R.string.status_open);
        }

        if ("paid".equals(status)) {
            return activity.getString(R.string.progress_status_paid);
        }

        if ("refunded".equals(status)) {
            return activity.getString(R.string.status_refunded);
        }

        if ("rejected".equals(status)) {
            return activity.getString(R.string.progress_status_rejected);
        }

        if ("deposit".equals(status)) {
            return activity.getString(R.string.status_deposit);
        }

        if ("deposit_cancelled".equals(status)) {
            return activity.getString(R.string.status_deposit_cancelled);
        }

        if ("refunded_refundable_deposit".equals(status)) {
            return activity.getString(R.string.status_refunded_refundable_deposit);
        }

        if ("paid_refundable_deposit".equals(status)) {
            return activity.getString(R.string.status_paid_refundable_deposit);
        }

        return status;
    }

    /**
     * Maps an order progress code to its label with the same empty and unknown-code rules as
     * getNameOfStatus.
     */
    public static String getNameOfProgressStatus(OwnerActivity activity, String status) {
        if (status == null || status.isEmpty()) {
            return "";
        }

        if ("created".equals(status)) {
            return activity.getString(R.string.progress_status_created);
        }

        if ("paid".equals(status)) {
            return activity.getString(R.string.progress_status_created);
        }

        if ("enqueued".equals(status)) {
            return activity.getString(R.string.progress_status_enqueued);
        }

        if ("in_progress".equals(status)) {
            return activity.getString(R.string.progress_status_in_progress);
        }

        if ("completed".equals(status)) {
            return activity.getString(R.string.progress_status_completed);
        }

        if ("hold".equals(status)) {
            return activity.getString(R.string.progress_status_hold);
        }

        if ("taken".equals(status)) {
            return activity.getString(R.string.progress_status_taken);
        }

        if ("rejected".equals(status)) {
            return activity.getString(R.string.progress_status_rejected);
        }

        if ("on_the_way".equals(status)) {
            return activity.getString(R.string.progress_status_on_the_way);
        }

        return status;
    }

    /**
     * Maps an order target given as a string code; getOrderTargetString does the same from the
     * Target enum and adds the table number.
     */
    public static String getNameOfTarget(OwnerActivity activity, String target) {
        if (target == null || target.isEmpty()) {
            return "";
        }

        if ("takeout".equals(target)) {
            return activity.getString(R.string.target_takeout);
        }

        if ("delivery".equals(target)) {
            return activity.getString(R.string.target_delivery);
        }

        if ("table".equals(target)) {
            return activity.getString(R.string.target_table);
        }

        if ("without_table".equals(target)) {
            return activity.getString(R.string.target_without_table);
        }

        if ("in_restaurant".equals(target)) {
            return activity.getString(R.string.in_restaurant);
        }
        if ("long_term".equals(target)) {
            return activity.getString(R.string.target_long_term);
        }

        if ("catering".equals(target)) {
            return activity.getString(R.string.target_catering);
        }

        if ("reservation".equals(target)) {
            return activity.getString(R.string.target_reservation);
        }

        if ("retail".equals(target)) {
            return activity.getString(R.string.target_retail);
        }

        if ("preorder".equals(target)) {
            return activity.getString(R.string.target_pre_order);
        }

        return target;
    }

    /**
     * Masks screenLayout down to its size bits and compares them with the extra-large size class,
     * so only extra-large screens count as tablets; a large screen returns false.
     */
    public static boolean isTabletScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * Maps a role code to a singular label. There is no "owner" case, so "owner" comes back as the
     * raw code, as does any other unknown code.
     */
    public static String getNameOfRole(OwnerActivity activity, String role) {
        if (role == null || role.isEmpty()) {
            return "";
        }

        if ("cashier".equals(role)) {
            return activity.getString(R.string.cashier);
        }

        if ("admin".equals(role)) {
            return activity.getString(R.string.admin);
        }

        if ("manager".equals(role)) {
            return activity.getString(R.string.manager);
        }

        if ("employee".equals(role)) {
            return activity.getString(R.string.employee);
        }

        if ("accountant".equals(role)) {
            return activity.getString(R.string.accountant);
        }

        if ("driver".equals(role)) {
            return activity.getString(R.string.driver);
        }

        if ("waiter".equals(role)) {
            return activity.getString(R.string.waiter);
        }

        if ("invitee".equals(role)) {
            return activity.getString(R.string.invitee);
        }

        return role;
    }

    /**
     * Joins the client's non-empty name, street, post code with city, and NIP into lines separated
     * by newlines; addedSth records whether anything has been written, so no leading newline
     * appears. Example: name N, no street, post code P, city C and NIP X give "N\nP C\nNIP: X".
     * With every field null or empty the result is an empty string.
     */
    public static String getOrderClientInfo(OrderClient orderClient) {
        StringBuilder sb = new StringBuilder();

        boolean addedSth = false;

        String clientName = orderClient.getFullNameOrEmail();
        if (clientName != null && !clientName.isEmpty()) {
            addedSth = true;
            sb.append(clientName);
        }

        String clientStreet = orderClient.getFullStreet();
        if (clientStreet != null && !clientStreet.isEmpty()) {
            if (addedSth) {
                sb.append("\n");
            }

            addedSth = true;
            sb.append(clientStreet);
        }

        String postCode = orderClient.getPostCode();
        if (postCode != null && !postCode.isEmpty()) {
            if (addedSth) {
                sb.append("\n");
            }

            addedSth = true;
            sb.append(postCode);
        }

        String city = orderClient.getCity();
        if (city != null && !city.isEmpty()) {
            // The city shares the post code's line after a space; without a post code it starts
            // its own line.
            if (orderClient.getPostCode() != null && !orderClient.getPostCode().isEmpty()) {
                sb.append(" ");
            } else {
                if (addedSth) {
                    sb.append("\n");
                }
            }

            addedSth = true;
            sb.append(city);
        }

        String nip = orderClient.getNip();
        // NIP is the last part, so addedSth is not updated after it.
        if (nip != null && !nip.isEmpty()) {
            if (addedSth) {
                sb.append("\n");
            }
            sb.append("NIP: ").append(nip);
        }

        return sb.toString();
    }


    /**
     * Turns a Target enum into a label; a null target and any constant without its own case fall
     * back to the without-table label. tableNumber is used only for table, where it fills the
     * label's format argument.
     */
    public static String getOrderTargetString(Context context, Target target, int tableNumber) {
        if (target == null) {
            return context.getString(R.string.target_without_table);
        }

        switch (target) {
            case delivery:
                return context.getString(R.string.target_delivery);
            case table:
                return context.getString(R.string.target_table_with_number, tableNumber);
            case takeout:
                return context.getString(R.string.target_takeout);
            case reservation:
                return context.getString(R.string.target_reservation);
            case long_term:
                return context.getString(R.string.target_long_term);
            case catering:
                return context.getString(R.string.target_catering);
            case retail:
                return context.getString(R.string.target_retail);
            case preorder:
                return context.getString(R.string.target_pre_order);
            case in_restaurant:
                return context.getString(R.string.target_in_restaurant);
            default:
                return context.getString(R.string.target_without_table);

        }
    }

}
