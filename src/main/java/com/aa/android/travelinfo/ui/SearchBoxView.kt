/*
 * Draws a single-line search field inside an elevated surface, with a thin divider below it. The
 * caller owns the text: each edit goes out through onChange, and the field shows only the
 * TextFieldValue passed back in as state. The trailing icon and the placeholder both depend on
 * whether state.text is empty. Tapping the icon sends an empty value through that same callback,
 * so clearing also goes through the caller.
 */
package com.aa.android.travelinfo.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.aa.android.compose_ui.ui.theme.getBodyCopyPrimary
import com.aa.android.compose_ui.ui.theme.getListItem
import com.aa.android.compose_ui.ui.theme.getListItemDivider
import com.aa.android.compose_ui.ui.theme.getSearchBoxPlaceholder
import com.aa.android.compose_ui.ui.theme.getSearchBoxText

import com.aa.android.travelinfo.R

/**
 * Set as the text field's semantics content description, so UI tests can find the field by this
 * string.
 */
const val LIST_SEARCHBOX_TEST_TAG = "LIST_SEARCHBOX_TAG"

/**
 * Set as the trailing icon's semantics content description, so tests can find the icon that clears
 * the field.
 */
const val SEARCH_BOX_CLEAR_TAG = "SEARCH_BOX_CLEAR"

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SearchBoxView(
    state: TextFieldValue,
    elevation: Dp,
    onChange: (TextFieldValue) -> Unit
) {
    // Remembered across recompositions and passed to both the text field and its decoration box,
    // so the decoration sees the same focus and press state as the field.
    val interactionSource = remember { MutableInteractionSource() }
    // The elevation comes from the caller, so the surface's shadow can vary while the field's
    // colors come only from the theme.
    Surface(elevation = elevation) {
        Column(
            modifier = Modifier.background(MaterialTheme.colors.getListItem()),
            verticalArrangement = Arrangement.Top
        ) {
            // Modifier order matters here: padding comes before background, so the 16dp margin
            // shows the column's list-item color and the search-box color fills only the 36dp-high
            // field. The 2dp border also uses the list-item color.
            BasicTextField(
                value = state,
                onValueChange = onChange,
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.getSearchBoxText())
                    .height(36.dp)
                    .border(
                        BorderStroke(2.dp, MaterialTheme.colors.getListItem()),
                        RoundedCornerShape(2.dp)
                    )
                    .semantics {
                        // The content description is replaced with the test tag string, so this is
                        // also what accessibility services read for the field.
                        contentDescription = LIST_SEARCHBOX_TEST_TAG
                    },
                textStyle = TextStyle(color = MaterialTheme.colors.getBodyCopyPrimary(), fontSize = 18.sp),
                singleLine = true,
                interactionSource = interactionSource,
                keyboardOptions =KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences
                ),
                cursorBrush =SolidColor(MaterialTheme.colors.getBodyCopyPrimary()),
                decorationBox = { innerTextField ->
                    TextFieldDefaults.TextFieldDecorationBox(
                        value = "",
                        innerTextField = innerTextField,
                        singleLine = true,
                        enabled = true,
                        visualTransformation = VisualTransformation.None,
                        interactionSource = interactionSource,
                        contentPadding =  PaddingValues(
                            start = 16.dp,
                        ),
                        trailingIcon = {
                            Icon(
                                painter = if(state.text.isEmpty()){
                                     // While the field is empty, the search glyph is drawn at
                                     // 21dp.
                                     painterResource(R.drawable.ic_aileron_2_0_operation_search)
                                } else {
                                    // Once any text is entered, the clear glyph is drawn at 14dp.
                                    painterResource(R.drawable.ic_aileron_2_0_action_close_filled)
                                },
                                contentDescription = stringResource(id = R.string.search_placeholder),
                                modifier = Modifier
                                    .size(if (state.text.isNotEmpty()) 14.dp else 21.dp)
                                    .clickable {
                                        // An empty TextFieldValue has no text and its cursor at 0.
                                        // The clickable applies in both icon states, so tapping
                                        // the search glyph on an empty field also sends an empty
                                        // value.
                                        onChange(TextFieldValue())
                                    }
                                    .semantics { contentDescription = SEARCH_BOX_CLEAR_TAG }
                            )
                        }
                    )
                    if (state.text.isEmpty()) {
                        // The decoration box is given an empty value and no placeholder, so the
                        // placeholder is drawn here instead. It vanishes as soon as state.text has
                        // a character.
                        Text(
                            text = stringResource(id = R.string.search_box_placeholder),
                            modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                            color = MaterialTheme.colors.getSearchBoxPlaceholder()

                        )
                    }
                }
            )
            // The divider spans the full column width below the padded field, at 0.5dp and with no
            // start indent.
            Divider(
                modifier = Modifier
                    .fillMaxWidth(),
                color = MaterialTheme.colors.getListItemDivider(),
                thickness = 0.5.dp,
                startIndent = 0.dp
            )
        }
    }
}
