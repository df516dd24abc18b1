/*
 * Composable building blocks for a store checkout screen: an email entry card, a legal links row,
 * a pay footer showing the cart total, and a trip summary listing cart items. Email and Legal
 * share one BringIntoViewRequester: Legal attaches it to its row, and Email calls it when its
 * field gains focus, so both must be given the same instance. TripSummary branches on the
 * DataResponse state and then on each product's type, routing bags to TripItemBag and the first
 * instant upsell to TripItemIU. TripItemIU builds its two labels with tripItemIULabels and toggles
 * a TripItemDetailIU block below its row. PayFooter sums the cart's calcTotals pair plus one
 * segment tax.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.aa.android.store.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.aa.android.R
import com.aa.android.compose_ui.loadingShimmer
import com.aa.android.compose_ui.ui.theme.getBodyCopyPrimary
import com.aa.android.compose_ui.ui.theme.getBodySecondaryGray
import com.aa.android.compose_ui.ui.theme.getListItemDivider
import com.aa.android.compose_ui.ui.theme.getTextLink
import com.aa.data2.store.httpapi.model.BagProduct
import com.aa.data2.store.httpapi.model.FiveHundredMileProduct
import com.aa.data2.store.httpapi.model.InstantUpsellProduct
import com.aa.data2.store.httpapi.model.LFBUProduct
import com.aa.data2.store.httpapi.model.SDFCProduct
import com.aa.data2.store.httpapi.model.SeatProduct
import com.aa.data2.store.model.ProductWithContext
import com.aa.data2.store.model.ProductsWithContext
import com.aa.data2.store.model.toCurrency
import com.aa.dataretrieval2.DataResponse
import java.math.BigDecimal
import kotlinx.coroutines.launch

/**
 * The field is controlled: its text comes only from emailTextFieldValue, and each edit is handed
 * to onTextFieldChange, so the caller must store the new value and pass it back or typing shows no
 * change. emailIsValid drives the title colour, the underline colour and the error line together.
 */
@Composable
fun Email(
    emailShow: Boolean,
    emailTextFieldValue: TextFieldValue,
    paymentIDSelectedIsGpay: Boolean?,
    emailIsValid: Boolean,
    legalBringIntoViewRequester: BringIntoViewRequester,
    onTextFieldChange: (TextFieldValue) -> Unit
) {
    // remember keeps one FocusRequester across recompositions, so the focusRequester modifier on
    // the field always refers to the same instance.
    val focusRequester = remember { FocusRequester() }
    // bringIntoView is a suspend function and needs a coroutine; this scope is tied to the
    // composition, so launched work is cancelled when Email leaves the screen.
    val coroutineScope = rememberCoroutineScope()

    // Comparing with != true treats a null selection like false, so the card is shown until Google
    // Pay is explicitly selected.
    if (emailShow && paymentIDSelectedIsGpay != true) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp)
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.store_email_title),
                        modifier = Modifier.padding(start = 16.dp, top = 10.dp),
                        style = MaterialTheme.typography.h6,
                        color = if (emailIsValid) Color.Black else MaterialTheme.colors.error,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1
                    )
                }
                // The thickness is captured by the drawBehind lambda and converted to pixels
                // there, since the pixel size depends on the draw scope's density.
                val underlineThickness = 0.5.dp
                // The same flag also colours the title above, so the title and the underline
                // switch to the error colour at the same time.
                val color = if (emailIsValid) Color.LightGray else MaterialTheme.colors.error
                BasicTextField(
                    value = emailTextFieldValue,
                    onValueChange = { onTextFieldChange(it) },
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 10.dp)
                        .fillMaxWidth()
                        .drawBehind {
                            // Underline along the bottom edge of the field
                            val strokeWidth = underlineThickness.toPx()
                            // The stroke is centred on y, so moving it up by half its width keeps
                            // it inside the field; for example, a 1px stroke on a 40px tall field
                            // gives y = 39.5 and covers 39 to 40.
                            val y = size.height - strokeWidth / 2
                            drawLine(color, Offset(0f, y), Offset(size.width, y), strokeWidth)
                        }
                        .onFocusEvent {
                            // onFocusEvent also fires when focus is lost, so the scroll request is
                            // only made on gaining focus, once per focus gain.
                            if (it.isFocused) {
                                coroutineScope.launch {
                                    // This scrolls the Legal row, not this field, into view; it
                                    // only has an effect when Legal has attached the same
                                    // requester in the current layout.
                                    legalBringIntoViewRequester.bringIntoView()
                                }
                            }
                        }
                        .focusRequester(focusRequester),
                    enabled = true,
                    textStyle = TextStyle(
                        color = MaterialTheme.colors.getBodyCopyPrimary(),
                        fontSize = 18.sp
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email
                    ),
                    singleLine = true,
                )
                // The error line is only composed when the email is invalid, so the card grows by
                // one line in that state.
                if (!emailIsValid) {
                    Text(
                        text = stringResource(id = R.string.store_email_invalid),
                        modifier = Modifier.padding(start = 16.dp, bottom = 10.dp),
                        color = MaterialTheme.colors.error
                    )
                }
            }
        }
    }
}

/**
 * legalLinks maps string resource ids to link targets; only the terms and refund policy ids are
 * read, and a null value leaves that link out.
 */
@Composable
fun Legal(
    legalLinks: Map<Int, String?>,
    legalBringIntoViewRequester: BringIntoViewRequester,
    onClick: (String) -> Unit
) {
    // The bringIntoViewRequester modifier is what lets Email's focus handler scroll this row into
    // view.
    Row(
        modifier = Modifier
            .height(200.dp)
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 40.dp)
            .bringIntoViewRequester(legalBringIntoViewRequester),
        verticalAlignment = Alignment.Top
    ) {
        // An empty map shows the plain legal text with no links; a map with only null values or
        // other keys still takes the else path and shows just the prefix.
        if (legalLinks.isEmpty()) {
            Text(text = stringResource(id = R.string.store_legal), style = MaterialTheme.typography.body2)
        } else {
            // Each localized link text is also used as its annotation tag, so the click handler
            // looks annotations up by these same strings.
            val tc = stringResource(id = R.string.store_legal_terms_conditions)
            val rp = stringResource(id = R.string.store_legal_refund_policy)
            val legalTermsAnnotated = buildAnnotatedString {
                append(stringResource(id = R.string.store_legal_prefix))
                append(" ")
                // Both the terms link and the ", and " that follows it are added only when a terms
                // target exists.
                legalLinks[R.string.store_legal_terms_conditions]?.let {
                    // The annotation's value is the link target and it covers everything appended
                    // until the matching pop.
                    pushStringAnnotation(
                        tag = tc,
                        annotation = it
                    )
                    // withStyle pushes and pops its own span style, so only the link text is
                    // coloured.
                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colors.getTextLink()
                        )
                    ) {
                        append(tc)
                    }
                    // This pop closes the string annotation pushed above; without it the
                    // annotation range would extend over the connector text and the refund link.
                    pop()
                    append(", and ")
                }

                // Without a terms link, the refund link follows the prefix directly, with no
                // connector before it.
                legalLinks[R.string.store_legal_refund_policy]?.let {
                    pushStringAnnotation(
                        tag = rp,
                        annotation = it
                    )
                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colors.getTextLink()
                        )
                    ) {
                        append(rp)
                    }
                    pop()
                }
            }

            // onClick receives the character offset that was tapped; querying with start and end
            // both at that offset returns only the annotations whose range covers that character.
            ClickableText(
                text = legalTermsAnnotated,
                style = MaterialTheme.typography.body2,
                onClick = { offset ->
                    legalTermsAnnotated.getStringAnnotations(
                        tag = tc,
                        start = offset,
                        end = offset
                    ).firstOrNull()?.let {
                        // item is the target stored with pushStringAnnotation; taps outside both
                        // link ranges match no annotation and call nothing.
                        onClick(it.item)
                    }
                    legalTermsAnnotated.getStringAnnotations(
                        tag = rp,
                        start = offset,
                        end = offset
                    ).firstOrNull()?.let {
                        onClick(it.item)
                    }
                }
            )
        }
    }
}

/**
 * The total is recalculated on every recomposition from the cart data; when toData() returns null
 * each term falls back to zero, so 0 is shown.
 */
@Composable
fun PayFooter(
    shoppingCart: DataResponse<ProductsWithContext>,
    paymentIDSelectedIsGpay: Boolean?,
    onPurchase: () -> Unit
) {
    // The total is the second calcTotals value plus the segmentTax of the first product whose tax
    // is above zero, plus the first calcTotals value. For example, 10 and 50 with a first positive
    // tax of 5 give 65. If calcTotals is null the tax is not added either, because it is added
    // onto the second value.
    val total = BigDecimal(0)
        .plus(shoppingCart.toData()?.calcTotals()?.second?.plus(shoppingCart.toData()?.products?.firstOrNull { it.segmentTax > BigDecimal.ZERO }?.segmentTax ?: BigDecimal.ZERO) ?: BigDecimal.ZERO)
        .plus(shoppingCart.toData()?.calcTotals()?.first ?: BigDecimal.ZERO)

    Card(modifier = Modifier.height(100.dp).fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.store_your_total),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.h6,
                    maxLines = 1
                )

                // The dollar sign is prepended here, and toCurrency formats only the number.
                Text(
                    text = "$" + total.toCurrency(),
                    style = MaterialTheme.typography.h6,
                    maxLines = 1
                )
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
                // Only an explicit true shows the Google Pay label; both buttons call the same
                // onPurchase, so the caller tells the payment paths apart.
                if (paymentIDSelectedIsGpay == true) {
                    Button(
                        onClick = { onPurchase() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primaryVariant)
                    ) {
                        Text(text = "Pay with Google Pay")
                    }
                } else {
                    Button(
                        onClick = { onPurchase() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary, contentColor = MaterialTheme.colors.onPrimary)
                    ) {
                        Text(text = "Purchase")
                    }
                }
            }
        }
    }
}

@Composable
fun TripItemBag(
    bagProductWithContext: ProductWithContext,
    onEdit: (ProductWithContext) -> Unit
) {
    // The unchecked cast throws ClassCastException for any other product type, so callers must
    // pass only bag items, as TripSummary does.
    val bagProduct = bagProductWithContext.product as BagProduct
    Row(
        modifier = Modifier
            .height(50.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            // The label shows the bag quantity in parentheses after the localized title.
            Text(
                text = stringResource(id = R.string.store_bags) + " (" + bagProduct.productDetails.quantity + ")",
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 16.dp),
                style = MaterialTheme.typography.body2,
                color = MaterialTheme.colors.getTextLink(),
                fontWeight = FontWeight.Normal,
                maxLines = 1
            )
        }
        Column() {
            // Edit hands the whole wrapper back, so the caller keeps the flight context along with
            // the product.
            TextButton(
                onClick = {
                    onEdit(bagProductWithContext)
                }
            ) {
                Text(text = "Edit")
            }
        }
    }
}
/**
 * This is the expanded detail shown under an upsell row. A null childLabel drops the second line;
 * TripItemIU always passes a non-null label, which may be empty.
 */
@Composable
fun TripItemDetailIU(
    childLabel: String?,
    iuProductWithContext: ProductWithContext,
    onEdit: (ProductWithContext) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(id = R.string.store_trip_upgrade),
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 3.dp),
                style = MaterialTheme.typography.body2,
                fontWeight = FontWeight.Normal,
                maxLines = 1
            )

            // childLabel is used directly inside let because a read-only parameter is smart cast
            // to non-null there.
            childLabel?.let {
                Text(
                    text = childLabel,
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 3.dp),
                    style = MaterialTheme.typography.body2,
                    fontWeight = FontWeight.Normal,
                    maxLines = 1
                )
            }
        }
        Column() {
            TextButton(
                onClick = {
                    onEdit(iuProductWithContext)
                }
            ) {
                Text(text = "Edit")
            }
        }
    }
}
/**
 * Each call keeps its own expanded state, and tapping the row toggles it to show or hide the
 * detail block below.
 */
@Composable
fun TripItemIU(
    iuProductWithContext: ProductWithContext,
    iuSeatProductWithContext: ProductWithContext? = null,
    onEdit: (ProductWithContext) -> Unit
) {
    // remember keeps the state only while this call stays in the composition; it is not saved
    // across configuration changes.
    val itemDetailVisibility = remember { mutableStateOf(false) }

    // The labels are rebuilt on every recomposition, so they always follow the current products
    // passed in.
    val iuLabels = tripItemIULabels(iuProductWithContext, iuSeatProductWithContext)

    // selected is fixed at true, so selectable is used here only for its click handling.
    Row(
        modifier = Modifier
            .height(50.dp)
            .fillMaxWidth()
            .selectable(
                selected = true,
                onClick = {
                    itemDetailVisibility.value = !itemDetailVisibility.value
                }
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = iuLabels.first,
            modifier = Modifier
                .padding(start = 14.dp, top = 8.dp, bottom = 8.dp)
                .weight(1f),
            style = MaterialTheme.typography.body2,
            color = MaterialTheme.colors.getTextLink(),
            fontWeight = FontWeight.Normal,
            maxLines = 1
        )

        // Rotating the right chevron by 90 degrees points it down while collapsed, and by -90
        // points it up while expanded.
        Icon(
            imageVector = Icons.Filled.ChevronRight,
            contentDescription = null,
            modifier = Modifier
                .scale(1.15f)
                .padding(end = 14.dp)
                .rotate(if (itemDetailVisibility.value) -90f else 90f),
            tint = MaterialTheme.colors.getTextLink()
        )
    }
    // The animated block sits outside the fixed 50dp Row, so the detail expands below the row in
    // the caller's layout.
    AnimatedVisibility(visible = itemDetailVisibility.value) {
        TripItemDetailIU(iuLabels.second, iuProductWithContext, onEdit)
    }
}
/**
 * Loading shows two shimmer placeholders, Success lists cart items, and Error and any other state
 * show only the title and divider.
 */
@Composable
fun TripSummary(
    shoppingCart: DataResponse<ProductsWithContext>,
    onEdit: (ProductWithContext) -> Unit
) {
    Card(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 12.dp)) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(id = R.string.store_your_trip_title),
                modifier = Modifier.padding(10.dp),
                style = MaterialTheme.typography.h6,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )
            Divider(modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colors.getListItemDivider(), thickness = 0.5.dp)
            when (shoppingCart) {
                is DataResponse.Loading -> {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // With weights 1 and 0.5, the two placeholders split the remaining width
                        // 2:1.
                        Box(
                            modifier = Modifier
                                .padding(start = 16.dp, end = 8.dp)
                                .loadingShimmer()
                                .background(MaterialTheme.colors.onSecondary)
                                .height(30.dp)
                                .weight(1f)
                        )
                        Box(
                            modifier = Modifier
                                .padding(start = 8.dp, end = 16.dp)
                                .loadingShimmer()
                                .background(MaterialTheme.colors.onSecondary)
                                .height(30.dp)
                                .weight(0.5f)
                        )
                    }
                }

                is DataResponse.Success -> {
                    // The lambda parameter shadows the DataResponse, so shoppingCart below refers
                    // to the unwrapped ProductsWithContext.
                    shoppingCart.toData()?.let { shoppingCart ->
                        for (cartItem in shoppingCart.products) {
                            // Items are handled in list order. For a cart of bag, seat A, upsell,
                            // seat B and bag, this draws one bag row and then upsell rows for A
                            // and B, and the loop stops before the last bag.
                            when (cartItem.product) {
                                is BagProduct -> {
                                    TripItemBag(cartItem, onEdit)
                                    Divider(
                                        modifier = Modifier.fillMaxWidth(),
                                        color = MaterialTheme.colors.getListItemDivider(),
                                        thickness = 0.5.dp
                                    )
                                }
                                is SeatProduct -> {
                                    // Since this is being represented inside of IU composable,
                                    // nothing needs to be done here
                                }

                                is InstantUpsellProduct -> {
                                    // The seats are gathered from the whole cart, including seats
                                    // listed after the upsell, and each one gets its own upsell
                                    // row labelled from that seat.
                                    shoppingCart.products.filter { iuItem ->
                                        iuItem.product is SeatProduct
                                    }.let {
                                        if (it.isEmpty()) {
                                            // With no seats, one row is drawn from the upsell's
                                            // own flight context.
                                            TripItemIU(cartItem, onEdit = onEdit)
                                            Divider(
                                                modifier = Modifier.fillMaxWidth(),
                                                color = MaterialTheme.colors.getListItemDivider(),
                                                thickness = 0.5.dp,
                                            )
                                        } else {
                                            it.forEach { seat ->
                                                TripItemIU(cartItem, iuSeatProductWithContext = seat, onEdit = onEdit)
                                                Divider(
                                                    modifier = Modifier.fillMaxWidth(),
                                                    color = MaterialTheme.colors.getListItemDivider(),
                                                    thickness = 0.5.dp,
                                                )
                                            }
                                        }
                                    }
                                    // Items after the first instant upsell are not listed
                                    break
                                }
                                is LFBUProduct -> {
                                    // TODO - LFBU cart item
                                }
                                is FiveHundredMileProduct -> {
                                    // TODO - 500M cart item
                                }
                                is SDFCProduct -> {
                                    // TODO - SDFC cart item
                                }
                            }
                        }
                    }
                }
                is DataResponse.Error -> {

                }
                else -> {

                }
            }
        }
    }
}
/**
 * Returns the collapsed row label first and the detail label second. The seat's flight context is
 * preferred over the upsell's.
 */
private fun tripItemIULabels(
    instantUpsellProductWithContext: ProductWithContext,
    seatProduct: ProductWithContext? = null
): Pair<String, String> {
    val recordLocator: String
    val details: String

    // The seat's flight context takes precedence over the upsell's own
    val flightContext = seatProduct?.flightContext ?: instantUpsellProductWithContext.flightContext
    // With a context, the first label is "origin - destination" when both airport codes exist, for
    // example "AAA - BBB", and otherwise the record locator.
    if (flightContext != null) {
        // A missing cabin class becomes an empty string rather than null.
        details = flightContext.cabinClass ?: ""
        recordLocator = if (flightContext.originAirportCode != null && flightContext.destinationAirportCode != null) {
            flightContext.originAirportCode + " - " + flightContext.destinationAirportCode
        } else {
            flightContext.recordLocator
        }
    } else {
        // Without any flight context, both labels are empty strings.
        recordLocator = ""
        details = ""
    }

    // With a seat, the product is cast to SeatProduct, which throws for any other type, and its
    // flight's cabin class replaces details. details is used only when no seat is given or that
    // expression yields null.
    val detailLabel: String = seatProduct?.let {
        (seatProduct.product as SeatProduct).productDetails.flight.cabinClass
    } ?: run {
        details
    }
    // The first value is the row title in TripItemIU, and the second becomes the childLabel of
    // TripItemDetailIU.
    return Pair(recordLocator, detailLabel)
}
