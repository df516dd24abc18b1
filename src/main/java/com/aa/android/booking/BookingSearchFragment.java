/*
 * Runs a flight-search form with round-trip, one-way and multi-city tabs. It collects airports,
 * dates, passenger count and cabin class, validates them, and passes the search either to a native
 * booking screen or to a web flow through a shared view model. onCreateView binds the layout to an
 * activity-scoped BookingSearchViewModel, wires the click and check listeners, and ends by
 * restoring the last saved search from preferences. Airport and date pickers are launched with
 * request codes 814 and 815, and their results return through onActivityResult, which sends
 * multi-city results to the matching flight row. Submission state lives in the view model; while
 * the fragment is resumed, a property callback feeds each change into handleSubmit, which uses
 * views from the WidgetCoordinatorProvider, so setWidgetCoordinator must run before any submit,
 * back or up handling.
 */
package com.aa.android.booking;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.material.ExperimentalMaterialApi;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.R;
import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.di.Injectable;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.aabase.util.AADrawUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.aabase.util.PreferencesHelper;
import com.aa.android.booking.view.BookingFinishPageDialogFragment;
import com.aa.android.compose_ui.ui.booking.TravelType;
import com.aa.android.contact.view.ContactAAActivity;
import com.aa.android.databinding.FragmentBookingSearchBinding;
import com.aa.android.flightinfo.search.view.NearbyAirportProvider;
import com.aa.android.forms.FormValidator;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.reservation.RecentSearch;
import com.aa.android.nav.NavUtils;
import com.aa.android.network.exceptions.ExceptionUtils;
import com.aa.android.notifications.airship.analytics.AirshipManager;
import com.aa.android.ui.american.cardview.listener.CardviewListener;
import com.aa.android.ui.american.cardview.listener.WidgetCoordinator;
import com.aa.android.ui.american.cardview.listener.WidgetCoordinatorProvider;
import com.aa.android.ui.american.view.AmericanFragment;
import com.aa.android.ui.american.widget.LabelEditText;
import com.aa.android.util.AAExecutors;
import com.aa.android.util.AAToolTipMessage;
import com.aa.android.util.FeatureActionsManager;
import com.aa.android.util.LocationPermissionResultHandler;
import com.aa.android.util.MobileLinksManager;
import com.aa.android.util.ViewUtils;
import com.aa.android.webview.model.FinishPageReservationInfo;
import com.aa.authentication2.TokensHandler;
import com.aa.data2.booking.model.BookingSearchRequest;
import com.google.android.material.tabs.TabLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class BookingSearchFragment extends AmericanFragment implements Injectable, CardviewListener,
        WidgetCoordinator, LocationPermissionResultHandler, MultiCityFlightAdapter.OnMultiCityAirportLocationListener {
    private static final String TAG = BookingSearchFragment.class.getSimpleName();
    /**
     * Namespace for the single-trip preference keys that follow; the miles, corporate and
     * multi-city keys are not built from it, so they are stored under their bare dotted names.
     */
    private static final String PREFS_PREFIX = "BookingSearch";
    protected static final String PREFS_FROM_AIRPORT = PREFS_PREFIX + ".FromAirport";
    protected static final String PREFS_TO_AIRPORT = PREFS_PREFIX + ".ToAirport";
    protected static final String PREFS_DEPART_DATE = PREFS_PREFIX + ".DepartDate";
    protected static final String PREFS_RETURN_DATE = PREFS_PREFIX + ".ReturnDate";
    protected static final String PREFS_PASSENGER_COUNT = PREFS_PREFIX + ".PassengerCount";
    protected static final String PREFS_CABIN_CLASS = PREFS_PREFIX + ".CabinClass";
    protected static final String PREFS_IS_ROUND_TRIP = PREFS_PREFIX + ".IsRoundTrip";
    protected static final String PREFS_IS_MULTIPLE_CITY = PREFS_PREFIX + ".IsMultiCity";
    protected static final String PREFS_SHOW_REFUNDABLE_ONLY = PREFS_PREFIX + ".ShowRefundableOnly";
    protected static final String PREFS_BOOK_WITH_MILES = ".BookWithMiles";
    protected static final String PREFS_CORPORATE_BOOKING = ".CorporateBooking";
    protected static final String PREFS_MULTICITY_FROMS = ".PREFS_MULTICITY_FROMS";
    protected static final String PREFS_MULTICITY_TOS = ".PREFS_MULTICITY_TOS";
    protected static final String PREFS_MULTICITY_DEPARTURES = ".PREFS_MULTICITY_DEPARTURES";
    /**
     * Tab positions in tabLayout. onTabSelected treats any position other than 0 or 1 as
     * multi-city.
     */
    private static final int ROUND_TRIP = 0;
    private static final int ONE_WAY = 1;
    private static final int MULTI_CITY = 2;

    @Retention(RetentionPolicy.SOURCE)
    private @interface TabIndex {
    }

    /**
     * Request codes passed to requestPermissions; onLocationPermissionsGranted uses them to tell
     * whether the from-city or the to-city field asked for location.
     */
    private static final int REQUEST_FINE_LOCATION_TO_CITY = 8200;
    private static final int REQUEST_FINE_LOCATION_FROM_CITY = 8201;
    /**
     * Second element of the Pair given to validateMultiCityFormFields, choosing which part of a
     * row to check. They are boxed Integers, so they are compared with equals rather than ==.
     */
    private static final Integer VALIDATE_CITIES = 0;
    private static final Integer VALIDATE_DATES = 1;
    /**
     * Obtained with the activity as owner in onCreateView, so fragments sharing the activity get
     * the same instance.
     */
    protected BookingSearchViewModel viewModel;
    @Inject
    NearbyAirportProvider nearbyAirportProvider;
    @Inject
    TokensHandler tokensHandler;
    /**
     * Validator for the single-trip form, built over booking_search_container in onCreateView.
     * Multi-city rows get their own short-lived validators inside validateMultiCityFormFields.
     */
    protected FormValidator validator;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    private FragmentBookingSearchBinding mBinding;
    private WidgetCoordinatorProvider mWidgetCoordinatorProvider;
    /**
     * Created in onResume and removed in onPause, so view-model property changes are handled only
     * while the fragment is resumed.
     */
    private Observable.OnPropertyChangedCallback mPropertyChangedCallback;
    /**
     * Looked up from the activity rather than from this fragment's layout; it scrolls the screen
     * to a failing multi-city row.
     */
    private ScrollView widgetFragmentScrollView;
    /**
     * Built lazily by the first multi-city list emission and reset to null in onCreateView, so
     * each new view hierarchy gets an adapter attached to its own RecyclerView.
     */
    private MultiCityFlightAdapter multiCityAdapter = null;
    /**
     * Holds a request-code-7500 result until onResume can show the finish-page dialog;
     * showBookingFinishPageDialog sets it back to null.
     */
    private Intent activityResultIntentData = null;
    /**
     * Multi-city row index waiting on a permission grant. A value of -1 means the request came
     * from the single-trip airport fields.
     */
    private int pendingMultiCityPosition = -1;

    /**
     * The null check covers a tab layout that has no tab at the multi-city index; only the tab's
     * view is hidden, so the tab itself remains in the layout.
     */
    private void changeMulticityTabVisibility(int visibility) {
        TabLayout.Tab multicity = mBinding.tabLayout.getTabAt(MULTI_CITY);
        if (multicity != null) {
            multicity.view.setVisibility(visibility);
        }
    }

    /**
     * Resets the stored search to defaults: round-trip, not multi-city, no airports or dates, the
     * first passenger-count and fare-class entries, and all three flags off. It then clears the
     * airports and dates in the view model as well. The multi-city preference keys are not touched
     * here.
     */
    private void clearSavedSearch() {
        String passengerCount = viewModel.getPassengerCountList()[0];
        String fareClass = viewModel.getFareClassList()[0];
        PreferencesHelper.edit()
                .putBoolean(PREFS_IS_ROUND_TRIP, true)
                .putBoolean(PREFS_IS_MULTIPLE_CITY, false)
                .putString(PREFS_FROM_AIRPORT, null)
                .putString(PREFS_TO_AIRPORT, null)
                .putString(PREFS_DEPART_DATE, null)
                .putString(PREFS_RETURN_DATE, null)
                .putString(PREFS_PASSENGER_COUNT, passengerCount)
                .putString(PREFS_CABIN_CLASS, fareClass)
                .putBoolean(PREFS_SHOW_REFUNDABLE_ONLY, false)
                .putBoolean(PREFS_BOOK_WITH_MILES, false)
                .putBoolean(PREFS_CORPORATE_BOOKING, false)
                .apply();

        viewModel.setFromAirport(null);
        viewModel.setToAirport(null);
        viewModel.setDepartureDate(null);
        viewModel.setReturnDate(null);
    }

    /**
     * Native path when allowed, otherwise the web flows. Validation failure sets submission state
     * -2 and stops before anything is built or saved.
     */
    @ExperimentalMaterialApi
    private void doNativeSearch(View view) {
        if (BookingSearchViewModelExtsKt.isNativeBookingAllowed(viewModel)) {
            // Multi-city mode validates every row through validateMultiCityFormFields(null). The
            // next branch fails the search only outside multi-city mode, where the single-trip
            // validator decides.
            if (viewModel.isMultiCity() && !validateMultiCityFormFields(null)) {
                viewModel.setSubmissionState(-2);
                return;
            } else if (!validator.isValid() && !viewModel.isMultiCity()) {
                viewModel.setSubmissionState(-2);
                return;
            }
            String loginToken = tokensHandler.getLoginSessionToken();
            // The third argument is true when the miles box is unchecked; the fourth is fixed to
            // true on this path.
            BookingSearchFormData searchData = BookingSearchViewModelExtsKt
                    .toBookingSearchFormData(mBinding, loginToken, !mBinding.bookWithMiles.isChecked(), true);
            BookingSearchRequest request = BookingSearchViewModelExtsKt.getNativeSearchRequest(viewModel, searchData);
            startActivity(BookingActivity.Companion.newIntent(view.getContext(), request));
            // The search is saved after the booking screen is started, so a failed save does not
            // block navigation.
            saveSearch();
        } else if (viewModel.isMultiCity()) {
            doMultiCitySearch();
        } else {
            doSearch();
        }
    }

    /**
     * Thin adapters from view listeners to the public click and GPS methods; the View argument is
     * not used.
     */
    private void onFromAirportClicked(View getFromAirport) {
        fromAirportClick();
    }

    private void onFromAirportGpsClicked(View handleFromCityGpsClick) {
        handleGPSClick(true);
    }

    private void onToAirportClicked(View getToAirport) {
        toAirportClick();
    }

    private void onToAirportGpsClicked(View handleToCityGpsClick) {
        handleGPSClick(false);
    }

    private void onDepartDateClicked(View getDepartDate) {
        departDateClick();
    }

    private void onReturnDateClicked(View getReturnDate) {
        returnDateClick();
    }

    /**
     * Observes the view model's disable-passenger-count flag. When enabled, the spinner is reset
     * to its first item at full opacity. When disabled, it is forced to the first list entry,
     * locked and drawn at half opacity, and the miles box text is dimmed. The multi-city tab
     * follows the same switch only when the SMB experience is allowed.
     */
    private void onPassengerCountSelectionChanged(Boolean isPassengerCountEnabled) {
        if (isPassengerCountEnabled) {
            mBinding.passengerCount.getEditTextWithSpinner().setEnabled(true);
            mBinding.passengerCount.getEditTextWithSpinner().setSelectedItem(0);
            mBinding.passengerCount.setAlpha(1f);
            mBinding.bookWithMiles.setTextColor(AALibUtils.get().getColor(R.color.american_dark_blue_grey));
            if (BookingSearchViewModelExtsKt.isSmbExperienceAllowed(viewModel)) {
                changeMulticityTabVisibility(View.VISIBLE);
            }
        } else {
            mBinding.passengerCount.getEditTextWithSpinner().setText(viewModel.getPassengerCountList()[0]);
            mBinding.passengerCount.getEditTextWithSpinner().setEnabled(false);
            mBinding.passengerCount.setAlpha(.5f);
            mBinding.bookWithMiles.setTextColor(AALibUtils.get().getColor(R.color.american_dark_blue_grey_transparent));
            if (BookingSearchViewModelExtsKt.isSmbExperienceAllowed(viewModel)) {
                changeMulticityTabVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns false so the touch still reaches the field's normal handling. For corporate or
     * business travel it first forces the first passenger entry and shows a tip.
     */
    private boolean onPassengerCountTouched(View disabledClick, MotionEvent passengerCountClicked) {
        if (viewModel.getIsCorporateBooking() || viewModel.isSelectedTravelType(TravelType.BUSINESS)) {
            mBinding.passengerCount.getEditTextWithSpinner().setText(viewModel.getPassengerCountList()[0]);
            showToolTip(getResources().getString(R.string.corporate_passenger_count_tip),
                    mBinding.passengerCount.getEditTextWithSpinner());
        }
        return false;
    }

    /**
     * Runs on every change, checked or unchecked. While book-with-miles is on, the corporate box
     * is forced off and a tip is shown.
     */
    private void onCorporateBookingChanged(CompoundButton corporateBookingChanged, boolean isChecked) {
        if (viewModel.getIsBookWithMiles()) {
            mBinding.corporateBooking.setChecked(false);
            showToolTip(getResources().getString(R.string.corporate_booking_not_available_tip),
                    mBinding.corporateBooking);
        }
    }

    /**
     * Same rule as the corporate box: refundable-only cannot stay checked while booking with
     * miles.
     */
    private void onRefundableOnlyChanged(CompoundButton refundableOnlyChanged, boolean isChecked) {
        if (viewModel.getIsBookWithMiles()) {
            mBinding.refundableOnly.setChecked(false);
            showToolTip(getResources().getString(R.string.flexible_only_tip),
                    mBinding.refundableOnly);
        }
    }

    /**
     * The first rule may uncheck the miles box. Because the second rule reads isChecked() from the
     * button afterward, a box forced off by the first rule never triggers the award-limit dialog.
     * Example: with a maximum of 3 award segments and 4 multi-city rows, checking miles shows the
     * dialog.
     */
    private void onBookWithMilesChanged(CompoundButton bookWithMilesChanged, boolean isChecked) {
        if (viewModel.getIsCorporateBooking() || viewModel.isSelectedTravelType(TravelType.BUSINESS)) {
            mBinding.bookWithMiles.setChecked(false);
            showToolTip(getResources().getString(R.string.award_miles_not_available_tip),
                    mBinding.bookWithMiles);
        }
        if (viewModel.isMultiCity() && bookWithMilesChanged.isChecked()
                && viewModel.multiCityModels.size() > viewModel.model.getMaxNumberOfAwardMulticitySearch()) {
            showMaxAwardSlicesErrorDialog();
        }
    }

    /**
     * The tracking event fires before any validation, so it counts every tap. With SMB allowed and
     * not multi-city, an unchosen travel type only turns on the selector's error state. Business
     * travel goes to the view model's web URL, and other choices take the native path.
     */
    @ExperimentalMaterialApi
    private void onSearchClicked(View searchClick) {
        AirshipManager.INSTANCE.trackCustomEvent("search_flights", null);
        if (BookingSearchViewModelExtsKt.isSmbExperienceAllowed(viewModel) && !viewModel.isMultiCity()) {
            if (viewModel.isSelectedTravelType(TravelType.TRAVEL_TYPE)) {
                viewModel.getTravelTypeUiModel().setErrorState(true);
            } else if (viewModel.isSelectedTravelType(TravelType.BUSINESS)) {
                doSearchWithUrlProvided(viewModel.getSearchWebUrl());
            } else {
                doNativeSearch(searchClick);
            }
        } else {
            doNativeSearch(searchClick);
        }
    }

    private void onSwapLocationsClicked(View swapLocations) {
        swapLocations();
    }

    /**
     * A false return from addAnotherFlight is treated as reaching the award segment limit and
     * shows that dialog.
     */
    private void onAddAnotherFlightClicked(View addAnotherFlightClick) {
        if (!BookingSearchViewModelExtsKt.addAnotherFlight(viewModel)) {
            showMaxAwardSlicesErrorDialog();
        }
    }

    /**
     * Only a which value of 0 opens the contact screen; any other button value does nothing here.
     */
    private void onMaxAwardSlicesDialogClicked(DialogInterface dialog, int which) {
        if (which == 0) {
            startActivity(new Intent(getContext(), ContactAAActivity.class));
        }
    }

    /**
     * Validates only the airports of one row; a failure marks the submission -2 without validating
     * the rest of the form.
     */
    private void validateMultiCityCitiesAt(int position) {
        if (!validateMultiCityFormFields(new Pair<>(position, VALIDATE_CITIES))) {
            viewModel.setSubmissionState(-2);
        }
    }

    /**
     * Validates only the departure-date group of one row, with the same -2 result on failure.
     */
    private void validateMultiCityDatesAt(int position) {
        if (!validateMultiCityFormFields(new Pair<>(position, VALIDATE_DATES))) {
            viewModel.setSubmissionState(-2);
        }
    }

    /**
     * Returns true when a picker result has been applied to a multi-city row, so onActivityResult
     * stops there. A null intent, a missing multi-city extra or a request code other than 814 or
     * 815 returns false.
     */
    private boolean onUpdateMultiCityFieldData(int requestCode, Intent data) {
        SimpleDateFormat searchDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        if (data == null) {
            return false;
        }
        MultiCityFlightModel multiCityFlightModel = new MultiCityFlightModel();
        if (data.hasExtra("com.aa.android.is_multi_city_booking_search")) {
            // Row index from the picker; it defaults to -1 when the extra is absent.
            int altPosition = data.getIntExtra("com.aa.android.multi_city_booking_position", -1);
            multiCityFlightModel.setFlightPosition(altPosition);
            if (requestCode == 814) {
                String code = data.getStringExtra("com.aa.android.airport_code");
                // The from/to flag is recorded on the model, then the code is stored on the
                // matching side only.
                boolean fromAirport = data.getBooleanExtra("com.aa.android.from_airport", true);
                multiCityFlightModel.setFromAirport(fromAirport);
                if (fromAirport) {
                    multiCityFlightModel.setFromAirport(code);
                } else {
                    multiCityFlightModel.setToAirport(code);
                }
                viewModel.updateMultiSearchModel(multiCityFlightModel);
                // Row validation is posted to the main handler with a 500 ms delay instead of
                // running inline. It reads the row's view holder, and a row with no holder at that
                // time is skipped.
                AAExecutors.mainHandler().postDelayed(
                        () -> validateMultiCityCitiesAt(altPosition), 500);
                return true;
            } else if (requestCode == 815) {
                // A date result without a depart date leaves the row unchanged, but the delayed
                // date validation still runs.
                if (data.getSerializableExtra("aa:depart_date") != null) {
                    multiCityFlightModel.setDepartDate(true);
                    multiCityFlightModel.setDepartureDate(
                            searchDateFormat.format(data.getSerializableExtra("aa:depart_date")));
                    viewModel.updateMultiSearchModel(multiCityFlightModel);
                }
                AAExecutors.mainHandler().postDelayed(
                        () -> validateMultiCityDatesAt(altPosition), 500);
                return true;
            }
        }

        return false;
    }

    /**
     * Each location lookup returns silently without permission; callers request permission first
     * and retry from onLocationPermissionsGranted.
     */
    private void getAirportLocationForFromCity() {
        if (!hasLocationPermissions(getContext())) {
            return;
        }

        viewModel.getAirportForLocation(true, nearbyAirportProvider);
    }

    private void getAirportLocationForToCity() {
        if (!hasLocationPermissions(getContext())) {
            return;
        }

        viewModel.getAirportForLocation(false, nearbyAirportProvider);
    }

    private void getMultiCityAirportForLocation(boolean fromCity, int altPosition) {
        if (!hasLocationPermissions(getContext())) {
            return;
        }

        viewModel.getMultiCityAirportForLocation(fromCity, altPosition, nearbyAirportProvider);
    }

    /**
     * Maps the view model's search type to the recent-search type the airport picker receives. An
     * unmatched type leaves the key absent from the bundle.
     */
    private void putSearchType(Bundle bundle) {
        if (viewModel.getSearchType() == BookingSearchModel.SearchType.OneWay) {
            bundle.putSerializable("com.aa.android.recent_search_type",
                    RecentSearch.RecentSearchType.FLIGHT_SEARCH_ONEWAY);
        } else if (viewModel.getSearchType() == BookingSearchModel.SearchType.RoundTrip) {
            bundle.putSerializable("com.aa.android.recent_search_type",
                    RecentSearch.RecentSearchType.FLIGHT_SEARCH_ROUNDTRIP);
        } else if (viewModel.getSearchType() == BookingSearchModel.SearchType.MultiCity) {
            bundle.putSerializable("com.aa.android.recent_search_type",
                    RecentSearch.RecentSearchType.FLIGHT_SEARCH_MULTICITY);
        }
    }

    /**
     * Order matters. A saved departure date that fails the validity check wipes the stored search
     * before anything is read, so stale values never load.
     */
    private void restoreSavedSearch() {
        String departureDate = PreferencesHelper.getString(PREFS_DEPART_DATE, null);

        if (!AADateTimeUtils.areValidDatesForSavedSearch(departureDate)) {
            clearSavedSearch();
        }

        BookingSearchViewModelExtsKt.applyCacheToMultiCity(viewModel);

        // Round-trip defaults to true. Selecting a tab that is already selected reaches only the
        // empty onTabReselected, so this direct call is what applies round-trip when tab 0 is
        // already current.
        if (PreferencesHelper.getBoolean(PREFS_IS_ROUND_TRIP, true)) {
            viewModel.setIsRoundTrip();
        }

        if (PreferencesHelper.getBoolean(PREFS_IS_MULTIPLE_CITY, false)) {
            viewModel.setIsMultiCity();
        }

        // Selecting a different tab fires onTabSelected, which calls the view model's trip-type
        // click and refreshes the passenger list. Example: saved round-trip false and not
        // multi-city selects tab 1, which calls oneWayTripClick.
        if (viewModel.isMultiCity()) {
            selectTabAtIndex(MULTI_CITY);
        } else {
            selectTabAtIndex(viewModel.getIsRoundTrip() ? ROUND_TRIP : ONE_WAY);
        }

        viewModel.setFromAirport(PreferencesHelper.getString(PREFS_FROM_AIRPORT, null));
        viewModel.setToAirport(PreferencesHelper.getString(PREFS_TO_AIRPORT, null));
        // Fields fall back to the first list entry when nothing is stored.
        setPrefValue(mBinding.passengerCount, PREFS_PASSENGER_COUNT, viewModel.getPassengerCountList()[0]);
        setPrefValue(mBinding.cabinClass, PREFS_CABIN_CLASS, viewModel.getFareClassList()[0]);
        viewModel.setIsRefundableOnly(PreferencesHelper.getBoolean(PREFS_SHOW_REFUNDABLE_ONLY, false));
        viewModel.setIsBookWithMiles(PreferencesHelper.getBoolean(PREFS_BOOK_WITH_MILES, false));
        boolean isCorporateBookingAllowed = viewModel.isCorporateBookingAllowedForUser();

        // The corporate flag is restored only for users allowed corporate booking. For them a
        // missing key defaults to true, because the default passed is the allowed flag itself.
        if (isCorporateBookingAllowed) {
            boolean savedIsCorporateBooking = PreferencesHelper
                    .getBoolean(PREFS_CORPORATE_BOOKING, isCorporateBookingAllowed);
            viewModel.setIsCorporateBooking(savedIsCorporateBooking);
        }

        // Dates are stored as text and parsed with the Date(String) constructor. Only the
        // return-date parse is wrapped; a bad string there is reported as non-fatal and the return
        // date is left as it was.
        String savedDepartDate = PreferencesHelper.getString(PREFS_DEPART_DATE, null);
        if (!Objects.isNullOrEmpty(savedDepartDate)) {
            viewModel.setDepartureDate(new Date(savedDepartDate));
        }

        String savedReturnDate = PreferencesHelper.getString(PREFS_RETURN_DATE, null);
        if (!Objects.isNullOrEmpty(savedReturnDate)) {
            try {
                viewModel.setReturnDate(new Date(savedReturnDate));
            } catch (IllegalArgumentException e) {
                ExceptionUtils.reportCrashlyticsNonFatalException(
                        new Throwable("Error with date string: " + savedReturnDate, e));
            }
        }
    }

    /**
     * A departure date that fails the saved-search check clears the stored search instead of
     * saving it.
     */
    private void saveSearch() {
        if (!AADateTimeUtils.areValidDatesForSavedSearch(mBinding.departDate.getText())) {
            clearSavedSearch();
            return;
        }

        // Multi-city searches go to their own cache along with the passenger and cabin text.
        // Single-trip searches write each field and null the three multi-city keys, so no
        // multi-city entries remain from an earlier search.
        if (viewModel.isMultiCity()) {
            BookingSearchViewModelExtsKt.cacheMultiCitySearch(
                    viewModel, mBinding.passengerCount.getText(), mBinding.cabinClass.getText());
        } else {
            PreferencesHelper.edit()
                    .putBoolean(PREFS_IS_ROUND_TRIP, viewModel.getIsRoundTrip())
                    .putBoolean(PREFS_IS_MULTIPLE_CITY, viewModel.isMultiCity())
                    .putString(PREFS_FROM_AIRPORT, mBinding.fromAirport.getText())
                    .putString(PREFS_TO_AIRPORT, mBinding.toAirport.getText())
                    .putString(PREFS_DEPART_DATE, mBinding.departDate.getText())
                    .putString(PREFS_RETURN_DATE, mBinding.returnDate.getText())
                    .putString(PREFS_PASSENGER_COUNT, mBinding.passengerCount.getText())
                    .putString(PREFS_CABIN_CLASS, mBinding.cabinClass.getText())
                    .putBoolean(PREFS_SHOW_REFUNDABLE_ONLY, viewModel.getIsRefundableOnly())
                    .putBoolean(PREFS_BOOK_WITH_MILES, viewModel.getIsBookWithMiles())
                    .putBoolean(PREFS_CORPORATE_BOOKING, viewModel.getIsCorporateBooking())
                    .putString(PREFS_MULTICITY_FROMS, null)
                    .putString(PREFS_MULTICITY_TOS, null)
                    .putString(PREFS_MULTICITY_DEPARTURES, null)
                    .apply();
        }

        // Recent searches are recorded on both paths, after the preferences are written.
        if (viewModel.isMultiCity()) {
            BookingSearchViewModelExtsKt.saveMultiCityToRecentSearches(viewModel);
        } else {
            viewModel.saveToRecentSearches(
                    mBinding.fromAirport.getText(), mBinding.toAirport.getText(),
                    mBinding.departDate.getText(), mBinding.returnDate.getText());
        }
    }

    /**
     * A missing tab is ignored. Selecting a tab other than the current one triggers the tab
     * listener set up in onCreateView.
     */
    private void selectTabAtIndex(int index) {
        TabLayout.Tab tabToSelect = mBinding.tabLayout.getTabAt(index);

        if (tabToSelect != null) {
            tabToSelect.select();
        }
    }

    /**
     * Clearing the held result stops onResume from showing the same dialog again.
     */
    private void showBookingFinishPageDialog(final FinishPageReservationInfo finishPageReservationInfo) {
        BookingFinishPageDialogFragment.newInstance(finishPageReservationInfo)
                .show(getFragmentManager(), "booking_finish_page");
        activityResultIntentData = null;
    }

    /**
     * Shows the award segment limit error with a contact button routed to
     * onMaxAwardSlicesDialogClicked, and sends error analytics under code 351 for the find-flights
     * screen.
     */
    private void showMaxAwardSlicesErrorDialog() {
        getDialogs().show(getString(R.string.error_351_title),
                getString(R.string.error_351_message),
                "not null!",
                getString(R.string.error_351_contact_us_button),
                getString(R.string.ok),
                (dialog, which) -> onMaxAwardSlicesDialogClicked(dialog, which));
        BookingViewModelAnalyticsExtsKt.sendErrorAnalytics(
                null,
                null,
                false,
                "351",
                "Award flight limit",
                null,
                true,
                null,
                null,
                false,
                "BE:Find Flights"
        );
    }

    /**
     * requireContext throws when the fragment is not attached. That failure is reported as
     * non-fatal and no tooltip is shown, so handlers can call this safely during teardown.
     */
    private void showToolTip(String toolTipText, View someFragmentId) {
        Context context;
        try {
            context = requireContext();
        } catch (Exception e) {
            ExceptionUtils.reportCrashlyticsNonFatalException(e);
            return;
        }
        AAToolTipMessage tooTip = new AAToolTipMessage(context, AAToolTipMessage.Position.TOP, toolTipText);
        tooTip.showToolTip(someFragmentId, AAToolTipMessage.ArrowPosition.TOP_LEFT, true);
    }

    /**
     * Each local holds the text that will move into the field it is named after, so the two
     * airport texts trade places.
     */
    private void swapLocations() {
        String toAirport = mBinding.fromAirport.getText();
        String fromAirport = mBinding.toAirport.getText();

        mBinding.fromAirport.setText(fromAirport);
        mBinding.toAirport.setText(toAirport);
    }

    /**
     * The first emission builds the adapter and a linear layout manager with auto-measure on and
     * nested scrolling off, so the list does not scroll on its own. Later emissions pass the new
     * list to updateData on the existing adapter.
     */
    private void updateMultiCityFlights(List<MultiCitySearchModel> multiSearchList) {
        if (multiCityAdapter == null) {
            multiCityAdapter = new MultiCityFlightAdapter(multiSearchList, this);
            RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setAutoMeasureEnabled(true);
            mBinding.multiCityRecyclerview.setLayoutManager(linearLayoutManager);
            mBinding.multiCityRecyclerview.setNestedScrollingEnabled(false);
            mBinding.multiCityRecyclerview.setAdapter(multiCityAdapter);
        } else {
            multiCityAdapter.updateData(multiSearchList);
        }
    }

    /**
     * Builds the passenger adapter only once. Later calls from tab changes are no-ops, so the list
     * is fixed at first creation.
     */
    private void updatePassengerCountList() {
        if (mBinding.passengerCount.getAdapter() == null) {
            String[] passengerCountList = viewModel.getPassengerCountList();
            ArrayAdapter<String> passCountAdapter = new ArrayAdapter<>(getActivity(),
                    R.layout.booking_list_item, passengerCountList);

            mBinding.passengerCount.setAdapter(passCountAdapter);
        }
    }

    /**
     * Returns true when every checked row is valid. A null pair validates each laid-out row in
     * full and then checks for duplicate legs. A (position, VALIDATE_CITIES) pair checks only that
     * row's airports and skips the row while its from-airport is empty. A (position,
     * VALIDATE_DATES) pair checks only the date group. Rows without a view holder are not checked.
     */
    @SuppressLint("NotifyDataSetChanged")
    private boolean validateMultiCityFormFields(@Nullable Pair<Integer, Integer> dateToValidate) {
        boolean foundInvalidForm = false;
        int lastInvalidFormPosition;
        // Errors are cleared first, so only problems found in this pass stay shown.
        viewModel.resetMultiCityFieldsErrors();
        // This local validator hides the single-trip field, so per-row checks never change the
        // main form's validator.
        FormValidator validator;
        // The scroll target starts at the row checkMultiCityDates reports and only moves to a
        // higher invalid index. Example: a start of 1 with rows 0 and 2 invalid ends at 2, and the
        // screen scrolls to row 2.
        lastInvalidFormPosition = viewModel.checkMultiCityDates();
        for (int i = 0; i < viewModel.multiCitySearchData.getValue().size(); i++) {
            if (dateToValidate == null || dateToValidate.first == i) {
                RecyclerView.ViewHolder holder = mBinding.multiCityRecyclerview.findViewHolderForLayoutPosition(i);
                if (holder != null) {
                    ViewGroup v = holder.itemView.findViewById(R.id.citiesLaytout);
                    LabelEditText mFromAirport = v.findViewById(R.id.from_airport);
                    LabelEditText mToAirport = v.findViewById(R.id.to_airport);
                    if (dateToValidate != null && dateToValidate.second.equals(VALIDATE_CITIES)) {
                        if (mFromAirport.getText().isEmpty()) {
                            continue;
                        }
                        validator = new FormValidator(v, getSearchButton());
                        validator.addDifferingField(mFromAirport, mToAirport);
                    } else if (dateToValidate != null && dateToValidate.second.equals(VALIDATE_DATES)) {
                        ViewGroup datesLayout = holder.itemView.findViewById(R.id.depart_date_viewgroup);
                        validator = new FormValidator(datesLayout, getSearchButton());
                    } else {
                        ViewGroup formRootView = holder.itemView.findViewById(R.id.fieldsLaytout);
                        validator = new FormValidator(formRootView, getSearchButton());
                        validator.addDifferingField(mFromAirport, mToAirport);
                    }
                    boolean isValidForm = validator.isValid();
                    if (!isValidForm && lastInvalidFormPosition < i) {
                        lastInvalidFormPosition = i;
                    }
                    foundInvalidForm = foundInvalidForm || !isValidForm;
                }
            }
        }

        if (dateToValidate == null) {
            kotlin.Pair<Integer, Integer> duplicatePosition =
                    BookingSearchViewModelExtsKt.checkMultiCityFlightMatch(viewModel);
            // A duplicate leg is reported only when its second index is at or past the current
            // scroll target. The adapter is refreshed so rows redraw, a dialog is shown, and the
            // form is marked invalid.
            if (duplicatePosition != null && duplicatePosition.getSecond() >= lastInvalidFormPosition) {
                lastInvalidFormPosition = duplicatePosition.getSecond();
                multiCityAdapter.notifyDataSetChanged();
                dialogs.show(R.string.duplicate_from_to_title, R.string.duplicate_from_to);
                foundInvalidForm = true;
            }
        }

        if (foundInvalidForm) {
            scrollToMultiCityFlight(lastInvalidFormPosition, false);

            return false;
        }
        return true;
    }

    /**
     * With doBeginValidate true, positions 0 and 1 are not scrolled to; the only call in this
     * class passes false. The listener removes itself on the first layout pass, so it scrolls
     * once, after the rows are laid out. getChildAt indexes attached child views, and a missing
     * child means no scroll.
     */
    private void scrollToMultiCityFlight(int position, boolean doBeginValidate) {
        if (doBeginValidate && (position < 2)) {
            return;
        }
        widgetFragmentScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                widgetFragmentScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                DebugLog.d(TAG, "onGlobalLayout, $position");
                if (mBinding.multiCityRecyclerview.getChildAt(position) != null) {
                    int y = (int) mBinding.multiCityRecyclerview.getChildAt(position).getY();
                    widgetFragmentScrollView.smoothScrollTo(0, y);
                }
            }
        });
    }

    /**
     * Opens the calendar with request code 815. Calendar mode is 1 for round-trip and 0 otherwise.
     * The depart date is passed when set, and the return date only for round-trip.
     */
    public void departDateClick() {
        boolean isRoundTrip = viewModel.getIsRoundTrip();
        Long departDateInMillis = viewModel.getDepartureDateInMillis();
        Long returnDateInMillis = viewModel.getReturnDateInMillis();
        Bundle extras = new Bundle();
        extras.putInt("com.aa.android.request_code", 815);
        extras.putInt("com.aa.android.calendar_mode", isRoundTrip ? 1 : 0);
        if (departDateInMillis != null) {
            extras.putSerializable("aa:depart_date", new Date(departDateInMillis));
        }
        if (isRoundTrip && returnDateInMillis != null) {
            extras.putSerializable("aa:return_date", new Date(returnDateInMillis));
        }
        NavUtils.startActivity("com.aa.android.action.calendar", extras);
    }

    /**
     * Multi-city web path. When booking with miles and an award link is configured, it builds the
     * awards URL. Otherwise handleBooking prepares the revenue flow. Submission state ends at 1 on
     * either path, or -2 when a row fails validation.
     */
    public void doMultiCitySearch() {
        if (validateMultiCityFormFields(null)) {
            MobileLinkHolder mobileLinkHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.AWARD_PASSENGER_DIRECT);
            if (viewModel.getIsBookWithMiles() && mobileLinkHolder != null) {
                String loginToken = getLoginSessionToken();
                BookingSearchFormData searchData = BookingSearchViewModelExtsKt
                        .toBookingSearchFormData(mBinding, loginToken, false,
                                BookingSearchViewModelExtsKt.isNativeBookingAllowed(viewModel));
                String awardsWebUrl = BookingSearchViewModelExtsKt
                        .getAwardsUrl(viewModel, searchData, mobileLinkHolder.getStringValue());
                viewModel.setWebInfo(awardsWebUrl, loginToken, null);
                viewModel.setSubmissionState(1);
            } else {
                handleBooking();
            }
            viewModel.setSubmissionState(1);
        } else {
            viewModel.setSubmissionState(-2);
        }
    }

    /**
     * Single-trip web path with the same award or revenue choice; validation failure sets -2.
     */
    public void doSearch() {
        if (validator.isValid()) {
            MobileLinkHolder mobileLinkHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.AWARD_PASSENGER_DIRECT);
            if (viewModel.getIsBookWithMiles() && mobileLinkHolder != null) {
                String loginToken = getLoginSessionToken();
                BookingSearchFormData searchData = BookingSearchViewModelExtsKt
                        .toBookingSearchFormData(mBinding, loginToken, false,
                                BookingSearchViewModelExtsKt.isNativeBookingAllowed(viewModel));
                String awardsWebUrl = BookingSearchViewModelExtsKt
                        .getAwardsUrl(viewModel, searchData, mobileLinkHolder.getStringValue());
                viewModel.setWebInfo(awardsWebUrl, loginToken, null);
                viewModel.setSubmissionState(1);
            } else {
                handleBooking();
                viewModel.setSubmissionState(1);
            }
        } else {
            viewModel.setSubmissionState(-2);
        }
    }

    /**
     * Opens the airport picker with request code 814 as the from-side, passing the current code
     * and the recent-search type.
     */
    public void fromAirportClick() {
        Bundle extras = new Bundle();
        extras.putInt("com.aa.android.request_code", 814);
        extras.putBoolean("com.aa.android.from_airport", true);
        extras.putString("com.aa.android.airport_code", mBinding.fromAirport.getText());
        putSearchType(extras);
        NavUtils.startActivity("com.aa.android.action.airport_search", extras);
    }

    /**
     * The from and to airports must differ; the validator in onCreateView flags them when equal.
     */
    public List<Pair<View, View>> getDifferingFields() {
        ArrayList<Pair<View, View>> differingFields = new ArrayList<>();
        differingFields.add(Pair.create(mBinding.fromAirport, mBinding.toAirport));
        return differingFields;
    }

    /**
     * Resets the pending row to -1 before asking for permission, so a later grant goes to the
     * single-trip airport lookup.
     */
    public void handleGPSClick(boolean isFromCity) {
        if (!hasLocationPermissions(getContext())) {
            pendingMultiCityPosition = -1;
            requestLocationPermissions(isFromCity);
        } else {
            if (isFromCity) {
                getAirportLocationForFromCity();
            } else {
                getAirportLocationForToCity();
            }
        }
    }

    /**
     * Records the row so onLocationPermissionsGranted can resume the lookup for it after the user
     * grants permission.
     */
    public void handleMultiCityGPSClick(boolean isFromCity, int altPosition) {
        if (!hasLocationPermissions(getContext())) {
            pendingMultiCityPosition = altPosition;
            requestLocationPermissions(isFromCity);
        } else {
            getMultiCityAirportForLocation(isFromCity, altPosition);
        }
    }

    /**
     * Throws when no coordinator is set. This fragment is hinted visible for states 1, -2 and -1,
     * and the secondary fragment only for 0. The spinner shows only for 1. State 1 hides the
     * feature actions and the primary container. States -2 and -1 collapse the feature actions and
     * show the primary container. State 0 shows the secondary container with the primary_dark
     * status bar. Any other value changes only the hints and the spinner.
     */
    public void handleSubmit(int state) {
        if (mWidgetCoordinatorProvider == null) {
            throw new IllegalStateException("No WidgetCoordinatorProvider set.  Cannot handle submission.");
        }

        Fragment multiCityFragment = mWidgetCoordinatorProvider.getSecondaryFragment();

        setUserVisibleHint(state == 1 || state == -2 || state == -1);

        if (multiCityFragment != null) {
            multiCityFragment.setUserVisibleHint(state == 0);
        }

        View primaryContainer = mWidgetCoordinatorProvider.getPrimaryContainer();
        View secondaryContainer = mWidgetCoordinatorProvider.getSecondaryContainer();
        View spinner = mWidgetCoordinatorProvider.getSpinnerLayout();
        View primaryToolbar = mWidgetCoordinatorProvider.getPrimaryToolbar();
        View secondaryToolbar = mWidgetCoordinatorProvider.getSecondaryToolbar();

        if (state == 1) {
            spinner.setVisibility(View.VISIBLE);
        } else {
            spinner.setVisibility(View.GONE);
        }

        switch (state) {
            case 1:
            case -2:
            case -1:
                primaryContainer.setVisibility(View.VISIBLE);
                secondaryContainer.setVisibility(View.GONE);
                if (state == 1) {
                    // hide fab during search
                    FeatureActionsManager.hide();
                    primaryContainer.setVisibility(View.GONE);
                } else {
                    FeatureActionsManager.collapse();
                    primaryContainer.setVisibility(View.VISIBLE);
                }

                ViewUtils.setTranslucentStatusBarColor(getActivity(), 0);
                secondaryToolbar.setVisibility(View.GONE);
                primaryToolbar.setVisibility(View.VISIBLE);
                break;
            case 0:
                primaryContainer.setVisibility(View.GONE);
                secondaryContainer.setVisibility(View.VISIBLE);
                FeatureActionsManager.hide();

                Activity activity = getActivity();
                int colorId = ContextCompat.getColor(activity, R.color.primary_dark);
                ViewUtils.setStatusBarColor(getActivity(), colorId);

                secondaryToolbar.setVisibility(View.VISIBLE);
                primaryToolbar.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    /**
     * Only RESULT_OK results are applied. Results carrying the multi-city extra go to
     * onUpdateMultiCityFieldData and are never offered to the extension handler. Other results go
     * to updateBookingSearchResultModel. Anything not consumed falls through to the
     * request-code-7500 check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("com.aa.android.is_multi_city_booking_search")) {
                if (onUpdateMultiCityFieldData(requestCode, data)) {
                    return;
                }
            } else if (BookingSearchFragmentExtsKt.updateBookingSearchResultModel(
                    this, requestCode, resultCode, data)) {
                return;
            }
        }
        if (requestCode == 7500 && data != null && resultCode == Activity.RESULT_OK) {
            // Dialog is displayed on resume
            activityResultIntentData = data;
        }
    }

    /**
     * Always returns true, so the host never applies its own back handling. With the spinner
     * visible, back cancels the search, sets -2 and clears field errors. With the primary form
     * visible, it drops multi-city data and closes the widget. Otherwise it steps the view model
     * back and closes only when homePressed reports true.
     */
    @Override
    public boolean onBackPressed() {
        if (mWidgetCoordinatorProvider == null) {
            throw new IllegalStateException("No WidgetCoordinatorProvider defined for onBackPressed.");
        }
        if (mWidgetCoordinatorProvider.getSpinnerLayout().getVisibility() == View.VISIBLE) {
            viewModel.backPressed();
            viewModel.setSubmissionState(-2);
            validator.resetFieldErrors();
        } else if (mWidgetCoordinatorProvider.getPrimaryContainer().getVisibility() == View.VISIBLE) {
            if (viewModel.isMultiCity()) {
                viewModel.clearMultiCityData();
            }
            mWidgetCoordinatorProvider.closeWidget();
        } else {
            viewModel.backPressed();
            if (viewModel.homePressed()) {
                mWidgetCoordinatorProvider.closeWidget();
            }
        }

        return true;
    }

    @ExperimentalMaterialApi
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // The view model must exist before the binding is inflated, since both the binding and
        // every listener below read it.
        viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(BookingSearchViewModel.class);
        BookingSearchViewModelExtsKt.getRevenueBookingAdobeTargetContent(viewModel);

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_booking_search, container, false);
        mBinding.setViewModel(viewModel);
        mBinding.setBookingData(viewModel.getModel());

        // Found through the activity, so the layout hosting this fragment must contain
        // widget_fragment_scroll_view.
        widgetFragmentScrollView = getActivity().findViewById(R.id.widget_fragment_scroll_view);
        mBinding.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.american_blue));
        mBinding.tabLayout.setSelectedTabIndicatorHeight(AADrawUtils.dpToPx(4, getContext()));

        // Added before restoreSavedSearch, so tab selections made during the restore reach the
        // view model.
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>() {

            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                if (tab.getPosition() == ROUND_TRIP) {
                    viewModel.roundTripClick();
                } else if (tab.getPosition() == ONE_WAY) {
                    viewModel.oneWayTripClick();
                } else {
                    viewModel.multiCityClick();
                }
                updatePassengerCountList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Multi-city data is initialised before its observer is registered below.
        viewModel.initializeMultiCityData();
        mBinding.fromAirport.setOnClickListener((view) -> this.onFromAirportClicked(view));
        mBinding.fromAirport.setDrawableOnClickListener((view) -> this.onFromAirportGpsClicked(view));
        mBinding.toAirport.setOnClickListener((view) -> this.onToAirportClicked(view));
        mBinding.toAirport.setDrawableOnClickListener((view) -> this.onToAirportGpsClicked(view));
        mBinding.departDate.setOnClickListener((view) -> this.onDepartDateClicked(view));
        mBinding.returnDate.setOnClickListener((view) -> this.onReturnDateClicked(view));

        updatePassengerCountList();
        // Without the SMB experience, the business data and UI models are cleared, so old
        // travel-type state does not affect searches.
        if (BookingSearchViewModelExtsKt.isSmbExperienceAllowed(viewModel)) {
            BookingSearchViewModelExtsKt.setSmbContent(viewModel, mBinding.smbComposeView);
        } else {
            viewModel.clearBusinessData();
            viewModel.clearUiModels();
        }
        // Reset so the observer below builds a fresh adapter for this view's RecyclerView.
        multiCityAdapter = null;
        // Both observers use the view lifecycle, so they stop when this view is destroyed and are
        // registered again with the next view.
        viewModel.getDisablePassengerCountSelection().observe(getViewLifecycleOwner(), (disabledClick) -> onPassengerCountSelectionChanged(disabledClick));
        viewModel.multiCitySearchData.observe(getViewLifecycleOwner(), models -> updateMultiCityFlights(models));
        String[] fareClassList = viewModel.getFareClassList();
        ArrayAdapter<String> fareClassAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.booking_list_item, fareClassList);
        mBinding.cabinClass.setAdapter(fareClassAdapter);
        // Built after the binding exists, because it wraps the form container and the search
        // button found inside the inflated root.
        validator = new FormValidator(getFormRootView(), getSearchButton());
        List<Pair<View, View>> differingFields = getDifferingFields();
        validator.addDifferingFields(differingFields);
        mBinding.passengerCount.setOnTouchListener((disabledClick, passengerCountClicked) -> this.onPassengerCountTouched(disabledClick, passengerCountClicked));
        mBinding.corporateBooking.setOnCheckedChangeListener((corporateBookingChanged, isChecked) -> this.onCorporateBookingChanged(corporateBookingChanged, isChecked));
        mBinding.refundableOnly.setOnCheckedChangeListener((refundableOnlyChanged, isChecked) ->  this.onRefundableOnlyChanged(refundableOnlyChanged, isChecked));
        mBinding.bookWithMiles.setOnCheckedChangeListener((bookWithMilesChanged, isChecked) -> this.onBookWithMilesChanged(bookWithMilesChanged, isChecked));
        mBinding.search.setOnClickListener((searchClick) -> this.onSearchClicked(searchClick));
        mBinding.swapLocationButton.setOnClickListener((swapLocations) -> this.onSwapLocationsClicked(swapLocations));
        mBinding.addAnotherFlightButton.setOnClickListener((addAnotherFlightClick) -> this.onAddAnotherFlightClicked(addAnotherFlightClick));

        // Runs last, after the listeners, observers and validator are in place, so restored values
        // pass through the same handlers as user input.
        restoreSavedSearch();
        return mBinding.getRoot();
    }

    /**
     * Only fine location is checked; coarse location alone counts as not granted.
     */
    private boolean hasLocationPermissions(Context context) {
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Activity.requestPermissions delivers the result to the activity, not to this fragment's own
     * permission callback.
     */
    private void requestLocationPermissions(boolean isFromCity) {
        getActivity().requestPermissions(
                new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                isFromCity ? REQUEST_FINE_LOCATION_FROM_CITY : REQUEST_FINE_LOCATION_TO_CITY);
    }

    @Override
    public void onPause() {
        super.onPause();
        viewModel.removeOnPropertyChangedCallback(mPropertyChangedCallback);
    }

    /**
     * A new callback is registered on each resume. For the submission property it runs
     * handleSubmit, saves the search on state 0 and clears field errors on state -1. Two other
     * properties return to the form and restore the saved search, one also closing the widget.
     * Another starts the revenue booking at state 1. Another shows the finish-page dialog and then
     * clears its data in the view model.
     */
    @Override
    public void onResume() {
        super.onResume();

        mPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (propertyId == 178) {
                    BookingSearchModel model = (BookingSearchModel) sender;
                    handleSubmit(model.getSubmissionState());

                    if (model.getSubmissionState() == 0) {
                        saveSearch();
                    } else if (model.getSubmissionState() == -1) {
                        validator.resetFieldErrors();
                    }
                } else if (propertyId == 111) {
                    handleSubmit(-1);
                    restoreSavedSearch();
                } else if (propertyId == 79) {
                    handleSubmit(-1);
                    restoreSavedSearch();
                    if (mWidgetCoordinatorProvider != null) {
                        mWidgetCoordinatorProvider.closeWidget();
                    }
                } else if (propertyId == 160) {
                    handleBooking();
                    viewModel.setSubmissionState(1);
                } else if (propertyId == 59) {
                    BookingSearchModel bookingSearchModel = (BookingSearchModel) sender;
                    FeatureActionsManager.collapse();
                    showBookingFinishPageDialog(bookingSearchModel.getFinishPageReservationInfo());
                    viewModel.clearFinishPageReservationInfo();
                }
            }
        };

        viewModel.addOnPropertyChangedCallback(mPropertyChangedCallback);
        // A result stored by onActivityResult while paused is shown now that the fragment is
        // resumed.
        if (activityResultIntentData != null) {
            showBookingFinishPageDialog(activityResultIntentData.getParcelableExtra("finishPageReservationInfo"));
        }
    }

    /**
     * Always consumes up navigation: it closes the widget from the form and otherwise steps the
     * view model back.
     */
    @Override
    public boolean onUpPressed() {
        if (mWidgetCoordinatorProvider == null) {
            throw new IllegalStateException("No WidgetCoordinatorProvider defined for onBackPressed.");
        }
        if (mWidgetCoordinatorProvider.getPrimaryContainer().getVisibility() == View.VISIBLE) {
            mWidgetCoordinatorProvider.closeWidget();
        } else {
            viewModel.backPressed();
        }
        return true;
    }

    /**
     * Unlike departDateClick, calendar mode is always 1 here, while the return date is still
     * passed only for round-trip.
     */
    public void returnDateClick() {
        boolean isRoundTrip = viewModel.getIsRoundTrip();
        Long departDateInMillis = viewModel.getDepartureDateInMillis();
        Long returnDateInMillis = viewModel.getReturnDateInMillis();
        Bundle extras = new Bundle();
        extras.putInt("com.aa.android.request_code", 815);
        extras.putInt("com.aa.android.calendar_mode", 1);
        if (departDateInMillis != null) {
            extras.putSerializable("aa:depart_date", new Date(departDateInMillis));
        }
        if (isRoundTrip && returnDateInMillis != null) {
            extras.putSerializable("aa:return_date", new Date(returnDateInMillis));
        }
        NavUtils.startActivity("com.aa.android.action.calendar", extras);
    }

    public void toAirportClick() {
        Bundle extras = new Bundle();
        extras.putInt("com.aa.android.request_code", 814);
        extras.putBoolean("com.aa.android.from_airport", false);
        extras.putString("com.aa.android.airport_code", mBinding.toAirport.getText());
        putSearchType(extras);
        NavUtils.startActivity("com.aa.android.action.airport_search", extras);
    }

    public ViewGroup getFormRootView() {
        return (ViewGroup) mBinding.getRoot().findViewById(R.id.booking_search_container);
    }

    public View getSearchButton() {
        return mBinding.getRoot().findViewById(R.id.search);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setWidgetCoordinator(@NonNull WidgetCoordinatorProvider widgetCoordinatorProvider) {
        this.mWidgetCoordinatorProvider = widgetCoordinatorProvider;
    }

    /**
     * A pending multi-city row takes priority. Its index is cleared before the lookup so a later
     * grant cannot reuse it. Example: the to-city GPS icon on row 2 stores 2, and a grant for 8200
     * calls getMultiCityAirportForLocation(false, 2). Unknown codes are only logged.
     */
    @SuppressLint("SwitchIntDef")
    @Override
    public void onLocationPermissionsGranted(int requestCode) {
        if (pendingMultiCityPosition >= 0 && (requestCode == REQUEST_FINE_LOCATION_FROM_CITY
                || requestCode == REQUEST_FINE_LOCATION_TO_CITY)) {
            int altPosition = pendingMultiCityPosition;
            pendingMultiCityPosition = -1;
            getMultiCityAirportForLocation(requestCode == REQUEST_FINE_LOCATION_FROM_CITY, altPosition);
            return;
        }
        switch (requestCode) {
            case REQUEST_FINE_LOCATION_FROM_CITY:
                getAirportLocationForFromCity();
                break;
            case REQUEST_FINE_LOCATION_TO_CITY:
                getAirportLocationForToCity();
                break;
            default:
                DebugLog.e(TAG, "permission request code not found");
                break;
        }
    }

    @Override
    public void onDeleteMultiCityFlight(int stopPosition) {
        viewModel.deleteMultiCityFlight(stopPosition);
    }

    @Override
    public void onMultiCityAirportLocationClicked(boolean isFromCity, int position) {
        handleMultiCityGPSClick(isFromCity, position);
    }

    private String getLoginSessionToken() {
        return tokensHandler.getLoginSessionToken();
    }

    /**
     * The default applies only when the key is absent; a stored value is written to the field
     * as-is.
     */
    private void setPrefValue(LabelEditText field, String prefKey, String defValue) {
        String prefValue = PreferencesHelper.getString(prefKey, defValue);
        field.setText(prefValue);
    }

    /**
     * Does nothing when the wrapped direct link or its string value is missing. It passes the
     * link, the login token and the revenue URL to the view model but does not set the submission
     * state; every caller sets it afterward. The debug log records only whether a token exists.
     */
    private void handleBooking() {
        MobileLinkHolder mobileLinkHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.BOOK_FLIGHT_WRAPPED_DIRECT);
        if (mobileLinkHolder != null) {
            String loginToken = getLoginSessionToken();
            String mobileLink = mobileLinkHolder.getStringValue();
            DebugLog.d(TAG, "tokensHandler.getLoginSessionToken() " + (loginToken == null ? "null" : "<redacted>"));
            BookingSearchFormData searchData = BookingSearchViewModelExtsKt
                    .toBookingSearchFormData(mBinding, loginToken, true,
                            BookingSearchViewModelExtsKt.isNativeBookingAllowed(viewModel));
            String revenueWebUrl = BookingSearchViewModelExtsKt.getRevenueUrl(viewModel, searchData);
            if (mobileLink != null) {
                viewModel.setWebInfo(mobileLink, loginToken, revenueWebUrl);
            }
        }
    }

    /**
     * Business-travel web path. The supplied URL is used with the revenue URL built from the form.
     * A null URL or an invalid form sets -2 instead of starting the search.
     */
    public void doSearchWithUrlProvided(String url) {
        if (validator.isValid()) {
            String loginToken = getLoginSessionToken();
            DebugLog.d(TAG, "tokensHandler.getLoginSessionToken() " + (loginToken == null ? "null" : "<redacted>"));
            BookingSearchFormData searchData = BookingSearchViewModelExtsKt
                    .toBookingSearchFormData(mBinding, loginToken, true,
                            BookingSearchViewModelExtsKt.isNativeBookingAllowed(viewModel));
            String revenueWebUrl = BookingSearchViewModelExtsKt.getRevenueUrl(viewModel, searchData);
            if (url != null) {
                viewModel.setWebInfo(url, loginToken, revenueWebUrl);
                viewModel.setSubmissionState(1);
            } else {
                viewModel.setSubmissionState(-2);
            }
        } else {
            viewModel.setSubmissionState(-2);
        }
    }
}
