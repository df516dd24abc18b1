/*
 * Toolbar that sets its font on the title view. After each non-empty title, it reads Toolbar's
 * private title TextView by reflection and sets the font only when that view differs from the
 * cached one. A failed field read is logged and yields null rather than throwing.
 */
package com.aa.android.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.aabase.util.ReflectionUtils;
import com.aa.android.util.AATypeface;

public class AAToolbar extends Toolbar {
    private static final String TAG = "AAToolbar";

    @Nullable
    @SuppressWarnings("unchecked")
    private static <T> T getField(Object obj, String name) {
        try {
            return (T) ReflectionUtils.getFieldValue(obj, name);
        } catch (ReflectionUtils.ReflectionException e) {
            DebugLog.e(TAG, "cannot get field", e);
            return null;
        }
    }

    /**
     * Last title view given the font; compared by reference so each view is set only once.
     */
    private TextView titleTextView;

    public AAToolbar(Context context) {
        super(context);
    }

    public AAToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AAToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override public void removeView(@NonNull View view) {
        // drop the cached reference when the title view is removed
        if (view == titleTextView) {
            titleTextView = null;
        }
        super.removeView(view);
    }

    @Override public void setTitle(CharSequence title) {
        super.setTitle(title);

        // Empty titles return before the field lookup.
        if (TextUtils.isEmpty(title)) {
            return;
        }

        TextView titleView = (TextView) getField(this, "mTitleTextView");

        if (titleView == null) {
            // even with super.setTitle success,
            // it may be some failure to get mTitleTextView
            // clear cache to prevent it's reference to the removed view
            titleTextView = null;
            return;
        }

        // First title: cache is null, so the font is set; later titles reuse the same view and
        // skip it.
        if (titleView != titleTextView) {
            titleTextView = titleView;
            titleView.setTypeface(AATypeface.getAmericanSansRegularFont(getContext()));
        }
    }
}
