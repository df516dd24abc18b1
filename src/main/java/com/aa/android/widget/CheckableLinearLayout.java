/*
 * A LinearLayout that implements Checkable and shows its checked flag as android's state_checked
 * in its drawable state, so state-list drawables can react to it. The initial value comes from the
 * android:checked attribute when attributes are given. setChecked refreshes drawable state only on
 * a real change.
 */
package com.aa.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.aa.android.ui.general.R;

public class CheckableLinearLayout extends LinearLayout implements Checkable {
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    private boolean mChecked;

    public CheckableLinearLayout(Context context) {
        // This constructor skips init, so the view starts unchecked.
        super(context);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.Checkable, defStyle, 0);
        // A subclass's setChecked override runs here, during construction, before the subclass's
        // own field initializers.
        setChecked(a.getBoolean(R.styleable.Checkable_android_checked, false));
        a.recycle();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so merging CHECKED_STATE_SET has room in the returned array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
