/*
 * Shows a seat map for one aircraft type and lets the user switch types from a spinner in the
 * action bar. The type list and current type arrive as intent extras through start, are reread
 * from the saved state after recreation, and are written back under the same keys in
 * onSaveInstanceState. The spinner's adapter reads the shared list, and its selection listener
 * pushes the chosen type into the seat map fragment and the title. As the seat map's data source,
 * it makes every seat selectable with no highlight and one sizing image.
 */
package com.aa.android.seats.view.aircraft;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aa.android.aabase.Objects;
import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.seats.R;
import com.aa.android.seats.view.SeatDrawState;
import com.aa.android.seats.view.SeatMapFragment;
import com.aa.android.themes.AmericanActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AircraftViewActivity extends AmericanActivity implements SeatMapFragment.SeatMapDataSource {

    private static final String TAG = AircraftViewActivity.class.getSimpleName();

    private String mAircraftType;

    @NonNull
    private List<String> mAircraftList = Collections.emptyList();

    private AircraftAdapter mAdapter;

    private AircraftViewFragment<?,?> mCurrentSeatMap;

    // Activity start method
    public static void start(final Context context,
                             final String[] aircraftList,
                             final String aircraftType)
    {
        // Both extras use the same keys that init reads and onSaveInstanceState writes, so a fresh
        // start and a recreated activity go through the same parsing.
        final Intent intent = new Intent(context, AircraftViewActivity.class);
        intent.putExtra("AircraftList", aircraftList);
        intent.putExtra("AircraftType", aircraftType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_layout);

        mAdapter = new AircraftAdapter();

        // On first creation the fragment is built from the intent and added under the tag
        // "seatmap". After recreation the fragment manager restores it, so only the fields are
        // reread from the saved bundle and the existing fragment is looked up by that tag instead
        // of being added again.
        if (savedInstanceState == null)
        {
            mCurrentSeatMap = init(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.content, mCurrentSeatMap, "seatmap").commit();
        }
        else
        {
            init(savedInstanceState);
            mCurrentSeatMap = (AircraftViewFragment<?,?>) getSupportFragmentManager().findFragmentByTag("seatmap");
        }
    }

    @SuppressWarnings("JavaDoc")
    private AircraftViewFragment<?,?> init(@NonNull final Bundle extras)
    {
        // Stops at once when the activity was started without extras, since the type and the list
        // are read from them next.
        Objects.checkNotNull(extras, TAG + ": Extras cannot be null when starting this activity!");
        mAircraftType = extras.getString("AircraftType");

        final String[] aircraftList = extras.getStringArray("AircraftList");

        // A missing list leaves mAircraftList as the empty list, so the adapter shows no entries
        // instead of failing on null.
        if (aircraftList != null)
        {
            mAircraftList = Arrays.asList(aircraftList);
        }

        setTitle(getString(R.string.aircraft_w_value, mAircraftType));
        
        // The returned fragment is used only on first creation; the recreation path ignores it and
        // keeps the restored fragment.
        return SeatMapFragment.newInstance(mAircraftType);
    }

    @SuppressWarnings("JavaDoc")
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // The list is stored as an array because init reads it back with getStringArray.
        outState.putStringArray("AircraftList", mAircraftList.toArray(new String[0]));
        outState.putString("AircraftType", mAircraftType);
        super.onSaveInstanceState(outState);
    }

    /**
     * Overridden to inflate our aircraft menu, containing our aircraft
     * spinner.
     *
     * @param menu
     * @return
     */
    @SuppressWarnings("JavaDoc")
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        final MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.aircraft_view, menu);
        final Spinner spinner = (Spinner) menu.findItem(R.id.aircraft_type).getActionView();
        spinner.setAdapter(mAdapter);
        spinner.setOnItemSelectedListener(new AircraftOnItemSelectedListener());
        
        if (mAircraftType != null && mAircraftList != null)
        {
            // i stays -1 when the current type is not in the list, e.g. type "A" with list [B, C];
            // then no selection is set and the spinner keeps its default position.
            int i = -1;

            for (int j = 0; j < mAircraftList.size(); j++)
            {
                final String s = mAircraftList.get(j);

                if (s != null && s.equals(mAircraftType))
                {
                    i = j;
                    break;
                }
            }

            if (i >= 0)
            {
                spinner.setSelection(i);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    private class AircraftAdapter extends BaseAdapter
    {

        @SuppressWarnings("JavaDoc")
        @Override
        public int getCount()
        {
            return mAircraftList.size();
        }

        @SuppressWarnings("JavaDoc")
        @Override
        public String getItem(int position)
        {
            return mAircraftList.get(position);
        }

        @SuppressWarnings("JavaDoc")
        @Override
        public long getItemId(int position)
        {
            // The position doubles as the id, since the list holds plain strings with no ids of
            // their own.
            return position;
        }

        @SuppressWarnings("JavaDoc")
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            final TextView view;

            // Recycled views already got white text when they were first inflated, so only the
            // label needs resetting.
            if (convertView != null)
            {
                view = (TextView) convertView;
            }
            else
            {
                view = (TextView) getLayoutInflater().inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
                view.setTextColor(Color.WHITE);
            }

            view.setText(getItem(position));

            return view;
        }
    }

    /**
     * Listener used to select items from our aircraft spinner.
     */
    private class AircraftOnItemSelectedListener implements AdapterView.OnItemSelectedListener
    {

        @SuppressWarnings("JavaDoc")
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {
            // With no seat map fragment the selection is ignored, and neither the stored type nor
            // the title changes.
            if (mCurrentSeatMap != null)
            {
                mAircraftType = mAdapter.getItem(position);
                // Passing the type on makes the fragment drop a cached aircraft of another type
                // and load the new one.
                mCurrentSeatMap.setAircraftType(mAircraftType);
                final String title = getString(R.string.aircraft_w_value, mAircraftType);
                setTitle(title);
            }
        }

        @SuppressWarnings("JavaDoc")
        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {

        }
    }


    public AircraftViewActivity()
    {
    }

    @SuppressWarnings("JavaDoc")
    @Override
    public boolean isSeatSelectable(@NonNull String aircraftType)
    {
        return true;
    }

    @SuppressWarnings("JavaDoc")
    @NonNull
    @Override
    public SeatDrawState.HighlightType getHighlightTypeForSeatId(@NonNull String seatId)
    {
        return SeatDrawState.HighlightType.NONE;
    }

    @SuppressWarnings("JavaDoc")
    @NonNull
    @Override
    public String getImageKeyForSeatId(@NonNull ResourceSets resourceSets, @NonNull String seatId)
    {
        // Every seat gets the resource set's sizing image key, whatever its id.
        return resourceSets.getSizingImageKey();
    }
}
