/*
 * Opens an order's details when a row in the orders list is tapped, adding them on top of the list
 * rather than replacing it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.alvotec.alvotec.R;
import com.alvotec.alvotec.beans.orders.Order;
import com.alvotec.alvotec.orders.OrderDetailsFragment;
import com.alvotec.alvotec.orders.OrdersFragment;

/**
 * Opens the tapped order's details on top of the list; Back removes them again.
 */
public class OrderClickListener implements AdapterView.OnItemClickListener {
    public final OrdersFragment fragment;

    public OrderClickListener(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrderDetailsFragment details = new OrderDetailsFragment();
        // The adapter item at the tapped position must be an Order, or the cast fails.
        details.order = (Order) fragment.adapter.getItem(position);
        fragment.getOwnerActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.content_frame, details).addToBackStack(null).commit();
    }
}
