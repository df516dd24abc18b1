/*
 * Floating action button whose layout margins are adjusted so the visible button, not its drawn
 * shadow, sits at the configured distance from its parent's edges. At construction it reads the
 * superclass's private shadow-padding Rect by reflection, and it fails with IllegalStateException
 * if that field cannot be read. Before each measure it sets every margin to the dimension-resource
 * margin minus the shadow inset on that side.
 */
package com.aa.android.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.aa.android.aabase.util.ReflectionUtils;
import com.aa.android.ui.general.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class AAFloatingActionButton extends FloatingActionButton {


    /**
     * Rect owned by the superclass, read once by reflection and consulted on every measure.
     */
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

    @SuppressWarnings("unchecked")
    private static <T> T getField(Object obj, String name) {
        try {
            return (T) ReflectionUtils.getFieldValue(obj, name);
        } catch (ReflectionUtils.ReflectionException e) {
            // Turns a reflection failure into a construction-time crash.
            throw new IllegalStateException(e);
        }
    }

    private void init() {
        shadowPadding = getField(this, "mShadowPadding");
        horizontalMargin = getResources().getDimensionPixelOffset(R.dimen.fab_padding_horizontal);
        verticalMargin = getResources().getDimensionPixelOffset(R.dimen.fab_padding_vertical);
    }

    private void updateShadowMargins() {
        ViewGroup.LayoutParams p = getLayoutParams();
        // Parents whose params lack margins are left alone.
        if (p instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) p)
                .setMargins(
                    horizontalMargin - shadowPadding.left,
                    verticalMargin - shadowPadding.top,
                    horizontalMargin - shadowPadding.right,
                    verticalMargin - shadowPadding.bottom);
        }
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Margins are applied before measuring so this pass already uses them; a horizontal margin
        // of 16 and a left shadow of 4 give a left margin of 12.
        updateShadowMargins();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
