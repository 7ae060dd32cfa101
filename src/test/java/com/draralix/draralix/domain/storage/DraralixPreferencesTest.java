/*
 * Tests that DraralixPreferences persists categories and search filters. Each check goes through a
 * new instance from fresh(), so it sees only what was written to storage and no copy held in
 * memory. The tests cover save and read back, category taps rewriting the Category filter, and
 * saving again on the same instance after its own reads were changed.
 */
package com.draralix.draralix.domain.storage;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.model.Category;
import com.draralix.draralix.model.FilterToAdd;
import com.draralix.draralix.ui.adapters.home_adapter.model.HomeItem;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The saved categories and search filters outlive the screen that saved them. */
public class DraralixPreferencesTest extends AppTestCase {

    @Test
    public void categoriesAreSavedAndReadBack() {
        // Nothing has been saved yet in this test's application.
        assertFalse(fresh().areSavedCategories());
        Category[] categories = new Gson().fromJson("[{\"id_category\":\"3\",\"name\":\"Furniture\"},{\"id_category\":\"0\",\"name\":\"All\"}]", Category[].class);
        // Written through one instance and read through another below.
        fresh().setCategories(new ArrayList<>(Arrays.asList(categories)));

        DraralixPreferences later = fresh();
        assertTrue(later.areSavedCategories());
        List<Category> read = later.getCategories();
        assertEquals(2, read.size());
        // The saved order is kept: Furniture first, All second.
        assertEquals("3", read.get(0).getId_category());
        assertEquals("All", read.get(1).getName());
    }

    @Test
    public void filtersAreSavedAndACategoryTapChecksOnlyItself() {
        Map<String, List<FilterToAdd>> filters = new HashMap<>();
        filters.put("Category", Arrays.asList(new FilterToAdd("Furniture", true), new FilterToAdd("Bikes", false)));
        filters.put("Price", Arrays.asList(new FilterToAdd("Low", false), new FilterToAdd("High", true)));
        // Saving is expected to report success.
        assertTrue(fresh().setPreferencesForFilters(filters));

        DraralixPreferences later = fresh();
        // Both the Category and Price groups are flagged as saved.
        assertTrue(later.areFilterSavedCategories() && later.isSavedPrice());
        // Rows come back in their saved order with their checked state.
        assertEquals("[Furniture=true, Bikes=false]", text(later.getPreferencesForFilters().get("Category")));
        assertEquals("[Low=false, High=true]", text(later.getPreferencesForFilters().get("Price")));

        // Only names are given; that is all the category tap uses.
        Category[] categories = new Gson().fromJson("[{\"name\":\"Furniture\"},{\"name\":\"Bikes\"},{\"name\":\"All\"}]", Category[].class);
        // Category is used here as a HomeItem.
        List<HomeItem> items = new ArrayList<HomeItem>(Arrays.asList(categories));
        // Position 1 is Bikes. Only Bikes is checked, the earlier Furniture=true is cleared, and
        // the group becomes all three names.
        fresh().setPreferencesFromCategory(1, items);
        assertEquals("[Furniture=false, Bikes=true, All=false]", text(fresh().getPreferencesForFilters().get("Category")));
        // -1 matches no position, so every category row ends up unchecked.
        fresh().setPreferencesFromCategory(-1, items);
        assertEquals("[Furniture=false, Bikes=false, All=false]", text(fresh().getPreferencesForFilters().get("Category")));
    }

    @Test
    public void categoriesReadChangedAndSavedBackKeepTheChange() {
        Category[] categories = new Gson().fromJson("[{\"id_category\":\"3\",\"name\":\"Furniture\"},{\"id_category\":\"0\",\"name\":\"All\"}]", Category[].class);
        DraralixPreferences preferences = fresh();
        preferences.setCategories(new ArrayList<>(Arrays.asList(categories)));
        List<Category> read = preferences.getCategories();
        // The list read back must be mutable; All is removed from it.
        read.remove(1);
        // Saving the changed list again must succeed and replace the earlier one.
        assertTrue(preferences.setCategories(read));
        assertEquals(1, fresh().getCategories().size());
        assertEquals("Furniture", fresh().getCategories().get(0).getName());
    }

    @Test
    public void filtersChangedAndSavedAgainAreKept() {
        DraralixPreferences preferences = fresh();
        Map<String, List<FilterToAdd>> filters = new HashMap<>();
        filters.put("Category", Arrays.asList(new FilterToAdd("Furniture", true), new FilterToAdd("Bikes", false)));
        filters.put("Price", Arrays.asList(new FilterToAdd("Low", false), new FilterToAdd("High", true)));
        assertTrue(preferences.setPreferencesForFilters(filters));

        // A second save on the same instance.
        Map<String, List<FilterToAdd>> changed = new HashMap<>();
        changed.put("Category", Arrays.asList(new FilterToAdd("Furniture", false), new FilterToAdd("Bikes", true)));
        changed.put("Price", Arrays.asList(new FilterToAdd("Low", true), new FilterToAdd("High", false)));
        // A second save on the same instance replaces the first one.
        assertTrue(preferences.setPreferencesForFilters(changed));
        assertEquals("[Furniture=false, Bikes=true]", text(fresh().getPreferencesForFilters().get("Category")));

        // The map read back, changed and saved.
        Map<String, List<FilterToAdd>> read = preferences.getPreferencesForFilters();
        read.put("Price", Arrays.asList(new FilterToAdd("Low", false), new FilterToAdd("High", false)));
        assertTrue(preferences.setPreferencesForFilters(read));
        assertEquals("[Low=false, High=false]", text(fresh().getPreferencesForFilters().get("Price")));
        // Category keeps its second-save state, untouched by the Price change.
        assertEquals("[Furniture=false, Bikes=true]", text(fresh().getPreferencesForFilters().get("Category")));
    }

    /**
     * A new instance over a new Preferences on every call, so nothing is shared in memory between
     * reads.
     */
    private static DraralixPreferences fresh() {
        return new DraralixPreferences(new Preferences(RuntimeEnvironment.getApplication()));
    }

    /**
     * Formats a group as [name=checked, ...] in list order, for example [Low=false, High=true].
     */
    private static String text(List<FilterToAdd> filters) {
        List<String> texts = new ArrayList<>();
        for (FilterToAdd filter : filters) texts.add(filter.getFilterName() + "=" + filter.isChecked());
        return texts.toString();
    }
}
