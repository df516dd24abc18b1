/*
 * Lets the user pick an airport by typing a code and pressing Done, by tapping a row of the
 * filtered airport list, or by tapping a recent search, and hands the choice back to the calling
 * activity as result extras. The view model holds the airport list, the filter and the recent
 * searches. The activity binds the view model to the layout, passes each text change to it as a
 * new filter, and reads code validity and full names back from it. While airports are not yet
 * loaded a spinner shows, and a property callback registered in onResume and removed in onPause
 * either starts a network refresh or dismisses the spinner, and it also pushes reloaded recent
 * searches into their adapter. Selections and the cancel button all end through doFinish.
 */
package com.aa.android.booking.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.R;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.booking.viewModel.AirportSearchViewModel;
import com.aa.android.databinding.ActivityAirportSearchBinding;
import com.aa.android.flightinfo.recentSearches.RecentSearchAdapter;
import com.aa.android.model.AAError;
import com.aa.android.model.appconfig.Airports;
import com.aa.android.model.reservation.RecentSearch;
import com.aa.android.network.AASpicyUtils;
import com.aa.android.network.listeners.ResponseListener;
import com.aa.android.network.util.ConnectivityManager;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.util.AAGuiUtils;
import com.aa.android.util.AAViewAnimationUtils;
import com.aa.android.util.BackgroundManager;
import com.aa.android.util.ViewUtils;
import com.aa.android.widget.adapters.AirportSearchAdapter;

import java.util.Date;
import java.util.Locale;

public class AirportSearchActivity extends AmericanActivity{

    private AirportSearchViewModel mViewModel;
    private RecentSearchAdapter mRecentSearchAdapter;
    /**
     * Set only while airports are still loading and reset to null once dismissed, so
     * dismissLoadingSpinner can be called any number of times.
     */
    private ProgressDialog mLoadingSpinner;
    private ActivityAirportSearchBinding mBinding;
    /**
     * Kept in a field so that onPause removes the same instance that onResume registered.
     */
    private Observable.OnPropertyChangedCallback mPropertyChangedCallback;

    public AirportSearchActivity() {
        super();
        mLoadingSpinner = null;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and attached to the window later by setContentView with the
        // binding root.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_airport_search, null, false);
        mViewModel= ViewModelProviders.of(this).get(AirportSearchViewModel.class);
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            // The extras are parsed before anything below reads recent searches, the model or the
            // adapter from the view model.
            mViewModel.parseExtras(extras);
        }
        mRecentSearchAdapter = new RecentSearchAdapter(false);
        mRecentSearchAdapter.setRecentSearches(mViewModel.getRecentSearches());
        mBinding.recentSearchesList.setAdapter(mRecentSearchAdapter);
        mBinding.setViewModel(mViewModel);
        mBinding.setAirportData(mViewModel.getModel());
        setContentView(mBinding.getRoot());
        mBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                doFinish(RESULT_CANCELED, null);
            }
        });
        // Bindings are flushed before the text watcher is attached, so the initially bound text
        // does not reach newFilter.
        mBinding.executePendingBindings();
        mBinding.airportName.requestFocus();
        mBinding.airportName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Every edit becomes the new filter, including one that empties the field.
                mViewModel.newFilter(s.toString());
            }
        });

        mBinding.airportName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // Done finishes only when the trimmed text is a code the view model accepts; for
                // example " abc " is checked as "abc". Otherwise returning false leaves the
                // default editor action in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    final Editable editable = mBinding.airportName.getText();
                    if (editable != null) {
                        final String airportCode = editable.toString().trim();
                        if (mViewModel.isValidAirportCode(airportCode)) {
                            final String fullAirportName = mViewModel.getFullAirportName(airportCode);
                            updateAirport(airportCode, fullAirportName);
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        // The spinner appears only when airports are not yet loaded, and it is cleared later by
        // the property callback or by reloadAirportList.
        if(!mViewModel.airportsLoaded()){
            mLoadingSpinner = getDialogs().showSpinner(com.aa.android.booking.R.string.loading);
        }
        mBinding.airportList.setAdapter(mViewModel.getAirportListAdapter());
        mBinding.airportList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // The row is read back from the list's own adapter, which must therefore yield
                // AirportSearchAdapter.AirportData items.
                final AirportSearchAdapter.AirportData airportData = (AirportSearchAdapter.AirportData)((ListView)
                        parent).getAdapter().getItem(position);
                updateAirport(airportData.getAirport().getCode(), airportData.getAirport().getFullName());
            }
        });

        mBinding.recentSearchesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                final RecentSearch item = (RecentSearch)((ListView)
                        parent).getAdapter().getItem(position);

                final Intent intent = new Intent();
                intent.putExtra("com.aa.android.from_airport_code", item.getFromAirportCode());
                intent.putExtra("com.aa.android.to_airport_code", item.getToAirportCode());

                final Date dateBooked = item.getSearchedForDate();
                // A searched-for date already in the past is replaced by the current date, so the
                // caller never receives a past departure date from a recent search.
                intent.putExtra("aa:depart_date", (AADateTimeUtils.isPastDate(dateBooked) ? new Date() : dateBooked));
                doFinish(RESULT_OK, intent);
            }
        });

        ViewUtils.setTranslucentStatusBarColor(this, Color.TRANSPARENT);
        BackgroundManager.setupBackgroundImage(getWindow());
        // Waits for the first layout pass so the container has its size before the animation is
        // set up, and the listener removes itself so this runs only once.
        mBinding.searchContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBinding.searchContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                AAViewAnimationUtils.setupAnimation(getWindow(), mBinding.searchContainer, 1, 500);
            }
        });
    }

    /**
     * Stores the display name in the view model, then returns the code upper-cased in the US
     * locale, so "abc" becomes "ABC" whatever the device locale, along with the view model's
     * from-airport flag.
     */
    private void updateAirport(final String selectedCode, final String selectedText) {
        mViewModel.setAirportName(selectedText);
        final Intent intent = new Intent();
        intent.putExtra("com.aa.android.airport_code", selectedCode.toUpperCase(Locale.US));
        intent.putExtra("com.aa.android.from_airport", mViewModel.getIsFromAirport());
        doFinish(RESULT_OK, intent);
    }

    /**
     * Focus is cleared and the keyboard hidden before finishing; a null intent sets only the
     * result code, as the cancel button does.
     */
    private void doFinish(int resultCode, Intent resultIntent) {
        mBinding.airportName.clearFocus();
        AAGuiUtils.hideKeyboard(mBinding.airportName);
        if(resultIntent != null){
            setResult(resultCode, resultIntent);
        }
        else{
            setResult(resultCode);
        }
        finish();
    }

    private void reloadAirportList(){
        // With no reachable network the spinner is dismissed and no request is made, so airports
        // stay unloaded.
        if (ConnectivityManager.getInternetConnectionStatus(this) == ConnectivityManager.NetworkStatus.NOT_REACHABLE) {
            dismissLoadingSpinner();
            return;
        }

        mViewModel.refreshBookingAirports(AASpicyUtils.getSpicy(AirportSearchActivity.this), new ResponseListener<Airports>() {
            @Override
            public void onSuccess(final Airports responseData) {
                // On success the view model reloads airports from the refreshed data before the
                // spinner is dismissed; on error only the spinner is dismissed.
                mViewModel.loadAirports();
                dismissLoadingSpinner();
            }

            @Override
            public void onError(final AAError error) {
                dismissLoadingSpinner();
            }
        });
    }

    private void dismissLoadingSpinner(){
        if(mLoadingSpinner != null){
            mLoadingSpinner.dismiss();
            mLoadingSpinner = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh callback is created on each resume, and onPause removes the previous one, so at
        // most one is registered at a time.
        mPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable sender, final int propertyId) {
                // data binding property ids for the airport loading state
                if(propertyId == 208 || propertyId == 210){
                    // The load state comes from the view model, not from the property id: when
                    // nothing is loaded a refresh starts, otherwise the spinner is dismissed.
                    if(!mViewModel.airportsLoaded()){
                        reloadAirportList();
                    }
                    else {
                        dismissLoadingSpinner();
                    }
                }
                // data binding property ids for the recent searches
                if((propertyId == 104 || propertyId == 112) && mViewModel.recentSearchesLoaded()){
                    // Recent searches are pushed to the adapter only after the view model reports
                    // them loaded.
                    mRecentSearchAdapter.setRecentSearches(mViewModel.getRecentSearches());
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
}
