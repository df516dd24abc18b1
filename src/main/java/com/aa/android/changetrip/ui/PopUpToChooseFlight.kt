package com.aa.android.changetrip.ui

import androidx.navigation.NavOptionsBuilder

// Clears the back stack up to and including the ChooseFlight destination.
internal object PopUpToChooseFlight : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        // The route string must match the NavHost start destination exactly.
        navOptionsBuilder.popUpTo("ChooseFlight", PopUpToInclusive)
    }
}
