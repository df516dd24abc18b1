package com.aa.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The coordinator layout that holds an activity's content frame (content_frame_coordinator), so
 * snackbars and app bars coordinate with the screen content.
 */
public class AACoordinatorLayout extends CoordinatorLayout {

    public AACoordinatorLayout(Context context) {
        super(context);
    }

    public AACoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AACoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
