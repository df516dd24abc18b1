/*
 * A LinearLayout implementing Checkable that adds the checked drawable state while checked, so its
 * state-list drawables can react to it. The flag starts from a styleable attribute and changes
 * only through setChecked, which refreshes the drawable state on real changes.
 */
package com.aa.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.aa.android.R;

public class CheckableLinearLayout extends LinearLayout implements Checkable {
        private static final int[] CHECKED_STATE_SET = {
                android.R.attr.state_checked
        };
        private boolean mChecked;

        public CheckableLinearLayout(Context context) {
            // This constructor skips init, so the view starts unchecked without reading
            // attributes.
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
            final TypedArray a =
                    context.obtainStyledAttributes(attrs, R.styleable.Checkable, defStyle, 0);

            // Index 0 of the Checkable styleable defaults to false. This call goes through the
            // overridable setChecked, so a subclass override runs before the subclass's own
            // constructor body.
            setChecked(a.getBoolean(0, false));

            a.recycle();
        }

        @Override
        public boolean isChecked() {
            return mChecked;
        }

        @Override
        public void setChecked(boolean checked) {
            // An unchanged value skips the drawable-state refresh.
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
            // One extra slot is reserved so mergeDrawableStates has room to append state_checked.
            final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

            if (isChecked()) {
                mergeDrawableStates(drawableState, CHECKED_STATE_SET);
            }

            return drawableState;
        }
    }
