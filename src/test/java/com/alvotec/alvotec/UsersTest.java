/*
 * Drives the owner's users screen against the local AlvoTecServer, using helpers from AppTestBase
 * to build the activity and wait on asynchronous loads. One test walks the list rows, a refresh,
 * the details of one user with its paged work times, the mail intent and the way back to the
 * dashboard. The other test cuts the connection and checks which toast is shown with and without
 * kept users. Both tests start from the static users helper, which opens the screen and returns
 * once three users are loaded.
 */
package com.alvotec.alvotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvotec.alvotec.api.Service;
import com.alvotec.alvotec.beans.users.User;
import com.alvotec.alvotec.dashboard.DashboardFragment;
import com.alvotec.alvotec.users.UserDetailsFragment;
import com.alvotec.alvotec.users.UsersFragment;

import org.junit.Test;

public class UsersTest extends AppTestBase {

    /**
     * Menu entry 2 replaces the activity's content with the users list. Returning only after the
     * adapter holds three users lets callers index rows right away.
     */
    public static UsersFragment users(OwnerActivity activity) {
        activity.displayView(2);
        UsersFragment users = (UsersFragment) content(activity);
        await(() -> users.adapter.getCount() == 3);
        return users;
    }

    @Test
    public void listsUsersAndOpensDetailsWithPagedWorkTimes() {
        OwnerActivity activity = ownerWithLocation(0);
        UsersFragment users = users(activity);
        // Row 1 is the second loaded user. Name and role sit in separate views and are joined
        // here, so both are checked in one assertion.
        assertEquals("Tomasz Lis | Cashier", text(users.listView.getChildAt(1), R.id.name) + " | " + text(users.listView.getChildAt(1), R.id.role));
        // The online marker is VISIBLE for the second row and INVISIBLE, so it still takes its
        // space, for the third.
        assertEquals(View.VISIBLE, users.listView.getChildAt(1).findViewById(R.id.online_status).getVisibility());
        assertEquals(View.INVISIBLE, users.listView.getChildAt(2).findViewById(R.id.online_status).getVisibility());
        // The second entry is swapped for a user with no roles and its recycled view is rebound
        // through getView, so the role text must be emptied rather than keep "Cashier".
        User noRole = new User();
        noRole.setEmail("new@alvotec.example");
        users.adapter.users.set(1, noRole);
        assertEquals("", text(users.adapter.getView(1, users.listView.getChildAt(1), users.listView), R.id.role));

        // A pull-to-refresh reload ends when the spinner stops, and the list still counts three
        // users.
        users.onRefresh();
        await(() -> !users.swipeRefreshLayout.isRefreshing());
        assertEquals(3, users.adapter.getCount());

        // Clicking position 1 opens UserDetailsFragment for that user in place of the list.
        users.listView.performItemClick(null, 1, 1);
        UserDetailsFragment details = (UserDetailsFragment) content(activity);
        assertEquals("tomasz@alvotec.example", text(details.getView(), R.id.email));
        RecyclerView recycler = details.getView().findViewById(R.id.recycler);
        // Work times come ten per page (AlvoTecServer.WORK_TIMES_PAGE). Waiting for isLoading to
        // clear keeps the scroll below from landing while the first request is still counted as
        // running.
        await(() -> details.workTimesAdapter.getItemCount() == 10 && !details.isLoading);
        // Scrolling to the last loaded row and a little past it asks for the next page. A count of
        // 12 means page 2 added the remaining two entries.
        recycler.scrollToPosition(9);
        recycler.scrollBy(0, 10);
        await(() -> details.workTimesAdapter.getItemCount() == 12);
        assertEquals(2, details.page);

        // Tapping the address starts an ACTION_SENDTO intent with a mailto: URI built from it.
        details.getView().findViewById(R.id.email).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:tomasz@alvotec.example", mail.getDataString());

        // The first back press returns from the details to the users list, and the second returns
        // to the dashboard.
        activity.onBackPressed();
        assertTrue(content(activity) instanceof UsersFragment);
        activity.onBackPressed();
        assertTrue(content(activity) instanceof DashboardFragment);
    }

    @Test
    public void failureShowsTheKeptUsers() {
        OwnerActivity activity = ownerWithLocation(0);
        UsersFragment users = users(activity);
        // Port 1 on localhost refuses connections, so the refresh fails. While users are kept, the
        // list stays at three rows.
        Service.getInstance().getOwner().setServerUrl("http://localhost:1/");
        assertEquals("No connection: showing saved data", toastOf(users::onRefresh));
        assertEquals(3, users.adapter.getCount());
        // With the kept list emptied, the same failure shows the no-data toast instead.
        Service.getInstance().getDataContainer().getUserList().clear();
        assertEquals("No connection and no saved data", toastOf(users::onRefresh));
    }
}
