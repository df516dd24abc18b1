/*
 * Hides its last child while unchecked and shows every child while checked. setChecked only
 * requests a layout when the state changes. onMeasure compares the current state with the last
 * state applied and updates visibility before measuring, so the new visibility counts in that same
 * pass. The layout transition keeps disappearing animations on, so the last child animates out but
 * appears instantly.
 */
package com.aa.android.widget;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CheckableEntryView extends CheckableLinearLayout {
    /**
     * Starts true, so a view that is unchecked at its first measure takes the mismatch branch and
     * hides its last child.
     */
    private boolean mLastChecked = true;

    public CheckableEntryView(Context context) {
        super(context);
        init();
    }

    public CheckableEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CheckableEntryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Disable the appearing and change animations of the layout transition
        LayoutTransition transition = new LayoutTransition();
        transition.disableTransitionType(LayoutTransition.APPEARING);
        transition.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
        transition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
        setLayoutTransition(transition);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean checked = isChecked();
        if (mLastChecked != checked) {
            mLastChecked = checked;
            // Runs before super.onMeasure so GONE children take no space in this measurement.
            showHideViews(checked);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if(changed) {
            // The resulting measure pass is what applies the new visibility in onMeasure.
            requestLayout();
        }
    }

    /**
     * Shows or hides the last child view.
     *
     * @param showAll if true show all views. If false, then hide the last view and show all others.
     */
    private void showHideViews(boolean showAll) {
        int numViews = getChildCount();

        for(int i = 0; i < numViews; i++) {
            View view = getChildAt(i);
            if(view != null) {
                // Only the last index satisfies i + 1 >= numViews; with 3 children and showAll
                // false, children 0 and 1 are VISIBLE and child 2 is GONE.
                if(i + 1 >= numViews && !showAll) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
