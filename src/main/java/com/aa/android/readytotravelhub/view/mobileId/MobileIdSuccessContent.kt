/*
 * Shows a mobile ID success screen built from a MobileIdContentResponse. It lays out an
 * eligibility line with a check image, then a card with a title, a subtitle, a bulleted location
 * list and information paragraphs, then a continue button. The button only opens a confirmation
 * dialog filled from response.popUp, and the navigate callback runs only when the dialog's
 * continue choice is picked. One remembered boolean controls whether the dialog shows: the button
 * sets it and every way out of the dialog clears it.
 */
package com.aa.android.readytotravelhub.view.mobileId

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.aa.android.R
import com.aa.android.compose_ui.ui.general.AADialog
import com.aa.android.compose_ui.ui.general.Dialogs
import com.aa.android.compose_ui.ui.theme.body
import com.aa.android.compose_ui.ui.theme.headline
import com.aa.android.compose_ui.ui.theme.subheadline
import com.aa.data2.entity.readytotravelhub.response.MobileIdContentResponse

@Composable
fun MobileIdSuccessContent(response: MobileIdContentResponse, navigate: () -> Unit) {
    // remember keeps this flag across recompositions. Without it, each recomposition would
    // recreate the flag as false and the dialog could not stay open. Plain remember does not keep
    // the value across configuration changes.
    val dialogState = remember { mutableStateOf(false) }

    Column(verticalArrangement = Arrangement.Top) {

        Row(horizontalArrangement = Arrangement.Start) {
            Image(
                painter = painterResource(id = R.drawable.green_check),
                contentDescription = stringResource(id = R.string.green_check),
                modifier = Modifier
                    .paddingFromBaseline(top = 15.dp)
                    .padding(start = 25.dp, end = 9.dp)
            )

            Box(
                modifier = Modifier
                    .paddingFromBaseline(top = 15.dp)
                    .padding(vertical = 15.dp)
            ) {
                // eligibleInfo is drawn with the default text style, unlike the card texts, which
                // use theme typography.
                Text(
                    text = response.eligibleInfo
                )
            }
        }

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .paddingFromBaseline(top = 16.dp),
            content = {
                Column(verticalArrangement = Arrangement.Top) {
                    // The size is fixed at 50dp, and ContentScale.Fit scales the drawable to fit
                    // inside that square while keeping its aspect ratio.
                    Image(
                        painter = painterResource(id = R.drawable.scan_face),
                        contentDescription = stringResource(id = R.string.scan_face_image),
                        modifier = Modifier
                            .paddingFromBaseline(top = 28.75.dp)
                            .align(Alignment.CenterHorizontally)
                            .size(50.dp),
                        contentScale = ContentScale.Fit
                    )
                    Text(
                        modifier = Modifier
                            .paddingFromBaseline(top = 40.dp)
                            .padding(18.dp)
                            .fillMaxWidth(),
                        text = response.card.title,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Left,
                        style = MaterialTheme.typography.headline
                    )
                    Text(
                        modifier = Modifier.padding(horizontal = 18.dp),
                        text = response.card.subTitle,
                        textAlign = TextAlign.Left,
                        style = MaterialTheme.typography.body
                    )
                    Text(
                        modifier = Modifier
                            .paddingFromBaseline(top = 40.dp)
                            .padding(horizontal = 18.dp)
                            .fillMaxWidth(),
                        text = response.card.locations.title,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Left,
                        style = MaterialTheme.typography.subheadline
                    )
                    // This list makes one row per string in locations.items. An empty list adds no
                    // rows, so only the locations title above is shown.
                    LazyColumn(modifier = Modifier.fillMaxWidth()) {
                        items(response.card.locations.items) { item ->
                            Row(
                                modifier = Modifier.padding(start = 30.dp),
                                horizontalArrangement = Arrangement.Start
                            ) {
                                // The bullet is a separate Text in the Row, so when a long item
                                // wraps, its later lines stay in their own column to the right of
                                // the bullet.
                                Text(
                                    modifier = Modifier.padding(top = 5.dp),
                                    text = "•  ",
                                    textAlign = TextAlign.Center
                                )
                                Text(
                                    modifier = Modifier.padding(top = 5.dp),
                                    text = item,
                                    textAlign = TextAlign.Left,
                                    style = MaterialTheme.typography.body
                                )
                            }
                        }
                    }

                    // Each string in card.information becomes its own paragraph with a 10dp top
                    // gap. The whole list has 15dp padding on every side.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(15.dp)
                    ) {
                        items(response.card.information) { item ->
                            Text(
                                modifier = Modifier.padding(
                                    start = 4.dp,
                                    top = 10.dp
                                ),
                                text = item,
                                textAlign = TextAlign.Left,
                                style = MaterialTheme.typography.body
                            )
                        }
                    }
                }
            }
        )

        // The Box fixes the button's height at 50dp and centres it in the outer Column. The Button
        // fills the Box, so the Box sets the button's size.
        Box(
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterHorizontally)
                .height(50.dp)
        ) {
            // Clicking only sets the dialog flag. Navigation is left to the dialog's continue
            // choice, so the user confirms before leaving.
            Button(
                onClick = { dialogState.value = true },
                modifier = Modifier.fillMaxSize()
            ) {
                Row {
                    Text(
                        text = stringResource(R.string.continues),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
    // The dialog sits outside the Column and is composed only while the flag is true. Clearing the
    // flag removes it on the next recomposition.
    if (dialogState.value) {
        // A back press and a tap outside both go to onDismissRequest, which clears the flag just
        // as the go-back choice does. None of these paths calls navigate.
        AADialog(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            buttonsOrientation = Dialogs.ButtonsOrientation.HORIZONTAL,
            title = response.popUp.title,
            message = response.popUp.information,
            icon = R.drawable.ic_aileron_2_0_signal_information_outline,
            buttons = listOf(
                stringResource(R.string.continues) to {
                    // navigate runs first, and then the flag is cleared. If this composable stays
                    // in composition after navigating, the dialog is not still open when the
                    // screen shows again.
                    navigate()
                    dialogState.value = false
                },
                stringResource(R.string.mobile_id_go_back_text) to {
                    // This choice only closes the dialog and keeps the user on this screen.
                    dialogState.value = false
                }
            ),
            onDismissRequest = { dialogState.value = false }
        )
    }
}
