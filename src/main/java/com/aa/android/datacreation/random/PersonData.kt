package com.aa.android.datacreation.random

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.security.InvalidParameterException
import java.util.Collections

/**
 * The personal data of a test account.
 *
 * Used for the random creation of profiles, with a fixed set of example accounts
 * to pick from.
 */
@JsonClass(generateAdapter = true)
data class PersonData (
  var firstName: String,
  var lastName: String,
  var aadvantageNumber: String
) {

  companion object {

    /**
     * Creation of a shuffled @see List<PersonData>
     *
     * @param moshi Moshi instance used to parse the bundled example accounts
     * @param count The amount of random users you want, at most 5
     * @return List of random persons
     */
    fun random(moshi: Moshi, count: Int): List<PersonData> {

      // The bundled list holds five accounts, so a larger count is rejected here rather than
      // quietly getting only five back from take().
      if (count > 5)
          throw InvalidParameterException(
              "Person data, requesting more users than supported, please register more if you need them"
          )

      val personDataListType = moshi
          .adapter<List<PersonData>>(
          Types.newParameterizedType(MutableList::class.java, PersonData::class.java))

      val jsonData = """
[
    {
        "firstName":"Avery",
        "lastName":"Stone",
        "aadvantageNumber":"F205M12"
    },
    {
        "firstName":"Casey",
        "lastName":"Moore",
        "aadvantageNumber":"F205M12"
    },
    {
        "firstName":"Jordan",
        "lastName":"Blake",
        "aadvantageNumber":"F205M12"
    },
    {
        "firstName":"Riley",
        "lastName":"Stone",
        "aadvantageNumber":"F205M12"
    },
    {
        "firstName":"Morgan",
        "lastName":"Gray",
        "aadvantageNumber":"F205M12"
    }
]
"""

      // The parsed list is copied into a mutable list so it can be shuffled in place before taking
      // the first count entries. A count of 0 gives an empty list, and a negative count makes
      // take() throw IllegalArgumentException.
      return personDataListType.fromJson(jsonData)?.toMutableList()!!.also {
            Collections.shuffle(it)
      }.take(count)

    }
  }
}
