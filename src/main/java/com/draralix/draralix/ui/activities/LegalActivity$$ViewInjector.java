/*
 * Binds the four LegalActivity view fields to the views found by id, and reset sets the same
 * fields back to null. ButterKnife.inject(this) in LegalActivity reaches inject with the activity
 * as both target and source.
 */
package com.draralix.draralix.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

public class LegalActivity$$ViewInjector
{
    /**
     * Each findRequiredView call fails when its id is absent and uses its description string, such
     * as "field 'toolbar'", to name the field, so the content view must contain all four ids.
     */
    public static void inject(ButterKnife.Finder finder, final LegalActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.layout_terms, "field 'layoutTerms'");
        target.layoutTerms = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.layout_legal_privacy, "field 'layoutLegalPrivacy'");
        target.layoutLegalPrivacy = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.action_bar_title, "field 'toolbarGrayTitle'");
        target.toolbarGrayTitle = (TypefacedTextView) view;
    }

    public static void reset(LegalActivity target)
    {
        target.toolbar = null;
        target.layoutTerms = null;
        target.layoutLegalPrivacy = null;
        target.toolbarGrayTitle = null;
    }
}
