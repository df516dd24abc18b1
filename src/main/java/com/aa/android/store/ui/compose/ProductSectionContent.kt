/*
 * Renders each product of a trip summary section as a row with its title, an optional message and,
 * for editable products, an edit button. The section and the edit callback are fixed at
 * construction, and the composable body reads products in list order on every recomposition.
 * Tapping edit hands the callback and that product to productEditClick, whose result becomes the
 * button's click handler.
 */
package com.aa.android.store.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.aa.data2.store.httpapi.model.ProductType
import com.aa.data2.store.httpapi.model.TripSummarySection

internal class ProductSectionContent(
    private val tripSummarySection: TripSummarySection,
    private val onEdit: (ProductType) -> Unit,
) {
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        // The test tags here and on the edit button let UI tests locate the section and each
        // button.
        Column(
            modifier = Modifier.testTag("productSection"),
            verticalArrangement = Arrangement.Top
        ) {
            (tripSummarySection).products.forEach { product ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Weight 1f gives the text column all width left over after the button column
                    // takes its natural size, keeping buttons right-aligned.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top
                    ) {
                        Text(
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 3.dp),
                            text = product.title,
                            style = MaterialTheme.typography.body2,
                            fontWeight = FontWeight.Normal
                        )
                        // The message row is drawn only for a non-null, non-empty message, so a
                        // blank message adds no padding.
                        if (!product.message.isNullOrEmpty()) {
                            Text(
                                modifier = Modifier.padding(horizontal = 10.dp, vertical = 3.dp),
                                text = product.message ?: "",
                                style = MaterialTheme.typography.body2,
                                fontWeight = FontWeight.Normal
                            )
                        }
                    }
                    Column(verticalArrangement = Arrangement.Top) {
                        // When canEdit is false this column stays empty, so the text column fills
                        // the whole row.
                        if (product.canEdit) {
                            TextButton(
                                onClick = productEditClick(onEdit, product),
                                modifier = Modifier.testTag("editButton")
                            ) { Text(text = ButtonsLabels.TITLE_EDIT, fontWeight = FontWeight.Bold) }
                        }
                    }
                }
            }
        }
    }
}
