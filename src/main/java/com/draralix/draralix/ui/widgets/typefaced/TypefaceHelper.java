/*
 * Loads fonts from the app's assets by file name. It caches them in a static map of soft
 * references that all instances share, so every widget asking for the same file reuses one
 * Typeface until the garbage collector clears it.
 */
package com.draralix.draralix.ui.widgets.typefaced;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class TypefaceHelper {

	/**
	 * Created by the first constructor call and keyed by asset file name.
	 */
	private static Map<String, SoftReference<Typeface>> typefaces = null;
    private Context mContext;

    public TypefaceHelper(Context context) {
        mContext = context;
        if(typefaces == null){
            typefaces = new HashMap<String, SoftReference<Typeface>>();
        }
    }


    public Typeface getTypeface(String filename) {

        Typeface typeface = null;
        if (typefaces.containsKey(filename)) {
            SoftReference<Typeface> weakTypeface = typefaces.get(filename);
            typeface = weakTypeface.get();
            if (typeface == null) {
                // A cleared reference is removed so the load below stores a fresh entry.
                typefaces.remove(filename);
            }
        }

        // Loads when the entry was missing or cleared, and returns null if the context has no
        // AssetManager.
        if (typeface == null && mContext.getAssets() != null) {
            typeface = Typeface.createFromAsset(mContext.getAssets(), filename);
            typefaces.put(filename, new SoftReference<Typeface>(typeface));
        }

        return typeface;
    }
}
