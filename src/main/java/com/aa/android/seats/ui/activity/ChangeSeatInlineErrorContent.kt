/*
 * Wraps a title and message in a composable lambda that renders ChangeSeatInlineError, so the pair
 * can be passed around as plain content.
 */
package com.aa.android.seats.ui.activity

import androidx.compose.runtime.Composable

class ChangeSeatInlineErrorContent(private val title : String,
                                   private val message:String):@Composable () -> Unit {

    @Composable
    override fun invoke() = ChangeSeatInlineError(title, message)
}
