package com.aa.android.instantupsell.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.aa.android.instantupsell.BR

data class InstantUpsellTeaserModel(
    var _title: String = "",
    var _cabin: String = "",
    var _image: String? = null,
    var _itemsList: List<String>? = null,
    var _priceTitle: String = "",
    var _priceUnit: String?,
    var _callToAction: String?
) : BaseObservable() {

    /**
     * cabin reads and writes _cabin, so both names always hold the same value; the getter is what
     * the binding observes, and the setter tells it of the change.
     */
    @get:Bindable
    var cabin: String
        get() = _cabin
        set(value) {
            _cabin = value
            notifyPropertyChanged(BR.cabin)
        }
}
