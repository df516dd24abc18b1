/*
 * Lists aircraft type names from a view model and narrows them by search text. Clicking a row
 * opens the aircraft view action. Each time the LiveData changes, onCreate's observer rebuilds
 * mAircraftList and runs an empty filter, which publishes the whole list into the adapter's
 * mFilteredList. Search text goes through the same filter, which copies matching names and
 * notifies the list. mAircraftList is shared by the filter and the click handler, which passes it
 * on together with the chosen name.
 */
package com.aa.android.tools.view;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.aabase.di.Injectable;
import com.aa.android.nav.NavUtils;
import com.aa.android.tools.R;
import com.aa.android.tools.databinding.AircraftSelectionListBinding;
import com.aa.android.tools.viewModel.AircraftSelectionViewModel;
import com.aa.android.ui.american.view.AmericanActivity;
import com.aa.data2.entity.config.resource.aircraft.Aircraft;
import com.aa.data2.entity.config.resource.aircraft.AircraftList;

import java.util.ArrayList;
import java.util.List;

public class AircraftSelectionActivity
        extends AmericanActivity
        implements SearchView.OnQueryTextListener,
                   Injectable {

    static final class ViewHolder {

        private TextView aircraftCode;
        private TextView aircraftName;

        public ViewHolder(View root) {
            aircraftCode = (TextView) root.findViewById(R.id.aircraft_code);
            aircraftName = (TextView) root.findViewById(R.id.aircraft_name);
        }
    }

    private class Adapter extends BaseAdapter implements Filterable {

        private class AdapterFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence inText) {

                // Matching ignores case because both the query and each name are lower-cased. For
                // example, "Ab" becomes "ab" and keeps "xAB1" but drops "xA-B".
                String filterText = inText.toString().toLowerCase();

                FilterResults results = new FilterResults();

                ArrayList<String> filteredArrayList = new ArrayList<String>(mAircraftList.length);

                for (int index = 0; index < mAircraftList.length; index++) {

                    String Text = mAircraftList[index];
                    // An empty query keeps every name, which is how filter("") restores the full
                    // list.
                    if (filterText.length() < 1 || Text.toLowerCase().contains(filterText)) {
                        filteredArrayList.add(Text);
                    }
                }

                results.values = filteredArrayList.toArray(new String[filteredArrayList.size()]);
                results.count = filteredArrayList.size();

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Filter delivers results here on the UI thread, so swapping the array and
                // notifying the list view happen together.
                mFilteredList = (String[]) results.values;
                notifyDataSetChanged();
            }
        }

        final LayoutInflater mInflater;
        private AdapterFilter mFilter = new AdapterFilter();
        private String[] mFilteredList;

        private Adapter(@NonNull LayoutInflater inflater) {

            mInflater = inflater;
            // mAircraftList is usually still null at this point, so getCount's null check makes
            // the list start empty until the first publish.
            mFilteredList = mAircraftList;
        }

        /** {@inheritDoc} */
        @Override
        public String getItem(int position) {
            return mFilteredList[position];
        }

        /** {@inheritDoc} */
        @Override
        public int getCount() {
            return mFilteredList == null ? 0 : mFilteredList.length;
        }

        /** {@inheritDoc} */
        @Override
        public Filter getFilter() {
            return mFilter;
        }

        /** {@inheritDoc} */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /** {@inheritDoc} */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = convertView;
            ViewHolder holder;

            if (view == null) {

                view = mInflater.inflate(R.layout.aircraft_selection_list_item, parent, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Numbers rows by position in the filtered list, so after filtering the third visible
            // row shows "3" whatever its place in the full list.
            holder.aircraftCode.setText(Integer.toString(position + 1));
            holder.aircraftName.setText(getItem(position));

            return view;
        }
    }

    private AircraftSelectionListBinding mBinding;
    private String[] mAircraftList;
    private Adapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.aircraft_selection_list, null, false);
        setContentView(mBinding.getRoot());

        AircraftSelectionViewModel viewModel = new ViewModelProvider(this, viewModelFactory).get(AircraftSelectionViewModel.class);
        // Observing with the activity as owner delivers values only once the activity is started,
        // which is after mAdapter is assigned below.
        viewModel.getAircraftList().observe(this, new Observer<AircraftList>() {
            @Override
            public void onChanged(AircraftList aircraftList) {
                List<Aircraft> aircraft = aircraftList.getListfleet().getAircraftList();
                ArrayList<String> aircraftArrayList = new ArrayList<>();
                for (Aircraft tempAircraft: aircraft) {
                    aircraftArrayList.add(tempAircraft.getAircraftType());
                }
                mAircraftList = aircraftArrayList.toArray(new String[aircraftArrayList.size()]);
                // Every new aircraft list resets the view to all names, dropping any narrowing
                // from an earlier query.
                mAdapter.getFilter().filter("");
            }
        });
        viewModel.retrieveAircraft();

        mAdapter = new Adapter(getLayoutInflater());
        mBinding.listview.setAdapter(mAdapter);
        mBinding.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Reads the name from the adapter, which indexes the filtered array, so the
                // position maps to what the user actually sees.
                String message = (String) mBinding.listview.getAdapter().getItem(position);

                Bundle extras = new Bundle();
                // The receiving screen gets the full unfiltered list under "AircraftList" and the
                // chosen name under "AircraftType".
                extras.putStringArray("AircraftList", mAircraftList);
                extras.putString("AircraftType", message);
                NavUtils.startActivity("com.aa.android.action.aircraft_view", extras);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        boolean superResult = super.onCreateOptionsMenu(menu);

        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.aircraft_selection, menu);

        MenuItem searchItem = menu.findItem(R.id.aircraft_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        SearchView searchView = (SearchView) searchItem.getActionView();
        // Search is wired only when the menu item provides an action view; otherwise the list
        // stays unfiltered.
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setOnQueryTextListener(this);
        }

        return superResult;
    }

    /** {@inheritDoc} */
    @Override
    public boolean onQueryTextChange(String newText) {

        mAdapter.getFilter().filter(newText);
        // Returning false leaves SearchView to run its default handling as well.
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public boolean onQueryTextSubmit(String query) {

        mAdapter.getFilter().filter(query);
        // The submitted query applies the same filter as typing, and returning false lets
        // SearchView carry out its default submit action.
        return false;
    }
}
