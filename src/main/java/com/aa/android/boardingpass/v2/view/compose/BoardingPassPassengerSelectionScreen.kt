/*
 * Renders a themed screen where the user ticks which passengers should get boarding passes, then
 * taps a button to continue. The top bar's navigation action calls goBack, and the button calls
 * passengerSelected with no arguments. The chosen set therefore reaches the caller only through
 * the selected flag written onto each BoardingPassPassenger in the travelers list. Each row keeps
 * its own checked state, which starts as checked, and copies it into its passenger whenever the
 * row or its checkbox is toggled.
 */
package com.aa.android.boardingpass.v2.view.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.aa.android.boardingpass.R
import com.aa.android.boardingpass.model.BoardingPassPassenger
import com.aa.android.compose_ui.ignoreHorizontalParentPadding
import com.aa.android.compose_ui.ui.general.AATopBar
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.divider2

/**
 * The caller owns travelers and should read each passenger's selected flag inside
 * passengerSelected, because this screen only writes that flag when a row is toggled.
 */
@Composable
fun BoardingPassPassengerSelectionScreen(
    darkModeAllowed: Boolean,
    travelers: List<BoardingPassPassenger>,
    passengerSelected: () -> Unit,
    goBack: () -> Unit,
) {
    // The state is remembered so the same Scaffold state is kept across recompositions instead of
    // being rebuilt on each pass.
    val scaffoldState = rememberScaffoldState()

    AATheme(darkModeAllowed = darkModeAllowed) {
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                AATopBar(
                    title = stringResource(id = R.string.passenger_selection_title),
                    onNavClicked = goBack,
                )
            },
            content = { padding ->
                Column(verticalArrangement = Arrangement.Top) {
                    Card(modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)) {
                        Column(verticalArrangement = Arrangement.Top) {
                            Text(text = stringResource(id = R.string.Add_passes_for),
                                modifier = Modifier.padding(10.dp),
                                style = MaterialTheme.typography.subtitle1)
                            Divider(
                                modifier = Modifier
                                    .ignoreHorizontalParentPadding(10.dp)
                                    .height(1.dp),
                                color = MaterialTheme.colors.divider2
                            )
                            // The card lists one row per passenger, each followed by a divider.
                            LazyColumn(modifier = Modifier
                                .fillMaxWidth(), horizontalAlignment = Alignment.Start) {
                                // Rows are built by position, so index addresses travelers
                                // directly. The checked state below is remembered per row and
                                // starts as true. A passenger that is never toggled therefore
                                // shows as checked, while its selected flag is left as it was.
                                items(travelers.size) { index ->
                                    var checkedState by remember { mutableStateOf(true) }
                                    Column(verticalArrangement = Arrangement.Top) {
                                        Row(modifier = Modifier
                                            .fillMaxWidth()
                                            .clickable {
                                                // The local state is flipped before it is copied, so
                                                // the passenger receives the new value. For example,
                                                // with three travelers, tapping the second row once
                                                // shows it unchecked and sets travelers[1].selected
                                                // to false, leaving the other two untouched.
                                                checkedState = !checkedState
                                                travelers[index].selected = checkedState
                                            }, horizontalArrangement = Arrangement.Start) {
                                            // The handler ignores the value the Checkbox passes in
                                            // and negates the same state as the row click does.
                                            // Tapping either the box or the row therefore has the
                                            // same effect.
                                            Checkbox(
                                                checked = checkedState,
                                                onCheckedChange = {
                                                    checkedState = !checkedState
                                                    travelers[index].selected = checkedState
                                                }
                                            )
                                            // The top padding lines the name up with the checkbox.
                                            Text(travelers[index].fullName, modifier = Modifier.padding(top = 14.dp))
                                        }
                                        Divider(
                                            modifier = Modifier
                                                .ignoreHorizontalParentPadding(10.dp)
                                                .height(1.dp),
                                            color = MaterialTheme.colors.divider2
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // passengerSelected is passed straight through as the click handler, so it
                    // fires whatever is ticked, including when nothing is.
                    Button(onClick = passengerSelected,
                        modifier = Modifier.padding(start = 16.dp)) {
                        Text(text = stringResource(id = R.string.Show_passes))
                    }
                }
            }
        )
    }
}


@Preview
@Composable
fun BoardingPassPassengerSelectionScreenPreview() {
    // The preview uses three sample passengers and empty callbacks, so the toggles work but both
    // the back action and the button do nothing.
    BoardingPassPassengerSelectionScreen(darkModeAllowed = true,
        travelers = listOf(BoardingPassPassenger("first","last", "Firstname Firstname", "01.01"),
            BoardingPassPassenger("first","last","Firstname Firstname","01.01"),
            BoardingPassPassenger("first","last","Firstname Firstname","01.01")),
    {}, {})
}
