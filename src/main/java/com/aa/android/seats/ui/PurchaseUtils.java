/*
 * Sends a seat purchase to the seats repository and turns the outcome into exactly one callback on
 * a SeatFulfillmentResponseListener. A successful response is converted to the legacy
 * SeatConfirmations model and sorted by its status reason. A failed response or stream error
 * becomes an AAError. In same-day flight change mode, every failure is reported through
 * onSeatsUnavailable instead of an error dialog. In check-in mode, some errors use the
 * continue-check-in variants rather than finishing.
 */
package com.aa.android.seats.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.aa.android.R;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.authentication.UserManager;
import com.aa.android.model.AAError;
import com.aa.android.model.messages.AAMessage;
import com.aa.android.model.seats.SeatConfirmations;
import com.aa.android.network.exceptions.AAErrorException;
import com.aa.android.seats.ui.model.SeatPurchases;
import com.aa.android.seats.util.SeatsErrorResponseListener;
import com.aa.android.store.SeatConfirmationsLegacyConverter;
import com.aa.android.toggles.FeatureToggle;
import com.aa.android.widget.DialogProvider;
import com.aa.data2.seats.SeatsRepository;
import com.aa.data2.seats.entity.SeatsFulfillmentResponse;
import com.aa.dataretrieval2.DataResponse;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.annotations.Nullable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class PurchaseUtils {
    private static final String TAG = PurchaseUtils.class.getSimpleName();

    /**
     * Builds the response observer first, then serializes the purchases and subscribes it to the
     * repository's fulfillment call, so the listener is only reached through that observer.
     */
    public static void postFulfillmentRequest(
            SeatsRepository seatsRepository,
            final SeatPurchases seatPurchases,
            AppCompatActivity activity,
            DialogProvider dialog,
            final SeatFulfillmentResponseListener listener,
            final boolean isSameDayFlightChangeSeats) {
        // Both preconditions are checked before anything is serialized or sent, so a purchase with
        // no changes or a null listener never reaches the service.
        com.aa.android.aabase.Objects.checkArgument(seatPurchases.hasChanges(), "Seat Purchases must have changes to submit to service");
        com.aa.android.aabase.Objects.checkNotNull(listener, "listener cannot be null when submitting fulfillment request");

        Observer<DataResponse<SeatsFulfillmentResponse>> observer = new Observer<DataResponse<SeatsFulfillmentResponse>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                //no-op
            }

            @Override
            public void onNext(@NonNull DataResponse<SeatsFulfillmentResponse> dataResponse) {

                // Only Success and Error responses are handled; any other DataResponse reaching
                // onNext produces no callback at all.
                if (dataResponse instanceof DataResponse.Success) {
                    SeatsFulfillmentResponse data =
                            ((DataResponse.Success<SeatsFulfillmentResponse>) dataResponse).getValue();
                    // The merchandising fulfillment payload is mapped into the older confirmations
                    // model, because processConfirmations and the listener both work on that type.
                    com.aa.android.model.seats.SeatConfirmations seatConfirmations =
                            SeatConfirmationsLegacyConverter.INSTANCE.convertToSeatConfirmations(
                                    data.getMerchandisingFulfillment());
                    processConfirmations(seatConfirmations, seatPurchases, listener, isSameDayFlightChangeSeats, activity);
                } else if (dataResponse instanceof DataResponse.Error){
                    // An Error response is wrapped exactly like a stream error in onError, so both
                    // failure routes reach the listener through processAAError.
                    AAError error = AAErrorException.wrap(
                            ((DataResponse.Error<SeatsFulfillmentResponse>) dataResponse).getThrowable()).getAAError();
                    processAAError(error, isSameDayFlightChangeSeats, listener);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                AAError error = AAErrorException.wrap(e).getAAError();
                processAAError(error, isSameDayFlightChangeSeats, listener);
            }

            @Override
            public void onComplete() {

            }
        };

        // The third argument is the inverse of the BUY_MWS_REVERT toggle: it is true while the
        // toggle is disabled and false once it is enabled.
        String seatsJson = seatPurchases.toJSONObject().toString();
        seatsRepository.fulfillSeats(
                seatsJson, UserManager.INSTANCE.getAaNumber(), !FeatureToggle.BUY_MWS_REVERT.isEnabled()).subscribe(observer);
    }

    /**
     * Without parsed confirmations, same-day mode calls onSeatsUnavailable with null, which is why
     * that callback's parameter is nullable; other modes show the error and finish.
     */
    private static void processAAError(AAError error, boolean isSameDayFlightChangeSeats, SeatFulfillmentResponseListener listener) {
        if (!isSameDayFlightChangeSeats) {
            listener.showErrorAndFinish(error);
        } else {
            listener.onSeatsUnavailable(null);
        }
    }

    private static void processConfirmations(
            SeatConfirmations confirmations,
            SeatPurchases seatPurchases,
            SeatFulfillmentResponseListener listener,
            boolean isSameDayFlightChangeSeats,
            AppCompatActivity activity) {
        DebugLog.d(TAG, "onAARequestSuccess, confirmations: %s", confirmations);
        // Check-in mode is detected by an exact match on the app mode string; a null app mode
        // would throw here.
        boolean isCheckIn = seatPurchases.getAppMode().equals("com.aa.android.action.checkin");

        confirmations.getAAMessage().getStatus();

        // An UNKNOWN status reason is treated as a plain success and returns before the switch, so
        // it never falls into the default error branch.
        if (confirmations.getAAMessage().getStatusReason().equals(AAMessage.StatusReason.UNKNOWN)) {
            listener.onSuccess(confirmations);
            return;
        }

        switch(confirmations.getAAMessage().getStatusReason()) {
            // These payment failures still go to onSuccess, leaving the listener to read the
            // status from the confirmations it receives.
            case INSUFFICIENT_FUNDS:
            case CC_NOT_PROCESSED:
                listener.onSuccess(confirmations);
                break;
            case SEATS_NOT_AVAILABLE:
                listener.onSeatsUnavailable(confirmations);
                break;
            // In this case and each case below, same-day mode sends the confirmations to
            // onSeatsUnavailable rather than showing an error.
            case SESSION_TIMED_OUT:
                if (!isSameDayFlightChangeSeats) {
                    // The timeout message comes from the server's presentation error, not from
                    // local resources.
                    AAError error = confirmations.getPresentationError();
                    if (isCheckIn) {
                        listener.showErrorAndContinueCheckin(error);
                    } else {
                        listener.showErrorAndFinish(error);
                    }
                } else {
                    listener.onSeatsUnavailable(confirmations);
                }


                break;
            case INSIDE_DEPARTURE_CUTOFF:
                if (!isSameDayFlightChangeSeats) {
                    // This error is built locally from string resources, so its text does not
                    // depend on the response.
                    AAError error = new AAError(AAError.ErrorType.FAILED_INSIDE_DEPARTURE_CUTOFF,
                            activity.getString(R.string.msg_no_160_title), activity.getString(R.string.msg_no_160));
                    if (isCheckIn) {
                        listener.showErrorAndContinueCheckin(error);
                    } else {
                        listener.showErrorAndFinish(error);
                    }
                } else {
                    listener.onSeatsUnavailable(confirmations);
                }
                break;
            case UNDER_AIRPORT_CONTROL:
                if (!isSameDayFlightChangeSeats) {
                    // The title is empty, and the user stays on the seat screen instead of leaving
                    // it.
                    AAError error = new AAError(AAError.ErrorType.FAILED_UNDER_AIRPORT_CONTROL,"", activity.getString(R.string.msg_no_161));
                    listener.showErrorAndStayOnScreen(error);
                } else {
                    listener.onSeatsUnavailable(confirmations);
                }
                break;
            // A server presentation error takes priority and always finishes. Without one,
            // check-in mode asks about checking in using msg_no_899, and other modes finish with
            // msg_no_900.
            default:
                if (!isSameDayFlightChangeSeats) {
                    if (confirmations.getPresentationError() != null) {
                        listener.showErrorAndFinish(confirmations.getPresentationError());
                    } else if (isCheckIn) {
                        listener.showErrorAndAskToCheckIn(new AAError(AAError.ErrorType.FAILED_UNKNOWN, "" , activity.getString(R.string.msg_no_899)));
                    } else {
                        listener.showErrorAndFinish(new AAError(AAError.ErrorType.FAILED_UNKNOWN, "" , activity.getString(R.string.msg_no_900)));
                    }
                } else {
                    listener.onSeatsUnavailable(confirmations);
                }

        }
    }


    /**
     * onSuccess always receives confirmations, while onSeatsUnavailable may receive null when the
     * request failed before any confirmations existed.
     */
    public interface SeatFulfillmentResponseListener extends SeatsErrorResponseListener {
        void onSuccess(@NonNull SeatConfirmations seatConfirmations);
        void onSeatsUnavailable(@Nullable SeatConfirmations seatConfirmations);
    }
}
