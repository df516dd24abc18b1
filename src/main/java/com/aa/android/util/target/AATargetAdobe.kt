/*
 * Implements AATarget on the Adobe Target SDK. sendRequest asks for one location's content, and
 * the callback passes the content to publish. publish parses the JSON into the location's model
 * class, tags the model with its MBox and posts it to the listeners on the main handler. The
 * startup and login loads split the MBox values by loadedAtLogin, so each location is requested in
 * exactly one of them.
 */
package com.aa.android.util.target

import com.aa.android.aabase.util.DebugLog
import com.aa.android.util.AAExecutors
import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Target
import com.adobe.marketing.mobile.TargetOrder
import com.adobe.marketing.mobile.TargetParameters
import com.adobe.marketing.mobile.TargetRequest
import com.google.gson.Gson
import java.util.concurrent.CopyOnWriteArraySet

/**
 * [AATarget] on Adobe Target: location content is read (JSON) into the location's model and handed
 * to the listeners on the main thread; a conversion is sent as the location's order.
 */
class AATargetAdobe private constructor() : AATarget {

    /**
     * The copy-on-write set lets listeners be added or removed while publish iterates on the main
     * thread, and a listener added twice is kept once.
     */
    private val listeners = CopyOnWriteArraySet<AATarget.Listener>()
    private val gson = Gson()

    override fun addListener(listener: AATarget.Listener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: AATarget.Listener) {
        listeners.remove(listener)
    }

    override fun sendRequest(mbox: MBox) {
        // Failures while building or sending the request are logged here and not rethrown to the
        // caller.
        try {
            val request = TargetRequest(
                mbox.location,
                TargetParameters.Builder().parameters(null).build(),
                "",
                AdobeCallback<String> { content -> publish(mbox, content) }
            )
            Target.retrieveLocationContent(arrayListOf(request), null)
        } catch (e: Exception) {
            DebugLog.e(TAG, "Unable to request target content: ${mbox.location}", e)
        }
    }

    override fun sendConversion(mbox: MBox) {
        try {
            // The order id is the location plus "-click", for example
            // aadvantage-home-button-click, with a total of 0.0. The content that comes back is
            // ignored.
            val request = TargetRequest(
                mbox.location,
                TargetParameters.Builder().order(TargetOrder(mbox.location + "-click", 0.0, null)).build(),
                "",
                AdobeCallback<String> { /* only the order matters */ }
            )
            Target.retrieveLocationContent(arrayListOf(request), null)
        } catch (e: Exception) {
            DebugLog.e(TAG, "Unable to send target conversion: ${mbox.location}", e)
        }
    }

    override fun loadStartupTargets() {
        MBox.values().filter { !it.loadedAtLogin }.forEach { sendRequest(it) }
    }

    override fun loadLoginTargets() {
        MBox.values().filter { it.loadedAtLogin }.forEach { sendRequest(it) }
    }

    /** Empty or unreadable content (the location has no offer) is dropped. */
    private fun publish(mbox: MBox, content: String?) {
        if (content.isNullOrBlank()) {
            return
        }
        val model: TargetModel = try {
            // A null result from Gson, as for the content "null", also returns without publishing.
            gson.fromJson(content, mbox.modelClass) ?: return
        } catch (e: Exception) {
            DebugLog.e(TAG, "Unable to read target content of ${mbox.location}", e)
            return
        }
        // Set after parsing because the field is transient and Gson does not read it from the
        // JSON.
        model.mbox = mbox
        AAExecutors.MAIN_HANDLER.post {
            for (listener in listeners) {
                listener.onModelReceived(model)
            }
        }
    }

    companion object {
        private const val TAG = "AATargetAdobe"
        /**
         * Created on first use. The private constructor makes getInstance the only way to get an
         * instance.
         */
        private val INSTANCE: AATargetAdobe by lazy { AATargetAdobe() }

        @JvmStatic
        fun getInstance(): AATargetAdobe = INSTANCE
    }
}
