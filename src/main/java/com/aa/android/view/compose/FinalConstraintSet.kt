package com.aa.android.view.compose

import androidx.constraintlayout.compose.ConstraintSetScope

/**
 * End state. Each id must match a child's layoutId and the id used in InitialConstraintSet; a
 * child whose id matches nothing is left unconstrained.
 */
internal object FinalConstraintSet : (ConstraintSetScope) -> Unit {
  override fun invoke(constraintSet: ConstraintSetScope) {
    val americanLogo = constraintSet.createRefFor("americanLogo")
    val loginButton = constraintSet.createRefFor("loginButton")
    val continueAsGuestButton = constraintSet.createRefFor("continueAsGuestButton")
    val joinAAdvantageButton = constraintSet.createRefFor("joinAAdvantageButton")
    val privacyPolicyLink = constraintSet.createRefFor("privacyPolicyLink")
    constraintSet.apply {
      constrain(loginButton, FinalLoginButtonConstraint)
      // The logo and guest button are placed relative to loginButton rather than the parent.
      constrain(americanLogo, FinalAmericanLogoConstraint(loginButton))
      constrain(continueAsGuestButton, FinalContinueAsGuestConstraint(loginButton))
      constrain(joinAAdvantageButton, FinalJoinAAdvantageConstraint(continueAsGuestButton))
      constrain(privacyPolicyLink, FinalPrivacyPolicyConstraint)
    }
  }
}
