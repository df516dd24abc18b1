/*
 * Each call creates a separate MutableLiveData<String> with no value set yet.
 */
package com.aa.android.international.viewModel

import androidx.lifecycle.MutableLiveData

internal object ResidentNationalityLiveData : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData()
    }
}
