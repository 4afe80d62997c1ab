/*
 * Connects DetailsDashboardFragment's annotated fields to the views of an inflated layout. The
 * constructor looks up each id in the given root view and assigns the result to the target. unbind
 * drops the target and sets every bound field back to null.
 */
package com.alvotec.alvotec.dashboard.details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.alvotec.alvotec.R;

public class DetailsDashboardFragment_ViewBinding implements Unbinder {
  public DetailsDashboardFragment target;

  @UiThread
  public DetailsDashboardFragment_ViewBinding(DetailsDashboardFragment target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws when the id is missing or the view has the wrong type.
    // The quoted field name is used in that error message.
    target.infoPerDayTextView = Utils.findRequiredViewAsType(source, R.id.info_per_day, "field 'infoPerDayTextView'", TextView.class);
    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.value, "field 'valueTextView'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", BarChart.class);
    target.openOrders = Utils.findRequiredViewAsType(source, R.id.open_orders, "field 'openOrders'", TextView.class);
    target.openOrdersLabel = Utils.findRequiredViewAsType(source, R.id.open_orders_text, "field 'openOrdersLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsDashboardFragment target = this.target;
    // A second call to unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoPerDayTextView = null;
    target.valueTextView = null;
    target.chart = null;
    target.openOrders = null;
    target.openOrdersLabel = null;
  }
}
