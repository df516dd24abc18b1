/*
 * Lets the user choose a confirmed or standby price for a new flight, see the total and continue.
 * The presenter comes from the hosting activity in onAttach. setUpViews, called from onCreateView,
 * wires the segment list, the two radio buttons and the continue button, then fills prices from
 * the presenter's slice. Each price chosen, by default or by a tap, goes through displayTotal,
 * which records it on the presenter and rewrites the total text. The two radio buttons are kept
 * mutually exclusive by hand, and the continue button reports whichever one is checked.
 */
package com.aa.android.samedayflightchange.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.model.offers.OfferCategory;
import com.aa.android.model.offers.OfferPrice;
import com.aa.android.model.reservation.Slice;
import com.aa.android.samedayflightchange.R;
import com.aa.android.samedayflightchange.adapter.SameDayFlightChangeNewFlightsAdapter;
import com.aa.android.samedayflightchange.contract.SameDayFlightChangeNewFlightsContract;
import com.aa.android.samedayflightchange.presenter.SameDayFlightChangeNewFlightsPresenter;
import com.aa.android.themes.AmericanFragment;
import com.aa.android.widget.textview.AAButton;
import com.aa.android.widget.textview.AATextView;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class SameDayFlightChangeNewFlightsFragment extends AmericanFragment implements SameDayFlightChangeNewFlightsContract.View {

    private  SameDayFlightChangeNewFlightsPresenter mPresenter;

    private RecyclerView mSliceView;
    private LinearLayout mConfirmedRadioLayout;
    private LinearLayout mStandbyRadioLayout;
    private RadioButton mPriceConfirmedRadioButton;
    private RadioButton mPriceStandByRadioButton;
    private AATextView mConfirmedPriceText;
    private AATextView mStandbyPriceText;
    private AATextView mTotalPriceText;
    private AATextView mAllPaxText;
    private AAButton mContinueButton;
    private View mRadioLayoutDivider;
    private SameDayFlightChangeNewFlightsAdapter mAdapter;
    /**
     * These prices are remembered from showPriceDetails so that a later tap on either radio button
     * can redisplay that price's total.
     */
    private OfferPrice mConfirmedOfferPrice;
    private OfferPrice mStandbyOfferPrice;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must be a SameDayFlightChangeNewFlightsActivity, whose presenter was
            // created in its onCreate.
            mPresenter = ((SameDayFlightChangeNewFlightsActivity)activity).getPresenter();
            mPresenter.setView(this);
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.getClass().getSimpleName()
                    + " must implement getPresenter()");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view;
        view = inflater.inflate(R.layout.fragment_new_flights, container, false);
        setUpViews(view);

        return view;
    }

    private void setUpViews(View view) {
        mAdapter = new SameDayFlightChangeNewFlightsAdapter(getActivity(), mPresenter);
        mSliceView = (RecyclerView)view.findViewById(R.id.slice_segments);
        mSliceView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSliceView.setAdapter(mAdapter);
        AATextView termsAndConditions = view.findViewById(R.id.sdfc_new_flights_terms_and_conditions);
        termsAndConditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the terms text go straight to the presenter.
                mPresenter.onClickTermsAndConditions();
            }
        });
        mConfirmedRadioLayout = (LinearLayout)view.findViewById(R.id.new_flight_confirmed_radio_layout);
        mStandbyRadioLayout = (LinearLayout)view.findViewById(R.id.new_flight_standby_radio_layout);
        mRadioLayoutDivider = view.findViewById(R.id.new_flight_radio_layout_divider);
        mPriceConfirmedRadioButton = (RadioButton)view.findViewById(R.id.new_flight_price_confirmed_radio_button);
        mPriceConfirmedRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mPriceConfirmedRadioButton.isChecked()){
                    // The other button is unchecked by hand so that only one choice stays checked.
                    mPriceStandByRadioButton.setChecked(false);
                    displayTotal(mConfirmedOfferPrice);
                }
            }
        });
        mPriceStandByRadioButton = (RadioButton)view.findViewById(R.id.new_flight_price_standby_radio_button);
        mPriceStandByRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPriceStandByRadioButton.isChecked()){
                    mPriceConfirmedRadioButton.setChecked(false);
                    displayTotal(mStandbyOfferPrice);
                }
            }
        });
        mConfirmedPriceText = (AATextView)view.findViewById(R.id.new_flight_confirmed_priceText);
        mStandbyPriceText = (AATextView)view.findViewById(R.id.new_flight_standby_priceText);
        mTotalPriceText = (AATextView)view.findViewById(R.id.kart_totalprice);
        mAllPaxText = (AATextView)view.findViewById(R.id.kart_allpax);
        mContinueButton = (AAButton)view.findViewById(R.id.kart_action_button);
        mContinueButton.setText(getResources().getString(R.string.new_flights_continue));
        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onClickContinueButton(getCheckedOfferCategory());
            }
        });
        // The all-passengers text is always hidden on this screen.
        mAllPaxText.setVisibility(View.GONE);

        // Prices are filled once during view setup, so the presenter's slice must be non-null by
        // the time onCreateView runs.
        showPriceDetails(mPresenter.getSlice());
    }

    @Override
    public void showSegmentDetails(Slice slice) {
        mAdapter.setSlice(slice);
    }

    @Override
    public void showPriceDetails(Slice slice) {
        Map<String, OfferPrice> offerPriceList = slice.getPriceGroupIdOfferPriceMap();
        // With no price map, the radio layouts keep their inflated state and no total is shown.
        if(offerPriceList == null) return;

        Set<Entry<String, OfferPrice>> offerPriceSet = offerPriceList.entrySet();
        // Map order cannot leave standby selected when a confirmed price exists. The confirmed
        // branch always checks itself, and standby only takes the check while confirmed is
        // unchecked. For example, with standby first and confirmed second, standby is checked and
        // totaled, then confirmed takes the check and replaces the total.
        for(Entry<String, OfferPrice> offerPriceEntry : offerPriceSet){
            OfferPrice offerPrice = offerPriceEntry.getValue();

            if(OfferCategory.CONFIRMED.equals(offerPrice.getPriceType())){
                // The display price is truncated to a whole number through intValue before
                // formatting.
                mConfirmedPriceText.setText(getResources().getString(
                        R.string.sdfc_new_flights_confirmed_price,
                        offerPrice.getDisplayPrice().intValue()));
                mConfirmedOfferPrice = offerPrice;
                setChecked(OfferCategory.CONFIRMED);
                mConfirmedRadioLayout.setVisibility(View.VISIBLE);
                displayTotal(mConfirmedOfferPrice);
            }else if(OfferCategory.STANDBY.equals(offerPrice.getPriceType())){
                mStandbyPriceText.setText(getResources().getString(
                        R.string.sdfc_new_flights_standby_price,
                        offerPrice.getDisplayPrice().intValue()));
                mStandbyOfferPrice = offerPrice;
                if(!mPriceConfirmedRadioButton.isChecked()) {
                    setChecked(OfferCategory.STANDBY);
                    displayTotal(mStandbyOfferPrice);
                }
                mStandbyRadioLayout.setVisibility(View.VISIBLE);
                // The divider appears only when a standby price exists.
                mRadioLayoutDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Radio taps and default choices all pass through here, so the presenter's selected price
     * tracks the total on screen. The total is shown as a whole number followed by its currency.
     */
    private void displayTotal(OfferPrice offerPrice){

        mPresenter.setSelectedOfferPrice(offerPrice);
        mTotalPriceText.setText(
                getResources().getString(R.string.new_flights_total_price,
                    offerPrice.getTotal().intValue(),
                    offerPrice.getCurrency()));
    }

    /**
     * Any category other than STANDBY checks the confirmed button.
     */
    void setChecked(OfferCategory offerCategory){
        if(offerCategory == OfferCategory.STANDBY){
            mPriceConfirmedRadioButton.setChecked(false);
            mPriceStandByRadioButton.setChecked(true);
        }else{
            mPriceConfirmedRadioButton.setChecked(true);
            mPriceStandByRadioButton.setChecked(false);
        }
    }

    /**
     * CONFIRMED is reported only when its button is checked; every other state, including neither
     * button checked, reports STANDBY.
     */
    private OfferCategory getCheckedOfferCategory(){
        if(mPriceConfirmedRadioButton.isChecked())
            return OfferCategory.CONFIRMED;
        else
            return OfferCategory.STANDBY;
    }

}
