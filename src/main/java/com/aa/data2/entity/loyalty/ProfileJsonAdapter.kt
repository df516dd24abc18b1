/*
 * Converts a Profile to and from a JSON object with the keys accountType, admiralsClub and
 * banners, and hands each value to an adapter taken from the given Moshi. fromJson collects values
 * in any key order and builds the Profile after endObject, while toJson writes the three keys in a
 * fixed order.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused") class ProfileJsonAdapter(moshi: Moshi) : JsonAdapter<Profile>() {
  /**
   * selectName maps a key to its index in this list, which matches the 0, 1 and 2 branches below,
   * or returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountType", "admiralsClub",
      "banners")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountType")

  private val admiralsClubAdapter: JsonAdapter<AdmiralsClub> =
      moshi.adapter(AdmiralsClub::class.java, emptySet(), "admiralsClub")

  private val bannersAdapter: JsonAdapter<Banners> = moshi.adapter(Banners::class.java, emptySet(),
      "banners")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): Profile {
    var accountType: String? = null
    var admiralsClub: AdmiralsClub? = null
    var banners: Banners? = null
    reader.beginObject()
    // If a known key repeats, its later value overwrites the earlier one, because each branch
    // assigns its local again.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null value fails here, before the check for absent
        // keys after the loop.
        0 -> accountType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountType",
            "accountType", reader)
        1 -> admiralsClub = admiralsClubAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "admiralsClub", "admiralsClub", reader)
        2 -> banners = bannersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("banners",
            "banners", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If any of the three keys is absent from the input, a missing-property error naming that key
    // is thrown here.
    return Profile(
        accountType = accountType ?: throw Util.missingProperty("accountType", "accountType",
            reader),
        admiralsClub = admiralsClub ?: throw Util.missingProperty("admiralsClub", "admiralsClub",
            reader),
        banners = banners ?: throw Util.missingProperty("banners", "banners", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Profile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountType")
    stringAdapter.toJson(writer, value_.accountType)
    writer.name("admiralsClub")
    admiralsClubAdapter.toJson(writer, value_.admiralsClub)
    writer.name("banners")
    bannersAdapter.toJson(writer, value_.banners)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Profile)"
}
