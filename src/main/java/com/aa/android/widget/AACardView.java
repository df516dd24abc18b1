package com.aa.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * The app's card container in layouts.
 */
public class AACardView extends CardView {

    public AACardView(Context context) {
        super(context);
    }

    public AACardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AACardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
