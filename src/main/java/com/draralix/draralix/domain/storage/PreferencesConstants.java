/*
 * Keys and fixed values shared by the storage classes: the key strings under which preferences are
 * saved, the map keys for the filter lists, and the codes for list layouts.
 */
package com.draralix.draralix.domain.storage;

public class PreferencesConstants {

    /**
     * Returned by DraralixPreferences.getZipCode when no zip code has been stored.
     */
    public static final String DEFAULT_ZIP_CODE = "10022";

    public static final String PREF_USER = "PREF_USER";
    public static final String PREF_EMAIL = "PREF_EMAIL";
    public static final String PREF_PASS = "PREF_PASS";
    public static final String PREF_USER_ID = "PREF_USER_ID";
    public static final String PREF_TOKEN = "PREF_TOKEN";
    public static final String PREF_USERNAME = "PREF_USERNAME";
    public static final String PREF_USERIMAGE = "PREF_USERIMAGE";

    public static final String PREF_LAST_UPDATE_SKIP_TIMESTAMP = "PREF_LAST_UPDATE_SKIP_TIMESTAMP";

    public static final String PREFS = "preferences.draralix_preferences";

    // keys for draralixPreferences (categories, zipcode)
    public static final String PREFS_CAT_OK = "PREFS_CATEGORIES_OK";
    public static final String PREFS_CAT_NUM = "PREF_CATEGORIES_NUM";
    /**
     * PREFS_CAT, PREFS_CAT_SETTINGS and PREFS_PRICE_SETTINGS are prefixes. An item's index is
     * appended to form its key, for example PREF_CATEGORIES0.
     */
    public static final String PREFS_CAT = "PREF_CATEGORIES";
    public static final String PREFS_CAT_SETTINGS = "PREFS_CATEGORIES_SETTINGS";
    public static final String PREFS_PRICE_OK = "PREFS_PRICE_OK";
    public static final String PREFS_PRICE_NUM = "PREF_PRICE_NUM";
    public static final String PREFS_PRICE_SETTINGS = "PREFS_PRICE_SETTINGS";
    public static final String PREFS_CAT_FILTER_NUM = "PREF_CATEGORIES_FILTER_NUM";
    public static final String PREFS_CAT_FILTER_OK = "PREF_CATEGORIES_FILTER_OK";
    /**
     * Saved values live under the string itself, so changing any of these literals makes existing
     * stored data unreachable.
     */
    public static final String PREFS_ZIP_CODE_LOCATION = "PREF_ZIP_CODE_LOCAION";
    public static final String PREFS_SHAPE_OK = "PREF_SHAPE_OK";
    public static final String PREFS_SHAPE_TYPE = "PREF_SHAPE";

    // for category or filter
    public static final Integer LOW = 0;
    public static final Integer HIGH = 1;
    /**
     * These are boxed Integers. CAT and PRICE share the values 0 and 1 with LOW and HIGH, so they
     * cannot be told apart by value.
     */
    public static final Integer CAT = 0;
    public static final Integer PRICE = 1;

    /**
     * Keys of the map exchanged by the filter methods of DraralixPreferences.
     */
    public static final String CATSTR = "Category";
    public static final String PRICESTR = "Price";


    // types of shape
    public static final int SHAPE_SQUARE = 1;
    public static final int SHAPE_GRID = 2;
    /**
     * Its value 0 is distinct from both SHAPE_SQUARE and SHAPE_GRID.
     */
    public static final int DEFAULT_SHAPE = 0;
}
