/*
 * Shows the stored boarding passes, grouped into cards by consecutive city pair, and removes
 * passes whose departure is more than 24 hours past. onCreate gets the ORMLite DAO and starts
 * loader 100, and onCreateLoader returns a loader that queries all rows through that same DAO.
 * onLoadFinished splits the rows into current and expired lists and stores the current ones in the
 * view model. It then rebuilds the cards with createSegmentsLayout and only afterwards deletes the
 * expired rows. Tapping a passenger row opens the boarding pass screen through NavUtils.
 */
package com.aa.android.boardingpass.view;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.boardingpass.R;
import com.aa.android.boardingpass.databinding.ActivityBoardingPassListBinding;
import com.aa.android.boardingpass.viewmodel.BoardingPassListViewModel;
import com.aa.android.model.reservation.BoardingPass;
import com.aa.android.nav.NavUtils;
import com.j256.ormlite.android.apptools.OrmLiteQueryForAllLoader;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class BoardingPassListActivity extends BoardingPassBaseActivity implements LoaderManager.LoaderCallbacks<List<BoardingPass>>  {

    private static final String TAG = "BoardingPassListActivity";

    private ActivityBoardingPassListBinding mBinding;

    private BoardingPassListViewModel mViewModel;
    /**
     * Shared by onCreateLoader, which queries through it, and onLoadFinished, which deletes
     * through it; if getDao throws, it stays null and no loader is started.
     */
    private Dao<BoardingPass, ?> mDao;

    /**
     * Titles a card with R.string.city_to_city filled with the depart city, then the arrive city.
     * The operated-by line is always hidden here because this screen does no carrier lookup.
     */
    private void createHeader(View cardView, BoardingPass bp) {
        TextView cityPairView = cardView.findViewById(R.id.cityPairName);
        String departCityName = bp.getDepartCity();
        String arriveCityName = bp.getArriveCity();
        String cityPairName = getString(R.string.city_to_city, departCityName, arriveCityName);
        cityPairView.setText(cityPairName);

        TextView operatedByView = cardView.findViewById(R.id.operatedBy);
        operatedByView.setVisibility(View.GONE);
    }

    private void createSegmentsLayout() {
        // An empty list leaves exactly one selection card with no header and no passenger rows.
        if (mViewModel.getBoardingPassList().size() < 1) {
            // No boarding passes for this record locator
            mBinding.segmentCardParent.removeAllViews();

            LayoutInflater inflater = getLayoutInflater();
            View selectionCard = inflater.inflate(R.layout.item_boarding_pass_selection_card,
                    mBinding.segmentCardParent, false);

            mBinding.segmentCardParent.addView(selectionCard);

            return;
        }

        LayoutInflater inflater = getLayoutInflater();

        // The layout is rebuilt on every load finish and reset, so old cards are cleared first;
        // without this, cards would pile up.
        mBinding.segmentCardParent.removeAllViews();

        // Only consecutive passes with the same pair share a card, so loader order decides
        // grouping. For example, DFW-LAX, DFW-LAX, LAX-DFW, DFW-LAX gives three cards holding two,
        // one and one rows.
        String previousDepartCity = "";
        String previousArriveCity = "";
        View selectionCard = null;
        for(final BoardingPass bp :mViewModel.getBoardingPassList()){
            if (!previousDepartCity.equals(bp.getDepartCity()) || !previousArriveCity.equals(bp.getArriveCity())) {
                // 2 different city pair.  We create a new Card
                selectionCard = inflater.inflate(R.layout.item_boarding_pass_selection_card,
                        mBinding.segmentCardParent, false);

                createHeader(selectionCard, bp);

                mBinding.segmentCardParent.addView(selectionCard);
            }

            // This is reached only if the first pass matched the initial empty pair, so no card
            // exists yet; that pass is logged and skipped.
            if (selectionCard == null) {
                DebugLog.e(TAG, "Null CardView building BP list.  This should never happen.");
                continue;
            }

            ViewGroup passengerNameLayout = selectionCard.findViewById(R.id.passengerNameLayout);
            View pnView = inflater.inflate(R.layout.item_boarding_pass_list_passenger_name,
                    passengerNameLayout, false);

            // The row is tagged with its boarding pass key so it can be found later.
            pnView.setTag(bp.getBoardingPassKey());

            TextView tv = pnView.findViewById(R.id.passengerName);
            tv.setText(bp.getFullNameProperCase());

            // The listener captures this loop's bp, so each row opens its own pass by flight key,
            // traveler id and record locator.
            pnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle params = new Bundle();
                    params.putString("com.aa.android.extra.flight_key", bp.getFlightKey());
                    params.putString("com.aa.android.extra.traveler.id", bp.getTravelerId());
                    params.putString("record_locator", bp.getPnr());
                    NavUtils.startActivity("com.aa.android.action.boarding_pass", params);
                }
            });

            passengerNameLayout.addView(pnView);

            // The pair is updated after the row is added, so the next pass compares against the
            // card it would join.
            previousDepartCity = bp.getDepartCity();
            previousArriveCity = bp.getArriveCity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.activity_boarding_pass_list, null, false);
        setContentView(mBinding.getRoot());

        mViewModel = new ViewModelProvider(this).get(BoardingPassListViewModel.class);

        try {
            mDao = getDatabaseHelper().getDao(BoardingPass.class);
            // A SQLException skips both the DAO and the loader, so the screen keeps its bare
            // layout with no cards.
            getLoaderManager().initLoader(100, null, this);
        } catch (SQLException e) {
            // forget about it
        }
    }

    /**
     *  LoaderManager.LoaderCallbacks implementation
     */

    @Override
    public Loader<List<BoardingPass>> onCreateLoader(int id, Bundle args) {
        // Loads every BoardingPass row with no filter; expiry is applied in onLoadFinished.
        return new OrmLiteQueryForAllLoader<>(this, mDao);
    }

    @Override
    public void onLoadFinished(Loader<List<BoardingPass>> loader, List<BoardingPass> boardingPasses) {
        ArrayList<BoardingPass> data = new ArrayList<>();
        ArrayList<BoardingPass> expiredData = new ArrayList<>();
        Date currentDate = new Date();
        // let us do data expiry here.
        long currentTime = currentDate.getTime();
        // BP expiry time 24 hours from departure time.
        long TIME_TO_HOLD_BPS_BEYOND_DEPARTURE = 24 * 60 * 60 * 1000;

        // add if the passes are non expiry
        for (BoardingPass boardingPass : boardingPasses) {
            // The cutoff is departure plus 86,400,000 ms. A 10:00 departure is kept until 10:00
            // the next day, including that exact millisecond because the comparison is strict.
            if (boardingPass.getDepartDate().getTime() + TIME_TO_HOLD_BPS_BEYOND_DEPARTURE < currentTime) {
                expiredData.add(boardingPass);
            } else {
                data.add(boardingPass);
            }
        }

        // This must be set before createSegmentsLayout, which reads the list from the view model.
        mViewModel.setBoardingPassList(data);
        createSegmentsLayout();

        // Deletion runs after the UI is built. A failed delete is ignored, and that pass is
        // filtered out again on the next load.
        for (BoardingPass bp : expiredData) {
            try {
                mDao.delete(bp);
            } catch (SQLException e1) {
                // not a big deal if passes expired but not deleted
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<List<BoardingPass>> loader) {
        // After a reset, the screen shows the single empty card from the empty-list branch.
        mViewModel.setBoardingPassList(Collections.<BoardingPass>emptyList());
        createSegmentsLayout();
    }
}
