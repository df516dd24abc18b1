/*
 * Adds shared Activity behaviour through lifecycle callbacks, with onAny routing each lifecycle
 * event to a per-stage handler. On create it records which activity launched this one and, when
 * that was the splash screen, checks for a captive network. Resume starts captive-network
 * monitoring and, outside the splash screen, watches maintenance messages for a
 * decommissioned-version dialog; pause stops monitoring unless the activity is finishing. Start
 * and stop register and unregister with the default EventBus so captive-network error events show
 * a dialog, and stop also clears the message subscriptions. On destroy the content view tree is
 * stripped of drawable callbacks and child views.
 */
package com.aa.android.util.injector

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.DebugLog
import com.aa.android.network.exceptions.ExceptionUtils
import com.aa.android.util.Reachability
import com.aa.android.util.EventBusOwner
import com.aa.android.util.CustomReportingException
import com.aa.android.view.SplashActivity
import com.aa.android.widget.DialogProvider
import com.aa.data2.entity.messages.maintenance.MaintenanceMessages
import com.aa.data2.messages.MessagesRepository
import com.aa.dataretrieval2.DataError
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.disposables.CompositeDisposable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Helper to performing some common american airlines injections
 */
class AmericanActivityInjector(
        dialogs: DialogProvider,
        val messagesRepository: MessagesRepository
) : LifecycleObserver {
    val mDialogs: DialogProvider = dialogs
    /**
     * Holds the maintenance-message subscriptions made in onResumed; onStop clears it rather than
     * disposing it, so the same container can be reused on the next resume.
     */
    var disposables = CompositeDisposable()
    /**
     * Launcher class name read from the intent extras in onCreated; it stays null when the extra
     * is absent, which makes cameFromActivity return false.
     */
    var mCameFromActivity: String? = null

    /**
     * Utility method to rid this activity of any drawables on allocated views when this activity is
     * destroyed.
     *
     * @param view the view to get rid of the drawables for
     */
    private fun unbindDrawables(view: View) {
        if (view.background != null) {
            // Detaching the background callback stops the drawable from keeping a reference back
            // to the view.
            view.background.callback = null
        }

        // AdapterView is skipped because it does not support removeAllViews, so its children are
        // left in place.
        if (view is ViewGroup && view !is AdapterView<*>) {
            val childCount = view.childCount
            for (i in 0 until childCount) {
                unbindDrawables(view.getChildAt(i))
            }
            // A failure while removing children is logged, reported as non-fatal and swallowed, so
            // destruction carries on.
            try {
                view.removeAllViews()
            } catch (e: Exception) {
                DebugLog.d(TAG, "error removing views")
                ExceptionUtils.reportCrashlyticsNonFatalException(CustomReportingException("Error removing views. Exception handled silently", e))
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onAny(source: LifecycleOwner, event: Lifecycle.Event) {
        DebugLog.d(TAG, "lifecycle<$source>->$event: begin")
        when (event) {
            Lifecycle.Event.ON_CREATE -> onCreated(source)
            Lifecycle.Event.ON_START -> onStarted(source)
            Lifecycle.Event.ON_RESUME -> onResumed(source)
            Lifecycle.Event.ON_PAUSE -> onPaused(source)
            Lifecycle.Event.ON_STOP -> onStop(source)
            Lifecycle.Event.ON_DESTROY -> onDestroyed(source)
            else -> {}
        }
        DebugLog.d(TAG, "lifecycle<$source>->$event: end")
    }

    fun onCreated(source: LifecycleOwner) {
        if (source is AppCompatActivity) {
            mCameFromActivity = source.getIntent()?.extras?.getString("com.aa.android.came_from_activity")
            if (cameFromActivity(SplashActivity::class.java)) {
                Reachability.checkForCaptiveNetwork(source)
            }
        }
    }

    fun onDestroyed(source: LifecycleOwner) {
        if (source is Activity) {
            // Cleanup starts at the activity's content root, so the recursion covers every view
            // the activity set as its content.
            unbindDrawables(source.findViewById(android.R.id.content))
        }
    }

    @Subscribe
    fun onEventMainThread(connectionEvent: Reachability.CaptiveNetworkErrorEvent) {
        val context = AALibUtils.get().context
        mDialogs.show(context.getString(R.string.error_captive_network_title),
                context.getString(R.string.error_captive_network_desc))
    }

    fun onPaused(source: LifecycleOwner) {
        // Monitoring is stopped only when the activity pauses without finishing; a finishing
        // activity leaves it running.
        if (source is Activity && !(source as Activity).isFinishing()) {
            Reachability.stopCaptiveNetworkMonitoring(AALibUtils.get().context)
        }
    }

    fun onResumed(source: LifecycleOwner) {
        if (source.javaClass.name != SplashActivity::class.java.name) {
            // Only non-splash screens subscribe. An error response whose dataError is
            // MWS_VERSION_DECOMISSIONED shows its dialog with title, message, store URL and both
            // button labels, and every other response is ignored.
            val disposable = messagesRepository.getMessages(null)
                    .subscribe { dataRespone: DataResponse<MaintenanceMessages> ->
                        if (dataRespone is DataResponse.Error<MaintenanceMessages>) {
                            if ((dataRespone as DataResponse.Error<MaintenanceMessages>).dataError is DataError.MWS_VERSION_DECOMISSIONED) {
                                (dataRespone as DataResponse.Error<MaintenanceMessages>).dataError.run {
                                    this as DataError.MWS_VERSION_DECOMISSIONED
                                    decommissionMessage
                                }.let { decommissionMessage ->
                                    mDialogs.show(decommissionMessage.info.title, decommissionMessage.info.message, decommissionMessage.info.storeUrl, decommissionMessage.info.buttonUpdate, decommissionMessage.info.buttonCancel)
                                }

                            }
                        }
                    }
            disposables.add(disposable)
        }
        // Monitoring starts on every resume, the splash screen included.
        Reachability.startCaptiveNetworkMonitoring(AALibUtils.get().context)
    }

    fun onStarted(source: LifecycleOwner) {
        if (source is EventBusOwner) {
            // The isRegistered check stops a repeated start from registering this observer twice,
            // which EventBus rejects with an exception.
            if ((source as EventBusOwner).registerEventBus() && !EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }
    }

    fun onStop(source: LifecycleOwner) {
        if (source is EventBusOwner) {
            if ((source as EventBusOwner).registerEventBus() && EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        }
        // Runs for every source, not only for EventBusOwner ones.
        disposables.clear()
        DebugLog.d(TAG, "onStop")
    }

    fun cameFromActivity(activityClass: Class<out Activity>): Boolean {
        // For example, when mCameFromActivity equals SplashActivity's full class name, passing
        // SplashActivity::class.java returns true; a null or empty value always gives false.
        return !TextUtils.isEmpty(mCameFromActivity) && activityClass.getName() == mCameFromActivity
    }

    companion object {
        val TAG = AmericanActivityInjector::class.java.simpleName
    }
}
