/*
 * Lets the drawer use the full width by asking ReflectionUtils to set DrawerLayout's private int
 * field mMinDrawerMargin to 0 once, at construction. Each constructor runs this setup right after
 * its superclass constructor.
 */
package com.aa.android.view.widget;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

import com.aa.android.util.DebugLog;
import com.aa.android.aabase.util.ReflectionUtils;

public final class AADrawerLayout extends DrawerLayout {

    private static final String TAG = AADrawerLayout.class.getSimpleName();

    public AADrawerLayout(Context context) {
        super(context);
        init();
    }

    public AADrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AADrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * If the reflective write fails, the error is logged and construction goes on with the
     * superclass's default margin.
     */
    private void init() {
        try {
            ReflectionUtils.setIntFieldValue(this, "mMinDrawerMargin", 0);
        } catch (ReflectionUtils.ReflectionException e) {
            DebugLog.e(TAG, "unable to set min drawer margin",e);
        }
    }


}
