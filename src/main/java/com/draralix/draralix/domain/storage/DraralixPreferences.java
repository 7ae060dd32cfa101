/*
 * Persists categories, filter selections and the list layout choice in a key-value Preferences
 * store, keeping each list as numbered JSON entries. A list with n items is written with Gson
 * under prefix+0 through prefix+(n-1). Its length goes under a *_NUM key and, for most lists, a
 * true/false flag under a *_OK key. Readers loop from 0 to the stored length and decode each entry
 * back. Categories are also cached in a static list, so a read may return a list that an earlier
 * setCategories call supplied.
 */
package com.draralix.draralix.domain.storage;

import com.draralix.draralix.model.Category;
import com.draralix.draralix.model.FilterToAdd;
import com.draralix.draralix.ui.adapters.home_adapter.model.HomeItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import static com.draralix.draralix.domain.storage.PreferencesConstants.*;

public class DraralixPreferences
{

    private final Preferences prefs;
    /**
     * Static, so every instance of this class sees the same cached list.
     */
    private static List<Category> categories;
    private Map<String, List<FilterToAdd>> preferencesForFilters;
    /**
     * Set by setPreferencesForFilters to the lists under CATSTR and PRICESTR of the latest map.
     */
    List<FilterToAdd> categoriesFilter;
    List<FilterToAdd> pricesFilter;

    @Inject
    public DraralixPreferences(Preferences prefs) {
        this.prefs = prefs;
    }

    public String getZipCode()
    {
        return prefs.read(PREFS_ZIP_CODE_LOCATION, DEFAULT_ZIP_CODE);
    }

    public List<Category> getCategories()
    {
        int numCat = prefs.readInteger(PREFS_CAT_NUM);
        // With a stored count of zero the cache is left untouched and returned as it is, possibly
        // null. A positive count bounds the loop, so entries left at higher indexes by an earlier,
        // longer list are never read.
        if(numCat > 0)
        {
            categories = null;
            for (int i = 0; i < numCat; i++) {
                String jsonCat = prefs.read(PREFS_CAT + i);
                if (jsonCat != null) {
                    // The list is created only when entry 0 is present. If entry 0 is missing, the
                    // cache stays null, the later entries are skipped, and the method returns
                    // null.
                    if (i == 0) {
                        if (categories == null) {
                            categories = new ArrayList<>();
                        } else {
                            categories.clear();
                        }
                    }
                    if (categories != null) {
                        categories.add(new Gson().fromJson(jsonCat, Category.class));
                    }
                }
            }
        }
        return categories;
    }

    public boolean setCategories(List<Category> iCategories)
    {
        boolean areThereCat = false;
        if(iCategories != null)
        {
            // The first call keeps the caller's list itself as the cache. Later calls copy the new
            // items into the cache instead, and passing the cached list again skips the copy.
            if(categories == null)
            {
                categories = iCategories;
            }
            else if(categories != iCategories)
            {
                categories.clear();
                categories.addAll(iCategories);
            }
            int i = 0;
            if(categories != null)
            {
                for(Category cat : categories)
                {
                    prefs.write(PREFS_CAT + i, new Gson().toJson(cat, Category.class));
                    i++;
                }
                // Writes the count and sets PREFS_CAT_OK. For example, three categories go to
                // PREF_CATEGORIES0 through PREF_CATEGORIES2 with PREF_CATEGORIES_NUM set to 3. An
                // empty list still writes count 0 and returns true.
                saveCategories(true, i);
                areThereCat = true;
            }
        }
        return areThereCat;
    }

    public boolean setPreferencesForFilters(Map<String, List<FilterToAdd>> iPreferencesForFilters)
    {
        boolean savePrice = false;
        boolean saveCat = false;
        boolean saveFilter = false;
        List<FilterToAdd> pricesFilterIn = new ArrayList<>();
        List<FilterToAdd> categoriesFilterIn = new ArrayList<>();
        // A null or empty map writes nothing and returns false.
        if((iPreferencesForFilters != null) && (iPreferencesForFilters.size() != 0)) {
            if (iPreferencesForFilters != null) {
                if (preferencesForFilters == null) {
                    preferencesForFilters = iPreferencesForFilters;
                } else if (preferencesForFilters != iPreferencesForFilters) {
                    preferencesForFilters.clear();
                    preferencesForFilters.putAll(iPreferencesForFilters);
                }
                pricesFilter = iPreferencesForFilters.get(PRICESTR);
                pricesFilterIn = pricesFilter;
                categoriesFilter = iPreferencesForFilters.get(CATSTR);
                categoriesFilterIn = categoriesFilter;

                // Each list's count and flag are rewritten only when that list is non-empty, so an
                // empty or absent list leaves its previously stored entries and count in place.
                if(categoriesFilterIn != null && categoriesFilterIn.size() > 0)
                {
                    int categoriesFilterSize = saveFilterToAdd(categoriesFilterIn, PREFS_CAT_SETTINGS);
                    saveCat = isThere(categoriesFilterSize);
                    if(saveCat)
                    {
                        saveCategoriesFilter(true, categoriesFilterSize);
                    }
                }

                if(pricesFilterIn != null && pricesFilterIn.size() > 0)
                {
                    int priceFilterSize = saveFilterToAdd(pricesFilterIn, PREFS_PRICE_SETTINGS);
                    savePrice = isThere(priceFilterSize);
                    if(savePrice)
                    {
                        savePriceFilter(true, priceFilterSize);
                    }
                }
                // True only when both the category and the price lists were saved. Saving just one
                // of them still writes it but returns false.
                saveFilter = (savePrice && saveCat);
            }
        }
        return saveFilter;
    }

    /**
     * Marks the HomeItem at pos as the only active category filter. With items A, B, C and pos 1
     * it stores A inactive, B active and C inactive under PREFS_CATEGORIES_SETTINGS0 to 2, with
     * count 3. A pos outside the list leaves all of them inactive. An empty list writes count 0
     * with the flag false, and null writes nothing.
     */
    public boolean setPreferencesFromCategory(int pos, List<HomeItem> iCategories)
    {
        boolean saveCat;
        List<FilterToAdd> categoriesFilterIn = new ArrayList<>();
        saveCat = false;
        if(iCategories != null)
        {
            for(int i = 0; i < iCategories.size(); i++)
            {
                boolean active = false;
                if(i == pos)
                {
                    active = true;
                }
                categoriesFilterIn.add(new FilterToAdd(iCategories.get(i).getHomeItemName(), active));
            }
            int categoriesFilterSize = saveFilterToAdd(categoriesFilterIn, PREFS_CAT_SETTINGS);
            saveCat = isThere(categoriesFilterSize);
            if(saveCat)
            {
                saveCategoriesFilter(true, categoriesFilterSize);
            }
            else
            {
                saveCategoriesFilter(false, categoriesFilterSize);
            }
        }
        return saveCat;
    }


    private void savePriceFilter(boolean saveUpdatedPrice, int updatedSizePriceFilter)
    {
        prefs.writeBoolean(PREFS_PRICE_OK, saveUpdatedPrice);
        prefs.writeInteger(PREFS_PRICE_NUM, updatedSizePriceFilter);
    }

    private void saveCategories(boolean saveUpdatedCat, int updatedSizeCat)
    {
        prefs.writeBoolean(PREFS_CAT_OK, saveUpdatedCat);
        prefs.writeInteger(PREFS_CAT_NUM, updatedSizeCat);
    }

    private void saveCategoriesFilter(boolean saveUpdatedCat, int updatedSizeCat)
    {
        prefs.writeBoolean(PREFS_CAT_FILTER_OK, saveUpdatedCat);
        prefs.writeInteger(PREFS_CAT_FILTER_NUM, updatedSizeCat);
    }

    public boolean areSavedCategories()
    {
        return prefs.readBoolean(PREFS_CAT_OK);
    }

    public boolean areFilterSavedCategories()
    {
        return prefs.readBoolean(PREFS_CAT_FILTER_OK);
    }

    public boolean isSavedPrice()
    {
        return prefs.readBoolean(PREFS_PRICE_OK);
    }

    private boolean isThere(int size)
    {
        return size > 0;
    }

    /**
     * Returns how many entries it wrote, which callers store as the list's count. A null list
     * writes nothing and returns 0.
     */
    private int saveFilterToAdd(List<FilterToAdd> filterIn, String key)
    {
        int num = 0;
        if(filterIn != null)
        {

            for(FilterToAdd filter : filterIn)
            {
                prefs.write(key + num, new Gson().toJson(filter, FilterToAdd.class));
                num = num + 1;
            }
        }
        return num;
    }

    public Map<String, List<FilterToAdd>> getPreferencesForFilters()
    {
        // A fresh map is built each time, so it holds only the lists whose stored count is
        // positive. A list with no entries is absent rather than empty.
        preferencesForFilters = new HashMap<>();
        int numCat = prefs.readInteger(PREFS_CAT_FILTER_NUM);
        if(numCat > 0)
        {
            List<FilterToAdd> categories = new ArrayList<>();
            getFilter(categories, numCat, PREFS_CAT_SETTINGS);
            preferencesForFilters.put(CATSTR, categories);
        }

        int numPrice = prefs.readInteger(PREFS_PRICE_NUM);
        if(numPrice > 0)
        {
            List<FilterToAdd> prices = new ArrayList<>();
            getFilter(prices, numPrice, PREFS_PRICE_SETTINGS);
            preferencesForFilters.put(PRICESTR, prices);
        }
        return preferencesForFilters;
    }

    /**
     * Appends to the caller's list. Indexes with no stored entry are skipped, so the list can end
     * up shorter than numFilter.
     */
    public void getFilter(List<FilterToAdd> filter, int numFilter, String key)
    {
        for(int i = 0; i < numFilter; i++)
        {
            String jsonFilter = prefs.read(key + i);
            if(jsonFilter != null)
            {
                filter.add(new Gson().fromJson(jsonFilter, FilterToAdd.class));
            }
        }
    }

    /**
     * Tells whether setAdapter has ever run, since the value from getAdapter cannot show that by
     * itself.
     */
    public boolean isShapePredefined()
    {
        return prefs.readBoolean(PREFS_SHAPE_OK);
    }

    public void setAdapter(Integer typeAdapter)
    {
        prefs.writeInteger(PREFS_SHAPE_TYPE, typeAdapter);
        prefs.writeBoolean(PREFS_SHAPE_OK, true);
    }

    public int getAdapter()
    {
        return prefs.readInteger(PREFS_SHAPE_TYPE);
    }
}
