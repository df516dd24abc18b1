/*
 * A toolbar that applies a custom sans typeface to its title view. Each non-empty setTitle reads
 * the superclass's private title TextView by reflection. It restyles that view only when it
 * differs from the cached one, so each title view instance is styled once. removeView clears the
 * cache when that view is removed, so a replacement view gets styled on the next non-empty title.
 */
package com.aa.android.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.aa.android.util.AATypeface;
import com.aa.android.util.DebugLog;
import com.aa.android.util.ReflectionUtils;

public class AAToolbar extends Toolbar {

    private static final String TAG = AAToolbar.class.getSimpleName();

    /**
     * The last title view styled. It stays null until a non-empty title is set.
     */
    private TextView titleTextView;

    public AAToolbar(Context context) {
        super(context);
    }

    public AAToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AAToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTitle(CharSequence title) {
        // The superclass call comes first so the title view it manages exists before the
        // reflective read.
        super.setTitle(title);

        // A null or empty title keeps the cached reference and typeface.
        if (TextUtils.isEmpty(title)) {
            return;
        }

        //Get reference to the TextView in the title Toolbar
        TextView oldTitleTextView = getField(this, "mTitleTextView");
        if (oldTitleTextView == null) {
            //Didn't find reference to the text view nullify the title TextView
            titleTextView = null;
        } else if (oldTitleTextView != titleTextView) {
            //Found reference to the TextView and it has changed
            titleTextView = oldTitleTextView;
            //Set the typeface of the title
            titleTextView.setTypeface(AATypeface.getAmericanSansRegularFont(getContext()));
        }
    }

    @Override
    public void removeView(@NonNull View view) {
        // This is an identity check: only the cached instance clears the cache.
        if (view == titleTextView) {
            titleTextView = null;
        }
        super.removeView(view);
    }

    @Nullable
    private static <T> T getField(Object object, String fieldName) {
        T fieldValue = null;
        try {
            fieldValue = ReflectionUtils.getFieldValue(object, fieldName);
        } catch (ReflectionUtils.ReflectionException e) {
            DebugLog.e(TAG, "cannot get field", e);
        }
        return fieldValue;
    }
}
