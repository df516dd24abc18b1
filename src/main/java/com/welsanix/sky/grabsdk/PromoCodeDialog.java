package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

/**
 * Promotion code prompt of a store and the message shown once a promotion has been applied.
 */
public class PromoCodeDialog {

    private final Context context;
    private final String promoCode;
    private final FragmentActivity activity;
    private final String storeWaypointID;
    private final boolean isAppliedToAccount;

    public PromoCodeDialog(Context context, String promoCode, FragmentActivity activity, String storeWaypointID, boolean isAppliedToAccount) {
        this.context = context;
        this.promoCode = promoCode;
        this.activity = activity;
        this.storeWaypointID = storeWaypointID;
        this.isAppliedToAccount = isAppliedToAccount;
    }

    /**
     * Shows the promotion's message (else its description) and returns true; onDismiss runs when
     * it is closed. Returns false and shows nothing for a null promotion or one with no text.
     */
    public static boolean showAddPromoResultMessage(Context context, GrabPromotion promotion, DialogInterface.OnDismissListener onDismiss) {
        if (promotion == null || context == null) {
            return false;
        }
        String message = StringHelpers.isNullOrEmpty(promotion.getPromotionMessage()) ? promotion.getPromotionDescription() : promotion.getPromotionMessage();
        if (StringHelpers.isNullOrEmpty(message)) {
            return false;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.grab_promotion_applied)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
        return true;
    }
}
