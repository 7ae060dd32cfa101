package com.draralix.draralix.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draralix.draralix.R;
import com.draralix.draralix.domain.interactors.LogUserInteractor;
import com.draralix.draralix.modules.MainModule;
import com.draralix.draralix.ui.fragments.ConfirmationFragment;
import com.draralix.draralix.ui.fragments.DashboardFragment;
import com.draralix.draralix.ui.fragments.HomeFragment;
import com.draralix.draralix.ui.fragments.SearchFragment;
import com.draralix.draralix.ui.fragments.SettingsFragment;
import com.draralix.draralix.ui.fragments.SignInFragment;
import com.draralix.draralix.ui.widgets.BottomMenuWidget;
import com.draralix.draralix.ui.widgets.CustomToast;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Main screen: the bottom menu swaps Home, Search, Dashboard and Settings in main_container, and
 * Sell opens the listing form. The intent picks the first tab ("INTENT_MENU"), a dashboard list
 * ("INTENT_DASHBOARD" 0-6, 7 stays on the tab, or a push "window"), the payout screen
 * ("INTENT_PROFILE" 7) and, right after sign-up, the credentials to log in with.
 */
public class DraralixMainActivity extends DraralixBaseActivity implements BottomMenuWidget.Callback, LogUserInteractor.LogUserInteractorCallback {

    public static final String INTENT_MENU = "INTENT_MENU";
    public static final String INTENT_DASHBOARD = "INTENT_DASHBOARD";
    public static final String INTENT_PROFILE = "INTENT_PROFILE";
    public static final String INTENT_WINDOW = "window";

    @InjectView(R.id.main_toolbar)
    Toolbar toolbar;
    @InjectView(R.id.main_action_bar_search)
    EditText actionBarSearch;
    @InjectView(R.id.main_bottom_menu)
    BottomMenuWidget bottomMenu;

    @Inject
    LogUserInteractor logUserInteractor;

    private String email;

    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, DraralixMainActivity.class);
        // An instance already running is brought back (onNewIntent) instead of stacking a second.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    public static Intent getIntent(Context context, int menuButtonId) {
        return getIntent(context).putExtra(INTENT_MENU, menuButtonId);
    }

    public static Intent getIntentDashboards(Context context, int dashboardType) {
        return getIntent(context, BottomMenuWidget.MENU_DASHBOARD).putExtra(INTENT_DASHBOARD, dashboardType);
    }

    @Override
    protected List<Object> getModules() {
        List<Object> result = new ArrayList<Object>();
        result.add(new MainModule());
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draralix_main);
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        bottomMenu.setCallback(this);
        // After a recreation the fragment manager restores the open tab itself.
        if (savedInstanceState == null)
            handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Sign-up opens this screen with the new account's credentials but no session yet.
        email = intent.getStringExtra(TutorialActivity.BUNDLE_EMAIL);
        if (!userManagement.isLogged() && !TextUtils.isEmpty(email)) {
            showProgress();
            logUserInteractor.execute(email, intent.getStringExtra(TutorialActivity.BUNDLE_PASSWORD), this);
        }

        String window = intent.getStringExtra(INTENT_WINDOW);
        int menu = SplashActivity.WINDOW_SETTINGS.equals(window) ? BottomMenuWidget.MENU_SETTINGS : intent.getIntExtra(INTENT_MENU, BottomMenuWidget.MENU_HOME);
        int dashboard = dashboardForWindow(window, intent.getIntExtra(INTENT_DASHBOARD, -1));
        bottomMenu.setSelectionDrawable(menu);
        if (menu == BottomMenuWidget.MENU_DASHBOARD && dashboard != -1) {
            showFragment(DashboardFragment.newIntance(dashboard));
        } else if (menu == BottomMenuWidget.MENU_SETTINGS && intent.getIntExtra(INTENT_PROFILE, -1) == 7) {
            // SettingsFragment opens the payout screen whenever it has an arguments bundle.
            Fragment settings = new SettingsFragment();
            settings.setArguments(new Bundle());
            showFragment(settings);
        } else {
            onClickedButton(menu);
        }
    }

    /**
     * Push windows that name a dashboard list, as DashboardFragment's indices: my move 0, seller's
     * move 1, expired 2, purchased 3, active 4, inactive 5, sold 6. Others keep the given value.
     */
    private static int dashboardForWindow(String window, int dashboard) {
        if (window == null)
            return dashboard;
        switch (window) {
            case SplashActivity.WINDOW_BUYING_DASHBOARD_MY_MOVE:
                return DashboardActivity.DASHBOARD_BUYING_MY_TURN;
            case SplashActivity.WINDOW_BUYING_DASHBOARD_EXPIRED:
                return DashboardActivity.DASHBOARD_BUYING_EXPIRED;
            case SplashActivity.WINDOW_BUYING_DASHBOARD_PURCHASED_CONTACT:
                return DashboardActivity.DASHBOARD_BUYING_PURCHASED;
            case SplashActivity.WINDOW_SELLING_DASHBOARD_ACTIVE:
                return DashboardActivity.DASHBOARD_SELLING_ACTIVE;
            case SplashActivity.WINDOW_SELLING_DASHBOARD_INACTIVE:
                return DashboardActivity.DASHBOARD_SELLING_INACTIVE;
            case SplashActivity.WINDOW_SELLING_DASHBOARD_SOLD:
            case SplashActivity.WINDOW_SELLING_DASHBOARD_SOLD_CONTACT:
                return DashboardActivity.DASHBOARD_SELLING_SOLD;
            default:
                return dashboard;
        }
    }

    @Override
    public void onClickedButton(int id) {
        switch (id) {
            case BottomMenuWidget.MENU_HOME:
                showFragment(new HomeFragment());
                break;
            case BottomMenuWidget.MENU_SEARCH:
                openSearch();
                break;
            case BottomMenuWidget.MENU_SELL:
                startActivity(CreateProductActivity.getIntent(this));
                break;
            case BottomMenuWidget.MENU_DASHBOARD:
                showFragment(DashboardFragment.newIntance());
                break;
            case BottomMenuWidget.MENU_SETTINGS:
                showFragment(new SettingsFragment());
                break;
        }
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }

    private void showSearch(Fragment fragment) {
        bottomMenu.setSelectionDrawable(BottomMenuWidget.MENU_SEARCH);
        showFragment(fragment);
    }

    public void openSearch() {
        showSearch(SearchFragment.newInstance(""));
    }

    public void openSearch(String lookFor) {
        showSearch(SearchFragment.newInstance(lookFor));
    }

    public void openSearchForCategory(String category) {
        showSearch(SearchFragment.newInstanceForCategorySearch(category));
    }

    /**
     * Shows or hides the search field inside the action bar.
     */
    public void setActionBarSearch(boolean show) {
        actionBarSearch.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public EditText getActionBarSearch() {
        return actionBarSearch;
    }

    @Override
    public void onLoginOK() {
        hideProgress();
    }

    @Override
    public void onLoginError(String error) {
        hideProgress();
        if (SignInFragment.isNotValidated(error)) {
            // The new account must confirm its e-mail first; this screen offers to resend it.
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, ConfirmationFragment.newInstance(email)).addToBackStack(null).commit();
        } else {
            CustomToast.show(LogUserInteractor.ERROR_CONNECTION.equals(error) ? getString(R.string.error_conection) : error);
            // Without a session the app cannot be used, so the user goes back to log in.
            if (!userManagement.isLogged()) {
                startActivity(TutorialActivity.getIntent(this));
                finish();
            }
        }
    }
}
