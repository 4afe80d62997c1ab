/*
 * Shared base for app tests. Before each test it points the app at the replacement server and
 * drops the Service singleton, and after each test it tears down every activity started through
 * launch. Helpers drive the login screen, wait for asynchronous results by pumping the main
 * looper, and open the owner screen with a location picked.
 */
package com.alvotec.alvotec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alvotec.alvotec.api.Service;
import com.alvotec.alvotec.locations.LocationsFragment;
import com.alvotec.server.AlvoTecServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the replacement server, started once on free ports.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String EMAIL = "owner@alvotec.example";
    public static final String PASSWORD = "owner-pass";
    /**
     * Static, so one server serves every test in the run.
     */
    public static AlvoTecServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = AlvoTecServer.start(0, 0);
        }
        // The URL property is set and the Service instance destroyed before every test, so no test
        // reuses a singleton left by another.
        System.setProperty("alvotec.server_url", server.url());
        Service.destroyInstance();
    }

    /**
     * Activities started by a test; each is destroyed after it, as leaving the app does.
     */
    public static final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : started) {
            try {
                // A teardown that throws is ignored so that the remaining activities are still
                // destroyed.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        started.clear();
    }

    public static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        // setup drives the activity through create, start and resume; registering the controller
        // lets destroyActivities end it after the test.
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        started.add(controller);
        return controller.get();
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper until the condition holds, as results arrive from the server.
     */
    public static void await(BooleanSupplier condition) {
        // Polls for up to 15 seconds, idling the main looper on each pass so posted callbacks run,
        // and sleeping 10 ms so background work can progress.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs the tasks queued by the result that satisfied the condition.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in through the login screen and returns the intent it starts.
     */
    public static Intent login(String email, String password) {
        LoginActivity login = submitLogin(email, password);
        // peekNextStartedActivity does not consume the intent, so the same one is returned after
        // the wait.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).peekNextStartedActivity();
    }

    public static LoginActivity submitLogin(String email, String password) {
        LoginActivity login = launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.editText_login)).setText(email);
        ((EditText) login.findViewById(R.id.editText_password)).setText(password);
        login.findViewById(R.id.button_login).performClick();
        return login;
    }

    /**
     * Runs the action and waits for the toast it shows.
     */
    public static String toastOf(Runnable action) {
        // The count is taken before the action so that only a new toast ends the wait.
        int shown = ShadowToast.shownToastCount();
        action.run();
        await(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Logs in, opens the owner screen and picks the location at the given index.
     */
    public static OwnerActivity ownerWithLocation(int index) {
        Intent intent = login(EMAIL, PASSWORD);
        assertEquals(OwnerActivity.class.getName(), intent.getComponent().getClassName());
        OwnerActivity activity = launch(OwnerActivity.class, intent);
        LocationsFragment locations = (LocationsFragment) content(activity);
        // Waiting for exactly two rows means index must be 0 or 1, and it ensures the list is
        // filled before the click.
        await(() -> locations.adapter.getCount() == 2);
        ListView list = locations.listView;
        // getChildAt counts visible rows, so the index matches the position only while the list is
        // scrolled to the top.
        list.performItemClick(list.getChildAt(index), index, index);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static Fragment content(OwnerActivity activity) {
        // Idling first lets pending fragment transactions commit before the content frame is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
