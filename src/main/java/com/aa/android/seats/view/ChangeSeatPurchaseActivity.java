/*
 * Shows a per-traveler review of pending seat changes with a running total, and sends the Continue
 * action down one checkout path: same-day flight change, instant upsell, auction offer, prepaid
 * bags, free-seat fulfillment, or a paid review-and-pay screen. Two view models, both filled from
 * the launch extras, hold the seat purchases and the instant-upsell state. The activity reads them
 * to build the tables, the totals and the bundles for the next screen. Outcomes come back through
 * onActivityResult, fulfillment callbacks and dialog listeners, and most of them end with a
 * numeric result code and finish(), leaving the caller to decide what happens next.
 */
package com.aa.android.seats.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.auction.model.EligibilityDetails;
import com.aa.android.bags.listener.PrepaidBagsOffersListener;
import com.aa.android.instantupsell.model.InstantUpsellItinerary;
import com.aa.android.instantupsell.model.InstantUpsellSeatSelections;
import com.aa.android.instantupsell.viewmodel.InstantUpsellSeatReviewViewModel;
import com.aa.android.model.AAError;
import com.aa.android.model.Resource;
import com.aa.android.model.Status;
import com.aa.android.model.messages.AAMessage;
import com.aa.android.model.offers.BagOfferResponse;
import com.aa.android.model.offers.OfferCategory;
import com.aa.android.model.reservation.Slice;
import com.aa.android.model.seats.SeatConfirmations;
import com.aa.android.model.seats.SeatPurchase;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.relevancy.AAFeaturePrePaidBagsCheckin;
import com.aa.android.samedayflightchange.util.SameDayFlightChangeHelper;
import com.aa.android.samedayflightchange.view.SameDayFlightChangeConfirmationDialogListener;
import com.aa.android.samedayflightchange.view.SameDayFlightChangeDialogFragment;
import com.aa.android.seats.R;
import com.aa.android.seats.databinding.ChangeseatPurchaseBinding;
import com.aa.android.seats.listener.DefaultSeatFulfillmentResponse;
import com.aa.android.seats.util.PurchaseUtils;
import com.aa.android.seats.viewModel.ChangeSeatPurchaseViewModel;
import com.aa.android.tealeaf.TealeafActionsOwner;
import com.aa.android.tealeaf.TealeafOptions;
import com.aa.android.tealeaf.TealeafOptionsOwner;
import com.aa.android.tealeaf.actions.TealeafActions;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.util.EventsUtils;
import com.aa.android.view.payment.PurchaseResultListener;
import com.aa.android.widget.DialogProvider;
import com.aa.android.widget.multimessage.model.MultiMessageModel;
import com.aa.android.widget.multimessage.view.MultiMessageDialog;
import com.aa.android.widget.textview.AATextView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Also receives same-day flight change fulfillment completion and purchase-success callbacks. Its
 * Tealeaf actions are held in mTealeafActions, which is set through setTealeafActions.
 */
public class ChangeSeatPurchaseActivity extends AmericanActivity implements SameDayFlightChangeConfirmationDialogListener, TealeafActionsOwner, TealeafOptionsOwner, PurchaseResultListener<AAMessage> {

	private static final String TAG = "ChangeSeatPurchaseActivity";

	/**
	 * Built from the view model's seat purchases by setupTravelerPurchaseTables. refreshPurchaseUI
	 * walks this list without a null check, so it assumes the list has been built.
	 */
	private List<ChangeSeatPurchaseTableLayoutHolder> mTravelerTables;
	private ChangeseatPurchaseBinding mBinding;
	/**
	 * Set only when confirmations report unavailable seats. It is returned to the caller in the
	 * needs_inventory_refresh extra on back or on row selection.
	 */
	private boolean mNeedsInventoryRefresh;
	/**
	 * Set after a confirmed removal or after unavailable-seat confirmations are applied, and never
	 * cleared while this activity lives.
	 */
	private boolean mMadeChanges;
	private String mTravelerId;
	private TealeafActions mTealeafActions;
	private String mRecordLocator;
	private View mAppBarTitleView;
	private AATextView mTitle;

	private ChangeSeatPurchaseViewModel viewModel;
	private InstantUpsellSeatReviewViewModel iuReviewViewModel;

	@NotNull
	@Override
	public TealeafOptions getTealeafOptions() {
		return TealeafOptions.builder().setPageName(R.string.review).build();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both view models are scoped to this activity, so their parsed state survives
		// configuration changes.
		viewModel = ViewModelProviders.of(this).get(ChangeSeatPurchaseViewModel.class);
		iuReviewViewModel = ViewModelProviders.of(this).get(InstantUpsellSeatReviewViewModel.class);
		mBinding = DataBindingUtil.inflate(getLayoutInflater(), com.aa.android.R.layout.changeseat_purchase, null, false);
		setContentView(mBinding.getRoot());
		setAppBarTitleView();

		mBinding.kartFooter.kartActionButton.setText(R.string.continue_msg);

		// Parsing has to happen before the footer, the total and the tables are built below,
		// because all of them read the parsed purchases.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			viewModel.parseBundle(extras);
			iuReviewViewModel.parseExtras(extras);
			mTravelerId = extras.getString("com.aa.android.extra.traveler.id");
			mRecordLocator = extras.getString("com.aa.android.recordLocator");
		}

		mBinding.kartFooter.kartAllpax.setVisibility(viewModel.hasMultiplePassengers() ? View.VISIBLE : View.GONE);

		// The branches are checked in order: a same-day flight change wins over instant upsell,
		// which wins over the auction check. Only the remaining cases go straight to
		// continueToNextPurchaseScreen.
		mBinding.kartFooter.kartActionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (viewModel.isSameDayFlightChangeFlow()) {
					handleSameDayFlightChangeFlow();
				} else if (viewModel.isInstantUpsell()) {
					handleInstantUpsellFlow();
				} else if (viewModel.canProceedToAuction()) {
					// The spinner covers the auction eligibility call. Both callbacks dismiss it
					// before routing, so it is not left on screen.
					final ProgressDialog spinner = getDialogs().getSpinner(R.string.loading);
					spinner.show();
					viewModel.getAuctionEligibility(new ChangeSeatPurchaseViewModel.OnAuctionCompleteListener() {
						@Override
						public void onAuctionCompleteSuccess(EligibilityDetails eligibilityDetails) {
							spinner.dismiss();
							if (eligibilityDetails.isEligible()) {
								goToAuctionOfferScreen(eligibilityDetails);
							} else {
								continueToNextPurchaseScreen();
							}
						}

						@Override
						public void onAuctionCompleteError() {
							spinner.dismiss();
							continueToNextPurchaseScreen();
						}
					});
				} else {
					continueToNextPurchaseScreen();
				}
			}
		});

		// mTealeafActions is dereferenced two lines down, so setTealeafActions has to have been
		// called before onCreate gets there.
		updatePurchaseTotal();
		setupTravelerPurchaseTables();
		mTealeafActions.logScreenLayout();
	}

	/**
	 * The custom title view is inflated into the toolbar only once; later calls just reset its
	 * text. setTitle("") clears the default toolbar title so that two titles do not show. Without
	 * a toolbar nothing happens.
	 */
	public void setAppBarTitleView() {
		Toolbar toolbar = getToolbar();
		if (toolbar != null) {
			if (mAppBarTitleView == null) {
				mAppBarTitleView = getLayoutInflater().inflate(R.layout.seatreview_app_bar_title, toolbar, false);
				mTitle = mAppBarTitleView.findViewById(R.id.seatreview_title);
				toolbar.addView(mAppBarTitleView);
				setTitle("");
			}
			mTitle.setText(getString(R.string.review));
		}
	}

	/**
	 * The container is emptied first, so calling this again replaces the tables instead of
	 * stacking duplicates. Each holder gets a TableClickListener that sends row taps and removals
	 * back here. A null or empty list leaves the container empty.
	 */
	private void setupTravelerPurchaseTables() {
		mBinding.changeseatPurchaseTableholder.removeAllViews();

		mTravelerTables = ChangeSeatPurchaseTableLayoutHolder.createPurchaseTables(viewModel.getSeatPurchases(),
				viewModel.showCost(), viewModel.isInstantUpsell(), mBinding.changeseatPurchaseTableholder, new ChangeSeatPurchaseActivity.TableClickListener());

		if (mTravelerTables != null && mTravelerTables.size() > 0) {
			for (ChangeSeatPurchaseTableLayoutHolder tableHolder : mTravelerTables) {
				mBinding.changeseatPurchaseTableholder.addView(tableHolder);
			}
		}
	}

	/**
	 * Updates the existing rows in place instead of rebuilding them. In each table, every
	 * ChangeSeatPurchaseTableRow looks up its purchase by the table's segment index and the row's
	 * purchase index. Other children are skipped, and a null lookup leaves the row unchanged. The
	 * total and the button state are recomputed at the end.
	 */
	private void refreshPurchaseUI() {
		for (ChangeSeatPurchaseTableLayoutHolder tableHolder : mTravelerTables) {
			ChangeSeatPurchaseTableLayout table = tableHolder.getTable();
			int c = table.getChildCount();
			for (int i = 0; i < c; i++) {
				View row = table.getChildAt(i);
				if (row instanceof ChangeSeatPurchaseTableRow) {
					ChangeSeatPurchaseTableRow purchaseRow = (ChangeSeatPurchaseTableRow) row;
					SeatPurchase purchase = viewModel.getSeatPurchases().getSeatPurchaseByIndex(table.getSegmentIndex(), purchaseRow.getPurchaseIndex());
					if (purchase != null) {
						purchaseRow.updateSeatInfo(purchase);
					}
				}
			}
			table.invalidate();
		}
		updatePurchaseTotal();
	}

	/**
	 * Instant upsell shows the view model's own total-charges string; other flows show the rounded
	 * seat-purchase total. Continue stays disabled while any seat change has failed, which is why
	 * refreshPurchaseUI finishes by calling this.
	 */
	private void updatePurchaseTotal() {
		if (viewModel.isInstantUpsell()) {
			mBinding.kartFooter.kartTotalprice.setText(getString(R.string.total_colon_w_value, viewModel.getInstantUpsellTotalCharges()));
		} else {
			mBinding.kartFooter.kartTotalprice.setText(getString(R.string.total_colon_w_value, viewModel.getSeatPurchases().getTotalAmount().toRoundedString()));
		}
		boolean allowContinue = !viewModel.hasFailedSeatChanges();
		mBinding.kartFooter.kartActionButton.setEnabled(allowContinue);
	}


	/**
	 * Result 910 carries the current purchases and both flags back to the caller; onBackPressed
	 * uses it.
	 */
	private void setResultContinueShoppingAndFinish() {
		Intent intent = new Intent();
		intent.putExtra("com.aa.android.seat_purchases", viewModel.getSeatPurchases());
		intent.putExtra("com.aa.android.made_any_changes", mMadeChanges);
		intent.putExtra("com.aa.android.needs_inventory_refresh", mNeedsInventoryRefresh);
		setResult(910, intent);
		finish();
	}

	/**
	 * Returns an empty string unless the seat total is above zero. Instant upsell reuses its
	 * charges string; otherwise the seat total is formatted with two decimal places, so 25.5 shows
	 * as 25.50 with the currency format's symbol.
	 */
	private String getPaymentAmount() {
		if (isPaidAmount()) {
			if (viewModel.isInstantUpsell()) {
				return getResources().getString(R.string.you_paid, viewModel.getInstantUpsellTotalCharges());
			} else {
				return getResources().getString(R.string.you_paid, AATextUtils.getCurrencyFormatTwoDigits().format(viewModel.getSeatPurchases().getTotalAmount().getAmount().doubleValue()));
			}
		}
		return "";
	}

	/**
	 * Always checks the seat-purchase total, even in instant upsell, where the displayed figure
	 * comes from getInstantUpsellTotalCharges.
	 */
	private boolean isPaidAmount() {
		return viewModel.getSeatPurchases().getTotalAmount().getAmount().doubleValue() > 0d;
	}

	/**
	 * Receives row taps and remove actions from the tables built in setupTravelerPurchaseTables.
	 */
	private class TableClickListener implements ChangeSeatPurchaseTableLayout.OnTableClickListener {

		@Override
		public void onItemSelect(final ChangeSeatPurchaseTableRow rowView, final int segmentIndex, final int purchaseIndex) {
			Intent intent = new Intent();
			intent.putExtra("com.aa.android.seat_purchases", viewModel.getSeatPurchases());
			intent.putExtra("com.aa.android.made_any_changes", mMadeChanges);
			intent.putExtra("com.aa.android.needs_inventory_refresh", mNeedsInventoryRefresh);
			intent.putExtra("com.aa.android.purchase_index", segmentIndex);
			intent.putExtra("com.aa.android.traveler_index", purchaseIndex);
			setResult(909, intent);
			EventsUtils.get().sendAsyncEvent("com.aa.android.event.clear_coupon_cache", null);
			finish();
		}

		@Override
		public void onItemRemove(final ChangeSeatPurchaseTableRow rowView, final int segmentIndex, final int purchaseIndex) {
			getDialogs().showYesNoDialog(null, ChangeSeatPurchaseActivity.this.getString(R.string.msg_remove_seat_change),
					new DialogProvider.OnYesNoDialogListener() {
						@Override
						public void onYesClick() {
							SeatPurchase purchase = viewModel.getSeatPurchases().getSeatPurchaseByIndex(segmentIndex, purchaseIndex);
							if (purchase != null) {
								purchase.removeChanges();
								EventsUtils.get().sendAsyncEvent("com.aa.android.event.clear_coupon_cache", null);
								updatePurchaseTotal();
								rowView.updateSeatInfo(purchase);
								rowView.requestLayout();
								mMadeChanges = true;
							}
						}

						@Override
						public void onNoClick() {
						}
					});
		}
	}

	/**
	 * The purchase continues only through onNoBagOffers. When offers exist, getPrepaidBags opens
	 * the bags screen and this path does not go on by itself.
	 */
	void proceedWithPrepaidBags() {
		if (viewModel.isInCheckinFlow()) {
			getPrepaidBags(new PrepaidBagsOffersListener() {
				@Override
				public void onNoBagOffers() {
					proceedWithSeatsPurchase();
				}
			});
		} else {
			proceedWithSeatsPurchase();
		}
	}

	/**
	 * proceedWithPrepaidBags checks the check-in flag again, so outside check-in this always goes
	 * straight to proceedWithSeatsPurchase.
	 */
	private void continueToNextPurchaseScreen() {
		if (!viewModel.isInCheckinFlow()) {
			proceedWithSeatsPurchase();
		} else {
			proceedWithPrepaidBags();
		}
	}

	/**
	 * Three outcomes: no changes returns result 1 and finishes; when the view model reports free
	 * seat changes, they are fulfilled here behind a non-cancelable spinner; otherwise the
	 * review-and-pay screen opens.
	 */
	private void proceedWithSeatsPurchase() {
		if (viewModel.hasSeatChanges()) {
			if (viewModel.hasFreeSeatChanges()) {
				final ProgressDialog spinner = getDialogs().getSpinner(R.string.confirming_seats);
				spinner.setCancelable(false);
				spinner.show();
				performSeatsFullfilmentForNormalSeatsFlow(spinner);
			} else {
				goToReviewPay();
			}
		} else {
			// Just finish activity.
			setResult(1);
			finish();
		}
	}

	void handleSameDayFlightChangeFlow() {
		proceedWithSameDayFlightChangeCheckOut();
	}

	/**
	 * Checkout starts only when there are no seat changes or the seat total is zero; in any other
	 * case this method takes no action.
	 */
	private void handleInstantUpsellFlow(){
		if(!viewModel.hasSeatChanges() || viewModel.getSeatPurchases().getTotalAmount().isZero()){
			proceedWithInstantUpsellCheckOut();
		}
	}

	/**
	 * The bundle built by the view model is handed to whichever screen answers the purchase
	 * action.
	 */
	private void goToReviewPay() {
		Bundle bundle = viewModel.buildReviewAndPayBundle();
		EventsUtils.get().startActivity("com.aa.android.action.purchase", bundle);
	}

	/**
	 * Two requests run in sequence: the seat selections are pushed first, then the itinerary is
	 * fetched. Only after both succeed is the dialog dismissed and the purchase screen started
	 * with the itinerary attached. An error from either request goes to handleError.
	 */
	public void proceedWithInstantUpsellCheckOut() {
		getDialogs().showProgressDialog(this, getString(R.string.loading));

		iuReviewViewModel.updateSeatSelections(viewModel.getSeatPurchases(), new RxRequestListener<InstantUpsellSeatSelections>() {
			@Override
			public void onSuccess(InstantUpsellSeatSelections data) {
				iuReviewViewModel.getItineraryForReview(new RxRequestListener<InstantUpsellItinerary>() {
					@Override
					public void onSuccess(InstantUpsellItinerary data) {
						dismissLoadingDialogs();
						Bundle bundle = viewModel.buildInstantUpsellReviewAndPayBundle();
						bundle.putParcelable("com.aa.android.itinerary", data);
						EventsUtils.get().startActivity("com.aa.android.action.purchase", bundle);
					}

					@Override
					public void onError(Throwable throwable) {
						handleError();
					}
				});
			}

			@Override
			public void onError(Throwable throwable) {
				handleError();
			}
		});
	}

	private void dismissLoadingDialogs() {
		getDialogs().dismissProgressDialog(ChangeSeatPurchaseActivity.this);
	}

	/**
	 * The progress dialog is dismissed before the modal appears, and pressing OK on the modal ends
	 * the activity with result 2 through failAndFinish.
	 */
	private void handleError(){
		dismissLoadingDialogs();
		getDialogs().showFormattedModalDialog(
				this,
				getString(com.aa.android.R.string.msg_858_title),
				getString(R.string.msg_858_text),
				com.aa.android.R.string.ok,
				0,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						failAndFinish();
					}
				});
	}

	private void failAndFinish(){
		setResult(2);
		finish();
	}

	/**
	 * With a purchase, the purchase screen opens with the seat purchases attached when they are
	 * non-null. Otherwise the view model fulfills the offer directly and is passed this activity,
	 * which implements the same-day flight change confirmation listener.
	 */
	public void proceedWithSameDayFlightChangeCheckOut() {
		if (viewModel.isSameDayFlightChangeWithPurchase()) {
			Bundle bundle = viewModel.buildSameDayFlightChangeBundle();
			if (viewModel.getSeatPurchases() != null) {
				bundle.putParcelable("com.aa.android.seat_purchases", viewModel.getSeatPurchases());
			}
			EventsUtils.get().startActivity("com.aa.android.action.purchase", bundle);
		} else {
			viewModel.requestSdfcOfferFulfillment(this);
		}
	}

	/**
	 * Only the unavailable-seats case is overridden; every other response is handled by
	 * DefaultSeatFulfillmentResponse. The confirmation's own presentation error is shown when
	 * present, otherwise a generic message. The confirmations are applied and the tables refreshed
	 * only after the dialog is dismissed.
	 */
	private void performSeatsFullfilmentForNormalSeatsFlow(final ProgressDialog spinner) {
		PurchaseUtils.postFulfillmentRequest(viewModel.getSeatPurchases(), this, getDialogs(),
				new DefaultSeatFulfillmentResponse(this, getDialogs(), spinner) {
					@Override
					public void onSeatsUnavailable(final SeatConfirmations confirmations) {
						spinner.dismiss();
						AAError error = confirmations.getPresentationError();
						if (error == null) {
							error = new AAError(getString(com.aa.android.R.string.msg_no_72));
						}
						MultiMessageDialog.createAndShowDialog(getSupportFragmentManager().beginTransaction(), MultiMessageModel.createErrorMessageModel(error.getTitle(), error.getMessage()), "seats-error-dialog", new Function0<Unit>() {
							@Override
							public Unit invoke() {
								handleSeatsNotAvailableResult(confirmations);
								return Unit.INSTANCE;
							}
						});
					}
				}, viewModel.isSameDayFlightChangeFlow());
	}

	/**
	 * Both outcomes end in the same-day confirmation popup. Unavailable seats, a presentation
	 * error or missing confirmations all mark it as an error.
	 */
	private void performSeatsFullfilmentForSameDayFlightChangeSeatsFlow(final ProgressDialog spinner){
		PurchaseUtils.postFulfillmentRequest(viewModel.getSeatPurchases(), this, getDialogs(),
				new DefaultSeatFulfillmentResponse(this, getDialogs(), spinner) {
					@Override
					public void onSeatsUnavailable(SeatConfirmations confirmations) {
						spinner.dismiss();
						showSdfcConfirmationPopup(true);
					}

					@Override
					public void onSuccess(SeatConfirmations confirmations) {
						spinner.dismiss();
						boolean isError = (confirmations.getPresentationError() != null) || (confirmations.getConfirmations() == null);
						showSdfcConfirmationPopup(isError);
					}
				}, viewModel.isSameDayFlightChangeFlow());
	}

	/**
	 * Confirms the seat changes without payment; outside the same-day flight change flow,
	 * prepaid bag offers are checked first.
	 */
	private void performSeatChangesRequest() {
		// The shared dialog provider is pointed at this activity before the spinner is created. In
		// the normal flow the spinner is shown only once no bag offers remain.
		getDialogs().setActivity(this);
		final ProgressDialog spinner = getDialogs().getSpinner(R.string.confirming_seats);
		spinner.setCancelable(false);
		if (!viewModel.isSameDayFlightChangeFlow()) {
			getPrepaidBags(new PrepaidBagsOffersListener() {
				@Override
				public void onNoBagOffers() {
					spinner.show();
					performSeatsFullfilmentForNormalSeatsFlow(spinner);
				}
			});
		} else {
			performSeatsFullfilmentForSameDayFlightChangeSeatsFlow(spinner);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		DebugLog.d(TAG, "onActivityResult: (%d, %d, %s)", requestCode, resultCode, data);

		switch (requestCode) {
			// From the purchase screen: OK runs onPurchaseSuccess, codes 905 and 1 are passed on
			// to the caller, and any other code leaves this screen open.
			case 810:
				if (resultCode == RESULT_OK) {
					onPurchaseSuccess(null);
				} else if (resultCode == 905) {
					setResult(resultCode, data);
					finish();
				} else if (resultCode == 1) {
					setResult(resultCode);
					finish();
				}
				break;
			// 825 and 827 share the same handling. 1, 2, 913 and 915 go back to the caller; 914
			// retries fulfillment here, but only while AALibUtils has a context.
			case 825:
				if (resultCode == 1
						|| resultCode == 2
						|| resultCode == 913
						|| resultCode == 915) {
					backToCallingActivity(resultCode, data);
				} else if (resultCode == 914) {
					getDialogs().setActivity(this);
					if (AALibUtils.get().getContext() != null) {
						final ProgressDialog spinner = getDialogs().getSpinner(R.string.confirming_seats);
						spinner.setCancelable(false);
						spinner.show();
						performSeatsFullfilmentForNormalSeatsFlow(spinner);
					}
				}
				break;
			case 827:
				// Cancel returns early here; under 825 it matches no branch, so the visible result
				// is the same.
				if (resultCode == RESULT_CANCELED) {
					return;
				}
				if (resultCode == 1 ||
						resultCode == 2 ||
						resultCode == 913 ||
						resultCode == 915) {
					backToCallingActivity(resultCode, data);
				} else if (resultCode == 914) {
					getDialogs().setActivity(this);
					if (AALibUtils.get().getContext() != null) {
						final ProgressDialog spinner = getDialogs().getSpinner(R.string.confirming_seats);
						spinner.setCancelable(false);
						spinner.show();
						performSeatsFullfilmentForNormalSeatsFlow(spinner);
					}
				}
				break;
			case 700:
			case 701:
				// 919 and 918 are forwarded first. Cancel and 904 keep this screen open. 912, only
				// for request 700, reads confirmations from data and applies them. Every other
				// code, including OK, is forwarded with the paid-amount text added when data is
				// present.
				if (resultCode == 919) {
					backToCallingActivity(919, data);
					return;
				}
				if (resultCode == 918) {
					backToCallingActivity(918, data);
					return;
				}
				if (resultCode == RESULT_CANCELED || resultCode == 904) {
					return;
				} else if (requestCode == 700 && resultCode == 912) {
					SeatConfirmations confirmations = data.getParcelableExtra("com.aa.android.intent.extra.confirmation.SeatConfirmations");
					handleSeatsNotAvailableResult(confirmations);
				} else {
					if (data != null) {
						data.putExtra("com.aa.android.paymentInfo", getPaymentAmount());
					}
					setResult(resultCode, data);
					finish();
				}
				break;
			default:
				break;
		}
	}

	void backToCallingActivity(int resultCode, Intent data) {
		setResult(resultCode, data);
		finish();
	}

	/**
	 * Marks the purchases as changed and needing an inventory refresh, applies the
	 * returned confirmations to the seat purchases and refreshes the tables.
	 */
	private void handleSeatsNotAvailableResult(final SeatConfirmations confirmations) {
		mNeedsInventoryRefresh = true;
		mMadeChanges = true;
		for (SeatConfirmations.SeatConfirmation confirmation : confirmations.getConfirmations()) {
			// The purchase is found by traveler, segment and origin airport, and the result is
			// used without a null check, so each confirmation has to match an existing purchase.
			viewModel.getSeatPurchases().getSeatPurchase(confirmation.getTravelerId(), confirmation.getSegmentId(), confirmation.getOriginAirportCode())
					.updateWithConfirmation(confirmation);
		}
		refreshPurchaseUI();
	}

	@Override
	public void onBackPressed() {
		setResultContinueShoppingAndFinish();
	}

	@Override
	public void setTealeafActions(@NotNull final TealeafActions tealeafActions) {
		mTealeafActions = tealeafActions;
	}

	@NotNull
	@Override
	public TealeafActions getTealeafActions() {
		return mTealeafActions;
	}

	@Override
	public void onPurchaseSuccess(AAMessage message) {
		// With changes and a zero total, the changes are confirmed without payment; with a nonzero
		// total nothing happens here. With no changes, the success popup is shown.
		if (viewModel.getSeatPurchases().hasChanges()) {
			if (viewModel.getSeatPurchases().getTotalAmount().isZero()) {
				performSeatChangesRequest();
			}
		} else {
			showSdfcConfirmationPopup(false);
		}
	}

	@Override
	public void onPurchaseFailure(AAMessage error) {
		// Not needed here
	}

	@Override
	public void onPurchaseCorrectionRequired(AAMessage error) {
		// Not needed here
	}

	@Override
	public void onCompletionOfSameDayFlightChangeOfferFulfillment(OfferCategory offerCategory, Slice offeredFlightSlice, String offerId, boolean success) {
		// The helper builds the activity result from the fulfillment outcome, then the activity
		// finishes whether or not it succeeded.
		SameDayFlightChangeHelper.buildOfferFulfilmentResult(this, offerCategory, offeredFlightSlice, offerId, success);
		finish();
	}

	/**
	 * commitAllowingStateLoss lets the popup be added from asynchronous callbacks even after state
	 * has been saved, at the cost of losing it if state is later restored.
	 */
	private void showSdfcConfirmationPopup(boolean isError) {
		SameDayFlightChangeDialogFragment dialog = viewModel.buildSdfcChangeDialogFragment(isError);
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		t.add(dialog, "sdfcConfirmationDialog");
		t.commitAllowingStateLoss();
	}

	/**
	 * Holds the spinner started in getPrepaidBags so that the response callback stops that same
	 * one.
	 */
	private ProgressDialog mLoadingSpinner;

	/**
	 * When relevancy is 0, no request is made and the listener hears onNoBagOffers straight away.
	 * Otherwise a failed or empty response also calls onNoBagOffers. When offers exist, the bags
	 * screen opens and the listener is not called. A null listener still stops the spinner.
	 */
	public void getPrepaidBags(final PrepaidBagsOffersListener listener) {
		if (AAFeaturePrePaidBagsCheckin.getNativeInstance().getRelevancy() == 0) {
			if (listener != null) {
				listener.onNoBagOffers();
			}
			return;
		}

		mLoadingSpinner = getDialogs().showSpinner(R.string.loading);
		viewModel.getBagsOffer(new Function1<Resource<BagOfferResponse>, Unit>() {
			@Override
			public Unit invoke(Resource<BagOfferResponse> responseResource) {
				getDialogs().stopSpinner(mLoadingSpinner);
				if (listener != null) {
					if (responseResource.status != Status.SUCCESS || responseResource.data.isBagOfferEmpty()) {
						listener.onNoBagOffers();
					} else {
						Bundle bundle = viewModel.buildBagsBundle(responseResource.data);
						EventsUtils.get().startActivity("com.aa.android.action.prepaid_bags_selection", bundle);
					}
				}
				return Unit.INSTANCE;
			}
		});
	}

	/**
	 * The eligibility details are packed into a bundle for whichever screen answers the auction
	 * offers action.
	 */
	void goToAuctionOfferScreen(EligibilityDetails eligibilityDetails) {
		Bundle bundle = viewModel.buildAuctionBundle(eligibilityDetails);
		EventsUtils.get().startActivity("com.aa.android.action.auction_offers", bundle);
	}
}
