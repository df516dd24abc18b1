package com.aa.android.travelinfo.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.aa.android.compose_ui.ui.general.AATopBar
import com.aa.android.compose_ui.ui.search.SpannableItem
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.feature.buy.AAFeatureComposeDarkModeAllowed
import com.aa.android.travelinfo.viewmodel.SearchListViewModel

/**
 * The terminal-map / Admirals Club list screen (written for part trip): a top bar titled by the
 * view model's list case, the search box, and the entries of the view model's display list. Each
 * change of the search text searches again; a tap on an entry goes to the view model.
 */
@Composable
fun SearchListScreen(viewModel: SearchListViewModel, onBackPressed: () -> Unit) {
    var query by remember { mutableStateOf(TextFieldValue()) }
    val items by viewModel.displayList.observeAsState(emptyList())
    AATheme(darkModeAllowed = AAFeatureComposeDarkModeAllowed.enabled()) {
        Scaffold(
            topBar = { AATopBar(title = stringResource(viewModel.toolbarText), onNavClicked = onBackPressed) }
        ) { padding ->
            Column(modifier = Modifier.padding(padding).fillMaxSize()) {
                SearchBoxView(state = query, elevation = 4.dp) {
                    query = it
                    viewModel.search(it.text)
                }
                LazyColumn {
                    itemsIndexed(items) { index, item ->
                        SpannableItem(
                            searchString = query.text,
                            item = item,
                            click = { viewModel.onClick(it) },
                            displayDivider = index < items.lastIndex
                        )
                    }
                }
            }
        }
    }
}
