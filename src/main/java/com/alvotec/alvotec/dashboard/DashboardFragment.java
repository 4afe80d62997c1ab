/*
 * Shows one day's statistics for the owner's current location as swipeable chart pages, with a
 * date label and previous, next and picker controls. Each change of selectedDate calls refresh,
 * which asks Service for that day's LocationStatistics and passes this fragment as the callback. A
 * success result is pushed into the attached pages through DashboardPagerAdapter. A failure falls
 * back to cached statistics for the same day, or clears the pages. refreshTask is scheduled only
 * between onResume and onPause.
 */
package com.alvotec.alvotec.dashboard;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvotec.alvotec.AbstractOwnerFragment;
import com.alvotec.alvotec.R;
import com.alvotec.alvotec.api.Service;
import com.alvotec.alvotec.beans.location.Location;
import com.alvotec.alvotec.beans.statistics.LocationStatistics;
import com.alvotec.alvotec.dashboard.details.DetailsDashboardFragment;
import com.alvotec.alvotec.dashboard.details.GuestsCountDashboardFragment;
import com.alvotec.alvotec.interfaces.OnChangeLocation;
import com.alvotec.alvotec.interfaces.OnDateSetListener;
import com.alvotec.alvotec.interfaces.OnLocationStatisticsPulled;

import io.reactivex.rxjava3.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.DelayedTask;

public class DashboardFragment extends AbstractOwnerFragment implements OnChangeLocation, OnLocationStatisticsPulled, OnDateSetListener {

	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

	@BindView(R.id.date) TextView dateTextView;
	@BindView(R.id.pager_title_strip) PagerTitleStrip pagerStrip;

	/**
	 * The day being shown; DateDialog receives this same instance and writes the picked day into
	 * it before onDateSet reads it back.
	 */
	public final Calendar selectedDate = Calendar.getInstance();
	public DashboardPagerAdapter pagerAdapter;
	public ViewPager viewPager;
	public Disposable request;
	public Handler handler;
	public boolean resumed = true;

	public boolean stripInitialized = false;

	public final DelayedTask refreshTask = new DelayedTask(4, this);

	@Override
	public void checkExpiredToken(String requestTag, String message) {
		if (isAdded()) {
			getOwnerActivity().checkTokenExpired(message);
		}
	}

	/**
	 * On failure, the last cached entry for the selected day is shown with an old-data notice;
	 * with no match, every attached page is cleared and a no-data notice is shown.
	 */
	@Override
	public void failure(Throwable throwable) {
		LocationStatistics oldStatistics = null;
		List<LocationStatistics> statisticsList = Service.getInstance().getDataContainer().getLocationStatisticsList();
		for (LocationStatistics tempStatistics : statisticsList) {
			if (isSameDay(tempStatistics)) {
				oldStatistics = tempStatistics;
			}
		}
		if (getOwnerActivity() != null) {
			if (oldStatistics != null && isSameDay(oldStatistics)) {
				pagerAdapter.refreshFragments(oldStatistics);
				getOwnerActivity().showToast(Toast.makeText(getOwnerActivity(), R.string.connection_old_data, Toast.LENGTH_LONG));
			} else {
				for (DetailsDashboardFragment fragment : pagerAdapter.fragments) {
					if (fragment != null && fragment.isAdded()) {
						fragment.clearData();
					}
				}
				getOwnerActivity().showToast(Toast.makeText(getOwnerActivity(), R.string.connection_without_data, Toast.LENGTH_LONG));
			}
		}
		if (!stripInitialized) {
			pagerStrip.setTextSpacing(pagerStrip.getTextSpacing());
			//noinspection ConstantConditions
			viewPager.getAdapter().notifyDataSetChanged();
			stripInitialized = true;
		}
	}

	/**
	 * Compares only year, month and day in the default time zone, so a timestamp late in the
	 * evening still matches a selectedDate holding the same day at another hour; null gives false.
	 */
	public final boolean isSameDay(LocationStatistics statistics) {
		if (statistics == null) {
			return false;
		}

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(statistics.getDate());
		return calendar.get(Calendar.YEAR) == selectedDate.get(Calendar.YEAR)
			&& calendar.get(Calendar.MONTH) == selectedDate.get(Calendar.MONTH)
			&& calendar.get(Calendar.DAY_OF_MONTH) == selectedDate.get(Calendar.DAY_OF_MONTH);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
		ButterKnife.bind(this, view);

		// Created once per fragment instance, so the page list, including any guests page added by
		// success, survives a rebuilt view.
		if (pagerAdapter == null) {
			pagerAdapter = new DashboardPagerAdapter(getChildFragmentManager());
		}

		viewPager = view.findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);
		// Three pages on each side stay attached, so with at most four pages all stay added, which
		// refreshFragments needs because it skips unattached pages.
		viewPager.setOffscreenPageLimit(3);

		Location location = getOwnerActivity().getCurrentLocation();
		if (location != null) {
			refresh(location);
		}

		dateTextView.setText(dateFormat.format(selectedDate.getTime()));

		return view;
	}

	/**
	 * Opens the picker on selectedDate itself; the dialog writes the chosen day into it and then
	 * calls onDateSet here.
	 */
	@OnClick(R.id.date)
	public void onDateClick() {
		DateDialog dateDialog = new DateDialog();
		dateDialog.setListener(this, selectedDate);
		dateDialog.show(getFragmentManager().beginTransaction(), dateDialog.getTag());
	}

	@Override
	public void onDateSet() {
		dateTextView.setText(dateFormat.format(selectedDate.getTime()));

		Location location = getOwnerActivity().getCurrentLocation();
		if (location != null) {
			refresh(location);
		}
	}

	@Override
	public void onDestroy() {
		if (request != null) {
			request.dispose();
		}
		super.onDestroy();
	}

	/**
	 * Advances one day but rolls back if that passes today: with both in the same year and today
	 * at day 100, a selectedDate moved from 100 to 101 fails both tests and returns to 100.
	 */
	@OnClick(R.id.date_next)
	public void onNextDateClick() {
		Calendar today = Calendar.getInstance();
		selectedDate.add(Calendar.DAY_OF_MONTH, 1);

		if (today.get(Calendar.YEAR) > selectedDate.get(Calendar.YEAR)
			|| today.get(Calendar.DAY_OF_YEAR) >= selectedDate.get(Calendar.DAY_OF_YEAR)) {
			onDateSet();
		} else {
			selectedDate.add(Calendar.DAY_OF_MONTH, -1);
		}
	}

	@Override
	public void onPause() {
		resumed = false;
		handler.removeCallbacks(refreshTask);
		super.onPause();
	}

	@OnClick(R.id.date_previous)
	public void onPrevDateClick() {
		selectedDate.add(Calendar.DAY_OF_MONTH, -1);
		onDateSet();
	}

	/**
	 * Each resume creates a fresh main-thread handler and schedules refreshTask 15 seconds later;
	 * onPause removes it using this handler.
	 */
	@Override
	public void onResume() {
		super.onResume();
		handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(refreshTask, 15_000);
		resumed = true;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Disposes the previous request before starting one for the current selectedDate, and makes no
	 * request while Service has no owner.
	 */
	@Override
	public void refresh(Location item) {
		if (request != null) {
			request.dispose();
		}
		if (Service.getInstance().getOwner() != null) {
			request = Service.getInstance().getLocationStatistics(item, selectedDate.getTime(), this);
		}
	}

	@Override
	public void success(LocationStatistics statistics) {
		if (statistics != null) {
			ArrayList<DetailsDashboardFragment> fragments = pagerAdapter.fragments;
			// a guests page is added once when guests are counted separately from orders
			if (fragments.size() == 3
				&& (statistics.getHistoricalStatistics().getGuestsCount() > 0.0
					&& statistics.getHistoricalStatistics().getGuestsCount().doubleValue() != statistics.getHistoricalStatistics().getOrdersCount()
					|| statistics.getSelectedDates().getGuestsCount().intValue() > 0
					&& statistics.getSelectedDates().getGuestsCount().intValue() != statistics.getSelectedDates().getOrdersCount())) {
				// For example, 12 historical guests against 10 orders adds the page, raising the
				// count to four so this test cannot pass again.
				fragments.add(new GuestsCountDashboardFragment());
				pagerAdapter.notifyDataSetChanged();
			}
		}

		pagerAdapter.refreshFragments(statistics);

		// After the first response, reapplying the strip's unchanged spacing makes it lay out
		// again, and the adapter notification updates the titles; the flag keeps this to once.
		if (!stripInitialized) {
			pagerStrip.setTextSpacing(pagerStrip.getTextSpacing());
			//noinspection ConstantConditions
			viewPager.getAdapter().notifyDataSetChanged();
			stripInitialized = true;
		}
	}
}
