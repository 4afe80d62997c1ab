/*
 * Handles a tap in the locations list: it marks the row, makes the row's location the owner
 * activity's current one, adds the other drawer entries and refreshes the view for that location.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.alvotec.alvotec.OwnerActivity;
import com.alvotec.alvotec.beans.location.Location;
import com.alvotec.alvotec.locations.LocationsFragment;

/**
 * The tapped location becomes the current one: it is marked, fills the drawer and its dashboard
 * is shown.
 */
public class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int action;
    public final LocationsFragment fragment;

    public ItemClickListener(int action, LocationsFragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.adapter.setSelectedPosition(position);
        fragment.adapter.notifyDataSetChanged();
        OwnerActivity activity = fragment.getOwnerActivity();
        // The location is set before the drawer and screen calls, so both of them run with the
        // tapped location already current.
        activity.setCurrentLocation((Location) fragment.adapter.getItem(position));
        activity.addOtherItemsToNavDrawerList();
        activity.refreshLocation();
    }
}
