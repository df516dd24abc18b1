/*
 * A checkable row that hides its last child while unchecked and shows every child while checked.
 * setChecked requests a layout when the state changes, and onMeasure compares the state with the
 * last one applied to update child visibility just before measuring. On Jelly Bean and newer, a
 * layout transition keeps the disappearing animation.
 */
package com.aa.android.view.widget;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class CheckableEntryView extends CheckableLinearLayout {
    /**
     * This starts true, so the first measure of an unchecked view sees a change and hides the last
     * child. A checked view keeps its children as inflated.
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

    public CheckableEntryView(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            LayoutTransition lt = new LayoutTransition();
            // The disappearing animation stays enabled, so hiding the last child animates while
            // showing it happens at once.
            lt.disableTransitionType(LayoutTransition.APPEARING);
            lt.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
            lt.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
            setLayoutTransition(lt);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean checked = this.isChecked();
        if (mLastChecked != checked) {
            mLastChecked = checked;
            showHideViews(checked);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setChecked(boolean checked) {
        // The state is compared before super updates it, because afterwards the two would always
        // match.
        boolean changed = checked != this.isChecked();
        super.setChecked(checked);
        if (changed) {
            requestLayout();
        }
    }

    private void showHideViews(boolean checked) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child != null) {
                // Only the final child has index >= count. For example, with 3 children, children
                // 0 and 1 are always visible and child 2 is gone while unchecked.
                int index = i + 1;
                if (index >= count && !checked) {
                    child.setVisibility(View.GONE);
                } else {
                    child.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
