/*
 * Tests the login screen. A successful login saves the owner as JSON and leads to OwnerActivity,
 * the demo button logs in a demo account, refusals and failures show toasts, and the logo opens a
 * web page. A saved owner skips the form and forwards push extras.
 */
package com.alvotec.alvotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import com.alvotec.alvotec.api.Service;
import com.alvotec.alvotec.beans.FirebaseContainer;

import org.junit.Test;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void loginSavesOwnerAndOpensOwnerScreen() {
        Intent intent = login(EMAIL, PASSWORD);
        assertEquals(OwnerActivity.class.getName(), intent.getComponent().getClassName());
        String saved = context().getSharedPreferences(AlvoTecApp.class.getName(), Context.MODE_PRIVATE).getString("owner_settings", null);
        // Round-trips the saved JSON through the app's Gson and compares access tokens, showing
        // that the stored copy matches the live owner.
        assertEquals(Service.getInstance().getOwner().getAccessToken(), Service.getInstance().getGson().fromJson(saved, com.alvotec.alvotec.beans.Owner.class).getAccessToken());
        assertEquals("Olga Owner", Service.getInstance().getOwner().getUser().getFullNameOrEmail());
    }

    @Test
    public void demoButtonLogsInWithTheDemoAccount() {
        LoginActivity activity = launch(LoginActivity.class, null);
        assertEquals("Don't have an account? Try the demo", ((Button) activity.findViewById(R.id.demo_btn)).getText().toString());
        activity.findViewById(R.id.demo_btn).performClick();
        // The demo login is asynchronous, so a started activity marks its end.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("91", Service.getInstance().getOwner().getShortId());
    }

    @Test
    public void refusalsAndFailuresAreToasted() {
        // An unpaid location is refused with its own message, and no Service instance is left
        // behind.
        assertEquals("The location is unpaid", toastOf(() -> submitLogin("unpaid@alvotec.example", "unpaid-pass")));
        assertNull(Service.instance);
        assertEquals("Login failed", toastOf(() -> submitLogin(EMAIL, "wrong")));

        // The server URL system property now names an unreachable address, so even correct
        // credentials fail with the generic message.
        System.setProperty("alvotec.server_url", "http://localhost:1/");
        // A one-element array lets the lambda hand the launched activity out for the errorWithCode
        // checks below.
        LoginActivity[] activity = new LoginActivity[1];
        assertEquals("Login failed", toastOf(() -> activity[0] = submitLogin(EMAIL, PASSWORD)));

        // Each error code maps to its own message.
        assertEquals("The location is blocked", toastOf(() -> activity[0].errorWithCode("location_blocked")));
        assertEquals("Your session has expired", toastOf(() -> activity[0].errorWithCode("token_expired")));
        assertEquals("This device cannot log in", toastOf(() -> activity[0].errorWithCode("terminal_outdated")));
    }

    @Test
    public void logoTapOpensTheHomeSite() {
        LoginActivity activity = launch(LoginActivity.class, null);
        activity.findViewById(R.id.imageView).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://homepage.example/"), intent.getData());
    }

    @Test
    public void savedOwnerSkipsTheFormAndForwardsPushData() {
        login(EMAIL, PASSWORD);
        Intent push = new Intent(context(), LoginActivity.class).putExtra("title", "Hello").putExtra("body", "New report");
        // With the owner saved by the login above, a launch carrying title and body extras goes
        // straight to OwnerActivity. The extras are packed into a FirebaseContainer under "data",
        // and the login screen finishes.
        LoginActivity activity = launch(LoginActivity.class, push);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OwnerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Hello", ((FirebaseContainer) next.getSerializableExtra("data")).getTitle());
        assertTrue(activity.isFinishing());
    }
}
