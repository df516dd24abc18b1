/*
 * Wraps the simple list item layout, a single AppCompatTextView. That view serves as both the root
 * and text1. The inflate overloads pass the inflated view to bind, which only rejects null and
 * casts.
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

public final class SimpleListItem1Binding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView text1;

    private SimpleListItem1Binding(@NonNull AppCompatTextView rootView,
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
    public static SimpleListItem1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleListItem1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation uses the parent for layout parameters without attaching. The view is attached
        // in the following step on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.simple_list_item_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleListItem1Binding bind(@NonNull View rootView) {
        // A null view stops here with the argument name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // text1 is the root view itself rather than a located child. Any root that is not an
        // AppCompatTextView fails this cast.
        AppCompatTextView text1 = (AppCompatTextView) rootView;

        return new SimpleListItem1Binding((AppCompatTextView) rootView, text1);
    }
}
