/*
 * Connects DashboardFragment to its layout. The constructor finds the date label, the title strip
 * and the previous and next date buttons, and stores the first two in the fragment's fields. It
 * also gives the date, previous and next views each a DashboardClickListener with index 0, 1 or 2.
 * unbind clears those fields and listeners again.
 */
package com.alvotec.alvotec.dashboard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.PagerTitleStrip;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvotec.alvotec.R;

import unnamed.DashboardClickListener;

public class DashboardFragment_ViewBinding implements Unbinder {
	public DashboardFragment target;

	public View dateView;
	public View previousDateView;
	public View nextDateView;

	@UiThread
	public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws an exception naming the field or method if the id is missing
		// from the layout.
		view = Utils.findRequiredView(source, R.id.date, "field 'dateTextView' and method 'onDateClick'");
		target.dateTextView = Utils.castView(view, R.id.date, "field 'dateTextView'", TextView.class);
		dateView = view;
		view.setOnClickListener(new DashboardClickListener(target, 0));
		target.pagerStrip = Utils.findRequiredViewAsType(source, R.id.pager_title_strip, "field 'pagerStrip'", PagerTitleStrip.class);
		view = Utils.findRequiredView(source, R.id.date_previous, "method 'onPrevDateClick'");
		previousDateView = view;
		view.setOnClickListener(new DashboardClickListener(target, 1));
		view = Utils.findRequiredView(source, R.id.date_next, "method 'onNextDateClick'");
		nextDateView = view;
		view.setOnClickListener(new DashboardClickListener(target, 2));
	}

	@Override
	@CallSuper
	public void unbind() {
		DashboardFragment target = this.target;
		// A second unbind throws, because the first one nulls target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.dateTextView = null;
		target.pagerStrip = null;

		dateView.setOnClickListener(null);
		dateView = null;
		previousDateView.setOnClickListener(null);
		previousDateView = null;
		nextDateView.setOnClickListener(null);
		nextDateView = null;
	}
}
