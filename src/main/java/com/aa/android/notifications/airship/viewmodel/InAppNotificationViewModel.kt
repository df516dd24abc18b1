/*
 * Holds the current banner and a showing flag as LiveData for the view and the activity. Banner
 * requests arrive through a subscription made at construction. Each request is shown at once with
 * a 7-second auto-hide timer. Between startParentLoading and endParentLoading, a request is
 * instead kept as the single queued banner, which replaces any earlier one. A tap, a dismiss or a
 * timeout sets the flag false and reports to the banner's callback, and a tap or dismiss also
 * cancels the pending timer.
 */
package com.aa.android.notifications.airship.viewmodel

import android.content.Context
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.aa.android.aabase.AALibUtils
import com.aa.android.command.CommandUtils
import com.aa.android.command.banner.Banner
import com.aa.android.nav.NavUtils
import com.aa.android.ui.american.R
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import org.joda.time.DateTime

class InAppNotificationViewModel @Inject constructor(commandUtils: CommandUtils) : ViewModel() {
    private val TAG = InAppNotificationViewModel::class.simpleName

    /**
     * This is both the auto-hide delay and the value reported to onTimeout.
     */
    private val TIMEOUT_MS: Long = 7000

    private val commandDisposable: Disposable = commandUtils.observeBannerRequest().subscribe { model ->
        handleIncomingBanner(model)
    }

    /**
     * Handler() binds to the looper of the thread that creates this view model, so the timeouts
     * run on that thread.
     */
    private val handler = Handler()

    /**
     * The display start time in milliseconds: a banner shown at 1000 and tapped at 4500 reports
     * 3500.
     */
    private var displayTimeMs: Long = 0

    private var queuedModel: Banner? = null

    /**
     * Starts true, so banners appear immediately unless startParentLoading has been called.
     */
    private var parentDoneLoading: Boolean = true

    private val model: MutableLiveData<Banner> by lazy {
        MutableLiveData<Banner>()
    }

    private val viewState by lazy { MutableLiveData<Boolean>() }

    private fun handleIncomingBanner(model: Banner) {

        // Hold the banner back until the parent screen has finished loading
        if (parentDoneLoading) {
            displayTimeMs = DateTime.now().millis
            this.model.postValue(model)
            viewState.postValue(true)
            // Clearing every pending message cancels the previous banner's timer, so each new
            // banner gets the full 7 seconds.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ onIncomingBannerTimeout() }, TIMEOUT_MS)
        } else {
            queuedModel = model
        }
    }

    private fun handleQueuedBanner() {
        this.queuedModel?.let {
            displayTimeMs = DateTime.now().millis
            this.model.postValue(it)
            viewState.postValue(true)
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ onQueuedBannerTimeout() }, TIMEOUT_MS)
            // Cleared, so a later endParentLoading with no new request shows nothing.
            this.queuedModel = null
        }
    }

    private fun timeout() {
        // A timeout reports the fixed TIMEOUT_MS rather than a measured display time.
        this@InAppNotificationViewModel.model.value?.callback?.onTimeout(TIMEOUT_MS)
        viewState.postValue(false)
    }

    private fun onQueuedBannerTimeout() {
        this@InAppNotificationViewModel.timeout()
    }

    private fun onIncomingBannerTimeout() {
        this@InAppNotificationViewModel.timeout()
    }

    fun endParentLoading() {
        parentDoneLoading = true
        handleQueuedBanner()
    }

    override fun onCleared() {
        super.onCleared()
        commandDisposable.dispose()
        handler.removeCallbacksAndMessages(null)
    }

    fun onClick(context: Context) {
        val banner = model.value
        val displayTime = DateTime.now().millis - displayTimeMs
        banner?.callback?.onTapped(displayTime)

        // The tapAction, when present, is handed to NavUtils along with the web view action
        // string.
        banner?.tapAction?.let {
            NavUtils.startActivity("com.aa.android.action.webview", it)
        }

        viewState.postValue(false)
        // Cancelling the timer keeps a later timeout from reporting a second outcome for the same
        // banner.
        handler.removeCallbacksAndMessages(null)
    }

    fun onDismiss() {
        val banner = model.value
        val displayTime = DateTime.now().millis - displayTimeMs
        banner?.callback?.onDismissed(displayTime)

        viewState.postValue(false)
        handler.removeCallbacksAndMessages(null)
    }

    fun getBackgroundColor(): LiveData<Int?> {
        // This mapped LiveData emits again whenever a new banner model is posted; the colors come
        // from AALibUtils, so no Context is passed in.
        return model.map { model ->
            when (model.style) {
                Banner.Style.OFFER -> AALibUtils.get().getColor(R.color.american_offer_background)
            }
        }
    }

    fun getBody(): LiveData<String> {
        return model.map {
            it.body
        }
    }

    fun getHeader(): LiveData<String> {
        return model.map {
            it.header
        }
    }

    fun getTextColor(): LiveData<Int?> {
        return model.map { model ->
            when (model.style) {
                Banner.Style.OFFER -> AALibUtils.get()
                    .getColor(R.color.american_offer_body_foreground)
            }
        }
    }

    /**
     * The activity observes this flag to call show or hideAndThen on the banner view.
     */
    fun shouldBeShowing(): LiveData<Boolean> {
        return viewState
    }

    fun startParentLoading() {
        parentDoneLoading = false
    }

}
