/*
 * List adapter that shows one row per Location with its name, plus a marker view visible only on
 * the row at selectedPosition. Callers swap the list with setLocationList and move the marker with
 * setSelectedPosition. Neither method refreshes the view, so notifyDataSetChanged must follow, as
 * LocationsFragment does.
 */
package com.alvotec.alvotec.locations;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvotec.alvotec.R;
import com.alvotec.alvotec.beans.location.Location;

import java.util.List;

public class LocationSwipeListAdapter extends BaseAdapter {

    public final Activity activity;
    public LayoutInflater inflater;
    public List locations;
    /**
     * -1 matches no row, since positions start at 0, so no marker shows until a row is selected.
     */
    public int selectedPosition = -1;


    public LocationSwipeListAdapter(Activity activity, List<Location> locations) {
        this.activity = activity;
        this.locations = locations;
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @Override
    public Object getItem(int position) {
        return locations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View v = convertView;

        // The inflater is fetched from the activity when the first row is built and reused after
        // that.
        if (inflater == null) {
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (v == null) {
            v = inflater.inflate(R.layout.list_row_location, null);
        }

        // Both branches set visibility because a recycled row may still show the marker from
        // another position. INVISIBLE keeps the marker's space in the row.
        if (position == selectedPosition) {
            v.findViewById(R.id.view).setVisibility(View.VISIBLE);
        } else {
            v.findViewById(R.id.view).setVisibility(View.INVISIBLE);
        }

        TextView name = (TextView) v.findViewById(R.id.name);
        name.setText(((Location) locations.get(position)).getName());

        return v;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setLocationList(List<Location> locations) {
        this.locations = locations;
    }
}
