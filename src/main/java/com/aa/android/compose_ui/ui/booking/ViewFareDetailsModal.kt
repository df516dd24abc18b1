/*
 * Renders a full-screen card of fare benefits for one cabin: a cabin title header, then one block
 * per benefit entry with its title, optional bullet text and tappable link rows.
 * ViewFareDetailsModal owns the scrolling layout and hands each entry, plus the click callback, to
 * BenefitDetail. A link tap forwards only the link's url string, so the caller decides how to open
 * it. Nothing is remembered between recompositions; the output depends only on the parameters.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.booking.models.ProductBulletUi
import com.aa.android.compose_ui.ui.booking.models.toStringWithLineSeparator
import com.aa.android.compose_ui.ui.theme.bodyCopyPrimary
import com.aa.android.compose_ui.ui.theme.iconInteractive
import com.aa.android.compose_ui.ui.theme.modalBackgroundColor
import com.aa.android.compose_ui.ui.theme.textHeaderPrimary
import com.aa.android.compose_ui.ui.theme.textInteractive

/**
 * Draws one benefit entry as a column with 16dp bottom spacing that separates it from the next
 * entry in the list.
 */
@Composable
fun BenefitDetail(productBulletUi: ProductBulletUi, onBenefitDeeplinkClick: (link: String) -> Unit) {
    Column(
        modifier = Modifier.padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // A null title becomes an empty string, so the Text is still laid out rather than skipped.
        Text(
            productBulletUi.title ?: "",
            color = MaterialTheme.colors.bodyCopyPrimary,
            style = MaterialTheme.typography.subtitle1
        )

        // Null or empty bullets skip this Text and its 16dp/8dp padding. The elvis below falls
        // back to an empty string if the joining extension yields null.
        if (!productBulletUi.bullets.isNullOrEmpty()) {
            Text(
                productBulletUi.bullets.toStringWithLineSeparator() ?: "",
                modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                color = MaterialTheme.colors.bodyCopyPrimary,
                style = MaterialTheme.typography.body1
            )
        }

        // Null links produce no rows. Each link gets its own indented row, and clickable is on the
        // Row, so tapping the icon triggers the same callback as tapping the title.
        productBulletUi.links?.forEach { linkUi ->
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp)
                    .clickable {
                        // Only the url reaches the callback; the link title is display-only.
                        onBenefitDeeplinkClick(linkUi.url)
                    },
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    linkUi.title, color = MaterialTheme.colors.textInteractive,
                    style = MaterialTheme.typography.body1
                )
                // contentDescription is null, so accessibility services skip the icon and rely on
                // the link title beside it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_aileron_2_0_navigation_new_page),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.CenterVertically),
                    tint = MaterialTheme.colors.iconInteractive
                )
            }
        }
    }
}

@Composable
fun ViewFareDetailsModal(
    productBulletUi: List<ProductBulletUi>,
    cabinTitle: String,
    onBenefitDeeplinkClick: (link: String) -> Unit
) {

    // Modifier order matters: padding comes before shadow and background, so both are drawn inside
    // the 16dp outer margin, not under it.
    Card(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .shadow(elevation = 2.dp)
            .background(MaterialTheme.colors.modalBackgroundColor),
        content = {
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
            ) {
                // The cabin title is the first lazy item, so it scrolls away with the benefits
                // instead of staying pinned.
                item {
                    Text(
                        cabinTitle, modifier = Modifier.padding(vertical = 16.dp),
                        color = MaterialTheme.colors.textHeaderPrimary, style = MaterialTheme.typography.h5
                    )
                }
                // Each entry becomes a separate lazy item with no key, so items are tracked by
                // position. An empty list leaves only the header.
                productBulletUi.forEach {
                    item {
                        BenefitDetail(it, onBenefitDeeplinkClick)
                    }
                }
            }
        }
    )
}

@Preview
@Composable
private fun Preview() {
    // Two identical sample entries show the repeated layout and the spacing between entries.
    ViewFareDetailsModal(
        listOf(
            ProductBulletUi(
                title = "Pay to check bags",
                type = ProductBulletUi.Type.Benefit,
                bullets = listOf(
                    "1. On Northwind Jet operated flights, 1 personal item and 1 carry-on bag are free of charge.",
                    "2. Learn about our checked bag policy. "
                ),
                links = listOf(
                    ProductBulletUi.LinkUi(
                        title = "Checked bag policy",
                        url = "https://www.carrier.example/i18n/travel-info/baggage/baggage.jsp"
                    )
                )
            ),
            ProductBulletUi(
                title = "Pay to check bags",
                type = ProductBulletUi.Type.Benefit,
                bullets = listOf(
                    "1. On Northwind Jet operated flights, 1 personal item and 1 carry-on bag are free of charge.",
                    "2. Learn about our checked bag policy. "
                ),
                links = listOf(
                    ProductBulletUi.LinkUi(
                        title = "Checked bag policy",
                        url = "https://www.carrier.example/i18n/travel-info/baggage/baggage.jsp"
                    )
                )
            )
        ),
        cabinTitle = "Basic Economy", onBenefitDeeplinkClick = {}
    )
}
