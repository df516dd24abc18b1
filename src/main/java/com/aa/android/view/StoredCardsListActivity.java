/*
 * Shows the stored payment cards from a PaymentInfo in a list, with a close button. launch puts
 * the payment info, the payment type list and an optional state list into the intent extras.
 * onCreate and onSaveInstanceState use the same keys, so all three must keep them in step. When
 * another activity returns a nonzero result, onActivityResult reloads the payment data from the
 * returned extras and rebuilds the list adapter. Result 101 also marks the returned card id as the
 * payment in use.
 */
package com.aa.android.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.aa.android.R;
import com.aa.android.network.model.PaymentInfo;
import com.aa.android.network.model.PaymentTypeInfoList;
import com.aa.android.network.model.ReferenceListItem;

import java.util.ArrayList;

public class StoredCardsListActivity extends BaseActivity {
	//This activity is to display list of stored credit cards and allows one to be selected for payment.
	ActivityHelper helper = new ActivityHelper(this);

	PaymentInfo paymentInfo = null;
	PaymentTypeInfoList paymentTypeInfoList = null;
	ArrayList<ReferenceListItem> stateList = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_stored_cards_list, false);
		// Saved state wins over the launching intent. Both use the same keys, so a recreated
		// activity rebuilds from what onSaveInstanceState wrote.
		Bundle extras = savedInstanceState != null ? savedInstanceState
				: getIntent().getExtras();
		paymentInfo = extras.getParcelable("paymentInfo");
		paymentTypeInfoList = extras.getParcelable("paymenttypeinfolist");
		// The state list is optional because launch adds it only when it is non-null.
		if (extras.containsKey("stateslist")) {
			stateList = extras.getParcelableArrayList("stateslist");
		}

		// If there are no payments, the list gets no adapter and the close button gets no
		// listener.
		if (paymentInfo != null && paymentInfo.getPayments().size() > 0) {

			ListView listView = (ListView) this.findViewById(R.id.listview);
			// Creating the adapter to display the cards list
			listView.setAdapter(new PaymentCardsAdapter(this, this,
					paymentInfo.getPayments(), true));

			Button continueButton = (Button) this
					.findViewById(R.id.close_button);
			continueButton.setOnClickListener(new CloseButtonListener(this));
		}

	}

	@Override
	public void onBackPressed() {
		// overridePendingTransition must follow finish so that the slide-down animation applies to
		// this exit.
		finish();
		overridePendingTransition(R.anim.slide_in_up, R.anim.slide_down_out);
	}

	@Override
	protected boolean isNavigationDrawerEnabled() {
		return false;
	}

	/**
	 * If the activity is being destroyed and recreated, save user data.
	 */
	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// Null fields are left out, which matches how onCreate reads the extras.
		if (paymentInfo != null) {
			outState.putParcelable("paymentInfo", paymentInfo);
		}

		if (paymentTypeInfoList != null)
			outState.putParcelable("paymenttypeinfolist", paymentTypeInfoList);
		if (stateList != null)
			outState.putParcelableArrayList("stateslist", stateList);
	}

	public static void launch(Activity parent, PaymentInfo paymentInfo,
			PaymentTypeInfoList paymenttypeinfoList,
			ArrayList<ReferenceListItem> stateList) {
		Intent intent = new Intent(parent, StoredCardsListActivity.class);

		intent.putExtra("paymentInfo", paymentInfo);
		intent.putExtra("paymenttypeinfolist", paymenttypeinfoList);
		if (stateList != null) {
			intent.putExtra("stateslist", stateList);
		}
		// The parent receives this screen's result through its own onActivityResult under request
		// code 103.
		parent.startActivityForResult(intent, 103);
		parent.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_down_out);
		
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		// Zero is Activity.RESULT_CANCELED. Any other result code replaces both payment fields
		// with the returned extras.
		if (resultCode != 0) {
			paymentInfo = ((PaymentInfo) data.getExtras().get("paymentInfo"));
			paymentTypeInfoList = ((PaymentTypeInfoList) data.getExtras()
					.get("paymenttypeinfolist"));

			// Only result 101 reads "paymentId" and passes the matching payment to setPaymentUse.
			if (resultCode == 101) {
				String cardId = data.getExtras().getString("paymentId");
				paymentInfo.setPaymentUse(paymentInfo.findPaymentById(cardId));
			}
			if (paymentInfo != null) {
				// A new adapter is set so the list shows the reloaded payments.
				ListView listView = (ListView) this.findViewById(R.id.listview);
				listView.setAdapter(new PaymentCardsAdapter(this, this,
						paymentInfo.getPayments(), true));
			}
		}
	}
}
