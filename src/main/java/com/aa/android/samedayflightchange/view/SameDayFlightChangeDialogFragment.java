/*
 * Shows a non-cancelable confirmation dialog after a same-day flight change purchase. The nested
 * builder packs category, record locator, slice, price and a seat-error flag into the fragment
 * arguments, and onCreate reads them back under the same keys. onCreateDialog inflates the layout,
 * binds its views and fills them as either a confirmed or a standby result. The host activity must
 * implement SameDayFlightChangeConfirmationDialogListener; the positive button reports completion
 * to it and then dismisses the dialog.
 */
package com.aa.android.samedayflightchange.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.aa.android.analytics.AAnalytics;
import com.aa.android.model.offers.OfferCategory;
import com.aa.android.model.offers.OfferPrice;
import com.aa.android.model.reservation.Slice;
import com.aa.android.samedayflightchange.R;
import com.aa.android.widget.textview.AAButton;
import com.aa.android.widget.textview.AATextView;

public class SameDayFlightChangeDialogFragment extends DialogFragment {

    /**
     * Compared with the category's name; any other name is shown as standby.
     */
    private static final String CONFIRMED = "CONFIRMED";
    private AATextView mTitleTextView;
    private ImageView mIconImageView;
    private AAButton mPositiveButton;
    private AATextView mOfferCategoryTextView;
    private ViewStub mSecondaryTextViewStub;
    private AATextView mDepartureCodeTextView;
    private AATextView mDestinationCodeTextView;
    private AATextView mDepartureTimeTextView;
    private AATextView mArrivalTimeTextView;
    private AATextView mOfferPriceTextView;
    private View mOfferPriceDivider;
    private AATextView mSeatsErrorTextView;
    private View mSeatsErrorDivider;

    private SameDayFlightChangeConfirmationDialogListener mClickListener;
    private String mPnr;
    private OfferCategory mOfferCategory;
    private Slice mSlice;
    private OfferPrice mOfferPrice;

    /**
     * Stays false unless the arguments hold the seats-error key.
     */
    private boolean mShowSeatsError = false;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog is non-null here because onCreateDialog has already run; the style sets how
        // the dialog window animates.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Alerts_Dialog;
    }


    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The host activity must implement the listener, otherwise this cast throws
        // ClassCastException on attach.
        mClickListener = (SameDayFlightChangeConfirmationDialogListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a click after detach does not call into the old activity.
        mClickListener = null;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // These keys must match the ones written in SameDayFlightChangeDialogBuilder.build; the
        // record locator travels under confirmationDialog.
        mPnr = bundle.getString("confirmationDialog");
        mOfferCategory = bundle.getParcelable("confirmationDialogOfferCategory");
        mSlice = bundle.getParcelable("sdfcCurrentSlice");
        mOfferPrice = bundle.getParcelable("sameDayFlightChangeOfferPrice");
        if (bundle.containsKey("sameDayFlightChangeShowSeatsError")) {
            mShowSeatsError = bundle.getBoolean("sameDayFlightChangeShowSeatsError");
        }

        setStyle(STYLE_NO_FRAME, 0);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Inflated with no parent because the AlertDialog builder supplies the container through
        // setView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_dialog_sdfc_confirmation, null);

        mTitleTextView = (AATextView) view.findViewById(R.id.confirmation_dialog_title_text);
        mIconImageView = (ImageView) view.findViewById(R.id.confirmation_dialog_icon);
        mPositiveButton = (AAButton) view.findViewById(R.id.confirmation_dialog_positive_button);
        mOfferCategoryTextView = (AATextView) view.findViewById(R.id.selected_offer_category);
        mSecondaryTextViewStub = (ViewStub) view.findViewById(R.id.confirmation_dialog_secondary_text);

        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (null != mClickListener) {
                    // This dialog always reports false for the last flag.
                    mClickListener.onCompletionOfSameDayFlightChangeOfferFulfillment(mOfferCategory, mSlice, mPnr, false);
                }

                dismiss();
            }
        });

        mDepartureCodeTextView = (AATextView) view.findViewById(R.id.selected_flight_departure_code);
        mDestinationCodeTextView = (AATextView) view.findViewById(R.id.selected_flight_destination_code);
        mDepartureTimeTextView = (AATextView) view.findViewById(R.id.selected_depart_time);
        mArrivalTimeTextView = (AATextView) view.findViewById(R.id.selected_arrival_time);

        mOfferPriceDivider = view.findViewById(R.id.confirmation_dialog_price_divider);
        mOfferPriceTextView = (AATextView) view.findViewById(R.id.confirmation_dialog_offer_price);
        mSeatsErrorTextView = (AATextView) view.findViewById(R.id.seats_error_message);
        mSeatsErrorDivider = view.findViewById(R.id.seats_error_divider);
        // Runs only after every view is bound, since the setup methods write to them.
        setUpDisplayDetails();

        builder.setView(view);


        // Back presses and outside touches cannot close the dialog; only the positive button does.
        builder.setCancelable(false);
        return builder.create();
    }

    private void setUpDisplayDetails() {

        if (CONFIRMED.equals(mOfferCategory.name())) {
            setupConfirmedFields();
        } else {
            setupStandByFields();
        }
        // The price row shows only when the whole-number part is above zero: 0.75 gives intValue 0
        // and stays hidden, while 25.99 gives 25 and is shown.
        if (mOfferPrice != null && mOfferPrice.getDisplayPrice().intValue() > 0) {
            setupPriceDetails();
        }
        setupFlightDetails();

        // Both branches set visibility, so the layout's default never decides it.
        if (mShowSeatsError) {
            mSeatsErrorDivider.setVisibility(View.VISIBLE);
            mSeatsErrorTextView.setVisibility(View.VISIBLE);
        } else {
            mSeatsErrorDivider.setVisibility(View.GONE);
            mSeatsErrorTextView.setVisibility(View.GONE);

        }
    }

    private void setupFlightDetails() {
        // Times come from the first and last segment, so a connecting slice shows its end-to-end
        // departure and arrival.
        mArrivalTimeTextView.setText(mSlice.getLastSegment().getArriveScheduledTime());
        mDepartureTimeTextView.setText(mSlice.getFirstSegment().getDepartScheduledTime());
        mDestinationCodeTextView.setText(mSlice.getDestinationAirportCode());
        mDepartureCodeTextView.setText(mSlice.getOriginAirportCode());
    }

    private void setupPriceDetails() {
        // Only the whole-number part is formatted in, so 25.99 appears as 25.
        mOfferPriceTextView.setText(getResources().getString(R.string.sdfc_confirmation_dialog_price, mOfferPrice.getDisplayPrice().intValue()));
        mOfferPriceTextView.setVisibility(View.VISIBLE);
        mOfferPriceDivider.setVisibility(View.VISIBLE);
    }

    /**
     * Standby view: tracks the standby screen, colors the title, shows the blue checkmark and
     * inflates the standby secondary text into the stub. A ViewStub can be inflated only once,
     * which holds here because each onCreateDialog inflates a fresh layout.
     */
    private void setupStandByFields() {
        AAnalytics.trackState(getActivity(), R.string.screen_sdfc_confirmation_dialog_you_are_on_standby);
        mOfferCategoryTextView.setText(R.string.sdfc_confirmation_dialog_standby_category);
        mPositiveButton.setText(getResources().getString(R.string.sdfc_confirmation_dialog_stanby_postive_button_text));
        mTitleTextView.setText(getResources().getString(R.string.sdfc_confirmation_dialog_you_are_on_standby));
        mTitleTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.sdfc_standby_color));
        mIconImageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_checkmark_circle_blue));
        mSecondaryTextViewStub.setLayoutResource(R.layout.standby_secondary_text);
        mSecondaryTextViewStub.inflate();
    }

    /**
     * Confirmed view: leaves the secondary-text stub uninflated and keeps the layout's title
     * color.
     */
    private void setupConfirmedFields() {
        AAnalytics.trackState(getActivity(), R.string.screen_sdfc_confirmation_dialog_you_are_confirmed);
        mOfferCategoryTextView.setText(R.string.sdfc_confirmation_dialog_confirmed_category);
        mPositiveButton.setText(getResources().getString(R.string.ok));
        mTitleTextView.setText(getResources().getString(R.string.sdfc_confirmation_dialog_you_are_confirmed));
        mIconImageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_checkmark_circle_green));
    }

    /**
     * Collects the dialog arguments; any field left unset stays null or false. Offer category and
     * slice must be set, because setUpDisplayDetails reads both without null checks.
     */
    public static class SameDayFlightChangeDialogBuilder {

        private OfferCategory mOfferCategory;
        private String mPnr;
        private Slice mSlice;
        private boolean mShowSeatsError;
        private OfferPrice mOfferPrice;

        public SameDayFlightChangeDialogBuilder setOfferCategory(OfferCategory offerCategory) {
            mOfferCategory = offerCategory;
            return this;
        }

        public SameDayFlightChangeDialogBuilder setSlice(final Slice slice) {
            mSlice = slice;
            return this;
        }

        public SameDayFlightChangeDialogBuilder setPnr(String PNR) {
            mPnr = PNR;
            return this;
        }

        public SameDayFlightChangeDialogBuilder setOfferPrice(final OfferPrice offerPrice) {
            mOfferPrice = offerPrice;
            return this;
        }

        public SameDayFlightChangeDialogBuilder setShowSeatsError(final boolean showSeatsError) {
            mShowSeatsError = showSeatsError;
            return this;
        }

        public SameDayFlightChangeDialogFragment build() {
            SameDayFlightChangeDialogFragment fragment = new SameDayFlightChangeDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("confirmationDialogOfferCategory", mOfferCategory);
            bundle.putString("confirmationDialog", mPnr);
            bundle.putParcelable("sdfcCurrentSlice", mSlice);
            bundle.putParcelable("sameDayFlightChangeOfferPrice", mOfferPrice);
            // Always written, so fragments made by this builder always pass the containsKey check
            // in onCreate.
            bundle.putBoolean("sameDayFlightChangeShowSeatsError", mShowSeatsError);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
