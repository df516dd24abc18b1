/*
 * Feeds a RecyclerView with one card for each slice of a same-day-change offer. Each card shows
 * the route and times, the operating carrier and the offer prices. The adapter keeps the current
 * SDFCOffer, which setSdfcOffers may replace at any time. On each bind, a holder converts that
 * offer's slices and picks the one at its position. A tap on a card's flight details reports the
 * offer and the bound slice to the SameDayFlightChangeViewModel.
 */
package com.aa.android.sdfc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.R;
import com.aa.android.aabase.Objects;
import com.aa.android.model.offers.OfferCategory;
import com.aa.android.model.offers.OfferPrice;
import com.aa.android.model.reservation.Slice;
import com.aa.android.widget.FlightInformationView;
import com.aa.data2.entity.manage.sdfc.SDFCOffer;

import java.util.Map;

public class SameDayFlightChangeOtherFlightsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private SDFCOffer mSdfcOffer;
    private SameDayFlightChangeViewModel viewModel;
    private final Context mContext;

    public SameDayFlightChangeOtherFlightsAdapter(Context context, SDFCOffer sdfcOffer, SameDayFlightChangeViewModel viewModel)
    {
        this.viewModel = viewModel;
        mSdfcOffer = sdfcOffer;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        // A null offer gives an empty list. Otherwise there is one row for each entry in
        // getOfferSlices.
        int itemCount = 0;
        if (mSdfcOffer != null)
        {
            itemCount = mSdfcOffer.getOfferSlices().size();
        }
        return itemCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates OtherFlightSliceViewHolder.
        final OtherFlightSliceViewHolder holder = (OtherFlightSliceViewHolder) viewHolder;
        holder.bindFlightDetails(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        return new OtherFlightSliceViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sdfc_other_flights_slice_view_card, viewGroup, false));
    }

    /**
     * Accepts null, which empties the list. notifyDataSetChanged makes every visible row bind
     * again against the new offer.
     */
    public void setSdfcOffers(SDFCOffer sdfcOffer)
    {
        mSdfcOffer = sdfcOffer;
        notifyDataSetChanged();

    }

    private class OtherFlightSliceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private FlightInformationView mFlightInformationView;
        private final AppCompatTextView mCarrierText;
        private final AppCompatTextView mConfirmedTextView;
        private final AppCompatTextView mStandbyTextView;
        private final AppCompatTextView mStandbyWithConfirmedTextView;
        private final View mCarrierDivider;
        private Slice mSlice;

        public OtherFlightSliceViewHolder(View itemView) {
            super(itemView);
            mFlightInformationView = itemView.findViewById(R.id.flight_information_view);
            mCarrierText = itemView.findViewById(R.id.sdfc_other_flights_carrier_text);
            mCarrierDivider = itemView.findViewById(R.id.carrier_divider);
            mConfirmedTextView = itemView.findViewById(R.id.sdfc_confirmed_price);
            mStandbyTextView = itemView.findViewById(R.id.sdfc_standby_only_price);
            mStandbyWithConfirmedTextView = itemView.findViewById(R.id.sdfc_standby_with_confirmed_price);
            // Only the flight information area reacts to taps, not the carrier text or the price
            // rows.
            mFlightInformationView.setOnClickListener(this);
        }

        /**
         * A standby price lands in the standby-only view when the slice has no confirmed price;
         * otherwise it goes to the standby-with-confirmed view.
         */
        private void displayPriceDetails(Slice slice) {
            // Holders are recycled, so all three price views are hidden first. Otherwise a view
            // shown for an earlier slice would stay visible for a slice that has no such price.
            mConfirmedTextView.setVisibility(View.GONE);
            mStandbyTextView.setVisibility(View.GONE);
            mStandbyWithConfirmedTextView.setVisibility(View.GONE);
            Map<String, OfferPrice> offerPriceMap = slice.getPriceGroupIdOfferPriceMap();
            // The confirmed check runs as a separate pass before any standby price is placed, so
            // placement does not depend on map order. For example, if a map iterates STANDBY
            // before CONFIRMED, a single pass would still see hasConfirmed as false and use the
            // standby-only view. The pre-scan sends that price to the standby-with-confirmed view.
            boolean hasConfirmed = false;
            for (OfferPrice price : offerPriceMap.values()) {
                if (OfferCategory.CONFIRMED.equals(price.getPriceType())) {
                    hasConfirmed = true;
                }
            }
            // Prices of other categories are skipped. If two prices share a category, the one
            // iterated last sets the text.
            for (Map.Entry<String, OfferPrice> offerPriceEntry : offerPriceMap.entrySet()) {
                OfferPrice offerPrice = offerPriceEntry.getValue();
                if(OfferCategory.CONFIRMED.equals(offerPrice.getPriceType())) {
                    mConfirmedTextView.setText(mContext.getString(R.string.sdfc_confirmed_price,offerPrice.getDisplayPrice().intValue()));
                    mConfirmedTextView.setVisibility(View.VISIBLE);
                }else  if(OfferCategory.STANDBY.equals(offerPrice.getPriceType())){
                    if (!hasConfirmed) {
                        mStandbyTextView.setText(mContext.getString(R.string.sdfc_standby_price, offerPrice.getDisplayPrice().intValue()));
                        mStandbyTextView.setVisibility(View.VISIBLE);
                    } else {
                        mStandbyWithConfirmedTextView.setText(mContext.getString(R.string.sdfc_standby_price,offerPrice.getDisplayPrice().intValue()));
                        mStandbyWithConfirmedTextView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        public void bindFlightDetails(int pos)
        {
            // The offer is converted again on every bind. The position indexes the converted list,
            // so that list has to line up with getOfferSlices, whose size getItemCount reports.
            // mSlice keeps the result for onClick.
            mSlice = SDFCDataConverter.INSTANCE.convertSlices(mSdfcOffer).get(pos);
            mFlightInformationView.setupContent(new FlightInformationView.Content(mSlice.getOriginAirportCode(), mSlice.getDestinationAirportCode(),
                    mSlice.getFirstSegment().getDepartScheduledTime(), mSlice.getLastSegment().getArriveScheduledTime(), null,
                    mSlice.getConnections(), mSlice.buildAndFormatDuration(), false)
            );

            // The carrier text and its divider are shown or hidden together, and both are hidden
            // when the name is null or empty.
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

        @Override
        public void onClick(View v)
        {
            // Sends the whole current offer together with the slice last bound to this holder.
            viewModel.onOtherFlightSelection(mSdfcOffer, mSlice);
        }
    }
}
