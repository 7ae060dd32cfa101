/*
 * Bottom navigation bar of five buttons that inflates its own layout, binds the buttons and routes
 * every click through onClick. Selection is single-choice: a click on an unselected button clears
 * all buttons, highlights the clicked one and reports its view id to the registered Callback. The
 * sell button reports clicks but never stays selected. The MENU_ constants equal those view ids,
 * so callers can pass them to setSelection, which acts like a tap, or to setSelectionDrawable,
 * which changes only the highlight.
 */
package com.draralix.draralix.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draralix.draralix.R;

/**
 * This class is the bottom button menu
 */
public class BottomMenuWidget extends LinearLayout implements View.OnClickListener {

    @InjectView(R.id.btn_menu_home) LinearLayout btnMenuHome;
    @InjectView(R.id.btn_menu_search) LinearLayout btnMenuSearch;
    @InjectView(R.id.btn_menu_sell) LinearLayout btnMenuSell;
    @InjectView(R.id.btn_menu_dashboard) LinearLayout btnMenuDashboard;
    @InjectView(R.id.btn_menu_settings) LinearLayout btnMenuSettings;

    public static final int MENU_HOME = R.id.btn_menu_home;
    public static final int MENU_SEARCH = R.id.btn_menu_search;
    public static final int MENU_SELL = R.id.btn_menu_sell;
    public static final int MENU_DASHBOARD = R.id.btn_menu_dashboard;
    public static final int MENU_SETTINGS = R.id.btn_menu_settings;

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public BottomMenuWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this must come before injection, because injection looks the buttons up
        // among the children added here.
        LayoutInflater.from(context).inflate(R.layout.layout_footer, this);

        // Skip view injection in the layout editor
        if(!isInEditMode()){
            // In edit mode the button fields stay null and no listeners are set, so the widget
            // only renders its layout.
            ButterKnife.inject(this);
            init();
        }

    }

    private void init() {
        btnMenuHome.setOnClickListener(this);
        btnMenuSearch.setOnClickListener(this);
        btnMenuSell.setOnClickListener(this);
        btnMenuDashboard.setOnClickListener(this);
        btnMenuSettings.setOnClickListener(this);
    }

    public void setSelection(int id) {
        View v = getViewFromId(id);
        // An unknown id yields null and is ignored. A known id goes through onClick, so the
        // callback fires unless that button is already selected.
        if (v != null)
            onClick(v);
    }

    public void setSelectionDrawable(int id) {
        View v = getViewFromId(id);

        // The sell button is never highlighted, and unlike setSelection no callback is made here.
        if (v != null && !v.equals(btnMenuSell)) {
            deselectButtons();
            v.setSelected(true);
        }
    }

    private View getViewFromId(int id) {
        View v = null;
        switch (id) {
            case MENU_HOME:
                v = btnMenuHome;
                break;
            case MENU_SEARCH:
                v = btnMenuSearch;
                break;
            case MENU_SELL:
                v = btnMenuSell;
                break;
            case MENU_DASHBOARD:
                v = btnMenuDashboard;
                break;
            case MENU_SETTINGS:
                v = btnMenuSettings;
                break;
        }
        return v;
    }

    @Override
    public void onClick(View view) {
        // Taps on the already selected button are swallowed, so repeated taps report once. Sell is
        // never selected, so every sell tap is reported.
        if (!view.isSelected()) {
            if (!view.equals(btnMenuSell)) {
                //Inhibit all the other buttons
                deselectButtons();
                view.setSelected(true);
            }
            if (callback != null)
                callback.onClickedButton(view.getId());
        }
    }

    private void deselectButtons() {
        btnMenuHome.setSelected(false);
        btnMenuSearch.setSelected(false);
        btnMenuSell.setSelected(false);
        btnMenuDashboard.setSelected(false);
        btnMenuSettings.setSelected(false);
    }

    public interface Callback {
        void onClickedButton(int id);
    }

}
