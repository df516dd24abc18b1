/*
 * Produces the outlined text field colour set for composables, taking Material's outlined defaults
 * and passing the Aileron system blue from the current theme's colours in four of the colour
 * slots. The remaining colour arguments are passed as 0L. The body runs inside a replaceable group
 * on the caller's composer, and trace events are emitted only while a trace is in progress.
 */
package com.aa.android.compose_ui.ui.general;

import androidx.compose.material.MaterialTheme;
import androidx.compose.material.TextFieldColors;
import androidx.compose.material.TextFieldDefaults;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.aa.android.compose_ui.ui.theme.AileronColorsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TextFieldsKt {
    @Composable
    @NotNull
    public static final TextFieldColors aaOutlinedTextFieldColors(@Nullable Composer $composer, int $changed) {
        $composer.startReplaceableGroup(-2077796205);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2077796205, $changed, -1, "com.aa.android.compose_ui.ui.general.aaOutlinedTextFieldColors (TextFields.kt:8)");
        }
        TextFieldDefaults textFieldDefaults = TextFieldDefaults.INSTANCE;
        MaterialTheme materialTheme = MaterialTheme.INSTANCE;
        int i = MaterialTheme.$stable;
        // The theme colours are read from the composer once per blue argument during composition,
        // so the result follows whichever MaterialTheme is active.
        TextFieldColors outlinedTextFieldColors_dx8h9Zs = textFieldDefaults.outlinedTextFieldColors_dx8h9Zs(AileronColorsKt.getSystemBlue(materialTheme.getColors($composer, i)), 0L, 0L, AileronColorsKt.getSystemBlue(materialTheme.getColors($composer, i)), 0L, AileronColorsKt.getSystemBlue(materialTheme.getColors($composer, i)), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, AileronColorsKt.getSystemBlue(materialTheme.getColors($composer, i)), 0L, 0L, 0L, 0L, 0L, $composer, 0, 0, 48, 2064342);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closing the group opened at the start keeps the composer's group stack balanced. A
        // return placed above this line would leave the group open.
        $composer.endReplaceableGroup();
        return outlinedTextFieldColors_dx8h9Zs;
    }
}
