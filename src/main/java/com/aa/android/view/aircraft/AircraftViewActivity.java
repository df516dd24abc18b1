/*
 * Shows the seat map for one aircraft type in a SeatMapFragment and lets the user switch type from
 * an action-bar spinner. start packs the code list and selected code into the intent. On a fresh
 * start, onCreate reads them and adds the fragment under the "seatmap" tag. After recreation it
 * finds that fragment again, rereads the list from the intent and restores the type saved by
 * onSaveInstanceState. The spinner's adapter and its initial selection both read mAircraftList,
 * and choosing an item updates mAircraftType and the fragment. As the fragment's data source it
 * reports every seat as selectable and unhighlighted.
 */
package com.aa.android.view.aircraft;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.aa.android.R;
import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.util.AAUtils;
import com.aa.android.view.AActivity;
import com.aa.android.view.seats.SeatDrawState;
import com.aa.android.view.seats.SeatMapFragment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AircraftViewActivity extends AActivity implements SeatMapFragment.SeatMapDataSource {
    private static final String TAG = AircraftViewActivity.class.getSimpleName();
    private static final String EXTRA_AIRCRAFT_LIST = "AircraftList";
    private static final String EXTRA_AIRCRAFT_TYPE = "AircraftType";
    @NonNull
    private List<String> mAircraftList = Collections.emptyList();
    /**
     * The current type; it is saved across recreation because a spinner choice can change it from
     * the intent's value.
     */
    private String mAircraftType;
    private SeatMapFragment mCurrentSeatMap;
    private AircraftAdapter mAdapter;

    public static void start(Context context, String[] aircraftCodes, String selectedAircraftCode) {
        Intent intent = new Intent(context, AircraftViewActivity.class);
        intent.putExtra(EXTRA_AIRCRAFT_LIST, aircraftCodes);
        intent.putExtra(EXTRA_AIRCRAFT_TYPE, selectedAircraftCode);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_layout);

        mAdapter = new AircraftAdapter();

        if (savedInstanceState == null) {
            //init everything up.
            init();
        } else {
            //re-acquire things
            mCurrentSeatMap = (SeatMapFragment) getSupportFragmentManager().findFragmentByTag("seatmap");
            // The list is not saved in the bundle; it is read again from the intent, which still
            // holds the original extras.
            final String[] acList = getIntent().getStringArrayExtra(EXTRA_AIRCRAFT_LIST);
            if (acList != null) {
                mAircraftList = Arrays.asList(acList);
            }
            mAircraftType = savedInstanceState.getString(EXTRA_AIRCRAFT_TYPE);
            setTitle(String.format(getString(R.string.aircraft_w_value), mAircraftType));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_AIRCRAFT_TYPE, mAircraftType);
    }

    private void init() {
        final Bundle extras = getIntent().getExtras();

        // Extras are required here, because the type and list come only from the intent that start
        // builds.
        AAUtils.checkNotNull(extras, TAG + ": Extras cannot be null when starting this activity!");
        mAircraftType = extras.getString(EXTRA_AIRCRAFT_TYPE);

        final String[] acList = extras.getStringArray(EXTRA_AIRCRAFT_LIST);
        if (acList != null) {
            mAircraftList = Arrays.asList(acList);
        }

        setTitle(String.format(getString(R.string.aircraft_w_value), mAircraftType));

        mCurrentSeatMap = SeatMapFragment.newInstance(mAircraftType);
        // The tag lets onCreate find this same fragment after recreation instead of adding a
        // second one.
        getSupportFragmentManager().beginTransaction().add(R.id.content, mCurrentSeatMap, "seatmap").commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = super.onCreateOptionsMenu(menu);
        final Spinner spinner = (Spinner) menu.findItem(R.id.aircraft_type).getActionView();
        spinner.setAdapter(mAdapter);
        // If the current type is missing from the list, indexOf returns -1 and no selection is
        // set, so the spinner keeps its default item.
        final int selected = mAircraftList.indexOf(mAircraftType);
        if (selected >= 0) {
            spinner.setSelection(selected, false);
        }
        spinner.setOnItemSelectedListener(new AircraftOnItemSelectedListener());
        return result;
    }

    @Override
    protected int[] getActionBarItemsToInflate() {
        return new int[]{R.menu.aircraft_view};
    }

    @Override
    protected boolean canRefresh() {
        return false;
    }

    @Override
    public String getImageKeyForSeatId(ResourceSets resourceSet, String seatId) {
        // Every seat uses the resource set's sizing image key, whatever its id.
        return resourceSet.getSizingImageKey();
    }

    @Override
    public SeatDrawState.HighlightType getHighlightTypeForSeatId(String seatId) {
        return SeatDrawState.HighlightType.NONE;
    }

    @Override
    public boolean isSeatSelectable(String seatId) {
        return true;
    }

    private class AircraftOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Until the fragment exists, a selection changes nothing, not even mAircraftType.
            if (mCurrentSeatMap != null) {
                mAircraftType = mAdapter.getItem(position);
                mCurrentSeatMap.setAircraftType(mAircraftType);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    private class AircraftAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mAircraftList.size();
        }

        @Override
        public String getItem(int position) {
            return mAircraftList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            TextView text;
            // A recycled view is reused as a TextView; only new views are inflated from the
            // platform dropdown layout and given white text, and the same view type serves both
            // the closed spinner and its dropdown.
            if (view != null) {
                text = (TextView) view;
            } else {
                text = (TextView) getLayoutInflater().inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
                text.setTextColor(Color.WHITE);
            }

            text.setText(getItem(position));

            return text;
        }
    }
}
