/*
 * Wraps the custom_beta_dialog_title layout, whose root is a single AppCompatTextView, in a view
 * binding that holds no other views.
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

public final class CustomBetaDialogTitleBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    private CustomBetaDialogTitleBinding(@NonNull AppCompatTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomBetaDialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomBetaDialogTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates the layout unattached and then adds it by hand. With attachToParent true,
        // parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.custom_beta_dialog_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomBetaDialogTitleBinding bind(@NonNull View rootView) {
        // The explicit check still runs despite @NonNull, since Java callers can pass null. A root
        // that is not an AppCompatTextView fails the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CustomBetaDialogTitleBinding((AppCompatTextView) rootView);
    }
}
