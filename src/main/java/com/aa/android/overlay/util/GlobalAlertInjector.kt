package com.aa.android.overlay.util

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.aa.android.overlay.listener.DefaultGlobalAlertListener
import com.aa.android.overlay.listener.GlobalAlertOwner
import com.aa.android.util.ActivityRefreshListener
import com.aa.android.util.ToolbarOwner

/**
 * A LifecycleObserver that creates or reuses mGlobalAlertListener for its lifecycle owner on create,
 * and wires it to the owner's activity, refresh listener and toolbar when the owner provides them.
 */
class GlobalAlertInjector : LifecycleObserver {

    protected var mGlobalAlertListener: DefaultGlobalAlertListener? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(source: LifecycleOwner) {
        // Reuse the owner's existing listener so both hold the same instance. Otherwise create one
        // and, for a GlobalAlertOwner, store it back on the owner.
        if (source is GlobalAlertOwner && source.globalAlertListener != null) {
            mGlobalAlertListener = source.globalAlertListener
        } else {
            mGlobalAlertListener = DefaultGlobalAlertListener()
            if (source is GlobalAlertOwner) {
                source.globalAlertListener = mGlobalAlertListener
            }
        }

        // The three wirings are independent. An owner may implement any subset, and the parts it
        // does not provide stay unset on the listener.
        if (source is AppCompatActivity) {
            mGlobalAlertListener?.setActivity(source)
        }

        if (source is ActivityRefreshListener) {
            mGlobalAlertListener?.setRefreshListener(source)
        }

        if (source is ToolbarOwner) {
            mGlobalAlertListener?.setToolbarOwner(source)
        }
    }
}
