/*
 * Keeps one object graph per activity instance in activityGraph: it is created in onCreate from
 * the application graph plus getModules() and an ActivityModule, used at once to inject the
 * activity, and reused by inject for everything the activity hosts.
 */
package com.draralix.draralix.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.modules.ActivityModule;

import java.util.ArrayList;
import java.util.List;

import dagger.ObjectGraph;

/**
 * Base of every activity. Before anything else in onCreate (so also before restored fragments
 * attach and ask to be injected) it extends the application graph with the subclass's modules
 * plus an ActivityModule (the activity as the {@code @ActivityContext} Context) and injects the
 * activity from it. Fragments and dialogs hosted here inject themselves through
 * {@link #inject(Object)}.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private ObjectGraph activityGraph;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Copied into a new list so that adding ActivityModule never alters the list a subclass
        // returned.
        List<Object> modules = new ArrayList<Object>(getModules());
        modules.add(new ActivityModule(this));
        activityGraph = ((ApplicationDraralix) getApplication()).getObjectGraph().plus(modules.toArray());
        activityGraph.inject(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * The modules this activity adds to the application graph. Every class it injects (itself,
     * its fragments and dialogs) must be in the injects list of one of them or of ContextModule.
     */
    protected abstract List<Object> getModules();

    public void inject(Object object) {
        // Throws a NullPointerException if called before onCreate has built the graph.
        activityGraph.inject(object);
    }
}
