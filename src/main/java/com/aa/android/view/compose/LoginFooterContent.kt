/*
 * Draws the footer of a login screen in Jetpack Compose: two white icon buttons with captions,
 * pinned to the left and right edges, above two centered text links. Each tappable element only
 * forwards to one of four callbacks supplied by the caller, so the composable keeps no state and
 * does no navigation itself. The preview wraps it in AATheme and passes empty top-level functions
 * as callbacks.
 */
package com.aa.android.view.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.aa.android.R
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.body

/**
 * The sign-up and guest actions can each be triggered two ways, by the button or by its caption
 * text, and both call the same callback.
 */
@Composable
@Suppress("LongMethod")
fun LoginFooterContent(
    homeSignUpClick: () -> Unit,
    continueAsGuestClick: () -> Unit,
    resetPasswordClick: () -> Unit,
    privacyPolicyClick: () -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        // The Box lets both columns span the full width and align independently to TopStart and
        // TopEnd, so they stay at opposite edges whatever the screen width.
        Box(Modifier.fillMaxWidth()) {
            // The 50dp start padding matches the 50dp end padding of the right column, keeping the
            // pair symmetric.
            Column(Modifier.padding(start = 50.dp, top = 30.dp).align(Alignment.TopStart)) {
                FloatingActionButton(
                    onClick = { homeSignUpClick() },
                    modifier = Modifier.padding(start = 30.dp, bottom = 6.dp),
                    backgroundColor = Color.White,
                ) {
                    Icon(
                        imageVector = Icons.Filled.Person,
                        contentDescription = null
                    )
                }
                Text(
                    stringResource(R.string.join_aadvantage),
                    modifier = Modifier.clickable(
                        onClick = { homeSignUpClick() }
                    ),
                    color = Color.White,
                    style = MaterialTheme.typography.body
                )
            }
            Column(
                Modifier
                    .padding(top = 30.dp, end = 50.dp)
                    .align(Alignment.TopEnd)
            ) {
                FloatingActionButton(
                    onClick = { continueAsGuestClick() },
                    modifier = Modifier.padding(start = 30.dp, bottom = 6.dp),
                    backgroundColor = Color.White,
                ) {
                    Icon(
                        imageVector = Icons.Filled.Language,
                        contentDescription = null
                    )
                }
                Text(
                    stringResource(R.string.continue_as_guest),
                    modifier = Modifier.clickable(
                        onClick = { continueAsGuestClick() }
                    ),
                    color = Color.White,
                    style = MaterialTheme.typography.body
                )
            }
        }
        // Padding is applied before clickable, so the 30dp and 15dp gaps are not part of the tap
        // area and only the text itself responds.
        Text(
            stringResource(R.string.reset_password_link_text),
            modifier = Modifier
                .padding(top = 30.dp, bottom = 15.dp)
                .align(Alignment.CenterHorizontally)
                .clickable(onClick = { resetPasswordClick() }),
            color = Color.White,
            style = MaterialTheme.typography.body
        )
        // There is no padding here, so this link sits directly below the reset link's 15dp bottom
        // gap.
        Text(
            stringResource(R.string.privacy_policy),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clickable(onClick = { privacyPolicyClick() }),
            color = Color.White,
            style = MaterialTheme.typography.body
        )
    }
}

/**
 * Used only for preview rendering. The four no-op functions below fill the callback parameters
 * through function references, so taps in the preview do nothing.
 */
@Composable
@Preview
private fun Preview() {
    AATheme(true) {
        LoginFooterContent(
            ::homeSignUpClick, ::continueAsGuestClick, ::resetPasswordClick, ::privacyPolicyClick
        )
    }
}

/**
 * These are public top-level functions with empty bodies, and the preview passes them as its
 * callbacks.
 */
fun homeSignUpClick() {}
fun continueAsGuestClick() {}
fun resetPasswordClick() {}
fun privacyPolicyClick() {}
