/*
 * Emits the landing page's buttons, logo and privacy link as sibling composables, with no
 * container of its own. Each element's layoutId matches its testTag, so a parent layout places
 * them by those ids and tests find them by the same names. Each click forwards a distinct
 * LandingPageUIEvent through the optional callback, and when the callback is null, clicks do
 * nothing.
 */
package com.aa.android.view.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.aa.android.R
import com.aa.android.compose_ui.ui.general.AAFlatButton
import com.aa.data2.loyalty.sso.model.LandingPageUIEvent

@Suppress("LongMethod")
@Composable
fun LandingPageButtons(onUIEvent: ((LandingPageUIEvent) -> Unit)?) {
    // The border and the label both read onSurface from the current theme, so they always share
    // one color.
    OutlinedButton(
        onClick = { onUIEvent?.invoke(LandingPageUIEvent.LoginClicked) },
        shape = RoundedCornerShape(4.dp),
        border = BorderStroke(1.dp, color = MaterialTheme.colors.onSurface),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colors.onSurface
        ),
        contentPadding = PaddingValues(
            horizontal = 32.dp,
            vertical = 8.dp
        ),
        modifier = Modifier
            .layoutId("loginButton")
            .testTag("loginButton"),
        content = {
            Text(
                text = stringResource(id = R.string.login),
                style = MaterialTheme.typography.body1,
                fontWeight = FontWeight.Bold
            )
        }
    )

    // A null contentDescription keeps the logo out of accessibility announcements as a decorative
    // image.
    Image(
        painter = painterResource(id = R.drawable.logo_american_white),
        contentDescription = null,
        modifier = Modifier
            .layoutId("americanLogo")
            .testTag("americanLogo")
    )

    // The 24 dp top padding belongs to this element, so the gap above it moves with it wherever
    // the parent places this id.
    CaretButton(
        text = stringResource(id = R.string.continue_as_guest),
        onClick = { onUIEvent?.invoke(LandingPageUIEvent.ContinueAsGuestClicked) },
        modifier = Modifier
            .padding(top = 24.dp)
            .layoutId("continueAsGuestButton")
            .testTag("continueAsGuestButton")
    )

    // Unlike the guest button, this one has no padding, so any spacing between the two comes from
    // the parent's placement.
    CaretButton(
        text = stringResource(id = R.string.join_aadvantage),
        onClick = { onUIEvent?.invoke(LandingPageUIEvent.JoinAAdvantageClicked) },
        modifier = Modifier
            .layoutId("joinAAdvantageButton")
            .testTag("joinAAdvantageButton")
    )

    // The 32 dp bottom padding sits inside this element's bounds and keeps the link off the lower
    // edge wherever it is placed. The 12 dp content padding enlarges the touch area.
    AAFlatButton(
        onClick = { onUIEvent?.invoke(LandingPageUIEvent.PrivacyPolicyClicked) },
        modifier = Modifier
            .padding(bottom = 32.dp)
            .layoutId("privacyPolicyLink")
            .testTag("privacyPolicyLink"),
        text = stringResource(id = R.string.privacy_policy),
        fontWeight = FontWeight.Medium,
        color = MaterialTheme.colors.onSurface,
        contentPadding = PaddingValues(
            horizontal = 12.dp,
            vertical = 12.dp
        )
    )
}
