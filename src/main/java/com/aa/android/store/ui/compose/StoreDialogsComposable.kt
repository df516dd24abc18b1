/*
 * Shows the store screen's dialogs from a single nullable UI event. StoreDialogs switches on the
 * StoreUIEvents subtype and draws a cancel confirmation, an error, a purchase result, a taxes and
 * fees breakdown, a progress dialog or an info dialog. Every button is wired to one of two
 * callbacks, onDialogDismiss or onDialogDismissAndFinish, so clearing or replacing the request is
 * left to the caller that owns it. PurchaseResultContent supplies the body of the purchase result
 * dialog: detail items and an optional collapsible pricing breakdown in a height-capped scroll
 * area, then an optional subtitle under that area.
 */
package com.aa.android.store.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.aa.android.R
import com.aa.android.aabase.util.DebugLog
import com.aa.android.compose_ui.ui.general.Accordion
import com.aa.android.compose_ui.ui.general.AADialog
import com.aa.android.compose_ui.ui.general.ProgressDialog
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.android.compose_ui.ui.theme.listItemDivider
import com.aa.android.store.ui.StoreUIEvents
import com.aa.data2.entity.store.network2.PurchaseResponse
import com.aa.data2.store.httpapi.model.TaxAndFeeInfo
import java.math.BigDecimal

/**
 * Picks at most one dialog per composition from dialogRequest and keeps showing it for as long as
 * the caller passes the same request, because nothing here clears it; the button lambdas only call
 * back, and the caller decides whether the request goes away or the screen finishes.
 */
@Suppress("LongMethod")
@Composable
fun StoreDialogs(
    dialogRequest: StoreUIEvents?,
    onDialogDismiss: () -> Unit,
    onDialogDismissAndFinish: () -> Unit
) {
    // Runs on every recomposition, so the same request can be logged many times, and a null
    // request is logged too.
    DebugLog.d("StoreDialogs", "dialogRequest -> $dialogRequest")
    // The else branch covers null and any subtype not listed below, so it renders nothing; a new
    // StoreUIEvents subtype shows no dialog until it gets its own branch here.
    when (dialogRequest) {
        is StoreUIEvents.OnCancel -> {
            // No only dismisses and keeps the screen, while Yes dismisses and finishes, which
            // makes Yes the confirming choice for cancelling.
            AADialog(
                type = AileronColorType.WARNING,
                title = stringResource(R.string.store_on_cancel_title),
                message = stringResource(R.string.store_on_cancel_message),
                buttons = listOf(
                    stringResource(R.string.no) to { onDialogDismiss() },
                    stringResource(R.string.yes) to { onDialogDismissAndFinish() }
                )
            )
        }
        is StoreUIEvents.OnError -> {
            // The request carries a pair of resource ids, destructured as (optional title id,
            // message id); a null pair falls to the generic server error below, while a null title
            // id inside a present pair passes a null title with the resource message.
            dialogRequest.titleMessageStringResources?.let { (titleStringResourceId, messageStringResourceId) ->
                AADialog(
                    type = AileronColorType.ERROR,
                    title = titleStringResourceId?.let {
                        // stringResource is called inside let, which is still composition, so
                        // resolving the id here is allowed.
                        stringResource(it)
                    },
                    message = stringResource(messageStringResourceId),
                    buttons = listOf(
                        stringResource(R.string.ok) to {
                            // The finish flag on the event decides whether OK also finishes the
                            // screen; both the resource branch and the fallback read it the same
                            // way.
                            if (dialogRequest.finish) {
                                onDialogDismissAndFinish()
                            } else {
                                onDialogDismiss()
                            }
                        }
                    )
                )
            } ?: run {
                // No resources supplied: fall back to the generic server error
                AADialog(
                    type = AileronColorType.ERROR,
                    title = stringResource(R.string.server_error_title_858),
                    message = stringResource(R.string.server_error_message_858),
                    buttons = listOf(
                        stringResource(R.string.ok) to {
                            // The fallback honours the same finish flag, so a request without
                            // resources still closes the screen when asked.
                            if (dialogRequest.finish) {
                                onDialogDismissAndFinish()
                            } else {
                                onDialogDismiss()
                            }
                        }
                    )
                )
            }
        }
        is StoreUIEvents.OnError2 -> {
            // OnError2 carries already resolved title and message text rather than resource ids,
            // and passes them to AADialog unchanged.
            AADialog(
                type = AileronColorType.ERROR,
                title = dialogRequest.title,
                message = dialogRequest.message,
                buttons = listOf(
                    stringResource(R.string.ok) to {
                        // As in the other error branches, finish chooses between the two
                        // callbacks.
                        if (dialogRequest.finish) {
                            onDialogDismissAndFinish()
                        } else {
                            onDialogDismiss()
                        }
                    }
                )
            )
        }
        is StoreUIEvents.OnPurchaseResult -> {
            // The purchase response drives the dialog colour, texts, body content and what OK
            // does.
            val purchaseResponse = dialogRequest.purchaseResponse
            // Only the action string "payment" counts; a response whose buttons list is empty or
            // has only other actions gives false here.
            val hasPaymentButton = purchaseResponse.buttons.any {
                it.action.action == "payment"
            }
            // The button logic is inverted: with no payment button, OK dismisses and finishes, and
            // with one it only dismisses, leaving the screen open. With buttons [] this is true,
            // so OK finishes.
            val shouldFinishOnDismiss = hasPaymentButton.not()
            // AileronColorType.fromString maps the response status string to the dialog's colour
            // type.
            AADialog(
                type = AileronColorType.fromString(purchaseResponse.status),
                title = purchaseResponse.title,
                message = purchaseResponse.message,
                dialogContent = {
                    PurchaseResultContent(purchaseResponse)
                },
                buttons = listOf(
                    stringResource(R.string.ok) to {
                        // The choice is fixed when the dialog is composed, not when OK is pressed.
                        if (shouldFinishOnDismiss) {
                            onDialogDismissAndFinish()
                        } else {
                            onDialogDismiss()
                        }
                    }
                )
            )
        }
        is StoreUIEvents.OnTaxesFeesClick -> {
            // The event's own title is used when present; otherwise the taxes and fees title
            // resource is shown.
            AADialog(
                title = dialogRequest.title ?: stringResource(R.string.store_taxes_and_fees_title),
                dialogContent = {
                    val taxEvents = dialogRequest
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // taxAndFeeInfo is nullable, so the list is drawn only when the check
                        // below passes.
                        val taxAndFees: TaxAndFeeInfo? = taxEvents.taxAndFeeInfo
                        // Rows appear only when the info exists and the total net amount is
                        // strictly above zero. With a total of 0 or less, or null info, the column
                        // is empty and the dialog shows just its title and OK.
                        if (taxAndFees != null && taxAndFees.total.netPrice.amount > BigDecimal.ZERO) {
                                // Every tax row is followed by a divider, including the last one,
                                // so that divider sits between the final tax and the total row.
                                taxAndFees.taxes.forEachIndexed { index, tax ->
                                    Row(
                                        modifier = Modifier
                                            .height(40.dp)
                                            .fillMaxWidth()
                                            .padding(
                                                top = 4.dp,
                                                bottom = 4.dp
                                            ),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // The name takes priority over the title, with an empty
                                        // string when both are null; the weight makes the name
                                        // fill the space and push the price to the end.
                                        Text(
                                            text = tax.name ?: tax.title ?: "",
                                            fontWeight = FontWeight.Normal,
                                            maxLines = 1,
                                            style = MaterialTheme.typography.body2,
                                            modifier = Modifier.weight(1f).testTag("taxItemName$index")
                                        )
                                        // The dollar sign is added in code in front of
                                        // currencyText for every tax line.
                                        Text(
                                            text = "$" + tax.netPrice.currencyText,
                                            fontWeight = FontWeight.Normal,
                                            maxLines = 1,
                                            style = MaterialTheme.typography.body2,
                                            modifier = Modifier.testTag("taxItemPrice$index")
                                        )
                                    }
                                    // The divider is wrapped in a Row so it takes the Column's
                                    // full width under the tax row.
                                    Row(
                                        modifier = Modifier,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Divider(
                                            modifier = Modifier.fillMaxWidth(),
                                            color = MaterialTheme.colors.listItemDivider,
                                            thickness = 0.5.dp
                                        )
                                    }
                                }
                                // The total row uses the same name-or-title and dollar-prefix
                                // rules as the tax rows, but bold and with fixed tags.
                                Row(
                                    modifier = Modifier
                                        .height(40.dp)
                                        .fillMaxWidth()
                                        .padding(
                                            top = 4.dp,
                                            bottom = 4.dp
                                        ),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = taxAndFees.total.name ?: taxAndFees.total.title ?: "",
                                        fontWeight = FontWeight.Bold,
                                        maxLines = 1,
                                        style = MaterialTheme.typography.body2,
                                        modifier = Modifier.weight(1f).testTag("taxFeeTotalName")
                                    )
                                    // The price comes from total.netPrice, the same value checked
                                    // against zero above.
                                    Text(
                                        text = "$" + taxAndFees.total.netPrice.currencyText,
                                        fontWeight = FontWeight.Bold,
                                        maxLines = 1,
                                        style = MaterialTheme.typography.body2,
                                        modifier = Modifier.testTag("taxFeeTotalPrice")
                                    )
                                }
                        }
                    }
                },
                buttons = listOf(
                    stringResource(R.string.ok) to {
                        // This dialog only dismisses and never finishes the screen.
                        onDialogDismiss()
                    }
                )
            )
        }
        is StoreUIEvents.OnPurchase -> {
            // The progress dialog shows no buttons, so it stays until the caller replaces or
            // clears the OnPurchase request.
            ProgressDialog(
                message = stringResource(R.string.store_onPurchase_progress_message)
            )
        }
        is StoreUIEvents.OnExtrasClick -> {
            // Only a title is set; OK dismisses without finishing.
            AADialog(
                type = AileronColorType.INFORMATION,
                title = stringResource(R.string.store_extra_desc),
                buttons = listOf(
                    stringResource(R.string.ok) to {
                        onDialogDismiss()
                    }
                )
            )
        }
        else -> {}
    }
}

/**
 * Lays out the scrollable detail and pricing area first, then the subtitle outside it, so the
 * subtitle stays visible however long the list gets.
 */
@Suppress("LongMethod")
@Composable
private fun PurchaseResultContent(response: PurchaseResponse) {
    // Remembered so the scroll position survives recomposition while the dialog is up.
    val scrollState = rememberScrollState()
    // The current configuration supplies the screen height in dp, used to cap the scroll area.
    val configuration = LocalConfiguration.current
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        // The cap is 30% of screen height: on an 800dp-tall screen the area grows to at most 240dp
        // and scrolls beyond that.
        Column(
            modifier = Modifier
                .heightIn(max = (configuration.screenHeightDp * .30f).dp)
                .verticalScroll(scrollState)
        ) {
            val detailItems = response.detailItems
            // A null list draws nothing; the index check puts dividers only between items, never
            // before the first.
            detailItems?.forEachIndexed { index, item ->
                if (index > 0) {
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Divider(
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.colors.listItemDivider,
                            thickness = 0.5.dp
                        )
                    }
                }
                // Title row: a status icon, an 8dp gap, then the bold single-line item title.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 2.dp,
                            bottom = 2.dp
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // item.type chooses both the icon drawable and its tint, so an item's icon and
                    // colour always match.
                    val colorType = AileronColorType.fromString(item.type)
                    Icon(
                        painter = painterResource(id = colorType.defaultIcon()),
                        contentDescription = null,
                        modifier = Modifier.size(15.dp),
                        tint = colorType.color(),
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = item.title,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        style = MaterialTheme.typography.body1
                    )
                }
                // The message text comes in its own row under the title and may wrap, because it
                // has no maxLines limit.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = 2.dp
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 34dp start padding indents the message past the title row's 15dp icon
                    // and 8dp spacer.
                    Text(
                        text = item.message,
                        style = MaterialTheme.typography.body1,
                        fontWeight = FontWeight.Normal,
                        modifier = Modifier.padding(
                            start = 34.dp,
                            bottom = 4.dp
                        ),
                    )
                }
            }

            // The pricing breakdown is an Accordion that starts collapsed, titled with
            // collapsibleTitleText; with no pricingInfo the scroll area holds only detail items.
            response.pricingInfo?.let { pricingInfo ->
                Accordion(
                    modifier = Modifier,
                    title = pricingInfo.collapsibleTitleText,
                    startExpanded = false,
                    enabled = false,
                    titleSize = 15.sp,
                    paddingsValues = 0.dp
                ) {
                    // Inside the accordion each section is drawn in order: header, costed tables,
                    // free sections, markdown footers, then an 8dp gap.
                    Column(
                        modifier = Modifier
                    ) {
                        // section.header is limited to one line, so long headers are cut off.
                        pricingInfo.sections.forEach { section ->
                            Text(
                                text = section.header,
                                style = MaterialTheme.typography.h6,
                                fontWeight = FontWeight.Medium,
                                maxLines = 1
                            )
                            // Each costed section draws a heading and then a grey table row
                            // followed by its own caption footers.
                            section.costedSections.forEach { costedSection ->
                                Spacer(Modifier.height(8.dp))
                                Text(
                                    text = costedSection.sectionHeading,
                                    style = MaterialTheme.typography.body1,
                                    fontWeight = FontWeight.Medium,
                                    maxLines = 1
                                )
                                Spacer(Modifier.height(8.dp))
                                // The table is one Row of equal-weight columns: the first lists
                                // the pricingTypes labels, and then there is one column per
                                // pricingInfo entry with the product name and its prices. Lines
                                // match up across columns only by position, since every cell uses
                                // the same 8dp padding and one-line limit.
                                Row(
                                    modifier = Modifier
                                        .background(Color.LightGray)
                                        .padding(8.dp),
                                    verticalAlignment = Alignment.Bottom
                                ) {
                                    // The label column's first text is the first pricing type,
                                    // placed level with each product name, so pricingTypes and
                                    // prices are expected to line up by index.
                                    Column(modifier = Modifier.weight(1f)) {
                                        costedSection.pricingTypes.forEach { type ->
                                            Text(
                                                text = type.title,
                                                style = MaterialTheme.typography.body2,
                                                fontWeight = FontWeight.Normal,
                                                maxLines = 1,
                                                modifier = Modifier.padding(8.dp),
                                            )
                                        }
                                    }
                                    // With two pricingInfo entries the row has three columns, each
                                    // taking one third of the width.
                                    costedSection.pricingInfo.forEach { info ->
                                        Column(modifier = Modifier.weight(1f)) {
                                            Text(
                                                text = info.product,
                                                style = MaterialTheme.typography.body2,
                                                fontWeight = FontWeight.Normal,
                                                maxLines = 1,
                                                modifier = Modifier.padding(8.dp)
                                            )
                                            // Each price string is shown as given, with no
                                            // formatting applied here.
                                            info.prices.forEach { price ->
                                                Text(
                                                    text = price,
                                                    style = MaterialTheme.typography.body2,
                                                    fontWeight = FontWeight.Normal,
                                                    maxLines = 1,
                                                    modifier = Modifier.padding(8.dp)
                                                )
                                            }
                                        }
                                    }
                                }
                                // Costed footers are caption text at 13sp and may wrap, unlike the
                                // table cells.
                                costedSection.footers.forEach { footer ->
                                    Text(
                                        text = footer.text,
                                        style = MaterialTheme.typography.caption,
                                        fontWeight = FontWeight.Normal,
                                        fontSize = 13.sp,
                                    )
                                }
                            }
                            // Free sections have an optional header; the 8dp spacer before the
                            // body is drawn whether or not the header exists.
                            section.freeSections.forEach { freeSection ->
                                freeSection.header?.let { header ->
                                    Spacer(Modifier.height(8.dp))
                                    Text(
                                        text = header,
                                        style = MaterialTheme.typography.body1,
                                        fontWeight = FontWeight.Medium,
                                        maxLines = 1
                                    )
                                }
                                Spacer(Modifier.height(8.dp))
                                // An empty title is skipped rather than drawn as a blank line.
                                if (freeSection.title.isNotEmpty()) {
                                    Text(
                                        text = freeSection.title,
                                        style = MaterialTheme.typography.body2,
                                        fontWeight = FontWeight.Normal,
                                        maxLines = 1,
                                    )
                                }
                                // Each message is one caption line at 13sp, truncated when longer.
                                freeSection.messages.forEach { message ->
                                    Text(
                                        text = message,
                                        style = MaterialTheme.typography.caption,
                                        fontWeight = FontWeight.Normal,
                                        fontSize = 13.sp,
                                        maxLines = 1,
                                    )
                                }
                            }
                            // Section footers are the only text here passed through
                            // MarkdownLinksClickableText, so they are parsed as markdown links
                            // instead of plain text.
                            section.footers.forEach { footer ->
                                Spacer(Modifier.height(8.dp))
                                MarkdownLinksClickableText(
                                    markdownText = footer.text,
                                    onUrlClicked = { }
                                )
                            }
                            // Separates this section from the next one, and adds space after the
                            // last.
                            Spacer(Modifier.height(8.dp))
                        }
                    }
                }
            }
        }

        // The subtitle sits outside the scroll area, under a divider with 8dp of top padding, and
        // is centred in a fixed 40dp row.
        response.subtitle?.let { subtitle ->
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    color = MaterialTheme.colors.listItemDivider,
                    thickness = 0.5.dp
                )
            }
            // The 40dp height with 4dp top and bottom padding leaves about 32dp for the
            // single-line h6 text.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .padding(
                        top = 4.dp,
                        bottom = 4.dp
                    ),
            ) {
                Text(
                    text = subtitle,
                    fontWeight = FontWeight.Normal,
                    maxLines = 1,
                    style = MaterialTheme.typography.h6
                )
            }
        }
    }
}
