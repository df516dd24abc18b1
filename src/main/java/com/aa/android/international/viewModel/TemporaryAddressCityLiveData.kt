/*
 * Each call creates a fresh MutableLiveData<String>, empty until a caller sets it.
 */
package com.aa.android.international.viewModel

import androidx.lifecycle.MutableLiveData

internal object TemporaryAddressCityLiveData : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData()
    }
}
