/*
 * Checks what picking a location does: its name becomes current, the dashboard opens, the drawer
 * grows to 6 entries, the location list is saved in preferences and a business topic subscription
 * is added. It also checks that the list can still be tapped after a failed refresh.
 */
package com.alvotec.alvotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alvotec.alvotec.api.Service;
import com.alvotec.alvotec.dashboard.DashboardFragment;
import com.alvotec.alvotec.locations.LocationsFragment;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;

public class LocationsTest extends AppTestBase {

    @Test
    public void pickingALocationShowsItsDashboard() {
        // A device token is stored first; the test expects the location's topic subscription to
        // appear alongside it.
        context().getSharedPreferences(AlvoTecApp.class.getName(), Context.MODE_PRIVATE).edit().putString("token", "device-token").commit();
        OwnerActivity activity = ownerWithLocation(0);
        assertEquals("Bistro Centrum", Service.getInstance().getCurrentLocation().getName());
        assertTrue(content(activity) instanceof DashboardFragment);
        assertEquals(6, activity.navDrawerItems.size());
        assertTrue(context().getSharedPreferences(AlvoTecApp.class.getName(), Context.MODE_PRIVATE).getString("locations", "").contains("Bistro Port"));
        assertTrue(FirebaseMessaging.getInstance().topics.contains("business-b0000000-0000-4000-8000-000000000001"));
    }

    @Test
    public void aFailedRefreshKeepsTheListTappable() {
        OwnerActivity activity = launch(OwnerActivity.class, login(EMAIL, PASSWORD));
        LocationsFragment locations = (LocationsFragment) content(activity);
        await(() -> locations.adapter.getCount() == 2);
        Service.getInstance().getOwner().setServerUrl("http://localhost:1/");
        // The refresh fails after the list has loaded, yet clicking position 1 must still select
        // the second location.
        assertEquals("No connection and no saved data", toastOf(locations::onRefresh));
        locations.listView.performItemClick(null, 1, 1);
        assertEquals("Bistro Port", Service.getInstance().getCurrentLocation().getName());
    }
}
