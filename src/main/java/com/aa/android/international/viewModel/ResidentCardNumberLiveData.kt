/*
 * Each call yields a fresh MutableLiveData<String>, empty until a value is posted.
 */
package com.aa.android.international.viewModel

import androidx.lifecycle.MutableLiveData

internal object ResidentCardNumberLiveData : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData()
    }
}
