/*
 * Wraps the one-line dropdown item layout, whose root is itself an AppCompatTextView. That same
 * view is exposed as both the root and text1. Inflation funnels into bind, which checks for null
 * and casts, with no child lookup.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.aa.android.R;

public final class SimpleDropdownItem1lineBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView text1;

    private SimpleDropdownItem1lineBinding(@NonNull AppCompatTextView rootView,
            @NonNull AppCompatTextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleDropdownItem1lineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleDropdownItem1lineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only contributes layout parameters at this step. The view is added to the
        // parent afterwards only when attachToParent is true, and a null parent then throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.simple_dropdown_item_1line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleDropdownItem1lineBinding bind(@NonNull View rootView) {
        // Rejects a null view with a message naming the argument, before any cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself is the text view, so text1 and getRoot() refer to one object. A root of
        // another type fails here with ClassCastException.
        AppCompatTextView text1 = (AppCompatTextView) rootView;

        return new SimpleDropdownItem1lineBinding((AppCompatTextView) rootView, text1);
    }
}
