/*
 * Shows the user's payout accounts in a list whose contents come from
 * RemovePaymentAccountPresenter callbacks. onCreate wires the views, adapter and presenter, then
 * asks the presenter for the user. onUserReceived rebuilds the shared items list, which the
 * adapter reads directly. Row taps go through the listener to either the new-account screen or a
 * removal request. A successful removal or a new account triggers another full reload.
 */
package com.draralix.draralix.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.model.PaymentAccount;
import com.draralix.draralix.model.User;
import com.draralix.draralix.modules.MainModule;
import com.draralix.draralix.ui.adapters.BaseRecyclerAdapter;
import com.draralix.draralix.ui.adapters.EventsClickListener;
import com.draralix.draralix.ui.adapters.payment_accounts_adapter.PayAccountItem;
import com.draralix.draralix.ui.adapters.payment_accounts_adapter.PayAccountViewHolder;
import com.draralix.draralix.ui.presenters.RemovePaymentAccountPresenter;
import com.draralix.draralix.ui.widgets.CustomToast;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists the user's payout accounts with a last "New Account" row. Rows can be deleted; the new row
 * opens NewPayAccountActivity and the list reloads when it returns RESULT_OK.
 */
public class GetPaidActivity extends DraralixBaseActivity implements RemovePaymentAccountPresenter.View {

    /**
     * This request code is matched in onActivityResult to reload only after the new-account
     * screen.
     */
    static final int REQUEST_NEW_ACCOUNT = 1;

    @Inject
    RemovePaymentAccountPresenter presenter;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.action_bar_title)
    TypefacedTextView actionBarTitle;
    @InjectView(R.id.recycler)
    RecyclerView recycler;

    /**
     * This is the same list the adapter shows. It is changed in place and never replaced, so the
     * adapter keeps seeing it.
     */
    List<PayAccountItem> items = new ArrayList<>();
    BaseRecyclerAdapter<PayAccountItem, PayAccountViewHolder> adapter;
    private Tracker tracker;

    private EventsClickListener listener = new EventsClickListener() {
        @Override
        public void onItemClickListener(View itemView, int position) {
            // Only the trailing placeholder row has a null name, so only it opens the new-account
            // screen; tapping a real account does nothing.
            if (adapter.getItem(position).getPayAccountItemName() == null) {
                startActivityForResult(new Intent(GetPaidActivity.this, NewPayAccountActivity.class), REQUEST_NEW_ACCOUNT);
            }
        }

        @Override
        public void onItemSubViewClickListener(int position, int viewId, View itemView) {
            if (viewId == R.id.paid_account_btn_delete) {
                // The row's account id is sent to the presenter. The list is updated later,
                // through onAccountRemoved and onRemovedOk.
                presenter.removePaymentAccount(adapter.getItem(position).getIdPaymentAccount());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_paid);

        tracker = ((ApplicationDraralix) getApplication()).getTracker(ApplicationDraralix.TrackerName.APP_TRACKER);
        tracker.setScreenName("GetPaid Activity");
        tracker.send(new HitBuilders.AppViewBuilder().build());

        // The views must be bound before the title, toolbar and recycler are used below, or those
        // fields would still be null.
        ButterKnife.inject(this);
        actionBarTitle.setText("GET PAID");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The adapter must exist before updateUserAccounts, because onUserReceived calls
        // notifyDataSetChanged on it.
        adapter = new BaseRecyclerAdapter<>(items, new PayAccountViewHolder.Factory(listener, this));
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);

        // The view is registered before the first request so that the presenter's callbacks have a
        // target.
        presenter.setView(this);
        presenter.updateUserAccounts();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a back press on the new-account screen, leaves the list as it
        // is.
        if (requestCode == REQUEST_NEW_ACCOUNT && resultCode == Activity.RESULT_OK) {
            presenter.updateUserAccounts();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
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

    @Override
    public void onUserReceived(User user) {
        // The list is cleared first, so a reload replaces the rows and does not append duplicates.
        // For example, two accounts give three rows: the two accounts and then the placeholder.
        items.clear();
        items.addAll(user.getPaymentAccounts());
        // An empty PaymentAccount has a null name, which the holder paints as the "New Account" row.
        items.add(new PaymentAccount());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAccountRemoved(String id_payment_account) {
        // Only the first row whose id matches is removed. id_payment_account must not be null,
        // because equals is called on it. A placeholder row whose id is null simply never matches.
        for (int i = 0; i < items.size(); i++) {
            if (id_payment_account.equals(items.get(i).getIdPaymentAccount())) {
                items.remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRemovedOk() {
        // After the local removal, the user is fetched again, so the list ends up matching the
        // server's copy.
        presenter.updateUserAccounts();
    }

    @Override
    public void onError(String error) {
        CustomToast.show(error);
    }

    @Override
    public void onGetUserError(String error) {
        CustomToast.show(error);
    }
}
