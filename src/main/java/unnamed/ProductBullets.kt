/*
 * Renders product bullet lists, where each row shows an icon chosen by the bullet's type and then
 * its title text. It also renders a footnote disclosure that becomes blank space when there is no
 * text. Two list variants exist: the first uses filled 14dp icons for benefits and restrictions,
 * and the second uses outline 16dp icons and adds a fee icon. Rows stack in a Column tagged with
 * the caller's identifier, and icons and titles carry test tags built from the title text. Nothing
 * is remembered between compositions, so the output depends only on the arguments.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.booking.models.ProductBulletUi
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.android.compose_ui.ui.theme.bodySecondaryGray
import com.aa.android.compose_ui.ui.theme.defaultNeutralColor
import com.aa.android.compose_ui.ui.theme.footnote
import com.aa.android.compose_ui.ui.theme.label1

@Composable
fun ProductBullets(
    productBulletUis: List<ProductBulletUi>,
    testTagIdentifier: String = ""
) {
    // The column's tag is the fixed prefix plus the identifier, so lists given the same identifier
    // share one tag.
    Column(modifier = Modifier.testTag("ProductBulletsAccordion-$testTagIdentifier")) {
        // Only the first row gets no top gap. For three bullets the padding is 0, 8 and 8 dp, so
        // the gaps fall only between rows.
        productBulletUis.forEachIndexed { index, productBulletUi ->
            val firstElementPaddingTop = if (index == 0) 0 else 8
            Row(
                modifier = Modifier.padding(top = firstElementPaddingTop.dp)
            ) {
                // A bullet whose title is null renders an empty row with no icon and no text, but
                // the row keeps its top padding. In that case it adds an 8dp gap unless it is
                // first.
                productBulletUi?.title?.let {
                    // A benefit gets a checkmark tinted with SUCCESS and a restriction gets a
                    // cross tinted with ERROR. Any other type gets a blank 14dp spacer of the same
                    // width, so its title lines up with titles that have icons.
                    when (productBulletUi.type) {
                        ProductBulletUi.Type.Benefit -> {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_aileron_2_0_signal_checkmark_filled),
                                contentDescription = "benefit",
                                modifier = Modifier
                                    .size(14.dp)
                                    .testTag("Benefit-$it"),
                                tint = AileronColorType.SUCCESS.color()
                            )
                        }
                        ProductBulletUi.Type.Restriction -> {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_aileron_2_0_action_close_filled),
                                contentDescription = "restriction",
                                modifier = Modifier
                                    .size(14.dp)
                                    .testTag("Restriction-$it"),
                                tint = AileronColorType.ERROR.color()
                            )
                        }
                        else -> Spacer(modifier = Modifier.size(14.dp))

                    }

                    // The 8dp start padding separates the text from the icon or spacer. The tag
                    // embeds the title, so two bullets with equal titles get identical tags.
                    Text(
                        text = it,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .testTag("Title-$it"),
                        style = MaterialTheme.typography.label1,
                        lineHeight = 20.sp
                    )
                }
            }
        }
    }

}

@Composable
fun ProductBulletsV2(
    productBulletUis: List<ProductBulletUi>,
    testTagIdentifier: String = ""
) {
    Column(modifier = Modifier.testTag("ProductBulletsAccordion-$testTagIdentifier")) {
        // The row spacing works the same as in the first variant: the first row has no gap and
        // every later row has 8dp above it.
        productBulletUis.forEachIndexed { index, productBulletUi ->
            val firstElementPaddingTop = if (index == 0) 0 else 8
            Row(
                modifier = Modifier.padding(top = firstElementPaddingTop.dp)
            ) {
                productBulletUi?.title?.let {
                    // Types not matched here fall to a 14dp spacer, which is narrower than the
                    // 16dp icons that the matched types use.
                    when (productBulletUi.type) {
                        ProductBulletUi.Type.Benefit -> {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_aileron_2_0_signal_checkmark),
                                contentDescription = "benefit",
                                modifier = Modifier
                                    .size(16.dp)
                                    .testTag("Benefit-$it"),
                                tint = AileronColorType.SUCCESS.color()
                            )
                        }
                        ProductBulletUi.Type.Restriction -> {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_aileron_2_0_action_close),
                                contentDescription = "restriction",
                                modifier = Modifier
                                    .size(16.dp)
                                    .testTag("Restriction-$it"),
                                tint = AileronColorType.ERROR.color()
                            )
                        }
                        // A fee uses the theme's neutral color rather than a status color, and its
                        // content description is "Buy" rather than the type name.
                        ProductBulletUi.Type.Fee -> {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_aileron_2_0_payment_cash_general),
                                contentDescription = "Buy",
                                modifier = Modifier
                                    .size(16.dp)
                                    .testTag("Fee-$it"),
                                tint = MaterialTheme.colors.defaultNeutralColor
                            )
                        }
                        else -> Spacer(modifier = Modifier.size(14.dp))

                    }

                    Text(
                        text = it,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .testTag("Title-$it"),
                        style = MaterialTheme.typography.label1,
                        lineHeight = 20.sp
                    )
                }
            }
        }
    }

}


@Composable
fun Disclosure(
    disclosure: String?,
    modifier: Modifier = Modifier
) {
    // Both null and empty text take the spacer branch. Whitespace-only text is not empty, so it
    // still renders as a Text.
    if (!disclosure.isNullOrEmpty()) {
        // The null check above smart-casts disclosure to a non-null String for this call.
        Text(
            text = disclosure,
            modifier = modifier,
            style = MaterialTheme.typography.footnote,
            color = MaterialTheme.colors.bodySecondaryGray,
            lineHeight = 18.sp
        )
    } else {
        // A Spacer with only bottom padding takes up 16dp of height, which keeps a gap below even
        // when there is no disclosure. The caller's modifier is applied only to the text branch,
        // not to this spacer.
        Spacer(modifier = Modifier.padding(bottom = 16.dp))
    }
}
