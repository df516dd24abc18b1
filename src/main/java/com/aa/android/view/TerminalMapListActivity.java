/*
 * Shows a list of airport venues that Locus loads, sorted by airport code, and opens
 * TerminalMapActivity for the tapped airport. onCreate attaches the adapter, registers the Locus
 * listener and starts the venue load. When loading finishes, the listener replaces the shared
 * airports list and notifies the adapter, which reads that list for its count and rows. The
 * listener is registered again in onStart and removed in onStop.
 */
package com.aa.android.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.model.dorvomex.Locus;
import com.aa.android.util.AAnalytics;
import com.dorvomex.sdk.maps.model.VenueInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TerminalMapListActivity extends AActivity {
    private final Locus locus = Locus.getInstance();
    private final Locus.Listener locusListener = new LocusListener();
    private final Adapter adapter = new Adapter();
    /**
     * Empty at first, so the list shows no rows until the first load arrives; a load replaces the
     * list as a whole and never edits it in place.
     */
    private List<VenueInfo> airports = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.terminal_map_list);

        ListView listview = (ListView) ButterKnife.findById(this, R.id.listview);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View viewClicked, int position, long id) {
                // The row position is used directly as the index into airports, matching getItem.
                VenueInfo venueInfo = adapter.getItem(position);
                Intent intent = new Intent(TerminalMapListActivity.this, TerminalMapActivity.class);
                intent.putExtra("com.aa.android.airport_code", venueInfo.getAirportCode());
                startActivity(intent);
            }
        });

        // The listener is registered before the load starts, so the loaded result has a receiver.
        locus.addListener(locusListener);
        locus.loadAirportVenues();
    }

    @Override
    protected void onStart() {
        super.onStart();
        locus.addListener(locusListener);
    }

    @Override
    protected void onStop() {
        locus.removeListener(locusListener);
        super.onStop();
    }

    @Override
    protected boolean canRefresh() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AAnalytics.trackState(this, R.string.screen_terminalMapsList, null);
    }

    class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return airports.size();
        }

        @Override
        public VenueInfo getItem(int index) {
            return airports.get(index);
        }

        @Override
        public long getItemId(int index) {
            // Row ids are plain positions, so an id does not stay with its venue after a re-sort.
            return index;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already carries its ViewHolder in its tag; only a new row is inflated
            // and bound.
            if (convertView == null) {
                convertView = LayoutInflater.from(TerminalMapListActivity.this).inflate(R.layout.terminal_map_list_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            VenueInfo venueInfo = getItem(position);
            // Locale.US keeps the uppercase mapping from changing with the device language.
            String airportCode = venueInfo.getAirportCode().toUpperCase(Locale.US);
            holder.airportCode.setText(airportCode);
            holder.airportName.setText(venueInfo.getName());
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.airport_code) TextView airportCode;
            @Bind(R.id.airport_name) TextView airportName;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    private class LocusListener extends Locus.SimpleListener {
        @Override
        public void onAirportVenuesLoaded(@NonNull Map<String, VenueInfo> venueInfoMap) {
            // The map values are copied into a new list, since map order is discarded by the sort
            // that follows.
            ArrayList<VenueInfo> venueInfoList = new ArrayList<>(venueInfoMap.values());
            Collections.sort(venueInfoList, new Comparator<VenueInfo>() {
                @Override
                public int compare(VenueInfo lhs, VenueInfo rhs) {
                    // Compares the codes as stored, case-sensitively and before any display
                    // uppercasing; for example "LAX" sorts before "SFO".
                    return lhs.getAirportCode().compareTo(rhs.getAirportCode());
                }
            });
            // The list is swapped before notifying, so getCount and getView read the new data on
            // the next layout.
            airports = venueInfoList;
            adapter.notifyDataSetChanged();
        }
    }
}
