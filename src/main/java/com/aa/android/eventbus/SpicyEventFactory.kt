package com.aa.android.eventbus

import com.aa.android.model.messages.MaintenanceMessages
import com.octo.android.robospice.persistence.exception.SpiceException
import com.octo.android.robospice.request.CachedSpiceRequest

/**
 * Makes the event-bus event of a finished request from its result type: the result types that
 * subscribers listen for each have an event class (a [SpicyResult] subclass).
 */
class SpicyEventFactory {

    private val eventTypes: Map<Class<*>, () -> SpicyResult<*>> = mapOf(
        MaintenanceMessages::class.java to { MaintenanceMessagesEvents.MaintenanceMessagesEvent() }
    )

    fun canHandleClass(resultType: Class<*>?): Boolean = resultType != null && eventTypes.containsKey(resultType)

    fun <T> createFailure(resultType: Class<T>, request: CachedSpiceRequest<T>, e: SpiceException): SpicyResult<T>? =
        create(resultType)?.apply {
            isSuccess = false
            exception = e
        }

    fun <T> createSuccess(resultType: Class<T>, request: CachedSpiceRequest<T>, result: T): SpicyResult<T>? =
        create(resultType)?.apply {
            isSuccess = true
            data = result
        }

    @Suppress("UNCHECKED_CAST")
    private fun <T> create(resultType: Class<T>): SpicyResult<T>? = eventTypes[resultType]?.invoke() as SpicyResult<T>?
}
