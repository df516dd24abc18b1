package com.aa.android.eventbus

import com.aa.android.aabase.util.DebugLog
import com.octo.android.robospice.persistence.exception.SpiceException
import com.octo.android.robospice.request.CachedSpiceRequest
import org.greenrobot.eventbus.EventBus

/**
 * The SpicyEventbusNotifier publishes the results of SpiceRequests on the EventBus.
 *
 *
 * You can simply call SpicyEventbusNotifier.getInstance() to get the singleton instance of the
 * notifier, as it is thread-safe.
 */
class SpicyEventbusNotifier private constructor() {

    /**
     * Resolved on first use, so constructing the notifier does not touch the default EventBus.
     */
    private val mEventBus: EventBus by lazy {
        EventBus.getDefault()
    }

    private val mEventFactory: SpicyEventFactory by lazy {
        SpicyEventFactory()
    }

    /**
     * Notifies the Eventbus's registered listeners, if available, of a result.
     *
     * @param result The result from the Spicy Request.
     * @param <T> The type of SpicyResult that was requested.
     */
    private fun <T> postEvent(result: SpicyResult<T>?) {
        try {
            // A null result posts nothing.
            result?.let { mEventBus.post(it) }
        } catch (e: Exception) {
            DebugLog.e(TAG, "Exception sending event: $result", e)
        }
    }

    /**
     * Publishes a SpicyEvent.Failure to their input class type to the EventBus
     *
     * @param request The SpicyRequest that failed.
     * @param e The SpiceException the request failed with.
     * @param <T> The return type of the Request.
     */
    fun <T> notifyEventBusFailure(request: CachedSpiceRequest<T>, e: SpiceException) {
        val resultType = request.resultType
        // Result types the factory cannot handle are dropped without any event or log.
        if (mEventFactory.canHandleClass(resultType))
            postEvent(mEventFactory.createFailure(resultType, request, e))
    }

    /**
     * Publishes a SpicyEvent.Success to their input class type to the EventBus,
     * with the result of their request.
     *
     * @param request The SpicyRequest that succeeded.
     * @param o The result object from the request.
     * @param <T> The return type of the Request.
     */
    fun <T> notifyEventBusSuccess(request: CachedSpiceRequest<T>, o: T) {
        val resultType = request.resultType
        // Same filter as the failure path; unsupported types publish no success event.
        if (mEventFactory.canHandleClass(resultType))
            postEvent(mEventFactory.createSuccess(resultType, request, o))
    }

    companion object {

        /**
         * Gets an instance of the SpicyEventbusNotifier, guaranteed thread-safe.
         */

        @JvmStatic
        val instance: SpicyEventbusNotifier by lazy {
            SpicyEventbusNotifier()
        }

        private val TAG = "SpicyEventbusNotifier"
    }
}
