/*
 * Each call creates a new MutableLiveData<String>; no instance is kept or reused.
 */
package com.aa.android.international.viewModel

import androidx.lifecycle.MutableLiveData

internal object ResidentExpirationDateLiveData : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData()
    }
}
