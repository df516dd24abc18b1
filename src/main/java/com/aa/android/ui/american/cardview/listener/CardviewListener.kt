/*
 * Declares callbacks for back and up presses, each returning a Boolean.
 */
package com.aa.android.ui.american.cardview.listener

interface CardviewListener {
    fun onBackPressed(): Boolean
    fun onUpPressed(): Boolean
}
