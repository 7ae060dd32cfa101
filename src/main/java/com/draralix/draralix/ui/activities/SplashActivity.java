/*
 * Launch screen that decides where the app opens. A push payload under "com.parse.Data" is parsed
 * as JSON. A "send_chat" window opens the chat for "id_collection" right away; any other window is
 * kept for splashHandler. After 950 ms, splashHandler sends a logged-in user to the payment
 * settings or dashboard tab of the main screen with the window attached, or to the plain main
 * screen when there is no payload. Logged-out users go to the tutorial. Parse failures clear the
 * payload and use the plain path.
 */
package com.draralix.draralix.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.ui.receiver.GCBroadcastReceiver;
import com.packetzoom.speed.PacketZoomClient;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    /**
     * Within this class only WINDOW_SETTINGS_PAYMENT is compared; every other logged-in window
     * goes to the dashboard tab.
     */
    public static final String WINDOW_RATE_APP = "rate_app";
    public static final String WINDOW_UPLOAD_PRODUCT = "upload_product";
    public static final String WINDOW_POPUP = "popup";
    public static final String WINDOW_SETTINGS_PAYMENT = "payment";
    public static final String WINDOW_SETTINGS = "settings";
    public static final String WINDOW_BUYING_DASHBOARD_MY_MOVE = "buying_dashboard>my_move";
    public static final String WINDOW_BUYING_DASHBOARD_EXPIRED = "buying_dashboard>expired";
    public static final String WINDOW_BUYING_DASHBOARD_PURCHASED_CONTACT = "buying_dashboard>purchased>contact";
    public static final String WINDOW_SELLING_DASHBOARD_SOLD = "selling_dashboard>sold";
    public static final String WINDOW_SELLING_DASHBOARD_ACTIVE = "selling_dashboard>active";
    public static final String WINDOW_SELLING_DASHBOARD_INACTIVE = "selling_dashboard>inactive";
    public static final String WINDOW_SELLING_DASHBOARD_SOLD_CONTACT = "selling_dashboard>sold>contact";
    public static final String WINDOW_SELLING_DASHBOARD = "selling_dashboard";
    /**
     * json, jsonData and window are set in onCreate and read later by splashHandler; a non-null
     * jsonData marks a usable payload.
     */
    JSONObject json = null;
    String jsonData;
    String window;
    @Inject
    UserManagement userManagement;
    String selling_dashboard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.inject(this);

        Intent intent = getIntent();

        PacketZoomClient.init(this, "YOUR_PACKETZOOM_APP_ID", "YOUR_PACKETZOOM_API_KEY");

        Bundle extras = intent.getExtras();
        // Without extras nothing is parsed, and startApp runs directly.
        if (extras != null) {
            jsonData = extras.getString("com.parse.Data");
            try {
                if (jsonData != null) {
                    json = new JSONObject(jsonData);
                    // The value is unused, but a missing "alert" (like a missing "window") throws.
                    // The outer catch then drops the payload and falls back to the plain startApp
                    // path.
                    json.getString("alert");
                    window = json.getString("window");

                    // This check ignores case, but splashHandler compares window with
                    // case-sensitive equals.
                    if (window.equalsIgnoreCase("send_chat")) {

                        try {

                            final Intent chatIntent = MessageSingleUserActivity.getIntent(SplashActivity.this, json.getString("id_collection"), false);
                            // Cleared so that the splashHandler posted below opens the plain main
                            // screen rather than a dashboard tab.
                            jsonData = null;
                            Handler handlerChat = new Handler();
                            // When the main screen is not running, it is opened first and the chat
                            // is started 10 ms later on top of it. Otherwise only the chat is
                            // started, and the splash closes behind it.
                            if (!GCBroadcastReceiver.NotificationUtils.isRunning(SplashActivity.this, "DraralixMainActivity")) {

                                handlerChat.post(new splashHandler());
                                handlerChat.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        startActivity(chatIntent);
                                    }
                                }, 10);
                            } else {
                                handlerChat.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        startActivity(chatIntent);
                                        finish();
                                    }
                                }, 10);
                                overridePendingTransition(R.anim.fade_in, R.anim.without_fade_out);
                            }
                            // Skips startApp, so no second delayed route is queued.
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                // Cleared so that splashHandler treats the launch as having no payload.
                jsonData = null;
            }
        }
        startApp();
    }

    private void startTutorial() {
    }

    @Override
    protected List<Object> getModules() {
        List<Object> list = new ArrayList<>();
        return list;
    }

    private void startApp() {

        Handler handler = new Handler();
        // Routes after 950 ms, unless the activity is already gone.
        handler.postDelayed(new splashHandler(), 950);

    }

    class splashHandler implements Runnable {

        public void run() {
            Intent iLogin;
            // Login is checked when the runnable fires, not when it is posted.
            if (userManagement.isLogged()) {

                if (jsonData != null) {
                    // Example: window "payment" leads to the settings tab, while
                    // "selling_dashboard>sold" leads to the dashboard tab; both forward the window
                    // extra.
                    if (window.equals(WINDOW_SETTINGS_PAYMENT)) {
                        iLogin = DraralixMainActivity.getIntent(SplashActivity.this, R.id.btn_menu_settings);
                        iLogin.putExtra("INTENT_PROFILE", 7);
                        iLogin.putExtra("window", window);
                    } else {
                        iLogin = DraralixMainActivity.getIntent(SplashActivity.this, R.id.btn_menu_dashboard);
                        iLogin.putExtra("INTENT_DASHBOARD", DashboardActivity.DASHBOARD);
                        iLogin.putExtra("window", window);
                    }
                } else {
                    iLogin = DraralixMainActivity.getIntent(SplashActivity.this);
                }

            } else {
                iLogin = TutorialActivity.getIntent(SplashActivity.this);
            }
            // REORDER_TO_FRONT brings an already running instance of the target activity forward
            // instead of stacking a new one.
            iLogin.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(iLogin);
            // The splash finishes so that Back does not return to it.
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.without_fade_out);
        }
    }
}
