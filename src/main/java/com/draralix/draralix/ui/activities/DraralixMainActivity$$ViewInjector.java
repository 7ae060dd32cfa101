package com.draralix.draralix.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.BottomMenuWidget;

public class DraralixMainActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final DraralixMainActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.main_toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.main_action_bar_search, "field 'actionBarSearch'");
        target.actionBarSearch = (EditText) view;
        view = finder.findRequiredView(source, R.id.main_bottom_menu, "field 'bottomMenu'");
        target.bottomMenu = (BottomMenuWidget) view;
    }

    public static void reset(DraralixMainActivity target)
    {
        target.toolbar = null;
        target.actionBarSearch = null;
        target.bottomMenu = null;
    }
}
