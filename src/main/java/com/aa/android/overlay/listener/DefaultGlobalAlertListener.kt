/*
 * Receives callbacks from the global alert overlay and forwards them to the activity, refresh
 * listener and toolbar owner supplied through its setters. Overlay options default lazily to
 * DefaultGlobalAlertOptions. Those options recolor the status bar and toolbar with the fragment's
 * colors when the fragment is created, restore the app's primary colors when it is destroyed, and
 * use content_frame as the parent layout. setActivity must run before these callbacks, because
 * creation and parent lookup depend on the activity.
 */
package com.aa.android.overlay.listener

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.removeFragment
import com.aa.android.R
import com.aa.android.model.reservation.FlightData
import com.aa.android.overlay.view.GlobalAlertFragment
import com.aa.android.overlay.view.GlobalAlertFragment.GlobalAlertFragmentListener
import com.aa.android.overlay.view.GlobalAlertFragment.GlobalAlertFragmentOptions
import com.aa.android.overlay.view.OverlayFragment
import com.aa.android.util.ActivityRefreshListener
import com.aa.android.util.ToolbarOwner
import com.aa.android.util.ViewUtils

/**
 * Default Global Alert Listener
 */
open class DefaultGlobalAlertListener : GlobalAlertFragmentListener {

    private var mOverlayOptions: GlobalAlertFragmentOptions? = null
    private var mActivity: AppCompatActivity? = null
    private var mRefreshListener: ActivityRefreshListener? = null
    private var mToolbarOwner: ToolbarOwner? = null

    /**
     * The synchronized getter creates the default options only on first access. Options set
     * earlier through setOverlayOptions are returned as they are.
     */
    @get:Synchronized
    private val currentOverlayOptions: GlobalAlertFragmentOptions
        get() {
            if (mOverlayOptions == null) {
                mOverlayOptions = DefaultGlobalAlertOptions()
            }
            return mOverlayOptions!!
        }

    override fun getOverlayFragmentOptions(): GlobalAlertFragmentOptions {
        return currentOverlayOptions
    }

    override fun setFlightContext(flightData: FlightData) {

    }

    override fun dismissOverlayFragment(`overlayFragment`: OverlayFragment) {
        // Does nothing if no activity has been set.
        mActivity?.removeFragment(`overlayFragment`)
    }

    override fun refreshData() {
        mRefreshListener?.doRefresh()
    }

    fun setActivity(activity: AppCompatActivity) {
        mActivity = activity
    }

    fun setRefreshListener(listener: ActivityRefreshListener) {
        mRefreshListener = listener
    }

    fun setOverlayOptions(options: GlobalAlertFragmentOptions) {
        mOverlayOptions = options
    }

    fun setToolbarOwner(owner: ToolbarOwner) {
        mToolbarOwner = owner
    }

    /*
     * Implements the default fragment look and feel
     */
    inner class DefaultGlobalAlertOptions : GlobalAlertFragmentOptions {

        override fun onFragmentHasSize() {
        }

        override fun onGlobalAlertFragmentCreated(fragment: GlobalAlertFragment) {

            // Throws if setActivity has not been called.
            ViewUtils.setStatusBarColor(mActivity!!, fragment.getStatusBarColor())

            mToolbarOwner?.toolbar?.setBackgroundColor(fragment.getBackgroundColor())
        }

        override fun onGlobalAlertFragmentDestroyed(fragment: GlobalAlertFragment) {
            ViewUtils.setStatusBarColorId(mActivity, R.color.primary_dark)

            mToolbarOwner?.toolbar?.setBackgroundResource(R.color.primary)

        }

        override fun getParentLayout(): ViewGroup {
            // With no activity, the cast of null to ViewGroup throws instead of returning a value.
            return mActivity?.findViewById<View>(R.id.content_frame) as ViewGroup
        }

        override fun onVisibilityChanged(fragment: OverlayFragment, isVisible: Boolean) {

        }
    }

    companion object {
        private const val TAG = "DefaultGlobalAlertListener"
    }
}
