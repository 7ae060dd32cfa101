/*
 * Holds the application Context and builds the shared storage objects from it: Preferences from
 * the Context, UserManagement from Preferences, and a single BundleDashboard. The constructor also
 * records itself in a static field, so getInstance returns the most recently constructed module
 * and returns null until one exists.
 */
package com.draralix.draralix.modules;

import android.content.Context;

import com.draralix.draralix.domain.storage.Preferences;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.ui.activities.SplashActivity;
import com.draralix.draralix.ui.fragments.dialogs.ProgressFragmentDialog;
import com.draralix.draralix.ui.presenters.BundleDashboard;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Root module of the application graph (built by ApplicationDraralix). It provides what every
 * activity graph shares: the application Context, Preferences, UserManagement and one
 * BundleDashboard. The instance built last is kept so that code outside the graph
 * (BaseResultAdapter) can reach the application Context through getInstance().
 */
@Module(
        library = true,
        injects = {
                SplashActivity.class,
                ProgressFragmentDialog.class
        }
)
public class ContextModule {

    // Overwritten by every constructor call; anything reading it before the application graph is
    // built gets null.
    private static ContextModule instance;

    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
        instance = this;
    }

    public static ContextModule getInstance() {
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }

    @Provides Context provideContext() {
        return context;
    }

    // The parameter shadows the field; it is the graph's Context binding, which provideContext
    // fills with this same stored Context.
    @Provides Preferences providePreferences(Context context) {
        return new Preferences(context);
    }

    // The graph supplies prefs from providePreferences, so every UserManagement wraps a fresh
    // Preferences.
    @Provides UserManagement provideUserManagement(Preferences prefs) {
        return new UserManagement(prefs);
    }

    // Shared by DashboardFragment, DashboardActivity and ProductOffersActivity, so the graph builds
    // only one.
    @Singleton @Provides BundleDashboard provideBundleDashboard() {
        return new BundleDashboard();
    }
}
