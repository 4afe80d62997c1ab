package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.alvotec.alvotec.OwnerActivity;

/**
 * Serves the drawer list and the side menu: the tapped entry's screen is shown, or the owner is
 * logged out when no location is picked yet.
 */
public class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    public final int action;
    public final OwnerActivity activity;

    public DrawerItemClickListener(int action, OwnerActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Before a location is picked the only entry is logout, at position 0.
        if (activity.getCurrentLocation() == null) {
            activity.logout();
        } else {
            // The position goes through unchanged, so displayView must use the drawer's order.
            activity.displayView(position);
        }
    }
}
