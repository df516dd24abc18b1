/*
 * Flattens alternate flights, grouped by day, into one RecyclerView list: for each day key a date
 * header, then a card for each slice of that day, then one show-more row when the response reports
 * more. Every position lookup re-walks the per-day map in its iteration order, so getItemViewType,
 * getDateForPosition and getAlternateSliceForPosition depend on that order staying the same
 * between calls. Each card is filled by turning a slice's summary and compensation flags into an
 * AlternateFlightInformationView.Content.
 */
package com.aa.android.servicerecovery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.servicerecovery.R;
import com.aa.android.servicerecovery.enums.DeniedBoardingCompensationType;
import com.aa.android.servicerecovery.model.Airport;
import com.aa.android.servicerecovery.model.AlternateFlightsResponse;
import com.aa.android.servicerecovery.model.AlternateSlice;
import com.aa.android.servicerecovery.model.Compensation;
import com.aa.android.servicerecovery.model.FlightEndpoint;
import com.aa.android.servicerecovery.model.Summary;
import com.aa.android.servicerecovery.widget.AlternateFlightInformationView;

import java.util.List;

public class AlternateFlightsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType; any value other than 0 or 1 is inflated as the
     * show-more row.
     */
    private final int ALTERNATE_FLIGHT_SLICE_CARD = 1;
    private final int DATE_VIEW = 0;
    private final int SHOW_MORE = 2;

    private final AlternateFlightsResponse mAlternateFlightsResponse;

    public AlternateFlightsAdapter(AlternateFlightsResponse alternateFlightsResponse) {
        mAlternateFlightsResponse = alternateFlightsResponse;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        if (viewType == DATE_VIEW) {
            view = inflater.inflate(R.layout.alternate_slice_date, parent, false);
            return new DateViewHolder(view);
        } else if (viewType == ALTERNATE_FLIGHT_SLICE_CARD) {
            view = inflater.inflate(R.layout.alternate_flight_slice_view_card, parent, false);
            return new AlternateSlicesViewHolder(view);
        }
        view = inflater.inflate(R.layout.alternate_slice_load_more, parent, false);
        return new ShowMoreHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than view type; when no slice is found the card keeps
        // whatever a recycled holder last showed.
        if (holder instanceof AlternateSlicesViewHolder) {
            AlternateSlicesViewHolder slicesHolder = (AlternateSlicesViewHolder) holder;
            AlternateSlice alternateSlice = getAlternateSliceForPosition(position);
            if (alternateSlice != null) {
                slicesHolder.bindFlightAlternateSlice(alternateSlice);
            }
        } else if (holder instanceof DateViewHolder) {
            DateViewHolder dateViewHolder = (DateViewHolder) holder;
            dateViewHolder.bindDate(getDateForPosition(position));
        } else if (holder instanceof ShowMoreHolder) {
            ShowMoreHolder showMoreHolder = (ShowMoreHolder) holder;
            showMoreHolder.bind();
        }
    }

    @Override
    public int getItemCount() {
        int totalItem = 0;
        // Count is all slices plus one header per day plus an optional show-more row; for day A
        // with 2 slices and day B with 1, with more available, it is 3 + 2 + 1 = 6. It matches the
        // walked rows only when getAlternateSlices holds the same slices as the per-day map.
        totalItem += mAlternateFlightsResponse.getAlternateSlices().size();
        int size = mAlternateFlightsResponse.getAlternateSlicesPerDay().keySet().size();
        totalItem += size;
        if (mAlternateFlightsResponse.hasMore()) {
            totalItem++;
        }
        return totalItem;
    }

    @Override
    public int getItemViewType(int position) {
        int counter = 0;
        // Walks rows in map order: in the example above, position 0 is A's header, 1 and 2 are A's
        // cards, 3 is B's header, 4 is B's card, and 5 or any later position falls through to
        // SHOW_MORE.
        for (String key : mAlternateFlightsResponse.getAlternateSlicesPerDay().keySet()) {
            if (position == counter) {
                return DATE_VIEW;
            } else {
                counter++;
            }

            List<AlternateSlice> slices = mAlternateFlightsResponse.getAlternateSlicesPerDay().get(key);
            if (slices != null) {
                for (AlternateSlice ignored : slices) {
                    if (position == counter) {
                        return ALTERNATE_FLIGHT_SLICE_CARD;
                    }
                    counter++;
                }
            }
        }
        return SHOW_MORE;
    }

    private String getDateForPosition(int position) {
        int counter = 0;
        for (String key : mAlternateFlightsResponse.getAlternateSlicesPerDay().keySet()) {
            if (position == counter) {
                return key;
            }

            List<AlternateSlice> slices = mAlternateFlightsResponse.getAlternateSlicesPerDay().get(key);
            if (slices != null) {
                // Jumps straight to the next header: A's header is at 0, so B's is at 0 + 2 + 1 =
                // 3.
                counter = counter + slices.size() + 1;
            }
        }

        return null;
    }

    private AlternateSlice getAlternateSliceForPosition(int position) {

        int counter = 0;
        for (String key : mAlternateFlightsResponse.getAlternateSlicesPerDay().keySet()) {
            // Incrementing before the inner loop steps over the day's header, so a header position
            // is never matched and yields null; position 4 gives B's first slice.
            counter++;
            List<AlternateSlice> slices = mAlternateFlightsResponse.getAlternateSlicesPerDay().get(key);
            if (slices != null) {
                for (AlternateSlice amlAlternateSlice : slices) {
                    if (position == counter) {
                        return amlAlternateSlice;
                    }
                    counter++;
                }
            }
        }

        return null;
    }

    private static class DateViewHolder extends RecyclerView.ViewHolder {

        private final TextView mDate;

        DateViewHolder(View itemView) {
            super(itemView);
            mDate = itemView.findViewById(R.id.slice_date);
        }

        void bindDate(@Nullable String date) {
            if (date != null) {
                // toUpperCase with no argument uses the device's default locale; a null date
                // leaves the previous text in place.
                mDate.setText(date.toUpperCase());
            }
        }
    }

    /**
     * Not static because binding calls getConnections, an instance method of the adapter.
     */
    private class AlternateSlicesViewHolder extends RecyclerView.ViewHolder {

        private final AlternateFlightInformationView mAlternateFlightInformationView;

        AlternateSlicesViewHolder(View itemView) {
            super(itemView);
            mAlternateFlightInformationView = itemView.findViewById(R.id.alternate_flight_information_view);
        }

        void bindFlightAlternateSlice(AlternateSlice alternateSlice) {
            // Compensation, summary, both endpoints and their airports and scheduled times are
            // read without null checks, so any of them missing throws a NullPointerException
            // during binding.
            Compensation compensation = alternateSlice.getCompensation();
            Summary summary = alternateSlice.getSummary();
            FlightEndpoint origin = summary.getOrigin();
            FlightEndpoint destination = summary.getDestination();

            String departureAirport = origin.getAirport().getCode();
            String arrivalAirport = destination.getAirport().getCode();
            String cabin = summary.getCabin();
            String formattedDuration = summary.getScheduledFormattedDuration();

            DeniedBoardingCompensationType compensationType;
            // Miles or voucher eligibility each yield HAS_COMPENSATION; miles is checked first but
            // the result is the same, and only neither gives NO_COMPENSATION.
            if (compensation.getEligibleForMiles()) {
                compensationType = DeniedBoardingCompensationType.HAS_COMPENSATION;
            } else if (compensation.getEligibleForVoucher()) {
                compensationType = DeniedBoardingCompensationType.HAS_COMPENSATION;
            } else {
                compensationType = DeniedBoardingCompensationType.NO_COMPENSATION;
            }

            AlternateFlightInformationView.Content content = new AlternateFlightInformationView.Content.ContentBuilder()
                    .setDepartureAirport(departureAirport)
                    .setArrivalAirport(arrivalAirport)
                    .setDepartureTime(origin.getScheduledFlightDateTimes().getTime())
                    .setArrivalTime(destination.getScheduledFlightDateTimes().getTime())
                    .setCabin(cabin)
                    .setStops(getConnections(summary, mAlternateFlightInformationView.getContext()))
                    .setFlightTime(formattedDuration)
                    .setShowRightIndicator(true)
                    .setCompensationType(compensationType)
                    .build();

            mAlternateFlightInformationView.setupContent(content);
        }
    }

    private String getConnections(Summary summary, Context context) {
        List<Airport> flightConnections = summary.getFlightConnections();
        int layoversNumber = flightConnections.size();
        // Zero connections gives the non-stop text, one gives the one-stop text with that
        // airport's code, and two or more pass the count, for example 3 for three layovers.
        if (layoversNumber == 1) {
            String code = flightConnections.get(0).getCode();
            return context.getString(R.string.one_stop_connection, code);
        } else if (layoversNumber >= 2) {
            return context.getString(R.string.multiple_stops_connection, layoversNumber);
        }
        return context.getString(R.string.non_stop_connection);
    }

    private static class ShowMoreHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ShowMoreHolder(View itemView) {
            super(itemView);
        }

        /**
         * The holder registers itself as the row's click listener on each bind.
         */
        public void bind() {
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
