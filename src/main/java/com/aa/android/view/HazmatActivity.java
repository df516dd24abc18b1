/*
 * Asks the traveler to agree to the hazardous materials notice, then collects follow-up answers
 * before returning a result. The flight, the traveler and the selected travelers come from the
 * intent extras. onContinue, called by the hosted fragment, opens the EU prohibited-items screen
 * for EU origins, asks the lap-infant question for international flights, or finishes with
 * agreement for all other flights. The infant answer either updates the reservation through
 * HazmatViewModel or sends the user to document verification, and answers from child screens come
 * back through onActivityResult. Subclasses swap the fragment, title and home indicator through
 * the protected hooks, and every result this class sets carries all three boolean flags.
 */
package com.aa.android.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.aabase.di.Injectable;
import com.aa.android.aabase.model.enums.MwsIconType;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.checkinbase.R;
import com.aa.android.model.AAError;
import com.aa.android.model.international.PassportUpdater;
import com.aa.android.model.messages.AAMessage;
import com.aa.android.model.messages.AlertMessage;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.model.reservation.UpdateResResponse;
import com.aa.android.network.exceptions.AAErrorException;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.util.AppStringsManager;
import com.aa.android.util.EventsUtils;
import com.aa.android.view.fragments.HazmatFragment;
import com.aa.android.view.fragments.HazmatFragmentBase;
import com.aa.android.view.util.CheckInManager;
import com.aa.android.widget.AAModalDialogFragment;
import com.aa.android.widget.textview.AATextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Hosts the {@link HazmatFragment} in a basic Activity.
 * <p>
 * Expects the {@link FlightData}, the {@link TravelerData} and the list of selected travelers in
 * the intent extras.
 * <p>
 * The result intent carries the boolean extras "com.aa.android.hazmat.agreed",
 * "com.aa.android.hazmat.international_infant_in_lap" and
 * "com.aa.android.hazmat.traveler.intl.confirmed".
 */
public class HazmatActivity extends AmericanActivity implements HazmatFragmentBase
        .HazmatFragmentListener, Injectable {

    /**
     * Used to find a fragment that is already attached after recreation, so it is not added a
     * second time.
     */
    private static final String FRAGMENT_TAG = "Hazmat";

    private AATextView mTitle;
    private View mAppBarTitleView;

    /**
     * Must be injected before onCreate obtains the view model, because it is used there.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    private HazmatViewModel viewModel;
    /**
     * These stay null when the intent has no extras.
     */
    private FlightData flightData = null;
    private TravelerData travelerData = null;
    private ArrayList<TravelerData> travelersSelected = null;
    /**
     * Read from an extra that defaults to false, so only callers that set it reach the EU screen.
     */
    private boolean isEUOrigin = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is retained across configuration changes, so state set on it survives
        // rotation.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(HazmatViewModel.class);
        setContentView(R.layout.frame_layout);
        parseBundle();

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);

        // After recreation the fragment manager has already restored the tagged fragment, so a new
        // one is created only on a fresh start; getFragment is the hook that subclasses override.
        if (fragment == null) {
            fragment = getFragment();
        }

        if (!fragment.isAdded()) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.content, fragment, FRAGMENT_TAG);
            fragmentTransaction.commit();
            // Flight data goes to the view model only when the fragment is newly added; after a
            // configuration change the retained view model already holds it.
            viewModel.setFlightData(flightData);
        }
    }

    protected Fragment getFragment() {
        return new HazmatFragment();
    }

    /**
     * Reads all four values from the extras. If reading throws, a cancelled result with every flag
     * false is recorded, but the activity carries on with the fields read so far.
     */
    private void parseBundle() {
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                flightData = bundle.getParcelable(FlightData.getExtraKey());
                travelerData = bundle.getParcelable(TravelerData.getExtraKey());
                travelersSelected = bundle.getParcelableArrayList(TravelerData.getExtrasKey());
                isEUOrigin = bundle.getBoolean("com.aa.android.extra.is_eu_origin", false);
            } catch (Exception e) {
                setResult(Activity.RESULT_CANCELED, false, false, false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so the title text and home indicator follow the subclass
        // hooks.
        setAppBarTitleView();

        AAnalytics.trackState(this, R.string.screen_hazMat, null);
    }

    public void setAppBarTitleView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(getHomeIndicator());
        }
        Toolbar mToolbar = getToolbar();
        if (mToolbar != null) {
            // The custom title view is inflated and added to the toolbar only once. The empty
            // setTitle clears the default title, so the custom view's text is what shows.
            if (mAppBarTitleView == null) {
                mAppBarTitleView =
                        LayoutInflater.from(this).inflate(R.layout.app_bar_title, mToolbar, false);
                mTitle = mAppBarTitleView.findViewById(R.id.bar_title);
                mToolbar.addView(mAppBarTitleView);
                setTitle("");
            }
            mTitle.setText(getAppBarTitle());
        }
    }

    /**
     * Subclasses override this to show their own title.
     */
    protected String getAppBarTitle() {
        return getString(R.string.hazmat_title);
    }

    @DrawableRes
    protected int getHomeIndicator() {
        return R.drawable.ic_close_white;
    }

    @Override
    public void onBackPressed() {
        // Back counts as declining: the result is cancelled with all three flags false.
        setResult(Activity.RESULT_CANCELED, false, false, false);
        finish();
    }

    @Override
    public void onContinue() {
        // The checks run in this order, so an EU-origin flight never reaches the infant question
        // here even when it is international. A flight that is neither EU-origin nor international
        // finishes at once with agreement true and the other two flags false.
        if (isEUOrigin) {
            showEUProhibitedItemsActivity();
        } else if (flightData.isInternational()) {
            askTravelingWithLapInfant();
        } else {
            setResult(Activity.RESULT_OK, true, false, false);
            finish();
        }
    }

    private void showEUProhibitedItemsActivity() {
        EUProhibitedItemsActivity.IntentBuilder hazmatListIntentBuilder =
                new EUProhibitedItemsActivity.IntentBuilder(
                this, flightData, travelerData, travelersSelected);

        // Request code 820 sends the child's answer to the first branch of onActivityResult, which
        // copies its flags into this activity's result.
        startActivityForResult(hazmatListIntentBuilder.build(), 820);
    }

    /**
     * Records the result, then finishes this activity. When finishMe is false, it instead finishes
     * only a child started for result with request code 785 and stays open.
     */
    private void afterInfant(int rc, boolean hazmatAgreed, boolean infantInLap, boolean newPasspport, boolean finishMe) {
        setResult(rc, hazmatAgreed, infantInLap, newPasspport);
        if (finishMe) {
            finish();
        } else {
            finishActivity(785);
        }
    }

    private void askTravelingWithLapInfant() {
        AAnalytics.trackState(this, R.string.screen_ifciInfantQuestion, null);

        String title = AppStringsManager.getAppString("InfantSSRCheckInTitle");
        String message = AppStringsManager.getAppString("InfantSSRCheckIMessage");
        String neg = getString(R.string.lap_infant_option_no);
        String pos = getString(R.string.lap_infant_option_yes);

        // The listener receives an index: 0 leads to the no-infant path and 1 to the reservation
        // update, while any other value only dismisses the dialog.
        getDialogs().show(MwsIconType.NONE, title, message, neg, pos, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == 0) {
                            notTravelingWithInfant();
                        } else if (which == 1) {
                            travelingWithInfant();
                        }
                    }
                });
    }

    private void travelingWithInfant() {
        final Map<String, Object> map = new HashMap<>();
        // Analytics records the yes answer to the infant question before the reservation update
        // starts.
        map.put(getString(R.string.context_modal_shown), getString(R.string.modal_infant_question));
        map.put(getString(R.string.context_action), getString(R.string.action_infant_yes));
        AAnalytics.trackAction(this, R.string.action_modal_shown, map);
        updateReservationWithInfant();
    }

    private void notTravelingWithInfant() {
        // When documents need checking, the next screen is started by action through EventsUtils,
        // with request code 790 in the bundle to match the 790 branch of onActivityResult.
        // Otherwise the activity finishes with agreement true and no infant or passport flag.
        if (CheckInManager.needToVerifyDocs(travelersSelected)) {
            final Bundle bundle = new Bundle();
            bundle.putInt("com.aa.android.request_code", 790);

            // With exactly one selected traveler, the passport detail screen opens for that
            // traveler; any other count opens the passenger status screen with the whole list.
            if (travelersSelected.size() == 1) {
                bundle.putParcelable(FlightData.getExtraKey(), flightData);
                bundle.putParcelableArrayList(TravelerData.getExtrasKey(), travelersSelected);
                bundle.putParcelable(TravelerData.getExtraKey(), travelersSelected.get(0));
                EventsUtils.get().startActivity("com.aa.android.action.passport_detail",
                        bundle);
            } else {
                bundle.putParcelable(FlightData.getExtraKey(), flightData);
                bundle.putParcelableArrayList(TravelerData.getExtrasKey(), travelersSelected);
                EventsUtils.get().startActivity("com.aa.android.action.passenger_status",
                        bundle);
            }
        } else {
            afterInfant(Activity.RESULT_OK, true, false, false, true);
        }
    }

    private void updateReservationWithInfant() {
        // The update marks the traveler's passport data as traveling with an infant, for the
        // reservation named by the flight's getPnr() value.
        final PassportUpdater passportUpdater = new PassportUpdater(flightData.getPnr(), travelerData.getPassportData());
        passportUpdater.setTravelingWithInfant(true);

        // Both callbacks dismiss the progress dialog first, so it closes however the request ends.
        getDialogs().showProgressDialog(this, getString(R.string.just_a_moment));
        viewModel.update(passportUpdater, new RxRequestListener<UpdateResResponse>() {
            @Override
            public void onError(Throwable throwable) {
                // Any request failure is wrapped into an AAError for display; closing that dialog
                // finishes with result code 2 and every flag false.
                getDialogs().dismissProgressDialog(HazmatActivity.this);
                AAnalytics.trackAction(HazmatActivity.this,
                        R.string.action_passportVerifyOrUpdateUnsuccessful, null);

                AAError aaError = AAErrorException.wrap(throwable).getAAError();
                getDialogs().show(aaError,
                        new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                setResult(2, false, false, false);
                                HazmatActivity.this.finish();
                            }
                        });
            }

            @Override
            public void onSuccess(UpdateResResponse updateResResponse) {
                getDialogs().dismissProgressDialog(HazmatActivity.this);
                // A successful update finishes with OK, agreement and infant-in-lap true and
                // passport false. Before that it shows the alert message if there is one,
                // otherwise the combined response messages if any, otherwise nothing. If the
                // response's success flag is false, the activity finishes with code 2 and every
                // flag false.
                if (updateResResponse.getFields().isUpdateResSuccess()) {
                    if (updateResResponse.getFields().getAlertMessage() != null) {
                        AlertMessage alertMessage =
                                updateResResponse.getFields().getAlertMessage();
                        getDialogs().show(alertMessage.getIconType(),
                                alertMessage.getTitle(),
                                alertMessage.getText(),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        afterInfant(Activity.RESULT_OK, true, true, false, true);
                                    }
                                });
                    } else if (!updateResResponse.getFields().getMessages().isEmpty()) {
                        // Several messages are merged into one title and one text for a single
                        // modal.
                        final Pair<String, String> pair =
                                AAMessage.toSingleTitleAndMessage(updateResResponse.getFields());
                        new AAModalDialogFragment.Builder(HazmatActivity.this).withTitle(pair.first)
                                .withMessage(pair.second)
                                .addButton(getString(android.R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            @Override public void onClick(DialogInterface dialog,
                                                    int which) {
                                                afterInfant(Activity.RESULT_OK, true, true, false, true);
                                            }
                                        })
                                .show(getSupportFragmentManager(),
                                        "com.aa.android.fragment.modal_dialog");
                    } else {
                        afterInfant(Activity.RESULT_OK, true, true, false, true);
                    }
                } else {
                    setResult(2, false, false, false);
                    finish();
                }
            }
        });
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The flags from the EU screen are copied into this result, with agreement forced to true.
        // Only OK and 2 finish, so any other result code, such as a cancel, leaves this activity
        // open with its result unchanged.
        if (requestCode == 820) {
            boolean needsNewPassportInfo = false;
            boolean isInfantInLap = false;
            // A child that returns no intent is treated as both flags false.
            if (data != null) {
                isInfantInLap =
                        data.getBooleanExtra("com.aa.android.hazmat.international_infant_in_lap", false);
                needsNewPassportInfo = data.getBooleanExtra("com.aa.android.hazmat.traveler.intl.confirmed", false);
            }
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, true, isInfantInLap, needsNewPassportInfo);
                finish();
            } else if (resultCode == 2) {
                setResult(2, true, isInfantInLap, needsNewPassportInfo);
                finish();
            }
        } else if (requestCode == 790) {
            if (resultCode == Activity.RESULT_OK) {
                afterInfant(resultCode, true,false, true, true);
            } else if (resultCode == 906) {
                afterInfant(resultCode, true, false, false, true);
            } else {
                afterInfant(resultCode, true, false, false, false);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds a new intent on every call, so a later call replaces an earlier result entirely; the
     * last one set before finish is what the caller receives.
     */
    private void setResult(int rc, boolean hazmatAgreed, boolean infantInLap, boolean newPasspport) {
        final Intent result = new Intent();
        result.putExtra("com.aa.android.hazmat.agreed", hazmatAgreed);
        result.putExtra("com.aa.android.hazmat.international_infant_in_lap", infantInLap);
        result.putExtra("com.aa.android.hazmat.traveler.intl.confirmed", newPasspport);
        setResult(rc, result);
    }
}
