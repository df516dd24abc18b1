/*
 * Converts AdmiralsCardDetail to and from a JSON object by fixed key names. fromJson matches each
 * key against an options table by index, collects values into locals, then builds the data class
 * once the object closes; toJson writes all four keys in a fixed order. The three nullable strings
 * share one adapter, while the flag uses a primitive boolean adapter.
 */
package com.aa.data2.entity.loyalty.admiralsclub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AdmiralsCardDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdmiralsCardDetail>() {
  /**
   * The order here fixes the indexes selectName returns, so the when branches in fromJson must
   * stay aligned with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("membershipType",
      "showADMCard", "memberSince", "validThrough")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "membershipType")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "showADMCard")

  public override fun fromJson(reader: JsonReader): AdmiralsCardDetail {
    var membershipType: String? = null
    var showADMCard: Boolean? = null
    var memberSince: String? = null
    var validThrough: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> membershipType = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for the flag fails here rather than being treated as absent.
        1 -> showADMCard = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showADMCard",
            "showADMCard", reader)
        2 -> memberSince = nullableStringAdapter.fromJson(reader)
        3 -> validThrough = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing flag key leaves showADMCard null and fails with missingProperty, while absent
    // string keys simply stay null.
    return AdmiralsCardDetail(
        membershipType = membershipType,
        showADMCard = showADMCard ?: throw Util.missingProperty("showADMCard", "showADMCard",
            reader),
        memberSince = memberSince,
        validThrough = validThrough
    )
  }

  public override fun toJson(writer: JsonWriter, value: AdmiralsCardDetail?) {
    // Null input is rejected, so callers writing nullable values need the nullSafe wrapper.
    requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("membershipType")
    nullableStringAdapter.toJson(writer, value.membershipType)
    writer.name("showADMCard")
    booleanAdapter.toJson(writer, value.showADMCard)
    writer.name("memberSince")
    nullableStringAdapter.toJson(writer, value.memberSince)
    writer.name("validThrough")
    nullableStringAdapter.toJson(writer, value.validThrough)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AdmiralsCardDetail").append(')') }
}
