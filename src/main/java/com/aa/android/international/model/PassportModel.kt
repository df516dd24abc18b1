/*
 * Holds a traveller's passport details as a data-binding observable that can also be parceled. The
 * details are either copied from any Passport or filled in one setter at a time. Names are
 * capitalized when copied, and missing strings become empty ones. Dates are kept as Joda DateTime
 * values and turned into MM/dd/yyyy text on each read, using one SimpleDateFormat shared by every
 * instance whose pattern each construction sets again. Only the date setters raise change events,
 * and those events are for the formatted-date properties that bound views read.
 */
package com.aa.android.international.model

import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.library.baseAdapters.BR
import com.aa.android.aabase.util.AATextUtils
import com.aa.android.model.international.Passport
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
class PassportModel(
    @JvmField var documentNumber: String = "",
    private var dateOfBirth: DateTime? = null,
    private var expirationDate: DateTime? = null,
    private var isPassportExpired: Boolean = false,
    private var dateOfBirthFormatted: String? = null,
    private var gender: String = "",
    private var firstName: String = "",
    private var middleName: String = "",
    private var lastName: String = "",
    private var issuingCountryCode: String = "",
    private var expirationDateFormatted: String = "",
    private var isPassportSwiped: Boolean = false,
) : BaseObservable(), Passport, Parcelable {
    /**
     * Runs after the primary constructor and its init block, so the shared formatter already has
     * its MM/dd/yyyy pattern when the expiration date is formatted below. A null passport leaves
     * every default in place.
     */
    constructor(passport: Passport?) : this() {
        passport?.let {
            firstName = AATextUtils.nameCapitalize(it.passportFirstName) ?: ""
            middleName = AATextUtils.nameCapitalize(it.passportMiddleName) ?: ""
            lastName = AATextUtils.nameCapitalize(it.passportLastName) ?: ""
            gender = it.passportGender ?: ""
            issuingCountryCode = it.passportIssuingCountryCode ?: ""
            documentNumber = it.passportDocumentNumber ?: ""
            dateOfBirthFormatted = it.passportDateOfBirthFormatted ?: ""
            dateOfBirth = it.passportDateOfBirth
            expirationDate = it.passportExpirationDate
            // An expiration of 9 July 2030 stores "07/09/2030", and a missing expiration stores an
            // empty string.
            expirationDateFormatted = expirationDate?.let { expDt -> dateFormatter.format(expDt.toDate()) } ?: ""
            isPassportExpired = it.isPassportExpired
            isPassportSwiped = it.passportSwiped()
        }
    }

    init {
        // The formatter is shared by all instances; every new model resets its pattern
        dateFormatter.applyPattern("MM/dd/yyyy")
    }

    override fun describeContents(): Int = 0

    override fun getPassportDateOfBirth(): DateTime? = dateOfBirth

    /**
     * Derived from dateOfBirth on each call, so this never returns the stored dateOfBirthFormatted
     * text. A birth date of 5 March 1990 gives "03/05/1990", and no date gives an empty string.
     */
    @Bindable
    override fun getPassportDateOfBirthFormatted(): String = dateOfBirth?.let { dateFormatter.format(it.toDate()) } ?: ""

    @Bindable
    override fun getPassportDocumentNumber(): String = documentNumber

    override fun getPassportExpirationDate(): DateTime? = expirationDate

    @Bindable
    override fun getPassportExpirationDateFormatted(): String = expirationDate?.let { dateFormatter.format(it.toDate()) } ?: ""

    @Bindable
    override fun getPassportFirstName(): String = firstName

    override fun getPassportGender(): String = gender

    @Bindable
    override fun getPassportIssuingCountryCode(): String = issuingCountryCode

    @Bindable
    override fun getPassportLastName(): String = lastName

    @Bindable
    override fun getPassportMiddleName(): String = middleName

    override fun isPassportExpired(): Boolean = isPassportExpired

    override fun passportSwiped() = isPassportSwiped

    override fun setIsPassportExpired(isPassportExpired: Boolean) {
        this.isPassportExpired = isPassportExpired
    }

    override fun setPassportDateOfBirth(dateOfBirth: DateTime) {
        this.dateOfBirth = dateOfBirth
        // The formatted getter is derived from this date, so this event is what makes bound views
        // redraw it.
        notifyPropertyChanged(BR.passportDateOfBirthFormatted)
    }

    /**
     * A null date is ignored, which leaves the previous date and its text in place.
     */
    override fun setPassportExpirationDate(expirationDate: DateTime?) {
        expirationDate?.let {
            this.expirationDate = expirationDate
            expirationDateFormatted = dateFormatter.format(expirationDate.toDate())
            notifyPropertyChanged(BR.passportExpirationDateFormatted)
        }
    }

    override fun setPassportDocumentNumber(documentNumber: String) {
        this.documentNumber = documentNumber
    }

    override fun setPassportFirstName(firstName: String) {
        this.firstName = firstName
    }

    override fun setPassportGender(gender: String) {
        this.gender = gender
    }

    override fun setPassportIssuingCountryCode(issuingCountryCode: String) {
        this.issuingCountryCode = issuingCountryCode
    }

    override fun setPassportLastName(lastName: String) {
        this.lastName = lastName
    }

    override fun setPassportMiddleName(middleName: String) {
        this.middleName = middleName
    }

    override fun setPassportSwiped(isPassportSwiped: Boolean) {
        this.isPassportSwiped = isPassportSwiped
    }

    companion object {
        @JvmField
        val dateFormatter =
            DateFormat.getDateTimeInstance(DateFormat.LONG, SimpleDateFormat.LONG, Locale.US) as SimpleDateFormat
    }
}
