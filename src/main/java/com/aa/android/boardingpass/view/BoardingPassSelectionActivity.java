/*
 * Loads every stored boarding pass through a loader, groups the passes by flight key in the order
 * each key first appears, and draws one card per flight with a tappable name for each passenger.
 * onCreate gets the DAO and starts loader 100, onCreateLoader hands that DAO to a query-for-all
 * loader, and onLoadFinished rebuilds the cards from the result by way of
 * createBoardingPassListMap. Each name view is tagged with its segment and passenger positions,
 * and the click handler resolves those positions against mBoardingPassListMap, so the card order
 * and the map's key order must stay in step.
 */
package com.aa.android.boardingpass.view;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.aa.android.boardingpass.R;
import com.aa.android.boardingpass.databinding.ActivityBoardingPassSelectionBinding;
import com.aa.android.model.reservation.BoardingPass;
import com.aa.android.nav.NavUtils;
import com.j256.ormlite.android.apptools.OrmLiteQueryForAllLoader;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class BoardingPassSelectionActivity extends BoardingPassBaseActivity implements LoaderManager.LoaderCallbacks<List<BoardingPass>> {
    private static final String TAG = BoardingPassSelectionActivity.class.getSimpleName();

    private ActivityBoardingPassSelectionBinding mBinding;
    private Dao<BoardingPass, ?> mDao;
    /**
     * Maps each flight key to that flight's downloaded passes, sorted. It is replaced on each load
     * and later read by position from name clicks, so its key order is what the view tags point
     * into.
     */
    private LinkedHashMap<String, List<BoardingPass>> mBoardingPassListMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_boarding_pass_selection, null, false);
        setContentView(mBinding.getRoot());

        try {
            mDao = getDatabaseHelper().getDao(BoardingPass.class);
            // Reached only when the DAO was obtained. If getDao throws, the error is logged, no
            // loader starts, and the screen keeps the bare layout.
            getLoaderManager().initLoader(100, null, this);
        } catch (SQLException e) {
            Log.e(TAG, "Unable to get boarding pass DAO", e);
        }
    }

    @Override
    public Loader<List<BoardingPass>> onCreateLoader(int id, Bundle args) {
        return new OrmLiteQueryForAllLoader<>(this, mDao);
    }

    @Override
    public void onLoadFinished(Loader<List<BoardingPass>> loader, List<BoardingPass> data) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Cleared first so that a repeated load result replaces the earlier cards instead of
        // stacking new ones below them.
        mBinding.segmentCardParent.removeAllViews();

        // An empty result still shows one card from the card layout, with no city pair or
        // passenger names filled in.
        if (data.isEmpty()) {
            View segmentCardView = layoutInflater.inflate(R.layout.item_boarding_pass_selection_card, mBinding.segmentCardParent, false);
            mBinding.segmentCardParent.addView(segmentCardView);
        } else {
            int segmentIndex = 0;

            mBoardingPassListMap = createBoardingPassListMap(data);

            for (String key : mBoardingPassListMap.keySet()) {
                List<BoardingPass> boardingPassList = mBoardingPassListMap.get(key);
                // A key whose passes all failed to download maps to an empty list and gets no
                // card. segmentIndex still advances so it keeps matching the key's position in the
                // map. For example, with keys A (empty) and B, B's names are tagged with segment
                // 1, and keySet().toArray()[1] is B.
                if (boardingPassList.isEmpty()) {
                    segmentIndex++;
                    continue;
                }
                int passengerIndex = 0;

                View segmentCardView = layoutInflater.inflate(R.layout.item_boarding_pass_selection_card, mBinding.segmentCardParent, false);

                TextView cityPairNameTextView = segmentCardView.findViewById(R.id.cityPairName);
                // The city pair comes from the first pass of the sorted list, which assumes that
                // all passes under one flight key share a route.
                BoardingPass boardingPass = boardingPassList.get(0);
                String airportCityA = boardingPass.getDepartCity();
                String airportCityB = boardingPass.getArriveCity();

                cityPairNameTextView.setText(getString(R.string.city_to_city, airportCityA, airportCityB));

                LinearLayout passengerNameLayout = segmentCardView.findViewById(R.id.passengerNameLayout);
                for (BoardingPass boardingPassFlight : boardingPassList) {
                    TextView passengerNameTextView = (TextView) layoutInflater.inflate(R.layout.item_boarding_pass_selection_passenger_name, passengerNameLayout, false);
                    passengerNameTextView.setText(boardingPassFlight.getFullNameProperCase());
                    // segment and passenger positions, used to find the pass on click
                    passengerNameTextView.setTag(new int[]{segmentIndex, passengerIndex});
                    passengerNameTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int[] indexes = (int[]) v.getTag();

                            // Turns the tagged segment position back into a key by indexing the
                            // key set in iteration order. This works only while the map read here
                            // has the same key order as the map that built the views.
                            String key = (String) mBoardingPassListMap.keySet().toArray()[indexes[0]];
                            BoardingPass flight = mBoardingPassListMap.get(key).get(indexes[1]);

                            Bundle bundle = new Bundle();
                            bundle.putString("com.aa.android.extra.flight_key", flight.getFlightKey());
                            bundle.putString("com.aa.android.extra.traveler.id", flight.getTravelerId());

                            NavUtils.startActivity("com.aa.android.action.boarding_pass", bundle);
                        }
                    });

                    passengerNameLayout.addView(passengerNameTextView);
                    passengerIndex++;
                }

                mBinding.segmentCardParent.addView(segmentCardView);
                segmentIndex++;
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<List<BoardingPass>> loader) {

    }

    /**
     * Groups passes by getFlightKey, keeping the order in which each key is first met. Passes that
     * failed to download are skipped, but their key still gets an entry, which can be an empty
     * list. Each list is re-sorted after every pass by BoardingPass's natural order. For example,
     * [X1, Y1, X2] gives {X: [X1, X2] sorted, Y: [Y1]}.
     */
    private LinkedHashMap<String, List<BoardingPass>> createBoardingPassListMap(List<BoardingPass> boardingPassList) {
        LinkedHashMap<String, List<BoardingPass>> linkedHashMap = new LinkedHashMap<>();

        for (BoardingPass boardingPass : boardingPassList) {
            String key = boardingPass.getFlightKey();

            List<BoardingPass> list;
            if (linkedHashMap.containsKey(key)) {
                list = linkedHashMap.get(key);
            } else {
                list = new ArrayList<>();
            }

            // passes that failed to download are left out of the list
            if (!boardingPass.failedToDownload()) {
                list.add(boardingPass);
            }

            Collections.sort(list);
            // Putting an existing key again does not move it in a LinkedHashMap, so key order
            // stays first-seen order.
            linkedHashMap.put(key, list);
        }

        return linkedHashMap;
    }
}
