/*
 * Gets a view model for a data-bound view from its lifecycle owner. The binding receives the owner
 * first, and then the view model comes from that owner's ViewModelProviders store. The given key
 * is used when there is one, and the class's default key otherwise. Only a FragmentActivity or a
 * Fragment owner is accepted, and any other owner throws a RuntimeException.
 */
package com.aa.android.flightcard.util

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

private inline fun <T : ViewModel> View.setLifecycleOwner(owner: LifecycleOwner, binding: ViewDataBinding, viewModelClass: Class<T>, key: String? = null): ViewModel {
    binding.lifecycleOwner = owner
    return when (owner) {
        is FragmentActivity -> {
            val viewModel: T
            // Without a key, every caller asking this owner for the class shares one instance; a
            // distinct key yields a separate instance per key.
            if (key == null) {
                viewModel = ViewModelProviders.of(owner).get(viewModelClass)
            } else {
                viewModel = ViewModelProviders.of(owner).get(key, viewModelClass)
            }
            viewModel

        }
        is Fragment -> {
            val viewModel: T
            if (key == null) {
                viewModel = ViewModelProviders.of(owner).get(viewModelClass)
            } else {
                viewModel = ViewModelProviders.of(owner).get(key, viewModelClass)
            }
            viewModel
        }
        else -> {
            throw RuntimeException("Owner must be instance of Fragment or FragmentActivity")
        }
    }
}
