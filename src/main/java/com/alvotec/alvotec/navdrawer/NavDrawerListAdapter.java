/*
 * Adapter that renders each NavDrawerItem as a row with its icon and title, inflating a row only
 * when no recycled view is given.
 */
package com.alvotec.alvotec.navdrawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvotec.alvotec.OwnerActivity;
import com.alvotec.alvotec.R;

import java.util.List;

public class NavDrawerListAdapter extends BaseAdapter {

    public final Context context;
    public final List items;
   
    public NavDrawerListAdapter(OwnerActivity activity, List<NavDrawerItem> navDrawerItems){
        // Only the application context is kept, for the inflater service, so the adapter holds no
        // reference to the activity.
        this.context = activity.getApplicationContext();
        // The list is kept by reference; changes to it appear after notifyDataSetChanged.
        this.items = navDrawerItems;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {       
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a place in the list, not a particular item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
         LayoutInflater mInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         v = mInflater.inflate(R.layout.drawer_list_item, null);
        }

        ImageView imgIcon = (ImageView) v.findViewById(R.id.icon);
        TextView txtTitle = (TextView) v.findViewById(R.id.title);

        imgIcon.setImageResource(((NavDrawerItem)this.items.get(position)).getIcon());        
        txtTitle.setText(((NavDrawerItem)this.items.get(position)).getTitle());


        return v;
    }
}
