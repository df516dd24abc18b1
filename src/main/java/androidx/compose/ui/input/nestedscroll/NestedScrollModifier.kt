package androidx.compose.ui.input.nestedscroll

import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo

/**
 * Enable interoperation with nested scroll compatible layouts. [connection] is the connection
 * between this component and its descendant nested scrolling components.
 *
 * [NestedScrollDispatcher] is a variable can be used to manually dispatch scroll or fling
 * without the pointer input
 */
fun Modifier.nestedScroll(
    connection: NestedScrollConnection,
    dispatcher: NestedScrollDispatcher? = null
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "nestedScroll"
        properties["connection"] = connection
        properties["dispatcher"] = dispatcher
    }
) {
    val coroutineScope = rememberCoroutineScope()
    // Remembered so a locally created dispatcher stays the same across recompositions instead of
    // being replaced each time.
    val resolvedDispatcher = dispatcher ?: remember { NestedScrollDispatcher() }
    // A new modifier is built only when the connection, dispatcher or coroutine scope changes.
    remember(connection, resolvedDispatcher, coroutineScope) {
        NestedScrollModifier(resolvedDispatcher, connection, coroutineScope)
    }
}
