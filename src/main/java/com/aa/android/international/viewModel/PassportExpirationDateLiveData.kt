/*
 * Each call yields a separate MutableLiveData<String> that starts with no value set.
 */
package com.aa.android.international.viewModel

import androidx.lifecycle.MutableLiveData

internal object PassportExpirationDateLiveData : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData()
    }
}
