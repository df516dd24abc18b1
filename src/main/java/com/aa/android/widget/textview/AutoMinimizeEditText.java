package com.aa.android.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The auto-minimizing edit text under the widget.textview name that layouts and bindings use; the
 * sizing is {@link com.aa.android.view.widget.textview.AutoMinimizeEditText}'s.
 */
public class AutoMinimizeEditText extends com.aa.android.view.widget.textview.AutoMinimizeEditText {

    public AutoMinimizeEditText(Context context) {
        super(context);
    }

    public AutoMinimizeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoMinimizeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
