/*
 * TextView that, when inflated from XML, reads an asset font file name from its typeface
 * attribute. Without one it uses the default file, and it applies the Typeface from the shared
 * TypefaceHelper cache.
 */
package com.draralix.draralix.ui.widgets.typefaced;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.draralix.draralix.R;

public class TypefacedTextView extends TextView {
	
	public TypefacedTextView(Context context, AttributeSet attrs) {
		super(context, attrs); 

		// The layout editor preview keeps the standard font.
		if (!isInEditMode()) {
			
			TypefaceHelper helper = new TypefaceHelper(context);
			
			String font = null;
			TypedArray typedArray = context.obtainStyledAttributes(attrs,
					R.styleable.TypefacedTextView);
			font = typedArray.getString(R.styleable.TypefacedTextView_typeface);
			// Released right after reading the one attribute needed.
			typedArray.recycle();
			
			if(font == null){
				font = "OpenSans-Regular.ttf";
			}
			Typeface typeface = helper.getTypeface(font);

            // Only a loaded typeface is applied; otherwise the view keeps its current font.
            if (typeface != null) {
                setTypeface(typeface);
            }
		}
	}

}
