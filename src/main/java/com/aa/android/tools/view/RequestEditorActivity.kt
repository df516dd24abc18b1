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

@OptIn(ExperimentalMaterialApi::class)
class RequestEditorActivity : ComponentActivity(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory lambda runs only when viewModel is first read, so viewModelFactory must already
     * be injected by then; reading it earlier throws because the lateinit field is unset.
     */
    val viewModel: RequestEditorViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The sheet starts collapsed, and with a peek height of 0 it stays hidden until the
            // Add button expands it.
            val scaffoldState = rememberBottomSheetScaffoldState()
            // The same scope is handed to the sheet content.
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
                            onNavIconClick = { finish() },
                            navIcon = {
                                IconButton(
                                    onClick = {
                                        scope.launch {
                                            // expand() is a suspending, animated call, so it runs
                                            // in the composition's scope, which cancels it if the
                                            // content leaves composition.
                                            scaffoldState.bottomSheetState.expand()
                                        }
                                    }) {
                                    // A null content description means accessibility services
                                    // announce no label for this button.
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
