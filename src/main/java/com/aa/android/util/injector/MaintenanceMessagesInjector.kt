/*
 * Shows, updates or removes a maintenance outage overlay on an activity by tying
 * maintenance-message events to that activity's lifecycle. The observer listens on the default
 * EventBus only between ON_START and ON_STOP. On start it requests messages if showing is enabled,
 * and it passes no listener, so the replies it handles here come in through its onEventMainThread
 * handlers. A successful event with messages adds or reuses the overlay fragment, and any other
 * outcome removes it and resets its open or collapsed state. setShowMaintenanceMessages must be
 * called before ON_START for the start-time load to run.
 */
package com.aa.android.util.injector

import android.widget.FrameLayout
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.removeFragmentByTag
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.aa.android.R
import com.aa.android.aabase.util.DebugLog
import com.aa.android.eventbus.MaintenanceMessagesEvents
import com.aa.android.model.messages.MaintenanceMessages
import com.aa.android.network.AASpicyUtils
import com.aa.android.network.api.MaintenanceMessagesApi
import com.aa.android.network.api.callable.RestCallable
import com.aa.android.network.api.callable.ReturnType
import com.aa.android.overlay.view.MaintenanceOutageFragment
import com.aa.android.overlay.view.OverlayFragment
import com.octo.android.robospice.request.listener.RequestListener
import de.greenrobot.event.EventBus

class MaintenanceMessagesInjector(private var mActivity: AppCompatActivity?) : LifecycleObserver {

    /**
     * Gates both the load on start and showing the overlay, but the removal path in the event
     * handler runs whatever its value.
     */
    private var mShowMaintenanceMessages = false

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStarted(source: LifecycleOwner) {
        // Registering here and unregistering in onStop means events posted while the activity is
        // stopped are not handled.
        EventBus.getDefault().register(this)
        if (mShowMaintenanceMessages) {
            loadMaintenanceMessages()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(source: LifecycleOwner) {
        EventBus.getDefault().unregister(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyed(source: LifecycleOwner) {
        // Drops the activity reference after destruction, and the null-safe calls below then skip
        // their work.
        mActivity = null
    }

    fun setShowMaintenanceMessages(showMaintenanceMessages: Boolean) {
        mShowMaintenanceMessages = showMaintenanceMessages
    }

    /**
     * Shows the maintenance messages in the maintenance outage overlay fragment, if allowed
     *
     * @param messages the maintenance messages to show
     */
    protected fun onShowMaintenanceMessages(messages: MaintenanceMessages) {
        if (mShowMaintenanceMessages) {

            val activity = mActivity!!
            val builder = MaintenanceOutageFragment.Builder()
                    .setMessages(messages.getMessages())
            // If a fragment with this tag already exists it is returned as is, so the builder's
            // messages only reach a newly built fragment and the setMessages call below keeps an
            // existing one current.
            val messagesFragment = addOverlayFragment(
                    activity,
                    builder,
                    "com.aa.android.MaintenanceOutageFragment",
                    true) as MaintenanceOutageFragment
            messagesFragment.setMessages(messages.getMessages())
        } else {
            DebugLog.d(TAG, "We have messages, but are not allowed to show on this activity")
        }
    }

    /**
     * Executes a Spice request, passing the results to the given listener.
     */

    protected fun <T> execute(callable: RestCallable<T>, listener: RequestListener<T>?) {
        callable.execute(AASpicyUtils.getSpicy(mActivity), listener)
    }

    protected fun loadMaintenanceMessages() {
        // A pending sync forces a server fetch, otherwise a cached copy still within expiry is
        // accepted.
        val returnType = if (MaintenanceMessages.doMessagesNeedSync())
            ReturnType.FROM_SERVER
        else
            ReturnType.FROM_CACHE_WITHIN_EXPIRY
        val request = MaintenanceMessagesApi.create(returnType)
        execute(request, null)
    }

    fun onEventMainThread(event: MaintenanceMessagesEvents.MaintenanceMessagesEvent) {
        val messages = event.data
        // The event must succeed, carry data and contain at least one message; a failure, null
        // data or an empty set all go to the removal branch.
        if (event.isSuccess && messages != null && messages.hasMessages()) {
            DebugLog.d(TAG, "We have messages to show!")
            onShowMaintenanceMessages(messages)
        } else {
            DebugLog.d(TAG, "We don't have any messages :(. data: %s", event)
            mActivity?.let { activity ->
                activity.removeFragmentByTag("com.aa.android.MaintenanceOutageFragment")
            }
            MaintenanceOutageFragment.resetFragmentShouldBeOpenOrCollapsed()
        }
    }

    fun onEventMainThread(event: MaintenanceMessagesEvents.MaintenanceMessagesSyncEvent) {
        if (event.hasMessages()) {
            loadMaintenanceMessages()
        } else {
            // Save an empty messages object to cache
            MaintenanceMessages.setMessagesNeedSync(false)
            val messages = MaintenanceMessages()
            val spicy = AASpicyUtils.getSpicy(mActivity)
            // If no Spice manager is available for the activity, nothing is cached.
            spicy?.putInCache(
                MaintenanceMessages::class.java,
                "AA:CACHE:MAINTENANCE_MESSAGES",
                messages
            )
        }
    }

    fun <T : OverlayFragment> addOverlayFragment(
            activity: FragmentActivity,
            builder: OverlayFragment.Builder<T>,
            tag: String,
            showNow: Boolean): T {
        val supportFragmentManager = activity.supportFragmentManager
        // Looking the fragment up by tag lets repeated calls reuse one instance instead of
        // stacking overlays.
        var fragment: OverlayFragment? = supportFragmentManager.findFragmentByTag(tag) as OverlayFragment?
        val content = activity.findViewById<FrameLayout>(android.R.id.content)
        val group: ViewGroup? = activity.findViewById(R.id.content_frame)
        // The maintenance fragment has its own container, others go into the content frame if present
        val id = when {
            tag.equals("com.aa.android.MaintenanceOutageFragment", ignoreCase = true) ->
                activity.findViewById<FrameLayout>(R.id.maintenance_content).id
            group == null -> content.id
            else -> group.id
        }
        // Visibility is set only on a freshly built fragment, so an existing one keeps its current
        // visibility.
        if (fragment == null) {
            fragment = builder.build(activity)!!
            fragment.setVisible(showNow)
        }
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction().add(id, fragment, tag).commit()
            // Running the transaction at once makes the fragment attached before it is returned,
            // so the caller can use it right away.
            supportFragmentManager.executePendingTransactions()
        }
        // The caller's T must match the type of the fragment registered under this tag, because an
        // existing fragment is returned without its type being checked.
        @Suppress("UNCHECKED_CAST")
        return fragment as T
    }

    companion object {
        private val TAG = MaintenanceMessagesInjector::class.java.simpleName
    }

}
