package com.aa.android.util.injector

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.aa.android.util.MwsEndpointOwner

import io.reactivex.disposables.Disposable

/**
 * Keeps track of MWS endpoint owners while they are alive.
 */
class ToolsInjector : LifecycleObserver {
    /**
     * This state lives in the companion, so it is shared by every ToolsInjector instance.
     */
    companion object {
        private val TAG = ToolsInjector::class.java.simpleName
        var disposable: Disposable? = null
        val endpointListeners: HashSet<MwsEndpointOwner> = HashSet()

        /**
         * Add and remove lock the companion so concurrent callers cannot corrupt the HashSet.
         */
        @Synchronized
        fun addMwsEndpointListener(listener: MwsEndpointOwner) {
            endpointListeners.add(listener)
        }

        @Synchronized
        fun removeMwsEndpointListener(listener: MwsEndpointOwner) {
            endpointListeners.remove(listener)
        }
    }

    /**
     * Owners stay in the set only between ON_CREATE and ON_DESTROY.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreated(source: LifecycleOwner) {
        if (source is MwsEndpointOwner) {
            ToolsInjector.Companion.addMwsEndpointListener(source)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyed(source: LifecycleOwner) {
        if (source is MwsEndpointOwner) {
            ToolsInjector.Companion.removeMwsEndpointListener(source)
            // The shared disposable is disposed when any endpoint owner is destroyed, not just the
            // last one.
            val d = ToolsInjector.Companion.disposable
            if (d != null && !d.isDisposed) {
                d.dispose()
            }
        }
    }
}
