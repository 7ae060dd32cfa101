/*
 * Shows the About screen: onCreate sets the layout, reports a screen view to the analytics
 * tracker, binds the views, installs the toolbar as an up-enabled action bar with its own title
 * text, and opens LegalActivity when the legal row is tapped. The up arrow only finishes the
 * activity, and the graph gets just MainModule.
 */
package com.draralix.draralix.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.modules.MainModule;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

/**
 * About screen. Its only row opens the legal pages.
 */
public class AboutActivity extends DraralixBaseActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.action_bar_title)
    TypefacedTextView actionBarTitle;
    @InjectView(R.id.about_legal)
    LinearLayout aboutLegal;

    private Tracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super must run first because BaseActivity builds the object graph and injects the
        // activity there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        tracker = ((ApplicationDraralix) getApplication()).getTracker(ApplicationDraralix.TrackerName.APP_TRACKER);
        tracker.setScreenName("About Activity");
        tracker.send(new HitBuilders.AppViewBuilder().build());

        // Must follow setContentView; before it the required views are not found and binding
        // throws.
        ButterKnife.inject(this);
        actionBarTitle.setText("ABOUT");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The built-in title is hidden so that only the TypefacedTextView title shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        aboutLegal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AboutActivity.this, LegalActivity.class));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Returns to whichever screen started this one rather than to a fixed parent.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new ArrayList<>();
        modules.add(new MainModule());
        return modules;
    }
}
