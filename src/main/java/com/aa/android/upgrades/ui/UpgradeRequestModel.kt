package com.aa.android.upgrades.ui

import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.aa.android.BR

/**
 * Observable state of the upgrade request screen (ui generation; the request view binding reads
 * continueButtonVisibility). The continue button shows when alwaysShowContinue is set or at least
 * one request checkbox is visible; the value is recomputed and announced after every change.
 */
class UpgradeRequestModel : BaseObservable() {
    private var requestedCount = 0
    private var canRequest = false
    private var alwaysShowContinue = false
    private var visibleCheckboxCount = 0

    @get:Bindable
    var continueButtonVisibility: Int = View.GONE
        private set

    init {
        updateContinueButtonVisibility()
    }

    @Bindable
    fun getRequestCount(): Int = requestedCount

    fun updateRequestCount(increment: Boolean) {
        if (increment) requestedCount++ else requestedCount--
        updateContinueButtonVisibility()
    }

    fun setCanRequest(canRequest: Boolean) {
        this.canRequest = canRequest
        updateContinueButtonVisibility()
    }

    fun setAlwaysShowContinue(alwaysShowContinue: Boolean) {
        this.alwaysShowContinue = alwaysShowContinue
        updateContinueButtonVisibility()
    }

    /**
     * Each true call should be matched by a later false.
     */
    fun addVisibleCheckbox(visibility: Boolean) {
        if (visibility) visibleCheckboxCount++ else visibleCheckboxCount--
        updateContinueButtonVisibility()
    }

    private fun updateContinueButtonVisibility() {
        continueButtonVisibility = if (alwaysShowContinue || visibleCheckboxCount > 0) View.VISIBLE else View.GONE
        notifyPropertyChanged(BR.continueButtonVisibility)
    }
}
