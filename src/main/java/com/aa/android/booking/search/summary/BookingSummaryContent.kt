/*
 * Renders the bottom part of a booking summary: a column that shows either a cost summary text
 * grid or a fixed spacer, then a padded box holding a full-width continue button. The class is a
 * two-argument composable lambda that captures the summary state, the login flag and two click
 * callbacks, and invoke emits a column node with a box node nested inside it. A feature flag picks
 * the top element, and the login flag picks which callback the button fires. Groups and nodes are
 * opened and closed in strictly nested order.
 */
package com.aa.android.booking.search.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonKt
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp

import helpers.ComposeTraceCheck

import com.aa.android.compose_ui.ui.booking.CostSummaryCardKt
import com.aa.android.compose_ui.ui.booking.CostSummaryUi
import com.aa.android.compose_ui.ui.booking.SummaryUiState
import com.aa.android.compose_ui.ui.theme.AileronColorsKt
import com.aa.android.feature.booking.AAFeatureNativeBookingRevenueSearch

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

import unnamed.ComposeLayoutHelpers

/**
 * Arity 2 matches invoke's composer and change-flag parameters, so an instance can be passed where
 * a composable content lambda of that shape is expected.
 */
internal class BookingSummaryContent internal constructor(
    internal val summaryUiModel: SummaryUiState,
    internal val userLoggedIn: Boolean,
    internal val onContinueClicked: () -> Unit,
    internal val onLoginAndContinueClicked: () -> Unit
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public override fun invoke(composer: Composer?, i: Int) {
        // The body is skipped only when i masked with 11 equals 2 and the composer reports that it
        // may skip. For example, i = 2 with skipping true goes to skipToGroupEnd, while i = 0
        // always recomposes. Short-circuiting means composer is only dereferenced here when the
        // mask gives 2.
        if (i and 11 != 2 || !composer!!.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1521498847, i, -1,
                    "com.aa.android.booking.search.summary.BookingSummaryScreen.<anonymous>.<anonymous>.<anonymous> (BookingSummaryScreen.kt:222)"
                )
            }
            val summaryUiModel = this.summaryUiModel
            val userLoggedIn = this.userLoggedIn
            val onContinueClicked = this.onContinueClicked
            val onLoginAndContinueClicked = this.onLoginAndContinueClicked
            // Column holding the cost summary (or a spacer) above the continue button
            composer!!.startReplaceableGroup(-483455358)
            val modifier = Modifier.Companion
            val top = Arrangement.Top
            val alignment = Alignment.Companion
            val measurePolicy = ComposeLayoutHelpers.columnMeasurePolicy(alignment, top, composer, 0, -1323940314)
            val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val companion = ComposeUiNode.Companion
            val constructor = companion.getConstructor()
            val materializeModifier = LayoutKt.modifierMaterializerOf(modifier)
            // Checks that the composer's applier is usable before any node is created, and calls
            // invalidApplier if it is not.
            if (composer.getApplier() !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // On first composition the column node is created from the UI node constructor, and on
            // recomposition the existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updaterComposer = Updater.constructor_impl(composer)
            val setCompositeKeyHash = ComposeLayoutHelpers.setMeasurePolicyAndLocals(
                companion, updaterComposer, measurePolicy, updaterComposer, currentCompositionLocalMap
            )
            // The composite key hash is written only on insertion or when it differs from the
            // remembered value, so unchanged recompositions skip the write.
            if (updaterComposer.getInserting() || !Intrinsics.areEqual(updaterComposer.rememberedValue(), currentCompositeKeyHash)) {
                ComposeLayoutHelpers.updateCompositeKeyHash(currentCompositeKeyHash, updaterComposer, currentCompositeKeyHash, setCompositeKeyHash)
            }
            // Applies the column modifier to the node and opens the content region where the
            // children below are emitted.
            ComposeLayoutHelpers.materialize(
                0, materializeModifier, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer,
                2058660585
            )
            val columnScopeInstance = ColumnScopeInstance.INSTANCE
            // With the feature on, the top slot shows the cost summary grid. With it off, a 16 dp
            // spacer sits above the button instead.
            if (AAFeatureNativeBookingRevenueSearch.Companion.enabled()) {
                composer.startReplaceableGroup(-2031070828)
                // If either the summary UI or its cost summary is null, this branch emits nothing,
                // so the button box becomes the first child of the column.
                val costSummaryUi = summaryUiModel.getSummaryUi()?.getCostSummaryUi()
                if (costSummaryUi != null) {
                    CostSummaryCardKt.CostSummaryTextGrid_rAjV9yQ(
                        costSummaryUi,
                        0.0f,
                        composer,
                        CostSummaryUi.`$stable`,
                        2
                    )
                }
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-2031070634)
                SpacerKt.Spacer(SizeKt.height_3ABfNKs(modifier, Dp.constructor_impl(16f)), composer, 6)
                composer.endReplaceableGroup()
            }
            // Padding is 16 dp at the start, 0 at the top, 16 at the end and 16 at the bottom,
            // which insets the button on three sides.
            val startPadding = Dp.constructor_impl(16f)
            val topPadding = Dp.constructor_impl(0f)
            val endPadding = Dp.constructor_impl(16f)
            val paddedModifier = PaddingKt.padding_qDBjuR0(modifier, startPadding, topPadding, endPadding, Dp.constructor_impl(16f))
            // Box wrapping the continue button
            composer.startReplaceableGroup(733328855)
            // The second layout node is a box on the padded modifier. It is built with the same
            // create-or-reuse and key-hash steps as the column.
            val boxMeasurePolicy = ComposeLayoutHelpers.boxMeasurePolicy(alignment, false, composer, 0, -1323940314)
            val boxCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val boxCompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val boxConstructor = companion.getConstructor()
            val boxMaterializeModifier = LayoutKt.modifierMaterializerOf(paddedModifier)
            if (composer.getApplier() !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(boxConstructor)
            } else {
                composer.useNode()
            }
            val boxUpdaterComposer = Updater.constructor_impl(composer)
            val boxSetCompositeKeyHash = ComposeLayoutHelpers.setMeasurePolicyAndLocals(
                companion, boxUpdaterComposer, boxMeasurePolicy, boxUpdaterComposer, boxCompositionLocalMap
            )
            if (boxUpdaterComposer.getInserting() || !Intrinsics.areEqual(boxUpdaterComposer.rememberedValue(), boxCompositeKeyHash)) {
                ComposeLayoutHelpers.updateCompositeKeyHash(boxCompositeKeyHash, boxUpdaterComposer, boxCompositeKeyHash, boxSetCompositeKeyHash)
            }
            ComposeLayoutHelpers.materialize(
                0, boxMaterializeModifier, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer,
                2058660585
            )
            // Clicks go to onContinueClicked when userLoggedIn is true, and to
            // onLoginAndContinueClicked otherwise, so a signed-out user runs the
            // login-and-continue callback. The button fills the width at 48 dp high and is
            // centered in the box. It uses the theme's system actionable blue background with
            // white content, and its label comes from BookingSummaryButtonLabel, which receives
            // the same login flag.
            ButtonKt.Button(
                if (userLoggedIn) onContinueClicked else onLoginAndContinueClicked,
                BoxScopeInstance.INSTANCE.align(
                    SizeKt.`fillMaxWidth$default`(
                        SizeKt.height_3ABfNKs(modifier, Dp.constructor_impl(48f)),
                        0.0f,
                        1,
                        null
                    ),
                    alignment.getCenter()
                ),
                false,
                null,
                null,
                null,
                null,
                ButtonDefaults.INSTANCE.buttonColors_ro_MJ88(
                    AileronColorsKt.getSystemActionableBlue(
                        MaterialTheme.INSTANCE.getColors(
                            composer,
                            MaterialTheme.`$stable`
                        )
                    ),
                    Color.Companion.getWhite_0d7_KjU(),
                    0L,
                    0L,
                    composer,
                    ButtonDefaults.`$stable` shl 12 or 0x30,
                    12
                ),
                null,
                ComposableLambdaKt.composableLambda(composer, 1000833333, true, BookingSummaryButtonLabel(userLoggedIn)),
                composer,
                805306368,
                380
            )
            // Closes the box's groups and node. These ends must stay balanced with the starts
            // above, or the composer's group structure breaks.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // Closes the column's groups and node in the same mirrored order, ending with the
            // group opened before the column.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // Ending the trace is gated by ComposeTraceCheck, not by the isTraceInProgress check
            // used at the start.
            if (ComposeTraceCheck.shouldEndTrace(composer)) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // Nothing relevant changed and skipping is allowed, so the previously composed content
            // is kept.
            composer.skipToGroupEnd()
        }
    }
}
