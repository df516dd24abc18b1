/*
 * Text view whose XML-inflated constructors apply a custom font from the view's attributes through
 * CustomFontHelper.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that applies the font named by its grabFont attribute.
 */
public class StyledTextView extends AppCompatTextView {

    /**
     * A view built in code has no attributes, so no custom font is applied.
     */
    public StyledTextView(Context context) {
        super(context);
    }

    public StyledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomFontHelper.setCustomFont(this, context, attrs);
    }

    public StyledTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        CustomFontHelper.setCustomFont(this, context, attrs);
    }
}
