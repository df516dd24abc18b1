/*
 * Draws modal dialogs with Compose. The model-based AADialog unpacks an AADialogUiModel and passes
 * its fields to the parameter-based overload. That overload draws, top to bottom, a tinted icon,
 * an optional title and message, then either caller content or a gap, then buttons and a bottom
 * gap. The first button in the list is drawn as the primary button and the rest as secondary.
 * ProgressDialog is separate: it shows a spinner with a message below it, and it has no buttons.
 */
package com.aa.android.compose_ui.ui.general

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.android.compose_ui.ui.theme.getBody
import com.aa.android.compose_ui.ui.theme.getHeadline
import com.aa.android.compose_ui.ui.theme.getOnProgressDialogBackground
import com.aa.android.compose_ui.ui.theme.getProgressDialogBackground
import com.aa.android.compose_ui.ui.theme.getSpacerGrayBackground
import com.aa.android.compose_ui.ui.theme.getTitle2

/**
 * A button whose action is null gets the model's cancelRequest, so ("OK", null) becomes ("OK",
 * cancelRequest). If the model has no buttons list, null is passed on and no buttons are drawn.
 */
@Composable
fun AADialog(model: AADialogUiModel) {
    AADialog(
        dialogContent = model.dialogContent,
        dismissOnBackPress = model.dismissOnBackPress,
        dismissOnClickOutside = model.dismissOnClickOutside,
        buttonsOrientation = model.buttonsOrientation,
        type = model.state,
        title = model.title,
        message = model.message,
        icon = model.icon,
        buttons = model.buttons?.map { (text, action) -> text to (action ?: model.cancelRequest) },
        onDismissRequest = model.cancelRequest
    )
}

/**
 * The icon default comes from type.defaultIcon(), so changing type changes the icon unless icon is
 * passed. buttons has no default, so every caller must pass it, even when it passes null.
 */
@Composable
fun AADialog(
    dialogContent: @Composable (() -> Unit)? = null,
    dismissOnBackPress: Boolean = false,
    dismissOnClickOutside: Boolean = false,
    buttonsOrientation: Dialogs.ButtonsOrientation = Dialogs.ButtonsOrientation.VERTICAL,
    type: AileronColorType = AileronColorType.DEFAULT,
    title: String? = null,
    message: String? = null,
    showDivider: Boolean = true,
    @DrawableRes icon: Int = type.defaultIcon(),
    textAlign: TextAlign = TextAlign.Center,
    buttons: List<Pair<String, () -> Unit>>?,
    onDismissRequest: () -> Unit = {}
) {
    // With usePlatformDefaultWidth false, the dialog can span the window, and the Surface's 16dp
    // side padding sets the margins. With both dismiss flags at their false default, the back key
    // and outside taps do not call onDismissRequest.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(dismissOnBackPress = dismissOnBackPress, dismissOnClickOutside = dismissOnClickOutside, usePlatformDefaultWidth = false),
    ) {
        // The padding comes before verticalScroll, so the side margins stay fixed while tall
        // content scrolls inside the dialog.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
                .verticalScroll(rememberScrollState()),
            shape = MaterialTheme.shapes.small,
        ) {
            Column() {
                // The icon is always drawn, tinted with the type's color. Its null
                // contentDescription means accessibility services treat it as decoration.
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp, bottom = 8.dp)
                        .wrapContentWidth(align = Alignment.CenterHorizontally),
                    tint = type.color()
                )
                // A null title draws nothing. The explicit 21sp fontSize overrides the size from
                // the getTitle2 style, and the title is always centred, whatever textAlign is.
                title?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                            .wrapContentWidth(align = Alignment.CenterHorizontally),
                        color = type.color(),
                        fontSize = 21.sp,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.getTitle2(),
                    )
                }

                // Only the message follows the caller's textAlign. The title above ignores it.
                message?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp)
                            .wrapContentWidth(align = Alignment.CenterHorizontally),
                        textAlign = textAlign,
                        style = MaterialTheme.typography.getBody()
                    )
                }
                // When showDivider is false, a 24dp gap and an 8dp gray band are drawn before the
                // custom content. When it is true, the content follows the message directly inside
                // 12dp vertical padding.
                if (dialogContent != null) {
                    if (!showDivider) {
                        Spacer(Modifier.height(24.dp))
                        Spacer(
                            Modifier
                                .height(8.dp)
                                .fillMaxWidth()
                                .background(MaterialTheme.colors.getSpacerGrayBackground())
                        )
                    }
                    Box(modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)) {
                        dialogContent.invoke()
                    }
                } else {
                    // Without custom content, only this 24dp gap separates the text from the
                    // buttons.
                    Spacer(Modifier.height(24.dp))
                }

                // The orientation chooses between a full-width stack and an equal-width row.
                when (buttonsOrientation) {
                    Dialogs.ButtonsOrientation.VERTICAL -> {
                        Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp), verticalArrangement = Arrangement.Top) {
                            buttons?.let {
                                // Index 0 is primary and every later index is secondary. For
                                // example, ["Yes", "No", "Later"] stacks Yes as primary above two
                                // secondary buttons, each at least 48dp tall.
                                for (i in it.indices) {
                                    if (i == 0) AAPrimaryButton(
                                        text = it[i].first,
                                        onClick = it[i].second,
                                        modifier = Modifier
                                            .defaultMinSize(minHeight = 48.dp)
                                            .fillMaxWidth(1f),
                                    ) else AASecondaryButton(
                                        text = it[i].first,
                                        onClick = it[i].second,
                                        modifier = Modifier
                                            .defaultMinSize(minHeight = 48.dp)
                                            .fillMaxWidth(1f),
                                    )
                                }
                            }
                        }
                    }
                    Dialogs.ButtonsOrientation.HORIZONTAL -> {
                        Row(modifier = Modifier.padding(start = 16.dp, end = 16.dp), horizontalArrangement = Arrangement.Start) {
                            // After reversing, the caller's first button sits at index size - 1,
                            // and that index is the one chosen as primary. For [A, B], the
                            // reversed list is [B, A], so A is at index 1 = size - 1 and is drawn
                            // as primary on the right. weight(1f) gives every button an equal
                            // share of the row.
                            buttons?.let {
                                // Reversed so the primary (first) button ends up on the right
                                it.reversed().forEachIndexed { index, item ->
                                    if (index == it.size - 1) AAPrimaryButton(
                                        text = item.first,
                                        onClick = item.second,
                                        modifier = Modifier
                                            .weight(1f)
                                            .defaultMinSize(minHeight = 48.dp),
                                    ) else AASecondaryButton(
                                        text = item.first,
                                        onClick = item.second,
                                        modifier = Modifier
                                            .weight(1f)
                                            .defaultMinSize(minHeight = 48.dp),
                                    )
                                }
                            }
                        }
                    }
                    else -> {}
                }
                // This trailing 16dp spacer keeps the buttons off the dialog's bottom edge.
                Spacer(modifier = Modifier
                    .height(16.dp)
                    .fillMaxWidth())
            }
        }
    }
}

/**
 * The preview composes a progress dialog and an alert with empty custom content, so both dialog
 * paths can be checked in the preview tool.
 */
@Composable
@Preview
private fun Preview() {
    Column(verticalArrangement = Arrangement.Top) {
        ProgressDialog(message = "Please wait", onDismissRequest = {})
        AADialog(
            dialogContent = {  },
            title = "Title",
            message = "Message",
            buttons = listOf("Button 1" to {}, "Button 2" to {}),
            onDismissRequest = {}
        )
    }
}

/**
 * Unlike AADialog, ProgressDialog leaves the platform default width on. Its Surface then takes 90%
 * of that width, filled with the theme's progress background. The dismiss flags and
 * onDismissRequest work the same way as in AADialog.
 */
@Composable
fun ProgressDialog(
    message: String, dismissOnBackPress: Boolean = false, dismissOnClickOutside: Boolean = false,
    color: Color = MaterialTheme.colors.getProgressDialogBackground(),
    textColor: Color = MaterialTheme.colors.getOnProgressDialogBackground(),
    onDismissRequest: () -> Unit = {}
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(dismissOnBackPress = dismissOnBackPress, dismissOnClickOutside = dismissOnClickOutside),
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(0.9f),
            color = color,
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth(9f)
                    .padding(top = 27.dp, bottom = 27.dp)
            ) {
                // The spinner is pinned to the top of the layout and centred horizontally. The
                // text is centred on the spinner, not on the parent, and placed 14dp below it, so
                // the two stay aligned whatever the message length.
                val (progressIndicator, text) = createRefs()
                CircularProgressIndicator(
                    modifier = Modifier.constrainAs(progressIndicator) {
                        centerHorizontallyTo(parent)
                        top.linkTo(parent.top)
                    },
                )

                Text(
                    text = message,
                    modifier = Modifier.constrainAs(text) {
                        centerHorizontallyTo(progressIndicator)
                        top.linkTo(progressIndicator.bottom, margin = 14.dp)
                    },
                    color = textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.getHeadline(),
                )
            }
        }
    }
}

/**
 * Holds the options that AADialog callers choose from.
 */
object Dialogs {
    /** How [AADialog] lays out its buttons. */
    enum class ButtonsOrientation {
        /**
         * VERTICAL stacks full-width buttons with the primary button on top.
         */
        VERTICAL,
        /**
         * HORIZONTAL places equal-width buttons in one row with the primary button rightmost.
         */
        HORIZONTAL
    }
}
