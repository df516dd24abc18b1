/*
 * Builds the extras for the passport screens in the check-in flow, and the result intent returned
 * on finish. The values come from the flight data, the current traveler context and the traveler
 * list held by the base view model. The validation and lifecycle overrides do no work, so submit
 * always returns true.
 */
package com.aa.android.international.viewModel

import android.content.Intent
import android.os.Bundle
import com.aa.android.international.model.TravelerModel
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.TravelerData
import com.aa.android.util.IsValid2

class PassportStatusViewModel(): InternationalAbstractViewModel()  {

    var appId: String? = null

    override fun initData() {
    }

    override fun submit(): Boolean {
        return validateAll()
    }

    override fun validate(position: Int): IsValid2? {
        return null
    }

    override fun validateAll(): Boolean {
        return true
    }

    override fun viewResuming() {
    }

    fun buildBundleForPassportNfcInputDataActivity(): Bundle {
        val bundle = Bundle()
        bundle.putInt("com.aa.android.request_code", 790)
        bundle.putParcelable(FlightData.getExtraKey(), flightData)
        // The single-traveler extra comes from findTravelerData called with the context's ID; when
        // travelerContext is null, null is stored under that key instead.
        bundle.putParcelable(TravelerData.getExtraKey(), travelerContext?.let {
            findTravelerData(
                it.getID()
            )
        })
        bundle.putParcelableArrayList(TravelerData.getExtrasKey(), travelerDataList)
        bundle.putBoolean("entryInCheckinFlow", true)
        return bundle
    }

    fun buildBundleForPhotoScanActivity(): Bundle {
        val bundle = Bundle()
        // Same request-code key as the NFC bundle, but with REQUEST_PASSPORT_SCAN (900) rather
        // than 790.
        bundle.putInt("com.aa.android.request_code", REQUEST_PASSPORT_SCAN)
        bundle.putString("com.aa.android.fullName", travelerContext?.fullName)
        bundle.putString("com.aa.android.extra.traveler.id", travelerContext?.getID())
        return bundle
    }

    fun buildBundleForValidatePassportActivity(): Bundle {
        val bundle = Bundle()
        bundle.putParcelable(FlightData.getExtraKey(), flightData)
        bundle.putParcelable(TravelerModel.extraKey, travelerContext)
        return bundle
    }

    fun buildIntentToFinish(): Intent {
        val intent = Intent()
        // Hands back the traveler list under the same extras key the NFC bundle sends.
        intent.putParcelableArrayListExtra(TravelerData.getExtrasKey(), travelerDataList)
        return intent
    }

    companion object {
        const val REQUEST_PASSPORT_SCAN = 900
        const val RESULT_MORE_OPTIONS = 901
    }

}
