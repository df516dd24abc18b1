/*
 * Holds one row of restrictions content for data binding: a line of text or a footer flag, plus
 * header, sub-header and action text, with a check-in flag. Each bindable setter stores the value
 * and then notifies its BR id, so bound layouts re-read that property. restrictionsInfo and
 * restrictions are plain properties that send no notification.
 */
package com.aa.android.basiceconomyrestrictions.model

import androidx.databinding.Bindable
import androidx.databinding.BaseObservable
import com.aa.android.basiceconomyrestrictions.BR
import com.aa.android.model.reservation.RestrictionsInfo

/**
 * All constructor arguments have defaults, so a row can be built with only the values it needs,
 * such as just lineText.
 */
class RestrictionsModel(
        isFooter: Boolean = false,
        lineText: String? = null,
        restrictionsHeader: String? = null,
        restrictionsSubHeader: String? = null,
        restrictionsActionText: String? = null,
        restrictionsInfo: RestrictionsInfo? = null,
        isCheckinFlow: Boolean = false) : BaseObservable() {

    var _isFooter = isFooter
    var _lineText = lineText
    var _restrictionsHeader = restrictionsHeader
    var _restrictionsSubHeader = restrictionsSubHeader
    var _restrictionsActionText = restrictionsActionText
    var restrictionsInfo = restrictionsInfo
    var _isCheckinFlow = isCheckinFlow

    /**
     * Data binding drops the is prefix, so this getter is the checkinFlow property that
     * BR.checkinFlow names; isFooter maps to BR.footer the same way.
     */
    @Bindable
    fun isCheckinFlow() = _isCheckinFlow
    fun setCheckinFlow(isCheckinFlow: Boolean) {
        _isCheckinFlow = isCheckinFlow
        notifyPropertyChanged(BR.checkinFlow)
    }

    @Bindable
    fun isFooter() = _isFooter
    fun setFooter(isFooter: Boolean) {
        _isFooter = isFooter
        notifyPropertyChanged(BR.footer)
    }

    @Bindable
    fun getLineText() = _lineText
    fun setLineText(lineText: String?) {
        _lineText = lineText
        notifyPropertyChanged(BR.lineText)
    }

    @Bindable
    fun getRestrictionsActionText() = _restrictionsActionText
    fun setRestrictionsActionText(restrictionsActionText: String?) {
        _restrictionsActionText = restrictionsActionText
        notifyPropertyChanged(BR.restrictionsActionText)
    }

    @Bindable
    fun getRestrictionsHeader() = _restrictionsHeader
    fun setRestrictionsHeader(restrictionsHeader: String?) {
        _restrictionsHeader = restrictionsHeader
        notifyPropertyChanged(BR.restrictionsHeader)
    }

    @Bindable
    fun getRestrictionsSubHeader() = _restrictionsSubHeader
    fun setRestrictionsSubHeader(restrictionsSubHeader: String?) {
        _restrictionsSubHeader = restrictionsSubHeader
        notifyPropertyChanged(BR.restrictionsSubHeader)
    }

    var restrictions: Restrictions? = null
}
