/*
 * Looks up the toolbar, recycler, progress and container views of MessageActivity by id and
 * assigns them to its fields; reset nulls the same four fields.
 */
package com.draralix.draralix.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.draralix.draralix.R;

public class MessageActivity$$ViewInjector
{
    /**
     * findRequiredView fails when an id is missing and names the field from its description
     * string, so the content view must hold all four ids before any field is used.
     */
    public static void inject(ButterKnife.Finder finder, final MessageActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
        target.progressLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.container_layout, "field 'containerLayout'");
        target.containerLayout = (LinearLayout) view;
    }

    public static void reset(MessageActivity target)
    {
        target.toolbar = null;
        target.recyclerView = null;
        target.progressLayout = null;
        target.containerLayout = null;
    }
}
