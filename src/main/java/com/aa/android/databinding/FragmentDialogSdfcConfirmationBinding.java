/*
 * Wraps the confirmation dialog layout rooted at a CardView, exposing each required child view
 * plus two IncludeDividerBinding objects for included divider layouts. inflate creates the layout
 * detached, optionally adds it to the parent, and hands the root to bind. bind looks up every
 * child by id in a fixed order, stops at the first one that is absent and throws with that view's
 * resource name, so a returned binding never has a null field.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.R;
import com.aa.android.ui.american.databinding.IncludeDividerBinding;

public final class FragmentDialogSdfcConfirmationBinding implements ViewBinding {
    /**
     * Same object as sdfcConfirmationCardview; both are taken from the root passed to bind.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView confirmationDialogIcon;

    @NonNull
    public final AppCompatTextView confirmationDialogOfferPrice;

    @NonNull
    public final Button confirmationDialogPositiveButton;

    /**
     * A binding for an included layout rather than a plain view, built from the view found by id
     * confirmation_dialog_price_divider.
     */
    @NonNull
    public final IncludeDividerBinding confirmationDialogPriceDivider;

    /**
     * A ViewStub: its content is not in the hierarchy until the stub is inflated, and after
     * inflation this reference still points at the stub, not at the inflated view.
     */
    @NonNull
    public final ViewStub confirmationDialogSecondaryText;

    @NonNull
    public final AppCompatTextView confirmationDialogTitleText;

    @NonNull
    public final LinearLayout sameDayFlightChangeConfirmationContainer;

    @NonNull
    public final LinearLayout sameDayFlightChangeConfirmationInnerContainer;

    /**
     * Not looked up by id; bind assigns the root CardView here.
     */
    @NonNull
    public final CardView sdfcConfirmationCardview;

    @NonNull
    public final Button sdfcViewWaitlistButton;

    @NonNull
    public final IncludeDividerBinding seatsErrorDivider;

    @NonNull
    public final AppCompatTextView seatsErrorMessage;

    /**
     * Private so instances come only from bind, which has already checked every argument for null.
     */
    private FragmentDialogSdfcConfirmationBinding(@NonNull CardView rootView,
            @NonNull ImageView confirmationDialogIcon,
            @NonNull AppCompatTextView confirmationDialogOfferPrice,
            @NonNull Button confirmationDialogPositiveButton,
            @NonNull IncludeDividerBinding confirmationDialogPriceDivider,
            @NonNull ViewStub confirmationDialogSecondaryText,
            @NonNull AppCompatTextView confirmationDialogTitleText,
            @NonNull LinearLayout sameDayFlightChangeConfirmationContainer,
            @NonNull LinearLayout sameDayFlightChangeConfirmationInnerContainer,
            @NonNull CardView sdfcConfirmationCardview, @NonNull Button sdfcViewWaitlistButton,
            @NonNull IncludeDividerBinding seatsErrorDivider,
            @NonNull AppCompatTextView seatsErrorMessage) {
        this.rootView = rootView;
        this.confirmationDialogIcon = confirmationDialogIcon;
        this.confirmationDialogOfferPrice = confirmationDialogOfferPrice;
        this.confirmationDialogPositiveButton = confirmationDialogPositiveButton;
        this.confirmationDialogPriceDivider = confirmationDialogPriceDivider;
        this.confirmationDialogSecondaryText = confirmationDialogSecondaryText;
        this.confirmationDialogTitleText = confirmationDialogTitleText;
        this.sameDayFlightChangeConfirmationContainer = sameDayFlightChangeConfirmationContainer;
        this.sameDayFlightChangeConfirmationInnerContainer = sameDayFlightChangeConfirmationInnerContainer;
        this.sdfcConfirmationCardview = sdfcConfirmationCardview;
        this.sdfcViewWaitlistButton = sdfcViewWaitlistButton;
        this.seatsErrorDivider = seatsErrorDivider;
        this.seatsErrorMessage = seatsErrorMessage;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDialogSdfcConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the root in the layout file are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogSdfcConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to resolve layout params; attaching afterwards with addView
        // means bind sees the CardView root instead of the parent that an attaching inflate would
        // return. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_dialog_sdfc_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialogSdfcConfirmationBinding bind(@NonNull View rootView) {
        // Holds the id currently being checked, so the code after the labeled block knows which
        // view was missing.
        int id;
        // Every break leaves this block and lands on the throw below; only a pass in which every
        // lookup succeeds reaches the return.
        missingId: {
            id = R.id.confirmation_dialog_icon;
            ImageView confirmationDialogIcon = ViewBindings.findChildViewById(rootView, id);
            if (confirmationDialogIcon == null) {
                break missingId;
            }

            id = R.id.confirmation_dialog_offer_price;
            AppCompatTextView confirmationDialogOfferPrice = ViewBindings.findChildViewById(rootView, id);
            if (confirmationDialogOfferPrice == null) {
                break missingId;
            }

            id = R.id.confirmation_dialog_positive_button;
            Button confirmationDialogPositiveButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmationDialogPositiveButton == null) {
                break missingId;
            }

            id = R.id.confirmation_dialog_price_divider;
            // Found as a plain View, then passed to IncludeDividerBinding.bind to build the
            // binding for that included layout.
            View confirmationDialogPriceDivider = ViewBindings.findChildViewById(rootView, id);
            if (confirmationDialogPriceDivider == null) {
                break missingId;
            }
            IncludeDividerBinding binding_confirmationDialogPriceDivider = IncludeDividerBinding.bind(confirmationDialogPriceDivider);

            id = R.id.confirmation_dialog_secondary_text;
            ViewStub confirmationDialogSecondaryText = ViewBindings.findChildViewById(rootView, id);
            if (confirmationDialogSecondaryText == null) {
                break missingId;
            }

            id = R.id.confirmation_dialog_title_text;
            AppCompatTextView confirmationDialogTitleText = ViewBindings.findChildViewById(rootView, id);
            if (confirmationDialogTitleText == null) {
                break missingId;
            }

            id = R.id.same_day_flight_change_confirmation_container;
            LinearLayout sameDayFlightChangeConfirmationContainer = ViewBindings.findChildViewById(rootView, id);
            if (sameDayFlightChangeConfirmationContainer == null) {
                break missingId;
            }

            id = R.id.same_day_flight_change_confirmation_inner_container;
            LinearLayout sameDayFlightChangeConfirmationInnerContainer = ViewBindings.findChildViewById(rootView, id);
            if (sameDayFlightChangeConfirmationInnerContainer == null) {
                break missingId;
            }

            // The root itself fills this field; if the layout root is not a CardView, this cast
            // throws ClassCastException.
            CardView sdfcConfirmationCardview = (CardView) rootView;

            id = R.id.sdfc_view_waitlist_button;
            Button sdfcViewWaitlistButton = ViewBindings.findChildViewById(rootView, id);
            if (sdfcViewWaitlistButton == null) {
                break missingId;
            }

            id = R.id.seats_error_divider;
            View seatsErrorDivider = ViewBindings.findChildViewById(rootView, id);
            if (seatsErrorDivider == null) {
                break missingId;
            }
            // Second included divider, handled with the same find-then-wrap steps as the price
            // divider.
            IncludeDividerBinding binding_seatsErrorDivider = IncludeDividerBinding.bind(seatsErrorDivider);

            id = R.id.seats_error_message;
            AppCompatTextView seatsErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (seatsErrorMessage == null) {
                break missingId;
            }

            // The root is cast again for rootView, so rootView and sdfcConfirmationCardview
            // reference the same CardView.
            return new FragmentDialogSdfcConfirmationBinding((CardView) rootView,
                    confirmationDialogIcon, confirmationDialogOfferPrice,
                    confirmationDialogPositiveButton, binding_confirmationDialogPriceDivider,
                    confirmationDialogSecondaryText, confirmationDialogTitleText,
                    sameDayFlightChangeConfirmationContainer,
                    sameDayFlightChangeConfirmationInnerContainer, sdfcConfirmationCardview,
                    sdfcViewWaitlistButton, binding_seatsErrorDivider, seatsErrorMessage);
        }
        // getResourceName gives the full package:type/entry form, so a missing seats_error_message
        // yields a message ending in id/seats_error_message after the package prefix. Because
        // lookups run in a fixed order, only the first absent view is reported even when several
        // are missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
