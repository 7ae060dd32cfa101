/*
 * Button that, when inflated from XML, sets its font from the typeface attribute of the
 * TypefacedTextView styleable. It falls back to a bundled default file and loads through the
 * shared TypefaceHelper cache.
 */
package com.draralix.draralix.ui.widgets.typefaced;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.draralix.draralix.R;

public class TypefacedButton extends Button {

	public TypefacedButton(Context context, AttributeSet attrs) {
		super(context, attrs); 
		// Skipped in the layout editor's preview.
		if (!isInEditMode()) {

            TypefaceHelper helper = new TypefaceHelper(context);
			
			String font = null;
			TypedArray typedArray = context.obtainStyledAttributes(attrs,
					R.styleable.TypefacedTextView);
			font = typedArray.getString(R.styleable.TypefacedTextView_typeface);
			// The TypedArray is released once read and must not be used after this.
			typedArray.recycle();
			
			// No attribute set, so the default asset file is used.
			if(font == null){
				font = "OpenSans-Regular.ttf";
			}
			Typeface typeface = helper.getTypeface(font);

            // A null result keeps the system font.
            if (typeface != null) {
                setTypeface(typeface);
            }
		}
	}

}
