/*
 * Shows city-search flight schedule rows in a RecyclerView and opens the flight card for a tapped
 * row. swapItems replaces the held rows and reports what changed. onCreateViewHolder inflates one
 * data-bound row per holder. onBindViewHolder wraps the row's model in a
 * FlightScheduleListCityViewModel and attaches a click handler that sends that model's names and
 * connecting legs to the flight card screen.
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
import com.aa.android.flightinfo.databinding.FlightScheduleCityListBinding;
import com.aa.android.flightinfo.searchResults.model.FlightScheduleCityListModel;
import com.aa.android.flightinfo.searchResults.viewmodel.FlightScheduleListCityViewModel;
import com.aa.android.nav.NavUtils;
import com.aa.android.util.ModelDiffCallBack;

import java.util.ArrayList;
import java.util.List;

public class FlightScheduleCityAdapter extends RecyclerView.Adapter<FlightScheduleCityAdapter.BindingHolder> {

    /**
     * Private and changed only through swapItems, which copies the given rows in rather than
     * keeping the caller's list. getItemCount is zero until the first call.
     */
    private List<FlightScheduleCityListModel> segments = new ArrayList<>();

    public void swapItems(List<FlightScheduleCityListModel> serviceResponse) {
        // The diff is computed while segments still holds the old rows, since the callback is
        // given this same list. Clearing first would leave it comparing an empty old list against
        // the new one.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ModelDiffCallBack(segments, serviceResponse));
        segments.clear();
        segments.addAll(serviceResponse);
        // Updates are dispatched only after the new rows are in place, so the adapter reads the
        // new contents when RecyclerView reacts to the notifications.
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        FlightScheduleCityListBinding itemScheduleFlightCityBinding = DataBindingUtil.inflate(layoutInflater, R.layout.flight_schedule_city_list, parent, false);
        return new BindingHolder(itemScheduleFlightCityBinding);
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        // The model is captured at bind time, so a tap sends the data the row held when it was
        // last bound instead of looking the row up again by position.
        final FlightScheduleCityListModel model = segments.get(position);
        FlightScheduleCityListBinding itemScheduleFlightCityBinding = holder.mBinding;
        itemScheduleFlightCityBinding.setCardFlightDisplay(new FlightScheduleListCityViewModel(model));
        itemScheduleFlightCityBinding.flightScheduleItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle args = new Bundle();
                args.putBoolean("com.aa.android.is_flight_status", true);
                args.putString("com.aa.android.firstName", model.getFirstName());
                args.putString("com.aa.android.lastName", model.getLastName());
                args.putString("com.aa.android.airship_screen_name", Screen.FLIGHT_CARD_STATUS.name());
                args.putBoolean("com.aa.android.do_refresh", true);
                // Every connecting segment of the model goes into the list, so a multi-leg city
                // result opens the card with all its legs. The list is raw-typed, so the Bundle
                // accepts it only if those elements are Parcelable.
                ArrayList legList = new ArrayList<>();
                legList.addAll(model.getConnectingFlightSegment());
                args.putParcelableArrayList("com.aa.android.segments_list", legList);
                // The flags, passenger names, screen name and legs set above travel with this
                // action name to NavUtils.
                NavUtils.startActivity("com.aa.android.action.flight_status_flight_card", args);
            }
        });
    }

    @Override
    public int getItemCount() {
        return segments.size();
    }

    public class BindingHolder extends RecyclerView.ViewHolder {
        private FlightScheduleCityListBinding mBinding;

        public BindingHolder(FlightScheduleCityListBinding binding) {
            // The row container is both the holder's item view and the click target set in
            // onBindViewHolder. The binding is kept so that each rebind reuses it without
            // inflating again.
            super(binding.flightScheduleItemContainer);
            mBinding = binding;
        }
    }
}
