/*
 * Checks the home-screen widget through Robolectric's ShadowAppWidgetManager. Before any login,
 * its title asks the user to log in. After an owner is set up and refreshWidgets runs, it shows
 * one line of today's figures per location. After logout it returns to the login prompt.
 * widgetText reads the title view of the widget's current layout.
 */
package com.alvotec.alvotec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import com.alvotec.alvotec.widget.AlvoTecAppWidgetProvider;

import org.junit.Test;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.List;

public class WidgetTest extends AppTestBase {

    @Test
    public void widgetShowsTodaysFiguresUntilLogout() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context()));
        int id = widgets.createWidget(AlvoTecAppWidgetProvider.class, R.layout.widget_alvotec);
        assertEquals("Log in to the AlvoTec app to see today's figures", widgetText(widgets, id));

        OwnerActivity activity = ownerWithLocation(0);
        activity.refreshWidgets();
        // The update names the provider, as implicit broadcasts no longer reach manifest receivers.
        List<Intent> broadcasts = shadowOf((Application) context()).getBroadcastIntents();
        // The last recorded broadcast must carry an explicit component naming the provider class.
        assertEquals(AlvoTecAppWidgetProvider.class.getName(), broadcasts.get(broadcasts.size() - 1).getComponent().getClassName());
        await(() -> widgetText(widgets, id).startsWith("Bistro Centrum"));
        // Each location line shows the day's gross total with its currency and its paid order
        // count, one line per location.
        assertEquals("Bistro Centrum: 448.10 PLN, Orders 4\nBistro Port: 12.50 EUR, Orders 1", widgetText(widgets, id));

        activity.logout();
        // Logout alone has to trigger the widget update back to the prompt.
        await(() -> widgetText(widgets, id).startsWith("Log in"));
    }

    public static String widgetText(ShadowAppWidgetManager widgets, int id) {
        View view = widgets.getViewFor(id);
        return text(view, R.id.title);
    }
}
