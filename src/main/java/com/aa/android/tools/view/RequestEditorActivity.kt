/*
 * Builds a Compose screen for listing, switching, deleting and creating edited requests, each of
 * which pairs an original host and path with a new host and path, all backed by
 * RequestEditorViewModel. The activity gets the view model through an injected factory and wraps
 * RequestEditorScreen in a bottom sheet scaffold whose sheet is AddNewRequest; the top bar's add
 * button expands that sheet. RequestEditorScreen collects the view model's enabled flag and
 * request list as Compose state and hands them down to RewriteList and EditedRequestItem, which
 * send deletes and per-item toggles back through callbacks into the view model. AddNewRequest
 * keeps its form fields in remembered local state and validates each host and path through the
 * view model on every edit. On Create it passes the values to addEditedRequest, resets the fields
 * and collapses the sheet.
 */
package com.aa.android.tools.view

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.aa.android.aabase.di.Injectable
import com.aa.android.compose_ui.ui.general.AATopBar
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.tools.viewModel.RequestEditorViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.rounded.AltRoute
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.ContentCopy
import androidx.compose.material.icons.rounded.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.aa.android.compose_ui.ui.general.AAPrimaryButton
import com.aa.android.compose_ui.ui.general.aaOutlinedTextFieldColors
import com.aa.android.compose_ui.ui.theme.onSurface2
import com.aa.android.compose_ui.ui.theme.switchUncheckedThumb
import com.aa.android.compose_ui.ui.theme.switchUncheckedTrack
import com.aa.android.compose_ui.ui.theme.systemBlue
import com.aa.android.compose_ui.ui.theme.textDisabled4
import com.aa.android.compose_ui.ui.theme.divider2
import com.aa.android.tools.proto.EditedRequest
import kotlinx.coroutines.CoroutineScope

/**
 * The opt-in is needed because BottomSheetScaffold and rememberBottomSheetScaffoldState are
 * experimental Material APIs.
 */
@OptIn(ExperimentalMaterialApi::class)
class RequestEditorActivity : ComponentActivity(), Injectable {

    /**
     * Being lateinit, this must be set by injection before viewModel is first read, because the
     * viewModels factory lambda reads it at that moment and would throw if it were still unset.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The delegate is lazy, so the view model is created on first access inside setContent and is
     * scoped to this activity through the factory above.
     */
    val viewModel: RequestEditorViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The scaffold state and coroutine scope are remembered here so the top bar's add
            // button and the sheet's own buttons all drive the same sheet; expand and collapse are
            // suspend calls and need this scope.
            val scaffoldState = rememberBottomSheetScaffoldState()
            val scope = rememberCoroutineScope()
            AATheme(true) {
                BottomSheetScaffold(
                    scaffoldState = scaffoldState, // this is to control the bottomsheet outside the bottomsheetScaffold
                    sheetContent = { AddNewRequest(viewModel, scope, scaffoldState) },
                    sheetPeekHeight = 0.dp, // height to show on screen when bottom sheet is collapsed
                    sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                    sheetElevation = 2.dp,
                    topBar = {
                        AATopBar(
                            title = "Request Editor",
                            onNavClicked = { finish() },
                            actions = {
                                IconButton(
                                    onClick = {
                                        scope.launch {
                                            // Expanding animates the sheet from its zero peek
                                            // height into view; it runs in the composition's
                                            // scope, so it is cancelled if this content leaves
                                            // composition.
                                            scaffoldState.bottomSheetState.expand()
                                        }
                                    }) {
                                    Icon(Icons.Default.Add, null)
                                }
                            },
                        )
                    }) { innerPad ->
                    RequestEditorScreen(viewModel, Modifier.padding(innerPad))
                }
            }
        }
    }
}

/**
 * Draws one request as a card: the nickname with its own switch, the original host and path, the
 * new host and path, and a delete button. Every text and icon uses onSurface only when both the
 * overall flag and the item's flag are on, and textDisabled4 otherwise. For example, overall off
 * with the item on still shows the item greyed. The item switch is also disabled while overall is
 * off, so no per-item toggle reaches onToggle then.
 */
@Composable
fun EditedRequestItem(
    item: EditedRequest,
    overallEnabled: State<Boolean>,
    onDelete: (String) -> Unit,
    onToggle: (EditedRequest, Boolean) -> Unit,
) {
    // This is not Compose state. Writing it in the switch callback does not by itself trigger
    // recomposition, so the switch shows whatever item.enabled holds on the next composition.
    var enabled = item.enabled
    // Keeps the first overall-enabled state handed to this item
    val overall by remember { overallEnabled }
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(16.dp, 8.dp, 16.dp, 16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // A null nickname shows as an empty string; long names are cut to one line with an
                // ellipsis, and the weight leaves room for the switch.
                Text(
                    modifier = Modifier.weight(1f),
                    text = item.nickname ?: "",
                    color = if (overall && enabled) {
                        MaterialTheme.colors.onSurface
                    } else {
                        MaterialTheme.colors.textDisabled4
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h6,
                )
                // The callback hands onToggle the item as it was passed in, together with the new
                // checked value, and leaves the caller to persist the change.
                Switch(
                    checked = enabled,
                    onCheckedChange = {
                        enabled = it
                        onToggle(item, it)
                    },
                    enabled = overall,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = MaterialTheme.colors.systemBlue,
                        checkedTrackColor = MaterialTheme.colors.systemBlue,
                        uncheckedThumbColor = MaterialTheme.colors.switchUncheckedThumb,
                        uncheckedTrackColor = MaterialTheme.colors.switchUncheckedTrack,
                    )
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Rounded.Search,
                    contentDescription = "URL to match",
                    modifier = Modifier.padding(end = 8.dp),
                    tint = if (overall && enabled) {
                        MaterialTheme.colors.onSurface
                    } else {
                        MaterialTheme.colors.textDisabled4
                    },
                )
                // Host and path are joined with no separator, so host "cdn.test.example" and path
                // "/api" show as "cdn.test.example/api", wrapped to at most two lines.
                Text(
                    modifier = Modifier.weight(1f),
                    text = item.original.host + item.original.path,
                    color = if (overall && enabled) {
                        MaterialTheme.colors.onSurface
                    } else {
                        MaterialTheme.colors.textDisabled4
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Rounded.AltRoute,
                    contentDescription = "Redirect to",
                    modifier = Modifier.padding(end = 8.dp),
                    tint = if (overall && enabled) {
                        MaterialTheme.colors.onSurface
                    } else {
                        MaterialTheme.colors.textDisabled4
                    },
                )
                // This shows the redirect target the same way as the original row, by plain
                // concatenation of host and path.
                Text(
                    modifier = Modifier.weight(1f),
                    text = item.new.host + item.new.path,
                    color = if (overall && enabled) {
                        MaterialTheme.colors.onSurface
                    } else {
                        MaterialTheme.colors.textDisabled4
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                // The nested row keeps the delete button at the end, after the weighted text has
                // taken the remaining width.
                Row(
                    horizontalArrangement = Arrangement.End
                ) {
                    // The delete id is the request's id, which deleteItem matches and RewriteList
                    // uses as the key.
                    IconButton(onClick = {
                        onDelete(item.id)
                    }) {
                        Icon(Icons.Rounded.Close, "Delete this request")
                    }
                }
            }
        }
    }
}

/**
 * Shows either a hint or one card per request. It reads list.value, so it recomposes whenever the
 * collected list changes, and passes the enabled State object unchanged to every item.
 */
@Composable
fun RewriteList(
    list: State<List<EditedRequest>>,
    enabled: State<Boolean>,
    onItemDeleted: (String) -> Unit,
    onToggle: (EditedRequest, Boolean) -> Unit,
) {
    // An empty list shows only the hint that points at the add button in the top bar; no
    // LazyColumn is built in that case.
    if (list.value.isEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(32.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = "No edited requests. Tap the \"+\" in the top right to create a new one.",
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.onSurface2,
                textAlign = TextAlign.Center,
            )
        }
    } else {
        LazyColumn(
            modifier = Modifier.padding(horizontal = 16.dp),
            contentPadding = PaddingValues(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Each item is keyed by its id, the same string handed to onDelete. Compose requires
            // lazy list keys to be unique; ids are random UUIDs.
            items(list.value, key = { it.id }) {
                // The State object itself, not its current Boolean, is handed down so that each
                // item reads the value at its own composition.
                EditedRequestItem(it, enabled, onItemDeleted, onToggle)
            }
        }
    }
}

/**
 * Connects the view model to the list. The master switch row sits above a divider, and the list
 * below receives the delete and toggle callbacks that forward to deleteItem and setRequestEnabled.
 */
@Composable
fun RequestEditorScreen(viewModel: RequestEditorViewModel, modifier: Modifier = Modifier) {
    // collectAsState with no initial value works only on a StateFlow, so both values start at the
    // view model's current state and update as it emits.
    val enabled = viewModel.enabled.collectAsState()
    val requestList = viewModel.requestList.collectAsState()

    Column(modifier = modifier.fillMaxSize()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(text = "Enable Request Editor")
            // The callback ignores its argument and sends the negation of the collected value;
            // since checked is that same value, the two agree. For example, a switch shown off
            // (false) sends true.
            Switch(checked = enabled.value, onCheckedChange = { viewModel.toggleSwitch(!enabled.value) }, colors = SwitchDefaults.colors(
                checkedThumbColor = MaterialTheme.colors.systemBlue,
                checkedTrackColor = MaterialTheme.colors.systemBlue,
                uncheckedThumbColor = MaterialTheme.colors.switchUncheckedThumb,
                uncheckedTrackColor = MaterialTheme.colors.switchUncheckedTrack,
            ))
        }
        Divider(color = MaterialTheme.colors.divider2)
        // In the toggle lambda, the parameter named enabled shadows the outer State of the same
        // name, so setRequestEnabled receives the Boolean the item reported.
        RewriteList(requestList, enabled, {
            viewModel.deleteItem(it)
        }, { editedRequest, enabled ->
            viewModel.setRequestEnabled(editedRequest, enabled)
        })
    }
}

/**
 * The bottom sheet form. Its fields live in remembered state inside the sheet, each host and path
 * edit is checked against the view model's Validation results, and Create is enabled only while
 * none of the four error flags is set.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AddNewRequest(
    viewModel: RequestEditorViewModel,
    scope: CoroutineScope,
    bottomSheetState: BottomSheetScaffoldState
) {
    // The focus manager is cleared whenever the sheet closes, so the keyboard does not stay up
    // over the collapsed sheet.
    val focusManager = LocalFocusManager.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "Create New Edited Request",
            modifier = Modifier.padding(start = 8.dp),
            style = MaterialTheme.typography.h5,
        )
        // Closing collapses the sheet without resetting any field, so partly typed values are
        // still there when the add button expands it again.
        IconButton(onClick = {
            scope.launch { bottomSheetState.bottomSheetState.collapse() }
            focusManager.clearFocus()
        }) {
            Icon(Icons.Rounded.Close, "Close edit request sheet")
        }
    }
    // The nickname starts empty and is never validated; Create passes it to addEditedRequest as it
    // stands.
    var nickname by remember { mutableStateOf("") }
    // These defaults are repeated literally in the Create handler's reset, so changing one here
    // means changing it there too.
    var originalHost by remember { mutableStateOf("cdn.test.example") }
    var originalPath by remember { mutableStateOf("/api") }
    var newHost by remember { mutableStateOf("cdn.test.example") }
    var newPath by remember { mutableStateOf("/api") }
    // Each error flag starts false and is recomputed only inside an edit of its own field or the
    // copy button, so the default values are never validated until changed.
    var originalHostError by remember { mutableStateOf(false) }
    var originalPathError by remember { mutableStateOf(false) }
    var newHostError by remember { mutableStateOf(false) }
    var newPathError by remember { mutableStateOf(false) }

    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            OutlinedTextField(
                value = nickname,
                onValueChange = { nickname = it },
                modifier = Modifier.fillMaxWidth(),
                label = {
                    Text("Nickname")
                },
                placeholder = {
                    Text("My new edit request")
                },
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    imeAction = ImeAction.Next,
                ),
                singleLine = true,
                colors = aaOutlinedTextFieldColors()
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // Validation runs on every keystroke against the new text, and any result other than
            // Validation.Host.Success counts as an error, so clearing the host would mark it
            // unless validateHost accepts an empty string.
            OutlinedTextField(
                value = originalHost,
                onValueChange = {
                    originalHost = it
                    originalHostError = viewModel.validateHost(originalHost) != RequestEditorViewModel.Validation.Host.Success
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
                label = {
                    Text("Host")
                },
                isError = originalHostError,
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next,
                ),
                singleLine = true,
                colors = aaOutlinedTextFieldColors()
            )
            // Same rule as the host field, using validatePath and Validation.Path.Success.
            OutlinedTextField(
                value = originalPath,
                onValueChange = {
                    originalPath = it
                    originalPathError = viewModel.validatePath(originalPath) != RequestEditorViewModel.Validation.Path.Success
                },
                modifier = Modifier
                    .weight(1f),
                label = {
                    Text("Path")
                },
                isError = originalPathError,
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next,
                ),
                singleLine = true,
                colors = aaOutlinedTextFieldColors()
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // The target host follows the same per-keystroke validation as the original host, with
            // its own error flag.
            OutlinedTextField(
                value = newHost,
                onValueChange = {
                    newHost = it
                    newHostError = viewModel.validateHost(newHost) != RequestEditorViewModel.Validation.Host.Success
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
                label = {
                    Text("New Host")
                },
                isError = newHostError,
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next,
                ),
                singleLine = true,
                colors = aaOutlinedTextFieldColors()
            )
            // The new path is the last field, so its IME action is Done rather than Next.
            OutlinedTextField(
                value = newPath,
                onValueChange = {
                    newPath = it
                    newPathError = viewModel.validatePath(newPath) != RequestEditorViewModel.Validation.Path.Success
                },
                modifier = Modifier
                    .weight(1f),
                label = {
                    Text("New Path")
                },
                trailingIcon = {
                    // Copies the original path into the new path field
                    IconButton(onClick = {
                        newPath = originalPath
                        newPathError = viewModel.validatePath(newPath) != RequestEditorViewModel.Validation.Path.Success
                    }) {
                        // The copy button revalidates after copying, so the new path's error flag
                        // always matches the copied value rather than the field's previous text.
                        Icon(Icons.Rounded.ContentCopy, "Use original path")
                    }
                },
                isError = newPathError,
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Done,
                ),
                singleLine = true,
                colors = aaOutlinedTextFieldColors()
            )
        }
    }
    // The Create row sits outside the form column so the button is aligned to the end with its own
    // padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.End
    ) {
        // addEditedRequest must run before the reset, because the delegated variables are read
        // when the call is made and would otherwise hand over the defaults. The error flags need
        // no reset: the button can only be pressed while all four are false, and the fields return
        // to the same default values.
        AAPrimaryButton(
            text = "Create",
            onClick = {
                viewModel.addEditedRequest(originalHost, originalPath, newHost, newPath, nickname)
                originalHost = "cdn.test.example"
                originalPath = "/api"
                newHost = "cdn.test.example"
                newPath = "/api"
                nickname = ""
                scope.launch { bottomSheetState.bottomSheetState.collapse() }
                focusManager.clearFocus()
            },
            enabled = !originalHostError && !originalPathError &&
                      !newHostError && !newPathError
        )
    }
}
