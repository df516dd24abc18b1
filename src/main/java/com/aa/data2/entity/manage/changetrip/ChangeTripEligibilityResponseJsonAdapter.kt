/*
 * Converts a ChangeTripEligibilityResponse to and from a JSON object with four optional
 * properties. Each property is handled by its own nested adapter, which is fetched from Moshi once
 * when this adapter is built. fromJson matches incoming names by their index in options, and any
 * property that never appears stays null. toJson writes the four names in a fixed order. The order
 * of names in options must stay aligned with the when branches.
 */
package com.aa.data2.entity.manage.changetrip

import com.aa.data2.entity.manage.PopupContent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ChangeTripEligibilityResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChangeTripEligibilityResponse>() {
  /**
   * The position of each name sets the index that selectName returns: 0 for
   * changeTripEligibilityInfo up to 3 for analyticsData, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("changeTripEligibilityInfo",
      "errorPopUpContent", "changeTripDeepLink", "analyticsData")

  private val nullableChangeTripEligibilityInfoAdapter:
      JsonAdapter<ChangeTripEligibilityInfo?> =
      moshi.adapter(ChangeTripEligibilityInfo::class.java, emptySet(),
      "changeTripEligibilityInfo")

  private val nullablePopupContentAdapter: JsonAdapter<PopupContent?> =
      moshi.adapter(PopupContent::class.java, emptySet(), "errorPopUpContent")

  private val nullableChangeTripDeepLinkAdapter: JsonAdapter<ChangeTripDeepLink?> =
      moshi.adapter(ChangeTripDeepLink::class.java, emptySet(), "changeTripDeepLink")

  /**
   * Types.newParameterizedType describes Map<String, String>, so Moshi supplies a map adapter
   * whose keys and values are both strings.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "analyticsData")

  public override fun fromJson(reader: JsonReader): ChangeTripEligibilityResponse {
    // Every field starts as null and keeps that value if its name is absent, so an empty object {}
    // yields a response with all four fields null.
    var changeTripEligibilityInfo: ChangeTripEligibilityInfo? = null
    var errorPopUpContent: PopupContent? = null
    var changeTripDeepLink: ChangeTripDeepLink? = null
    var analyticsData: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a name appears twice, the later value overwrites the earlier one because each branch
      // simply reassigns its local.
      when (reader.selectName(options)) {
        0 -> changeTripEligibilityInfo = nullableChangeTripEligibilityInfoAdapter.fromJson(reader)

        1 -> errorPopUpContent = nullablePopupContentAdapter.fromJson(reader)

        2 -> changeTripDeepLink = nullableChangeTripDeepLinkAdapter.fromJson(reader)

        3 -> analyticsData = nullableMapOfStringStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the entire value, nested objects included, so the loop resumes at
          // the next name.
          reader.skipValue()
        }
      }
    }
    // The closing brace must be consumed before returning, or the reader would be left inside this
    // object.
    reader.endObject()
    return ChangeTripEligibilityResponse(
        changeTripEligibilityInfo = changeTripEligibilityInfo,
        errorPopUpContent = errorPopUpContent,
        changeTripDeepLink = changeTripDeepLink,
        analyticsData = analyticsData,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChangeTripEligibilityResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four names are written even when a field is null; whether a null field shows up in the
    // output depends on the nested adapter and on the writer's null handling.
    writer.beginObject()
    writer.name("changeTripEligibilityInfo")
    nullableChangeTripEligibilityInfoAdapter.toJson(writer, value_.changeTripEligibilityInfo)
    writer.name("errorPopUpContent")
    nullablePopupContentAdapter.toJson(writer, value_.errorPopUpContent)
    writer.name("changeTripDeepLink")
    nullableChangeTripDeepLinkAdapter.toJson(writer, value_.changeTripDeepLink)
    writer.name("analyticsData")
    nullableMapOfStringStringAdapter.toJson(writer, value_.analyticsData)
    writer.endObject()
  }

  /**
   * Names the model type so the adapter can be identified when it is printed.
   */
  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("ChangeTripEligibilityResponse").append(')')
  }
}
