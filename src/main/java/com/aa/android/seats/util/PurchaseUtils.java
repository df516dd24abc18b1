/*
 * Submits a seat purchase to the fulfillment service and turns the reply into one call on a
 * SeatFulfillmentResponseListener. postFulfillmentRequest checks its inputs, posts the purchases
 * as JSON together with the current user's number, and then routes on the status reason in the
 * returned message. Plain success and payment-side reasons go to onSuccess, unavailable seats go
 * to onSeatsUnavailable, and other reasons go to one of the error methods, chosen partly by
 * whether the app is in check-in mode. In the same-day flight change flow, every failure path
 * reports onSeatsUnavailable instead of showing an error. A login requirement shows a login dialog
 * and then submits the same request again.
 */
package com.aa.android.seats.util;

import androidx.appcompat.app.AppCompatActivity;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.AAError;
import com.aa.android.model.messages.AAMessage;
import com.aa.android.model.seats.SeatConfirmations;
import com.aa.android.model.seats.SeatPurchases;
import com.aa.android.model.user.AAUser;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.seats.R;
import com.aa.android.seats.network.api.MerchFulfillApi;
import com.aa.android.widget.DialogProvider;

public class PurchaseUtils {

    private static final String TAG = "PurchaseUtils";

    /**
     * Adds the success and seats-unavailable outcomes to the error callbacks inherited from
     * SeatsErrorResponseListener.
     */
    public interface SeatFulfillmentResponseListener extends SeatsErrorResponseListener {
        void onSuccess(SeatConfirmations confirmations);
        void onSeatsUnavailable(SeatConfirmations confirmations);
    }

    public static void postFulfillmentRequest(final SeatPurchases seatPurchases,
                                              final AppCompatActivity activity,
                                              final DialogProvider dialogs,
                                              final SeatFulfillmentResponseListener listener,
                                              final boolean isSameDayFlightChangeSeats) {

        // Both preconditions are checked before any request is sent.
        Objects.checkArgument(seatPurchases.hasChanges(), "Seat Purchases must have changes to submit to service");
        Objects.checkNotNull(listener, "listener cannot be null when submitting fulfillment request");

        // The user's number is read again on every call, including the retry after login.
        new MerchFulfillApi().purchaseSeats(AAUser.getCurrentUser().getAANumber(),
            seatPurchases.toJSONObject().toString(),
            new RxRequestListener<SeatConfirmations>() {
                @Override
                public void onSuccess(SeatConfirmations confirmations) {
                    DebugLog.d(TAG, "onAARequestSuccess, confirmations: %s", confirmations);
                    // Check-in mode is decided by an exact match on the app mode string; any other
                    // mode takes the non-check-in branches.
                    final boolean isCheckinMode = seatPurchases.getAppMode().equals("com.aa.android.action.checkin");
                    confirmations.getAAMessage().getStatus();

                    final AAMessage.StatusReason reason = confirmations.getAAMessage().getStatusReason();

                    // An UNKNOWN reason is treated as success and returns early, before the switch
                    // runs.
                    if (reason.equals(AAMessage.StatusReason.UNKNOWN)) {
                        listener.onSuccess(confirmations);
                        return;
                    }

                    switch (reason) {
                        // These payment reasons are passed to onSuccess like a normal result, and
                        // the confirmations carry the reason for the listener to inspect.
                        case CC_NOT_PROCESSED:
                        case INSUFFICIENT_FUNDS:
                            listener.onSuccess(confirmations);
                            break;

                        case SEATS_NOT_AVAILABLE:
                            listener.onSeatsUnavailable(confirmations);
                            break;

                        case UNDER_AIRPORT_CONTROL:
                            // Outside the same-day change flow, the user stays on the seat screen
                            // with a fixed message; inside it, the seats are reported unavailable.
                            if (!isSameDayFlightChangeSeats) {
                                listener.showErrorAndStayOnScreen(new AAError(AAError.ErrorType.FAILED_UNDER_AIRPORT_CONTROL, "",
                                    activity.getString(R.string.msg_no_161)));
                            } else {
                                listener.onSeatsUnavailable(confirmations);
                            }
                            break;

                        case INSIDE_DEPARTURE_CUTOFF:
                            if (!isSameDayFlightChangeSeats) {
                                final AAError e = new AAError(AAError.ErrorType.FAILED_INSIDE_DEPARTURE_CUTOFF,
                                    activity.getString(R.string.msg_no_160_title),
                                    activity.getString(R.string.msg_no_160));

                                // In check-in mode, check-in continues after the error; in other
                                // modes, the screen finishes.
                                if (isCheckinMode) {
                                    listener.showErrorAndContinueCheckin(e);
                                } else {
                                    listener.showErrorAndFinish(e);
                                }
                            } else {
                                listener.onSeatsUnavailable(confirmations);
                            }
                            break;

                        case SESSION_TIMED_OUT:
                            if (!isSameDayFlightChangeSeats) {
                                // The error shown here comes from the service reply rather than
                                // from a local string.
                                final AAError presentationError = confirmations.getPresentationError();
                                if (isCheckinMode) {
                                    listener.showErrorAndContinueCheckin(presentationError);
                                } else {
                                    listener.showErrorAndFinish(presentationError);
                                }
                            } else {
                                listener.onSeatsUnavailable(confirmations);
                            }

                            break;

                        // For any other reason, a presentation error from the service is
                        // preferred; without one, check-in mode asks the user about checking in
                        // and other modes finish with a generic message.
                        default:
                            if (!isSameDayFlightChangeSeats) {
                                if (confirmations.getPresentationError() != null) {
                                    listener.showErrorAndFinish(confirmations.getPresentationError());
                                } else {
                                    if (isCheckinMode) {
                                        listener.showErrorAndAskToCheckIn(new AAError(AAError.ErrorType.FAILED_UNKNOWN, "",
                                            activity.getString(R.string.msg_no_899)));
                                    } else {
                                        listener.showErrorAndFinish(new AAError(AAError.ErrorType.FAILED_UNKNOWN, "",
                                            activity.getString(R.string.msg_no_900)));
                                    }
                                }
                            } else {
                                listener.onSeatsUnavailable(confirmations);
                            }
                            break;
                    }
                }

                @Override
                public void onAARequestFailure(AAError e) {
                    // A request failure has no confirmations, so the same-day flow passes null to
                    // onSeatsUnavailable, and implementations have to accept null.
                    if (!isSameDayFlightChangeSeats) {
                        listener.showErrorAndFinish(e);
                    } else {
                        listener.onSeatsUnavailable(null);
                    }
                }

                @Override
                public void onLoginRequired(AAError e) {
                    // Once the dialog's runnable runs, the whole request is posted again with
                    // identical arguments, so the precondition checks repeat and another login
                    // prompt can appear.
                    dialogs.showLoginDialog(new Runnable() {
                        @Override
                        public void run() {
                            postFulfillmentRequest(seatPurchases, activity, dialogs, listener, isSameDayFlightChangeSeats);
                        }
                    });
                }
            });
    }
}
