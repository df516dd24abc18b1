/*
 * Holds request data in which only recordLocator is non-null. Its @JsonClass annotations ask Moshi
 * to generate adapters for it and for the nested cabin types: a type and index pair, and a
 * cacheKey with a list of those pairs.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChangeTripCabinsRequest(
  val nativeFlowEligibilityCheck: Boolean?,
  val recordLocator: String,
  val currentSlice: Int?,
  val flightDetails: List<ChangeTripFlightDetails>?,
  val cabinSelectionInfo: CabinsSelectionInfo?,
  val isCobrandedCardMember: Boolean?,
  val eliteLevel: String?) {
  @JsonClass(generateAdapter = true)
  data class CabinSolution(val cabinType: String, val index: Int)

  @JsonClass(generateAdapter = true)
  data class CabinsSelectionInfo(val cacheKey: String,
                                 val solutionIndexList: List<CabinSolution>)
}
