/*
 * Supplies the dashboard's chart pages to a ViewPager from a list it owns, which starts with three
 * detail pages and can be extended by the host. getItem hands out the held instances, so
 * refreshFragments reaches the same objects the pager shows.
 */
package com.alvotec.alvotec.dashboard;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alvotec.alvotec.beans.statistics.LocationStatistics;
import com.alvotec.alvotec.dashboard.details.AverageOrdersValueDashboardFragment;
import com.alvotec.alvotec.dashboard.details.DetailsDashboardFragment;
import com.alvotec.alvotec.dashboard.details.OrdersCountDashboardFragment;
import com.alvotec.alvotec.dashboard.details.SaleDashboardFragment;

import java.util.ArrayList;

public class DashboardPagerAdapter extends FragmentStatePagerAdapter {

	public final ArrayList<DetailsDashboardFragment> fragments = new ArrayList<>();

	public DashboardPagerAdapter(FragmentManager fm) {
		super(fm);
		if (fragments.size() == 0) {
			fragments.add(new SaleDashboardFragment());
			fragments.add(new OrdersCountDashboardFragment());
			fragments.add(new AverageOrdersValueDashboardFragment());
		}
	}

	/**
	 * Skips pages that are not added and does nothing for null statistics; each remaining page
	 * gets refresh and then setChartData with false.
	 */
	public final void refreshFragments(LocationStatistics statistics) {
		for (DetailsDashboardFragment fragment : fragments) {
			if (fragment != null && statistics != null && fragment.isAdded()) {
				fragment.refresh(statistics);
				fragment.setChartData(statistics, false);
			}
		}
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@NonNull
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// A null entry gets an empty title.
		DetailsDashboardFragment fragment = fragments.get(position);
		if (fragment != null) {
			return fragment.getTitle();
		} else {
			return "";
		}
	}
}
