/*
 * Compose parts of the store's review and pay screen. ReviewAndPayScreen3 lays caller-supplied
 * section slots into a bottom sheet scaffold, and the other functions draw store data: banners,
 * the trip summary with expandable sections, footer sections, standard footer lines and the pay
 * footer. The functions that take a DataResponse unwrap it with toData and draw nothing when no
 * data comes out. FooterText and MarkdownLinksClickableText share the markdownLink pattern, which
 * turns "[label](url)" into tappable link text. The file opts in to the experimental foundation
 * API because OtherFooters uses BringIntoViewRequester.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.aa.android.store.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.aa.android.R
import com.aa.android.compose_ui.ui.theme.getBodySecondaryGray
import com.aa.android.compose_ui.ui.theme.getListItemDivider
import com.aa.android.compose_ui.ui.theme.getTextLink
import com.aa.android.store.ui.StoreUIEvents
import com.aa.data2.store.httpapi.model.Banner
import com.aa.data2.store.httpapi.model.FooterItem
import com.aa.data2.store.httpapi.model.FooterSection
import com.aa.data2.store.httpapi.model.ProductType
import com.aa.data2.store.httpapi.model.Shelf
import com.aa.data2.store.httpapi.model.TripSummaryInfo
import com.aa.data2.store.httpapi.model.TripSummaryProduct
import com.aa.dataretrieval2.DataResponse

/**
 * Labels of the store screen buttons.
 */
object ButtonsLabels {
    /**
     * The text on the edit button of products that are in no section.
     */
    const val TITLE_EDIT = "Edit"
}

/**
 * Click action of a trip summary product's edit button.
 */
internal fun productEditClick(onEdit: (ProductType) -> Unit, product: TripSummaryProduct): () -> Unit =
    TripSummaryEditAction(onEdit, product)

/**
 * Top bar of the review and pay screen: back arrow on the left, cancel on the right.
 */
internal fun topBar(onBack: () -> Unit, onCancel: () -> Unit): @Composable () -> Unit = {
    TopAppBar(
        title = { Text(text = "Review and pay", maxLines = 1) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                // The content description comes from resources, so screen readers read the
                // localized "back".
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = stringResource(id = R.string.back))
            }
        },
        actions = {
            TextButton(onClick = onCancel) {
                Text(text = stringResource(id = R.string.cancel), color = MaterialTheme.colors.onPrimary)
            }
        }
    )
}

/**
 * Review and pay screen: the scrolling sections under a fixed top bar and pay footer, with a
 * bottom sheet that shows either the add-card form (an add/update action) or the list of payment
 * methods.
 */
@Composable
fun ReviewAndPayScreen3(
    banners: @Composable ColumnScope.() -> Unit,
    tripSummary: @Composable ColumnScope.() -> Unit,
    costSummary: @Composable ColumnScope.() -> Unit,
    paymentMethodsPrimary: @Composable ColumnScope.() -> Unit,
    email: @Composable ColumnScope.() -> Unit,
    otherFooters: @Composable ColumnScope.() -> Unit,
    standardFooters: @Composable ColumnScope.() -> Unit,
    payFooter: @Composable () -> Unit,
    paymentMethodsAction: StoreUIEvents.OnPaymentMethodsAction?,
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    paymentMethodsSecondary: @Composable ColumnScope.() -> Unit,
    addPaymentMethod: @Composable ColumnScope.() -> Unit,
    onBack: () -> Unit,
    onCancel: () -> Unit
) {
    // Built once for each composition of this function from the slots, then invoked with the
    // scaffold's padding as its content.
    val content = ReviewAndPayScaffoldContent(
        onBack, onCancel, payFooter, banners, tripSummary, costSummary,
        paymentMethodsPrimary, email, otherFooters, standardFooters
    )
    // A peek height of 0 hides the sheet entirely when it is collapsed; the caller owns and drives
    // its state. The sheet shows the add-card form only when isAddUpdate is true; a null action or
    // false shows the payment method list.
    BottomSheetScaffold(
        scaffoldState = bottomSheetScaffoldState,
        sheetPeekHeight = 0.dp,
        sheetContent = {
            if (paymentMethodsAction?.isAddUpdate == true) {
                addPaymentMethod()
            } else {
                paymentMethodsSecondary()
            }
        },
        content = { padding -> content(padding) }
    )
}

/**
 * Store version 2 banners, one card each with title and message.
 */
@Composable
fun Banners(banners: List<Banner>) {
    // An empty list draws nothing. Each card's test tag is "banner_" plus its type, so a banner of
    // type X is found as "banner_X".
    banners.forEach { banner ->
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
                .testTag("banner_" + banner.type)
        ) {
            Column(modifier = Modifier.padding(12.dp)) {
                Text(text = banner.title, style = MaterialTheme.typography.subtitle1, fontWeight = FontWeight.Bold)
                Text(text = banner.message, style = MaterialTheme.typography.body2)
            }
        }
    }
}

/**
 * Store version 2 trip summary: the header, then one expandable row per section whose products
 * can be edited, then the products that belong to no section.
 */
@Composable
fun TripSummary(
    tripSummary: DataResponse<TripSummaryInfo>?,
    onEdit: (ProductType) -> Unit
) {
    // A null response or null data returns before anything is drawn.
    val info = tripSummary?.toData() ?: return
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = info.header,
                modifier = Modifier.padding(10.dp),
                style = MaterialTheme.typography.h6,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )
            Divider(modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colors.getListItemDivider(), thickness = 0.5.dp)
            // The expanded flag is remembered by position in the composition and starts collapsed,
            // so if sections change order the open state stays with the position.
            info.sections?.forEach { section ->
                val itemDetailVisibility = remember { mutableStateOf(false) }
                Row(
                    modifier = Modifier
                        .height(50.dp)
                        .fillMaxWidth()
                        .selectable(selected = true, onClick = TripSummaryItemDetailToggle(itemDetailVisibility)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = section.description,
                        modifier = Modifier
                            .padding(start = 14.dp, top = 8.dp, bottom = 8.dp)
                            .weight(1f),
                        style = MaterialTheme.typography.body2,
                        color = MaterialTheme.colors.getTextLink(),
                        maxLines = 1
                    )
                    // The right chevron turned 90 degrees points down while collapsed and turned
                    // -90 points up while expanded.
                    Icon(
                        imageVector = Icons.Filled.ChevronRight,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 14.dp)
                            .rotate(if (itemDetailVisibility.value) -90f else 90f),
                        tint = MaterialTheme.colors.getTextLink()
                    )
                }
                // Expanding and collapsing animate; the section's content is composed only while
                // it is visible.
                AnimatedVisibility(visible = itemDetailVisibility.value) {
                    with(ProductSectionContent(section, onEdit)) { invoke() }
                }
                Divider(modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colors.getListItemDivider(), thickness = 0.5.dp)
            }
            // These rows do not expand. The edit button appears only when canEdit is set and
            // passes the product's type through ProductType.toProductType.
            info.unassociatedProducts?.forEach { product ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = product.title,
                        modifier = Modifier
                            .padding(horizontal = 14.dp, vertical = 8.dp)
                            .weight(1f),
                        style = MaterialTheme.typography.body2
                    )
                    if (product.canEdit) {
                        TextButton(onClick = { onEdit(ProductType.toProductType(product.type)) }) {
                            Text(text = ButtonsLabels.TITLE_EDIT, fontWeight = FontWeight.Bold)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Store version 2 footer sections: a title and its bullet lines each. A bullet is link text when
 * it is a markdown link "[text](url)"; tapping it hands the url to onLinkClick.
 */
@Composable
fun OtherFooters(
    otherFooters: List<FooterSection?>,
    legalBringIntoViewRequester: BringIntoViewRequester,
    onLinkClick: (String) -> Unit
) {
    // The requester sits on the whole column, so a caller holding it can scroll all footer
    // sections into view.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .bringIntoViewRequester(legalBringIntoViewRequester),
        verticalArrangement = Arrangement.Top
    ) {
        // Null sections are skipped; a section with no bullets shows just its title.
        otherFooters.filterNotNull().forEach { section ->
            Text(
                text = section.title,
                modifier = Modifier.padding(vertical = 6.dp),
                style = MaterialTheme.typography.subtitle2,
                fontWeight = FontWeight.Bold
            )
            section.bullets.forEach { FooterText(it, onLinkClick) }
        }
    }
}

/**
 * Store version 2 standard footer lines.
 */
@Composable
fun StandardFooter(
    standardFooters: List<FooterItem?>,
    onLinkClick: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 40.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Null items are skipped; the 40 dp bottom padding leaves room below the last line.
        standardFooters.filterNotNull().forEach { FooterText(it, onLinkClick) }
    }
}

/**
 * Group 1 is the label and cannot contain "]"; group 2 is the url and cannot contain ")". A url
 * with ")" in it is cut at the first one.
 */
private val markdownLink = Regex("\\[([^]]*)]\\(([^)]*)\\)")

@Composable
private fun FooterText(item: FooterItem, onLinkClick: (String) -> Unit) {
    MarkdownLinksClickableText(
        markdownText = item.textMarkDown,
        onUrlClicked = onLinkClick,
        modifier = Modifier.padding(vertical = 2.dp)
    )
}

/**
 * Text with markdown links "[label](url)": each link shows its label in the link colour, and
 * tapping it hands its url to onUrlClicked. Other text shows as it is.
 */
@Composable
fun MarkdownLinksClickableText(
    markdownText: String,
    onUrlClicked: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val linkColor = MaterialTheme.colors.getTextLink()
    // Trace for "Read [terms](u) now": the match spans 5..14, so "Read " is appended, then "terms"
    // in link colour under annotation "u", last becomes 15, and " now" closes the text. Text
    // without links is appended whole by the final append.
    val text = buildAnnotatedString {
        var last = 0
        markdownLink.findAll(markdownText).forEach { match ->
            append(markdownText.substring(last, match.range.first))
            pushStringAnnotation(tag = "url", annotation = match.groupValues[2])
            withStyle(SpanStyle(color = linkColor)) { append(match.groupValues[1]) }
            pop()
            last = match.range.last + 1
        }
        append(markdownText.substring(last))
    }
    // A tap finds the url annotation covering its offset; taps on plain text find none and do
    // nothing.
    ClickableText(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.body2,
        onClick = { offset ->
            text.getStringAnnotations(tag = "url", start = offset, end = offset).firstOrNull()?.let {
                onUrlClicked(it.item)
            }
        }
    )
}

/**
 * Store version 2 pay footer: the shelf's title and total, and its purchase button (the Google Pay
 * button when Google Pay is the selected payment).
 */
@Composable
fun PayFooter(
    payFooter: DataResponse<Shelf>?,
    paymentIDSelectedIsGpay: Boolean?,
    onPurchase: () -> Unit
) {
    // A null response or null data draws no footer.
    val shelf = payFooter?.toData() ?: return
    // Fixed 100 dp height for the title row, the caption and the button.
    Card(modifier = Modifier.height(100.dp).fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = shelf.title, modifier = Modifier.weight(1f), style = MaterialTheme.typography.h6, maxLines = 1)
                Text(text = shelf.total, style = MaterialTheme.typography.h6, maxLines = 1)
            }
            Row(modifier = Modifier.padding(start = 16.dp), verticalAlignment = Alignment.Top) {
                Text(
                    text = stringResource(id = R.string.store_all_passengers),
                    style = MaterialTheme.typography.caption,
                    color = MaterialTheme.colors.getBodySecondaryGray(),
                    maxLines = 1
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only true shows the fixed-label button on primaryVariant; false or null shows
                // the shelf's own purchase label on primary. Each button wraps onPurchase in its
                // own forwarder.
                if (paymentIDSelectedIsGpay == true) {
                    Button(
                        onClick = PayFooterSecondaryPurchaseForwarder(onPurchase),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primaryVariant)
                    ) {
                        Text(text = "Pay with Google Pay")
                    }
                } else {
                    Button(
                        onClick = PayFooterPrimaryPurchaseForwarder(onPurchase),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary, contentColor = MaterialTheme.colors.onPrimary)
                    ) {
                        Text(text = shelf.purchaseLabel)
                    }
                }
            }
        }
    }
}
