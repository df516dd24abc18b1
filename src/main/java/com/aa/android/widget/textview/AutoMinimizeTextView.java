package com.aa.android.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The auto-minimizing text view under the widget.textview name that layouts and bindings use; the
 * sizing is {@link com.aa.android.view.widget.textview.AutoMinimizeTextView}'s.
 */
public class AutoMinimizeTextView extends com.aa.android.view.widget.textview.AutoMinimizeTextView {

    public AutoMinimizeTextView(Context context) {
        super(context);
    }

    public AutoMinimizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoMinimizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
