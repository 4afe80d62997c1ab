/*
 * Shows the navigation drawer items in a ListView. The owner must call setAdapter before the view
 * is created, because onCreateView attaches the adapter and click listener stored there. refresh
 * tells the adapter its item list changed.
 */
package com.alvotec.alvotec;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvotec.alvotec.navdrawer.NavDrawerItem;

import java.util.List;

public class MenuFragment extends AbstractOwnerFragment {

    @BindView(R.id.listView)
    ListView listView;

    public View rootView;
    public MenuListAdapter menuAdapter;
    public AdapterView.OnItemClickListener itemClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overrides the base class's retained setting, so a recreated instance has no adapter
        // until setAdapter is called again.
        setRetainInstance(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_menu, container, false);
        ButterKnife.bind(this, rootView);
        // Receives null if setAdapter has not run yet.
        listView.setAdapter(menuAdapter);
        listView.setOnItemClickListener(itemClickListener);
        return rootView;
    }

    public void refresh() {
        // Requires setAdapter to have run; redraws the rows from the same list object passed in.
        menuAdapter.notifyDataSetChanged();
    }

    public void setAdapter(OwnerActivity context, List<NavDrawerItem> navDrawerItems, AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        // A new adapter only reaches the ListView on the next onCreateView.
        menuAdapter = new MenuListAdapter(context, navDrawerItems);
    }

}
