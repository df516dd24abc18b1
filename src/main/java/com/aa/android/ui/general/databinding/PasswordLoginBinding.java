/*
 * Binds a password entry layout: a LinearLayout root holding an AAEditText and a re-enter label.
 * bind looks up each required child by id and throws naming the first one absent. inflate inflates
 * the layout, optionally attaches it, and then calls bind.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.ui.general.R;
import com.aa.android.widget.textview.AAEditText;

public final class PasswordLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AAEditText input;

    @NonNull
    public final AppCompatTextView reenterPasswordLabel;

    @NonNull
    public final LinearLayout root;

    /**
     * root and rootView receive the same LinearLayout.
     */
    private PasswordLoginBinding(@NonNull LinearLayout rootView, @NonNull AAEditText input,
            @NonNull AppCompatTextView reenterPasswordLabel, @NonNull LinearLayout root) {
        this.rootView = rootView;
        this.input = input;
        this.reenterPasswordLabel = reenterPasswordLabel;
        this.root = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then adding keeps the LinearLayout as the returned root. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.password_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PasswordLoginBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order. The first missing view breaks out with id still holding that
        // view's id, so the exception names it.
        missingId: {
            id = R.id.input;
            AAEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.reenter_password_label;
            AppCompatTextView reenterPasswordLabel = ViewBindings.findChildViewById(rootView, id);
            if (reenterPasswordLabel == null) {
                break missingId;
            }

            // The root cast happens only after both children are found. A root that is not a
            // LinearLayout throws ClassCastException here.
            LinearLayout root = (LinearLayout) rootView;

            return new PasswordLoginBinding((LinearLayout) rootView, input, reenterPasswordLabel,
                    root);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
