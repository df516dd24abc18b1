/*
 * Adapts a plain function into a lifecycle Observer by passing each emitted value straight to it.
 */
package com.aa.android.seats.ui.activity

import androidx.lifecycle.Observer

class ChangeSeatObserver(private val function: (Any?) -> Unit) : Observer<Any?>{

    override fun onChanged(value: Any?) = function(value)
}
