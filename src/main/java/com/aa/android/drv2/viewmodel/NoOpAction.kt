/*
 * A single shared function object that does nothing, for cases where no action applies.
 */
package com.aa.android.drv2.viewmodel

internal object NoOpAction: () -> Unit {
    override fun invoke() {}
}
