/*
 * Converts InfoToolTips to and from a JSON object with the keys "awardMiles" and "loyaltyPoints",
 * reading and writing both through one nullable ToolTip adapter taken from Moshi. While reading,
 * fromJson clears one bit of a mask for each key it meets. If both keys were seen, it calls the
 * constructor directly. Otherwise it calls a cached mask-taking constructor through reflection, so
 * Kotlin applies the class's defaults for the absent keys.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InfoToolTipsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InfoToolTips>() {

  private val options: JsonReader.Options = JsonReader.Options.of("awardMiles",
      "loyaltyPoints")

  private val nullableToolTipAdapter: JsonAdapter<ToolTip?> = moshi.adapter(ToolTip::class.java,
      emptySet(), "awardMiles")

  @Volatile
  private var constructorRef: Constructor<InfoToolTips>? = null

  override fun toString(): String = "GeneratedJsonAdapter(InfoToolTips)"

  override fun fromJson(reader: JsonReader): InfoToolTips {
    var awardMiles: ToolTip? = null
    var loyaltyPoints: ToolTip? = null
    // Starts with every bit set; bit 0 is cleared for awardMiles and bit 1 for loyaltyPoints, and
    // any bit still set marks a parameter that gets its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          awardMiles = nullableToolTipAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          loyaltyPoints = nullableToolTipAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value keeps the reader positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: JSON with only awardMiles leaves the mask at 0xfffffffe, which fails this check and
    // takes the reflective path.
    if (mask0 == 0xfffffffc.toInt()) {
      return InfoToolTips(awardMiles, loyaltyPoints)
    }
    // The volatile field lets later calls reuse the constructor once it has been looked up, though
    // two concurrent calls may each look it up.
    val localConstructor = constructorRef ?:
        InfoToolTips::class.java.getDeclaredConstructor(ToolTip::class.java, ToolTip::class.java,
            Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
    return localConstructor.newInstance(
        awardMiles,
        loyaltyPoints,
        mask0,
        null
        )
  }

  override fun toJson(writer: JsonWriter, value_: InfoToolTips?) {
    // A null top-level value throws here, so callers wrap the adapter in nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("awardMiles")
    nullableToolTipAdapter.toJson(writer, value_.awardMiles)
    writer.name("loyaltyPoints")
    nullableToolTipAdapter.toJson(writer, value_.loyaltyPoints)
    writer.endObject()
  }
}
