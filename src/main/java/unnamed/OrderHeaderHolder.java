package unnamed;

import android.widget.TextView;

/**
 * Views of an orders list day header.
 */
public class OrderHeaderHolder {
    /**
     * The date of the orders that follow this header.
     */
    public TextView dateText;
}
