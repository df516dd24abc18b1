/*
 * Hosts the new-flight selection screen. onCreate builds the presenter before super.onCreate, adds
 * one tagged fragment to the content frame and passes the launch intent's extras to the presenter.
 * If there are no extras, it shows a toast and finishes instead. The fragment gets the presenter
 * through getPresenter when it attaches. Results from screens started from here are either passed
 * back to this activity's caller, which closes the screen, or handed to the presenter to continue
 * checkout. IntentBuilder places slice, offer, record locator and flight data extras under fixed
 * keys for launching this screen.
 */
package com.aa.android.samedayflightchange.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.aa.android.analytics.AAnalytics;
import com.aa.android.model.offers.OfferCategory;
import com.aa.android.model.offers.SameDayFlightChangeOffer;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.Slice;
import com.aa.android.samedayflightchange.R;
import com.aa.android.samedayflightchange.presenter.SameDayFlightChangeNewFlightsPresenter;
import com.aa.android.samedayflightchange.util.SameDayFlightChangeHelper;
import com.aa.android.themes.AmericanActivity;

public class SameDayFlightChangeNewFlightsActivity extends AmericanActivity implements SameDayFlightChangeConfirmationDialogListener {

    private static final String TAG = SameDayFlightChangeNewFlightsActivity.class.getSimpleName();
    private static final String FRAGMENT_TAG = SameDayFlightChangeNewFlightsFragment.class.getSimpleName();

    private SameDayFlightChangeNewFlightsPresenter mPresenter;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 812, result 1 is passed on with its data and the screen closes. Result 2
        // keeps the screen open and continues checkout through the presenter. Result 3 is replaced
        // by result code 905, sent without data, before finishing. Any other code is ignored.
        if (requestCode == 812) {
            switch (resultCode) {
                case 1:
                    setResult(resultCode, data);
                    finish();
                    break;
                case 2:
                    mPresenter.proceedWithSDFCCheckOut();
                    break;
                case 3:
                    setResult(905);
                    finish();
                    break;
            }
        }
        else if (requestCode == 810) {
            switch (resultCode) {
                case RESULT_OK:
                case RESULT_CANCELED:
                case 905:
                    setResult(resultCode, data);
                    finish();
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter is built before super.onCreate, so it already exists if a restored
        // fragment attaches during that call and asks for it.
        mPresenter = new SameDayFlightChangeNewFlightsPresenter();

        super.onCreate(savedInstanceState);

        setContentView(R.layout.frame_layout);
        FragmentManager fm = getSupportFragmentManager();
        // Reusing a fragment found by its tag keeps a restored instance from being added a second
        // time.
        Fragment frag = fm.findFragmentByTag(FRAGMENT_TAG);
        if (frag == null) {
            frag = new SameDayFlightChangeNewFlightsFragment();
        }
        if (!frag.isAdded()) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.content, frag, FRAGMENT_TAG);
            ft.commit();
        }

        // Without extras the presenter is never given data; the user sees an error toast and the
        // screen closes.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            Toast.makeText(this, R.string.error_showing_flight_info,
                    Toast.LENGTH_SHORT).show();
            finish();
        } else {
            mPresenter.parseExtras(extras);
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        AAnalytics.trackState(this, R.string.action_sdfcNewFlight);
    }


    public SameDayFlightChangeNewFlightsPresenter getPresenter(){
        return mPresenter;
    }

    @Override
    public void onCompletionOfSameDayFlightChangeOfferFulfillment(OfferCategory offerCategory,
                                                                  Slice slice,
                                                                  String recordLocator,
                                                                  boolean isRtiSuccessful) {
        //Build Result
        SameDayFlightChangeHelper
                .buildOfferFulfilmentResult(this, offerCategory, slice, recordLocator, isRtiSuccessful);
        finish();
    }


    /**
     * Each setter writes one extra into a single Intent and returns the builder, so calls can
     * chain. build returns that same Intent, and any extra whose setter was not called is simply
     * absent.
     */
    public static class IntentBuilder{
        Intent intent;
        Context mContext;

        public IntentBuilder(Context context){
            mContext = context;
            intent = new Intent(mContext , SameDayFlightChangeNewFlightsActivity.class);
        }

        public IntentBuilder setSliceData(Slice slice){

            intent.putExtra("com.aa.android.slice", slice);
            return this;
        }

        public IntentBuilder setSdfcOfferData(SameDayFlightChangeOffer sdfcOffer){
            intent.putExtra("com.aa.android.sdfc.sdfcOffer", sdfcOffer);
            return this;
        }

        public IntentBuilder setRecordLocator(String pnr){
            intent.putExtra("com.aa.android.pnr", pnr);
            return this;
        }

        public IntentBuilder setFlightData(FlightData flightData) {
            intent.putExtra("com.aa.android.flight_data", flightData);
            return this;
        }

        public Intent build(){
            return intent;
        }




    }
}
