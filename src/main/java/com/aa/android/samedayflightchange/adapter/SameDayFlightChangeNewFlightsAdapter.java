/*
 * Shows each segment of one slice as a card in a RecyclerView, one item per segment. The slice is
 * read from the presenter once at construction and can be swapped later through setSlice, which
 * redraws the whole list. Binding reads the segment at the given position and fills the schedule
 * view, the carrier lines, a segment counter, the route and date block and a wifi icon. The
 * context is used to format string resources.
 */
package com.aa.android.samedayflightchange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.aabase.Objects;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.Slice;
import com.aa.android.samedayflightchange.R;
import com.aa.android.samedayflightchange.presenter.SameDayFlightChangeNewFlightsPresenter;
import com.aa.android.samedayflightchange.view.SameDayFlightChangeFlightInformationView;
import com.aa.android.samedayflightchange.view.SameDayFlightChangeFlightStatusInfo;
import com.aa.android.widget.textview.AATextView;

public class SameDayFlightChangeNewFlightsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private SameDayFlightChangeNewFlightsPresenter mPresenter;
    private Slice mSlice;
    private final Context mContext;

    public SameDayFlightChangeNewFlightsAdapter(Context context, SameDayFlightChangeNewFlightsPresenter presenter) {
        mPresenter = presenter;
        // The slice is taken only here; later changes reach the adapter through setSlice, not
        // through the presenter.
        mSlice = mPresenter.getSlice();
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sdfc_new_flight_slice_view_card, parent, false);
        return new SegmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SegmentViewHolder)holder).bindFlightDetails(position);
    }

    @Override
    public int getItemCount() {
        // One card per segment, so a two-segment slice yields two items. getItemCount dereferences
        // mSlice, so a slice must be set before the list is laid out.
        return mSlice.getSegments().size();
    }

    /**
     * Holds the views of one segment card. Holders are recycled across positions, so every bind
     * sets each view's text and visibility again.
     */
    private class SegmentViewHolder extends RecyclerView.ViewHolder {
        private SameDayFlightChangeFlightInformationView mFlightInformationView;
        private final SameDayFlightChangeFlightStatusInfo mFlightStatusInfoView;
        private final AATextView mSegmentNumberText;
        private final AATextView mCarrierText;
        private final AATextView mCarrierCodeText;
        private final ImageView mWifiImageView;
        private SegmentData mSegment;

        public SegmentViewHolder(View view) {
            super(view);
            mFlightInformationView = view.findViewById(R.id.sdfc_flight_information_view);
            mFlightStatusInfoView = view.findViewById(R.id.sdfc_flight_status_info);
            mSegmentNumberText = view.findViewById(R.id.new_flight_segment_count);
            mCarrierText = view.findViewById(R.id.sdfc_other_flights_carrier_text);
            mCarrierCodeText = view.findViewById(R.id.sdfc_carrier_code_text);
            mWifiImageView = view.findViewById(R.id.new_flight_wifi);
        }

        public void bindFlightDetails(int flightNumber) {
            // The adapter position is used directly as the index into the slice's segment list.
            mSegment = mSlice.getSegments().get(flightNumber);
            mFlightInformationView.setupContent(new SameDayFlightChangeFlightInformationView.Content.ContentBuilder()
                    .setDepartureTime(mSegment.getDepartScheduledTime())
                    .setArrivalTime(mSegment.getArriveScheduledTime())
                    .setDuration(mSegment.getDuration())
                    .build());

            // The carrier line is set only when an operator name exists. A null or empty name
            // hides the view.
            if (!Objects.isNullOrEmpty(mSegment.getOperatorName())) {
                mCarrierText.setText(mContext.getString(R.string.sdfc_carrier, mSegment.getOperatorName()));
                mCarrierText.setVisibility(View.VISIBLE);
            } else {
                mCarrierText.setVisibility(View.GONE);
            }
            // Operator code and flight number are joined with a single space. The view is made
            // visible on every bind, even when recycled from another card.
            mCarrierCodeText.setText(mSegment.getOperatorCode() + " " +mSegment.getFlight());
            mCarrierCodeText.setVisibility(View.VISIBLE);
            // The counter appears only for multi-segment slices. Position 0 of a two-segment slice
            // passes 1 and 2, a one-based index and the total; a single-segment slice hides it.
            if (mSlice.getSegments().size() > 1) {
                mSegmentNumberText.setText(mContext.getString(R.string.sdfc_new_flights_segment_count, flightNumber + 1, mSlice.getSegments().size()));
                mSegmentNumberText.setVisibility(View.VISIBLE);
            } else {
                mSegmentNumberText.setVisibility(View.GONE);
            }
            // The raw departure time supplies the flight date, next to the origin and destination
            // codes.
            mFlightStatusInfoView.setupContent(new SameDayFlightChangeFlightStatusInfo.Content.ContentBuilder()
                    .setFlightDate(mSegment.getRawDepartTime())
                    .setDestinationCode(mSegment.getDestinationAirportCode())
                    .setDepartureCode(mSegment.getOriginAirportCode())
                    .build());

            // Both branches set visibility, so a recycled card never keeps the wifi icon from a
            // previous segment.
            mWifiImageView.setVisibility(mSegment.isWifiAvailable() ? View.VISIBLE : View.GONE);
        }
    }

    public void setSlice(Slice newFlightSlice) {
        // Replaces the data wholesale; notifyDataSetChanged rebinds every visible card and
        // recomputes the item count from the new slice's segments.
        mSlice = newFlightSlice;
        notifyDataSetChanged();
    }
}
