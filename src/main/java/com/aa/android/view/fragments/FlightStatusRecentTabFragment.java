/*
 * Shows the saved recent flight-status searches in a list, newest first, and hands a tapped entry
 * to the hosting activity's listener. onCreate starts a background cleanup, gets the ORMLite DAO
 * for RecentSearch and starts a loader. onCreateLoader builds a query sorted by last_updated_date,
 * and onLoadFinished stores the rows in recentSearchesList and refreshes the adapter. The inner
 * adapter reads that shared list directly and shows a single placeholder row when it is empty.
 * This tab does not use the base class's date hooks.
 */
package com.aa.android.view.fragments;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.model.reservation.RecentSearch;
import com.aa.android.util.DebugLog;
import com.j256.ormlite.android.apptools.OrmLitePreparedQueryLoader;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class FlightStatusRecentTabFragment extends FlightStatusTabFragment implements LoaderManager.LoaderCallbacks<List<RecentSearch>>, AdapterView.OnItemClickListener {
    private static final String TAG = FlightStatusRecentTabFragment.class.getSimpleName();
    private static final String RECENT_SEARCH_ITEM_DATE_FORMAT = "For %s";
    private static final String RECENT_SEARCH_DATE_FORMAT = "MMMM d, yyyy";// Search Date format is
                                                                           // April 28, 2014

    private static final int RECENT_SEARCHES_LOADER = 1;

    private static final String RECENT_SEARCH_ITEM_DATE_TIME_FORMAT = "For %s at %s";

    @Bind(R.id.recent_searches_list)
    ListView recentSearchesListView;

    private RecentSearchesAdapter recentSearchesAdapter;
    private Dao<RecentSearch, ?> dao;
    private List<RecentSearch> recentSearchesList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Marks this tab so that the base onResume skips resetSearchButton and resetDate.
        isRecentSearchFragment = true;
        super.onCreate(savedInstanceState);
        // Starts with an empty list so that the adapter's size checks work before the first load
        // finishes; until then, one placeholder row is shown.
        recentSearchesList = Collections.emptyList();
        recentSearchesAdapter = new RecentSearchesAdapter(getActivity());
        // Runs RecentSearch.cleanUpRecentSearches on an AsyncTask thread, so onCreate does not
        // wait for it to finish.
        cleanUpRecentSearchesInBg(); // this method should be called before
                                     // getLoaderManager.initLoader.

        try {
            // If getDao throws, the loader is never started and the list keeps its placeholder
            // row. onCreateLoader relies on dao being set here.
            dao = getDatabaseHelper().getDao(RecentSearch.class);
            getActivity().getLoaderManager().initLoader(RECENT_SEARCHES_LOADER, null, this);
        } catch (SQLException e) {
            DebugLog.d(TAG, "Error occurred while getting dao");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flight_status_recent_tab, container, false);
        ButterKnife.bind(this, view);
        // The adapter is created in onCreate and outlives the view, so a recreated view shows the
        // current list at once.
        recentSearchesListView.setAdapter(recentSearchesAdapter);
        recentSearchesListView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // The loader is registered with the activity's LoaderManager rather than the fragment's,
        // so it is destroyed here explicitly.
        getActivity().getLoaderManager().destroyLoader(RECENT_SEARCHES_LOADER);
        super.onDestroy();
    }

    @Override
    public void resetSearchButton() {
        // NO OP
    }

    /**
     * setDate ignores its value and getDate always returns the current time.
     */
    protected void setDate(Date d) {
    }

    protected Date getDate() {
        return new Date();
    }

    @Override
    public Loader<List<RecentSearch>> onCreateLoader(int loaderId, Bundle args) {
        QueryBuilder<RecentSearch, ?> builder = dao.queryBuilder();
        // false sorts descending, so the most recently updated search comes first.
        builder.orderBy("last_updated_date", false);
        PreparedQuery<RecentSearch> query = null;
        try {
            query = builder.prepare();
        } catch (SQLException e) {
            DebugLog.e(TAG, "Error occured in preapring query : " + e);
        }
        return new OrmLitePreparedQueryLoader<RecentSearch, Integer>(getActivity(), (Dao<RecentSearch, Integer>) dao, query);
    }

    @Override
    public void onLoadFinished(Loader<List<RecentSearch>> loader, List<RecentSearch> data) {
        // Replaces the list that the adapter reads. notifyDataSetChanged then makes the list view
        // call getCount and getView again.
        recentSearchesList = data;
        recentSearchesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader<List<RecentSearch>> loader) {
        // Drops the loader's data, which is no longer valid after a reset. The list falls back to
        // the placeholder row.
        recentSearchesList = Collections.emptyList();
        recentSearchesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When the list is empty, the only row is the placeholder, so a tap on it is ignored.
        // Otherwise the position maps straight to the list index.
        if (recentSearchesList.size() > 0) {
            mListener.onRecentSearchItemClick(recentSearchesList.get(position));
        }
    }

    /**
     * Holds one row's two text views so that getView can reuse them through the row's tag instead
     * of looking them up again.
     */
    static class ViewHolder {
        @Bind(R.id.searchedByText)
        TextView searchByTextView;

        @Bind(R.id.dateTimeText)
        TextView dateTimeTextView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class RecentSearchesAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public RecentSearchesAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            int count = recentSearchesList.size();
            // An empty list still yields one row, the "no recent searches" placeholder. For
            // example, 0 items gives a count of 1 and 3 items gives 3.
            return count == 0 ? 1 : count;
        }

        @Override
        public Object getItem(int position) {
            // The placeholder row has no backing item.
            return recentSearchesList.size() > 0 ? recentSearchesList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.recent_searches_list_item, parent, false);
                holder = new ViewHolder(convertView);
                // The holder goes in the default tag, which the else branch reads back when the
                // row view is recycled.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A keyed tag, separate from the holder tag, labels the row by its position, for
            // example "item:2".
            convertView.setTag(R.id.espresso, "item:" + position);

            String searchedByStr = "";
            String dateTimeStr = null;
            if (recentSearchesList.size() > 0) {
                RecentSearch item = recentSearchesList.get(position);
                // The colour is set on every bind because a recycled row may have been the
                // placeholder, which uses the primary text colour.
                holder.searchByTextView.setTextColor(getResources().getColor(R.color.btn_material_flat_text));
                String flightNum = item.getFlightNumber();
                Date searchedForDate = item.getSearchedForDate();
                // A flight-number search shows the number with a date only, such as "For April 28,
                // 2014". A route search shows "FROM/TO" with the date and hour; for hour 15 that
                // is "For April 28, 2014 at 3 PM".
                if (!Objects.isNullOrEmpty(flightNum)) {
                    searchedByStr = getResources().getString(R.string.flight_number_sign) + " " + flightNum;
                    if (searchedForDate != null) {
                        dateTimeStr = String.format(RECENT_SEARCH_ITEM_DATE_FORMAT, formatDate(searchedForDate, RECENT_SEARCH_DATE_FORMAT));
                    }
                } else {
                    searchedByStr = String.format("%s/%s", item.getFromAirportCode(), item.getToAirportCode());
                    if (searchedForDate != null) {
                        dateTimeStr = String.format(RECENT_SEARCH_ITEM_DATE_TIME_FORMAT, formatDate(searchedForDate,
                                RECENT_SEARCH_DATE_FORMAT), hourToTimeLabel(item.getSearchedForTime()));
                    }
                }
            } else {
                holder.searchByTextView.setTextColor(getResources().getColor(R.color.text_color_primary));
                searchedByStr = getResources().getString(R.string.no_recent_searches);
            }

            holder.searchByTextView.setText(searchedByStr);
            // dateTimeStr stays null for the placeholder row and for a search with no date; the
            // date line is then hidden, which also clears it on recycled rows.
            if (!Objects.isNullOrEmpty(dateTimeStr)) {
                holder.dateTimeTextView.setText(dateTimeStr);
                holder.dateTimeTextView.setVisibility(View.VISIBLE);
            } else {
                holder.dateTimeTextView.setVisibility(View.GONE);
            }

            return convertView;
        }

    }
}
