/*
 * Presents a temporary address as an observable, parcelable data-binding model. The five address
 * fields default to empty strings, so getters never return null. Each getter is marked bindable,
 * and each setter stores the value and then fires the matching BR property id so that bound views
 * reread it. The secondary constructor copies any TemporaryAddress and turns null fields into
 * empty strings.
 */
package com.aa.android.international.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.aa.android.international.BR
import com.aa.android.model.international.TemporaryAddress
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
class TemporaryAddressModel(
    private var countryCode: String = "",
    private var city: String = "",
    private var province: String = "",
    private var zipCode: String = "",
    private var addressLine1: String = ""
) : BaseObservable(), TemporaryAddress, Parcelable {

    /**
     * Not written to the parcel, so a restored instance starts with this flag false whatever it
     * held before.
     */
    @IgnoredOnParcel
    @get:Bindable
    var isTemporaryAddressVisible: Boolean = false
        set(value) {
            field = value
            // Notifying after the assignment means observers that reread the getter see the new
            // value.
            notifyPropertyChanged(BR.temporaryAddressVisible)
        }

    /**
     * A null address leaves every field empty; for example, an address with city null and zipCode
     * "12345" yields city "" and zipCode "12345".
     */
    constructor(address: TemporaryAddress?) : this() {
        if (address != null) {
            countryCode = address.countryCode ?: ""
            city = address.city ?: ""
            province = address.province ?: ""
            zipCode = address.zipCode ?: ""
            addressLine1 = address.addressLine1 ?: ""
        }
    }

    @Bindable
    override fun getCountryCode(): String {
        return countryCode
    }

    /**
     * No equality check, so setting the same value still fires a change notification.
     */
    override fun setCountryCode(countryCode: String) {
        this.countryCode = countryCode
        notifyPropertyChanged(BR.countryCode)
    }

    @Bindable
    override fun getCity(): String {
        return city
    }

    override fun setCity(city: String) {
        this.city = city
        notifyPropertyChanged(BR.city)
    }

    @Bindable
    override fun getProvince(): String {
        return province
    }

    override fun setProvince(province: String) {
        this.province = province
        notifyPropertyChanged(BR.province)
    }

    @Bindable
    override fun getZipCode(): String {
        return zipCode
    }

    override fun setZipCode(zipCode: String) {
        this.zipCode = zipCode
        notifyPropertyChanged(BR.zipCode)
    }

    @Bindable
    override fun getAddressLine1(): String {
        return addressLine1
    }

    override fun setAddressLine1(addressLine1: String) {
        this.addressLine1 = addressLine1
        notifyPropertyChanged(BR.addressLine1)
    }

}
