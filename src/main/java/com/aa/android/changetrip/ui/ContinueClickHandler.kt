/*
 * No-argument continue handler that reads the shared slice index ref at each call, so later
 * changes to it are passed on.
 */
package com.aa.android.changetrip.ui

import kotlin.jvm.internal.Ref

internal class ContinueClickHandler(
    private val onContinueClicked: (Int) -> Unit,
    private val checkSliceIndex: Ref.IntRef,
) : () -> Unit {
    override fun invoke() {
        onContinueClicked(checkSliceIndex.element)
    }
}
