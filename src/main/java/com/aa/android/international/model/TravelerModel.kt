/*
 * Wraps a Traveler in an observable, parcelable model. The copy constructor capitalises names
 * through AATextUtils.nameCapitalize and maps null strings to empty strings. It also wraps the
 * passport, resident card and temporary address in their own model classes. Only the country of
 * residence is bindable and notifies observers; the other fields change silently or are read-only
 * after construction. The companion exposes two fixed key strings, one singular and one plural.
 */
package com.aa.android.international.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.aa.android.aabase.util.AATextUtils
import com.aa.android.international.BR
import com.aa.android.model.international.Traveler
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
class TravelerModel(
    private var id: String = "",
    private var firstName: String = "",
    private var lastName: String = "",
    private var countryOfResidenceCountryCode: String = "",
    private var needToVerifyDocs: Boolean = false,
    private var needResidentCard: Boolean = false,
    private var passport: PassportModel? = null,
    private var residentCard: ResidentCardModel? = null,
    private var temporaryAddress: TemporaryAddressModel? = null
) : BaseObservable(), Traveler, Parcelable {

    @Bindable
    override fun getCountryOfResidenceCountryCode(): String {
        return countryOfResidenceCountryCode
    }

    /**
     * A null argument is ignored: the previous code stays and no notification fires.
     */
    override fun setCountryOfResidenceCountryCode(countryOfResidenceCountryCode: String?) {
        if (countryOfResidenceCountryCode != null) {
            this.countryOfResidenceCountryCode = countryOfResidenceCountryCode
            notifyPropertyChanged(BR.countryOfResidenceCountryCode)
        }
    }

    override fun needToVerifyDocs(): Boolean {
        return needToVerifyDocs
    }

    /**
     * No notifyPropertyChanged here, so bound views do not refresh, but hasS1 reads the new value
     * on its next call.
     */
    override fun setNeedToVerifyDocs(needToVerifyDocs: Boolean) {
        this.needToVerifyDocs = needToVerifyDocs
    }

    override fun getFullName(): String {
        // Joins with one space even when a part is empty; for example, firstName "Ana" and
        // lastName "" give "Ana ".
        return "$firstName $lastName"
    }

    // True when the documents need no verification and the passport was swiped
    fun hasS1(): Boolean {
        // A null passport makes the safe call yield null, and null == true is false, so the result
        // is false.
        return !needToVerifyDocs() && this.passport?.passportSwiped() == true
    }


    constructor(traveler: Traveler?) : this() {
        if (traveler != null) {
            this.id = traveler.getID()

            // A null result from nameCapitalize falls back to an empty string, so the name getters
            // never return null.
            this.firstName = AATextUtils.nameCapitalize(traveler.firstName) ?: ""
            this.lastName = AATextUtils.nameCapitalize(traveler.lastName) ?: ""

            this.countryOfResidenceCountryCode = traveler.countryOfResidenceCountryCode ?: ""
            this.needToVerifyDocs = traveler.needToVerifyDocs()
            this.needResidentCard = traveler.needResidentCard()
            this.passport = PassportModel(traveler.passport)
            this.residentCard = ResidentCardModel(traveler.residentCard)
            // TemporaryAddressModel(null) builds an empty address, so after copying,
            // temporaryAddress is non-null even when the source had none.
            this.temporaryAddress = TemporaryAddressModel(traveler.temporaryAddress)
        }
    }

    override fun getID(): String {
        return id
    }

    /**
     * These overrides return the model types, so callers get the bindable wrappers rather than the
     * plain interface types.
     */
    override fun getPassport(): PassportModel? {
        return passport
    }

    override fun getResidentCard(): ResidentCardModel? {
        return residentCard
    }

    override fun getTemporaryAddress(): TemporaryAddressModel? {
        return temporaryAddress
    }


    override fun getFirstName(): String {
        return firstName
    }

    override fun getLastName(): String {
        return lastName
    }

    override fun needResidentCard(): Boolean {
        return needResidentCard
    }

    companion object {
        @JvmStatic
        val extraKey: String
            get() = "com.aa.android.extra.traveler_model"

        @JvmStatic
        val extrasKey: String
            get() = "com.aa.android.extra.traveler_models"
    }
}
