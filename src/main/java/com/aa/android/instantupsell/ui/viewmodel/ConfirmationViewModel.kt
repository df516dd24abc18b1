/*
 * Holds the state behind an instant upsell confirmation screen. parseExtras fills the correlation
 * id, teaser response, itinerary and reservation names from a Bundle. getBaggageData sends
 * whatever correlationId holds to the repository, so it should run after parseExtras, and reports
 * the outcome through three LiveData fields. getPurchasableAnalyticsProducts builds an analytics
 * product string from the itinerary's slices. The CompositeDisposable keeps the baggage
 * subscription until onCleared disposes it.
 */
package com.aa.android.instantupsell.ui.viewmodel

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.instantupsell.InstantUpsellAnalyticsHelper
import com.aa.android.instantupsell.data.InstantUpsellRepository
import com.aa.android.instantupsell.model.InstantUpsellBaggageInfo
import com.aa.android.instantupsell.model.InstantUpsellItinerary
import com.aa.android.instantupsell.model.InstantUpsellTeaserResponse
import com.aa.android.model.enums.MobileLink
import com.aa.android.util.MobileLinksManager
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class ConfirmationViewModel @Inject constructor(
    val instantUpsellRepository: InstantUpsellRepository
) : ViewModel() {

    var itinerary: InstantUpsellItinerary? = null
    var teaserResponse: InstantUpsellTeaserResponse? = null
    var instantUpsellBaggageInfo = MutableLiveData<InstantUpsellBaggageInfo>()
    var baggageResponseError = MutableLiveData<Boolean>()
    /**
     * Set to true on success, on an Error response and on a stream failure, so observers can end a
     * loading state whichever way the request finishes.
     */
    var hasLoaded = MutableLiveData<Boolean>()

    var correlationId = ""
    var resFirstName = ""
    var resLastName = ""

    val disposables = CompositeDisposable()

    fun getBaggageData() {
        disposables.add(
            instantUpsellRepository.getBaggageInfoData(correlationId)
                .subscribe(
                    {
                        // A response that is neither Success nor Error posts nothing, so hasLoaded
                        // stays unchanged.
                        if (it is DataResponse.Success) {
                            instantUpsellBaggageInfo.postValue(it.value)
                            hasLoaded.postValue(true)
                        } else if (it is DataResponse.Error) {
                            baggageResponseError.postValue(true)
                            hasLoaded.postValue(true)
                        }
                    },
                    {
                        // Stream failures are reported the same way as an Error response.
                        baggageResponseError.postValue(true)
                        hasLoaded.postValue(true)
                    }
                )
        )
    }

    fun getCheckedBagPolicyLink(): String? {
        // Returns null when no link holder exists for the checked bag policy.
        val url = MobileLinksManager.getMobileLinkHolder(MobileLink.CHECKED_BAG_POLICY)
            ?: return null
        return Uri.parse(url.stringValue).buildUpon().build().toString()
    }

    fun getPurchasableAnalyticsProducts(): String {
        // A null itinerary gives an empty string through orEmpty. A null passenger list counts as
        // zero passengers.
        return itinerary?.run {
            val inboundProducts = InstantUpsellAnalyticsHelper.getAnalyticsProducts(
                "event8",
                "event9",
                teaserResponse,
                slices?.get(0),
                passengers?.size ?: 0
            )

            val productList: String = inboundProducts

            // A second slice is only reported when the first one was upgraded
            if ((slices?.size ?: 0) > 1 && slices?.get(0)?.upgraded == true) {
                // With two slices whose first is upgraded, the result is the first slice's product
                // string directly followed by the second's, with no separator added.
                StringBuilder(productList).append(
                    InstantUpsellAnalyticsHelper.getAnalyticsProducts(
                        "event8",
                        "event9",
                        teaserResponse,
                        slices?.get(1),
                        passengers?.size ?: 0
                    )
                ).toString()
            } else {
                productList
            }
        }.orEmpty()
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing ends a pending baggage request, so no values are posted after the ViewModel is
        // cleared.
        disposables.dispose()
    }

    fun parseExtras(bundle: Bundle?) {
        bundle?.let {
            // Missing string keys become empty strings. Absent parcelable keys leave the earlier
            // value in place.
            correlationId = it.getString("com.aa.android.correlation_id", "")
            if (it.containsKey("com.aa.android.teaser_response")) {
                teaserResponse =
                    it.getParcelable("com.aa.android.teaser_response")
            }
            if (it.containsKey("com.aa.android.itinerary")) {
                // The safe cast leaves itinerary null if the stored Parcelable is another type.
                itinerary = it.getParcelable<Parcelable>("com.aa.android.itinerary") as? InstantUpsellItinerary
            }
            resFirstName = it.getString("com.aa.android.resFirstName", "")
            resLastName = it.getString("com.aa.android.resLastName", "")
        }
    }
}
