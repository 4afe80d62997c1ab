/*
 * Fills every instance of the home-screen widget with one text: a log-in prompt, a no-data note,
 * or a line per location with today's sales total and order count. onUpdate keeps the context, the
 * manager and the widget ids in fields, because show and the result callbacks, which arrive later,
 * write the text through them.
 */
package com.alvotec.alvotec.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.alvotec.alvotec.AlvoTecApp;
import com.alvotec.alvotec.R;
import com.alvotec.alvotec.Utils;
import com.alvotec.alvotec.api.Service;
import com.alvotec.alvotec.beans.Constants;
import com.alvotec.alvotec.beans.location.Location;
import com.alvotec.alvotec.beans.statistics.DailyStatistics;
import com.alvotec.alvotec.interfaces.OnDailyStatisticsPulled;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Home-screen widget with today's sale and orders count of each saved location.
 */
public class AlvoTecAppWidgetProvider extends AppWidgetProvider implements OnDailyStatisticsPulled {

    public Context context;
    public AppWidgetManager appWidgetManager;
    public int[] appWidgetIds;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.appWidgetIds = appWidgetIds;
        // The saved locations are a JSON list in the app's private preferences; null means none
        // were stored.
        String locations = context.getSharedPreferences(AlvoTecApp.class.getName(), Context.MODE_PRIVATE)
                .getString(Constants.LOCATIONS, null);
        if (Service.refreshOwner(context) == null) {
            show(context.getString(R.string.widget_log_in));
        } else if (locations == null) {
            show(context.getString(R.string.no_data));
        } else {
            // The TypeToken keeps the List<Location> element type, which a plain class literal
            // would lose to erasure.
            Service.getInstance().getDailyStatistics(Service.getInstance().getGson().fromJson(locations,
                    new TypeToken<List<Location>>() { }.getType()), context, appWidgetManager, appWidgetIds, this);
        }
    }

    public void show(String text) {
        // A fresh RemoteViews sets only the title, and the same views go to every widget id.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_alvotec);
        views.setTextViewText(R.id.title, text);
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

    @Override
    public void success(List<DailyStatistics> statistics, Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, List<Location> locations) {
        StringBuilder text = new StringBuilder();
        for (DailyStatistics daily : statistics) {
            // A newline goes before every line but the first, so two locations give two lines; an
            // empty statistics list leaves the title blank.
            text.append(text.length() == 0 ? "" : "\n").append(daily.getLocationName()).append(": ")
                    .append(Utils.getMoneyString(daily.getGrossPriceTotal(), daily.getCurrency())).append(", ")
                    .append(context.getString(R.string.dashboard_details_title_orders_count)).append(' ')
                    .append(daily.getOrdersCount());
        }
        show(text.toString());
    }

    @Override
    public void failure(Throwable t) {
        show(context.getString(R.string.connection_without_data));
    }

    @Override
    public void checkExpiredToken(String requestTag, String message) {
        show(context.getString(R.string.widget_log_in));
    }
}
