/*
 * Wraps one private SharedPreferences file with typed read and write calls plus Gson-based object
 * storage; writes reach disk asynchronously but are visible to reads at once.
 */
package com.draralix.draralix.domain.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Key/value storage of the app on one SharedPreferences file (PreferencesConstants.PREFS), so every
 * instance, whatever Context built it, sees the same values. Missing keys read as null, 0 or false.
 */
public class Preferences {

    private final SharedPreferences sharedPreferences;

    public Preferences(Context context) {
        sharedPreferences = context.getSharedPreferences(PreferencesConstants.PREFS, Context.MODE_PRIVATE);
    }

    public String read(String key) {
        return read(key, null);
    }

    public String read(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public int readInteger(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public boolean readBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public void write(String key, String value) {
        // Each write opens its own editor and applies it, so two writes are two separate commits
        // rather than one batch.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void writeInteger(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public void writeBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void writeJson(String key, Object value, Class type) {
        // Gson serialises by the given type, not the runtime class; a null value is stored as the
        // text "null", which readJson turns back into null.
        write(key, new Gson().toJson(value, type));
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public Object readJson(String key, Class type) {
        // The result comes back as Object, so the caller casts it to type.
        return new Gson().fromJson(read(key), type);
    }

    /**
     * Clears every stored value (sign out).
     */
    public void removePreferences() {
        sharedPreferences.edit().clear().apply();
    }
}
