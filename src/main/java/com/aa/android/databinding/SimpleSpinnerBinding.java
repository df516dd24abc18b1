/*
 * Wraps a layout whose root view is itself a Spinner, so the root and the spinner field are the
 * same object. Both inflate overloads inflate the layout and pass the result to bind, which checks
 * for null and casts the root.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aa.android.R;

public final class SimpleSpinnerBinding implements ViewBinding {
    @NonNull
    private final Spinner rootView;

    @NonNull
    public final Spinner spinner;

    private SimpleSpinnerBinding(@NonNull Spinner rootView, @NonNull Spinner spinner) {
        this.rootView = rootView;
        this.spinner = spinner;
    }

    @Override
    @NonNull
    public Spinner getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleSpinnerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added afterwards, so bind always gets the layout
        // root rather than the parent. When attachToParent is true, parent must be non-null or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.simple_spinner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleSpinnerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        Spinner spinner = (Spinner) rootView;

        return new SimpleSpinnerBinding((Spinner) rootView, spinner);
    }
}
