/*
 * Lays out a full-size bottom sheet with a coloured title bar, an optional centred title, a close
 * button and the caller's content below the bar. The bar's surface is the anchor: the title, the
 * button and the content box are each constrained to it by constraint references. Closing is left
 * to the caller through onCloseClicked.
 */
package com.aa.android.compose_ui.ui.general

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.aa.android.compose_ui.ui.theme.headline

@Composable
fun AABottomSheet(
    titleText: String? = null,
    titleBarColor: Color = MaterialTheme.colors.primary,
    onCloseClicked: () -> Unit,
    content: @Composable () -> Unit,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {
        val (
            titleBox,
            titleBarText,
            titleBarButton,
            contentBox1,
        ) = createRefs()

        // This one value sets both the bar's height and the content's bottom padding, so the two
        // change together.
        val titleBarHeight = 48.dp

        // This surface has no content of its own. It supplies the shaped background and the anchor
        // for the other children, and with no constraints it sits at the parent's top start.
        Surface(
            shape = AABottomSheet.ROUNDED_TOP_CORNERS_SHAPE,
            color = titleBarColor,
            modifier = Modifier
                .height(titleBarHeight)
                .fillMaxWidth()
                .constrainAs(titleBox) {},
            content = {}
        )

        // A null title shows an empty string, so the bar stays blank but is still laid out.
        Text(
            text = titleText ?: "",
            style = MaterialTheme.typography.headline,
            color = MaterialTheme.colors.onPrimary,
            modifier = Modifier
                .constrainAs(titleBarText) {
                    centerVerticallyTo(titleBox)
                    centerHorizontallyTo(titleBox)
                }
        )

        // The test tag lets UI tests find this button.
        IconButton(
            onClick = onCloseClicked,
            modifier = Modifier
                .testTag("closeBottomSheet")
                .constrainAs(titleBarButton) {
                    centerVerticallyTo(titleBox)
                    end.linkTo(titleBox.end)
                }
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                tint = MaterialTheme.colors.onPrimary,
                contentDescription = null
            )
        }

        // Caution: This is not scrollable; content taller than the space left below the title bar
        // cannot be reached.
        Box(
            modifier = Modifier
                .padding(bottom = titleBarHeight)
                .fillMaxWidth()
                .constrainAs(contentBox1) {
                    // Only the top is linked, so the content begins directly under the title bar.
                    top.linkTo(titleBox.bottom)
                }
        ) {
            content()
        }
    }
}
