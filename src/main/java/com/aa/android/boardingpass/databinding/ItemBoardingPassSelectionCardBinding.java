/*
 * Binds the item_boarding_pass_selection_card layout to typed fields: inflate builds the view tree
 * from the layout resource and hands the root to bind, which finds the four required child views
 * by id and stores them with the root CardView. Callers can either inflate fresh or bind a view
 * that already exists. The fields are final, so a binding keeps the views found at bind time. A
 * missing child makes bind throw rather than return a partial binding.
 */
package com.aa.android.boardingpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.boardingpass.R;

public final class ItemBoardingPassSelectionCardBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which satisfies the ViewBinding contract.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatTextView cityPairName;

    @NonNull
    public final AppCompatTextView operatedBy;

    @NonNull
    public final LinearLayout passengerNameLayout;

    @NonNull
    public final LinearLayout selectionBoardingPassLayout;

    private ItemBoardingPassSelectionCardBinding(@NonNull CardView rootView,
            @NonNull AppCompatTextView cityPairName, @NonNull AppCompatTextView operatedBy,
            @NonNull LinearLayout passengerNameLayout,
            @NonNull LinearLayout selectionBoardingPassLayout) {
        this.rootView = rootView;
        this.cityPairName = cityPairName;
        this.operatedBy = operatedBy;
        this.passengerNameLayout = passengerNameLayout;
        this.selectionBoardingPassLayout = selectionBoardingPassLayout;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBoardingPassSelectionCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the XML layout params of the root are not resolved against
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBoardingPassSelectionCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; the parent, if given, only supplies layout
        // params, and attaching is done by the explicit addView below.
        View root = inflater.inflate(R.layout.item_boarding_pass_selection_card, parent, false);
        // Attaching needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBoardingPassSelectionCardBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the id of the first missing one is reported.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id that
        // failed. For example, if cityPairName is found but operatedBy is not, id equals
        // R.id.operatedBy when control reaches the error path.
        missingId: {
            id = R.id.cityPairName;
            AppCompatTextView cityPairName = ViewBindings.findChildViewById(rootView, id);
            if (cityPairName == null) {
                break missingId;
            }

            id = R.id.operatedBy;
            AppCompatTextView operatedBy = ViewBindings.findChildViewById(rootView, id);
            if (operatedBy == null) {
                break missingId;
            }

            id = R.id.passengerNameLayout;
            LinearLayout passengerNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (passengerNameLayout == null) {
                break missingId;
            }

            id = R.id.selection_boarding_pass_layout;
            LinearLayout selectionBoardingPassLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectionBoardingPassLayout == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the cast requires the layout root to be
            // a CardView, otherwise a ClassCastException is thrown.
            return new ItemBoardingPassSelectionCardBinding((CardView) rootView, cityPairName,
                    operatedBy, passengerNameLayout, selectionBoardingPassLayout);
        }
        // getResourceName turns the numeric id into its resource name, so the exception message
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
