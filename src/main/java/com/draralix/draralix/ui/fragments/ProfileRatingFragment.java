/*
 * Shows one user's grades as a list under a summary line that counts grades and transactions.
 * newInstance stores the User in the fragment's arguments. onCreate reads it back and sends an
 * analytics screen view. onActivityCreated then fills the summary and builds the list. That step
 * uses the injected recycler and rating views, so they must be bound before it runs. grades is the
 * list the adapter shows, and each time onActivityCreated runs it is refilled from the user.
 */
package com.draralix.draralix.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.model.Grade;
import com.draralix.draralix.model.User;
import com.draralix.draralix.ui.adapters.BaseRecyclerAdapter;
import com.draralix.draralix.ui.adapters.DividerItemDecoration;
import com.draralix.draralix.ui.adapters.EventsClickListener;
import com.draralix.draralix.ui.adapters.grade_adapter.GradeViewHolder;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

public class ProfileRatingFragment extends BaseFragment{

    @InjectView(R.id.recycler)
    RecyclerView recycler;
    @InjectView(R.id.ratings_rating_transactions)
    TextView rating;

    //adapeter
    private BaseRecyclerAdapter<Grade,GradeViewHolder> mAdapter;
    /**
     * This list, not the user's own list, backs the adapter, and onActivityCreated refills it each
     * time it runs.
     */
    List<Grade> grades = new ArrayList<>();

    private User user;

    public static final String KEY_USER="KEY_USER";

    /**
     * The User is passed as a Serializable in the arguments bundle, so a recreated fragment gets
     * it back through getArguments under KEY_USER.
     */
    public static ProfileRatingFragment newInstance(User profile) {

        ProfileRatingFragment fragment = new ProfileRatingFragment();

        Bundle bundle=new Bundle();
        bundle.putSerializable(KEY_USER,profile);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_rating_profile;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // getArguments is null when the fragment was not built by newInstance, and this line then
        // throws a NullPointerException.
        user = (User) getArguments().getSerializable(KEY_USER);

        // One app-view hit is sent each time the fragment is created, under the screen name set
        // here.
        Tracker t = ((ApplicationDraralix) getActivity().getApplication()).getTracker(ApplicationDraralix.TrackerName.APP_TRACKER);
        t.setScreenName("ProfileRating Fragment");
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // The count is an Integer so that toString and equals(0) can be used below; a null grade
        // list counts as 0.
        Integer n_grades=0 ;
        if (user.getGrades() != null) {
            n_grades=user.getGrades().size();
        }

        // A null transaction count is shown as "0", which also lets the grey-text check below
        // match.
        String transactions ="0";
        if(user.getTransactions()!=null){
            transactions=user.getTransactions();
        }

        // Every "$" in the resource text becomes the grade count and every "#" becomes the
        // transaction string; with 3 grades and "5", a text like "$ ratings, # deals" becomes "3
        // ratings, 5 deals".
        rating.setText(
                getResources().getString(R.string.ratings_transactions)
                        .replace("$", n_grades.toString())
                        .replace("#", transactions.toString())
        );

        // The text turns grey only when both values are zero; for example, 0 grades with "2"
        // transactions keeps the default colour.
        if (n_grades.equals(0)&&transactions.equals("0")){
            rating.setTextColor(Color.parseColor("#848484"));
        }

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setItemAnimator(new DefaultItemAnimator());

        // The adapter gets this list and not the user's, so a null grade list gives an empty list.
        // It is emptied first, since a recreated view finds it still filled.
        grades.clear();
        if (user.getGrades() != null) {
            grades.addAll(user.getGrades());
        }

        recycler.addItemDecoration(new DividerItemDecoration(getActivity(),R.drawable.divider));

        // The adapter is built anew each time with the grades list, and GradeViewHolder.Factory
        // creates the rows.
        mAdapter = new BaseRecyclerAdapter<>(grades,  new GradeViewHolder.Factory(null,getActivity()));
        recycler.setAdapter(mAdapter);

    }

    /**
     * Both callbacks are empty, so any click delivered to this listener has no effect.
     */
    EventsClickListener listenerProducts = new EventsClickListener() {
        @Override
        public void onItemClickListener(View view, int position) {
        }


        @Override
        public void onItemSubViewClickListener(int position, int id, View view) {
        }
    };


}
