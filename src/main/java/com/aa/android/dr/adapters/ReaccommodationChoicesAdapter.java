/*
 * Shows reaccommodation alternatives in a RecyclerView as a flat list built from the date-keyed
 * map in ReaccommodationChoices. Each date gets a header row followed by one card per slice, and a
 * load-more row is added at the end when hasMore() is true. getItemViewType, getDateForPosition
 * and getReccommdationForPosition all walk the map's key set in the same order to turn a position
 * back into a header, a slice or the load-more row. Taps go to DynamicReaccomOptionsPresenter: a
 * card selects its slice, and the load-more row asks for more options.
 */
package com.aa.android.dr.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.R;
import com.aa.android.dr.model.ReaccommodationChoices;
import com.aa.android.dr.viewmodel.DynamicReaccomOptionsPresenter;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.Slice;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.widget.FlightInformationView;

import java.util.List;

public class ReaccommodationChoicesAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType; onCreateViewHolder maps SLICE_DATE and SLICE_VIEW to
     * their layouts and treats any other value as the load-more row.
     */
    private static final int SLICE_DATE = 0;
    private static final int SLICE_VIEW = 1;
    private static final int SHOW_MORE = 2;

    /**
     * Not final because setReaccommodationChoices swaps it; every position lookup reads it afresh,
     * so rows follow the latest choices.
     */
    private ReaccommodationChoices mReaccommodationChoices;

    private final DynamicReaccomOptionsPresenter mDynamicReaccomOptionsPresenter;

    @NonNull private final String mPnr;

    @NonNull private final TravelerData mTravelerData;


    public ReaccommodationChoicesAdapter (@NonNull final ReaccommodationChoices reaccommodationChoices,
                                          @NonNull final DynamicReaccomOptionsPresenter dynamicReaccomPresenter,
                                       @NonNull final String pnr,
                                       @NonNull final TravelerData travelerData){
        mReaccommodationChoices = reaccommodationChoices;
        mDynamicReaccomOptionsPresenter = dynamicReaccomPresenter;
        mPnr = pnr;
        mTravelerData = travelerData;
    }

    /**
     * Returns the header date when position is the first row of a date group, otherwise null. Each
     * date with a non-null list advances the offset by its slice count plus one for the header, so
     * with dates of 2 and 3 slices the headers sit at positions 0 and 3.
     */
    private String getDateForPosition(int position){
        String date = null;
        int offset = 0;
        for(String sliceDate: mReaccommodationChoices.getSlicesPerDay().keySet()){
            if(position == offset){
                return sliceDate;
            }
            List<Slice> slices = mReaccommodationChoices.getSlicesPerDay().get(sliceDate);
            if(slices!=null){
                offset = offset + (slices.size() +1); }
        }
        return date;
    }

    /**
     * Walks the same layout as getDateForPosition, counting the header before each date's slices.
     * With dates of 2 and 3 slices, positions 1-2 give the first date's slices and 4-6 the
     * second's; headers and positions past the last slice yield null.
     */
    private Slice getReccommdationForPosition(int position){
        Slice slice = null;
        int offset = 0;
        for(String sliceDate: mReaccommodationChoices.getSlicesPerDay().keySet()){
            offset++;
            List<Slice> slices = mReaccommodationChoices.getSlicesPerDay().get(sliceDate);
            if(slices!=null){
                for(Slice sliceinACC: slices){
                    if(position == offset){
                        return sliceinACC;
                    }
                    offset++;

                }
            }
    }
        return slice;
    }

    /**
     * Adds getAlternateCount to one header per date, plus one load-more row when hasMore() is
     * true; for example, 5 alternates over 2 dates with more available give 8 rows. The position
     * walks rely on this total matching the rows they lay out.
     */
    @Override
    public int getItemCount(){
        int count = mReaccommodationChoices.getAlternateCount() + mReaccommodationChoices.getSlicesPerDay().keySet().size();
        if(mReaccommodationChoices.hasMore()){
             count = count + 1;
        }
        return count;
    }
    /**
     * Any position past the last header or slice, where the extra row from getItemCount sits, is
     * treated as SHOW_MORE.
     */
    @Override
    public int getItemViewType(int position) {
        int offset = 0;

        for (String sliceDate : mReaccommodationChoices.getSlicesPerDay().keySet()){
            if(position == offset){
                return SLICE_DATE;
            }
            offset += 1;
            List<Slice> slices = mReaccommodationChoices.getSlicesPerDay().get(sliceDate);
            if(slices!=null){
                for (Slice slice : slices){
                    if(position == offset){
                        return SLICE_VIEW;
                    }
                    offset +=1;
                }
            }

        }
        return SHOW_MORE;
    }

    /**
     * Dispatches on the holder's class rather than the view type. A slice lookup that yields null
     * leaves the card unbound, and a null date leaves the header text unchanged.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder instanceof ReaccommodationViewHolder) {
            ReaccommodationViewHolder reaccommodationViewholder = (ReaccommodationViewHolder) viewHolder;
            Slice slice = getReccommdationForPosition(position);
            if(slice!=null) {
                reaccommodationViewholder.bindFlightDetails(slice);
            }
        } else if(viewHolder instanceof DateViewHolder){
            DateViewHolder dateViewHolder = (DateViewHolder) viewHolder;
            String date = getDateForPosition(position);
            dateViewHolder.bindDate(date);
        } else if (viewHolder instanceof ShowMoreHolder){
            ((ShowMoreHolder) viewHolder).bind();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if(viewType == SLICE_DATE){
            View dateView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.alternate_slice_date, viewGroup, false);
            return new DateViewHolder(dateView);
        }else if(viewType == SLICE_VIEW){
            View reaccommodationView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.alternate_slice_view_card, viewGroup, false);
            return new ReaccommodationViewHolder(reaccommodationView);
        }
        View showMoreView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.alternate_slice_load_more, viewGroup, false);
        return new ShowMoreHolder(showMoreView, mDynamicReaccomOptionsPresenter);
    }

    /**
     * Replaces the choices and calls notifyDataSetChanged, so every row is rebound because
     * positions can shift when dates or slices change.
     */
    public void setReaccommodationChoices(ReaccommodationChoices reaccommodationChoices){
        mReaccommodationChoices = reaccommodationChoices;
        notifyDataSetChanged();
    }
    private static class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView mDate;

        public DateViewHolder(View itemView) {
            super(itemView);
            mDate = (TextView) itemView.findViewById(R.id.slice_date);
        }

        /**
         * Upper-cases with the default locale; a null date leaves the text view untouched.
         */
        public void bindDate(@Nullable String date) {
            if (date != null) {
                mDate.setText(date.toUpperCase());
            }
        }
    }
    private static class ShowMoreHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        DynamicReaccomOptionsPresenter mReaccomOptionsPresenter;

        public ShowMoreHolder(View itemView, DynamicReaccomOptionsPresenter reaccomOptionsPresenter) {
            super(itemView);
            this.mReaccomOptionsPresenter= reaccomOptionsPresenter;
        }

        /**
         * Attaches the click listener at bind time; each tap asks the presenter to load more
         * options.
         */
        public void bind() {
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            mReaccomOptionsPresenter.onLoadMore();
        }
    }
    /**
     * Non-static so a tap can reach the adapter's presenter, record locator and traveler data.
     * mSlice holds whichever slice was bound last, so a recycled card reports its current slice.
     */
    private class ReaccommodationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final FlightInformationView mFlightInformationView;
        private Slice mSlice;

        public ReaccommodationViewHolder(View itemView) {
            super(itemView);
            mFlightInformationView = (FlightInformationView) itemView.findViewById(R.id.flight_information_view);
            mFlightInformationView.setOnClickListener(this);
        }

        /**
         * Fills the flight view from the slice's origin and destination codes, the first segment's
         * departure time, the last segment's arrival time, the cabin, the connections and the
         * formatted duration.
         */
        public void bindFlightDetails(Slice slice) {
            mSlice = slice;
            SegmentData firstSegment = slice.getFirstSegment();
            SegmentData lastSegment = slice.getLastSegment();
            FlightInformationView.Content content = new FlightInformationView.Content(slice.getOriginAirportCode(), slice.getDestinationAirportCode(),
                    firstSegment.getBestDepartureDate().toAATimeStr(), lastSegment.getBestArrivalDate().toAATimeStr(),
                    slice.getCabin(), slice.getConnections(), slice.buildAndFormatEstimatedDuration(), true);

            mFlightInformationView.setupContent(content);
        }
        
        @Override
        public void onClick(View view) {
            mDynamicReaccomOptionsPresenter.onAlternateFlightSelection(mSlice, mPnr, mTravelerData );
        }
    }
}
