/*
 * Shows a dashboard of buying, selling and other sections, each a column of DashboardItem rows
 * with counts, and opens the chosen list through DashboardPresenter. onActivityCreated hands
 * itself to the presenter, requests data and builds the rows; the presenter answers through
 * showProgress, showError or onDownloadFinished, which fills counts and the credit row by child
 * position. onClick logs a screen name to the analytics tracker and maps each row to a presenter
 * dashboard number. A dashboard number passed in the arguments is opened once the first data
 * arrives.
 */
package com.draralix.draralix.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.model.User;
import com.draralix.draralix.model.api_model.DashboardBuyingResult;
import com.draralix.draralix.model.api_model.DashboardSellingResult;
import com.draralix.draralix.ui.activities.DraralixMainActivity;
import com.draralix.draralix.ui.activities.MessageActivity;
import com.draralix.draralix.ui.presenters.DashboardPresenter;
import com.draralix.draralix.ui.widgets.CustomToast;
import com.draralix.draralix.ui.widgets.DashboardItem;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

/**
 * A simple fragment subclass.
 * Use the {@link DashboardFragment#newIntance} factory method to
 * create an instance of this fragment.
 */
public class DashboardFragment extends BaseFragment implements View.OnClickListener,DashboardPresenter.View{

	/**
	 * Argument key for a dashboard number to open after loading.
	 */
	public static final String EXTRA_DASHBOARD = "EXTRA_DASHBOARD";



	User user;
	/**
	 * Dashboard to open after the next successful download; -1 means none, and onDownloadFinished
	 * resets it to -1 after use, dropping 7 without opening anything.
	 */
	int dashboard = -1;
	@Inject
	DashboardPresenter presenter;

	@InjectView(R.id.buying_layout)
	LinearLayout buyingLayout;
	@InjectView(R.id.selling_layout)
	LinearLayout sellingLayout;
	@InjectView(R.id.other_layout)
	LinearLayout otherLayout;

	@InjectView(R.id.container_fragment_dashboard)
	ScrollView container;
	@InjectView(R.id.fragment_dashboard_loading)
	TypefacedTextView loading;
	@InjectView(R.id.fragment_dashboard_progress)
	ProgressBar pb_loading;

	/**
	 * With no arguments, dashboard stays -1 and nothing opens automatically.
	 */
	public static DashboardFragment newIntance() {
		DashboardFragment fragment = new DashboardFragment();
		return fragment;
	}

	public DashboardFragment() {
		// Required empty public constructor
	}

	/**
	 * For example, newIntance(4) opens the active selling list once data has arrived.
	 */
	public static DashboardFragment newIntance(int dashboard) {
		DashboardFragment fragment = new DashboardFragment();
		Bundle args = new Bundle();
		args.putInt(EXTRA_DASHBOARD,dashboard);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Enables onCreateOptionsMenu, which is where the host activity's action bar is hidden.
		setHasOptionsMenu(true);


		// Arguments are read only on a first creation; dashboard is not saved, so after recreation
		// it keeps -1 and the automatic opening does not repeat.
		if (savedInstanceState == null && getArguments() !=null){
			dashboard = getArguments().getInt(EXTRA_DASHBOARD,-1);
		}

		// Sends one screen view hit for the dashboard on each creation.
		Tracker t = ((ApplicationDraralix) getActivity().getApplication()).getTracker(ApplicationDraralix.TrackerName.APP_TRACKER);
		t.setScreenName("Dashboard Fragment");
		t.send(new HitBuilders.AppViewBuilder().build());

	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The view is set before getData so the presenter can report back through this fragment's
		// View methods.
		presenter.setView(this);
		presenter.getData();

		// Items are added to each freshly inflated layout (also after a recreation), and their
		// child order is relied on elsewhere: chat 0, credit 1; my move 0, seller's move 1,
		// expired 2, purchased 3; active 0, sold 1, inactive 2.
		if(otherLayout.getChildCount()==0) {
			otherLayout.addView(DashboardItem.createItem(getActivity(), R.id.chat, getString(R.string.chat_cap), R.drawable.chat,false));
			otherLayout.addView(DashboardItem.createItem(getActivity(), R.id.credit, getString(R.string.credit),R.drawable.credit,true));

			buyingLayout.addView(DashboardItem.createItem(getActivity(), R.id.my_move, getString(R.string.my_move), R.drawable.inbox,false));
			buyingLayout.addView(DashboardItem.createItem(getActivity(),R.id.sellers_move,getString(R.string.sellers_move),R.drawable.pending,false));
			buyingLayout.addView(DashboardItem.createItem(getActivity(),R.id.expired,getString(R.string.expired),R.drawable.expired,false));
			buyingLayout.addView(DashboardItem.createItem(getActivity(),R.id.purchased,getString(R.string.purchased),R.drawable.purchased,true));

			sellingLayout.addView(DashboardItem.createItem(getActivity(),R.id.active,getString(R.string.active),R.drawable.active,false));
			sellingLayout.addView(DashboardItem.createItem(getActivity(), R.id.sold, getString(R.string.sold),R.drawable.sold,false));
			sellingLayout.addView(DashboardItem.createItem(getActivity(), R.id.inactive, getString(R.string.inactive),R.drawable.inactive,true));

			// Only the rows just added get this fragment as listener; onClick tells them apart by
			// view id.
			for (int i=0;i<buyingLayout.getChildCount();i++){
				buyingLayout.getChildAt(i).setOnClickListener(this);
			}
			for (int i=0;i<sellingLayout.getChildCount();i++){
				sellingLayout.getChildAt(i).setOnClickListener(this);
			}
			for (int i=0;i<otherLayout.getChildCount();i++){
				otherLayout.getChildAt(i).setOnClickListener(this);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the message screen updates the chat row, child 0, with its
		// unread count; a missing extra gives 0.
		if (requestCode == MessageActivity.INTENT_MESSAGE_ACTIVITY_REQ_CODE && resultCode == Activity.RESULT_OK){
			int count = data.getIntExtra(MessageActivity.NOTIFICATION_COUNT_KEY, 0);
			DashboardItem item = (DashboardItem) otherLayout.getChildAt(0);
			item.setNotificationLayout(count);

		}
	}





	@Override
	public void onCreateOptionsMenu(
			Menu menu, MenuInflater inflater) {
		// Clears earlier items before the action bar is hidden and search is turned off for this
		// screen.
		menu.clear();
		super.onCreateOptionsMenu(menu, inflater);

		((DraralixMainActivity) getActivity()).getSupportActionBar().hide();
		((DraralixMainActivity) getActivity()).setActionBarSearch(false);

	}

	@Override
	protected int getFragmentLayout() {
		return R.layout.fragment_dashboards;
	}


	@Override
	public void onClick(View view) {
		// A screen name is set per row below and one hit is sent at the end; for chat and unknown
		// ids the tracker sends whatever name it last held.
		Tracker t = ((ApplicationDraralix) getActivity().getApplication()).getTracker(ApplicationDraralix.TrackerName.APP_TRACKER);

		// Row ids map to presenter numbers: my move 0, seller's move 1, expired 2, purchased 3,
		// active 4, inactive 5, sold 6.
		switch (view.getId()) {
			case R.id.my_move: {
				t.setScreenName("Dashboard Fragment->" + "DASHBOARD_BUYING_MY_TURN");
				presenter.openDashboard(0);
				break;
			}case R.id.expired:{
				// Opening expired also clears the badge on its row, found by position as child 2
				// of buyingLayout.
				t.setScreenName("Dashboard Fragment->" + "DASHBOARD_BUYING_EXPIRED");
				((DashboardItem) buyingLayout.getChildAt(2)).setNotificationLayout(0);
				presenter.openDashboard(2);
				break;
			} case R.id.sellers_move:{
				t.setScreenName("Dashboard Fragment->" + "DASHBOARD_BUYING_SELLER_TURN");
				presenter.openDashboard(1);
				break;
			} case R.id.purchased:{
				t.setScreenName("Dashboard Fragment->" + "DASHBOARD_BUYING_PURCHASED");
				presenter.openDashboard(3);
				break;
			} case R.id.active:{
				t.setScreenName("Dashboard Fragment->" + "DASHBOARD_SELLING_ACTIVE");
				presenter.openDashboard(4);
				break;
			} case R.id.sold:{
				t.setScreenName("Dashboard Fragment->" + "DashboardActivity.DASHBOARD_SELLING_SOLD");
				presenter.openDashboard(6);
				break;
			} case R.id.inactive:{
				// As with expired, the inactive row, child 2 of sellingLayout, loses its badge.
				t.setScreenName("Dashboard Fragment->" + "DASHBOARD_SELLING_INACTIVE");
				((DashboardItem) sellingLayout.getChildAt(2)).setNotificationLayout(0);
				presenter.openDashboard(5);
				break;
			} case R.id.chat:
				Intent i = new Intent(getActivity(),MessageActivity.class);
				// Started for a result so the unread count comes back through onActivityResult.
				startActivityForResult(i,MessageActivity.INTENT_MESSAGE_ACTIVITY_REQ_CODE);
				break;
			default:
				break;
		}

		t.send(new HitBuilders.AppViewBuilder().build());

	}

	@Override
	public void showError(String error) {
		// Errors arriving after the fragment has left the screen are ignored.
		if (!isAdded()) return;
		CustomToast.show(error);
		// The loading text is reused to show the error in place, and the spinner is hidden.
		loading.setVisibility(View.VISIBLE);
		loading.setText(error);
		pb_loading.setVisibility(View.INVISIBLE);
	}

	@Override
	public void showProgress() {
		container.setVisibility(View.VISIBLE);
		loading.setVisibility(View.INVISIBLE);
		pb_loading.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDownloadFinished(DashboardBuyingResult dashboardBuyingResult, DashboardSellingResult dashboardSellingResult) {
		if (isDetached()) return;
		// Counts arrive as strings and go through Integer.parseInt; an exception anywhere skips
		// the remaining updates, leaving later rows and the loading views as they were, and is
		// only printed.
		try {
			DashboardItem item = (DashboardItem) otherLayout.getChildAt(0);
			item.setOnClickListener(this);
			// Rounding to two decimals first means, for example, a credit of 0.004 formats as 0.00
			// and parses back to 0.0, so it takes the zero branch below.
			Float creditBal = Float.parseFloat(new DecimalFormat("0.00").format(Float.parseFloat(dashboardBuyingResult.getUser().getCredit())));
			item.setNotificationLayout(Integer.parseInt(dashboardBuyingResult.message_count));
			DashboardItem item1 = (DashboardItem) otherLayout.getChildAt(1);
			// The second row, credit, has imageView3 hidden and its notification area reused for
			// balance and expiry text.
			item1.findViewById(R.id.imageView3).setVisibility(View.GONE);
			LinearLayout frameLayout = (LinearLayout) item1.getNotificationLayout();

			String text = "($" + new DecimalFormat("0.00").format(Float.parseFloat(dashboardBuyingResult.getUser().getCredit())) + ")";
			// A positive balance shows as, e.g., ($5.00); with an expiry date three days off it
			// adds " Exp: 3 days", while a day count of 0 replaces the balance with ($0.00).
			if (creditBal > 0) {
				((TextView) frameLayout.findViewById(R.id.message_extra)).setText(text);
				if (dashboardBuyingResult.getUser().getCreditExpiry() != null) {
					if (Integer.parseInt(getComparedTime(dashboardBuyingResult.getUser().getCreditExpiry())) > 0) {
						((TextView) frameLayout.findViewById(R.id.message_extra_1)).setText(" Exp: " + getComparedTime(dashboardBuyingResult.getUser().getCreditExpiry()) + " days");
					} else {
						((TextView) frameLayout.findViewById(R.id.message_extra)).setText("($0.00)");
						((TextView) frameLayout.findViewById(R.id.message_extra_1)).setText("");
					}
				}
			} else {
				((TextView) frameLayout.findViewById(R.id.message_extra)).setText("$0.00");
				((TextView) frameLayout.findViewById(R.id.message_extra_1)).setText("");
			}

			// The numeric badge of the credit row is hidden, since the balance text stands in for
			// it.
			frameLayout.findViewById(R.id.number_tv).setVisibility(View.GONE);

			// Counts go by child position, matching the order built in onActivityCreated; position
			// 1, seller's move, gets no count here.
			for (int i = 0; i < buyingLayout.getChildCount(); i++) {
				DashboardItem item2 = (DashboardItem) buyingLayout.getChildAt(i);
				switch (i) {
					case 0: {
						item2.setNotificationLayout(Integer.parseInt(dashboardBuyingResult.offers_pending_buyer_response_alert));
						break;
					}
					case 2: {
						item2.setNotificationLayout(Integer.parseInt(dashboardBuyingResult.offers_expired_alert));
						break;
					}
					case 3: {
						item2.setNotificationLayout(Integer.parseInt(dashboardBuyingResult.offers_purchased_alert));
						break;
					}
					case 1:{
						break;
					}
				}
			}

			for (int i = 0; i < sellingLayout.getChildCount(); i++) {
				DashboardItem item2 = (DashboardItem) sellingLayout.getChildAt(i);
				switch (i) {
					case 0: {
						// The active row also shows its product count in the label, e.g. Active
						// (3).
						item2.tvText.setText("Active ("+dashboardSellingResult.getProducts_active().size()+")");
						item2.setNotificationLayout(Integer.parseInt(dashboardSellingResult.products_active_alert));
						break;
					}
					case 1: {
						item2.setNotificationLayout(Integer.parseInt(dashboardSellingResult.products_sold_alert));
						break;
					}
					case 2: {
						item2.setNotificationLayout(Integer.parseInt(dashboardSellingResult.products_no_active_alert));
						break;
					}
				}
			}

			container.setVisibility(View.VISIBLE);
			loading.setVisibility(View.INVISIBLE);
			pb_loading.setVisibility(View.INVISIBLE);

			// A requested dashboard opens once and is then reset to -1 so later downloads do not
			// reopen it.
			if (dashboard == 7) {
				dashboard = -1;
			} else if (dashboard != -1) {
				presenter.openDashboard(dashboard);
				dashboard = -1;
			}

		}catch (Exception exception){
			exception.printStackTrace();
		}


	}

	/**
	 * Returns the whole days between now and datetime, which must be in yyyy-MM-dd HH:mm:ss form;
	 * now is formatted and parsed with the same pattern, dropping milliseconds. Because of
	 * Math.abs, two days ago and two days ahead both give 2. On a parse failure the trace is
	 * printed and null is returned.
	 */
	public String getComparedTime(String datetime){
		String fromt = null;

		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		DateFormat fromFormat;

		fromFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");



		try {

			Date date_from = null, date_to = null;

			String currentDate = fromFormat.format(new Date());

			date_from = fromFormat.parse(currentDate);
			date_to = fromFormat.parse(datetime);

			// Example: 36 hours apart gives 129600000 ms, which integer division by 86400000 turns
			// into 1.
			long difference = Math.abs(
					date_from.getTime() - date_to.getTime()),
					diffInDays;

			Log.e("difference:", "" + difference);
			// whole days between now and the given date
			diffInDays = difference / (86400000);
			fromt = ""+diffInDays;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return  fromt;
	}

	/**
	 * Sets an item's badge to the size of the list matching its id; any other id, such as chat or
	 * credit, gets 0.
	 */
	private void setNumItem(DashboardItem item,DashboardBuyingResult dashboardBuyingResult,DashboardSellingResult dashboardSellingResult){
		int num=0;
		switch (item.getId()){
			case R.id.my_move:{
				num = dashboardBuyingResult.getOffers_pending_buyer_response().size();
				break;
			}
			case R.id.expired:{
				num = dashboardBuyingResult.getOffers_expired().size();
				break;
			}
			case R.id.sellers_move:{
				num  =dashboardBuyingResult.getOffers_pending_seller_response().size();
				break;
			}
			case R.id.purchased:{
				num = dashboardBuyingResult.getOffers_purchased().size();
				break;
			}
			case R.id.active:{
				num =dashboardSellingResult.getProducts_active().size();
				break;
			}
			case R.id.sold:{
				num = dashboardSellingResult.getProducts_sold().size();
				break;
			}
			case R.id.inactive:{
				num =dashboardSellingResult.getProducts_inactive().size();
				break;
			}
		}
		item.setNotificationLayout(num);
	}


	@Override
	public void onResume() {
		super.onResume();
		// Leaves the decision whether to reload on return to the presenter.
		presenter.getDataIfNeeded();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		presenter = null;
	}


}
