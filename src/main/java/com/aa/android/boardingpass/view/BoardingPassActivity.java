/*
 * Shows the boarding passes for one record locator, grouped first by flight segment and then by
 * traveler. Two sources feed the same segment map held by the view model. An ORMLite loader reads
 * every stored BoardingPass row into onLoadFinished, and the view model's flightData LiveData
 * triggers flightDataRetrievalComplete. Both run updateBoardingPassMap and then
 * onBoardingPassesUpdate, which fills the segment spinner and the traveler pager. A spinner pick
 * changes the current flight key, which the pager adapter reads. Pull-to-refresh and every
 * onResume call refreshCurrentSegment. While the screen is resumed, brightness is forced to full
 * and the screen is kept on.
 */
package com.aa.android.boardingpass.view;

import android.app.LoaderManager;
import android.content.DialogInterface;
import android.content.Loader;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.di.Injectable;
import com.aa.android.aabase.model.enums.MwsIconType;
import com.aa.android.aabase.testing.AACountingIdlingResource;
import com.aa.android.aabase.util.AADrawUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.boardingpass.R;
import com.aa.android.boardingpass.databinding.ActivityBoardingPassBinding;
import com.aa.android.boardingpass.util.BoardingPassListener;
import com.aa.android.boardingpass.util.BoardingPassUtils;
import com.aa.android.boardingpass.viewmodel.BoardingPassViewModel;
import com.aa.android.feature.platform.AAFeatureBinderProxyReduction;
import com.aa.android.model.AAError;
import com.aa.android.model.reservation.BoardingPass;
import com.aa.android.model.reservation.BoardingPassError;
import com.aa.android.model.reservation.BoardingPassResource;
import com.aa.android.model.reservation.BoardingPassRoom;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.util.BusinessUtils;
import com.aa.android.widget.DialogProvider;
import com.j256.ormlite.android.apptools.OrmLiteQueryForAllLoader;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class BoardingPassActivity
        extends BoardingPassBaseActivity
        implements LoaderManager.LoaderCallbacks<List<BoardingPass>>, BoardingPassListener,
        SwipeRefreshLayout.OnRefreshListener,
        Injectable {

    private static final String TAG = BoardingPassActivity.class.getSimpleName();

    private ActivityBoardingPassBinding mBinding;
    /**
     * Stays null until the first onBoardingPassesUpdate, and that method uses the null to tell a
     * first build from a refresh.
     */
    private BoardingPassFragmentStatePagerAdapter mStatePagerAdapter;
    private Dao<BoardingPass, ?> mDao;
    /**
     * Backed by the view model's segment name list, so names added there appear after
     * notifyDataSetChanged; null until the first update.
     */
    private ArrayAdapter<String> mSegmentAdapter;
    /**
     * Window brightness saved in onResume before it is forced to full, and written back in
     * onPause.
     */
    private float mUserBrightness;
    private BoardingPassViewModel mViewModel;
    /**
     * True while the pager is being dragged; the swipe-refresh callback returns it so a sideways
     * swipe between passes does not start a refresh.
     */
    private boolean canScrollUp = false;

    /**
     * Runs on every flightData emission. With flight data it rebuilds the map, redraws only if the
     * map changed, then watches the flight's resources to stop the spinner, send analytics and
     * show blocking dialogs. Without flight data it only stops the spinner.
     */
    private void flightDataRetrievalComplete() {
        AACountingIdlingResource.increase();
        if (mViewModel.hasFlightData()) {
            boolean mapUpdated = updateBoardingPassMap(mViewModel.getBoardingPassList());
            if (mapUpdated) {
                // Lets the view model choose a flight key before the spinner and pager positions
                // are taken from it.
                if (mViewModel.getSelectedFlightKey() == null) {
                    mViewModel.validateCurrentFlightKey();
                }
                onBoardingPassesUpdate(mViewModel.getSelectedFlightKey(), mViewModel.getSelectedTravelerId(), mViewModel.getSelectedRecordLocator());
            }
            mViewModel.loadAllBoardingResourcesForFlight().observe(this, new Observer<List<BoardingPassResource>>() {
                @Override
                public void onChanged(@Nullable List<BoardingPassResource> boardingPassResources) {
                    if (mViewModel.hasFinishedDownloadingBoardingPasses(boardingPassResources)) {
                        mBinding.swipeRefreshLayout.setRefreshing(false);
                        // Analytics is sent only for exactly one segment with exactly one
                        // resource. For example, two travelers on one flight give size 2, so no
                        // event is sent.
                        if (boardingPassResources != null && mViewModel.getSegmentBoardingPassMapSize() == 1 && boardingPassResources.size() == 1) {
                            BoardingPassResource boardingPassResource = boardingPassResources.get(0);
                            String errorCode = mViewModel.getResourceErrorCodeForAnalytics(boardingPassResource);
                            BoardingPassRoom data = boardingPassResource.data;
                            if (data != null) {
                                // A null isInternational counts as domestic, because
                                // Boolean.TRUE.equals(null) is false; depart DFW and arrive ORD
                                // give the route "DFW-ORD".
                                BoardingPassUtils.sendBoardingPassAnalytics(Boolean.TRUE.equals(data.getIsInternational()) ? "I" : "D",
                                        boardingPassResource.data.getDepartAirportCode() + "-" + boardingPassResource.data.getArriveAirportCode(), errorCode);
                            }
                        }
                        // Balances the increase at the top of the method, and only runs once
                        // downloads have finished.
                        AACountingIdlingResource.decrease();
                    }

                    // Checked on every emission, finished or not; either dialog's button finishes
                    // the activity.
                    if (mViewModel.isSinglePassengerSingleSegmentSelectee(boardingPassResources)) {
                        getDialogs().show(MwsIconType.ALERT, mViewModel.getSelecteeTitle(),
                                mViewModel.getSelecteeMessage(),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                });
                    } else if (mViewModel.isSingleSegmentFailure(boardingPassResources)) {
                        getDialogs().show(MwsIconType.ALERT,
                                AALibUtils.get().getString(BoardingPassError.getErrorTitleStringRes(BoardingPassError.ErrorType.BACKEND_FAILURE)),
                                AALibUtils.get().getString(BoardingPassError.getErrorMessageStringRes(BoardingPassError.ErrorType.BACKEND_FAILURE)),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                });
                    }
                }
            });
        } else {
            mBinding.swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Passes no selection, so the pager starts at traveler 0 and the spinner at segment 0.
     */
    private void onBoardingPassesUpdate() {
        onBoardingPassesUpdate(null, null, null);
    }

    @SuppressWarnings("PMD.ConfusingTernary")
    private void showErrorDialog(AAError error) {
        // The cached-pass dialog is offered only when the view model reports a cached pass;
        // otherwise nothing is shown.
        if (mViewModel.isCachedBoardingPassAvailable()) {
            showErrorWithOptionToGoToCachedBoardingPasses();
        }
    }

    /**
     * Creates a new boarding pass map based on the boarding pass list.
     *
     * @param boardingPasses The boarding pass list returned from the loader.
     * @return True if the map changed with new boarding passes; otherwise false.
     */
    private boolean updateBoardingPassMap(@Nullable List<BoardingPass> boardingPasses) {
        // Runs before the null check, so the view model's map init happens even for a null list.
        mViewModel.initSegmentBoardingPassMap();

        if (boardingPasses == null) {
            // Returning false makes both callers skip redrawing the spinner and pager.
            return false;
        }

        boolean hasUpdated = false;

        // Example: passes for travelers A and B on flight F give two new keys and a true result;
        // loading the same list again changes no entry and gives false.
        for (BoardingPass boardingPass : boardingPasses) {
            // because this is account wide, filter for pnr still
            if (!boardingPass.getPnr().equalsIgnoreCase(mViewModel.getSelectedRecordLocator())) {
                continue;
            }

            String flightKey = boardingPass.getFlightKey();

            DebugLog.d(TAG, "createdFlightKey: %s", (flightKey == null) ? "null" : flightKey);

            // A pass with no stored flight key gets one built from its own fields, so it still
            // groups with its segment.
            if (flightKey == null) {
                //pre flight key
                flightKey = BusinessUtils.get().buildFlightKey(boardingPass);
                DebugLog.d(TAG, "generatedFlightKey: %s", flightKey);
            }
            LinkedHashMap<Pair<String, String>, BoardingPass> travelerIdBoardingPassMap = mViewModel.getTravelerIdBoardingPassMap(flightKey);
            if (travelerIdBoardingPassMap == null) {
                travelerIdBoardingPassMap = new LinkedHashMap<>();
            }
            // Entries are keyed by the (record locator, traveler id) pair. A pass already present
            // replaces the old one only when equals says they differ.
            Pair<String, String> travField = Pair.create(boardingPass.getPnr(), boardingPass.getTravelerId());
            if (travelerIdBoardingPassMap.containsKey(travField)) {
                BoardingPass currentBp = travelerIdBoardingPassMap.get(travField);
                if (!boardingPass.equals(currentBp)) {
                    //the selectee might have changed so lets update with the new boarding pass
                    travelerIdBoardingPassMap.put(travField, boardingPass);
                    hasUpdated = true;
                }
            } else {
                travelerIdBoardingPassMap.put(travField, boardingPass);
                hasUpdated = true;
            }
            // Sorting and storing after every pass keeps the view model's copy sorted, including
            // maps created just above.
            travelerIdBoardingPassMap = mViewModel.sortLinkedHashMap(travelerIdBoardingPassMap);
            mViewModel.putSegmentBoardingPassMapEntry(flightKey, travelerIdBoardingPassMap);
        }
        return hasUpdated;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called first, because the base class sets the database helper there and getDao below
        // reads it.
        super.onCreate(savedInstanceState);

        // The view model must exist before parseExtras and the observers below use it.
        mViewModel = new ViewModelProvider(this, viewModelFactory).get(BoardingPassViewModel.class);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_boarding_pass, null, false);
        setContentView(mBinding.getRoot());
        mBinding.swipeRefreshLayout.setEnabled(true);
        mBinding.swipeRefreshLayout.setOnRefreshListener(this);
        final int[] colorResIds = {getResources().getColor(R.color.american_blue)};
        mBinding.swipeRefreshLayout.setColorSchemeColors(colorResIds);
        mBinding.swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                // While this returns true, the refresh layout treats its child as scrollable and
                // does not start a pull.
                return canScrollUp;

            }
        });
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 1 is ViewPager.SCROLL_STATE_DRAGGING; idle and settling both clear the flag.
                canScrollUp = state == 1;
            }
        });
        // 12dp, converted to pixels, of gap between adjacent passes.
        mBinding.viewPager.setPageMargin(Math.round(AADrawUtils.convertDpToPixel(12, this)));

        Bundle extras = getIntent().getExtras();
        // The selected flight, traveler and record locator come from the extras, so they must be
        // parsed before flight data is requested.
        mViewModel.parseExtras(extras);

        // The spinner stays on until flightDataRetrievalComplete or refreshInProgress turns it
        // off.
        mBinding.swipeRefreshLayout.setRefreshing(true);
        // The observer is registered before retrieveFlightData, and it is bound to this activity's
        // lifecycle.
        mViewModel.flightData.observe(this, new Observer<FlightData>() {
            @Override
            public void onChanged(@Nullable FlightData flightData) {
                flightDataRetrievalComplete();
            }
        });
        mViewModel.retrieveFlightData();
        mViewModel.refreshInProgress.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean refreshing) {
                // Don't want to send an analytics event on first entry into BP page, only on refresh
                if (!refreshing && mBinding.swipeRefreshLayout.isRefreshing()) {
                    mViewModel.readyToSendAnalytics = true;
                }
                mBinding.swipeRefreshLayout.setRefreshing(refreshing);
            }
        });

        try {
            mDao = getDatabaseHelper().getDao(BoardingPass.class);
            // onCreateLoader uses mDao, so the DAO must be set before initLoader; if getDao
            // throws, no loader is started.
            getLoaderManager().initLoader(100, null, this);
        } catch (SQLException e) {
        }
        // Keeps the screen from sleeping while the pass is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPause() {
        super.onPause();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Puts back the value saved in onResume, which returns the window to its previous
        // brightness setting.
        params.screenBrightness = mUserBrightness;
        getWindow().setAttributes(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Saved before the override so onPause can restore it; 1 is full brightness.
        mUserBrightness = params.screenBrightness;
        // This will set screen to 100%
        params.screenBrightness = 1;
        getWindow().setAttributes(params);
        // Every return to the screen refreshes the current segment and shows the spinner until it
        // finishes.
        mBinding.swipeRefreshLayout.setRefreshing(true);
        mViewModel.refreshCurrentSegment();
    }

    /**
     * Sets the boarding pass UI elements and selects either the passed in or default values.
     *
     * @param selectedFlightKey    The selected flight key.
     * @param selectedTravelerId   The selected traveler id.
     * @param selectedRecordLocator The selected record locator.
     */
    @SuppressWarnings("PMD.NPathComplexity")
    private void onBoardingPassesUpdate(String selectedFlightKey, String selectedTravelerId, String selectedRecordLocator) {
        // Walks the segment keys in map order. A key equal to the selected flight key gives the
        // spinner index, and the position of the (record locator, traveler id) pair in that
        // segment gives the pager index. Example: keys F1 and F2 with the selection on F2's second
        // traveler give segment 1 and traveler 1.
        mViewModel.initSegmentNamesList();
        boolean dataSetChanged = false;
        int segmentNameFlightKeyIndex = 0;
        int passengerListTravelerIdIndex = 0;

        //determine the string of the current city pairs and locate the passed in index if applicable
        int segment = 0;
        for (String boardingPassMapKey : mViewModel.getSegmentBoardingPassMap().keySet()) {

            // The traveler id and flight key are both required. A null record locator makes the
            // pair never match, so the traveler index stays 0.
            if (selectedFlightKey != null && selectedTravelerId != null && selectedFlightKey.equals(boardingPassMapKey)) {
                segmentNameFlightKeyIndex = segment;

                Iterator<Pair<String, String>> iterator = mViewModel.getSegmentBoardingPassMap().get(boardingPassMapKey).keySet().iterator();
                int traveler = 0;
                while (iterator.hasNext()) {
                    Pair<String, String> keyPair = iterator.next();
                    if (Pair.create(selectedRecordLocator, selectedTravelerId).equals(keyPair)) {
                        passengerListTravelerIdIndex = traveler;
                        break;
                    }
                    traveler++;
                }
            }
            LinkedHashMap<Pair<String, String>, BoardingPass> boardingPasses = mViewModel.getSegmentBoardingPassMap().get(boardingPassMapKey);

            // updateBoardingPassMap stores a map only after putting a pass into it, so each map it
            // stores has a first entry; that entry's cities label the segment.
            Pair<String, String> firstFlightLeg = (Pair<String, String>) boardingPasses.keySet().toArray()[0];
            BoardingPass boardingPass = boardingPasses.get(firstFlightLeg);

            String cityPair = getString(R.string.city_to_city, boardingPass.getDepartCity(), boardingPass.getArriveCity());

            // The call is placed before the || so every name is added, even after an earlier call
            // returned true.
            dataSetChanged = mViewModel.addSegmentName(cityPair) || dataSetChanged;
            segment++;
        }

        // The spinner is wired only once; later calls only notify it when names were added.
        if (mSegmentAdapter == null) {
            mSegmentAdapter = new ArrayAdapter<>(this,
                    R.layout.spinner_autoresizetextview_slate, mViewModel.getSegmentNamesList());
            mSegmentAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

            int position = segmentNameFlightKeyIndex;
            // A saved index past the end of the list falls back to the first segment.
            if (position >= mSegmentAdapter.getCount()) {
                position = 0;
            }

            mBinding.segmentSpinner.setAdapter(mSegmentAdapter);
            mBinding.segmentSpinner.setSelection(position, false);
            mBinding.segmentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    mViewModel.setCurrentFlightKey(position);
                    // Setting the adapter again makes the pager drop its fragments and build new
                    // ones from the newly current map. notifyDataSetChanged alone keeps the old
                    // fragments, because getItemPosition defaults to POSITION_UNCHANGED.
                    mBinding.viewPager.setAdapter(mStatePagerAdapter);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else if (dataSetChanged) {
            // only notify if we added data
            mSegmentAdapter.notifyDataSetChanged();
        }

        if (mStatePagerAdapter == null) {
            // The current flight key must be set before the new adapter reads
            // getCurrentBoardingPassMap; a null key leaves the choice to the view model.
            mViewModel.setCurrentFlightKey(selectedFlightKey);
            mStatePagerAdapter = new BoardingPassFragmentStatePagerAdapter(
                    getSupportFragmentManager());
            mBinding.viewPager.setAdapter(mStatePagerAdapter);
            mBinding.viewPager.setCurrentItem(passengerListTravelerIdIndex);
        } else {
            // Rebuilds the pages with the fresh data but keeps the traveler the user was viewing.
            int index = mBinding.viewPager.getCurrentItem();
            mBinding.viewPager.setAdapter(mStatePagerAdapter);
            mBinding.viewPager.setCurrentItem(index);
        }

        // The spinner is hidden when there is a single segment, and nothing here shows it again.
        if ((mViewModel.getSegmentBoardingPassMap().size() == 1)) {
            mBinding.segmentSpinner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFinished(Loader<List<BoardingPass>> loader, List<BoardingPass> data) {
        // The current selection is kept only when hasNoFlightOrSuccessList is true; otherwise the
        // defaults are used. The loader is marked complete whether or not anything changed.
        boolean mapUpdated = updateBoardingPassMap(data);
        if (mapUpdated) {
            String selectedFlightKey = mViewModel.getSelectedFlightKey();
            String selectedTravelerId = mViewModel.getSelectedTravelerId();
            String selectedRecordLocator = mViewModel.getSelectedRecordLocator();
            if (mViewModel.hasNoFlightOrSuccessList()) {
                onBoardingPassesUpdate(selectedFlightKey, selectedTravelerId, selectedRecordLocator);
            } else {
                onBoardingPassesUpdate();
            }
        }
        mViewModel.setLoaderComplete();
    }

    @Override
    public Loader<List<BoardingPass>> onCreateLoader(int id, Bundle args) {
        // Ignores the id and args and queries every row through mDao.
        return new OrmLiteQueryForAllLoader<>(this, mDao);
    }

    @Override
    public void onLoaderReset(Loader<List<BoardingPass>> loader) {
    }

    /**
     * Reads the view model's current map on every call, so it follows setCurrentFlightKey after
     * the adapter is set again.
     */
    private class BoardingPassFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

        BoardingPassFragmentStatePagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public int getCount() {
            // Zero pages when no map is current.
            int count = 0;
            LinkedHashMap<Pair<String, String>, BoardingPass> map = mViewModel.getCurrentBoardingPassMap();
            if (map != null) {
                count = map.size();
            }
            return count;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Fragment getItem(int position) {
            LinkedHashMap<Pair<String, String>, BoardingPass> boardingPassMap = mViewModel.getCurrentBoardingPassMap();
            // Page order is the map's iteration order, the same order used to find the traveler
            // index in onBoardingPassesUpdate.
            Pair<String, String> keyPair = (Pair<String, String>) boardingPassMap.keySet().toArray()[position];
            BoardingPass boardingPass = boardingPassMap.get(keyPair);
            BoardingPassFragment boardingPassFragment;

            // The feature flag decides whether the fragment gets the record locator, traveler id
            // and pass key, or the whole BoardingPass object.
            if (AAFeatureBinderProxyReduction.isEnabled()) {
                boardingPassFragment = BoardingPassFragment.newInstance(keyPair.first, keyPair.second, boardingPass.getBoardingPassKey());
            } else {
                boardingPassFragment = BoardingPassFragment.newInstance(boardingPass);
            }

            return boardingPassFragment;
        }
    }

    private void showErrorWithOptionToGoToCachedBoardingPasses() {
        // With no title, Yes keeps the screen open with cached passes and No closes it.
        getDialogs().showYesNoDialog(null, getString(R.string.boarding_pass_update_error_msg),
                new DialogProvider.OnYesNoDialogListener() {
                    @Override
                    public void onYesClick() {
                        //Do nothing.
                    }

                    @Override
                    public void onNoClick() {
                        finish();
                    }
                });
    }

    @Override
    public void newScrollY(int scrollY) {
        // Pull-to-refresh works only when the pass content is scrolled to the very top.
        mBinding.swipeRefreshLayout.setEnabled(scrollY == 0);
    }

    @Override
    public void onRefresh() {
        // The spinner is shown by the layout itself, and refreshInProgress hides it.
        mViewModel.refreshCurrentSegment();
    }
}
