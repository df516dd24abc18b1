/*
 * Each call returns a new, empty MutableLiveData<String>; no instance is cached or reused.
 */
package com.aa.android.international.viewModel

import androidx.lifecycle.MutableLiveData

internal object PassportDateOfBirthLiveData : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData()
    }
}
