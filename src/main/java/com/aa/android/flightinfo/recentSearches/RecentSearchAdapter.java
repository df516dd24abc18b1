/*
 * Supplies recent-search rows to a ListView in one of two modes chosen at construction. Number
 * mode shows a flight number and a date; the other mode shows origin and destination codes and a
 * date. Rows are recycled through a ViewHolder stored in each row view's tag. The date is hidden
 * for past searches, with yesterday still shown in number mode.
 */
package com.aa.android.flightinfo.recentSearches;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.flightinfo.R;
import com.aa.android.model.reservation.RecentSearch;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class RecentSearchAdapter extends BaseAdapter {

    private List<RecentSearch> mRecentSearchList;
    /**
     * Fixed at construction; it selects both the row layout and which holder fields getView fills.
     */
    private boolean mIsNumberSearch = true;


    public RecentSearchAdapter(boolean isNumberSearch) {
        mIsNumberSearch = isNumberSearch;
    }

    public void setRecentSearches(List<RecentSearch> recentSearches) {
        mRecentSearchList = recentSearches;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, which is the state before the first setRecentSearches, shows zero rows.
        return mRecentSearchList == null ? 0 : mRecentSearchList.size();
    }

    @Override
    public RecentSearch getItem(int position) {
        // Assumes a non-null list; the ListView only asks for positions below getCount.
        return mRecentSearchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates and caches the holder only for a fresh row; a recycled row reuses the holder
        // found in its tag.
        if (convertView == null) {
            int layout = mIsNumberSearch ? R.layout.flight_number_search_list_item : R.layout.flight_airport_search_list_item;
            convertView = LayoutInflater.from(AALibUtils.get().getContext()).inflate(layout, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RecentSearch recentSearch = getItem(position);
        Date searchedForDate = recentSearch.getSearchedForDate();
        if (mIsNumberSearch) {
            holder.flightNumber.setText(AALibUtils.get().getContext().getString(R.string.flight_search_number_format, recentSearch.getFlightNumber()));
            // Same past-but-not-yesterday rule the activity applies to the returned date. A hidden
            // date therefore marks a search that will be sent as the current date.
            if (AADateTimeUtils.isPastDate(searchedForDate) && !AADateTimeUtils.isYesterday(searchedForDate)) {
                // INVISIBLE rather than GONE keeps the date's space in the row.
                holder.departureDate.setVisibility(View.INVISIBLE);
            } else {
                // Visibility is reset explicitly because a recycled row may carry INVISIBLE from a
                // past-dated search.
                holder.departureDate.setVisibility(View.VISIBLE);
                holder.departureDate.setText(AADateTimeUtils.getAADateWithoutDayStr(new DateTime(searchedForDate)));
            }
        } else {
            holder.originCode.setText(recentSearch.getFromAirportCode());
            holder.destinationCode.setText(recentSearch.getToAirportCode());
            // Unlike number mode, this mode hides every past date, including yesterday.
            if (AADateTimeUtils.isPastDate(searchedForDate)) {
                holder.departureDate.setVisibility(View.INVISIBLE);
            } else {
                holder.departureDate.setVisibility(View.VISIBLE);
                holder.departureDate.setText(AADateTimeUtils.getAADateWithoutDayStr(new DateTime(searchedForDate)));
            }
        }
        return convertView;
    }

    /**
     * Caches the four view lookups for a row. Each mode reads only its own fields, so a layout
     * needs only the views its mode uses.
     */
    class ViewHolder {

        private TextView flightNumber;
        private TextView originCode;
        private TextView destinationCode;
        private TextView departureDate;

        public ViewHolder(View itemView) {
            flightNumber = (TextView) itemView.findViewById(R.id.flight_number);
            originCode = (TextView) itemView.findViewById(R.id.origin_code);
            destinationCode = (TextView) itemView.findViewById(R.id.destination_code);
            departureDate = (TextView) itemView.findViewById(R.id.departure_date);
        }
    }
}
