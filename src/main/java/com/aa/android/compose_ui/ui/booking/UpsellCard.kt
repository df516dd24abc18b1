/*
 * Renders an upgrade offer card from an UpsellCardUiModel: a price-difference header, optional
 * product bullets, an upgrade button and, when upgrade rules exist, a collapsed accordion showing
 * them. Data flows one way from the model into child composables, and the only thing sent back is
 * the model object passed to onUpgradeClick. Two previews wrap an empty body in AATheme(true).
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ignoreHorizontalParentPadding
import com.aa.android.compose_ui.ui.general.AAOutlinedButton
import com.aa.android.compose_ui.ui.general.Accordion
import com.aa.android.compose_ui.ui.theme.AATheme

import unnamed.Disclosure
import unnamed.ProductBullets

/**
 * Holds no state of its own, so the card changes only when the caller passes a new upsellCardUi;
 * the button hands back upsellCardUi.model untyped through the Any? callback parameter.
 */
@Composable
fun UpsellCard(
    upsellCardUi: UpsellCardUiModel,
    onUpgradeClick: (upsellModel: Any?) -> Unit
) {
    Surface(modifier = Modifier.fillMaxWidth()) {
        Card {
            // The Column gets horizontal and top padding but no bottom padding, so the bottom gap
            // comes from either the accordion or the 10dp spacer in the else branch.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp)
            ) {
                PriceDifferenceHeader(
                    upsellCardUi.title,
                    upsellCardUi.priceDifference,
                    upsellCardUi.priceDifferenceLabel,
                    upsellCardUi.titleDisclosure,
                    Modifier.fillMaxWidth()
                )
                // When productBulletsUi is null, both the 16dp spacer and the bullets are skipped,
                // leaving the button 10dp below the header.
                upsellCardUi.productBulletsUi?.let {
                    Spacer(Modifier.height(16.dp))
                    ProductBullets(
                        it,
                        upsellCardUi.title
                    )
                }
                Spacer(Modifier.height(10.dp))
                AAOutlinedButton(
                    stringResource(R.string.upgrade),
                    { onUpgradeClick(upsellCardUi.model) },
                    Modifier.fillMaxWidth()
                )
                if (upsellCardUi.upgradeRules != null) {
                    // The divider and the accordion box pass the same 16.dp as the Column's
                    // horizontal padding, and Disclosure adds its own 16dp horizontal padding back
                    // inside.
                    Divider(Modifier.padding(top = 10.dp).ignoreHorizontalParentPadding(16.dp))
                    Box(Modifier.ignoreHorizontalParentPadding(16.dp)) {
                        // startExpanded = false means the rules stay hidden until the user opens
                        // the accordion.
                        Accordion(
                            title = stringResource(R.string.upgrade_rules),
                            startExpanded = false,
                            titleSize = 15.sp,
                            titleColor = MaterialTheme.colors.primary,
                            boxHeight = 47.dp,
                            image = Pair(R.drawable.ic_aileron_2_0_navigation_caret_down, 0f),
                            paddingsValues = 16.dp
                        ) {
                            Disclosure(
                                disclosure = upsellCardUi.upgradeRules,
                                modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp)
                            )
                        }
                    }
                } else {
                    // Without rules, this 10dp gap below the button matches the 10dp gap above it.
                    Spacer(Modifier.height(10.dp))
                }
            }
        }
    }
}

@Preview
@Composable
fun PreviewUpsellCard() {
    // The body is empty, so only the theme wrapper is composed and no card is drawn.
    AATheme(true) {
    }
}

@Preview
@Composable
fun PreviewUpsellCardWithNullProductBullets() {
    // Same empty body as the first preview, so nothing here uses a null productBulletsUi.
    AATheme(true) {
    }
}
