/*
 * Creates ViewModels for ViewModelProvider from an injected map of ViewModel classes to providers.
 */
package com.aa.android.aabase.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = creators[modelClass]
        if (creator == null) {
            // Without an exact key, the first entry whose key is a subtype of the requested class
            // is used, and map iteration order decides among several matches.
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
            if (creator == null) {
                throw IllegalArgumentException("unknown ViewModel class $modelClass")
            }
        }
        try {
            // Provider failures are rethrown wrapped in a RuntimeException.
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
