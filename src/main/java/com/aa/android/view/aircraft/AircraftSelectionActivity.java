/*
 * Lists aircraft codes fetched by an app-config request and opens the seat-map viewer for the code
 * the user taps. onCreate attaches an empty adapter, then starts the AircraftListApi request. On
 * success the listener fills the shared mAircraftList array from the keys of the returned aircraft
 * map and notifies the adapter, which reads that same array. Until then the list shows no rows.
 * Each tap passes the whole array and the tapped code to AircraftViewActivity.
 */
package com.aa.android.view.aircraft;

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
import com.aa.android.model.AAError;
import com.aa.android.model.appconfig.AircraftList;
import com.aa.android.network.api.appconfig.AircraftListApi;
import com.aa.android.view.AASpicyActivity;
import com.aa.android.view.AActivity;

import java.util.Set;

public class AircraftSelectionActivity extends AActivity {
    private Adapter mAdapter;
    /**
     * Null until the request succeeds; getCount treats null as zero rows, so nothing indexes into
     * the array before then.
     */
    private String[] mAircraftList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.aircraft_selection_list);

        mAdapter = new Adapter(LayoutInflater.from(this));

        final ListView list = ButterKnife.findById(this, R.id.listview);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is the aircraft code in that row, taken from the same array that is
                // passed along with it.
                final String aircraftType = (String) list.getAdapter().getItem(position);

                AircraftViewActivity.start(AircraftSelectionActivity.this, mAircraftList, aircraftType);
            }
        });

        AircraftListApi.create()
                .withStore(getApplicationContext())
                .execute(mSpicy, new AircraftListListener());
    }

    @Override
    protected boolean canRefresh() {
        return false;
    }

    private class Adapter extends BaseAdapter {
        final LayoutInflater mInflater;

        private Adapter(@NonNull LayoutInflater inflater) {
            mInflater = inflater;
        }

        @Override
        public int getCount() {
            return mAircraftList == null ? 0 : mAircraftList.length;
        }

        @Override
        public String getItem(int position) {
            return mAircraftList[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated and its holder stored as the tag only when
            // there is no view to reuse.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.aircraft_selection_list_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The first column shows a 1-based row number rather than the code, so position 0
            // shows "1".
            holder.aircraftCode.setText(Integer.toString(position + 1));
            holder.aircraftName.setText(mAircraftList[position]);
            return convertView;
        }
    }

    final static class ViewHolder {
        @Bind(R.id.aircraft_code)
        TextView aircraftCode;

        @Bind(R.id.aircraft_name)
        TextView aircraftName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private class AircraftListListener extends AASpicyActivity.DefaultRequestListener<AircraftList> {
        @Override
        protected void onAARequestSuccess(AircraftList result) {
            // Row order is the iteration order of the map's key set, since nothing here sorts it.
            final Set<String> codeSet = result.getAircraftMap().keySet();
            mAircraftList = codeSet.toArray(new String[codeSet.size()]);
            mAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onAARequestFailure(AAError error) {
            // On failure, and likewise when login is required, only a dialog is shown and the list
            // keeps its current contents.
            showDialog(error);
        }

        @Override
        protected void onLoginRequired(AAError error) {
            showDialog(error);
        }
    }
}
