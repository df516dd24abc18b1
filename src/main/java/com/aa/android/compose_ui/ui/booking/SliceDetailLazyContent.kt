/*
 * Builds the lazy list content for one slice: an empty leading item, one card per leg, a centered
 * connection-time line between consecutive legs, a disclaimers item and an empty trailing item.
 * The class is itself a LazyListScope function, so it can be passed where list content is
 * expected. The scope, list state and numHeaders go unchanged to each leg's content.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.aa.android.compose_ui.R
import kotlinx.coroutines.CoroutineScope

internal class SliceDetailLazyContent(
    private val legs: List<LegDetailUiModel>,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val numHeaders: Int,
    private val sliceDetailUiModel: SliceDetailUiModel
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Empty item at list position 0, so leg items start at position 1.
        lazyListScope.item{
        }

        lazyListScope.itemsIndexed(legs){ index, leg ->
            Card {
                SliceDetailLegContent(
                    index = index,
                    legs = legs,
                    scope = scope,
                    listState = listState,
                    numHeaders = numHeaders,
                    legDetailUiModel = leg
                )
            }
            // Only legs before the last get a connection line; with three legs, indexes 0 and 1
            // qualify and index 2 does not.
            if (index < legs.size - 1) {
                // A null connectionTime shows no line; the pair's first and second fill the
                // formatter's two arguments in that order.
                leg.connectionTime?.let { connectionTimes ->
                    Text(
                        text = stringResource(
                            id = R.string.slice_details_connection_time_formatter,
                            connectionTimes.first,
                            connectionTimes.second
                        ),
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }

        lazyListScope.item {
            // All three disclaimers are passed in fixed order, including nulls.
            SliceDisclaimers(
                disclaimers = listOf(
                    sliceDetailUiModel.disclaimer1,
                    sliceDetailUiModel.disclaimer2,
                    sliceDetailUiModel.disclaimer3
                )
            )
        }
        // Empty item after the disclaimers.
        lazyListScope.item{
        }
    }

}
