/*
 * Shows the app's login screen, which slides up into view and back down out of it. The caller owns
 * animVisibleState, so flipping its target value is what starts the enter or exit animation.
 * Inside, a scrolling column stacks the logo, LoginWindowContent and LoginFooterContent. The five
 * click lambdas are only passed through to those two composables and are never called here.
 */
package com.aa.android.view.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.aa.android.R

/**
 * Renders nothing of its own outside the AnimatedVisibility, so the screen's visibility follows
 * animVisibleState alone.
 */
@Composable
fun AALoginScreen(
    animVisibleState: MutableTransitionState<Boolean>,
    loginClick: () -> Unit,
    homeSignUpClick: () -> Unit,
    continueAsGuestClick: () -> Unit,
    resetPasswordClick: () -> Unit,
    privacyPolicyClick: () -> Unit
) {
    // Both slides last 500 ms and move only vertically, by twice the content's width rather than
    // its height. For a 400 px wide layout, the screen enters from 800 px below and exits to the
    // same offset.
    AnimatedVisibility(
        visibleState = animVisibleState,
        enter = slideIn(
            animationSpec = tween(
                durationMillis = 500,
                delayMillis = 0,
                easing = FastOutSlowInEasing
            )
        ) { fullsize ->
            IntOffset(
                x = 0,
                y = fullsize.width * 2
            )
        },
        exit = slideOut(
            animationSpec = tween(
                durationMillis = 500,
                delayMillis = 0,
                easing = FastOutLinearInEasing
            )
        ) { fullsize ->
            IntOffset(
                x = 0,
                y = fullsize.width * 2
            )
        }
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Padding comes before verticalScroll, so the 50 dp top gap stays fixed while the
            // content scrolls.
            Column(
                modifier = Modifier
                    .padding(top = 50.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top
            ) {
                // Size is applied before padding, so the 50 dp bottom padding takes up half of the
                // 100 dp height, leaving the logo drawn in a 250 by 50 dp area.
                Image(
                    painter = painterResource(id = R.drawable.logo_american_login),
                    contentDescription = null,
                    modifier = Modifier
                        .size(250.dp, 100.dp)
                        .padding(bottom = 50.dp)
                        .align(
                            alignment = Alignment.CenterHorizontally
                        )
                )
                LoginWindowContent(loginClick)
                // Receives the four remaining callbacks in the order they are declared in the
                // signature.
                LoginFooterContent(
                    homeSignUpClick,
                    continueAsGuestClick,
                    resetPasswordClick,
                    privacyPolicyClick
                )
            }
        }
    }
}
