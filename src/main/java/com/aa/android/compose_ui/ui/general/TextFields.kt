package com.aa.android.compose_ui.ui.general

import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import com.aa.android.compose_ui.ui.theme.systemBlue

/**
 * Outlined text field colors in system blue (text, cursor, focused border and focused label);
 * the other slots keep the library defaults. Kotlin form of TextFieldsKt.java, whose call carries
 * an older Compose's parameter list.
 */
@Composable
fun aaOutlinedTextFieldColors(): TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
    textColor = MaterialTheme.colors.systemBlue,
    cursorColor = MaterialTheme.colors.systemBlue,
    focusedBorderColor = MaterialTheme.colors.systemBlue,
    focusedLabelColor = MaterialTheme.colors.systemBlue
)
