/*
 * Shows the seat map legend as a popup card that lists each legend entry's seat image beside its
 * seat type label. Nothing is drawn unless showLegend is true. The caller owns that flag and is
 * expected to clear it in legendDismissListener, which the popup calls when it asks to be
 * dismissed. Entries render lazily, with dividers between them.
 */
package com.aa.android.compose_ui.ui.seats

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import com.aa.android.compose_ui.ui.theme.body
import com.aa.android.compose_ui.ui.theme.divider
import com.aa.android.model.seats.v2.LegendEntry

@Composable
fun SeatMapLegendPopup(
    legendEntries: MutableList<LegendEntry>,
    showLegend: Boolean,
    legendDismissListener: () -> Unit,
) {
    if (showLegend) {
        // The offset is an IntOffset, so it is in pixels, not dp. It moves the popup 50 px left
        // and 150 px down from the parent's top end, so where the popup lands varies with screen
        // density.
        Popup(
            alignment = Alignment.TopEnd,
            offset = IntOffset(-50, 150),
            onDismissRequest = legendDismissListener
        ) {
            Card(
                elevation = 8.dp,
                shape = MaterialTheme.shapes.small
            ) {
                LazyColumn {
                    // The index is needed only to tell the last entry apart. An empty list gives
                    // an empty card.
                    itemsIndexed(legendEntries) { index, entry ->
                        Column(verticalArrangement = Arrangement.Top) {
                            Row(
                                modifier = Modifier.padding(start = 16.dp, top = 15.dp, end = 16.dp),
                                horizontalArrangement = Arrangement.Start
                            ) {
                                // The seat type string doubles as the content description, so
                                // accessibility services read the same label that is shown beside
                                // the image.
                                Image(
                                    bitmap = entry.seatImage.asImageBitmap(),
                                    contentDescription = entry.seatType,
                                    modifier = Modifier.align(Alignment.CenterVertically)
                                )
                                Text(
                                    text = entry.seatType,
                                    modifier = Modifier
                                        .padding(start = 12.dp, bottom = 5.dp)
                                        .align(Alignment.CenterVertically),
                                    color = MaterialTheme.colors.onSurface,
                                    style = MaterialTheme.typography.body
                                )
                            }
                            // Divider between entries, spacer after the last one
                            if (index < legendEntries.size - 1) {
                                // For three entries, indices 0 and 1 get a divider and index 2
                                // gets the spacer. The 12dp top padding sits inside the fixed
                                // 235dp width and acts as the gap below the row.
                                Divider(
                                    modifier = Modifier
                                        .width(235.dp)
                                        .padding(top = 12.dp),
                                    color = MaterialTheme.colors.divider,
                                    thickness = 1.dp,
                                    startIndent = 0.dp
                                )
                            } else {
                                // 12dp matches the divider's top padding, so the last row keeps
                                // the same bottom gap without a trailing line.
                                Spacer(Modifier.height(12.dp))
                            }
                        }
                    }
                }
            }
        }
    }
}
