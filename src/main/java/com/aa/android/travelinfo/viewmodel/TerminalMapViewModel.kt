/*
 * Looks up a gate point of interest through AAtrius and publishes the result to gateLiveData for
 * observers.
 */
package com.aa.android.travelinfo.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.AAtrius
import com.dorvomex.sdk.llpublic.LLPOI
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TerminalMapViewModel @Inject constructor(
) : ViewModel() {
    var gateLiveData: MutableLiveData<LLPOI> = MutableLiveData()

    fun findGate(gate: String, airportCode : String, displayName: String?){
        // postValue lets the callback fire off the main thread; without a success callback nothing
        // is posted.
        AAtrius.findGate(gate, airportCode, displayName, successCallback = { poi ->
            gateLiveData.postValue(poi)
        })
    }
}
