/*
 * Builds a second set of constraints for the same five layout ids, applying a different named rule
 * to each element.
 */
package com.aa.android.view.compose

import androidx.constraintlayout.compose.ConstraintSetScope

internal object FinalConstraintSet : (ConstraintSetScope) -> Unit {
  override fun invoke(constraintSet: ConstraintSetScope) {
    // These id strings must match those in InitialConstraintSet and the composables' layoutId
    // values, or the constraints reach no element.
    val americanLogo = constraintSet.createRefFor("americanLogo")
    val loginButton = constraintSet.createRefFor("loginButton")
    val continueAsGuestButton = constraintSet.createRefFor("continueAsGuestButton")
    val joinAAdvantageButton = constraintSet.createRefFor("joinAAdvantageButton")
    val privacyPolicyLink = constraintSet.createRefFor("privacyPolicyLink")
    constraintSet.apply {
      // Every ref is created before this block so the rule classes below can be built around the
      // refs they anchor to.
      constrain(loginButton, CenterVisible)
      constrain(americanLogo, TopToParentBottomToLogin(loginButton))
      constrain(continueAsGuestButton, TopBelowLoginButton(loginButton))
      constrain(joinAAdvantageButton, TopBelowContinueAsGuest(continueAsGuestButton))
      constrain(privacyPolicyLink, BottomToParentBottom)
    }
  }
}
