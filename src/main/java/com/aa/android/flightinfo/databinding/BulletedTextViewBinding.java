/*
 * Typed view holder for bulleted_text_view: a LinearLayout with a bullet view and a text view.
 * Callers inflate or bind it and then reach the children through its fields. bind checks that both
 * children exist before building the instance.
 */
package com.aa.android.flightinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.flightinfo.R;

public final class BulletedTextViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as a plain View, so only generic View methods apply to it.
     */
    @NonNull
    public final View bullet;

    @NonNull
    public final AppCompatTextView text;

    private BulletedTextViewBinding(@NonNull LinearLayout rootView, @NonNull View bullet,
                                    @NonNull AppCompatTextView text) {
        this.rootView = rootView;
        this.bullet = bullet;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BulletedTextViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BulletedTextViewBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching, and attaching is a separate step,
        // so attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.bulleted_text_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BulletedTextViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run bullet first, then text; the first missing view stops the rest, and its ID
        // is the one reported.
        missingId:
        {
            id = R.id.bullet;
            View bullet = ViewBindings.findChildViewById(rootView, id);
            if (bullet == null) {
                break missingId;
            }

            id = R.id.text;
            AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast fails.
            return new BulletedTextViewBinding((LinearLayout) rootView, bullet, text);
        }
        // getResourceName gives a readable name for the failed ID in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
