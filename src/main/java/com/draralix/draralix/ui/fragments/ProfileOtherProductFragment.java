/*
 * Shows a user's products as a vertical list, reusing the rating profile layout with its rating
 * text and top area hidden. The user arrives serialized in the arguments from newInstance and is
 * read in onCreate. onActivityCreated copies the user's products into the shared list, builds the
 * adapter over it, and opens ProductActivity for a tapped row. When the user has no products, the
 * rating text is shown again as an empty-list notice.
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

import com.draralix.draralix.R;
import com.draralix.draralix.model.Product;
import com.draralix.draralix.model.User;
import com.draralix.draralix.ui.activities.ProductActivity;
import com.draralix.draralix.ui.adapters.BaseRecyclerAdapter;
import com.draralix.draralix.ui.adapters.DividerItemDecoration;
import com.draralix.draralix.ui.adapters.EventsClickListener;
import com.draralix.draralix.ui.adapters.home_adapter.model.OtherProductViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProfileOtherProductFragment extends BaseFragment{
    public static final String KEY_USER = "KEY_USER";
    @InjectView(R.id.recycler)
    RecyclerView recycler;
    private BaseRecyclerAdapter<Product, OtherProductViewHolder> mAdapter;

    @InjectView(R.id.ratings_rating_transactions)
    TextView rating;
    @InjectView(R.id.top)
    View top_layout;
    private User user;
    /**
     * The adapter is built over this same list object, so a position from the click handler
     * indexes the product that row shows.
     */
    List<Product>  products = new ArrayList<>();

    public static ProfileOtherProductFragment newInstance(User profile){
        ProfileOtherProductFragment fragment = new ProfileOtherProductFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_USER, profile);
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
        // The user must be present in the arguments, because onActivityCreated reads its products
        // without a null check.
        user = (User)getArguments().getSerializable(KEY_USER);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both views start hidden; the rating text comes back only as the empty-list notice below.
        rating.setVisibility(View.GONE);
        top_layout.setVisibility(View.GONE);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setItemAnimator(new DefaultItemAnimator());
        // Refills the shared list with the user's products before the adapter is built over it; a
        // recreated view finds the list still filled.
        products.clear();
        products.addAll(user.getProducts());
        recycler.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.divider));
        mAdapter = new BaseRecyclerAdapter<>(products, new OtherProductViewHolder.Factory(new EventsClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // The tapped product is looked up by its adapter position in products.
                ProductActivity.launch(getActivity(), products.get(position), true, view);

            }

            @Override
            public void onItemSubViewClickListener(int position, int viewId, View view) {

            }
        }, getActivity()));
        // With no products, the rating text view is reused as a grey notice, and the adapter is
        // still set with the empty list.
        if (products.size()==0) {
            rating.setVisibility(View.VISIBLE);
            rating.setText(getResources().getString(R.string.nothing_at_the_moment));
            rating.setTextColor(Color.parseColor("#848484"));
        }
        recycler.setAdapter(mAdapter);
    }

}
