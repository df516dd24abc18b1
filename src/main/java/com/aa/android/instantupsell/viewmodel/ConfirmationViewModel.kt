/*
 * Keeps the state behind a confirmation screen: parseExtras reads a correlation id and an
 * itinerary from a Bundle, and getBaggageData uses that id to fetch baggage info. The fetch result
 * goes to LiveData. On success the info is published, and on failure an error flag is set.
 * parseExtras has to run first, because otherwise the request goes out with an empty id. The
 * itinerary read here also feeds the analytics product string, and the checked-bag link is read
 * from MobileLinksManager.
 */
package com.aa.android.instantupsell.viewmodel

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.instantupsell.api.InstantUpsellService
import com.aa.android.instantupsell.model.InstantUpsellBaggageInfo
import com.aa.android.instantupsell.model.InstantUpsellItinerary
import com.aa.android.instantupsell.utils.InstantUpsellAnalyticsHelper
import com.aa.android.model.enums.MobileLink
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.util.MobileLinksManager

class ConfirmationViewModel : ViewModel() {
    var itinerary: InstantUpsellItinerary? = null
    var instantUpsellBaggageInfo: MutableLiveData<InstantUpsellBaggageInfo> = MutableLiveData()
    var baggageResponseError: MutableLiveData<Boolean> = MutableLiveData()
    var hasLoaded: MutableLiveData<Boolean> = MutableLiveData()
    var instantUpsellService: InstantUpsellService = InstantUpsellService()

    private var correlationId = ""

    fun parseExtras(extras: Bundle?) {
        extras?.let {
            // A missing key yields an empty id, and getBaggageData does not check for that.
            correlationId = it.getString("com.aa.android.correlation_id", "")
            if (it.containsKey("com.aa.android.itinerary")) {
                // When the key is absent, itinerary stays null, so purchasableAnalyticsProducts
                // returns an empty string.
                itinerary = it.getParcelable<Parcelable>("com.aa.android.itinerary") as InstantUpsellItinerary
            }
        }
    }

    fun getBaggageData() {
        instantUpsellService.getBaggageInfo(correlationId, object : RxRequestListener<InstantUpsellBaggageInfo>() {
            override fun onSuccess(baggageInfo: InstantUpsellBaggageInfo) {
                // postValue can be called from any thread, so the listener can publish no matter
                // which thread delivers the response.
                instantUpsellBaggageInfo.postValue(baggageInfo)
                // hasLoaded becomes true on both success and error, so observers can end a loading
                // state whatever the outcome.
                hasLoaded.postValue(true)
            }

            override fun onError(e: Throwable) {
                // On error, instantUpsellBaggageInfo keeps its previous value, and only the flag
                // changes.
                baggageResponseError.postValue(true)
                hasLoaded.postValue(true)
            }
        })
    }

    /**
     * Returns null when no holder is registered for the link. Otherwise the string is parsed and
     * rebuilt through Uri without adding any parts.
     */
    fun getCheckedBagPolicyLink(): String? {
        return MobileLinksManager.getMobileLinkHolder(MobileLink.CHECKED_BAG_POLICY)?.let { holder ->
            Uri.parse(holder.stringValue)
                .buildUpon()
                .build()
                .toString()
        }
    }

    /**
     * Returns an empty string when itinerary is null, and a missing passengers list counts as 0
     * passengers. Products for the first slice are always built.
     */
    val purchasableAnalyticsProducts: String
        get() = itinerary?.let { itinerary ->
            var analyticsProducts = InstantUpsellAnalyticsHelper.getAnalyticsProducts(
                "event8",
                "event9",
                this.itinerary?.slices?.get(0),
                itinerary.passengers?.size ?: 0
            )
            // The second slice is added only when there is more than one slice and the first slice
            // is marked upgraded. For example, if the helper gives "A" for slice one and "B" for
            // slice two, the result is "A,B".
            if ((this.itinerary?.slices?.size ?: 0) > 1 && this.itinerary?.slices?.get(0)?.upgraded == true) {
                // The comma is skipped when the first part is empty, so the example above would
                // then give just "B".
                if (analyticsProducts.isNotEmpty()) analyticsProducts += ","
                analyticsProducts = analyticsProducts + InstantUpsellAnalyticsHelper.getAnalyticsProducts(
                    "event8",
                    "event9",
                    this.itinerary?.slices?.get(1),
                    itinerary.passengers?.size ?: 0
                )
            }
            analyticsProducts
        } ?: ""
}
