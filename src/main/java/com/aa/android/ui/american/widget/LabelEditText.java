package com.aa.android.ui.american.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The labelled edit text under the ui.american.widget name that layouts and bindings use; the
 * behaviour (and the static binding adapters) are {@link com.aa.android.view.widget.LabelEditText}'s.
 */
public class LabelEditText extends com.aa.android.view.widget.LabelEditText {

    public LabelEditText(Context context) {
        super(context);
    }

    public LabelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
