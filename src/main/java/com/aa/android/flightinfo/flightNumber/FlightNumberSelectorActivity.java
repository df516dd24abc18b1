/*
 * Runs the screen where a user types a flight number or picks a recent flight-number search, then
 * returns the choice to the caller through setResult. A ViewModel obtained from ViewModelProviders
 * holds a data-binding model. The ViewModel prefills the number from the incoming extras and loads
 * recent searches in the background, so the list may still be empty when the screen is built. A
 * property callback, registered in onResume and removed in onPause, refills the adapter once the
 * load reports in. Every exit, whether cancel, keyboard Done or a list tap, goes through doFinish.
 */
package com.aa.android.flightinfo.flightNumber;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.flightinfo.BR;
import com.aa.android.flightinfo.R;
import com.aa.android.flightinfo.databinding.ActivityFlightNumberSearchBinding;
import com.aa.android.flightinfo.flightNumber.viewmodel.FlightNumberSelectorViewModel;
import com.aa.android.flightinfo.recentSearches.RecentSearchAdapter;
import com.aa.android.model.reservation.RecentSearch;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.util.AAGuiUtils;
import com.aa.android.util.AAViewAnimationUtils;
import com.aa.android.util.BackgroundManager;
import com.aa.android.util.ViewUtils;

import java.util.Date;

public class FlightNumberSelectorActivity extends AmericanActivity {
    private static final String TAG = "FlightNumberSelectorActivity";

    private ActivityFlightNumberSearchBinding mBinding;
    private RecentSearchAdapter mAdapter;
    private FlightNumberSelectorViewModel mViewModel;
    private Observable.OnPropertyChangedCallback mPropertyChangedCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_flight_number_search, null, false);
        // ViewModelProviders returns the same ViewModel for this activity across configuration
        // changes, so its constructor, which starts the recent-search load, runs once per screen
        // and not on every rotation.
        mViewModel = ViewModelProviders.of(this).get(FlightNumberSelectorViewModel.class);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Parsed before the model is bound, so the edit text binds to an already prefilled
            // flight number.
            mViewModel.parseExtras(extras);
        }
        mBinding.setViewModel(mViewModel);
        mBinding.setModel(mViewModel.getModel());
        setContentView(mBinding.getRoot());

        mBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doFinish(RESULT_CANCELED, null);
            }
        });

        // Applies the bindings now rather than on the next frame, so the edit text holds its
        // prefilled text before it takes focus.
        mBinding.executePendingBindings();
        mBinding.flightNumberEditText.requestFocus();

        mBinding.flightNumberEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_DONE) {
                    // Only the Done action finishes. The trimmed text is returned as it stands, so
                    // an empty entry still finishes with RESULT_OK and an empty string. No date is
                    // passed, so no departure date extra is added.
                    setFlightNumberAndFinish(mBinding.flightNumberEditText.getText().toString().trim(), null);
                    return true;
                }
                return false;
            }
        });

        mAdapter = new RecentSearchAdapter(RecentSearch.RecentSearchType.STATUS_FLIGHT_NUMBER);
        // The load started in the ViewModel may not have finished yet, so this can be null; the
        // adapter counts a null list as zero rows until the callback in onResume supplies the
        // list.
        mAdapter.setRecentSearches(mViewModel.getRecentSearches());
        mBinding.flightList.setAdapter(mAdapter);
        mBinding.flightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                RecentSearch recentSearch = (RecentSearch) ((ListView) adapterView).getAdapter().getItem(position);
                setFlightNumberAndFinish(recentSearch);
            }
        });
        ViewUtils.setTranslucentStatusBarColor(this, Color.TRANSPARENT);
        BackgroundManager.setupBackgroundImage(getWindow());
        mBinding.searchContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed before the animation starts so it runs only once, on the first layout
                // pass, when the container has been measured.
                mBinding.searchContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                AAViewAnimationUtils.setupAnimation(getWindow(), mBinding.searchContainer, 1, 500);
            }
        });
    }

    /**
     * Puts the flight number under "com.aa.android.flight_num" and, when a date is given, the
     * departure date under "aa:depart_date", then finishes with RESULT_OK.
     */
    private void setFlightNumberAndFinish(String flightNumber, Date date) {
        Intent intent = new Intent();
        intent.putExtra("com.aa.android.flight_num", flightNumber);

        if (date != null) {
            // If a recent search is past, use the current date instead. Except if a recent search was yesterday
            if (AADateTimeUtils.isPastDate(date) && !AADateTimeUtils.isYesterday(date)) {
                // For example, a search dated three days ago is sent as the current date and time;
                // a search dated yesterday or any future date is sent unchanged.
                date = new Date();
            }
            intent.putExtra("aa:depart_date", date);
        }
        doFinish(RESULT_OK, intent);
    }

    private void setFlightNumberAndFinish(RecentSearch recentSearch) {
        setFlightNumberAndFinish(recentSearch.getFlightNumber(), recentSearch.getSearchedForDate());
    }

    /**
     * Clears focus and hides the soft keyboard before finishing. With no intent, as on cancel,
     * only the result code is set.
     */
    private void doFinish(int returnCode, Intent intent) {
        mBinding.flightNumberEditText.clearFocus();
        AAGuiUtils.hideKeyboard(mBinding.flightNumberEditText);
        if (intent != null) {
            setResult(returnCode, intent);
        }
        else {
            setResult(returnCode);
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new callback is built on each resume, and onPause removes that same instance, so the
        // adapter is updated only while the screen is in the foreground. It reacts to just the two
        // recent-search properties. It refills the adapter only when the list is non-empty, so an
        // empty or failed load leaves the list as it was.
        mPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                if (propertyId == BR.noRecentSearchResults || propertyId == BR.recentSearchesLoaded) {
                    if (mViewModel.recentSearchesLoaded()) {
                        mAdapter.setRecentSearches(mViewModel.getRecentSearches());
                    }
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
