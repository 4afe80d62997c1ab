/*
 * Owner's main screen: it hosts the navigation drawer, swaps the content fragment, handles push
 * notifications, logs out and refreshes home screen widgets. Shared state lives in the Service
 * singleton, mainly the current location and the owner. Which drawer entries exist depends on that
 * location. onCreate builds the drawer list before it creates the adapter and the optional
 * MenuFragment that share it. displayView maps a drawer position to a fragment or to logout.
 * logout undoes the topic subscriptions made in checkDeviceToken, then clears the session and
 * moves to login.
 */
package com.alvotec.alvotec;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.messaging.FirebaseMessaging;
import com.alvotec.alvotec.api.Service;
import com.alvotec.alvotec.beans.DataContainer;
import com.alvotec.alvotec.beans.FirebaseContainer;
import com.alvotec.alvotec.beans.Owner;
import com.alvotec.alvotec.beans.location.Business;
import com.alvotec.alvotec.beans.location.BusinessResponse;
import com.alvotec.alvotec.beans.location.Location;
import com.alvotec.alvotec.beans.users.User;
import com.alvotec.alvotec.communicator.CommunicatorFragment;
import com.alvotec.alvotec.dashboard.DashboardFragment;
import com.alvotec.alvotec.interfaces.OnLocationChange;
import com.alvotec.alvotec.locations.LocationsFragment;
import com.alvotec.alvotec.navdrawer.NavDrawerItem;
import com.alvotec.alvotec.navdrawer.NavDrawerListAdapter;
import com.alvotec.alvotec.orders.OrderDetailsFragment;
import com.alvotec.alvotec.orders.OrdersFragment;
import com.alvotec.alvotec.users.UserDetailsFragment;
import com.alvotec.alvotec.users.UsersFragment;
import com.alvotec.alvotec.widget.AlvoTecAppWidgetProvider;

import java.util.ArrayList;

import unnamed.DrawerItemClickListener;
import unnamed.NavDrawerToggle;
import unnamed.OwnerRunnable;

public class OwnerActivity extends AppCompatActivity {

    // nav drawer item titles
    public String[] navDrawerTitles;


    /**
     * Position of the locations entry, which opens on a fresh start when no location is selected.
     */
    public final static int FIRST_POSITION = 0;

    // set after the first back press, exits on the second one
    public boolean exitPending = false;

    public DrawerLayout drawerLayout;
    public NavDrawerToggle drawerToggle;

    /**
     * Given to both the drawer adapter and the menu fragment; after each change,
     * addOtherItemsToNavDrawerList notifies the adapter and refreshes the menu fragment.
     */
    public ArrayList navDrawerItems;

    public NavDrawerListAdapter navDrawerAdapter;

    public int[] navDrawerIcons;

    /**
     * Created only when the layout contains the R.id.menu frame; otherwise it stays null and every
     * refresh is skipped.
     */
    public MenuFragment menuFragment;
    public AbstractOwnerFragment currentFragment;
    public ListView drawerList;

    /**
     * The toast shown most recently, cancelled before a new one appears so that toasts do not
     * queue up.
     */
    public Toast lastToast;
    @BindView(R.id.menu)
    @Nullable
    FrameLayout menuLayout;
    @BindView(R.id.version)
    TextView version;
    public RelativeLayout drawerContainer;


    /**
     * Brings the drawer list into line with the current location, which must be non-null. With
     * fewer than 5 items, only logout is present, so the four fixed entries go in front of it and
     * the communicator entry goes at index 4 if the location allows it. Otherwise, 6 items with no
     * communicator means index 4 is removed. Example: [Locations, Dashboard, Users, Orders,
     * Logout] with a communicator location has 5 items, gains the communicator at index 4, and
     * Logout moves to index 5.
     */
    public void addOtherItemsToNavDrawerList() {

        if (navDrawerItems.size() < 5) {

            navDrawerItems.add(0, new NavDrawerItem(navDrawerTitles[0],
                    navDrawerIcons[0]));
            navDrawerItems.add(1, new NavDrawerItem(navDrawerTitles[1],
                    navDrawerIcons[1]));
            navDrawerItems.add(2, new NavDrawerItem(navDrawerTitles[2],
                    navDrawerIcons[2]));
            navDrawerItems.add(3, new NavDrawerItem(navDrawerTitles[3],
                    navDrawerIcons[3]));
            if (this.getCurrentLocation().isCommunicator()) {
                navDrawerItems.add(4, new NavDrawerItem(navDrawerTitles[4],
                        navDrawerIcons[4]));
            }

            navDrawerAdapter.notifyDataSetChanged();
            if (menuFragment != null) {
                menuFragment.refresh();
            }
        } else {
            if (!this.getCurrentLocation().isCommunicator() && navDrawerItems.size() == 6) {
                navDrawerItems.remove(4);
                navDrawerAdapter.notifyDataSetChanged();
                if (menuFragment != null) {
                    menuFragment.refresh();
                }
            } else {
                if (this.getCurrentLocation().isCommunicator() && navDrawerItems.size() < 6) {
                    navDrawerItems.add(4, new NavDrawerItem(navDrawerTitles[4],
                            navDrawerIcons[4]));
                    navDrawerAdapter.notifyDataSetChanged();
                    if (menuFragment != null) {
                        menuFragment.refresh();
                    }
                }
            }
        }

    }


    /**
     * Subscribes only when a token is stored in the app's preferences: to "owner", to "owner-"
     * plus the owner id, and to one "business-" topic per business. owner must be non-null; logout
     * removes the same topics.
     */
    public void checkDeviceToken(Owner owner, BusinessResponse businessResponse) {
        if (getSharedPreferences(AlvoTecApp.class.getName(), Context.MODE_PRIVATE).getString("token", null) != null) {

            FirebaseMessaging.getInstance().subscribeToTopic("owner");
            FirebaseMessaging.getInstance().subscribeToTopic("owner-" + owner.getId());
            if (businessResponse != null && businessResponse.getBusinesses() != null) {
                for (Business business : businessResponse.getBusinesses()) {
                    FirebaseMessaging.getInstance().subscribeToTopic("business-" + business.getId());
                }
            }
        }
    }

    /**
     * Logs out only on the exact string "token_expired"; null or any other value is ignored.
     */
    public void checkTokenExpired(String tokenExpired) {
        if ("token_expired".equals(tokenExpired)) {
            logout();
        }
    }

    /**
     * Diplaying fragment view for selected nav drawer list item
     */
    public void displayView(int position) {
        // Reset here so that positions which only log out leave it null and skip the transaction
        // below.
        currentFragment = null;

        // Positions follow drawer order: 0 locations, 1 dashboard, 2 users, 3 orders, 4
        // communicator, 5 logout.
        switch (position) {
            case 0:
                currentFragment = new LocationsFragment();
                break;

            case 1:
                currentFragment = new DashboardFragment();
                break;

            case 2:
                currentFragment = new UsersFragment();
                break;
            case 3:
                currentFragment = new OrdersFragment();
                break;
            case 4:
                if (this.getCurrentLocation() != null && this.getCurrentLocation().isCommunicator()) {
                    currentFragment = new CommunicatorFragment();
                } else {
                    logout();
                }
                break;
            case 5:
                logout();
                break;
        }

        if (currentFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // popBackStack is asynchronous, so the count does not change during the loop and one
            // pop is queued for each entry; the stack is emptied before the new screen is added.
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                fragmentManager.popBackStack();
            }
            // Since the stack is emptied first, after this commit it holds only the entry for the
            // newly selected screen.
            fragmentManager.beginTransaction().replace(R.id.content_frame, currentFragment)
                    .addToBackStack(null).commit();

            // update selected item and title, then close the drawer
            drawerList.setItemChecked(position, true);
            drawerList.setSelection(position);
            Location location = this.getCurrentLocation();
            // The dashboard is titled with the selected location's name; every other screen uses
            // the title at its drawer position.
            if (currentFragment instanceof DashboardFragment && location != null) {
                setTitle(location.getName());
            } else {
                setTitle(navDrawerTitles[position]);
            }
            drawerLayout.closeDrawer(drawerContainer);

        }
    }

    /**
     * Opens the URL with ACTION_VIEW in whatever app handles it; without a URL, or with a null
     * container, nothing happens.
     */
    public void handleNotification(FirebaseContainer firebaseContainer) {
        if (firebaseContainer == null) {
            return;
        }
        if (firebaseContainer.getUrl() != null) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(firebaseContainer.getUrl()));
            startActivity(i);
        }
    }

    @SuppressLint("ShowToast")
    @Override
    public void onBackPressed() {
        // Users and orders lists go back to the dashboard, detail screens are removed from the
        // content frame, and the communicator closes its filters first. Anywhere else, a second
        // back press within 2 seconds exits.
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment f = fragmentManager.findFragmentById(R.id.content_frame);
        if (f instanceof UsersFragment) {
            displayView(1);
        } else if (f instanceof UserDetailsFragment) {
            fragmentManager.beginTransaction().remove(f).commit();
        } else if (f instanceof OrdersFragment) {
            displayView(1);
        } else if (f instanceof OrderDetailsFragment) {
            fragmentManager.beginTransaction().remove(f).commit();
        } else if (f instanceof CommunicatorFragment && ((CommunicatorFragment) f).isFiltersLayoutVisible()) {
            ((CommunicatorFragment) f).handleFiltersLayoutOnBack();
        } else if (exitPending) {
            finish();
        } else {
            exitPending = true;
            showToast(Toast.makeText(this, R.string.exit_info, Toast.LENGTH_LONG));
            // Clears the flag after 2000 ms, so a second press that comes later only shows the
            // toast again.
            new Handler().postDelayed(() -> exitPending = false, 2000);

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggls
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner);
        ButterKnife.bind(this);
        // Tablets stay in landscape, either way round by sensor; phones are locked to portrait.
        if (Utils.isTabletScreen(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.blue)));

        navDrawerTitles = getResources().getStringArray(R.array.nav_drawer_items);

        // Six icons, whose indices match the titles; the nav_drawer_items array must have at least
        // six entries.
        navDrawerIcons = new int[6];

        navDrawerIcons[0] = R.mipmap.location;
        navDrawerIcons[1] = R.mipmap.dashboard;
        navDrawerIcons[2] = R.mipmap.user;
        navDrawerIcons[3] = R.mipmap.orders;
        navDrawerIcons[4] = R.mipmap.ic_chat_white_36dp;
        navDrawerIcons[5] = R.mipmap.logout;

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        drawerList = (ListView) findViewById(R.id.list_drawer);
        drawerContainer = (RelativeLayout) drawerLayout.findViewById(R.id.drawer_relative);

        // adding nav drawer items to array
        if (navDrawerItems == null) {
            navDrawerItems = new ArrayList<>();
        }

        // The full drawer is built only when a location is selected; otherwise the list holds just
        // logout until addOtherItemsToNavDrawerList fills it in.
        if (Service.getInstance().getCurrentLocation() != null) {
            navDrawerItems.add(new NavDrawerItem(navDrawerTitles[0],
                    navDrawerIcons[0]));
            navDrawerItems.add(new NavDrawerItem(navDrawerTitles[1],
                    navDrawerIcons[1]));
            navDrawerItems.add(new NavDrawerItem(navDrawerTitles[2],
                    navDrawerIcons[2]));
            navDrawerItems.add(new NavDrawerItem(navDrawerTitles[3],
                    navDrawerIcons[3]));
            if (this.getCurrentLocation().isCommunicator()) {
                navDrawerItems.add(new NavDrawerItem(navDrawerTitles[4],
                        navDrawerIcons[4]));
            }

        }
        // Logout is always appended last, so its index is 5 with a communicator entry, 4 without
        // one, and 0 with no location.
        navDrawerItems.add(new NavDrawerItem(navDrawerTitles[5],
                navDrawerIcons[5]));
        // setting the nav drawer list adapter

        navDrawerAdapter = new NavDrawerListAdapter(this,
                navDrawerItems);
        drawerList.setAdapter(navDrawerAdapter);
        drawerToggle = new NavDrawerToggle(this, this,
                drawerLayout);
        drawerLayout.setDrawerListener(drawerToggle);
        // One listener serves both the drawer list and the menu fragment, so both dispatch clicks
        // the same way.
        DrawerItemClickListener listener = new DrawerItemClickListener(3, this);
        drawerList.setOnItemClickListener(listener);

        if (menuLayout != null) {
            menuFragment = new MenuFragment();
            menuFragment.setAdapter(OwnerActivity.this, navDrawerItems, listener);
            getSupportFragmentManager().beginTransaction().replace(R.id.menu, menuFragment).commit();
        }


        drawerToggle.setDrawerIndicatorEnabled(true);
        // on first time display view for first nav item
        if (savedInstanceState == null) {
            if (Service.getInstance().getCurrentLocation() != null) {
                displayView(1);
            } else {
                displayView(FIRST_POSITION);
            }

        }
        Owner owner = Service.getInstance().getOwner();
        // Without an owner and its user, saved settings are cleared and login opens; finish does
        // not end this method, so the lines below still run.
        if (owner != null && owner.getUser() != null) {
            User user = owner.getUser();
            TextView name = (TextView) drawerLayout.findViewById(R.id.name);
            name.setText(user.getFullNameOrEmail());
            AlvoTecApp.imageLoader.displayImage(owner.getAssetsUrl() + user.getAvatarPath(), (ImageView) drawerLayout.findViewById(R.id.avatar));
            // Shows "O", then the owner's short id, then the app version.
            version.setText("O" + owner.getShortId() + " - v3.6.0");
        } else {
            getSharedPreferences(AlvoTecApp.class.getName(), Context.MODE_PRIVATE).edit().remove("owner_settings").apply();
            startActivity(new Intent(getApplication(), LoginActivity.class));
            finish();
        }

        // Posted to the main looper, so it runs only after onCreate and the current message have
        // finished.
        new Handler(Looper.getMainLooper()).post(new OwnerRunnable(this, 1));
        // Widgets are refreshed only on a fresh creation, not when the activity is recreated, for
        // example on rotation.
        if (savedInstanceState == null) {
            refreshWidgets();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware menu key opens or closes the drawer, and the event is consumed.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (!drawerLayout.isDrawerOpen(drawerContainer))
                drawerLayout.openDrawer(drawerContainer);
            else
                drawerLayout.closeDrawer(drawerContainer);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A notification that reaches the running activity carries its payload under "data"; if
        // the payload is absent or null, nothing is shown.
        if(intent != null && intent.getExtras()!= null && intent.getExtras().containsKey("data")) {
            FirebaseContainer firebaseContainer = (FirebaseContainer) intent.getExtras().getSerializable("data");
            if (firebaseContainer == null) {
                return;
            }
            showNotification(firebaseContainer);
        }

    }

    /**
     * A popup notification opens the dialog, whose OK button comes back to handleNotification; any
     * other kind is handled at once. The container must be non-null.
     */
    public final void showNotification(FirebaseContainer firebaseContainer) {
        if (firebaseContainer.isPopup()) {
            NotificationDialogFragment notificationDialogFragment = new NotificationDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", firebaseContainer);
            notificationDialogFragment.setArguments(bundle);
            notificationDialogFragment.show(getSupportFragmentManager(), NotificationDialogFragment.class.getName());
        } else{
            handleNotification(firebaseContainer);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Pass the event to the drawer toggle, if it returns
        // true, then it has handled the app icon touch event
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();

        // Sets the title from the fragment now in the content frame; detail screens take the title
        // of their list, and the dashboard falls back to its drawer title when no location is set.
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.content_frame);
        if (fragment != null) {
            Location location = this.getCurrentLocation();
            if (fragment instanceof DashboardFragment && location != null) {
                setTitle(location.getName());
            } else if (fragment instanceof DashboardFragment) {
                setTitle(navDrawerTitles[1]);
            } else if (fragment instanceof LocationsFragment) {
                setTitle(navDrawerTitles[0]);
            } else if (fragment instanceof UsersFragment || fragment instanceof UserDetailsFragment) {
                setTitle(navDrawerTitles[2]);

            } else if (fragment instanceof OrdersFragment || fragment instanceof OrderDetailsFragment) {
                setTitle(navDrawerTitles[3]);

            } else if (fragment instanceof CommunicatorFragment) {
                setTitle(navDrawerTitles[4]);

            }
        }

    }

    /**
     * A fragment that implements OnLocationChange updates itself in place; any other screen is
     * replaced by the dashboard.
     */
    public void refreshLocation() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment f = fragmentManager.findFragmentById(R.id.content_frame);
        if (f instanceof OnLocationChange) {
            ((OnLocationChange) f).onLocationChange();
        } else {
            this.displayView(1);
        }
    }

    public Location getCurrentLocation() {
        return Service.getInstance().getCurrentLocation();
    }

    public void setCurrentLocation(Location location) {
        // References are compared, so any different object, even one with equal values, resets the
        // cached data; setting the same instance keeps it.
        if (location != Service.getInstance().getCurrentLocation()) {
            Service.getInstance().setDataContainer(new DataContainer());
        }
        Service.getInstance().setCurrentLocation(location);
    }

    /**
     * Topics are unsubscribed only when an owner exists and a token is stored, matching
     * checkDeviceToken. Settings are then cleared, login is started and this activity finishes.
     * Owner and business data are read before destroyInstance drops the service state, and widgets
     * are refreshed last.
     */
    public final void logout() {
        if (Service.getInstance().getOwner() != null) {
            Owner owner = Service.getInstance().getOwner();
            BusinessResponse businessResponse = Service.getInstance().getBusinessResponse();
            if (getSharedPreferences(AlvoTecApp.class.getName(), Context.MODE_PRIVATE).getString("token", null) != null) {

                FirebaseMessaging.getInstance().unsubscribeFromTopic("owner");
                FirebaseMessaging.getInstance().unsubscribeFromTopic("owner-" + owner.getId());
                if (businessResponse != null && businessResponse.getBusinesses() != null) {
                    for (Business business : businessResponse.getBusinesses()) {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("business-" + business.getId());
                    }
                }
            }
        }
        getSharedPreferences(AlvoTecApp.class.getName(), Context.MODE_PRIVATE).edit().remove("owner_settings").apply();

        startActivity(new Intent(getApplication(), LoginActivity.class));
        finish();
        Service.destroyInstance();
        this.refreshWidgets();
    }

    /**
     * Cancels the previous toast before showing the new one and remembers the new one for next
     * time.
     */
    public void showToast(Toast toast) {
        if (lastToast != null) {
            lastToast.cancel();
        }
        lastToast = toast;
        toast.show();
    }

    public final void refreshWidgets() {
        final AppWidgetManager widgetManager = AppWidgetManager.getInstance(this);
        // Sends an update broadcast, addressed to this provider, for every placed widget of it; the
        // id array may be empty.
        final int[] appWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(this,
                AlvoTecAppWidgetProvider.class));
        // Addressed to the provider class directly, so only that receiver gets the update.
        Intent intent = new Intent(this, AlvoTecAppWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        sendBroadcast(intent);
    }

}
