/*
 * Declares RxJava 1 requests for the instant upsell data of one slice of a reservation, identified
 * by record locator and slice index. Results go to the RxRequestListener, and the returned
 * Subscription lets the caller unsubscribe.
 */
package com.aa.android.instantupsell;

import com.aa.android.instantupsell.model.InstantUpsellSliceResponse;
import com.aa.android.network.listeners.RxRequestListener;

import org.jetbrains.annotations.NotNull;

import rx.Subscription;

@kotlin.Deprecated(message = "Remove this when IU1 is no longer supported")
public interface IInstantUpsell {
    @NotNull
    Subscription getInstantUpsellSlice(@NotNull String recordLocator, int sliceIndex, @NotNull RxRequestListener<InstantUpsellSliceResponse> rxRequestListener);

    /**
     * Same request as above, plus a selected cabin string.
     */
    @NotNull
    Subscription getInstantUpsellSliceWithSelectedCabin(@NotNull String recordLocator, int sliceIndex, @NotNull String selectedCabin, @NotNull RxRequestListener<InstantUpsellSliceResponse> rxRequestListener);
}
