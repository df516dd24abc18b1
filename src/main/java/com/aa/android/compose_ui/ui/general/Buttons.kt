/*
 * Wraps Material Button, TextButton and OutlinedButton in app-styled composables. Each passes
 * onClick straight through to the Material button and fills its defaults from the theme's color
 * and typography extensions, such as systemActionableBlue and button1, so the look follows
 * whichever MaterialTheme encloses the call. None of them keeps state. AAToggleButton is driven
 * entirely by the ToggleButtonState the caller passes in: a tap reports through onClick, and only
 * a new state passed on recomposition changes which half looks selected.
 */
package com.aa.android.compose_ui.ui.general

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.button1
import com.aa.android.compose_ui.ui.theme.button2
import com.aa.android.compose_ui.ui.theme.disabledButton
import com.aa.android.compose_ui.ui.theme.label2
import com.aa.android.compose_ui.ui.theme.systemActionableBlue
import com.aa.android.compose_ui.ui.theme.textDisabled3

/**
 * The empty onClick keeps the preview inert, and wrapping it in AATheme lets the theme extension
 * colors resolve to the app palette.
 */
@Preview
@Composable
private fun Preview(){
    AATheme(darkModeAllowed = true) {
        AASecondaryButton(text = "Test button", onClick = {})
    }
}

/**
 * Picks colors by hand from enabled instead of relying on ButtonDefaults' disabled colors, and
 * also forwards enabled to TextButton so taps are ignored while disabled.
 */
@Composable
fun AABottomCardButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabledTextColor: Color = Color.White,
    disabledTextColor: Color = MaterialTheme.colors.textDisabled3,
    enabledButtonColor: Color = MaterialTheme.colors.systemActionableBlue,
    disabledButtonColor: Color = MaterialTheme.colors.disabledButton,
    enabled: Boolean = true
) {
    // An explicit Text color overrides the button's content color, so with enabled = false and
    // defaults the label is textDisabled3 whatever ButtonDefaults would choose.
    val textColor = if (enabled) enabledTextColor else disabledTextColor
    // This value is handed to ButtonDefaults.buttonColors as backgroundColor, so it is the fill
    // used while the button reports itself enabled.
    val buttonColors = if (enabled) enabledButtonColor else disabledButtonColor
    TextButton(
        onClick = onClick,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(backgroundColor = buttonColors),
        modifier = modifier) {
        Text(
            text = text,
            color = textColor,
            style = MaterialTheme.typography.button1
        )
    }
}

/**
 * Has no enabled parameter, so it is always clickable; color tints only the text, and the button
 * background keeps TextButton's default colors.
 */
@Composable
fun AAFlatButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.label2,
    fontWeight: FontWeight? = FontWeight.Normal,
    color: Color = MaterialTheme.colors.primary,
    contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding
) {
    // A 1.dp minimum replaces TextButton's larger default minimum size, so the button can shrink
    // to its text plus contentPadding; for example, passing zero padding leaves a target the size
    // of the label.
    TextButton(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minWidth = 1.dp, minHeight = 1.dp),
        contentPadding = contentPadding
    ) {
        Text(
            text = text,
            color = color,
            style = style,
            textAlign = TextAlign.Center,
            fontWeight = fontWeight
        )
    }
}

/**
 * Border and text share systemActionableBlue, so the border and text stay the same color whatever
 * theme encloses the call; only the text style is configurable.
 */
@Composable
fun AAOutlinedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = MaterialTheme.typography.button2
) {
    // The 8.dp padding on every side replaces OutlinedButton's default content padding, and 6.dp
    // corners give a softer outline than the toggle's 4.dp.
    OutlinedButton(
        onClick = onClick,
        border = BorderStroke(width = ButtonDefaults.OutlinedBorderSize, color = MaterialTheme.colors.systemActionableBlue),
        modifier = modifier,
        shape = RoundedCornerShape(6.dp),
        contentPadding = PaddingValues(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
    ) {
        Text(
            text = text,
            style = textStyle,
            color = MaterialTheme.colors.systemActionableBlue
        )
    }
}

@Composable
fun AAPrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // Text sets no color, so it inherits the button's content color: white while enabled, and
    // ButtonDefaults' disabled content color once enabled is false.
    Button(
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.systemActionableBlue,
            contentColor = Color.White
        ),
        onClick = onClick,
        modifier = modifier,
        enabled = enabled
    ) {
        Text(text = text, style = MaterialTheme.typography.button1, textAlign = TextAlign.Center)
    }
}

@Composable
fun AASecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The transparent background makes this a text-only action, and the blue is set both as
    // contentColor and on the Text itself, so the label stays blue even if the content color
    // changes.
    TextButton(
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colors.systemActionableBlue
        ),
        onClick = onClick,
        modifier = modifier
    ) {
        Text(
            textAlign = TextAlign.Center,
            text = text,
            style = MaterialTheme.typography.button1,
            color = MaterialTheme.colors.systemActionableBlue
        )
    }
}

/**
 * The selected side is drawn as a filled TextButton and the other side as an OutlinedButton, so
 * the two halves swap styles when toggleButtonState changes. The selected side's text takes
 * primaryTextColor and the other side's secondaryTextColor. onClick receives the current state
 * first and the tapped side second, and it fires even when the tapped side is already selected, so
 * callers must treat equal arguments as a no-op if needed.
 */
@Composable
fun AAToggleButton(
    primaryText: String,
    secondaryText: String,
    onClick: (ToggleButtonState,ToggleButtonState) -> Unit,
    primaryTextColor: Color = MaterialTheme.colors.onPrimary,
    secondaryTextColor: Color = MaterialTheme.colors.systemActionableBlue,
    primaryButtonColor: Color = MaterialTheme.colors.systemActionableBlue,
    secondaryButtonColor: Color = MaterialTheme.colors.systemActionableBlue,
    style: TextStyle = MaterialTheme.typography.label2,
    fontWeight: FontWeight? = FontWeight.Normal,
    toggleButtonState: ToggleButtonState
) {
    // Both halves take weight 0.5f, so they split the full width evenly no matter how long each
    // label is; the start half rounds only its start corners and the end half only its end
    // corners, so together they read as one segmented control.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {
        // Example: with PRIMARY, the start half is filled with primaryButtonColor and the end half
        // is outlined in secondaryButtonColor; with the default colors, both of these are
        // systemActionableBlue, so fill versus outline is the only visual cue.
        if (toggleButtonState == ToggleButtonState.PRIMARY) {
            TextButton(
                onClick = { onClick(toggleButtonState, ToggleButtonState.PRIMARY) },
                modifier = Modifier.weight(0.5f),
                colors = ButtonDefaults.buttonColors(backgroundColor = primaryButtonColor),
                shape = RoundedCornerShape(topStart = 4.dp, topEnd = 0.dp, bottomStart = 4.dp, bottomEnd = 0.dp)
            ) {
                Text(
                    text = primaryText,
                    style = style,
                    fontWeight = fontWeight,
                    color = primaryTextColor
                )
            }
            OutlinedButton(
                onClick = { onClick(toggleButtonState, ToggleButtonState.SECONDARY) },
                modifier = Modifier.weight(0.5f),
                border = BorderStroke(width = ButtonDefaults.OutlinedBorderSize, color = secondaryButtonColor),
                shape = RoundedCornerShape(topStart = 0.dp, topEnd = 4.dp, bottomStart = 0.dp, bottomEnd = 4.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent,
                    contentColor = secondaryButtonColor
                ),
            ) {
                Text(
                    text = secondaryText,
                    style = style,
                    fontWeight = fontWeight,
                    color = secondaryTextColor
                )
            }
        } else {
            // The start half keeps its position and shape when deselected and only swaps from
            // filled to outlined; its label switches to secondaryTextColor because text color
            // follows selection, not side.
            OutlinedButton(
                onClick = { onClick(toggleButtonState, ToggleButtonState.PRIMARY) },
                modifier = Modifier.weight(0.5f),
                border = BorderStroke(width = ButtonDefaults.OutlinedBorderSize, color = primaryButtonColor),
                shape = RoundedCornerShape(topStart = 4.dp, topEnd = 0.dp, bottomStart = 4.dp, bottomEnd = 0.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent,
                    contentColor = primaryButtonColor
                )
            ) {
                Text(
                    text = primaryText,
                    style = style,
                    fontWeight = fontWeight,
                    color = secondaryTextColor
                )
            }
            // The end half becomes the filled one here, so secondaryButtonColor now acts as a
            // background rather than a border color.
            TextButton(
                onClick = { onClick(toggleButtonState, ToggleButtonState.SECONDARY) },
                modifier = Modifier.weight(0.5f),
                colors = ButtonDefaults.buttonColors(backgroundColor = secondaryButtonColor),
                shape = RoundedCornerShape(topStart = 0.dp, topEnd = 4.dp, bottomStart = 0.dp, bottomEnd = 4.dp),
            ) {
                Text(
                    text = secondaryText,
                    style = style,
                    fontWeight = fontWeight,
                    color = primaryTextColor
                )
            }
        }
    }

}

/** Which half of an [AAToggleButton] is selected. */
enum class ToggleButtonState {
    /**
     * Selects the start, left-hand half, whose label is primaryText.
     */
    PRIMARY,
    /**
     * Selects the end, right-hand half, whose label is secondaryText.
     */
    SECONDARY
}
