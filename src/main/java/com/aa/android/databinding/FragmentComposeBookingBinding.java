/*
 * Holds a view binding for a layout whose root is itself a ComposeView, so rootView and
 * composeViewRoot end up as the same object. inflate always inflates detached and adds the view
 * itself, so bind always receives the layout's root rather than the parent.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.aa.android.R;

public final class FragmentComposeBookingBinding implements ViewBinding {
    @NonNull
    private final ComposeView rootView;

    @NonNull
    public final ComposeView composeViewRoot;

    private FragmentComposeBookingBinding(@NonNull ComposeView rootView,
            @NonNull ComposeView composeViewRoot) {
        this.rootView = rootView;
        this.composeViewRoot = composeViewRoot;
    }

    @Override
    @NonNull
    public ComposeView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentComposeBookingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentComposeBookingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root; passing true would return
        // the parent, which bind could not cast. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_compose_booking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentComposeBookingBinding bind(@NonNull View rootView) {
        // A null view fails fast with the parameter name; a root of any other type fails at the
        // cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ComposeView composeViewRoot = (ComposeView) rootView;

        return new FragmentComposeBookingBinding((ComposeView) rootView, composeViewRoot);
    }
}
