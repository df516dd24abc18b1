package com.aa.android.datacreation.random

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.util.Collections

/**
 * Generic creation of random origin/destination airport pairs from a hard coded airport list.
 */
@JsonClass(generateAdapter = true)
class RandomAirports {

  companion object {
    /**
     * @param moshi Moshi instance used to parse the bundled airport list
     * @return List of Random Origin Destination
     */
    fun createRandomOriginDestinationMap(moshi: Moshi): List<String> {
      val originDestinationList: MutableList<String> = mutableListOf()

      val airPortListType = moshi.adapter<List<String>>(
          Types.newParameterizedType(MutableList::class.java, String::class.java))

      val jsonData = """
[
    "ATL",
    "LAX",
    "ORD",
    "DFW",
    "DEN",
    "JFK",
    "SFO",
    "SEA",
    "LAS",
    "MCO",
    "EWR",
    "CLT",
    "PHX",
    "IAH",
    "MIA",
    "BOS"
]
"""
      // After shuffling, each airport is paired with the next one. The 16 codes give 15 strings
      // such as "ATL/LAX", and no code is used twice as an origin.
      airPortListType.fromJson(jsonData)?.toMutableList().also {
        Collections.shuffle(it)
      }.also {
        // A null parse result skips pairing, and an empty list is returned.
        it?.let { airPorts ->
          for (i in airPorts.indices) {
            // The guard skips the last index so that i + 1 stays in range.
            if (i < airPorts.size - 1) {
              originDestinationList.add("${airPorts[i]}/${airPorts[i + 1]}")
            }
          }
        }
      }

      return originDestinationList
    }
  }

}
