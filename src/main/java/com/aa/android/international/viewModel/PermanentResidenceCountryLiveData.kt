/*
 * Each call builds a separate MutableLiveData<String> that starts with no value.
 */
package com.aa.android.international.viewModel

import androidx.lifecycle.MutableLiveData

internal object PermanentResidenceCountryLiveData : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData()
    }
}
