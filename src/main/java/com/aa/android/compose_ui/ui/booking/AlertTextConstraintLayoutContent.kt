/*
 * Composes the alert's ConstraintLayout children: a 32dp header box as wide as the parent, a 16dp
 * warning icon at the header's start, an 8dp caret near the end that turns by dropdownArrowAngle,
 * and the alert text between icon and caret. The shared expanded state decides the layout: null
 * keeps the caret invisible and the text on one line, true allows unlimited lines, and false keeps
 * one line. The text's layout callback sets expanded to false when the text overflows. If the
 * scope's helpers hash changes during the pass, onHelpersChanged is called.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.theme.footnote
import com.aa.android.compose_ui.ui.theme.onSurface2
import com.aa.android.compose_ui.ui.theme.systemActionableBlue
import com.aa.android.compose_ui.ui.theme.warning

/** Content of the alert's ConstraintLayout: header box, alert icon, caret and alert text. */
class AlertTextConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val icon: ImageVector,
    private val expanded: MutableState<Boolean?>,
    private val text: String,
    private val dropdownArrowAngle: State<Float>,
) {

    @Composable
    operator fun invoke() {
        // Remember the helpers hash so a change during this pass can be reported
        val initialHash = scope.helpersHashCode
        // Clears the scope's references and helpers from the previous pass, so the createRefs call
        // below starts fresh on every composition.
        scope.reset()

        // The local text reference shadows the text property, which is why the Text call below
        // reads this.text.
        val (
            alertIcon,
            text,
            caret,
            header
        ) = scope.createRefs()

        Box(
            scope.constrainAs(
                Modifier.height(32.dp),
                header,
                AlertTextMatchParentWidth
            )
        )

        // The localized alert string serves as the icon's content description.
        val alertText = stringResource(R.string.alert)
        Icon(
            icon,
            alertText,
            scope.constrainAs(
                Modifier.size(16.dp),
                alertIcon,
                remember(header) { AlertTextLinkToHeaderStart(header) }
            ),
            MaterialTheme.colors.warning
        )

        // The caret has no content description, and rotate is applied after constrainAs. Reading
        // dropdownArrowAngle.value here recomposes this content each time the angle changes.
        Icon(
            painterResource(id = R.drawable.ic_aileron_2_0_navigation_caret_down),
            null,
            scope.constrainAs(
                Modifier.size(8.dp),
                caret,
                remember(header, expanded) { AlertTextEndAndVisibility(header, expanded) }
            ).rotate(dropdownArrowAngle.value),
            MaterialTheme.colors.systemActionableBlue
        )

        // Each constraint lambda is remembered by its references, or by the expanded state, so it
        // is rebuilt only when those keys change.
        Text(
            modifier = scope.constrainAs(
                Modifier,
                text,
                remember(caret, alertIcon) { AlertTextIconCaretLayout(caret, alertIcon) }
            ),
            text = this.text,
            color = MaterialTheme.colors.onSurface2,
            style = MaterialTheme.typography.footnote,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (expanded.value != null && expanded.value != false) Int.MAX_VALUE else 1,
            onTextLayout = remember(expanded) { AlertTextOverflowCollapse(expanded) },
        )

        // Compared with the hash taken before reset, so only a change made in this pass is
        // reported.
        if (scope.helpersHashCode != initialHash) {
            onHelpersChanged()
        }
    }


}
