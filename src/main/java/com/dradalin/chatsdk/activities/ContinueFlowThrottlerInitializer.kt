/*
 * Builds a new throttler on each call, from the value 100 and a handler bound to the main looper.
 */
package com.dradalin.chatsdk.activities

import android.os.Handler
import android.os.Looper
import com.dradalin.chatsdk.utils.Throttler

/**
 * As a function object, it can be passed wherever a throttler factory is expected.
 */
internal object ContinueFlowThrottlerInitializer : () -> Throttler {
    override fun invoke(): Throttler {
        return Throttler(
            100L,
            Handler(Looper.getMainLooper())
        )
    }
}
