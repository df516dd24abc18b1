/*
 * Reads a cobrand ad and application status from a Bundle and turns them into display text: the
 * first passenger's name, a title and message chosen by status code, and an HTML benefits list.
 * Until parseExtras sets the fields, the getters return their fallbacks.
 */
package com.aa.android.cobrand.viewmodel

import android.os.Bundle

import androidx.lifecycle.ViewModel

import com.aa.android.cobrand.model.CitiAd
import com.aa.android.cobrand.model.CitiApplicationStatus
import com.aa.android.cobrand.model.CobrandApplicationStatusMessage

/**
 * The only code isSuccessfulApplication accepts; any other code, including the fallback, counts as
 * unsuccessful.
 */
private const val SUCCESS_STATUS_CODE = "419"

class CitiAdViewModel : ViewModel() {
    var citiAd: CitiAd? = null
    var citiApplicationStatus: CitiApplicationStatus? = null

    fun parseExtras(extras: Bundle) {
        // A field that is already set is kept, so later calls cannot overwrite it.
        if (citiAd == null && extras.containsKey("com.aa.android.extra.cobrand_citi_ad")) {
            citiAd = extras.getParcelable("com.aa.android.extra.cobrand_citi_ad")
        }

        if (citiApplicationStatus == null && extras.containsKey("com.aa.android.extra.cobrand_application_status")) {
            citiApplicationStatus = extras.getParcelable("com.aa.android.extra.cobrand_application_status")
        }
    }

    fun firstPassengerFullName(): String {
        return citiAd?.run {
            // Names "A" and "B" give "A B"; no ad, list or passenger gives an empty string.
            passengerList?.firstOrNull()?.run { "$firstName $lastName" }
        } ?: ""
    }

    /**
     * A missing status falls back to "427", which then also drives the title and message lookups.
     */
    fun applicationStatusCode(): String =
        citiApplicationStatus?.applicationStatusCode ?: "427"

    fun isSuccessfulApplication(): Boolean = applicationStatusCode() == SUCCESS_STATUS_CODE

    fun confirmationTitle(): String =
        CobrandApplicationStatusMessage.title[applicationStatusCode()] ?: "Unable to apply benefits"

    fun confirmationMessage(): String =
        CobrandApplicationStatusMessage.message[applicationStatusCode()]
            ?: "Your session was interrupted, and we\u2019re unable to process your credit card application. Please continue checking in"

    fun benefitsHtmlContet(): String =
        StringBuilder().apply {
            // create html markup
            append("<ul>")
            // one list item per benefit
            (citiAd?.offer?.benefits?.realtime ?: listOf()).forEach {
                // Benefits ["A", "B"] give <ul><li>&nbsp;A</li><li>&nbsp;B</li></ul>; no benefits
                // give <ul></ul>.
                append("<li>&nbsp;$it</li>")
            }
            append("</ul>")
        }.toString()
}
