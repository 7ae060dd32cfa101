package com.draralix.draralix.modules;

import android.app.Activity;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * Added by BaseActivity to every activity graph. It binds the activity itself as the
 * {@link ActivityContext} Context that presenters cast to their host activity.
 */
@Module(library = true)
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides @ActivityContext Context provideActivityContext() {
        return activity;
    }
}
