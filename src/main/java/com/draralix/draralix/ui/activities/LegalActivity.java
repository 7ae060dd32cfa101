/*
 * Shows the legal screen, where each of two rows opens a confirmation dialog before a terms or
 * privacy web page is launched. onCreate sends an analytics screen view, binds the views,
 * configures the toolbar and registers this activity as click listener for both rows. onClick
 * stores the chosen URL and passes it to showDialog. The dialog answers through doPositiveClick,
 * which opens a URL, or doNegativeClick, which does nothing. The home arrow closes the screen.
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

public class LegalActivity extends DraralixBaseActivity implements View.OnClickListener, OpenWebFragmentDialog.Callback
{
    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.layout_terms)
    LinearLayout layoutTerms;

    @InjectView(R.id.layout_legal_privacy)
    LinearLayout layoutLegalPrivacy;

    @InjectView(R.id.action_bar_title)
    TypefacedTextView toolbarGrayTitle;

    /**
     * Application-wide analytics tracker fetched in onCreate and used only for the screen view
     * hit.
     */
    private Tracker tracker;

    /**
     * URL picked by the last row click; doPositiveClick works from its own argument rather than
     * this field.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal);
        // The hit is sent on every onCreate, so an activity recreated after a configuration change
        // records another screen view.
        tracker = ((ApplicationDraralix) getApplication()).getTracker(ApplicationDraralix.TrackerName.APP_TRACKER);
        tracker.setScreenName("Legal Activity");
        tracker.send(new HitBuilders.AppViewBuilder().build());
        // Must run before toolbarGrayTitle, toolbar and the two layouts are touched below, because
        // those fields stay null until it does.
        ButterKnife.inject(this);
        toolbarGrayTitle.setText("LEGAL");
        setSupportActionBar(toolbar);
        // These getSupportActionBar calls rely on setSupportActionBar having just made the toolbar
        // the action bar.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        injectViews();
        layoutLegalPrivacy.setOnClickListener(this);
        layoutTerms.setOnClickListener(this);
    }

    @Override
    protected List<Object> getModules()
    {
        List<Object> modules = new ArrayList<Object>();
        modules.add(new MainModule());
        return modules;
    }

    @Override
    public void onClick(View v)
    {
        // Only the two row ids act; any other view id falls to default and is ignored.
        switch (v.getId())
        {
            case R.id.layout_terms:
                url = "https://www.legal-pages.example/l/terms.html";
                showDialog(getString(R.string.draralix_ex), getString(R.string.visit_terms), url);
                break;

            case R.id.layout_legal_privacy:
                url = "https://www.legal-pages.example/l/privacy.html";
                showDialog(getString(R.string.privaci_policy), getString(R.string.visit_privacy), url);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean resultVal;

        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                resultVal = true;
                break;

            default:
                resultVal = super.onOptionsItemSelected(item);
        }

        return resultVal;
    }

    /**
     * Confirmation callback from OpenWebFragmentDialog; opens the URL it receives through
     * ShareUtils.openWeb.
     */
    @Override
    public void doPositiveClick(String url)
    {
        ShareUtils.openWeb(this, url);
    }

    /**
     * Declining leaves the user on this screen and changes nothing.
     */
    @Override
    public void doNegativeClick()
    {

    }
}
