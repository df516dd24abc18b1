package com.aa.android.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView used for showing state. Its checked state is merged into the drawable state, so a
 * background can change dependent on the CheckableTextView's state.
 */
@Deprecated
public class CheckableTextView extends AppCompatTextView implements Checkable {

    private static final int[] CheckedStateSet = {
            android.R.attr.state_checked
    };
    boolean checked;

    public CheckableTextView(Context context) {
        super(context);
    }

    /**
     * Constructor used to inflate in XML
     * @param context used to inflate view.
     * @param attrs The set of attributes passed in from our resource file.
     */
    public CheckableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            View.mergeDrawableStates(drawableState, CheckedStateSet);
        }
        return drawableState;
    }


    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

}
