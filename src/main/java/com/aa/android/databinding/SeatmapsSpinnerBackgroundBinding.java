/*
 * Wraps the spinner background layout, whose root is itself an AutoMinimizeTextView. The binding
 * therefore holds no child fields, and bind only checks the view for null and casts it.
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

public final class SeatmapsSpinnerBackgroundBinding implements ViewBinding {
    @NonNull
    private final AutoMinimizeTextView rootView;

    private SeatmapsSpinnerBackgroundBinding(@NonNull AutoMinimizeTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AutoMinimizeTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SeatmapsSpinnerBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SeatmapsSpinnerBackgroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the parent only provides layout parameters. Adding to the
        // parent happens next and only on request, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.seatmaps_spinner_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeatmapsSpinnerBackgroundBinding bind(@NonNull View rootView) {
        // A null view fails here with a message naming the argument, before the cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any view that is not an AutoMinimizeTextView fails here with ClassCastException.
        return new SeatmapsSpinnerBackgroundBinding((AutoMinimizeTextView) rootView);
    }
}
