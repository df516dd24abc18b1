/*
 * Holds a resident card's holder names, issuing country, document number and expiry date as a
 * data-binding observable that can also be parceled. It is built empty or copied from any
 * ResidentCard, with names capitalized and missing strings turned into empty ones. Every setter
 * raises a change event for the bindable property it affects. The expiry date is shown as
 * MM/dd/yyyy text through a formatter shared by all instances.
 */
package com.aa.android.international.model

import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.aa.android.aabase.util.AATextUtils
import com.aa.android.international.BR
import com.aa.android.model.international.ResidentCard
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
class ResidentCardModel(
    private var firstname: String = "",
    private var middleName: String = "",
    private var lastName: String = "",
    private var issuingCountryCode: String = "",
    private var documentNumber: String = "",
    private var expireDate: DateTime? = null,
) : BaseObservable(), ResidentCard, Parcelable {
    /**
     * Copies the document number as given, without the digit stripping that the setter applies. A
     * null card leaves all fields empty.
     */
    constructor(card: ResidentCard?) : this() {
        card?.let {
            this.firstname = AATextUtils.nameCapitalize(it.residentFirstName) ?: ""
            this.middleName = AATextUtils.nameCapitalize(it.residentMiddleName) ?: ""
            this.lastName = AATextUtils.nameCapitalize(it.residentLastName) ?: ""
            this.issuingCountryCode = it.residentIssuingCountryCode ?: ""
            this.documentNumber = it.residentDocumentNumber ?: ""
            this.expireDate = it.residentExpireDate
        }
    }

    /**
     * Keeps digits only, so "A12-345 67" is stored as "1234567". The fallback to an empty string
     * never applies here, because the argument cannot be null.
     */
    override fun setResidentDocumentNumber(documentNumber: String) {
        this.documentNumber = unformatResidentDocumentNumber(documentNumber) ?: ""
        notifyPropertyChanged(BR.residentDocumentNumber)
    }

    /**
     * Raises the event for the formatted date, since that is the property bound views show.
     */
    override fun setResidentExpireDate(residentExpireDate: DateTime) {
        this.expireDate = residentExpireDate
        notifyPropertyChanged(BR.residentExpireDateFormatted)
    }

    override fun setResidentFirstName(firstname: String) {
        this.firstname = firstname
        notifyPropertyChanged(BR.residentFirstName)
    }

    override fun setResidentIssuingCountryCode(issuingCountryCode: String) {
        this.issuingCountryCode = issuingCountryCode
        notifyPropertyChanged(BR.residentIssuingCountryCode)
    }

    override fun setResidentLastName(lastName: String) {
        this.lastName = lastName
        notifyPropertyChanged(BR.residentLastName)
    }

    override fun setResidentMiddleName(middleName: String) {
        this.middleName = middleName
        notifyPropertyChanged(BR.residentMiddleName)
    }

    override fun describeContents(): Int = 0

    @Bindable
    override fun getResidentDocumentNumber(): String = documentNumber

    /**
     * Computed from the stored document number on each read, and no change event names it.
     */
    val residentDocumentNumberMasked: String
        get() = AATextUtils.makeMask(documentNumber, 4, '*')

    override fun getResidentExpireDate(): DateTime? = expireDate

    /**
     * A date of 1 December 2025 gives "12/01/2025", and no date gives an empty string.
     */
    @Bindable
    override fun getResidentExpireDateFormatted(): String = expireDate?.let { dateFormatter.format(it.toDate()) } ?: ""

    @Bindable
    override fun getResidentFirstName(): String = firstname

    @Bindable
    override fun getResidentIssuingCountryCode(): String = issuingCountryCode

    @Bindable
    override fun getResidentLastName(): String = lastName

    @Bindable
    override fun getResidentMiddleName(): String = middleName

    companion object {

        /**
         * Separate from the passport formatter. It starts as a short US date-time format until the
         * init block sets MM/dd/yyyy.
         */
        private val dateFormatter =
            DateFormat.getDateTimeInstance(SimpleDateFormat.SHORT, SimpleDateFormat.SHORT, Locale.US) as SimpleDateFormat

        // Keeps only the digits of the document number
        fun unformatResidentDocumentNumber(documentNumber: String?): String? {
            return documentNumber?.replace("[^0-9]".toRegex(), "")
        }
    }

    /**
     * Runs as part of the primary constructor, so it also runs before the copying constructor's
     * body, once for each new instance.
     */
    init {
        dateFormatter.applyPattern("MM/dd/yyyy")
    }
}
