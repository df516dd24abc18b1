/*
 * Holds the ad and the application status used by the cobrand screens, and derives display strings
 * from them. parseExtras fills each field from a Bundle only while it is still null. The text and
 * status methods then read those fields and fall back to code "427" when no status is set.
 * getApplicationStatus fetches a status through the repository and passes the results to a
 * listener, but does not assign citiApplicationStatus.
 */
package com.aa.android.cobrand.viewmodel

import android.os.Bundle

import androidx.lifecycle.ViewModel

import com.aa.android.cobrand.model.CitiAd
import com.aa.android.cobrand.model.CitiApplicationStatus
import com.aa.android.cobrand.model.CobrandApplicationStatusMessage
import com.aa.android.network.listeners.RxRequestListener
import com.aa.dataretrieval2.DataResponse

import javax.inject.Inject

class CobrandViewModel @Inject constructor(var cobrandRepository: CobrandRepository) : ViewModel() {

    var citiApplicationStatus: CitiApplicationStatus? = null

    var citiAd: CitiAd? = null

    /**
     * Wraps each benefit in an li item with a leading non-breaking space. For example, ["A","B"]
     * gives "<ul><li>&nbsp;A</li><li>&nbsp;B</li></ul>". Missing benefits give "<ul></ul>".
     */
    fun benefitsHtmlContet(): String {
        val string = StringBuilder("<ul>")
        citiAd?.offer?.benefits?.realtime.orEmpty().forEach {
            string.append("<li>&nbsp;$it</li>")
        }
        return string.append("</ul>").toString()
    }

    fun confirmationMessage(): String {
        val applicationStatusCode = citiApplicationStatus?.applicationStatusCode ?: "427"
        // The status code is looked up in the message map. If the code is not a key there,
        // including the "427" fallback, the fixed interruption text is returned.
        return CobrandApplicationStatusMessage.message[applicationStatusCode]
            ?: "Your session was interrupted, and we\u2019re unable to process your credit card application. Please continue checking in"
    }

    fun confirmationTitle(): String {
        val applicationStatusCode = citiApplicationStatus?.applicationStatusCode ?: "427"
        // Works like confirmationMessage, but uses the title map and its own fallback title.
        return CobrandApplicationStatusMessage.title[applicationStatusCode] ?: "Unable to apply benefits"
    }

    fun firstPassengerFullName(): String {
        // A null or empty list yields "".
        val firstPassenger = citiAd?.passengerList?.firstOrNull()
        return firstPassenger?.let {
            "${firstPassenger.firstName} ${firstPassenger.lastName}"
        } ?: ""
    }

    fun isSuccessfulApplication(): Boolean {
        val applicationStatusCode = citiApplicationStatus?.applicationStatusCode ?: "427"
        // Only the exact code "419" counts as success. A missing status falls back to "427" and
        // therefore returns false.
        return applicationStatusCode == "419"
    }

    fun parseExtras(extras: Bundle) {
        // The null check means a value that is already set is never replaced by a later Bundle. A
        // missing key leaves the field null.
        if (citiAd == null && extras.containsKey("com.aa.android.extra.cobrand_citi_ad")) {
            citiAd = extras.getParcelable<CitiAd>("com.aa.android.extra.cobrand_citi_ad")
        }
        if (citiApplicationStatus == null && extras.containsKey("com.aa.android.extra.cobrand_application_status")) {
            citiApplicationStatus = extras.getParcelable<CitiApplicationStatus>("com.aa.android.extra.cobrand_application_status")
        }
    }

    fun applicationStatusCode(): String {
        // Returns the raw code, using the same "427" fallback as the text methods.
        return citiApplicationStatus?.applicationStatusCode ?: "427"
    }

    fun getApplicationStatus(transactionId: String, recordLocator: String, listener: RxRequestListener<CitiApplicationStatus>) {
        // The recordLocator argument is passed as the repository's travelId parameter. Loading
        // responses are ignored. Both DataResponse.Error and errors raised by the stream itself go
        // to listener.onError.
        cobrandRepository.getApplicationStatus(transactionId, recordLocator)
            .subscribe(
                { response ->
                    when (response) {
                        is DataResponse.Success -> listener.onSuccess(response.value)
                        is DataResponse.Error -> listener.onError(response.throwable)
                        is DataResponse.Loading -> {}
                    }
                },
                { e ->
                    listener.onError(e)
                }
            )
    }
}
