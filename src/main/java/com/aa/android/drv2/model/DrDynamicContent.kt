/*
 * Bundles the airlines, scenarios and named modals read from JSON.
 */
package com.aa.android.drv2.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrDynamicContent(
  val airlines: List<Airline>,
  val scenarios: List<ReaccomScenario>,
  val generalModals: Map<String, DrModal>
) {
  /**
   * Returns the first scenario whose id equals idDelayed, or null when none matches.
   */
  fun getScenario(idDelayed: String): ReaccomScenario? = scenarios.find { idDelayed == it.id }
}
