/*
 * Binds the seat review app bar title layout, a LinearLayout root holding one required text view.
 * Inflation delegates to bind, which finds the title child by id. When the title is absent, bind
 * throws with the child's resource name, so every returned binding has a non-null title.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;

public final class SeatreviewAppBarTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView seatreviewTitle;

    private SeatreviewAppBarTitleBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView seatreviewTitle) {
        this.rootView = rootView;
        this.seatreviewTitle = seatreviewTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SeatreviewAppBarTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SeatreviewAppBarTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is passed as false so the parent only shapes the layout parameters. The view is
        // added in the next step when requested, which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.seatreview_app_bar_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeatreviewAppBarTitleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the required child when it is missing.
        int id;
        // The only exit from this block without returning is the break. That break leaves id set
        // to seatreview_title for the message below.
        missingId: {
            id = R.id.seatreview_title;
            AppCompatTextView seatreviewTitle = ViewBindings.findChildViewById(rootView, id);
            if (seatreviewTitle == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException, even though
            // the title was found.
            return new SeatreviewAppBarTitleBinding((LinearLayout) rootView, seatreviewTitle);
        }
        // Turns the numeric id into its resource name so the exception says which child view was
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
