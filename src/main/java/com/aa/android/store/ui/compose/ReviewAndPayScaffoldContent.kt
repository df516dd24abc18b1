/*
 * Assembles the review-and-pay screen as a composable function value that takes PaddingValues, so
 * callers can pass an instance wherever such a lambda is expected. Invoking it builds an inner
 * Scaffold whose top bar is built from the back and cancel callbacks and whose bottom bar is the
 * pay footer. It then lays out the section slots in one scrolling column, in a fixed order from
 * banners down to the standard footers.
 */
package com.aa.android.store.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Every section slot except the pay footer is a ColumnScope extension, so each one emits straight
 * into the shared column and can use column-only modifiers.
 */
class ReviewAndPayScaffoldContent(
    private val onBack: () -> Unit,
    private val onCancel: () -> Unit,
    private val payFooter: @Composable () -> Unit,
    private val banners: @Composable ColumnScope.() -> Unit,
    private val tripSummary: @Composable ColumnScope.() -> Unit,
    private val costSummary: @Composable ColumnScope.() -> Unit,
    private val paymentMethodsPrimary: @Composable ColumnScope.() -> Unit,
    private val email: @Composable ColumnScope.() -> Unit,
    private val otherFooters: @Composable ColumnScope.() -> Unit,
    private val standardFooters: @Composable ColumnScope.() -> Unit,
) : @Composable (PaddingValues) -> Unit {
    // This structure lets us keep the topBar stationary but manage the content of the screen

    @Suppress("LongMethod")
    @Composable
    override operator fun invoke(paddingValues: PaddingValues) {
        // The Scaffold's content padding is applied before verticalScroll, so the scroll area
        // stays between the top and bottom bars. The 16dp side padding comes after the scroll
        // modifier, so it insets the scrolled content rather than the viewport.
        Scaffold(
            scaffoldState = rememberScaffoldState(),
            topBar = topBar(onBack, onCancel),
            bottomBar = { payFooter() },
            content = { padding ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .padding(padding)
                        .imePadding() // Moves all content above the keyboard when open
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(start = 16.dp, end = 16.dp),
                ) {
                    // Banners are emitted first, so they sit at the top of the scrolled content.
                    banners()

                    //Trip summary
                    tripSummary()

                    //Pricing and Taxes
                    costSummary()

                    // An empty Spacer has no size of its own, so the 12dp bottom padding alone
                    // makes a 12dp gap above the payment methods.
                    Spacer(modifier = Modifier.padding(bottom = 12.dp))

                    //Pay with and Add Payment Method
                    paymentMethodsPrimary()

                    //Form field: Email address
                    email()

                    // Extra footers are placed after the email field and before the common
                    // footers.
                    otherFooters()

                    //Common footers
                    standardFooters()
                }
            },
        )
    }
}
