/*
 * Links the navigation drawer to the action bar toggle and rebuilds the owner activity's options
 * menu whenever the drawer finishes opening or closing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alvotec.alvotec.OwnerActivity;
import com.alvotec.alvotec.R;

/**
 * The action bar's drawer toggle; opening or closing the drawer redraws the options menu.
 */
public class NavDrawerToggle extends ActionBarDrawerToggle {
    public final OwnerActivity activity;

    public NavDrawerToggle(Activity host, OwnerActivity activity, DrawerLayout drawerLayout) {
        // The two strings are the accessibility descriptions announced for the open and closed
        // states.
        super(host, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // The super call runs first so the toggle's own handling is kept.
        super.onDrawerOpened(drawerView);
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        activity.invalidateOptionsMenu();
    }
}
