/*
 * Shows flight-number search results as RecyclerView rows, one SegmentData per row, and opens the
 * flight card for the tapped segment. swapItems diffs the old and new lists and then replaces the
 * contents. onCreateViewHolder inflates a data-bound row. onBindViewHolder fills both a
 * FlightScheduleNumberViewModel and the status-info widget from the same segment. On a tap, the
 * handler looks the segment up again by the holder's current adapter position.
 */
package com.aa.android.flightinfo.searchResults.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.event.Screen;
import com.aa.android.flightinfo.R;
import com.aa.android.flightinfo.databinding.FlightScheduleNumberListBinding;
import com.aa.android.flightinfo.flightStatus.FlightStatusInfoTypes;
import com.aa.android.flightinfo.flightStatus.FlightStatusInfoUtil;
import com.aa.android.flightinfo.searchResults.viewmodel.FlightScheduleNumberViewModel;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.nav.NavUtils;
import com.aa.android.util.ModelDiffCallBack;

import java.util.ArrayList;
import java.util.List;

public class FlightScheduleNumberAdapter extends RecyclerView.Adapter<FlightScheduleNumberAdapter.BindingHolder> {

    /**
     * Private and filled only through swapItems, which copies the given segments in. It is empty,
     * so getItemCount is zero, until the first call.
     */
    private List<SegmentData> segments = new ArrayList<>();

    public void swapItems(List<SegmentData> serviceResponse) {
        // The diff runs first because the callback is given this same list, which must still hold
        // the old segments. Dispatching only after addAll lets the adapter see the new segments
        // when it is notified.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ModelDiffCallBack(segments, serviceResponse));
        segments.clear();
        segments.addAll(serviceResponse);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        FlightScheduleNumberListBinding itemScheduleFlightNumberBinding = DataBindingUtil.inflate(layoutInflater, R.layout.flight_schedule_number_list, parent, false);
        return new BindingHolder(itemScheduleFlightNumberBinding);
    }

    @Override
    public void onBindViewHolder(final BindingHolder holder, final int position) {
        final FlightScheduleNumberListBinding itemScheduleFlightNumberBinding = holder.mBinding;
        // A fresh view model is built on every bind, so a recycled holder never keeps the values
        // of the segment it showed before.
        final FlightScheduleNumberViewModel viewModel = new FlightScheduleNumberViewModel(segments.get(position));
        itemScheduleFlightNumberBinding.setViewModel(viewModel);
        // The status widget is filled from the same segment as the view model, using the
        // flight-schedule info type, so both parts of the row describe one flight.
        itemScheduleFlightNumberBinding.flightStatusInfo.setData(FlightStatusInfoUtil.INSTANCE.fromSegmentData(segments.get(position), false, FlightStatusInfoTypes.FLIGHT_SCHEDULE));
        itemScheduleFlightNumberBinding.flightScheduleItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the row is tapped rather than captured at bind time,
                // so after a swapItems that moved rows the tap still opens the segment now shown.
                // NO_POSITION means the holder has no current row, for example while it is being
                // removed, and the tap is dropped.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                Bundle args = new Bundle();
                args.putBoolean("com.aa.android.is_flight_status", true);
                // The names come from the view model built at bind time, not from the segment that
                // is read again below.
                args.putString("com.aa.android.firstName", viewModel.getFirstName());
                args.putString("com.aa.android.lastName", viewModel.getLastName());
                args.putString("com.aa.android.airship_screen_name", Screen.FLIGHT_CARD_STATUS.name());
                args.putBoolean("com.aa.android.do_refresh", true);
                // Unlike the city list, only the one tapped segment is sent. For example, tapping
                // the third row sends a one-element list holding segments.get(2).
                ArrayList<SegmentData> legList = new ArrayList<>();
                legList.add(segments.get(adapterPosition));
                args.putParcelableArrayList("com.aa.android.segments_list", legList);
                NavUtils.startActivity("com.aa.android.action.flight_status_flight_card", args);
            }
        });
    }

    @Override
    public int getItemCount() {
        return segments.size();
    }

    public class BindingHolder extends RecyclerView.ViewHolder {
        private FlightScheduleNumberListBinding mBinding;

        public BindingHolder(FlightScheduleNumberListBinding binding) {
            // The row container serves as both the item view and the click target. The binding is
            // kept so it can be reused on each rebind.
            super(binding.flightScheduleItemContainer);
            mBinding = binding;
        }
    }
}
