/*
 * Binds the generic draw-state view to the plain DrawState type, passing each of the three
 * standard Android view constructors straight to the superclass unchanged.
 */
package com.aa.android.seats.ui;

import android.content.Context;
import android.util.AttributeSet;

public class SimpleDrawStateView extends DrawStateView<DrawState> {
    @SuppressWarnings("ConstructorWithTooManyParameters")
    public SimpleDrawStateView(Context context) {
        super(context);
    }

    public SimpleDrawStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("ConstructorWithTooManyParameters")
    public SimpleDrawStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
