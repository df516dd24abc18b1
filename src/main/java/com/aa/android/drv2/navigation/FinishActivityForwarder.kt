/*
 * Forwards a request code unchanged to the wrapped finish callback.
 */
package com.aa.android.drv2.navigation

internal class FinishActivityForwarder(
        private val finishActivity: Function1<@kotlin.ParameterName(name = "requestCode") Int, Unit>
) : Function1<Int, Unit> {
    override fun invoke(requestCode: Int) {
        finishActivity(requestCode)
    }
}
