/*
 * Each call creates a new MutableLiveData<String>, empty until a caller sets a value.
 */
package com.aa.android.international.viewModel

import androidx.lifecycle.MutableLiveData

internal object PassportFirstNameLiveData : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData()
    }
}
