/*
 * Lists the segments of one slice as cards in a RecyclerView. The slice is first taken from the
 * presenter and can later be replaced with setSlice. Each card fills a flight information view and
 * a flight status view through their content builders, and sets carrier, segment-count and wifi
 * views from the segment's data.
 */
package com.aa.android.sdfc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.R;
import com.aa.android.aabase.Objects;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.Slice;

public class SameDayFlightChangeNewFlightsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private Slice mSlice;
    private SameDayFlightChangeNewFlightsPresenter mPresenter;

    public SameDayFlightChangeNewFlightsAdapter(final Context context, final SameDayFlightChangeNewFlightsPresenter iPresenter) {
        mPresenter = iPresenter;
        // The slice is read once here. Later changes reach the adapter only through setSlice.
        mSlice = iPresenter.getSlice();
        mContext = context;
    }

    @Override
    public int getItemCount() {
        // One card per segment of the current slice.
        return mSlice.getSegments().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder iViewHolder, final int iPosition) {
        // The cast holds because onCreateViewHolder only ever creates SegmentViewHolder instances.
        SegmentViewHolder viewHolder = (SegmentViewHolder) iViewHolder;
        viewHolder.bindFlightDetails(iPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sdfc_new_flight_slice_view_card, parent, false);

        return new SegmentViewHolder(view);
    }

    public void setSlice(Slice iSlice) {
        mSlice = iSlice;
        // Rebinds every card, because the whole slice may have changed.
        notifyDataSetChanged();
    }

    /**
     * Inner class rather than static, so it can read the adapter's current mSlice and mContext
     * while binding.
     */
    private class SegmentViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mWifiImageView;
        private final SameDayFlightChangeFlightStatusInfo mFlightStatusInfoView;
        private final AppCompatTextView mSegmentNumberText;
        private final AppCompatTextView mCarrierText;
        private final AppCompatTextView mCarrierCodeText;

        private SegmentData mSegment;
        private SameDayFlightChangeFlightInformationView mFlightInformationView;

        public SegmentViewHolder(View iItemView) {
            super(iItemView);

            mFlightInformationView = (SameDayFlightChangeFlightInformationView) iItemView.findViewById(R.id.sdfc_flight_information_view);
            mFlightStatusInfoView =
                    (SameDayFlightChangeFlightStatusInfo) iItemView.findViewById(R.id.sdfc_flight_status_info);
            mSegmentNumberText = (AppCompatTextView) iItemView.findViewById(R.id.new_flight_segment_count);
            mCarrierText = (AppCompatTextView) iItemView.findViewById(R.id.sdfc_other_flights_carrier_text);
            mCarrierCodeText = (AppCompatTextView) iItemView.findViewById(R.id.sdfc_carrier_code_text);
            mWifiImageView = (ImageView) iItemView.findViewById(R.id.new_flight_wifi);
        }

        public void bindFlightDetails(int iPosition) {
            mSegment = (SegmentData) mSlice.getSegments().get(iPosition);

            // Cabin and stops are never set here, so the information view leaves its stops view as
            // it was.
            mFlightInformationView.setupContent(new SameDayFlightChangeFlightInformationView.Content.ContentBuilder()
                    .setDepartureTime(mSegment.getDepartScheduledTime())
                    .setArrivalTime(mSegment.getArriveScheduledTime())
                    .setDuration(mSegment.getDuration()).build());

            // The carrier name is shown only when present. Otherwise the view is hidden.
            if (!Objects.isNullOrEmpty(mSegment.getOperatorName())) {
                mCarrierText.setText(mContext.getString(R.string.sdfc_carrier, mSegment.getOperatorName()));
                mCarrierText.setVisibility(View.VISIBLE);
            } else {
                mCarrierText.setVisibility(View.GONE);
            }
            // Always visible. Shows the operator code, a space and the flight number, for example
            // "XX 123". A null part prints as "null".
            mCarrierCodeText.setText(mSegment.getOperatorCode() + " " + mSegment.getFlight());
            mCarrierCodeText.setVisibility(View.VISIBLE);
            // The count appears only for multi-segment slices. For example, position 1 of 3
            // segments passes 2 and 3 to the format string.
            if (mSlice.getSegments().size() > 1) {
                int segNum = iPosition + 1;
                mSegmentNumberText.setText(mContext.getString(R.string.sdfc_new_flights_segment_count,
                        segNum, Integer.valueOf(mSlice.getSegments().size())));
                mSegmentNumberText.setVisibility(View.VISIBLE);
            } else {
                mSegmentNumberText.setVisibility(View.GONE);
            }
            // The raw depart time is formatted and upper-cased inside the status info builder.
            mFlightStatusInfoView.setupContent(new SameDayFlightChangeFlightStatusInfo.Content.ContentBuilder()
                    .setFlightDate(mSegment.getRawDepartTime())
                    .setDestinationCode(mSegment.getDestinationAirportCode())
                    .setDepartureCode(mSegment.getOriginAirportCode()).build());

            // The wifi icon follows the segment's own flag, hidden when that flag is false.
            mWifiImageView.setVisibility(mSegment.isWifiAvailable() ? View.VISIBLE : View.GONE);
        }
    }
}
