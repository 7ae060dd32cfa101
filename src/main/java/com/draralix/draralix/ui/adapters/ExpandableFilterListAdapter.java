/*
 * Backs an expandable filter list with category and price groups whose items are FilterToAdd
 * objects, found in listChild by header text. getChildView binds each checkbox, writes changes
 * back to the model and keeps the price low and high options from both staying checked.
 * getGroupView colours the headers and shows a group's clear link only while that group has a
 * checked item. Changes are redrawn through notifyDataSetChanged, and CleanerListener tells the
 * owner about checkbox changes, clears and which groups hold selections. PreferencesConstants
 * values are used directly as group and item positions, so the header order must match them.
 */
package com.draralix.draralix.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.draralix.draralix.R;
import com.draralix.draralix.domain.storage.PreferencesConstants;
import com.draralix.draralix.model.BothPosition;
import com.draralix.draralix.model.FilterToAdd;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

import java.util.List;
import java.util.Map;

public class ExpandableFilterListAdapter extends BaseExpandableListAdapter {

    private List<String> listHeader;
    private Map<String, List<FilterToAdd>> listChild;

    /**
     * Receives every checkbox change, every clear click and the selection state of each group.
     */
    private CleanerListener cleanerListener;

    /**
     * Unchecks every item in both groups and refreshes the list, without calling cleanerListener.
     */
    public void cleanAllFilters() {
        setCheckedClearAllVisible(PreferencesConstants.CAT);
        setCheckedClearAllVisible(PreferencesConstants.PRICE);
    }

    /**
     * Reports for each of the two groups whether any item is checked; listChild must hold both the
     * Category and Price keys.
     */
    private void showGlobalClearAll() {
        cleanerListener.showCleanOptions(PreferencesConstants.CAT, isCheckedClearAllVisible(listChild.get("Category")));
        cleanerListener.showCleanOptions(PreferencesConstants.PRICE, isCheckedClearAllVisible(listChild.get("Price")));
    }

    private Context mContext;

    public ExpandableFilterListAdapter(Context context, List<String> listDataHeader,
                                       Map<String, List<FilterToAdd>> listChildData, CleanerListener cleanerListener) {
        this.mContext = context;
        this.listHeader = listDataHeader;
        this.listChild = listChildData;
        this.cleanerListener = cleanerListener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when either collection is missing; otherwise the group's header text is the
        // map key for its child list.
        if (listChild == null || listHeader == null) return null;
        return this.listChild.get(this.listHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewHolder mHolder;
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.info_list_item, parent, false);
            mHolder = new ViewHolder();
            mHolder.txtListChild = (TypefacedTextView) convertView.findViewById(R.id.textItem);
            mHolder.chkListChild = (CheckBox) convertView.findViewById(R.id.checkboxItem);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // Detach the old listener first. A recycled row still holds the listener from its previous
        // item, and setChecked below would fire it and write this item's state into the model.
        mHolder.chkListChild.setOnCheckedChangeListener(null);
        FilterToAdd child = (FilterToAdd) getChild(groupPosition, childPosition);
        // The tag holds the positions of the item bound right now, so the listener reads current
        // positions and not those from the row's first use.
        mHolder.chkListChild.setTag(new BothPosition(childPosition, groupPosition));
        mHolder.txtListChild.setText(child.getFilterName());
        mHolder.chkListChild.setChecked(child.isChecked());
        if (child.isChecked())
            mHolder.txtListChild.setTextColor(mContext.getResources().getColor(R.color.green));
        else
            mHolder.txtListChild.setTextColor(mContext.getResources().getColor(android.R.color.black));
        Log.e("Position " + childPosition + " Name" + child.getFilterName(), "Value " + child.isChecked());

        // On a change: notify the owner, colour the label green or black, store the state in the
        // model, settle the price conflict, then redraw.
        mHolder.chkListChild.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cleanerListener.needTocheckDone();

                BothPosition bothPosition = (BothPosition) mHolder.chkListChild.getTag();
                int parentPos = bothPosition.getParentPosition();
                int childPos = bothPosition.getChildPosition();

                mHolder.chkListChild.setChecked(isChecked);
                if (isChecked)
                    mHolder.txtListChild.setTextColor(mContext.getResources().getColor(R.color.green));
                else
                    mHolder.txtListChild.setTextColor(mContext.getResources().getColor(android.R.color.black));

                ((FilterToAdd) getChild(parentPos, childPos)).setChecked(isChecked);
                // Price low and high exclude each other, and the one just changed wins. Example:
                // high is checked and the user checks low; both are now true, isChecked is true,
                // so high is set to false and the low checkbox stays checked.
                if (((FilterToAdd) getChild(PreferencesConstants.PRICE, PreferencesConstants.HIGH)).isChecked()
                        && ((FilterToAdd) getChild(PreferencesConstants.PRICE, PreferencesConstants.LOW)).isChecked()) {
                    if (parentPos == PreferencesConstants.PRICE && childPos == PreferencesConstants.LOW) {
                        ((FilterToAdd) getChild(PreferencesConstants.PRICE, PreferencesConstants.HIGH)).setChecked(isChecked ? false : true);
                        mHolder.chkListChild.setChecked(((FilterToAdd) getChild(PreferencesConstants.PRICE, PreferencesConstants.LOW)).isChecked());
                    }
                    if (parentPos == PreferencesConstants.PRICE && childPos == PreferencesConstants.HIGH) {
                        ((FilterToAdd) getChild(PreferencesConstants.PRICE, PreferencesConstants.LOW)).setChecked(isChecked ? false : true);
                        mHolder.chkListChild.setChecked(((FilterToAdd) getChild(PreferencesConstants.PRICE, PreferencesConstants.HIGH)).isChecked());
                    }
                }
                // Redraws all rows so the other price checkbox and the header's clear link match
                // the model.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * True when at least one item is checked. An empty list gives false, and the list must not be
     * null.
     */
    private boolean isCheckedClearAllVisible(List<FilterToAdd> children) {
        for (FilterToAdd child : children) {
            if (child.isChecked()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a group constant to its header key and unchecks all of that group's items. Any other
     * value maps to the empty key, which clears nothing unless listChild holds that key, but the
     * list is still refreshed.
     */
    private void setCheckedClearAllVisible(int i) {
        String typeToChange = "";
        if (PreferencesConstants.CAT == i) {
            typeToChange = "Category";
        } else if (PreferencesConstants.PRICE == i) {
            typeToChange = "Price";
        }

        List<FilterToAdd> children = listChild.get(typeToChange);
        if (children != null) {
            for (FilterToAdd child : children) {
                child.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (listChild == null || listHeader == null) return 0;
        // Assumes every header has a child list in the map.
        return this.listChild.get(this.listHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.listHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.listHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final String headerTitle = (String) getGroup(groupPosition);
        final ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            LayoutInflater infalInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.info_list_group_expandable, parent, false);
            mHolder.mListHeader = (TypefacedTextView) convertView.findViewById(R.id.list_header);
            mHolder.mListHeaderClear = (TypefacedTextView) convertView.findViewById(R.id.list_header_clear);
            mHolder.mHeader = (RelativeLayout) convertView.findViewById(R.id.list_header_linear);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        mHolder.mListHeader.setTag(groupPosition);
        mHolder.mListHeader.setText(headerTitle);
        // Clearing passes groupPosition as the group constant, which relies on CAT and PRICE being
        // equal to those groups' positions; the owner is then told through needToClearAll.
        mHolder.mListHeaderClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.list_header_clear) {
                    setCheckedClearAllVisible(groupPosition);
                    cleanerListener.needToClearAll();
                }
            }
        });
        // Expanded headers get white text on green, with the clear link shown only while the group
        // has a checked item. Collapsed headers get black text on white, with the link hidden.
        if (isExpanded) {
            mHolder.mListHeader.setTextColor(mContext.getResources().getColor(android.R.color.white));
            mHolder.mHeader.setBackgroundColor(mContext.getResources().getColor(R.color.green));
            if (groupPosition == PreferencesConstants.CAT) {
                List<FilterToAdd> filters = listChild.get("Category");
                if (isCheckedClearAllVisible(filters) && isExpanded)
                    mHolder.mListHeaderClear.setVisibility(View.VISIBLE);
                else
                    mHolder.mListHeaderClear.setVisibility(View.GONE);
            }
            if (groupPosition == PreferencesConstants.PRICE) {
                List<FilterToAdd> filters = listChild.get("Price");
                if (isCheckedClearAllVisible(filters))
                    mHolder.mListHeaderClear.setVisibility(View.VISIBLE);
                else
                    mHolder.mListHeaderClear.setVisibility(View.GONE);
            }
        } else {
            mHolder.mHeader.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
            mHolder.mListHeader.setTextColor(mContext.getResources().getColor(android.R.color.black));
            mHolder.mListHeaderClear.setVisibility(View.GONE);
        }
        // Runs on every header bind, so the owner hears both groups' selection state each time the
        // list redraws.
        showGlobalClearAll();
        return convertView;
    }

    /**
     * Ids are plain positions, which change when data changes, so ids are not declared stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Shared by group and child rows: group rows fill mListHeader, mListHeaderClear and mHeader,
     * and child rows fill txtListChild and chkListChild.
     */
    static class ViewHolder {
        private TypefacedTextView mListHeader, mListHeaderClear, txtListChild;
        private RelativeLayout mHeader;
        private CheckBox chkListChild;
    }

    /**
     * needTocheckDone fires first on every checkbox change, needToClearAll fires after a group's
     * clear link, and showCleanOptions reports for each group whether any item is checked.
     */
    public interface CleanerListener {
        public void needToClearAll();

        public void showCleanOptions(int filterType, boolean show);

        public void needTocheckDone();
    }
}
