/*
 * Sign-on outcome states, where only Success carries data: a flag that defaults to false.
 */
package com.aa.data2.loyalty.sso.model

sealed class SsoResult {
    class Success(val showAAdvantageCard: Boolean = false): SsoResult()
    object Loading: SsoResult()
    object Error: SsoResult()
}
