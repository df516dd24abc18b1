/*
 * Binds the item_boarding_pass_selection_passenger_name layout, whose root is itself the one
 * AppCompatTextView. inflate creates the view and passes it to bind, which uses the root both as
 * getRoot and as passengerName, so no child lookup is done.
 */
package com.aa.android.boardingpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.aa.android.boardingpass.R;

public final class ItemBoardingPassSelectionPassengerNameBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView passengerName;

    private ItemBoardingPassSelectionPassengerNameBinding(@NonNull AppCompatTextView rootView,
            @NonNull AppCompatTextView passengerName) {
        this.rootView = rootView;
        this.passengerName = passengerName;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBoardingPassSelectionPassengerNameBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBoardingPassSelectionPassengerNameBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens through addView.
        View root = inflater.inflate(R.layout.item_boarding_pass_selection_passenger_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBoardingPassSelectionPassengerNameBinding bind(@NonNull View rootView) {
        // Fails fast with a named message before the casts below run.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // passengerName and rootView are the same object, so changes made through either field
        // reach one view.
        AppCompatTextView passengerName = (AppCompatTextView) rootView;

        return new ItemBoardingPassSelectionPassengerNameBinding((AppCompatTextView) rootView, passengerName);
    }
}
