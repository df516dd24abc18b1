/*
 * Wraps the spinner dropdown item layout, a lone AutoMinimizeTextView. The same view is exposed
 * both as the root and as text1. The inflate overloads go through bind, which checks for null and
 * casts, with no child lookup.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aa.android.R;
import com.aa.android.widget.textview.AutoMinimizeTextView;

public final class SeatmapsSpinnerDropdownItemBinding implements ViewBinding {
    @NonNull
    private final AutoMinimizeTextView rootView;

    @NonNull
    public final AutoMinimizeTextView text1;

    private SeatmapsSpinnerDropdownItemBinding(@NonNull AutoMinimizeTextView rootView,
            @NonNull AutoMinimizeTextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public AutoMinimizeTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SeatmapsSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SeatmapsSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout parameters here. The view joins it afterwards, and only
        // when attachToParent is true; a null parent with attachToParent true throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.seatmaps_spinner_dropdown_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeatmapsSpinnerDropdownItemBinding bind(@NonNull View rootView) {
        // A null view stops here with the argument name in the message, so it never reaches the
        // cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // text1 is not searched for as a child because the root is the text view itself. text1 and
        // getRoot() therefore return the same object, and a root of any other type fails with
        // ClassCastException.
        AutoMinimizeTextView text1 = (AutoMinimizeTextView) rootView;
        return new SeatmapsSpinnerDropdownItemBinding((AutoMinimizeTextView) rootView, text1);
    }
}
