/*
 * Each call builds a fresh MutableLiveData<String> holding no value until one is set.
 */
package com.aa.android.international.viewModel

import androidx.lifecycle.MutableLiveData

internal object PassengerFullNameLiveData : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData()
    }
}
