/*
 * A floating action button that sets its own margins so the visible button sits a fixed distance
 * from the parent's edges, whatever shadow padding the superclass reserves around it. At
 * construction it reads the superclass's private shadow-padding Rect by reflection and the target
 * distances from dimension resources. Before each measure pass it subtracts the shadow padding
 * from those targets and writes the results into the layout params.
 */
package com.aa.android.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.aa.android.R;
import com.aa.android.util.ReflectionUtils;

public class AAFloatingActionButton extends FloatingActionButton {
    private Rect shadowPadding;
    private int horizontalMargin;
    private int verticalMargin;

    public AAFloatingActionButton(Context context) {
        super(context);
        init();
    }

    public AAFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AAFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        shadowPadding = getField(this, "mShadowPadding");
        horizontalMargin = getResources().getDimensionPixelOffset(R.dimen.fab_padding_horizontal);
        verticalMargin = getResources().getDimensionPixelOffset(R.dimen.fab_padding_vertical);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This runs on every measure, so the margins are applied to whatever layout params are
        // current, including params set after construction.
        updateShadowMargins();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void updateShadowMargins() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            // For example, a horizontal target of 16 px and a left shadow of 6 px give a left
            // margin of 10 px. A shadow larger than the target gives a negative margin. Params
            // that are not MarginLayoutParams are left untouched.
            marginLayoutParams.setMargins(horizontalMargin - shadowPadding.left,
                    verticalMargin - shadowPadding.top,
                    horizontalMargin - shadowPadding.right,
                    verticalMargin - shadowPadding.bottom);
        }
    }

    /**
     * A failed read throws IllegalStateException wrapping the cause, so construction fails instead
     * of leaving shadowPadding null for updateShadowMargins to dereference.
     */
    private static <T> T getField(Object object, String fieldName) {
        try {
            return ReflectionUtils.getFieldValue(object, fieldName);
        } catch (ReflectionUtils.ReflectionException e) {
            throw new IllegalStateException(e);
        }
    }
}
