/*
 * Shows a list of SimpleTextItem choices and returns the tapped one to the host activity.
 * newInstance packs the list and a selected position into the arguments, onCreate unpacks them,
 * and onActivityCreated builds the adapter over that list. A row click calls the host's Callback
 * with the position and item, then pops this fragment off the back stack. The toolbar home button
 * pops it without making a choice.
 */
package com.draralix.draralix.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.InjectView;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.adapters.BaseRecyclerAdapter;
import com.draralix.draralix.ui.adapters.DividerItemDecoration;
import com.draralix.draralix.ui.adapters.EventsClickListener;
import com.draralix.draralix.ui.adapters.choose_text_adapter.SimpleTextItem;
import com.draralix.draralix.ui.adapters.choose_text_adapter.SimpleTextItemViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseFragment extends BaseFragment {

    public static final String KEY_SELECTED = "KEY_SELECTED";
    public static final String KEY_OBJECTS = "KEY_OBJECTS";

    /**
     * Set in onAttach only when the host activity implements Callback, and cleared in onDetach;
     * the row click handler calls it directly.
     */
    private Callback callback;

    @InjectView(R.id.recycler)
    RecyclerView recycler;

    private BaseRecyclerAdapter<SimpleTextItem, SimpleTextItemViewHolder> mAdapter;
    private EventsClickListener listener = new EventsClickListener() {
        @Override
        public void onItemClickListener(View view, int position) {
            // position indexes the same items list the adapter was built from, so the item passed
            // back is the one shown in that row.
            callback.onObjectSelected(position, items.get(position));
            getFragmentManager().popBackStack();
        }

        @Override
        public void onItemSubViewClickListener(int position, int viewId, View view) {

        }
    };

    int selectedPos = -1;
    List<SimpleTextItem> items = new ArrayList<>();

    public static ChooseFragment newInstance(int selectedPos, List<? extends SimpleTextItem> objects) {
        ChooseFragment fragment = new ChooseFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SELECTED, selectedPos);
        // The cast requires the given list to be Serializable, e.g. an ArrayList; otherwise
        // newInstance throws ClassCastException.
        bundle.putSerializable(KEY_OBJECTS, (Serializable) objects);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables options-menu callbacks so onOptionsItemSelected receives the home button.
        setHasOptionsMenu(true);

        selectedPos = getArguments().getInt(KEY_SELECTED);
        items = (List<SimpleTextItem>) getArguments().getSerializable(KEY_OBJECTS);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
     }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up button; popping here leaves the callback uncalled,
        // so the host sees no selection.
        if (item.getItemId() == android.R.id.home) {
            getFragmentManager().popBackStack();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        configureRecycler();
    }

    private void configureRecycler() {
        // SimpleTextItemViewHolder.Factory gets the click listener and the activity as its
        // Context, so each row reports taps to listener.
        mAdapter = new BaseRecyclerAdapter<>(items, new SimpleTextItemViewHolder.Factory(listener,getActivity()));

        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.divider));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(mAdapter);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_recycler;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof Callback) {
            callback = (Callback) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        callback = null;
    }

    public interface Callback {
        void onObjectSelected(int pos, Object object);
    }
}
