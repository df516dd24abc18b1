/*
 * Draws a tappable text link that spans the width of its parent and runs the caller's onClick when
 * tapped. The preview function renders it inside AATheme for light and dark modes.
 */
package com.aa.android.compose_ui.ui.general

import android.content.res.Configuration
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.button1

@Composable
fun AAHyperLink(label: String, onClick: () -> Unit){
    // The row takes the full width, but the button inside is not stretched, so the link keeps its
    // text width and sits at the row's start.
    Row(modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ){
            // The 10.dp vertical padding is set through the button's modifier, so it adds space
            // around the button in addition to its standard content padding.
            TextButton(
                onClick = onClick,
                modifier = Modifier.padding(vertical = 10.dp),
                contentPadding = ButtonDefaults.TextButtonContentPadding
            ) {
                // The explicit primary color and normal weight take precedence over the matching
                // values in the theme's button1 style.
                Text(
                    text = label,
                    color = MaterialTheme.colors.primary,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.button1
                )
            }
    }
}

/**
 * Both previews render the same content and differ in uiMode and background color.
 */
@Preview(name = "Light mode", showBackground = true, backgroundColor = 0xE5E5E5, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark mode", showBackground = true, backgroundColor = 0xFF000000, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun PreviewHyperLink() {
    AATheme(true) {
        AAHyperLink(label = "Hyperlink", onClick = {})
    }
}
