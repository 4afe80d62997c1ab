/*
 * Covers the orders list and its details screen: paging on scroll, opening details over the list
 * and going back, the item table and info fields of an order, the cashier column, and falling back
 * on saved orders when requests fail. The orders helper opens drawer item 3 and waits until the
 * first page of 10 rows has loaded. collect flattens a view tree into its texts, so table content
 * can be checked without knowing the layout.
 */
package com.alvotec.alvotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.alvotec.alvotec.api.Service;
import com.alvotec.alvotec.beans.orders.Order;
import com.alvotec.alvotec.orders.OrderDetailsFragment;
import com.alvotec.alvotec.orders.OrdersFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class OrdersTest extends AppTestBase {

    /**
     * Opens the orders screen as drawer position 3 and waits for 10 rows with no load in progress,
     * so every test starts from a settled first page.
     */
    public static OrdersFragment orders(OwnerActivity activity) {
        activity.displayView(3);
        OrdersFragment orders = (OrdersFragment) content(activity);
        await(() -> orders.adapter.getCount() == 10 && !orders.loadingInProgress);
        return orders;
    }

    @Test
    public void listsPagesAndOpensDetailsOverTheList() {
        OwnerActivity activity = ownerWithLocation(0);
        OrdersFragment orders = orders(activity);
        assertTrue(orders.hasMorePages);
        assertEquals("#T1 106 | 310.00 PLN", text(orders.listView.getListChildAt(0), R.id.order_no) + " | " + text(orders.listView.getListChildAt(0), R.id.price));

        // Selecting the last row loads the next page, which adds 4 rows. After it, hasMorePages is
        // false and the container's page counter reads 2.
        orders.listView.setSelection(9);
        await(() -> orders.adapter.getCount() == 14);
        assertFalse(orders.hasMorePages);
        assertEquals(2, Service.getInstance().getDataContainer().getOrdersPage());

        // Clicks go to the wrapped list, whose positions are plain row indexes; row 3 holds order
        // 101.
        orders.listView.getWrappedList().performItemClick(null, 3, 3);
        OrderDetailsFragment details = (OrderDetailsFragment) content(activity);
        assertEquals(101, details.order.getOrderNo());
        // Back pops the details and returns to the list.
        activity.onBackPressed();
        assertTrue(content(activity) instanceof OrdersFragment);
    }

    @Test
    public void detailsShowItemsTotalsAndSections() {
        OwnerActivity activity = ownerWithLocation(0);
        OrdersFragment orders = orders(activity);
        orders.listView.getWrappedList().performItemClick(null, 3, 3);
        OrderDetailsFragment details = (OrderDetailsFragment) content(activity);
        View root = details.getView();
        // The client text becomes visible only after the details have loaded, so the test waits on
        // it before any read.
        await(() -> root.findViewById(R.id.textView_client).getVisibility() == View.VISIBLE);

        assertEquals("Ring twice", text(root, R.id.note));
        // Shows the name, then the street with the flat and a bracketed value, then the post code
        // with the city, each on its own line.
        assertEquals("Jan Kowalski\nDluga 5/12 (2)\n00-001 Warszawa", text(root, R.id.textView_client));
        assertEquals(View.VISIBLE, root.findViewById(R.id.textView_label_invoice).getVisibility());
        assertTrue(text(root, R.id.textView_invoice).endsWith("NIP: 5260001234"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.textView_recipient).getVisibility());
        assertEquals("Piotr Wolny", text(root, R.id.textView_driver));
        assertEquals("Tomasz Lis", text(root, R.id.textView_cashier));
        assertEquals("3 persons", text(root, R.id.textView_guests_count));
        assertEquals("00:43:00", text(root, R.id.textView_order_time));
        assertEquals("T1 101", text(root, R.id.textView_order_no));
        assertEquals("Paid", text(root, R.id.textView_status));

        // The table texts are gathered flat, so each expected string only has to equal one cell,
        // in any order.
        List<String> rows = new ArrayList<>();
        collect((TableLayout) root.findViewById(R.id.table_layout_order_items), rows);
        String table = String.join("|", rows);
        for (String expected : new String[]{"Pizza Margherita", "Well done", "+Basil(1.80)", "Pizza day (-3.00)", "Lunch set",
                "\u2022 Soup of the day", "Lemonade", "VAT 8% B - 8.0%", "Tax total", "12.45 PLN", "Discount", "7.40 PLN", "Card", "66.60 PLN"}) {
            assertTrue(expected + " in " + table, rows.contains(expected));
        }
    }

    @Test
    public void aRowWithoutCashierAndDetailsWithoutAnOwner() {
        OwnerActivity activity = ownerWithLocation(0);
        OrdersFragment orders = orders(activity);
        // Builds a row straight from the adapter, passing no view to reuse.
        View row = orders.adapter.getView(3, null, orders.listView.getWrappedList());
        assertEquals("Tomasz Lis", text(row, R.id.cashier));

        // Without an owner, the details still open and still show the cashier.
        Service.getInstance().setOwner(null);
        orders.listView.getWrappedList().performItemClick(null, 3, 3);
        OrderDetailsFragment details = (OrderDetailsFragment) content(activity);
        assertEquals("Tomasz Lis", text(details.getView(), R.id.cashier));

        Order walkIn = new Order();
        walkIn.setCreatedAt(new java.util.Date());
        // A bare order with only a creation date replaces row 3. Reusing the earlier row as
        // convertView checks that the old cashier name is cleared rather than kept.
        orders.adapter.orders.set(3, walkIn);
        assertEquals("", text(orders.adapter.getView(3, row, orders.listView.getWrappedList()), R.id.cashier));
    }

    /**
     * Walks the view tree depth first and adds the text of each TextView in child order, buttons
     * included since they extend TextView. Other leaf views add nothing.
     */
    public static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void failureFallsBackOnTheCachedOrders() {
        OwnerActivity activity = ownerWithLocation(0);
        orders(activity);
        // A second visit loads page 1 into the cache again; a failure adds no row twice.
        OrdersFragment orders = orders(activity);
        // Makes every later request fail, so a refresh falls back on saved data.
        Service.getInstance().getOwner().setServerUrl("http://localhost:1/");
        assertEquals("No connection: showing saved data", toastOf(orders::onRefresh));
        assertEquals(10, orders.adapter.getCount());
        // Clearing only the adapter shows that the rows come back from the cache: still 10, not
        // 20.
        orders.adapter.orders.clear();
        assertEquals("No connection: showing saved data", toastOf(orders::onRefresh));
        assertEquals(10, orders.adapter.getCount());

        // With both the cache and the adapter empty, there is nothing to show and the list stays
        // empty.
        Service.getInstance().getDataContainer().getOrderList().clear();
        orders.adapter.orders.clear();
        assertEquals("No connection and no saved data", toastOf(orders::onRefresh));
        assertEquals(0, orders.adapter.getCount());
    }
}
