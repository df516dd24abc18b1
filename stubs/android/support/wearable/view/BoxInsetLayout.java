package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the wearable support library's BoxInsetLayout (com.google.android.support:wearable
 * is not served): a FrameLayout, without the inset box for round screens.
 */
public class BoxInsetLayout extends FrameLayout {
    public BoxInsetLayout(Context context) {
        super(context);
    }

    public BoxInsetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoxInsetLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
