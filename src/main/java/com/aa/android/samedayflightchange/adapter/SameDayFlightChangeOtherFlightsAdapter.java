/*
 * Lists the alternative slices of a same-day flight change offer as tappable cards in a
 * RecyclerView. Each card shows the slice's route, times, connections and duration, an optional
 * operating carrier line and up to three price labels built from the slice's price map. Tapping a
 * card's flight information view passes the offer and the slice last bound to that card to the
 * presenter. setSdfcOffers swaps the offer and redraws the whole list.
 */
package com.aa.android.samedayflightchange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.aabase.Objects;
import com.aa.android.model.offers.OfferCategory;
import com.aa.android.model.offers.OfferPrice;
import com.aa.android.model.offers.SameDayFlightChangeOffer;
import com.aa.android.model.reservation.Slice;
import com.aa.android.samedayflightchange.R;
import com.aa.android.samedayflightchange.presenter.SameDayFlightChangePresenter;
import com.aa.android.widget.FlightInformationView;
import com.aa.android.widget.textview.AATextView;

import java.util.Map;

public class SameDayFlightChangeOtherFlightsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private SameDayFlightChangePresenter mPresenter;
    private SameDayFlightChangeOffer mSdfcOffer;
    private final Context mContext;

    public SameDayFlightChangeOtherFlightsAdapter(Context context, SameDayFlightChangeOffer sdfcOffer, SameDayFlightChangePresenter presenter) {
        mPresenter = presenter;
        mSdfcOffer = sdfcOffer;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sdfc_other_flights_slice_view_card, parent, false);
        return new OtherFlightSliceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((OtherFlightSliceViewHolder)holder).bindFlightDetails(position);
    }

    @Override
    public int getItemCount() {
        // One card per offer slice; the offer must be set before the list is laid out.
        return mSdfcOffer.getOfferSliceList().size();
    }

    /**
     * Keeps the bound slice in mSlice so the click handler can report which slice was tapped.
     */
    private class OtherFlightSliceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private FlightInformationView mFlightInformationView;
        private final AATextView mCarrierText;
        private final View mCarrierDivider;
        private Slice mSlice;
        private final AATextView mConfirmedTextView;
        private final AATextView mStandbyTextView;
        private final AATextView mStandbyWithConfirmedTextView;

        public OtherFlightSliceViewHolder(View view) {
            super(view);
            mFlightInformationView = view.findViewById(R.id.flight_information_view);
            mCarrierText = view.findViewById(R.id.sdfc_other_flights_carrier_text);
            mCarrierDivider = view.findViewById(R.id.carrier_divider);
            mConfirmedTextView = view.findViewById(R.id.sdfc_confirmed_price);
            mStandbyTextView = view.findViewById(R.id.sdfc_standby_only_price);
            mStandbyWithConfirmedTextView = view.findViewById(R.id.sdfc_standby_with_confirmed_price);
            // Only the flight information view listens for taps, not the whole card.
            mFlightInformationView.setOnClickListener(this);
        }

        public void bindFlightDetails(int flightNumber) {
            // The position indexes the offer's slice list; the first segment supplies the
            // departure time and the last segment the arrival time.
            mSlice = mSdfcOffer.getOfferSliceList().get(flightNumber);
            mFlightInformationView.setupContent(new FlightInformationView.Content(mSlice.getOriginAirportCode(),
                    mSlice.getDestinationAirportCode(),
                    mSlice.getFirstSegment().getDepartScheduledTime(),
                    mSlice.getLastSegment().getArriveScheduledTime(),
                    null,
                    mSlice.getConnections(),
                    mSlice.buildAndFormatDuration(),
                    false));
            // The carrier text and its divider are shown or hidden together, based on whether the
            // operating carrier name is null or empty.
            if (!Objects.isNullOrEmpty(mSlice.getOperatingCarrierName())) {
                mCarrierText.setText(mContext.getResources().getString(R.string.sdfc_carrier, mSlice.getOperatingCarrierName()));
                mCarrierText.setVisibility(View.VISIBLE);
                mCarrierDivider.setVisibility(View.VISIBLE);
            } else {
                mCarrierText.setVisibility(View.GONE);
                mCarrierDivider.setVisibility(View.GONE);
            }
            displayPriceDetails(mSlice);
        }

        /**
         * Fills the price labels from the slice's price map, keyed by price group id. Types other
         * than confirmed and standby are ignored, and an empty map leaves all three labels hidden.
         */
        private void displayPriceDetails(Slice slice) {
            Map<String, OfferPrice> offerPriceMap = slice.getPriceGroupIdOfferPriceMap();
            // All labels start hidden because the holder may carry labels from a previously bound
            // slice.
            mConfirmedTextView.setVisibility(View.GONE);
            mStandbyTextView.setVisibility(View.GONE);
            mStandbyWithConfirmedTextView.setVisibility(View.GONE);
            // A first pass over all prices decides the standby label, so the result does not
            // depend on the map's iteration order.
            boolean hasConfirmed = false;
            for (OfferPrice price : offerPriceMap.values()) {
                if (OfferCategory.CONFIRMED.equals(price.getPriceType())) {
                    hasConfirmed = true;
                }
            }
            // Example: a map with a confirmed price of 50 and a standby price of 25 shows 50 in
            // the confirmed label and 25 in the standby-with-confirmed label, and the standby-only
            // label stays hidden.
            for (Map.Entry<String, OfferPrice> entry : offerPriceMap.entrySet()) {
                OfferPrice offerPrice = entry.getValue();
                if (OfferCategory.CONFIRMED.equals(offerPrice.getPriceType())) {
                    // intValue drops any fractional part, so a display price of 49.99 is shown as
                    // 49. If several confirmed prices exist, the one iterated last sets the text.
                    mConfirmedTextView.setText(mContext.getString(R.string.sdfc_confirmed_price, offerPrice.getDisplayPrice().intValue()));
                    mConfirmedTextView.setVisibility(View.VISIBLE);
                } else if (OfferCategory.STANDBY.equals(offerPrice.getPriceType())) {
                    // The label depends on whether the slice also offers a confirmed price.
                    if (!hasConfirmed) {
                        mStandbyTextView.setText(mContext.getString(R.string.sdfc_standby_price, offerPrice.getDisplayPrice().intValue()));
                        mStandbyTextView.setVisibility(View.VISIBLE);
                    } else {
                        mStandbyWithConfirmedTextView.setText(mContext.getString(R.string.sdfc_standby_price, offerPrice.getDisplayPrice().intValue()));
                        mStandbyWithConfirmedTextView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Reports the offer together with the slice most recently bound to this holder.
            mPresenter.onOtherFlightSelection(mSdfcOffer, mSlice);
        }
    }

    public void setSdfcOffers(SameDayFlightChangeOffer sdfcOffer) {
        // Replaces the offer and rebinds every visible card; the item count follows the new
        // offer's slice list.
        mSdfcOffer = sdfcOffer;
        this.notifyDataSetChanged();
    }
}
