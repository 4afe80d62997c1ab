/*
 * Login screen for the owner app. On creation it asks Service to restore a saved owner, and on
 * success it jumps straight to OwnerActivity, forwarding any notification data. Otherwise the user
 * logs in with typed credentials or a language-dependent demo account. Service reports the outcome
 * back through the OnLoginRequest callbacks, which this class implements. success stores the owner
 * as JSON in shared preferences and opens OwnerActivity. Error and failure callbacks drop the
 * Service instance and show a toast.
 */
package com.alvotec.alvotec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvotec.alvotec.api.Service;
import com.alvotec.alvotec.beans.FirebaseContainer;
import com.alvotec.alvotec.beans.Owner;
import com.alvotec.alvotec.interfaces.OnLoginRequest;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Locale;

public class LoginActivity extends Activity implements OnLoginRequest {

    @BindView(R.id.editText_login)
    EditText loginEditText;
    @BindView(R.id.editText_password)
    EditText passwordEditText;

    /**
     * Held so onDestroy can dispose of an unfinished login request.
     */
    public Disposable loginDisposable;

    @OnClick(R.id.button_login)
    public void login() {
        String login = loginEditText.getText().toString();
        String password = passwordEditText.getText().toString();

        // Sends the credentials together with the client id, the device report, model and
        // manufacturer; the result arrives through this activity's callbacks.
        loginDisposable = Service.getInstance().login(login, password,
                AnchorUtils.getClientId(LoginActivity.this),
                AnchorUtils.buildDeviceInfo(LoginActivity.this), android.os.Build.MODEL, Build.MANUFACTURER, this
        );
    }

    @OnClick(R.id.demo_btn)
    public void loginDemo(){

        // A device language of "pl" selects the first credential pair; every other language uses
        // the second.
        String login = Locale.getDefault().getLanguage().equals("pl") ? "owner@company.example" : "your-business@company.example";
        String password = Locale.getDefault().getLanguage().equals("pl") ? "<DEMO_PASSWORD_PL>" : "<DEMO_PASSWORD>";

        loginDisposable = Service.getInstanceAndCreateDemo().login(login, password,
                AnchorUtils.getClientId(LoginActivity.this),
                AnchorUtils.buildDeviceInfo(LoginActivity.this), android.os.Build.MODEL, Build.MANUFACTURER, this
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Tablets get sensor landscape and all other screens are locked to portrait.
        if (Utils.isTabletScreen(this))
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // A non-null result means a saved owner was restored, so the login form is skipped.
        if (Service.refreshOwner(this) != null) {
            Intent intent = new Intent(getApplication(), OwnerActivity.class);
            // The task is cleared, so Back from OwnerActivity does not return to this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Extras holding a "title" key are wrapped into a new FirebaseContainer; otherwise an
            // existing FirebaseContainer under "data" is passed on unchanged.
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("title")) {
                intent.putExtra("data", new FirebaseContainer(getIntent().getExtras()));
            } else if (getIntent() != null && getIntent().getSerializableExtra("data") instanceof FirebaseContainer) {
                intent.putExtra("data", getIntent().getSerializableExtra("data"));
            }
            startActivity(intent);
            overridePendingTransition(0, 0);
            // finish() does not end onCreate, so the button text below is still set.
            finish();
        }

        String demo = getString(R.string.try_demo);
        String info = getString(R.string.do_not_have_account);

        SpannableStringBuilder builder = new SpannableStringBuilder(info + demo);
        // The bold span runs from the end of the info text to the end, so only the demo part is
        // bold; for info of 23 characters, characters 23 onward are bold.
        builder.setSpan(new StyleSpan(Typeface.BOLD), info.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((Button) findViewById(R.id.demo_btn)).setText(builder);
    }

    @Override
    public void onDestroy() {
        // Null when no login button was pressed.
        if (loginDisposable != null)
            loginDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void checkExpiredToken(String requestTag, String message) {
    }

    @Override
    public void errorWithCode(String code) {
        // Every error code drops the Service instance first; codes not listed here show no
        // message, and the two terminal codes share one message.
        Service.destroyInstance();
        switch (code) {
            case "location_unpaid":
                Toast.makeText(LoginActivity.this, R.string.login_info_location_unpaid, Toast.LENGTH_LONG).show();
                break;
            case "location_blocked":
                Toast.makeText(LoginActivity.this, R.string.login_info_location_blocked, Toast.LENGTH_LONG).show();
                break;
            case "token_expired":
                Toast.makeText(LoginActivity.this, R.string.error_terminal_blocked, Toast.LENGTH_LONG).show();
                break;
            case "terminal_outdated":
                Toast.makeText(LoginActivity.this, R.string.login_info_error, Toast.LENGTH_LONG).show();
                break;
            case "terminal_disabled":
                Toast.makeText(LoginActivity.this, R.string.login_info_error, Toast.LENGTH_LONG).show();
                break;
        }
    }


    @Override
    public void failure(Throwable throwable) {
        // Any transport or parsing failure gets the same generic message.
        Toast.makeText(LoginActivity.this, R.string.login_failed, Toast.LENGTH_LONG).show();
        Service.destroyInstance();
    }

    @Override
    public void success(Owner user) {
        Service.prepareSentryClient(user);
        SharedPreferences sp = getSharedPreferences(AlvoTecApp.class.getName(), Context.MODE_PRIVATE);
        // The owner saved here is the one held by Service, serialized with its Gson, not the
        // callback argument; apply() writes asynchronously.
        sp.edit().putString("owner_settings", Service.getInstance().getGson().toJson(Service.getInstance().getOwner())).apply();
        Intent intent = new Intent(getApplication(), OwnerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @OnClick(R.id.imageView)
    public void openHomeSite() {
        try {
            // Any exception from starting the browser, such as no app to handle the link, is
            // ignored.
            Uri uri = Uri.parse("https://homepage.example/");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
        }
    }
}
