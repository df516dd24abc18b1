/*
 * Shows the pending seat changes for every segment of a trip, their total, and a submit button,
 * then hands control back to the launching screen with result codes and extras. The SeatPurchases
 * object from the intent is the shared state: tables, total and submit button are all drawn from
 * it. Removals and confirmations change it in place before the UI is redrawn. Submitting either
 * finishes at once, confirms free changes directly, or opens payment review; results from review
 * or confirmation are applied here or forwarded to the caller. Two flags record whether anything
 * changed and whether seat inventory must be reloaded.
 */
package com.aa.android.view.seats;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aa.android.R;
import com.aa.android.intents.IntentFactory;
import com.aa.android.model.AAError;
import com.aa.android.model.EligibleOffer;
import com.aa.android.model.payment.PaymentInfo;
import com.aa.android.model.seats.SeatConfirmations;
import com.aa.android.model.seats.SeatPurchase;
import com.aa.android.model.seats.SeatPurchases;
import com.aa.android.util.AAnalytics;
import com.aa.android.util.DebugLog;
import com.aa.android.view.AActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeSeatPurchaseActivity extends AActivity
{
    private static final String TAG = ChangeSeatPurchaseActivity.class.getSimpleName();


	/**
	 * Request codes for the payment review and confirmation screens started from here;
	 * onActivityResult handles both.
	 */
	public static final int REQUEST_REVIEW_PURCHASE = 700;
	public static final int REQUEST_CONFIRMATION = 701;
	/**
	 * Sent back when the user picks a row to edit, and also received from payment review when seat
	 * confirmations must be applied here.
	 */
	public static final int RESULT_EDIT_SELECTION = 3;
    public static final int RESULT_CONTINUE_SHOPPING = 4;
    public static final int RESULT_SEND_TO_MOBILE = 5;

	/**
	 * Keys for the result intents this activity builds; SEAT_PURCHASES is also the key onCreate
	 * reads its input from.
	 */
	public static final String EXTRA_TRAVELER_INDEX = "com.aa.android.seatpurchase.travelerindex";
	public static final String EXTRA_PURCHASE_INDEX = "com.aa.android.seatpurchase.purchaseindex";
    public static final String SEAT_PURCHASES = "com.aa.android.seatpurchase.purchases";
    public static final String EXTRA_MADE_ANY_CHANGES = "com.aa.android.seatpurchase.made_any_changes";
    public static final String EXTRA_NEEDS_INVENTORY_REFRESH = "com.aa.android.seatpurchase.needs_inventory_refresh";

    @Bind(R.id.review_seat_total)
    TextView mTotalTextView;
    @Bind(R.id.submit_button)
    Button mSubmitButton;

    /**
     * One holder per segment, kept in segment order, as built by setupTravelerPurchaseTables.
     */
    private List<ChangeSeatPurchaseTableLayoutHolder> mTravelerTables;

    private SeatPurchases mSeatPurchases;
    /**
     * This class only ever sets these to true; both travel back to the caller in the
     * edit-selection and continue-shopping results.
     */
    private boolean mNeedsInventoryRefresh;
    private boolean mMadeChanges;


    /** Load the layout for this view.  Is called by the system when this activity is first initialized. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changeseat_purchase);
        // Binding must come before updatePurchaseTotal, which writes to the bound total view and
        // submit button.
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            mSeatPurchases = extras.getParcelable(SEAT_PURCHASES);
        }

        updatePurchaseTotal();
		setupTravelerPurchaseTables();
    }

    private void setupTravelerPurchaseTables() {
        LinearLayout tableLayout = ((LinearLayout)ButterKnife.findById(this, R.id.changeseat_purchase_tableholder));
        // Clearing first means a repeat call replaces the segment tables instead of appending a
        // second set.
        tableLayout.removeAllViews();

        // The holders are inflated against tableLayout but not attached to it, so each one is
        // added here.
        mTravelerTables = ChangeSeatPurchaseTableLayoutHolder.createPurchaseTables(mSeatPurchases, tableLayout, new TableClickListener());
        if (mTravelerTables != null && mTravelerTables.size() > 0) {
            for (ChangeSeatPurchaseTableLayoutHolder table : mTravelerTables) {
                tableLayout.addView(table);
            }
        }
    }

    private void refreshPurchaseUI()
	{
        for (ChangeSeatPurchaseTableLayoutHolder holder : mTravelerTables){
            ChangeSeatPurchaseTableLayout table = holder.getTable();
            // Only ChangeSeatPurchaseTableRow children are updated; the divider views that fill
            // places between rows are skipped.
            for (int ii = 0, count = table.getChildCount(); ii < count; ii++)
            {
                View child = table.getChildAt(ii);
                if (child instanceof ChangeSeatPurchaseTableRow)
                {
                    ChangeSeatPurchaseTableRow tableRow = (ChangeSeatPurchaseTableRow) child;
                    // A row's purchase is found from its table's segment index and the row's own
                    // purchase index; a null result leaves the row as it was.
                    SeatPurchase data = mSeatPurchases.getSeatPurchaseByIndex(table.getSegmentIndex(),tableRow.getPurchaseIndex());
                    if (data != null) tableRow.updateSeatInfo(data);
                }
            }
            table.invalidate();
        }

		// Recomputing the total also sets the submit button from any failed changes the new data
		// carries.
		updatePurchaseTotal();
	}

	private void updatePurchaseTotal()
	{
        mTotalTextView.setText(getString(R.string.seat_total_colon_w_value, mSeatPurchases.getTotalAmount().toRoundedString()));
		// Submit stays disabled while any purchase holds a failed change, until that change is
		// removed or replaced.
		boolean hasErrors = mSeatPurchases.hasFailedChanges();
		mSubmitButton.setEnabled(!hasErrors);
	}

    /**
     * Receives row taps from every segment table, already tagged with the segment index by
     * ChangeSeatPurchaseTableLayout.
     */
    private class TableClickListener implements ChangeSeatPurchaseTableLayout.OnTableClickListener
	{
		@Override
		public void onItemSelect(ChangeSeatPurchaseTableRow tableRowView, int segmentIndex, int travelerIndex)
		{
			// Selecting a row ends this screen with RESULT_EDIT_SELECTION, sending the current
			// purchases and both flags along with which segment and traveler to edit; the segment
			// index goes under EXTRA_PURCHASE_INDEX.
			Intent data = new Intent();
			data.putExtra(SEAT_PURCHASES, mSeatPurchases);
            data.putExtra(EXTRA_MADE_ANY_CHANGES, mMadeChanges);
            data.putExtra(EXTRA_NEEDS_INVENTORY_REFRESH, mNeedsInventoryRefresh);
			data.putExtra(EXTRA_PURCHASE_INDEX, segmentIndex);
			data.putExtra(EXTRA_TRAVELER_INDEX, travelerIndex);
			setResult(RESULT_EDIT_SELECTION, data);
			finish();
		}

		@Override
		public void onItemRemove(final ChangeSeatPurchaseTableRow tableRowView, final int segmentIndex, final int travelerIndex)
		{
            // Removal waits for a yes in the dialog; choosing no leaves everything unchanged.
            showYesNoDialog(null, getString(R.string.msg_remove_seat_change), new OnYesNoDialogListener()
            {
                @Override
                public void onYesClick()
                {
                    SeatPurchase data = mSeatPurchases.getSeatPurchaseByIndex(segmentIndex, travelerIndex);
                    if (data != null)
                    {
                        // The purchase is changed in place, so only the total and this one row are
                        // refreshed from it, without rebuilding the tables.
                        data.removeChanges();
                        updatePurchaseTotal();
                        tableRowView.updateSeatInfo(data);
                        tableRowView.requestLayout();

                        // Recorded so the next result intent reports that the user changed
                        // something.
                        mMadeChanges = true;
                    }
                }

                public void onNoClick()
                {
                }
            });
        }
    }
	
	/**
	 * Reports RESULT_CONTINUE_SHOPPING with the current purchases and both flags; back navigation
	 * uses this in place of a plain cancel.
	 */
	private void setResultContinueShoppingAndFinish()
    {
		Intent data = new Intent();
		data.putExtra(SEAT_PURCHASES, mSeatPurchases);
        data.putExtra(EXTRA_MADE_ANY_CHANGES, mMadeChanges);
        data.putExtra(EXTRA_NEEDS_INVENTORY_REFRESH, mNeedsInventoryRefresh);
		setResult(RESULT_CONTINUE_SHOPPING, data);
		finish();
	}

	@OnClick(R.id.submit_button)
    public void onSubmitClick(View view)
    {
        // Three outcomes: with no changes the screen closes with RESULT_FIRST_USER and no data, a
        // zero total is confirmed directly, and any other total goes to payment review.
        if (mSeatPurchases.hasChanges())
        {
            if (mSeatPurchases.getTotalAmount().isZero())
            {
                // Nothing to pay, so the changes are confirmed without the payment step.
                performSeatChangesRequest();
            }
            else
            {
                Map<String, List<EligibleOffer.OfferForItem>> offers = new HashMap<>();

                PaymentInfo paymentInfo = mSeatPurchases.getPaymentInfo();
                for(SeatPurchases.SegmentSeatPurchases segmentPurchase : mSeatPurchases.getSeatPurchaseSegments()){
                    List<EligibleOffer.OfferForItem> list = new ArrayList<>();
                    EligibleOffer.OfferForItem item = new EligibleOffer.OfferForItem();
                    item.setOfferProductType(EligibleOffer.OfferProductType.SEATS.name());
                    item.setPrice(segmentPurchase.getTotalAmount().toPlainString());
                    item.setDisplayPrice(segmentPurchase.getTotalAmount().toPlainString());
                    list.add(item);
                    offers.put(segmentPurchase.getSegmentId(), list);
                }
                AAnalytics.trackState(this, R.string.screen_seatsPayment, null);
                // A missing payment info is replaced by an empty PaymentInfo before payment review
                // opens.
                startActivityForResult(IntentFactory.getPaymentReviewSeatsIntent(this, paymentInfo == null ? new PaymentInfo()
                        : paymentInfo, mSeatPurchases), REQUEST_REVIEW_PURCHASE);
            }
        }
        else
        {
            setResult(RESULT_FIRST_USER);
            finish();
        }
    }

    private void performSeatChangesRequest()
    {
        ProgressDialog spinner = getSpinner(R.string.confirming_seats);
        // The spinner cannot be cancelled, so the screen stays blocked until the response handler
        // closes it.
        spinner.setCancelable(false);
        spinner.show();

        // Only the seats-unavailable outcome is customised here; DefaultSeatFulfillmentResponse
        // receives the same spinner for the other outcomes.
        mSeatPurchases.postFulfillmentRequest(this, mSpicy, new ChangeSeatReviewPurchaseActivity.DefaultSeatFulfillmentResponse(this, spinner)
		{
			@Override
			public void onSeatsUnavailable(final SeatConfirmations confirmations)
            {
                spinner.dismiss();

                AAError error = confirmations.getPresentationError();
                // When the confirmations carry no presentation error, a fallback message from
                // resources is shown instead.
                if (error == null)
                    error = new AAError(getString(R.string.msg_no_72));

                showDialog(error.getTitle(), error.getMessage(), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The confirmations are applied only after the user taps the dialog
                        // button, so the table changes once the message has been seen.
                        handleSeatsNotAvailableResult(confirmations);
                    }
                });
            }
		});
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	DebugLog.d(TAG, "onActivityResult: (%d, %d, %s)", requestCode, resultCode, data);
    	// Results for other request codes are ignored, and a cancelled review or confirmation
    	// leaves this screen open as it was.
    	if (requestCode == REQUEST_REVIEW_PURCHASE || requestCode == REQUEST_CONFIRMATION)
    	{
        	if (resultCode != RESULT_CANCELED)
        	{
        		// RESULT_EDIT_SELECTION from the review carries seat confirmations that must be applied here.
        		if (requestCode == REQUEST_REVIEW_PURCHASE && resultCode == RESULT_EDIT_SELECTION)
        		{
        			SeatConfirmations confirmations = data.getParcelableExtra("com.aa.android.intent.extra.confirmation.SeatConfirmations");
					handleSeatsNotAvailableResult(confirmations);
        		}
        		else
        		{
                    // Any other result is passed on unchanged to this activity's caller, which
                    // then receives the child's data directly.
                    setResult(resultCode, data);
                    finish();
        		}
        	}
    	}
    }

    private void handleSeatsNotAvailableResult(final SeatConfirmations confirmations)
    {
        // Both flags are set before the loop, so they are set even when the confirmation list is
        // empty.
        mNeedsInventoryRefresh = true;
        mMadeChanges = true;

        List<SeatConfirmations.SeatConfirmation> list = confirmations.getConfirmations();
        for (SeatConfirmations.SeatConfirmation item : list)
        {
            // Each confirmation is matched to its purchase and merged in; refreshPurchaseUI then
            // redraws every row and the total from the updated data.
            mSeatPurchases.getSeatPurchase(item).updateWithConfirmation(item);
        }
        refreshPurchaseUI();
    }

    @Override
	public void onBackPressed()
    {
    	// Back returns the current state as continue-shopping, not RESULT_CANCELED, so the caller
    	// still receives any removals made here.
    	setResultContinueShoppingAndFinish();
    }

    @Override
    protected boolean canRefresh()
    {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from payment review, so the screen is logged
        // each time it is shown.
        AAnalytics.trackState(this,R.string.screen_reviewSeatChanges,null);
    }
}
