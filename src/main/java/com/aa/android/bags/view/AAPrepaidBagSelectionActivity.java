/*
 * Opens the shared payment review screen when the user confirms a bag purchase, passing the view
 * model's traveler, PNR, purchases, free-purchase flags and check-in flag as intent extras.
 */
package com.aa.android.bags.view;

import android.content.Intent;
import android.os.Bundle;

import com.aa.android.shopping.view.PurchaseActivity;

public class AAPrepaidBagSelectionActivity extends PrepaidBagSelectionActivity {

    @Override
    public void purchase(Bundle fareErrorInfo) {
        Intent intent = new Intent(this, PurchaseActivity.class);
        intent.setAction("com.aa.android.action.payment_review");
        intent.putExtra("com.aa.android.payment_cancel_button_string_id", com.aa.android.bags.R.string.cancel_purchase);
        // The same seat purchase list is sent under both the purchase-detail and seat-purchases
        // keys.
        intent.putExtra("com.aa.android.purchase_detail", mViewModel.mSeatPurchases);
        intent.putExtra("com.aa.android.extra.traveler.id", mViewModel.getTravelerId());
        intent.putExtra("com.aa.android.extra.free_bags_purchased", mViewModel.isFreePurchase());
        intent.putExtra("com.aa.android.extra.free_seat_change_made", mViewModel.freeSeatChangeWasMade());
        intent.putExtra("com.aa.android.pnr", mViewModel.getPNR());
        intent.putExtra("com.aa.android.seat_purchases", mViewModel.mSeatPurchases);
        intent.putExtra("com.aa.android.is_checkin_flow", mViewModel.mIsCheckin);

        // The fare error bundle is attached only for a non-zero bag count, and the result comes
        // back to onActivityResult under request code 1999.
        if (mViewModel.hasNonZeroBagCount()) {
            intent.putExtra("BagsBundle", fareErrorInfo);
        }

        startActivityForResult(intent, 1999);
    }

}
