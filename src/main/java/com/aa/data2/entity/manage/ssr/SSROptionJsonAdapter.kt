/*
 * Reads and writes SSROption JSON with Moshi, including the isExpanded and isSelected flags that
 * sit outside the constructor. fromJson gathers every known key into nullable locals and builds
 * the object from the six constructor fields. It then applies the two flags only if they were
 * present, so omitted flags keep their default of false. imageName, ssrName, ssrDescription and
 * requested must be present and non-null, while ssrCode and subOptions accept null or absence.
 * toJson writes all eight keys, including nulls, through the matching adapters.
 */
package com.aa.data2.entity.manage.ssr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SSROptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SSROption>() {
  /**
   * Branch numbers in fromJson follow this order, from 0 for imageName through 7 for isSelected.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("imageName", "ssrName",
      "ssrDescription", "ssrCode", "requested", "subOptions", "isExpanded", "isSelected")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imageName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ssrCode")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "requested")

  /**
   * Built from a parameterized MutableList type so that Moshi derives the list adapter from the
   * SSRSubOption element type.
   */
  private val nullableMutableListOfSSRSubOptionAdapter: JsonAdapter<List<SSRSubOption
      >?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      SSRSubOption::class.java), emptySet(), "subOptions")

  override fun toString(): String = "GeneratedJsonAdapter(SSROption)"

  override fun fromJson(reader: JsonReader): SSROption {
    var imageName: String? = null
    var ssrName: String? = null
    var ssrDescription: String? = null
    var ssrCode: String? = null
    var requested: Boolean? = null
    var subOptions: List<SSRSubOption>? = null
    var isExpanded: Boolean? = null
    var isSelected: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> imageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageName",
            "imageName", reader)
        1 -> ssrName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ssrName",
            "ssrName", reader)
        2 -> ssrDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "ssrDescription", "ssrDescription", reader)
        // No null check here: ssrCode ends up null whether the key is absent or holds JSON null.
        3 -> ssrCode = nullableStringAdapter.fromJson(reader)
        4 -> requested = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requested",
            "requested", reader)
        5 -> subOptions = nullableMutableListOfSSRSubOptionAdapter.fromJson(reader)
        // The same booleanAdapter serves both UI flags; a JSON null for either is rejected, even
        // though the keys themselves may be left out.
        6 -> isExpanded = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isExpanded",
            "isExpanded", reader)
        7 -> isSelected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelected",
            "isSelected", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only constructor parameters can be passed here, so the two flags have to be assigned
    // afterwards on the built object.
    val result = SSROption(
        imageName = imageName ?: throw Util.missingProperty("imageName", "imageName", reader),
        ssrName = ssrName ?: throw Util.missingProperty("ssrName", "ssrName", reader),
        ssrDescription = ssrDescription ?: throw Util.missingProperty("ssrDescription",
            "ssrDescription", reader),
        ssrCode = ssrCode,
        requested = requested ?: throw Util.missingProperty("requested", "requested", reader),
        subOptions = subOptions
        )
    // The Elvis operator keeps the constructor default when a flag was absent; for example, JSON
    // without isSelected leaves it false, while "isSelected": true sets it.
    result.apply {
      this.isExpanded = isExpanded ?: this.isExpanded
      this.isSelected = isSelected ?: this.isSelected
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: SSROption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("imageName")
    stringAdapter.toJson(writer, value_.imageName)
    writer.name("ssrName")
    stringAdapter.toJson(writer, value_.ssrName)
    writer.name("ssrDescription")
    stringAdapter.toJson(writer, value_.ssrDescription)
    writer.name("ssrCode")
    nullableStringAdapter.toJson(writer, value_.ssrCode)
    writer.name("requested")
    booleanAdapter.toJson(writer, value_.requested)
    writer.name("subOptions")
    nullableMutableListOfSSRSubOptionAdapter.toJson(writer, value_.subOptions)
    // Writing the flags lets a round trip through this adapter keep the UI state, which equals
    // does not compare.
    writer.name("isExpanded")
    booleanAdapter.toJson(writer, value_.isExpanded)
    writer.name("isSelected")
    booleanAdapter.toJson(writer, value_.isSelected)
    writer.endObject()
  }
}
