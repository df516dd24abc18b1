/*
 * Renders a login form inside a card: last-name, username and password fields, a stay-logged-in
 * switch and a login button. Every input keeps its value in its own remembered state inside
 * LoginWindowContent, and each keystroke writes back to that state, which triggers recomposition.
 * The Next key moves focus down through the fields, and Done on the password field clears focus.
 * The button calls the caller's loginClick callback with no arguments, so the typed values and
 * switch position stay local to the composable. A private preview renders the form inside AATheme
 * with a callback that does nothing.
 */
package com.aa.android.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.aa.android.R
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.body
import com.aa.android.compose_ui.ui.theme.grayCoreColor
import com.aa.android.compose_ui.ui.theme.grayShowHide
import com.aa.android.compose_ui.ui.theme.label2
import com.aa.android.compose_ui.ui.theme.switchCheckedThumb
import com.aa.android.compose_ui.ui.theme.switchCheckedTrack
import com.aa.android.compose_ui.ui.theme.switchUncheckedThumb
import com.aa.android.compose_ui.ui.theme.textFieldFocusedIndicator
import com.aa.android.compose_ui.ui.theme.textFieldUnfocusedIndicator

@Preview
@Composable
private fun Preview() {
    // The preview passes an empty lambda, so tapping Login in the preview has no effect.
    AATheme(true) {
        LoginWindowContent(loginClick = {

        })
    }
}

/**
 * Owns all of its own state; callers supply only the click handler and read nothing back from the
 * fields.
 */
@Composable
fun LoginWindowContent(loginClick: () -> Unit) {
    // Captured once per composition so the keyboard action lambdas below can move or clear focus
    // without looking it up again.
    val focusManager = LocalFocusManager.current
    // Starts true, so the password is masked at first; the password field's trailing icon is the
    // only place that flips it.
    val maskPassword = remember { mutableStateOf(true) }
    // Each of these is held with remember, not rememberSaveable, so it survives recomposition but
    // is reset when the composable leaves composition or the activity is recreated.
    val lastName = remember { mutableStateOf("") }
    val username = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    // Starts true, so the stay-logged-in switch is on by default; only the Switch below reads or
    // writes it.
    val switchState = remember { mutableStateOf(true) }

    // Adds a 16dp margin on the left and right, none above or below, and 5dp of elevation.
    Card(
        modifier = Modifier
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
        elevation = 5.dp
    ) {
        Column(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.Top
        ) {

            // Built inside the Column and shared by all three text fields so they look the same;
            // typed text uses the same theme color as the focused indicator.
            val colors = TextFieldDefaults.textFieldColors(
                textColor = MaterialTheme.colors.textFieldFocusedIndicator,
                backgroundColor = Color.White,
                focusedIndicatorColor = MaterialTheme.colors.textFieldFocusedIndicator,
                unfocusedIndicatorColor = MaterialTheme.colors.textFieldUnfocusedIndicator,
                focusedLabelColor = MaterialTheme.colors.textFieldFocusedIndicator
            )

            // The Next action moves focus down, which normally lands on the username field
            // directly below.
            TextField(
                value = lastName.value,
                onValueChange = { lastName.value = it },
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 8.dp),
                readOnly = false,
                textStyle = MaterialTheme.typography.label2,
                label = {
                    Text(
                        stringResource(id = R.string.aadvantage_last_name),
                    )
                },

                trailingIcon = {
                    if (lastName.value.isNotEmpty()) {
                        // Drawn only while the field has text; tapping it sets the value to an
                        // empty string, and the next recomposition removes the icon again. With a
                        // null contentDescription, accessibility services get no label for it.
                        Icon(
                            imageVector = Icons.Default.Clear,
                            contentDescription = null,
                            modifier = Modifier
                                .clickable(
                                    onClick = {
                                        lastName.value = ""
                                    }
                                )
                        )
                    }
                },
                isError = false,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onNext = { focusManager.moveFocus(FocusDirection.Down) }
                ),
                singleLine = true,
                colors =
                colors
            )


            // Works like the last-name field, with slightly different padding; Next moves focus
            // down to the password field.
            TextField(
                value = username.value,
                onValueChange = { username.value = it },
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(start = 12.dp, top = 14.dp, end = 12.dp, bottom = 12.dp),
                readOnly = false,
                textStyle = MaterialTheme.typography.label2,
                label = {
                    Text(
                        stringResource(id = R.string.aadvantage_username),
                    )
                },

                trailingIcon = {
                    if (username.value.isNotEmpty()) {
                        // Works like the last-name clear icon, but empties the username state.
                        Icon(
                            imageVector = Icons.Default.Clear,
                            contentDescription = null,
                            modifier = Modifier
                                .clickable(
                                    onClick = {
                                        username.value = ""
                                    }
                                )
                        )
                    }
                },
                isError = false,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onNext = { focusManager.moveFocus(FocusDirection.Down) }
                ),
                singleLine = true,
                colors = colors
            )

            // The visual transformation changes only what is drawn, so password.value always holds
            // the plain characters the user typed, masked or not.
            TextField(
                value = password.value,
                onValueChange = {
                    password.value = it
                },
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 16.dp),
                readOnly = false,
                textStyle = MaterialTheme.typography.label2,
                label = {
                    Text(stringResource(id = R.string.aadvantage_password))
                },
                trailingIcon = {
                    if (password.value.isNotEmpty()) {
                        // Shown only when the password is non-empty; a tap toggles maskPassword,
                        // and the recomposition that follows swaps both the drawable and the
                        // field's visual transformation.
                        Icon(
                            painter = painterResource(
                                id = if (maskPassword.value) {
                                    // While the password is masked, the icon shows the "show"
                                    // action, because a tap would reveal it; once revealed, the
                                    // "hide" drawable appears instead.
                                    R.drawable.ic_aileron_2_0_action_show
                                } else {
                                    R.drawable.ic_aileron_2_0_action_hide
                                }
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .clickable(
                                    onClick = {
                                        maskPassword.value = !maskPassword.value
                                    }
                                ),
                            tint = MaterialTheme.colors.grayShowHide
                        )
                    }
                },
                isError = false,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                }),
                visualTransformation = if (maskPassword.value) PasswordVisualTransformation() else VisualTransformation.None,
                singleLine = true,
                colors = colors
            )

            // Places the label at the start of the row; the switch's modifiers push it to the far
            // edge.
            Row(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = stringResource(R.string.aadvantage_stay_logged_in),
                    color = MaterialTheme.colors.grayCoreColor,
                    style = MaterialTheme.typography.body,
                )

                // fillMaxWidth takes up the width the label leaves in the row, and
                // wrapContentWidth(Alignment.End) then pushes the switch itself to the right
                // inside that space. The unchecked track uses the same gray as the label.
                Switch(
                    checked = switchState.value,
                    onCheckedChange = { switchState.value = it },
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .wrapContentWidth(Alignment.End)
                        .align(
                            alignment = Alignment.CenterVertically
                        ),
                    colors =
                    SwitchDefaults.colors(
                        checkedThumbColor = MaterialTheme.colors.switchCheckedThumb,
                        checkedTrackColor = MaterialTheme.colors.switchCheckedTrack,
                        uncheckedThumbColor = MaterialTheme.colors.switchUncheckedThumb,
                        uncheckedTrackColor = MaterialTheme.colors.grayCoreColor
                    )


                )
            }


            // Full width, 50dp tall and with square corners. Inside this function, loginClick
            // refers to the parameter, which shadows the top-level function of the same name, so
            // the caller's lambda is the one that runs.
            Button(
                onClick = { loginClick() }, modifier =
                Modifier
                    .fillMaxWidth(1f)
                    .height(50.dp),
                shape = RectangleShape
            ) {
                Text(text = "Login")
            }
        }
    }
}

/**
 * An empty top-level function; the login button does not reach it because the parameter of the
 * same name shadows it inside LoginWindowContent.
 */
fun loginClick() {}
