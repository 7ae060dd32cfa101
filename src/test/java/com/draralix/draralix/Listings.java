/*
 * Every helper first measures and lays a view out at a fixed 320-pixel width through layOut,
 * because Robolectric attaches no rows until a list has a size. rows and tap work on RecyclerView
 * holders. filterRows and check walk an expandable list's attached children, treating a child with
 * a checkbox as a filter row. PostalGeocoder is a Robolectric shadow whose answers depend on one
 * static postal code that tests set.
 */
package com.draralix.draralix;

import android.location.Address;
import android.location.Geocoder;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Test fixtures of the browse jobs: the rows and filters of the shown lists, laying views out, the device's geocoder. */
public final class Listings {

    private Listings() {
    }

    /** Lays a list out at the screen's width and the given height and answers the text of textId in each row shown. */
    public static List<String> rows(RecyclerView list, int textId, int height) {
        // Without a layout the list has no attached holders, and every row would be missing.
        layOut(list, height);
        List<String> texts = new ArrayList<>();
        // A null adapter gives an empty list.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            // Only positions laid out within the height have holders, so rows beyond it are left
            // out, not failed.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) texts.add(((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** All rows of a list (laid out tall enough to show them). */
    public static List<String> rows(RecyclerView list, int textId) {
        // 20000 pixels is taken as tall enough for every row a test builds.
        return rows(list, textId, 20000);
    }

    /** Taps the row at position (laid out first). */
    public static void tap(RecyclerView list, int position) {
        layOut(list, 20000);
        // The position must be laid out, or the holder is null and this throws.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The names of the rows shown by an expandable filter list (laid out first). */
    public static List<String> filterRows(android.widget.ExpandableListView filters) {
        layOut(filters, 20000);
        List<String> names = new ArrayList<>();
        // Walks only the attached children; group headers without a checkbox are skipped.
        for (int i = 0; i < filters.getChildCount(); i++) {
            View box = filters.getChildAt(i).findViewById(R.id.checkboxItem);
            if (box != null) names.add(((TextView) filters.getChildAt(i).findViewById(R.id.textItem)).getText().toString());
        }
        return names;
    }

    /** Ticks the row of an expandable filter list named name. */
    public static void check(android.widget.ExpandableListView filters, String name) {
        layOut(filters, 20000);
        for (int i = 0; i < filters.getChildCount(); i++) {
            View row = filters.getChildAt(i);
            View box = row.findViewById(R.id.checkboxItem);
            if (box != null && name.equals(((TextView) row.findViewById(R.id.textItem)).getText().toString())) {
                // Clicks the checkbox itself, so the list's own click handling is bypassed.
                box.performClick();
                return;
            }
        }
        // Reached when no attached row carries the name.
        throw new AssertionError("no filter row " + name);
    }

    /** Measures and lays out a view at the screen's width and the given height. */
    public static void layOut(View view, int height) {
        // Width is fixed at 320 pixels, and both specs are EXACTLY, so the view takes exactly this
        // size.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, height);
    }

    /** Geocoder of the device: every location is at the address of postalCode (null: none found). */
    @Implements(Geocoder.class)
    public static class PostalGeocoder {

        /**
         * Static, so it is shared by every geocoder instance and keeps its value until a test
         * changes it.
         */
        public static String postalCode;

        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as present, so code that checks first goes on to call it.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // A null code gives no addresses. Otherwise there is exactly one address at the asked
            // coordinates, whatever maxResults is.
            if (postalCode == null) return Collections.emptyList();
            Address address = new Address(Locale.US);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setPostalCode(postalCode);
            return Collections.singletonList(address);
        }
    }
}
