/*
 * Lets a user find a reservation by first name, last name and record locator. onCreateView builds
 * the binding, attaches a view model shared at activity scope, wires the field listeners and fills
 * the fields from values the view model parses out of the arguments or saved state. search
 * validates the form, starts a network-only retrieval with this fragment as the DataListener, and
 * shows a spinner. The retrieval reports back through onDataSuccess and onError. On a finished
 * result with data, onDataSuccess saves it and opens the flight card; onError shows a dialog
 * instead. The spinner field is shared between search, both callbacks and dismissSpinner.
 */
package com.aa.android.findtrip.view;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.ui.american.cardview.listener.CardviewListener;
import com.aa.android.ui.american.cardview.listener.WidgetCoordinator;
import com.aa.android.ui.american.cardview.listener.WidgetCoordinatorProvider;
import com.aa.android.findtrip.R;
import com.aa.android.findtrip.databinding.FragmentReservationSearchBinding;
import com.aa.android.findtrip.viewModel.ReservationSearchViewModel;
import com.aa.android.forms.FormValidator;
import com.aa.android.model.AAError;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.reservation.ReservationOrigin;
import com.aa.android.network.AASpicyManager;
import com.aa.android.network.AASpicyUtils;
import com.aa.android.network.model.reservation.StatusEvent;
import com.aa.android.reservation.ReservationManager;
import com.aa.android.reservation.listeners.DataListener;
import com.aa.android.themes.AmericanFragment;
import com.aa.android.util.AAGuiUtils;
import com.aa.android.util.BusinessUtils;
import com.aa.android.util.EventsUtils;
import com.aa.android.util.ViewUtils;
import com.aa.android.view.widget.LabelEditText;

import java.util.List;

/**
 * Allows a user to search for a guest reservation by using their name and PNR
 */
@SuppressLint("DefaultLocale")
public class ReservationSearchFragment extends AmericanFragment implements CardviewListener, WidgetCoordinator, DataListener<FlightData> {
    private static final String TAG = "ReservationSearchFragment";

    /**
     * Fetched with the activity as scope, so other fragments of the same activity share it and it
     * outlives this fragment's view.
     */
    private ReservationSearchViewModel mViewModel;
    private FragmentReservationSearchBinding mBinding;
    /**
     * Null until search or a refreshing status first shows a spinner; dismissSpinner checks for
     * that.
     */
    private ProgressDialog spinner;
    private FormValidator mValidator;
    /**
     * Supplied by the host through setWidgetCoordinator and possibly never set, so the layout
     * listener checks it for null.
     */
    private WidgetCoordinatorProvider mWidgetCoordinatorProvider;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on getActivity() being non-null, which holds while the fragment is attached
        // during onCreateView.
        mViewModel = ViewModelProviders.of(getActivity()).get(ReservationSearchViewModel.class);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_reservation_search, container, false);
        mBinding.setViewModel(mViewModel);
        // The validator covers every field under the root view and is linked to the search button.
        mValidator = new FormValidator((ViewGroup) mBinding.getRoot(), mBinding.search);
        setControlListeners();

        // parseExtras must run before the three getters below, since they read the values it
        // stores.
        mViewModel.parseExtras(getArguments(), savedInstanceState);
        mBinding.firstName.setText(mViewModel.getFirstName());
        mBinding.lastName.setText(mViewModel.getLastName());
        mBinding.recordLocator.setText(mViewModel.getRecordLocator());

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Observed with the fragment as lifecycle owner. Only a true value focuses the first-name
        // field and opens the keyboard; false does nothing.
        mViewModel.hasViewFinishedAnimating.observe(this, shouldShowKeyboard -> {
            if(shouldShowKeyboard) {
                mBinding.firstName.requestFocus();
                AAGuiUtils.showKeyboard(getContext());
            }
        });
    }

    @Override
    public void setWidgetCoordinator(WidgetCoordinatorProvider widgetCoordinatorProvider) {
        mWidgetCoordinatorProvider = widgetCoordinatorProvider;
    }

    private void setControlListeners() {
        // Each field gets its own watcher, so typing in one field clears only that field's error.
        mBinding.firstName.addTextChangedListener(new FieldTextWatcher(mBinding.firstName));
        mBinding.lastName.addTextChangedListener(new FieldTextWatcher(mBinding.lastName));
        mBinding.recordLocator.addTextChangedListener(new FieldTextWatcher(mBinding.recordLocator));
        // Tapping a field's drawable empties just that field; the same pattern repeats for the
        // other two fields.
        mBinding.firstName.setDrawableOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.firstName.setText("");
            }
        });
        mBinding.lastName.setDrawableOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.lastName.setText("");
            }
        });
        mBinding.recordLocator.setDrawableOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.recordLocator.setText("");
            }
        });
        // A click on the record locator field starts a search, the same as a click on the search
        // button.
        mBinding.recordLocator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        mBinding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        final View root = mBinding.getRoot();
        // Runs on every layout pass of the root view and reports the keyboard state to the
        // coordinator. For example, when the keyboard opens the next pass calls
        // fieldIsFocused(true), and when it closes it calls fieldIsFocused(false).
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver viewTreeObserver = root.getViewTreeObserver();
                // A dead observer can no longer be used, so the listener removes itself and
                // returns without touching the coordinator.
                if (!viewTreeObserver.isAlive()) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                    return;
                }
                if (mWidgetCoordinatorProvider != null) {
                    if (ViewUtils.isKeyboardOpen(mBinding.getRoot())) {
                        mWidgetCoordinatorProvider.fieldIsFocused(true);
                    } else {
                        mWidgetCoordinatorProvider.fieldIsFocused(false);
                    }
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Stores the current text of all three fields before the superclass saves its own state.
        bundle.putString("com.aa.android.firstName", mBinding.firstName.getText());
        bundle.putString("com.aa.android.lastName", mBinding.lastName.getText());
        bundle.putString("com.aa.android.recordLocator", mBinding.recordLocator.getText());
        super.onSaveInstanceState(bundle);
    }

    /**
     * Returns true when any cached flight's PNR equals pnr, and false for a null or empty list.
     * pnr must be non-null, since equals is called on it.
     */
    private boolean isRequestedPnrInFlightList(String pnr) {
        List<FlightData> flightDataList = BusinessUtils.get().getFlightDataList();
        if (flightDataList == null || flightDataList.size() < 1) {
            return false;
        }
        for (FlightData flight : flightDataList) {
            if (pnr.equals(flight.getPnr())) return true;
        }
        return false;
    }

    private void search() {
        final String firstName = mBinding.firstName.getText();
        final String lastName = mBinding.lastName.getText();
        // Only the record locator is uppercased, e.g. "abc123" becomes "ABC123"; both names are
        // sent exactly as typed.
        final String recordLocator = mBinding.recordLocator.getText().toUpperCase();

        // If validation fails, the method returns before any request is made or spinner is shown.
        if (!mValidator.isValid()) {
            return;
        }

        // The request is issued first and the spinner shown second. Results arrive through this
        // fragment's onDataSuccess and onError.
        ReservationManager.getInstance().retrieveNetworkOnlyReservation(this, firstName, lastName, recordLocator, ReservationOrigin.GUEST);
        spinner = getDialogs().showSpinner(R.string.getting_reservation);
    }

    @Override
    public void onDataSuccess(StatusEvent status, FlightData data) {
        // Refresh statuses show the spinner again and overwrite the spinner field.
        if (status.equals(StatusEvent.STALE_REFRESHING) ||
                status.equals(StatusEvent.START_REFRESHING)) {
            spinner = getDialogs().showSpinner(R.string.getting_reservation);
        }
        // Only a finished status, live or from cache, with non-null data moves on; a finished
        // status with null data does nothing here.
        if (status.equals(StatusEvent.FINISHED) || status.equals(StatusEvent.FINISHED_FROM_CACHE)) {
            if (data != null) {
                DebugLog.d(TAG, "Dismissing spinner, saving guest reservation to db because it was found.");
                dismissSpinner();
                // The reservation is saved first. The view model's flight card arguments are then
                // passed to the activity started by the flight card action string.
                mViewModel.saveReservation(data, AASpicyUtils.getSpicy(getActivity()));
                Bundle passedFlightCardArgs = mViewModel.getFlightCardArgs();
                EventsUtils.get().startActivity("com.aa.android.action.flight_card", passedFlightCardArgs);
            }
        }
    }

    @Override
    public void onError(AAError codedError) {
        // Once the fragment is no longer attached, UI work is skipped and neither the spinner nor
        // the dialogs are touched.
        if (isAdded()) {
            dismissSpinner();
            // Decommissioned errors also pass an optional URL and custom OK and cancel texts to
            // the dialog; all other errors show only a title and a message.
            if (codedError.getErrorType().equals(AAError.ErrorType.DECOMMISSIONED)) {
                getDialogs().show(codedError.getTitle(), codedError.getMessage(), codedError.getOptUrl(),
                        codedError.getOptOKText(), codedError.getOptCancelText());
            } else {
                getDialogs().show(codedError.getTitle(), codedError.getMessage());
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onUpPressed() {
        return false;
    }

    @Override
    public void onLoginRequired() {
    }

    @Override
    public AASpicyManager getSpicyManager() {
        // Returns the same manager instance that onDataSuccess passes to saveReservation.
        return AASpicyUtils.getSpicy(getActivity());
    }

    private void dismissSpinner() {
        // The null check covers an error that arrives before any spinner was shown.
        if (spinner != null) {
            spinner.dismiss();
        }
    }

    /**
     * Clears the field's error after any edit; the other two callbacks are intentionally empty.
     */
    private class FieldTextWatcher implements TextWatcher {

        private LabelEditText mFieldView;
        public FieldTextWatcher(LabelEditText fieldView) {
            mFieldView = fieldView;
        }
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            mFieldView.resetFieldError();
        }
    }

}
