/*
 * Supplies navigation drawer items to a list view and shows only each item's title in a menu_item
 * row. Item ids are simply positions, and a row is reused whenever the list passes back an old
 * view.
 */
package com.alvotec.alvotec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvotec.alvotec.navdrawer.NavDrawerItem;

import java.util.List;

public class MenuListAdapter extends BaseAdapter {

	public final Context context;
	/**
	 * Keeps the caller's own list rather than a copy, so later changes to it appear after
	 * notifyDataSetChanged; getView casts each element to NavDrawerItem.
	 */
	public final List items;

	public MenuListAdapter(OwnerActivity activity, List<NavDrawerItem> drawerItems) {
		context = activity.getApplicationContext();
		items = drawerItems;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		// A row is inflated only when no recycled one is offered, because a recycled row already
		// holds its title view.
		if (view == null) {

			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with a null parent, so layout params on the row XML's root are not applied.
			view = mInflater.inflate(R.layout.menu_item, null);
		}

		TextView txtTitle = (TextView) view.findViewById(R.id.title);

		txtTitle.setText(((NavDrawerItem) items.get(position)).getTitle());

		return view;
	}

}
