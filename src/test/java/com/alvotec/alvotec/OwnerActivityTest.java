/*
 * Tests navigation on the owner screen. The drawer entries change with the current location, a
 * tablet layout shows a side menu, and Back returns to the dashboard before a two-press exit. Push
 * data opens a dialog or a link, and logout or an expired token ends the session. Screens are read
 * through content and the navDrawerItems list. Push data arrives as a FirebaseContainer under the
 * "data" extra, either at launch or through onNewIntent.
 */
package com.alvotec.alvotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvotec.alvotec.api.Service;
import com.alvotec.alvotec.beans.FirebaseContainer;
import com.alvotec.alvotec.dashboard.DashboardFragment;
import com.alvotec.alvotec.locations.LocationsFragment;
import com.alvotec.alvotec.orders.OrdersFragment;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

public class OwnerActivityTest extends AppTestBase {

    /**
     * Returns the title of the drawer entry at the given position, cast to NavDrawerItem.
     */
    public static String title(OwnerActivity activity, int position) {
        return ((com.alvotec.alvotec.navdrawer.NavDrawerItem) activity.navDrawerItems.get(position)).getTitle();
    }

    @Test
    public void drawerFollowsTheCurrentLocation() {
        OwnerActivity activity = launch(OwnerActivity.class, login(EMAIL, PASSWORD));
        // Before any location is picked, the drawer has a single entry and the locations list is
        // the content.
        assertEquals(1, activity.navDrawerItems.size());
        assertTrue(content(activity) instanceof LocationsFragment);
        assertEquals("O17 - v3.6.0", ((TextView) activity.findViewById(R.id.version)).getText().toString());

        LocationsFragment locations = (LocationsFragment) content(activity);
        await(() -> locations.adapter.getCount() == 2);
        locations.listView.performItemClick(null, 1, 1);
        // The second location gives 5 entries with Logout at index 4, while the first gives 6 with
        // Communicator there, so the drawer is rebuilt for each location.
        assertEquals(5, activity.navDrawerItems.size());
        assertEquals("Logout", title(activity, 4));

        // Position 0 returns to the locations list even after a location has been chosen.
        activity.displayView(0);
        LocationsFragment again = (LocationsFragment) content(activity);
        await(() -> again.adapter.getCount() == 2);
        again.listView.performItemClick(null, 0, 0);
        assertEquals(6, activity.navDrawerItems.size());
        assertEquals("Communicator", title(activity, 4));

        ListView drawer = activity.findViewById(R.id.list_drawer);
        // Drawer position 3 opens the orders screen and sets the activity title.
        drawer.performItemClick(null, 3, 3);
        assertTrue(content(activity) instanceof OrdersFragment);
        assertEquals("Orders", activity.getTitle().toString());
    }

    /**
     * The xlarge qualifier selects the tablet layout, where the list in menuFragment carries the 6
     * entries.
     */
    @Test
    @Config(qualifiers = "xlarge")
    public void tabletShowsTheSideMenu() {
        OwnerActivity activity = ownerWithLocation(0);
        assertEquals(6, activity.menuFragment.listView.getAdapter().getCount());
        activity.menuFragment.listView.performItemClick(null, 1, 1);
        assertTrue(content(activity) instanceof DashboardFragment);
        // The last row is built straight from the adapter, so its title and visibility can be
        // checked without scrolling.
        TextView last = activity.menuFragment.listView.getAdapter().getView(5, null, activity.menuFragment.listView).findViewById(R.id.title);
        assertEquals("Logout", last.getText().toString());
        assertEquals(View.VISIBLE, last.getVisibility());
        // Tapping Logout finishes the activity.
        activity.menuFragment.listView.performItemClick(null, 5, 5);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backGoesToTheDashboardThenAsksTwiceToExit() {
        OwnerActivity activity = ownerWithLocation(0);
        activity.displayView(3);
        assertTrue(content(activity) instanceof OrdersFragment);
        // From another screen, Back goes to the dashboard. From the dashboard, the first press
        // only shows a toast and the second finishes the activity.
        activity.onBackPressed();
        assertTrue(content(activity) instanceof DashboardFragment);
        activity.onBackPressed();
        assertEquals("Press Back again to exit", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushDataOpensThePopupOrTheLink() {
        Intent intent = login(EMAIL, PASSWORD);
        Map<String, String> popup = new HashMap<>();
        popup.put("title", "Inventory");
        popup.put("body", "Count the stock today");
        intent.putExtra("data", new FirebaseContainer(popup));
        OwnerActivity activity = launch(OwnerActivity.class, intent);
        // Showing the dialog is posted, so the looper is idled before the dialog is looked up by
        // its class-name tag.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationDialogFragment dialog = (NotificationDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(NotificationDialogFragment.class.getName());
        assertEquals("Count the stock today", text(dialog.getView(), R.id.body));
        dialog.getView().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());

        Map<String, String> link = new HashMap<>();
        link.put("url", "https://homepage.example/news");
        // Clearing the earlier started activities makes the next read return the link's view
        // intent.
        shadowOf(activity).clearNextStartedActivities();
        // A container holding a url opens that address instead of a dialog.
        activity.onNewIntent(new Intent().putExtra("data", new FirebaseContainer(link)));
        assertEquals("https://homepage.example/news", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void logoutUnsubscribesAndForgetsTheOwner() {
        // A stored device token lets the test see the owner topic subscription made at login.
        context().getSharedPreferences(AlvoTecApp.class.getName(), Context.MODE_PRIVATE).edit().putString("token", "device-token").commit();
        OwnerActivity activity = launch(OwnerActivity.class, login(EMAIL, PASSWORD));
        LocationsFragment locations = (LocationsFragment) content(activity);
        await(() -> locations.adapter.getCount() == 2);
        assertTrue(FirebaseMessaging.getInstance().topics.contains("owner"));
        ((ListView) activity.findViewById(R.id.list_drawer)).performItemClick(null, 0, 0);
        // The click above on entry 0, the only entry before a location is picked, logs out. It
        // drops the owner topic, removes the saved owner, starts the login screen, finishes this
        // activity and clears the Service instance.
        assertFalse(FirebaseMessaging.getInstance().topics.contains("owner"));
        assertNull(context().getSharedPreferences(AlvoTecApp.class.getName(), Context.MODE_PRIVATE).getString("owner_settings", null));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNull(Service.instance);
    }

    @Test
    public void expiredTokenLogsOut() {
        OwnerActivity activity = ownerWithLocation(0);
        // With the access token replaced, opening the orders screen ends the session: the activity
        // finishes and the saved owner is erased.
        Service.getInstance().getOwner().setAccessToken("expired");
        activity.displayView(3);
        await(activity::isFinishing);
        assertNull(context().getSharedPreferences(AlvoTecApp.class.getName(), Context.MODE_PRIVATE).getString("owner_settings", null));
    }
}
