/*
 * Tracks the download of a flight's boarding passes, with one card per view model map entry and
 * one status row per passenger. onCreate observes flight data availability and then requests it;
 * on Success, flightDataReady parses the intent extras, builds the cards, wires the buttons and
 * observes the resource list. On each resource list change, onBoardingPassResourceListChange
 * updates the row icons by boarding pass key. Once nothing is LOADING or WAITING, it sets the
 * progress and error cards and buttons, sends analytics and re-enables retry. cityPairAnalytics
 * and isRetryEvent carry state across these steps.
 */
package com.aa.android.boardingpass.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.aabase.di.Injectable;
import com.aa.android.aabase.testing.AACountingIdlingResource;
import com.aa.android.boardingpass.R;
import com.aa.android.boardingpass.databinding.ActivityBoardingPassProgressBinding;
import com.aa.android.boardingpass.viewmodel.BoardingPassProgressViewModel;
import com.aa.android.boardingpass.viewmodel.FlightDataStatus;
import com.aa.android.feature.fly.AAFeatureBoardingPassRetryButton;
import com.aa.android.model.reservation.BoardingPassError;
import com.aa.android.model.reservation.BoardingPassResource;
import com.aa.android.model.reservation.BoardingPassRoom;
import com.aa.android.nav.NavUtils;
import com.aa.android.ui.american.view.AmericanActivity;

import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ComposeLayoutHelpers;

public class BoardingPassProgressActivity extends AmericanActivity implements Injectable {
    /**
     * Decides which of a row's three indicators is shown; DEFAULT hides all three.
     */
    private enum ItemState {
        LOADING,
        SUCCESS,
        ERROR,
        DEFAULT
    }

    private ActivityBoardingPassProgressBinding mBinding;
    private BoardingPassProgressViewModel mViewModel;
    /**
     * Collects each card's depart and arrive airport codes as "DEP-ARR", joined with "|", and goes
     * out with every analytics event.
     */
    private String cityPairAnalytics = "";
    /**
     * True from an accepted retry tap until the next complete download reports analytics.
     */
    private Boolean isRetryEvent = false;

    private void appendCities(final String departAirportCode, final String arriveAirportCode) {
        // The separator step runs only once a pair is already present, so the first pair is stored
        // alone.
        if (!cityPairAnalytics.isEmpty()) {
            cityPairAnalytics = ComposeLayoutHelpers.appendWithSeparator(new StringBuilder(),
                    cityPairAnalytics, "|");
        }
        cityPairAnalytics = cityPairAnalytics + departAirportCode + "-" + arriveAirportCode;
    }

    private void flightDataReady() {
        Bundle extras = getIntent().getExtras();
        // With no extras, no cards are built, no listeners are set and no resources are observed.
        if (extras != null) {
            mViewModel.parseExtras(extras);

            LinkedHashMap<String, List<BoardingPassRoom>> boardingPassListMap =
                    mViewModel.getBoardingPassListMap();

            LayoutInflater inflater = getLayoutInflater();

            // LinkedHashMap keeps insertion order, so cards appear in the order the view model
            // filled the map.
            for (String key : boardingPassListMap.keySet()) {
                List<BoardingPassRoom> list = boardingPassListMap.get(key);
                View selectionCard =
                        inflater.inflate(R.layout.item_boarding_pass_selection_card, mBinding.segmentCardParent, false);

                TextView cityPairView = selectionCard.findViewById(R.id.cityPairName);
                // The first pass in each list supplies the card header and the analytics airport
                // codes, so every list must be non-empty.
                BoardingPassRoom bp = list.get(0);
                String departCityName = bp.getDepartCity();
                String arriveCityName = bp.getArriveCity();
                String cityPairName = getString(R.string.city_to_city, departCityName, arriveCityName);
                cityPairView.setText(cityPairName);
                String departAirportCode = bp.getDepartAirportCode();
                String arriveAirportCode = bp.getArriveAirportCode();
                appendCities(departAirportCode, arriveAirportCode);

                TextView operatedByView = selectionCard.findViewById(R.id.operatedBy);
                String oaName = mViewModel.getOANameForBoardingPass(bp);
                // A null operator name hides the operated-by line; otherwise it is filled from
                // R.string.operated_by_OA.
                if (oaName == null) {
                    operatedByView.setVisibility(View.GONE);
                } else {
                    operatedByView.setText(getString(R.string.operated_by_OA, oaName));
                    operatedByView.setVisibility(View.VISIBLE);
                }

                ViewGroup passengerNameLayout = selectionCard.findViewById(R.id.passengerNameLayout);

                for (BoardingPassRoom boardingPassRoom : list) {
                    View pnView = inflater.inflate(R.layout.item_boarding_pass_progress_passenger_name,
                            passengerNameLayout, false);

                    // updateBoardingPassItem later finds this row with findViewWithTag using this
                    // key.
                    pnView.setTag(boardingPassRoom.getBoardingPassKey());

                    TextView tv = pnView.findViewById(R.id.passengerName);
                    tv.setText(boardingPassRoom.getFullNameProperCase());

                    passengerNameLayout.addView(pnView);
                }

                mBinding.segmentCardParent.addView(selectionCard);

            }

            // Both view buttons run the same action; viewAllButtonVisibility shows at most one of
            // them.
            mBinding.viewPassesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    viewAllOnClickAction();
                }
            });
            mBinding.viewPassesButtonSecondary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    viewAllOnClickAction();
                }
            });
            // The retry listener is attached only when the retry feature is enabled.
            if (AAFeatureBoardingPassRetryButton.Companion.isEnabled()) {
                mBinding.retryDownloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Retry is switched off on tap and switched back on only when a download
                        // completes, so repeated taps start one retry at a time.
                        if (mViewModel.retryEnabled()) {
                            mViewModel.enableRetry(false);
                            isRetryEvent = true;
                            mViewModel.retryBoardingPassDownload();
                        }
                    }
                });
            }

            mViewModel.loadAllBoardingResourcesForFlight().observe(this,
                    new Observer<List<BoardingPassResource>>() {
                @Override
                public void onChanged(@Nullable List<BoardingPassResource> boardingPassResourcesList) {
                    // The counter brackets the synchronous handling so Espresso waits while the
                    // rows update.
                    AACountingIdlingResource.increase();
                    onBoardingPassResourceListChange(boardingPassResourcesList);
                    AACountingIdlingResource.decrease();
                }
            });
        }
    }

    private void onBoardingPassResourceListChange(List<BoardingPassResource> boardingPassResourcesList) {
        // A null or empty list starts the download instead of updating any rows.
        if (boardingPassResourcesList == null || boardingPassResourcesList.size() <= 0) {
            mViewModel.startBoardingPassesDownload();
        } else {
            int errorCompleteFailureCount = 0;
            int errorCount = 0;

            boolean downloadComplete = true;
            for (BoardingPassResource boardingPassResource : boardingPassResourcesList) {
                String boardingPassKey = boardingPassResource.boardingPassKey;
                // Resources whose key the view model does not know are skipped. They still count
                // in the list size used for analytics and the full-error check.
                if (mViewModel.containsBoardingPassKey(boardingPassKey)) {
                    switch (boardingPassResource.status) {
                        case SUCCESS:
                            mViewModel.addSuccessfulBoardingPass(boardingPassResource.data);
                            updateBoardingPassItem(boardingPassKey, ItemState.SUCCESS);
                            break;
                        case ERROR:
                            BoardingPassError error = boardingPassResource.error;
                            errorCount++;
                            // Only BACKEND_FAILURE errors count toward complete failure; every
                            // error counts toward errorCount.
                            if (error.getErrorType() == BoardingPassError.ErrorType.BACKEND_FAILURE) {
                                errorCompleteFailureCount++;
                            }
                            // Any error clears this flag, and nothing in this method sets it back.
                            mViewModel.retrievedAllPassesSuccessfully = false;
                            mViewModel.addError(error);
                            mViewModel.addFailedBoardingPass(boardingPassResource.data);
                            updateBoardingPassItem(boardingPassKey, ItemState.ERROR);
                            break;
                        case LOADING:
                            downloadComplete = false;
                            updateBoardingPassItem(boardingPassKey, ItemState.LOADING);
                            break;
                        case WAITING:
                            downloadComplete = false;
                            updateBoardingPassItem(boardingPassKey, ItemState.DEFAULT);
                            break;
                    }
                }
            }
            // The first resource's data supplies the route type sent with analytics.
            BoardingPassRoom data = boardingPassResourcesList.get(0).data;
            // The download counts as complete only when no known key is LOADING or WAITING.
            if (downloadComplete) {
                mViewModel.hasDownloadedAllPasses = true;
                mBinding.progressInformationCard.setVisibility(View.GONE);

                if (mViewModel.retrievedAllPassesSuccessfully) {
                    mBinding.errorInformationCard.setVisibility(View.GONE);
                    if (AAFeatureBoardingPassRetryButton.Companion.isEnabled()) {
                        mBinding.retryDownloadButton.setVisibility(View.GONE);
                    }
                    // Passing false selects the primary view button.
                    viewAllButtonVisibility(View.VISIBLE, false);
                    mViewModel.sendRetrievedAnalytics(
                            boardingPassResourcesList.size(), 0, false, cityPairAnalytics, data.getRouteType(), isRetryEvent
                    );

                } else {
                    // With some failures, the secondary view button is offered if at least one
                    // pass succeeded, and neither button is shown otherwise.
                    if (mViewModel.hasOneSuccessfulPass()) {
                        viewAllButtonVisibility(View.VISIBLE, true);
                    } else {
                        viewAllButtonVisibility(View.GONE, true);
                    }

                    if (mViewModel.allPassesRetriedSuccessfully()) {
                        mBinding.errorInformationCard.setVisibility(View.GONE);
                    } else {
                        mBinding.errorInformationCard.setVisibility(View.VISIBLE);
                    }

                    if (AAFeatureBoardingPassRetryButton.Companion.isEnabled()) {
                        // When every pass has been retried successfully, the retry button is
                        // hidden and the primary view button replaces the secondary one chosen
                        // above.
                        if (mViewModel.allPassesRetriedSuccessfully()) {
                            mBinding.retryDownloadButton.setVisibility(View.GONE);
                            viewAllButtonVisibility(View.VISIBLE, false);
                        } else {
                            mBinding.retryDownloadButton.setVisibility(View.VISIBLE);
                        }
                    }

                    boolean giveFullErrorMessage = false;
                    // This holds only when some, but not all, resources are backend failures. For
                    // example, 1 of 3 gives true, while 3 of 3 or 0 of 3 gives false.
                    if (errorCompleteFailureCount > 0 && errorCompleteFailureCount < boardingPassResourcesList.size()) {
                        giveFullErrorMessage = true;
                    }
                    // Successes are the list size minus errors; 4 resources with 1 error report 3
                    // and 1.
                    mViewModel.sendRetrievedAnalytics(
                            boardingPassResourcesList.size() - errorCount, errorCount, giveFullErrorMessage, cityPairAnalytics, data.getRouteType(), isRetryEvent
                    );
                    viewErrorMessages(giveFullErrorMessage);
                }
                // Runs only after a complete download, so the retry state resets once per finished
                // attempt.
                isRetryEvent = false;
                mViewModel.enableRetry(true);
            }
        }

    }

    private void updateBoardingPassItem(String boardingPassKey, ItemState itemState) {
        // Finds the passenger row tagged in flightDataReady, then reads its three indicators.
        View cardView = mBinding.segmentCardParent.findViewWithTag(boardingPassKey);
        View errorView = cardView.findViewById(R.id.loadError);
        View progressView = cardView.findViewById(R.id.loadProgress);
        View successView = cardView.findViewById(R.id.loadSuccess);


        //for espresso testing
        TextView passengerNameView = cardView.findViewById(R.id.passengerName);
        // Espresso tags combine a fixed prefix with the key, so tests can match a specific
        // passenger's row.
        passengerNameView.setTag(R.id.espresso, String.format("passengerNameView%s", boardingPassKey));
        successView.setTag(R.id.espresso, String.format("successView%s", boardingPassKey));


        switch (itemState) {
            case LOADING:
                progressView.setVisibility(View.VISIBLE);
                successView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                break;
            case SUCCESS:
                progressView.setVisibility(View.GONE);
                successView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                break;
            case ERROR:
                progressView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                successView.setVisibility(View.GONE);
                break;
            case DEFAULT:
                progressView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                successView.setVisibility(View.GONE);
                break;
        }
    }

    private void viewAllButtonVisibility(final int visibility, final Boolean retrySupported) {
        // Anything other than VISIBLE hides both buttons. Otherwise the secondary button is shown
        // only when the retry feature is on and retrySupported is true, and the primary button in
        // every other case.
        if (visibility != View.VISIBLE) {
            mBinding.viewPassesButton.setVisibility(View.GONE);
            mBinding.viewPassesButtonSecondary.setVisibility(View.GONE);
        } else if (AAFeatureBoardingPassRetryButton.Companion.isEnabled() && retrySupported) {
            mBinding.viewPassesButton.setVisibility(View.GONE);
            mBinding.viewPassesButtonSecondary.setVisibility(View.VISIBLE);
        } else {
            mBinding.viewPassesButtonSecondary.setVisibility(View.GONE);
            mBinding.viewPassesButton.setVisibility(View.VISIBLE);
        }
    }

    private void viewAllOnClickAction() {
        // The action does nothing unless the view model accepts the selection.
        if (mViewModel.viewPassesSelected()) {
            Bundle extras = new Bundle();
            extras.putString("com.aa.android.extra.flight_key", mViewModel.getFlightKey());
            if (mViewModel.getFlightData() != null) {
                extras.putString("record_locator", mViewModel.getFlightData().getPnr());
            }
            // Travelers are passed as null, and the list of successful pass keys tells the next
            // screen which passes to show.
            extras.putStringArrayList("com.aa.android.extra.travelers", null);
            extras.putStringArrayList("com.aa.android.successful_boarding_pass_list", mViewModel.getBoardingPassKeys());
            NavUtils.startActivity("com.aa.android.action.boarding_pass", extras);

            // Finishing removes this progress screen from the back stack.
            finish();
        }
    }

    private void viewErrorMessages(Boolean giveFullErrorMessage) {
        String errorTitle;
        String errorMessage;

        // With the retry feature on, the text is chosen by the first match: kiosk error, then
        // complete backend failure, then a general message. giveFullErrorMessage is not used in
        // this branch.
        if (AAFeatureBoardingPassRetryButton.Companion.isEnabled()) {
            if (mViewModel.isVisitKioskErrorType()) {
                errorTitle = getString(R.string.msg_no_218_title);
                errorMessage = getString(R.string.msg_no_218_message);
            } else if (mViewModel.isErrorCompleteBackendFailure()) {
                errorTitle = getString(R.string.msg_no_ai32_title);
                errorMessage = getString(R.string.msg_no_ai32_message);
            } else {
                errorTitle = getString(R.string.msg_no_245_title);
                errorMessage = getString(R.string.msg_no_245_message);
            }
            mBinding.errorTitle.setText(errorTitle);
            mBinding.errorDetail.setText(errorMessage);
            return;
        }

        // Without the retry feature, any OA flight overrides the view model's error text.
        if (mViewModel.haveAnyOAFlights()) {
            errorTitle = getString(R.string.msg_no_149_title);
            errorMessage = getString(R.string.msg_no_149_message);
            mBinding.errorTitle.setText(errorTitle);
            mBinding.errorDetail.setText(errorMessage);
            return;
        }
        mBinding.errorTitle.setText(mViewModel.getErrorTitle(giveFullErrorMessage));
        mBinding.errorDetail.setText(mViewModel.getErrorMessage(giveFullErrorMessage));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.activity_boarding_pass_progress, null, false);
        setContentView(mBinding.getRoot());

        // viewModelFactory is set by BoardingPassProgressActivity_MembersInjector before this
        // point.
        mViewModel =
                new ViewModelProvider(this, viewModelFactory).get(BoardingPassProgressViewModel.class);

        // Build the cards once the flight data has been retrieved
        mViewModel.getFlightDataAvailable().observe(this, status -> {
            // Only a Success status builds the screen; all other statuses are ignored here.
            if (status instanceof FlightDataStatus.Success) {
                flightDataReady();
            }
        });

        // The request is made after the observer is registered.
        mViewModel.retrieveFlightData(getIntent().getExtras());
    }
}
