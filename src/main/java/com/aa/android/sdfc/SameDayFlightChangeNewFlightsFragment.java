/*
 * Shows the price options for a same-day flight change: a list of the slice's segments, plus
 * confirmed and standby radio options with per-traveler prices and a running total. The presenter
 * comes from the host activity in onAttach, and setUpViews needs it, so attachment must come
 * before onCreateView. showPriceDetails, run at the end of setUpViews, fills in the options and
 * picks a default. Each radio click and each default choice goes through displayTotal, which also
 * records that OfferPrice as the presenter's selection. Continue sends the checked category back
 * to the presenter.
 */
package com.aa.android.sdfc;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.R;
import com.aa.android.model.offers.OfferCategory;
import com.aa.android.model.offers.OfferPrice;
import com.aa.android.model.reservation.Slice;
import com.aa.android.ui.american.view.AmericanFragment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

public class SameDayFlightChangeNewFlightsFragment extends AmericanFragment implements SameDayFlightChangeNewFlightsContract.View {
	private Button mContinueButton;
	private RadioButton mPriceConfirmedRadioButton, mPriceStandByRadioButton;
	private AppCompatTextView mConfirmedPriceText, mStandbyPriceText, mTotalPriceText, mAllPaxText, mConfirmedPassengerCount, mStandbyPassengerCount;
	/**
	 * Taken from the host activity in onAttach; nearly every method here reads it, so the fragment
	 * is unusable until it is attached.
	 */
	private SameDayFlightChangeNewFlightsPresenter mPresenter;
	private SameDayFlightChangeNewFlightsAdapter mAdapter;
	/**
	 * Stored by showPriceDetails so that later radio clicks can show them again; each stays unset
	 * until an entry of its type is found.
	 */
	private OfferPrice mConfirmedOfferPrice, mStandbyOfferPrice;
	private RecyclerView mSliceView;
	private LinearLayout mConfirmedRadioLayout, mStandbyRadioLayout;
	private View mRadioLayoutDivider;

	/**
	 * Total is traveler count times the per-traveler display price, with cents only when it has
	 * them. For example, 3 travelers at 75.99 show 227.97. It also stores the offer as the
	 * presenter's selection, so checkout uses whatever price was last displayed.
	 */
	private void displayTotal(OfferPrice offerPrice) {
		// Counts every entry of getTravelers(), so the total multiplies the single display price
		// by the full party size.
		BigDecimal totalPrice = offerPrice.getDisplayPrice().multiply(BigDecimal.valueOf(mPresenter.getFlightData().getTravelers().size()));
		mPresenter.setSelectedOfferPrice(offerPrice);
		// A whole total such as 150.00 strips to scale 0 or less and shows as "150"; any total
		// with cents is rounded half-up to two places.
		mTotalPriceText.setText(getString(R.string.dollar_value_w_usd_ending, totalPrice.stripTrailingZeros().scale() <= 0
				? totalPrice.toBigInteger().toString() : totalPrice.setScale(2, RoundingMode.HALF_UP).toPlainString()));
		// hide allpax view if only 1 traveler
		if (mPresenter.getFlightData().getTravelers().size() == 1) {
			mAllPaxText.setVisibility(View.INVISIBLE);
		} else {
			mAllPaxText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns STANDBY whenever the confirmed button is unchecked, including when neither button is
	 * checked.
	 */
	private OfferCategory getCheckedOfferCategory() {
		OfferCategory checkedOfferCategory;
		if (mPriceConfirmedRadioButton.isChecked()) {
			checkedOfferCategory = OfferCategory.CONFIRMED;
		} else {
			checkedOfferCategory = OfferCategory.STANDBY;
		}
		return checkedOfferCategory;
	}

	/**
	 * Binds every widget, wires the click handlers and ends with showPriceDetails, so the prices
	 * are on screen when the view is created.
	 */
	private void setUpViews(View view) {
		mAdapter = new SameDayFlightChangeNewFlightsAdapter(getActivity(), mPresenter);
		mSliceView = (RecyclerView)view.findViewById(R.id.slice_segments);
		mSliceView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mSliceView.setAdapter(mAdapter);
		AppCompatTextView mTermsAndConditionsView = (AppCompatTextView)view.findViewById(R.id.sdfc_new_flights_terms_and_conditions);
		mTermsAndConditionsView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPresenter.onClickTermsAndConditions();
			}
		});

		mConfirmedRadioLayout = (LinearLayout)view.findViewById(R.id.new_flight_confirmed_radio_layout);
		mStandbyRadioLayout = (LinearLayout)view.findViewById(R.id.new_flight_standby_radio_layout);
		mRadioLayoutDivider = view.findViewById(R.id.new_flight_radio_layout_divider);

		mPriceConfirmedRadioButton = (RadioButton)view.findViewById(R.id.new_flight_price_confirmed_radio_button);
		// Each radio handler unchecks the other button itself, so only one stays checked. It then
		// recomputes the total for its own stored offer.
		mPriceConfirmedRadioButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View confirmedButton) {
				if (mPriceConfirmedRadioButton.isChecked()) {
					mPriceStandByRadioButton.setChecked(false);
					displayTotal(mConfirmedOfferPrice);
				}
			}
		});
		mPriceStandByRadioButton = (RadioButton)view.findViewById(R.id.new_flight_price_standby_radio_button);
		mPriceStandByRadioButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPriceStandByRadioButton.isChecked()) {
					mPriceConfirmedRadioButton.setChecked(false);
					displayTotal(mStandbyOfferPrice);
				}
			}
		});

		mConfirmedPriceText = (AppCompatTextView)view.findViewById(R.id.new_flight_confirmed_priceText);
		mConfirmedPassengerCount = (AppCompatTextView)view.findViewById(R.id.new_flight_confirmed_passenger_count);
		mStandbyPriceText = (AppCompatTextView)view.findViewById(R.id.new_flight_standby_priceText);
		mStandbyPassengerCount = (AppCompatTextView)view.findViewById(R.id.new_flight_standby_passenger_count);

		mTotalPriceText = (AppCompatTextView)view.findViewById(R.id.kart_totalprice);
		mAllPaxText = (AppCompatTextView)view.findViewById(R.id.kart_allpax);

		mContinueButton = (Button)view.findViewById(R.id.kart_action_button);

		mContinueButton.setText(getResources().getString(R.string.new_flights_continue));
		mContinueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The category comes from the radio state, while the price it refers to was
				// already stored in the presenter by displayTotal.
				mPresenter.onClickContinueButton(getCheckedOfferCategory());
			}
		});
		// Hidden at the start; displayTotal shows it again when there is more than one traveler.
		mAllPaxText.setVisibility(View.INVISIBLE);

		showPriceDetails(mPresenter.getSlice());
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Any other host activity fails this cast, and the error is rethrown with a message
			// that names the host's class.
			SameDayFlightChangeNewFlightsActivity context = (SameDayFlightChangeNewFlightsActivity)activity;
			mPresenter = context.getPresenter();
			// setView also makes the presenter cache the host activity, which its payment and
			// dialog code later use.
			mPresenter.setView(this);
		}
		catch (ClassCastException e) {
			throw new ClassCastException(activity.getClass().getSimpleName() + " must implement getPresenter()");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching, because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_new_flights, container, false);
		setUpViews(view);
		return view;
	}

	/**
	 * Any value other than STANDBY, null included, checks the confirmed option.
	 */
	void setChecked(OfferCategory offerCategory) {
		if (offerCategory == OfferCategory.STANDBY) {
			mPriceConfirmedRadioButton.setChecked(false);
			mPriceStandByRadioButton.setChecked(true);
		} else {
			mPriceConfirmedRadioButton.setChecked(true);
			mPriceStandByRadioButton.setChecked(false);
		}
	}

	@Override
	public void showPriceDetails(Slice slice) {
		// display confirmed and/or standby price if available
		Map<String, OfferPrice> priceGroupMap = slice.getPriceGroupIdOfferPriceMap();
		// With no map, the method returns without touching the price views or the presenter's
		// selection.
		if (priceGroupMap == null) {
			return;
		}
		// Confirmed is preferred whatever the map's order. If standby comes first, it is checked
		// and totalled, then the confirmed entry checks confirmed and replaces the total. If
		// confirmed comes first, the standby branch sees confirmed checked and leaves it as it is.
		for (Map.Entry<String, OfferPrice> entry : priceGroupMap.entrySet()) {
			OfferPrice offerPrice = entry.getValue();
			int travelerCount = mPresenter.getFlightData().getTravelers().size();
			if (OfferCategory.CONFIRMED.equals(offerPrice.getPriceType())) {
				// show the price text
				mConfirmedPriceText.setText(getResources()
						.getQuantityString(R.plurals.sdfc_new_flights_confirmed_price,
						travelerCount,
						offerPrice.getDisplayPrice().intValue()));
				mConfirmedOfferPrice = offerPrice;
				setChecked(OfferCategory.CONFIRMED);
				mConfirmedRadioLayout.setVisibility(View.VISIBLE);
				displayTotal(mConfirmedOfferPrice);
				if (travelerCount == 1) {
					mConfirmedPassengerCount.setVisibility(View.GONE);
				} else {
					mConfirmedPassengerCount.setText(getResources().getString(R.string.sdfc_new_passenger_count, travelerCount));
					mConfirmedPassengerCount.setVisibility(View.VISIBLE);
				}
			} else if (OfferCategory.STANDBY.equals(offerPrice.getPriceType())) {
				mStandbyPriceText.setText(getResources()
						.getQuantityString(R.plurals.sdfc_new_flights_standby_price, travelerCount,
						offerPrice.getDisplayPrice().intValue()));
				mStandbyOfferPrice = offerPrice;
				if (!mPriceConfirmedRadioButton.isChecked()) {
					setChecked(OfferCategory.STANDBY);
					displayTotal(mStandbyOfferPrice);
				}
				mStandbyRadioLayout.setVisibility(View.VISIBLE);
				// The divider appears only when a standby entry exists.
				mRadioLayoutDivider.setVisibility(View.VISIBLE);
				if (travelerCount == 1) {
					mStandbyPassengerCount.setVisibility(View.GONE);
				} else {
					mStandbyPassengerCount.setText(getResources().getString(R.string.sdfc_new_passenger_count, travelerCount));
					mStandbyPassengerCount.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void showSegmentDetails(Slice slice) {
		// Segment rows come only from the adapter's slice, separate from the price views.
		mAdapter.setSlice(slice);
	}
}
