/*
 * Shows a support screen with a toolbar up arrow and two tappable rows, one for help and one for
 * contact. onCreate sends a screen-view hit, binds the views and wires both rows to onClick. A tap
 * stores the matching web address in url and shows a dialog. A positive answer from that dialog
 * comes back through doPositiveClick, which opens the address, and the up arrow finishes the
 * activity.
 */
package com.draralix.draralix.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.utils.ShareUtils;
import com.draralix.draralix.modules.MainModule;
import com.draralix.draralix.ui.fragments.dialogs.OpenWebFragmentDialog;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

public class SupportActivity extends DraralixBaseActivity implements View.OnClickListener, OpenWebFragmentDialog.Callback{

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.action_bar_title)
    TypefacedTextView toolbarGrayTitle;

    @InjectView(R.id.act_sup_layout_help)
    LinearLayout actSupLayoutHelp;

    @InjectView(R.id.act_sup_layout_contact)
    LinearLayout actSupLayoutContact;

    private Tracker tracker;

    String url;

    @Override protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, which finds the required views inside
        // it; injecting first would fail to find them.
        setContentView(R.layout.activity_support);

        // The cast assumes the manifest's application class is ApplicationDraralix.
        tracker = ((ApplicationDraralix) getApplication()).getTracker(ApplicationDraralix.TrackerName.APP_TRACKER);
        tracker.setScreenName("Support Activity");
        tracker.send(new HitBuilders.AppViewBuilder().build());


        ButterKnife.inject(this);

        // Runs after injection, because before it this field is still null.
        toolbarGrayTitle.setText("SUPPORT");

        setSupportActionBar(toolbar);
        // getSupportActionBar only returns the toolbar after setSupportActionBar above; the
        // built-in title is hidden because toolbarGrayTitle shows the title instead.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        injectViews();


        actSupLayoutContact.setOnClickListener(this);
        actSupLayoutHelp.setOnClickListener(this);
    }

    @Override protected List<Object> getModules() {
        List<Object> modules = new ArrayList<Object>();
        modules.add(new MainModule());
        return modules;
    }


    @Override public void onClick(View view) {
        // Dispatches on the clicked view's id; any id other than the two rows does nothing.
        switch (view.getId()) {

            case R.id.act_sup_layout_help:
                url = "https://www.helpdesk.example/l/faq.html";
                showDialog("WE CAN HELP!", "Visit helpdesk.example for the full help center.", url);
                break;

            case R.id.act_sup_layout_contact:
                url = "https://www.helpdesk.example/l/contact.html";
                showDialog("Questions or comments?", "Visit helpdesk.example to contact us", url);
                break;

        }
    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate arrives with android.R.id.home; finish closes this
            // screen, and true marks the item as handled.
            case android.R.id.home:
                finish();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }



    @Override public void doPositiveClick(String url) {
        // A positive answer from the dialog passes the given url to ShareUtils.openWeb, with this
        // activity as the context.
        ShareUtils.openWeb(this, url);
    }

    @Override public void doNegativeClick() {

    }

}
