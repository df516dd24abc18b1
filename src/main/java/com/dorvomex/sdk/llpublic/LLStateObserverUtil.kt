/*
 * Registers an observer on a state LiveData, then returns the current state held by the fragment's
 * view model.
 */
package com.dorvomex.sdk.llpublic

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.dorvomex.sdk.llprivate.LLFaultTolerantObserver
import com.dorvomex.sdk.llprivate.LLState

object LLStateObserverUtil {
    @JvmStatic
    fun observeAndGetState(llStateLiveData: MutableLiveData<LLState>, lifecycleOwner: LifecycleOwner, llFaultTolerantObserver: LLFaultTolerantObserver<LLState>, llLocusMapsFragment: LLLocusMapsFragment): LLState {
        llStateLiveData.observe(lifecycleOwner, llFaultTolerantObserver)
        // The !! throws a NullPointerException if the view model's state has no value yet; the
        // state is read from the fragment, not from llStateLiveData.
        return llLocusMapsFragment.llViewModel.llState.value!!
    }
}
