/*
 * Keeps a process-wide set of MwsEndpointOwner instances in the companion object. Each observed
 * lifecycle owner that is an MwsEndpointOwner is added on create and removed on destroy, and
 * afterSettingMWSEndpoint notifies whichever owners are registered at that moment.
 */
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
    companion object {
        private val TAG = ToolsInjector::class.java.simpleName
        var disposable: Disposable? = null
        val endpointListeners: HashSet<MwsEndpointOwner> = HashSet()

        @Synchronized
        fun addMwsEndpointListener(listener: MwsEndpointOwner) {
            endpointListeners.add(listener)
        }

        @Synchronized
        fun removeMwsEndpointListener(listener: MwsEndpointOwner) {
            endpointListeners.remove(listener)
        }

        /**
         * Tells every live endpoint owner that the endpoint was set (pinning is the caller's
         * business; owners learn whether the endpoint changed).
         */
        @JvmStatic
        fun afterSettingMWSEndpoint(oldUrl: String, newUrl: String, disablePinning: Boolean) {
            // Copies the set under the same lock, so owners can add or remove themselves during
            // the callback loop without a concurrent modification.
            val owners = synchronized(this) { endpointListeners.toList() }
            // Uses string equality, so two identical URLs give false even when they are different
            // objects.
            val endpointChanged = oldUrl != newUrl
            for (owner in owners) {
                owner.afterSettingMWSEndpoint(oldUrl, newUrl, endpointChanged)
            }
        }
    }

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
            // Destroying any endpoint owner disposes the shared companion disposable if one is set
            // and not yet disposed.
            val d = ToolsInjector.Companion.disposable
            if (d != null && !d.isDisposed) {
                d.dispose()
            }
        }
    }
}
