/*
 * Keeps the last activity result of the flight status search screen for data binding and decides
 * whether to skip the next analytics call. handleActivityResult sets skipAnalytics from the
 * request code and then stores the result. sendAnalytics uses the flag up once, so a skip covers a
 * single call. Observable is implemented by hand over a PropertyChangeRegistry.
 */
package com.aa.android.flightinfo.search.viewmodel

import android.content.Intent

import androidx.databinding.Bindable
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.ViewModel

import com.aa.android.aabase.AALibUtils
import com.aa.android.analytics.AAnalytics
import com.aa.android.flightinfo.BR
import com.aa.android.flightinfo.R

class FlightSearchViewModel : ViewModel(), Observable {

    @get:Bindable
    var requestCode: Int = 0
        private set
    @get:Bindable
    var resultCode: Int = 0
        private set
    @get:Bindable
    var resultData: Intent? = null
        private set
    var skipAnalytics: Boolean = false

    private val callbacks = PropertyChangeRegistry()

    /**
     * The flag is reset whether or not tracking ran, so only the next call after a flagged result
     * is skipped.
     */
    fun sendAnalytics() {
        if (!skipAnalytics) {
            AAnalytics.trackState(AALibUtils.get().context, R.string.screen_flightStatusSearch, null)
        }
        skipAnalytics = false
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Results from these requests skip the next analytics call
        skipAnalytics = requestCode == 808 || requestCode == 809 || requestCode == 819
        setActivityResult(requestCode, resultCode, data)
        // Returns false for every request code.
        return false
    }

    fun setActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        this.requestCode = requestCode
        this.resultCode = resultCode
        this.resultData = data
        // Only the requestCode notification fires, so bindings should read resultCode and
        // resultData when requestCode changes.
        notifyPropertyChanged(BR.requestCode)
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }

    /**
     * Field id 0 is the data-binding id that marks every property as changed.
     */
    fun notifyChange() {
        callbacks.notifyCallbacks(this, 0, null)
    }

    fun notifyPropertyChanged(fieldId: Int) {
        callbacks.notifyCallbacks(this, fieldId, null)
    }
}
