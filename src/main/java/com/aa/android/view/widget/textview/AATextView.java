/*
 * Provides a TextView plus two static helpers, shared by the sibling widgets, that pick a typeface
 * from style attributes. initTextView runs from each constructor and merges the view's nested
 * textAppearance with attributes set on the view itself. setTextAppearance runs after the platform
 * method when an appearance resource is applied later. Both read the family from index 4 and the
 * style from index 1 of the AATextAppearance styleable and pass them to
 * AATypeface.getAmericanSansFont.
 */
package com.aa.android.view.widget.textview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.TextView;

import com.aa.android.R;
import com.aa.android.util.AATypeface;

public class AATextView extends TextView implements AATextViewInterface {
    
	public AATextView(Context context) {
		super(context);
        initTextView(this, context, null, 0);
	}

	public AATextView(Context context, AttributeSet attrs) {
		super(context, attrs);
        initTextView(this, context, attrs, 0);
	}

	public AATextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        initTextView(this, context, attrs, defStyle);
	}

	@Override
	public void setTextAppearance(@NonNull Context context, int resid) {
		super.setTextAppearance(context, resid);
		setTextAppearance(this, context, resid);
	}

    /**
     * Layered lookup: the nested textAppearance gives a base, then attributes on the view override
     * it. Example: an appearance with family F and style 1, on a view setting only style 2, yields
     * F with style 2; a view setting neither yields F with style 1.
     */
    protected static void initTextView(TextView view, Context context, AttributeSet attrs, int defStyle) {
    	// Skipped in the layout editor preview, which keeps the platform default typeface.
    	if(!view.isInEditMode()) {
    		// Views built from code without attributes get the regular font directly.
    		if(attrs == null) {
    			view.setTypeface(AATypeface.getAmericanSansRegularFont(context));
    		} else {
	            String type = null;
	            int style = 0;

	            // Try using the TextAppearance as a base for setting the text style
	            final Resources.Theme theme = context.getTheme();
	            final TypedArray viewAppearance = theme.obtainStyledAttributes(attrs, R.styleable.AATextViewAppearance, defStyle, 0);
	            // -1 means no nested textAppearance, so type stays null and style 0 unless the
	            // view's own attributes set them.
	            int textAppearance = viewAppearance.getResourceId(0, -1);
	            viewAppearance.recycle();

	            if (textAppearance != -1)
	            {
	                final TypedArray textStyle = theme.obtainStyledAttributes(textAppearance, R.styleable.AATextAppearance);

	                if (textStyle != null)
	                {
	                    type = textStyle.getString(4);
	                    style = textStyle.getInt(1, 0);

	                    textStyle.recycle();
	                }
	            }

	            final TypedArray textStyle = context.obtainStyledAttributes(attrs, R.styleable.AATextAppearance);

	            if (textStyle != null)
	            {
	                final String textStyleFamily = textStyle.getString(4);
	                // A null family on the view keeps the one from the appearance, and a missing
	                // style keeps the value already found.
	                if (textStyleFamily != null)
	                {
	                    type = textStyleFamily;
	                }
	                style = textStyle.getInt(1, style);

	                textStyle.recycle();
	            }

	            Typeface tf = AATypeface.getAmericanSansFont(context, type, style);
	            view.setTypeface(tf);
    		}
    	}
    }
	
    /**
     * Family and style both come from the textAppearance nested in resid; style falls back to resid itself.
     */
    protected static void setTextAppearance(TextView view, Context context, int resid) {
        String family = null;
        // Try using the TextAppearance as a base for setting the text style
        final TypedArray viewAppearance = context.obtainStyledAttributes(resid, R.styleable.AATextViewAppearance);
        int textAppearance = viewAppearance.getResourceId(0, -1);
        if (textAppearance != -1)
        {
            final TypedArray textStyle = context.obtainStyledAttributes(textAppearance, R.styleable.AATextAppearance);
            if (textStyle != null)
            {
                family = textStyle.getString(4);
                textStyle.recycle();
            }
        }
        viewAppearance.recycle();

        // Unlike initTextView, nothing from the view's earlier family or style is kept; a resid
        // without a nested appearance gives a null family.
        final TypedArray textStyle = context.obtainStyledAttributes(textAppearance != -1 ? textAppearance : resid, R.styleable.AATextAppearance);

        int style = textStyle.getInt(1, 0);
        textStyle.recycle();

        Typeface tf = AATypeface.getAmericanSansFont(context, family, style);
        view.setTypeface(tf);
    }

}
