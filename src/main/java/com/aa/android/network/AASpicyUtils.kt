/*
 * Ties an AASpicyManager to an Activity's lifecycle and keeps a shared registry of managers keyed
 * by activity. Construction registers the manager, ON_CREATE registers it again if the activity
 * has no entry, ON_START starts the registered manager, ON_STOP calls its shouldStop, and
 * ON_DESTROY removes the entry and drops the activity reference. Other code finds an activity's
 * manager through getSpicy.
 */
package com.aa.android.network

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

public class AASpicyUtils(activity: Activity?) : LifecycleObserver {
    private var mActivity: Activity? = activity
    val mSpicy = AASpicyManager()

    companion object {
        // Spicy managers keyed by the activity they belong to
        var spicyList = hashMapOf<Activity, AASpicyManager>()

        @Synchronized
        private fun putValue(activity: Activity?, spicy: AASpicyManager) {
            activity?.also {
                // The first manager registered for an activity is kept, and a later instance for
                // the same activity does not replace it.
                if (!spicyList.containsKey(it)) {
                    spicyList[it] = spicy
                }
            }
        }

        @Synchronized
        private fun removeValue(activity: Activity?) {
            activity?.also {
                spicyList.remove(it)
            }
        }

        @JvmStatic
        public fun getSpicy(activity: Activity?): AASpicyManager? {
            // Unlike the writers, this lookup is not synchronized, and a null or unregistered
            // activity yields null.
            return if (spicyList.containsKey(activity)) {
                return spicyList[activity]
            } else null
        }
    }

    init {
        putValue(activity, mSpicy)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public fun onCreated(source: LifecycleOwner) {

        if (source is Activity) {
            putValue((source as Activity?), mSpicy)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public fun onDestroyed(source: LifecycleOwner) {
        // If this was built with a null activity, the lifecycle source is used as the key instead.
        removeValue(mActivity ?: (source as? Activity))
        mActivity = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public fun onStarted(source: LifecycleOwner) {
        if (source is Activity) {
            // This goes through the registry rather than mSpicy, so it acts on whichever manager
            // was registered first for this activity.
            getSpicy(source)?.start(source)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public fun onStop(source: LifecycleOwner) {
        if (source is Activity) {
            getSpicy(source)?.shouldStop()
        }
    }
}
