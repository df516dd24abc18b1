/*
 * Base for view models that check view component data for callouts. Subclasses implement
 * checkForCallouts, and refresh progress is published through calloutRefreshStatus. Venue setup
 * runs in viewModelScope, so it is cancelled when the view model is cleared.
 */
package com.aa.android.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.aa.android.AAtrius
import com.aa.android.widget.viewcomponentmanager.ViewComponentData

import kotlinx.coroutines.launch

abstract class CalloutViewModel<T> : ViewModel(){

    val calloutRefreshStatus by lazy { MutableLiveData<CalloutRefreshStatus>() }

    abstract fun checkForCallouts(viewComponentData: ViewComponentData<out T?>, lifecycleOwner: LifecycleOwner)

    fun initializeAtriusVenues() {
        viewModelScope.launch {
            AAtrius.initializeVenueList()
        }
    }

    fun updateRefreshStatus(status: CalloutRefreshStatus) {
        // This sets the LiveData value directly, so it must be called on the main thread.
        calloutRefreshStatus.value = status
    }

    enum class CalloutRefreshStatus {
        REQUEST,
        COMPLETE,
    }

}
