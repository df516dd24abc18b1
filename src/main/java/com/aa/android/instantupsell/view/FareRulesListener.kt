/*
 * Callback contract for passing a fare rules URL, possibly null, onward.
 */
package com.aa.android.instantupsell.view

interface FareRulesListener {
    fun fareRulesRedirectToUrl(url: String?)
}
