/*
 * Holds one RowScope composable lambda, created once by composableLambdaInstance with a fixed key
 * and exposed through a mutable JVM field and an accessor.
 */
package com.aa.android.store.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$StorePaymentsComposableKt` {
    @JvmField
    @Suppress("UNCHECKED_CAST")
    var lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1964138383, false, `ComposableSingletons$StorePaymentsComposableKt$1`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    /**
     * Reads the field on each call, so callers see any reassignment of lambda_1.
     */
    internal fun getLambda_1(): Function3<RowScope, Composer, Int, Unit> {
        return lambda_1
    }
}
