/*
 * Creates a TravelCueBannerViewModel around the given countdown watcher for any requested class,
 * so the watcher reaches the view model through its constructor.
 */
package com.aa.android.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.aa.android.relevancy.countdown.CountdownWatcher

class TravelCueBannerViewModelFactory(val countdownWatcher: CountdownWatcher) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return TravelCueBannerViewModel(countdownWatcher) as T
    }
}
