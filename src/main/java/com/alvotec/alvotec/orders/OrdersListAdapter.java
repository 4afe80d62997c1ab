/*
 * Binds a list of Order objects to rows of a sticky-header list and groups them under one header
 * per calendar day. getHeaderId cuts each order's creation time down to local midnight, so orders
 * from the same day share an id, and the list library draws one date header from getHeaderView
 * above them. getView fills each row with the price, cashier, order number, time and three status
 * icons. The orders, inflater and ownerActivity fields are public and there is no constructor, so
 * a caller must assign all three before the list first asks for a count or a view.
 */
package com.alvotec.alvotec.orders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvotec.alvotec.OwnerActivity;
import com.alvotec.alvotec.R;
import com.alvotec.alvotec.Utils;
import com.alvotec.alvotec.beans.orders.Order;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import unnamed.OrderHeaderHolder;
import unnamed.OrderRowHolder;

public class OrdersListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Items are read back as Order on every access. Headers group adjacent positions with equal
     * ids, so same-day orders share one header only when they sit next to each other in this list.
     */
    public ArrayList orders;
    public LayoutInflater inflater;
    public OwnerActivity ownerActivity;

    /**
     * These formatters are shared. The header shows the day as dd-MM-yyyy and each row shows only
     * the HH:mm time, because the date already appears in the header above it.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        final OrderHeaderHolder holder;
        // A recycled header view is reused when one is given. Only a fresh inflation creates the
        // holder and stores it as the view's tag, which the else branch reads back.
        if (convertView == null) {
            holder = new OrderHeaderHolder();
            convertView = inflater.inflate(R.layout.list_header_order, parent, false);
            holder.dateText = (TextView) convertView.findViewById(R.id.date);
            convertView.setTag(holder);
        } else {
            holder = (OrderHeaderHolder) convertView.getTag();
        }

        // The header for a position shows that order's creation date. Every order under the same
        // header has the same date, so any of them produces the same text.
        Order order = (Order)orders.get(position);
        String orderCreatedDate = dateFormat.format(order.getCreatedAt());
        holder.dateText.setText(orderCreatedDate);
        return convertView;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is reordered or replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderRowHolder holder;

        // This uses the same view-holder pattern as the header: the id lookups happen once per
        // inflated row, and the holder then travels with the view in its tag.
        if(convertView == null) {
            holder = new OrderRowHolder();
            convertView = inflater.inflate(R.layout.list_row_order, parent, false);
            holder.statusImage = (ImageView)convertView.findViewById(R.id.status);
            holder.orderNoText = (TextView)convertView.findViewById(R.id.order_no);
            holder.priceText = (TextView)convertView.findViewById(R.id.price);
            holder.dateText = (TextView)convertView.findViewById(R.id.date);
            holder.targetImage = (ImageView) convertView.findViewById(R.id.image_target);
            holder.cashierText = (TextView) convertView.findViewById(R.id.cashier);
            holder.progressStatusImage = (ImageView) convertView.findViewById(R.id.image_progress_status);

            convertView.setTag(holder);
        } else {
            holder = (OrderRowHolder) convertView.getTag();
        }

        Order order = (Order)orders.get(position);
        holder.priceText.setText(Utils.getMoneyString(order.getGrossPriceTotal(), ownerActivity.getCurrentLocation()));
        // The cashier text is cleared when there is no cashier; otherwise a recycled row would
        // still show the previous order's cashier.
        if(order.getCashier() != null) {
            holder.cashierText.setText(order.getCashier().getFullNameOrEmail());
        } else {
            holder.cashierText.setText("");
        }
        // The terminal short id is followed by the order number; for example, short id "T1" and
        // number 42 give "#T1 42".
        holder.orderNoText.setText(String.format(Locale.getDefault(), "#%s %d", order.getTerminalShortId(), order.getOrderNo()));

        String orderCreatedDate = timeFormat.format(order.getCreatedAt());
        holder.dateText.setText(orderCreatedDate);

        // Every branch sets visibility explicitly, because a recycled row may arrive with this
        // icon hidden by an earlier order. A null, empty or unknown status hides the icon with
        // INVISIBLE, which keeps its space so the row layout does not shift.
        ImageView image = holder.statusImage;
        String status = order.getStatus();
        if(status != null && !status.isEmpty()) {
            switch (status) {
                case "open":
                    image.setVisibility(View.VISIBLE);
                    image.setImageResource(R.mipmap.open_list);
                    break;
                // Three paid-type statuses share one icon, and the three refunded-type statuses
                // below share another.
                case "paid":
                case "paid_refundable_deposit":
                case "deposit":
                    image.setVisibility(View.VISIBLE);
                    image.setImageResource(R.mipmap.paid);
                    break;
                case "refunded":
                case "refunded_refundable_deposit":
                case "deposit_cancelled":
                    image.setVisibility(View.VISIBLE);
                    image.setImageResource(R.mipmap.refunded);
                    break;
                case "rejected":
                    image.setVisibility(View.VISIBLE);
                    image.setImageResource(R.mipmap.rejected);
                    break;
                default:
                    image.setVisibility(View.INVISIBLE);
            }
        } else {
            image.setVisibility(View.INVISIBLE);
        }

        ImageView progress = holder.progressStatusImage;
        String progressStatus = order.getProgressStatus();
        if(progressStatus != null && !progressStatus.isEmpty()) {
            switch (progressStatus) {
                case "rejected":
                    progress.setImageResource(R.mipmap.rejected);
                    progress.setVisibility(View.VISIBLE);
                    break;
                // A "paid" progress status shows the same icon as "created".
                case "paid":
                case "created":
                    progress.setImageResource(R.mipmap.created);
                    progress.setVisibility(View.VISIBLE);
                    break;
                case "taken":
                    progress.setImageResource(R.mipmap.taken);
                    progress.setVisibility(View.VISIBLE);
                    break;
                case "enqueued":
                    progress.setImageResource(R.mipmap.enqueued);
                    progress.setVisibility(View.VISIBLE);
                    break;
                case "in_progress":
                    progress.setImageResource(R.mipmap.in_progress);
                    progress.setVisibility(View.VISIBLE);
                    break;
                case "completed":
                    progress.setImageResource(R.mipmap.completed);
                    progress.setVisibility(View.VISIBLE);
                    break;
                case "on_the_way":
                    progress.setImageResource(R.mipmap.on_the_way);
                    progress.setVisibility(View.VISIBLE);
                    break;
                case "hold":
                    progress.setImageResource(R.mipmap.hold);
                    progress.setVisibility(View.VISIBLE);
                    break;
                default:
                    progress.setVisibility(View.INVISIBLE);
            }
        } else {
            progress.setVisibility(View.INVISIBLE);
        }

        ImageView target = holder.targetImage;
        String targetString = order.getTarget();
        // An order with any driver assigned counts as delivered here; this only changes the look
        // of the "delivery" icon.
        boolean delivered = order.getDriver() != null;
        if(targetString!=null && !targetString.isEmpty()) {
            // The tint is cleared first because a recycled row may still carry the green filter
            // from an earlier delivered order. Only the delivery case sets the tint again.
            target.setColorFilter(null);
            switch (targetString) {
                case "takeout":
                    target.setImageResource(R.mipmap.takeout);
                    target.setVisibility(View.VISIBLE);
                    break;
                case "delivery":
                    target.setImageResource(R.mipmap.delivery);
                    if(delivered) {
                        target.setColorFilter(target.getResources().getColor(R.color.green));
                    }
                    target.setVisibility(View.VISIBLE);
                    break;
                case "table":
                case "reservation":
                    target.setImageResource(R.mipmap.table);
                    target.setVisibility(View.VISIBLE);
                    break;
                case "preorder":
                    target.setImageResource(R.mipmap.preorder_blue);
                    target.setVisibility(View.VISIBLE);
                    break;
                case "retail":
                case "without_table":
                    target.setImageResource(R.mipmap.without_table);
                    target.setVisibility(View.VISIBLE);
                    break;
                case "catering":
                    target.setImageResource(R.mipmap.catering);
                    target.setVisibility(View.VISIBLE);
                    break;
                case "long_term":
                    target.setImageResource(R.mipmap.long_term);
                    target.setVisibility(View.VISIBLE);
                    break;
                default:
                    target.setVisibility(View.INVISIBLE);
            }
        } else {
            target.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the creation time truncated to 00:00:00.000 in the device's default
        // time zone. For example, an order at 14:35:20.123 and one at 09:00 on the same day both
        // map to the millisecond value of that day's midnight.
        Order order = (Order)orders.get(position);
        Calendar c = Calendar.getInstance();
        c.setTime(order.getCreatedAt());
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.HOUR_OF_DAY, 0);
        return c.getTimeInMillis();
    }
}
