/*
 * Drives a flight search form bound to an activity-scoped BookingSearchViewModel and turns the
 * entered trip into web booking info: award searches get a full query URL, cash searches get a
 * base link plus a separate form payload. Taps on airport and date fields start other screens
 * through EventsUtils, and the GPS icons fill an airport from the device location. Submission
 * state changes on the view model, observed only between onResume and onPause, decide which of the
 * coordinator's containers, toolbars and spinner are visible. A submission state of 0 saves the
 * search to preferences, and restoreSavedSearch refills the form from them on creation, on a new
 * search and on home. The WidgetCoordinatorProvider must be set before any submission, back or up
 * handling, because those methods throw without it.
 */
package com.aa.android.booking.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AADrawUtils;
import com.aa.android.aabase.util.AALocationUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.aabase.util.PreferencesHelper;
import com.aa.android.booking.BR;
import com.aa.android.booking.R;
import com.aa.android.booking.databinding.FragmentBookingSearchBinding;
import com.aa.android.booking.model.BookingSearchModel;
import com.aa.android.booking.viewModel.BookingSearchViewModel;
import com.aa.android.ui.american.cardview.listener.CardviewListener;
import com.aa.android.ui.american.cardview.listener.WidgetCoordinator;
import com.aa.android.ui.american.cardview.listener.WidgetCoordinatorProvider;
import com.aa.android.feature.account.AAFeatureCloudLogin;
import com.aa.android.forms.FormValidator;
import com.aa.android.model.AAError;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.appconfig.Airport;
import com.aa.android.model.appconfig.Airports;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.user.AAUser;
import com.aa.android.network.AASpicyUtils;
import com.aa.android.network.api.appconfig.AirportApi;
import com.aa.android.network.api.callable.ReturnType;
import com.aa.android.network.listeners.ResponseListener;
import com.aa.android.themes.AmericanFragment;
import com.aa.android.util.EventsUtils;
import com.aa.android.util.FeatureActionsManager;
import com.aa.android.util.MobileLinksManager;
import com.aa.android.util.PermissionUtils;
import com.aa.android.util.ViewUtils;
import com.aa.android.view.widget.LabelEditText;
import com.google.android.material.tabs.TabLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as a card widget whose layout around it (containers, toolbars, spinner, secondary fragment)
 * comes from the provider given through setWidgetCoordinator.
 */
public class BookingSearchFragment extends AmericanFragment implements CardviewListener, WidgetCoordinator {

    private static final String TAG = "BookingSearchFragment";

    // Requestcodes
    private static final int REQUEST_FINE_LOCATION_TO_CITY = 200;
    /**
     * The two codes differ so that onRequestPermissionsResult can tell which airport field asked
     * for location access.
     */
    private static final int REQUEST_FINE_LOCATION_FROM_CITY = 201;

    // Tab indices
    private static final int ROUND_TRIP = 0;
    /**
     * These values are the TabLayout positions of the trip type tabs and are used both to read tab
     * clicks and to select a tab on restore.
     */
    private static final int ONE_WAY = 1;

    /**
     * Set in onCreateView; every method that reads form text goes through this binding, so none of
     * them may run before the view exists.
     */
    private FragmentBookingSearchBinding mBinding;
    /**
     * Obtained in onCreate and shared with the binding, the property callback and every click
     * handler.
     */
    private BookingSearchViewModel mViewModel;
    private WidgetCoordinatorProvider mWidgetCoordinatorProvider;
    /**
     * Built in onCreateView over the form container and search button; doSearch, onBackPressed and
     * the submission callback depend on it.
     */
    private FormValidator mValidator;
    /**
     * A new callback is created on each resume and the same instance is removed on pause, so the
     * fragment reacts to view model changes only while resumed.
     */
    private Observable.OnPropertyChangedCallback mPropertyChangedCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoping the view model to the activity keeps its state across this fragment's view
        // recreation and shares it with other users of the same activity.
        mViewModel = ViewModelProviders.of(getActivity()).get(BookingSearchViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_booking_search, container, false);
        mBinding.setViewModel(mViewModel);
        mBinding.setBookingData(mViewModel.getModel());
        mBinding.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.american_blue));
        mBinding.tabLayout.setSelectedTabIndicatorHeight(AADrawUtils.dpToPx(4, getContext()));
        // Only selection changes matter. Reselecting the current tab does nothing, so the view
        // model's trip type changes only when the tab actually switches.
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == ROUND_TRIP) {
                    mViewModel.roundTripClick();
                } else {
                    mViewModel.oneWayTripClick();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mBinding.fromAirport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromAirportClick();
            }
        });
        // The field's drawable has its own listener, separate from the field tap: true asks for
        // the origin field to be filled from location, false for the destination.
        mBinding.fromAirport.setDrawableOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleGPSClick(true);
            }
        });
        mBinding.toAirport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAirportClick();
            }
        });
        mBinding.toAirport.setDrawableOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleGPSClick(false);
            }
        });
        mBinding.departDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                departDateClick();
            }
        });

        mBinding.returnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnDateClick();
            }
        });

        // Both dropdowns are filled from the view model's arrays. restoreSavedSearch and
        // clearSavedSearch use element 0 of the same arrays as the default, so each array needs at
        // least one entry.
        String[] passengerCountList = mViewModel.getPassengerCountList();
        ArrayAdapter<String> passengerCountAdapter = new ArrayAdapter<>(getActivity(), R.layout.booking_list_item, passengerCountList);
        mBinding.passengerCount.setAdapter(passengerCountAdapter);

        String[] fareClassList = mViewModel.getFareClassList();
        ArrayAdapter<String> fareClassAdapter = new ArrayAdapter<String>(getActivity(), R.layout.booking_list_item, fareClassList);
        mBinding.cabinClass.setAdapter(fareClassAdapter);

        // The validator receives the form container and search button as found by id in the
        // inflated layout.
        mValidator = new FormValidator(getFormRootView(), getSearchButton());
        List<Pair<View, View>> differingFields = getDifferingFields();
        // The origin/destination pair from getDifferingFields is registered with the validator as
        // its differing fields.
        mValidator.addDifferingFields(differingFields);

        mBinding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch();
            }
        });

        // Runs after the tab listener is attached, so selecting the saved tab also calls
        // roundTripClick or oneWayTripClick on the view model when the tab changes.
        restoreSavedSearch();
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                // handleSubmit runs for every submission state; the branches below add work for
                // states 0 and -1 only.
                if (propertyId == BR.submissionState) {
                    BookingSearchModel model = ((BookingSearchModel) observable);
                    handleSubmit(model.getSubmissionState());
                    if(model.getSubmissionState() == 0) {
                        // Saving only on state 0 stores a search once the submission has reached
                        // that state, not when the search button is pressed.
                        saveSearch();
                    } else if(model.getSubmissionState() == -2) {
                        // Nothing to do.
                    } else if(model.getSubmissionState() == -1) {
                        mValidator.resetFieldErrors();
                    }
                } else if (propertyId == BR.newSearch) {
                    // newSearch and homePressed both return the layout to state -1 and reload the
                    // saved form; home also closes the widget when a provider is present.
                    handleSubmit(-1);
                    restoreSavedSearch();
                } else if (propertyId == BR.homePressed) {
                    handleSubmit(-1);
                    restoreSavedSearch();
                    if(mWidgetCoordinatorProvider != null) {
                        mWidgetCoordinatorProvider.closeWidget();
                    }
                } else if (propertyId == BR.resubmit) {
                    // Rebuilds web info through the non-award path from the current form text,
                    // then sets submission state 1.
                    handleBooking();
                    mViewModel.setSubmissionState(1);
                }
            }
        };
        mViewModel.addOnPropertyChangedCallback(mPropertyChangedCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        mViewModel.removeOnPropertyChangedCallback(mPropertyChangedCallback);
    }

    public ViewGroup getFormRootView() {
        // Looked up by id instead of through the binding, so the layout must contain a view with
        // this id or the validator gets null.
        return mBinding.getRoot().findViewById(R.id.booking_search_container);
    }

    public View getSearchButton() {
        return mBinding.getRoot().findViewById(R.id.search);
    }

    public List<Pair<View, View>> getDifferingFields() {
        List<Pair<View, View>> fields = new ArrayList<>();
        // A single pair is returned, the origin and destination airport fields.
        fields.add(Pair.create((View) mBinding.fromAirport, (View) mBinding.toAirport));
        return fields;
    }

    private boolean hasLocationPermissions(@NonNull Context context) {
        // Only fine location is checked; coarse-only access counts as not granted.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void getAirportLocationForToCity() {
        getAirportFromLocation(mBinding.toAirport);
    }

    private void getAirportLocationForFromCity() {
        getAirportFromLocation(mBinding.fromAirport);
    }

    /**
     * Does nothing when no location is available. Otherwise it queries airports for the
     * coordinates, taking the result from the server, and fills the given field with a code.
     */
    private void getAirportFromLocation(final LabelEditText airportView) {
        Location location = AALocationUtils.getLocation(AALibUtils.get().getContext());
        if (location != null) {
            ResponseListener<Airports> listener = new ResponseListener<Airports>() {
                @Override
                public void onError(@NonNull AAError aError) {

                }

                @Override
                public void onSuccess(@NonNull Airports aData) {
                    // The annotation aside, a null result is checked at runtime and leaves the
                    // field unchanged, as any error does since onError is empty.
                    if(aData == null){
                        return;
                    }
                    List<Airport> airports = aData.getAirports();
                    // Only a single match is filled in automatically
                    if (airports.size() == 1) {
                        // Zero or several nearby airports leave the field as it was, so the user
                        // never gets an arbitrary pick.
                        airportView.setText(airports.get(0).getCode());
                    }
                }
            };
            AirportApi.create(location.getLatitude(), location.getLongitude())
                    .withStore(getActivity(), ReturnType.FROM_SERVER)
                    .execute(AASpicyUtils.getSpicy(getActivity()), listener);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The lookup runs only when every requested permission was granted; the trailing true is
        // passed through to PermissionUtils.
        if (PermissionUtils.areAllPermissionsGranted(getActivity(), permissions, grantResults, true)) {
            switch (requestCode) {
                case REQUEST_FINE_LOCATION_TO_CITY:
                    getAirportLocationForToCity();
                    break;
                case REQUEST_FINE_LOCATION_FROM_CITY:
                    getAirportLocationForFromCity();
                    break;
                default:
                    // An unknown request code is only logged; no lookup happens.
                    DebugLog.e(TAG, "permission request code not found");
            }
        }
    }

    /**
     * With permission already granted the lookup runs at once. Otherwise on API 23 and above it
     * asks at runtime and the lookup continues in onRequestPermissionsResult. Below API 23 an
     * ungranted permission leads to nothing.
     */
    public void handleGPSClick(boolean fromCity) {
        if (!hasLocationPermissions(getContext())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, fromCity ? REQUEST_FINE_LOCATION_FROM_CITY : REQUEST_FINE_LOCATION_TO_CITY);
            }
        } else {
            if (fromCity) {
                getAirportLocationForFromCity();
            } else {
                getAirportLocationForToCity();
            }
        }
    }

    /**
     * The search screen receives the current field text so it can start from the code already
     * entered. The from_airport flag is true here and false in toAirportClick, the only difference
     * between the two.
     */
    public void fromAirportClick() {
        Bundle args = new Bundle();
        args.putInt("com.aa.android.request_code", 814);
        args.putBoolean("com.aa.android.from_airport", true);
        args.putString("com.aa.android.airport_code", mBinding.fromAirport.getText());
        EventsUtils.get().startActivity("com.aa.android.action.airport_search", args);
    }

    public void toAirportClick() {
        Bundle args = new Bundle();
        args.putInt("com.aa.android.request_code", 814);
        args.putBoolean("com.aa.android.from_airport", false);
        args.putString("com.aa.android.airport_code", mBinding.toAirport.getText());
        EventsUtils.get().startActivity("com.aa.android.action.airport_search", args);
    }

    /**
     * Calendar mode is 1 for a round trip and 0 for one way. A return date is sent only for a
     * round trip and only when the view model has one, while a known departure date is always
     * sent.
     */
    public void departDateClick() {
        boolean isMultiDate = mViewModel.getIsRoundTrip();
        Long departDateMilis = mViewModel.getDepartureDateInMillis();
        Long returnDateMilis = mViewModel.getReturnDateInMillis();

        Bundle args = new Bundle();
        args.putInt("com.aa.android.request_code", 815);
        args.putInt("com.aa.android.calendar_mode", isMultiDate ? 1 : 0);
        if (departDateMilis != null) {
            args.putSerializable("aa:depart_date", new Date(departDateMilis));
        }

        if (isMultiDate && returnDateMilis != null) {
            args.putSerializable("aa:return_date", new Date(returnDateMilis));
        }
        EventsUtils.get().startActivity("com.aa.android.action.calendar", args);
    }

    /**
     * Differs from departDateClick only in always using calendar mode 1, even on a one-way trip;
     * the return date is still sent only for round trips.
     */
    public void returnDateClick() {
        boolean isMultiDate = mViewModel.getIsRoundTrip();
        Long departDateMilis = mViewModel.getDepartureDateInMillis();
        Long returnDateMilis = mViewModel.getReturnDateInMillis();

        Bundle args = new Bundle();
        args.putInt("com.aa.android.request_code", 815);
        args.putInt("com.aa.android.calendar_mode", 1);
        if (departDateMilis != null) {
            args.putSerializable("aa:depart_date", new Date(departDateMilis));
        }

        if (isMultiDate && returnDateMilis != null) {
            args.putSerializable("aa:return_date", new Date(returnDateMilis));
        }
        EventsUtils.get().startActivity("com.aa.android.action.calendar", args);
    }

    public boolean isFormValid() {
        return mValidator.isValid();
    }

    /**
     * An invalid form sets state -2 and builds no web info. A valid one builds award or cash web
     * info depending on the miles flag and then sets state 1.
     */
    public void doSearch() {
        if (isFormValid()) {
            if (mViewModel.getIsBookWithMiles()) {
                handleAwardBooking();
                mViewModel.setSubmissionState(1);
            } else {
                handleBooking();
                mViewModel.setSubmissionState(1);
            }
        } else {
            mViewModel.setSubmissionState(-2);
        }
    }

    /**
     * Three slash-separated digit groups, reordered by getAwardURL so that text 1/2/3 becomes
     * 3-1-2.
     */
    private static final String REGEX_AWARD_BOOKING_DATE_FORMAT = "([0-9]+)/([0-9]+)/([0-9]+)";

    /**
     * The award flow puts every search value into the URL itself, so the payload given to
     * setWebInfo is null.
     */
    private void handleAwardBooking() {
        String appToken = AAUser.getCurrentUser().getLoginSessionToken();
        String uri = getAwardURL(appToken);
        mViewModel.setWebInfo(uri, appToken, null);
    }

    /**
     * The award link differs with the cloud login flag. For a one-way search the query is
     * type=OneWay&from=..&to=..&depart=..&pax=..&refundable=..&cabin=..&App-Token=..&eliteLevel=..&milesBalance=..,
     * and a round trip adds return after depart.
     */
    private String getAwardURL(String appToken) {
        MobileLinkHolder mobileLinkHolder;

        if (AAFeatureCloudLogin.useCloudLoginService()) {
            mobileLinkHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.AWARD_PASSENGER_DIRECT);
        } else {
            mobileLinkHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.BOOK_FLIGHT_AWARD);
        }
        StringBuilder payload = new StringBuilder(mobileLinkHolder.getStringValue() + "?");

        payload.append("type=");
        payload.append(mViewModel.getIsRoundTrip() ? "RoundTrip" : "OneWay");
        payload.append("&from=");
        payload.append(Uri.encode(mBinding.fromAirport.getText()));
        payload.append("&to=");
        payload.append(Uri.encode(mBinding.toAirport.getText()));
        // The regex is applied with replaceFirst, so date text that does not match is passed on
        // unchanged and only then URL-encoded.
        String encodedDepartDate = mBinding.departDate.getText().replaceFirst(REGEX_AWARD_BOOKING_DATE_FORMAT, "$3-$1-$2");
        payload.append("&depart=");
        payload.append(Uri.encode(encodedDepartDate));
        if (mViewModel.getIsRoundTrip()) {
            String encodedReturnDate = mBinding.returnDate.getText().replaceFirst(REGEX_AWARD_BOOKING_DATE_FORMAT, "$3-$1-$2");
            payload.append("&return=");
            payload.append(Uri.encode(encodedReturnDate));
        }
        payload.append("&pax=");
        payload.append(Uri.encode(mBinding.passengerCount.getText()));
        payload.append("&refundable=");
        payload.append(mViewModel.getIsRefundableOnly() ? "true" : "false");
        payload.append("&cabin=");
        // Award searches map the cabin text through getAwardCabinClassValue, while getPayload uses
        // getCabinClassValue for cash searches.
        payload.append(Uri.encode(mViewModel.getAwardCabinClassValue(mBinding.cabinClass.getText())));
        payload.append("&App-Token=");
        // The App-Token key is written even without a token, leaving its value empty.
        if (appToken != null) {
            payload.append(Uri.encode(appToken));
        }

        // The elite tier and award miles come from the current user's account data, which must be
        // present for this URL to be built.
        AAUser user = AAUser.getCurrentUser();
        payload.append("&eliteLevel=");
        payload.append(Uri.encode(user.getAAData().getAdvantageTier().toString()));
        payload.append("&milesBalance=");
        payload.append(Uri.encode(Integer.toString(user.getAAData().getAvailableAwardMiles())));

        // The flag is added only on API 23 and above; getPayload adds it the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            payload.append("&SupportStatusCode=true");
        }

        return payload.toString();
    }

    /**
     * The cash flow passes the link and a separate form-encoded payload. With no link holder or a
     * null link, no web info is set, though doSearch still moves to state 1.
     */
    private void handleBooking() {
        MobileLinkHolder mobileLinkHolder;

        if (AAFeatureCloudLogin.useCloudLoginService()) {
            mobileLinkHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.BOOK_FLIGHT_WRAPPED_DIRECT);
        } else {
            mobileLinkHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.BOOK_FLIGHT_WRAPPED);
        }

        if (mobileLinkHolder != null) {
            String appToken = AAUser.getCurrentUser().getLoginSessionToken();
            String uri = mobileLinkHolder.getStringValue();
            String payload = getPayload(appToken);
            if (uri != null) {
                mViewModel.setWebInfo(uri, appToken, payload);
            }
        }
    }

    /**
     * Builds the cash search body. Dates are sent as shown in the fields, without the reordering
     * used for award URLs, and the return date is the only value sent for the second segment.
     */
    private String getPayload(String appToken) {
        StringBuilder payload = new StringBuilder();

        payload.append("tripType=");
        payload.append(mViewModel.getIsRoundTrip() ? "roundTrip" : "oneWay");
        // Origin and destination are given only on the first segment.
        payload.append("&segments[0].origin=");
        payload.append(Uri.encode(mBinding.fromAirport.getText()));
        payload.append("&segments[0].destination=");
        payload.append(Uri.encode(mBinding.toAirport.getText()));
        payload.append("&segments[0].travelDate=");
        payload.append(Uri.encode(mBinding.departDate.getText()));
        if (mViewModel.getIsRoundTrip()) {
            payload.append("&segments[1].travelDate=");
            payload.append(Uri.encode(mBinding.returnDate.getText()));
        }
        payload.append("&passengerCount=");
        payload.append(Uri.encode(mBinding.passengerCount.getText()));
        payload.append("&refundable=");
        payload.append(mViewModel.getIsRefundableOnly() ? "true" : "false");
        payload.append("&cabin=");
        payload.append(Uri.encode(mViewModel.getCabinClassValue(mBinding.cabinClass.getText())));
        payload.append("&App-Token=");
        if (appToken != null) {
            payload.append(Uri.encode(appToken));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            payload.append("&SupportStatusCode=true");
        }

        return payload.toString();
    }

    /**
     * Keys are built from the prefix, for example BookingSearch.IsRoundTrip. saveSearch,
     * clearSavedSearch and restoreSavedSearch must use the same keys.
     */
    private static final String PREFS_PREFIX = "BookingSearch";
    private static final String PREFS_IS_ROUND_TRIP = PREFS_PREFIX + ".IsRoundTrip";
    private static final String PREFS_FROM_AIRPORT = PREFS_PREFIX + ".FromAirport";
    private static final String PREFS_TO_AIRPORT = PREFS_PREFIX + ".ToAirport";
    private static final String PREFS_DEPART_DATE = PREFS_PREFIX + ".DepartDate";
    private static final String PREFS_RETURN_DATE = PREFS_PREFIX + ".ReturnDate";
    private static final String PREFS_PASSENGER_COUNT = PREFS_PREFIX + ".PassengerCount";
    private static final String PREFS_CABIN_CLASS = PREFS_PREFIX + ".CabinClass";
    private static final String PREFS_SHOW_REFUNDABLE_ONLY = PREFS_PREFIX + ".ShowRefundableOnly";
    private static final String PREFS_BOOK_WITH_MILES = ".BookWithMiles";

    /**
     * Returns true for missing text, or when the parsed date falls on today's calendar day or
     * after the current time. The same-day test is needed because a date parsed for today usually
     * falls before the current moment and would fail the after check alone.
     */
    private boolean areValidDatesForSavedSearch(String departDateText) {
        if (Objects.isNullOrEmpty(departDateText)) {
            return true;
        }

        Calendar today = Calendar.getInstance();
        // The view model's date format must match the text stored in the field and in preferences,
        // since the parsed date is used directly.
        Date departDate = mViewModel.getDateFormat().parse(departDateText, new ParsePosition(0));
        Calendar departCal = Calendar.getInstance();
        departCal.setTime(departDate);

        boolean matches = (today.get(Calendar.YEAR) == departCal.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == departCal.get(Calendar.DAY_OF_YEAR));
        // A later day passes here; any earlier day stays false and makes the caller clear the
        // saved search.
        if (!matches && departCal.after(today)) {
            matches = true;
        }
        return matches;
    }

    private void saveSearch() {
        // Make sure current search is valid, so the data in the dates are not in the past
        if (!areValidDatesForSavedSearch(mBinding.departDate.getText())) {
            // A search with a past departure date is not saved; the saved values go back to
            // defaults and the view model's airports and dates are cleared.
            clearSavedSearch();
            return;
        }

        // Changes that apply to the next search
        PreferencesHelper.edit()
                .putBoolean(PREFS_IS_ROUND_TRIP, mViewModel.getIsRoundTrip())
                .putString(PREFS_FROM_AIRPORT, mBinding.fromAirport.getText())
                .putString(PREFS_TO_AIRPORT, mBinding.toAirport.getText())
                .putString(PREFS_DEPART_DATE, mBinding.departDate.getText())
                .putString(PREFS_RETURN_DATE, mBinding.returnDate.getText())
                .putString(PREFS_PASSENGER_COUNT, mBinding.passengerCount.getText())
                .putString(PREFS_CABIN_CLASS, mBinding.cabinClass.getText())
                .putBoolean(PREFS_SHOW_REFUNDABLE_ONLY, mViewModel.getIsRefundableOnly())
                .putBoolean(PREFS_BOOK_WITH_MILES, mViewModel.getIsBookWithMiles())
                .apply();
    }

    /**
     * Resets the saved search values to their defaults and clears the airports and dates.
     */
    private void clearSavedSearch() {
        // The first entry of each list is the default, matching the fallbacks in
        // restoreSavedSearch.
        String passenger = mViewModel.getPassengerCountList()[0];
        String fareClass = mViewModel.getFareClassList()[0];

        PreferencesHelper.edit()
                .putBoolean(PREFS_IS_ROUND_TRIP, true)
                .putString(PREFS_FROM_AIRPORT, null)
                .putString(PREFS_TO_AIRPORT, null)
                .putString(PREFS_DEPART_DATE, null)
                .putString(PREFS_RETURN_DATE, null)
                .putString(PREFS_PASSENGER_COUNT, passenger)
                .putString(PREFS_CABIN_CLASS, fareClass)
                .putBoolean(PREFS_SHOW_REFUNDABLE_ONLY, false)
                .putBoolean(PREFS_BOOK_WITH_MILES, false)
                .apply();

        // The view model is cleared as well, so the current form loses its airports and dates
        // along with the saved values.
        mViewModel.setFromAirport(null);
        mViewModel.setToAirport(null);
        mViewModel.setDepartureDate(null);
        mViewModel.setReturnDate(null);
    }

    private void setPrefValue(LabelEditText view, String key, String defaultValue) {
        // Unlike airports and dates, which go through the view model, the passenger and cabin
        // fields are set directly on the views.
        view.setText(PreferencesHelper.getString(key, defaultValue));
    }

    private void restoreSavedSearch() {
        // Check for valid depart date
        String departureDate = PreferencesHelper.getString(PREFS_DEPART_DATE, null);
        // After clearing, the reads below return the defaults just written, so a stale search is
        // never loaded into the form.
        if (!areValidDatesForSavedSearch(departureDate)) {
            clearSavedSearch();
        }

        mViewModel.setIsRoundTrip(PreferencesHelper.getBoolean(PREFS_IS_ROUND_TRIP, true));
        // The tab is chosen after the flag is set, so the tab listener then brings the view model
        // in line with the restored trip type.
        selectTabAtIndex(mViewModel.getIsRoundTrip() ? ROUND_TRIP : ONE_WAY);
        mViewModel.setFromAirport(PreferencesHelper.getString(PREFS_FROM_AIRPORT, null));
        mViewModel.setToAirport(PreferencesHelper.getString(PREFS_TO_AIRPORT, null));
        setPrefValue(mBinding.passengerCount, PREFS_PASSENGER_COUNT, mViewModel.getPassengerCountList()[0]);
        setPrefValue(mBinding.cabinClass, PREFS_CABIN_CLASS, mViewModel.getFareClassList()[0]);
        mViewModel.setIsRefundableOnly(PreferencesHelper.getBoolean(PREFS_SHOW_REFUNDABLE_ONLY, false));
        mViewModel.setIsBookWithMiles(PreferencesHelper.getBoolean(PREFS_BOOK_WITH_MILES, false));

        // The date is read again because clearSavedSearch may have removed it since the earlier
        // read.
        String departDateText = PreferencesHelper.getString(PREFS_DEPART_DATE, null);
        if (!Objects.isNullOrEmpty(departDateText)) {
            // The stored text is parsed with the Date(String) constructor, not the view model's
            // format, so the text that saveSearch wrote must be readable that way.
            Date departureDate2 = new Date(departDateText);
            mViewModel.setDepartureDate(departureDate2);
        }
        String returnDateText = PreferencesHelper.getString(PREFS_RETURN_DATE, null);
        if (!Objects.isNullOrEmpty(returnDateText)) {
            Date returnDate = new Date(returnDateText);
            mViewModel.setReturnDate(returnDate);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are offered to the view model first; only results it does not handle go to the
        // superclass.
        if(!mViewModel.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * States 1, -2 and -1 show the form container and main toolbar, and state 1 alone also shows
     * the spinner. State 0 shows the secondary container with its toolbar and status bar colour.
     * Any other value only hides the spinner.
     */
    public void handleSubmit(int result) {
        if (mWidgetCoordinatorProvider == null) {
            throw new IllegalStateException("No WidgetCoordinatorProvider set.  Cannot handle submission.");
        }
        Fragment historyList = mWidgetCoordinatorProvider.getSecondaryFragment();
        // The form is marked visible for states 1, -2 and -1, and the secondary fragment only for
        // state 0.
        setUserVisibleHint(result == 1 || result == -2 || result == -1);
        if (historyList != null) {
            historyList.setUserVisibleHint(result == 0);
        }

        View primaryContainer = mWidgetCoordinatorProvider.getPrimaryContainer();
        View secondaryContainer = mWidgetCoordinatorProvider.getSecondaryContainer();
        View spinnerLayout = mWidgetCoordinatorProvider.getSpinnerLayout();
        Toolbar primaryToolbar = mWidgetCoordinatorProvider.getPrimaryToolbar();
        Toolbar secondaryToolbar = mWidgetCoordinatorProvider.getSecondaryToolbar();

        if (result == 1) {
            spinnerLayout.setVisibility(View.VISIBLE);
        } else {
            spinnerLayout.setVisibility(View.GONE);
        }

        if (result == 1 || result == -2 || result == -1) {
            primaryContainer.setVisibility(View.VISIBLE);
            secondaryContainer.setVisibility(View.GONE);
            if (result == 1) {
                // While the spinner shows (state 1) feature actions are hidden; for -2 and -1 they
                // are collapsed.
                FeatureActionsManager.hide();
            } else {
                FeatureActionsManager.collapse();
            }
            // The form states make the status bar translucent; state 0 sets a solid status bar
            // colour.
            ViewUtils.setTranslucentStatusBarColor(getActivity(), 0);
            secondaryToolbar.setVisibility(View.GONE);
            primaryToolbar.setVisibility(View.VISIBLE);
        } else if (result == 0) {
            primaryContainer.setVisibility(View.GONE);
            secondaryContainer.setVisibility(View.VISIBLE);
            FeatureActionsManager.hide();
            int statusBarColor = ContextCompat.getColor(getActivity(), R.color.primary_dark);
            ViewUtils.setStatusBarColor(getActivity(), statusBarColor);
            secondaryToolbar.setVisibility(View.VISIBLE);
            primaryToolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Always reports the press as handled. With the spinner showing it moves to state -2 and
     * clears field errors, with the form showing it closes the widget, and otherwise it passes the
     * press to the view model and closes the widget when homePressed reports true.
     */
    @Override
    public boolean onBackPressed() {
        if (mWidgetCoordinatorProvider == null) {
            throw new IllegalStateException("No WidgetCoordinatorProvider defined for onBackPressed.");
        }
        if (mWidgetCoordinatorProvider.getSpinnerLayout().getVisibility() == View.VISIBLE) {
            mViewModel.setSubmissionState(-2);
            mValidator.resetFieldErrors();
        } else if (mWidgetCoordinatorProvider.getPrimaryContainer().getVisibility() == View.VISIBLE) {
            mWidgetCoordinatorProvider.closeWidget();
        } else {
            mViewModel.backPressed();
            if(mViewModel.homePressed()) {
                mWidgetCoordinatorProvider.closeWidget();
            }
        }
        return true;
    }

    /**
     * Like onBackPressed, but without the spinner case and without the homePressed check, and it
     * also always reports the event as handled.
     */
    @Override
    public boolean onUpPressed() {
        if (mWidgetCoordinatorProvider == null) {
            throw new IllegalStateException("No WidgetCoordinatorProvider defined for onBackPressed.");
        }
        if (mWidgetCoordinatorProvider.getPrimaryContainer().getVisibility() == View.VISIBLE) {
            mWidgetCoordinatorProvider.closeWidget();
        } else {
            mViewModel.backPressed();
        }
        return true;
    }

    @Override
    public void setWidgetCoordinator(WidgetCoordinatorProvider provider) {
        // Must be called before a submission, back or up event reaches this fragment, since
        // handleSubmit, onBackPressed and onUpPressed throw while this is null.
        mWidgetCoordinatorProvider = provider;
    }

    /**
     * Indexes outside the tab count give a null tab and are ignored.
     */
    private void selectTabAtIndex(@TabIndex int index) {
        if (mBinding.tabLayout != null) {
            TabLayout.Tab tab = mBinding.tabLayout.getTabAt(index);
            if (tab != null) {
                tab.select();
            }
        }
    }

    /**
     * Source retention limits this to compile-time checks of the ints passed to selectTabAtIndex.
     */
    @SuppressWarnings("unused")
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ROUND_TRIP, ONE_WAY})
    private @interface TabIndex {
    }
}
