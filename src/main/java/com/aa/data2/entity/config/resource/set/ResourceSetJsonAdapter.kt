/*
 * Converts ResourceSet to and from JSON. fromJson collects each known key into a nullable local
 * and enforces required fields once the object closes, while toJson writes all seven keys in a
 * fixed order. Nested Resources and ResourceConfiguration values are handed to adapters looked up
 * from the same Moshi instance at construction. In both directions, the JSON key resourceSets maps
 * to the resourceConfiguration property.
 */
package com.aa.data2.entity.config.resource.set

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ResourceSetJsonAdapter(moshi: Moshi) :
  JsonAdapter<ResourceSet>() {
  /**
   * Index order here drives the when branches in fromJson; index 6, "resourceSets", fills
   * resourceConfigurationValue, so renaming or reordering entries must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fieldErrors",
                                                                          "presentationErrors", "infoMessages", "alertMessage",
                                                                          "messageParams", "resources", "resourceSets")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
    String::class.java, emptySet(), "fieldErrors")
  /**
   * Moshi's adapter for Any produces plain maps, lists, strings, doubles, booleans or null, so
   * alertMessage and messageParams keep whatever JSON shape arrives; on write it picks an adapter
   * from each value's runtime class.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(
    Any::class.java, emptySet(), "alertMessage")
  private val resourcesAdapter: JsonAdapter<Resources> = moshi.adapter<Resources>(
         Resources::class.java, emptySet(), "resources")
  private val resourceConfigurationAdapter: JsonAdapter<ResourceConfiguration> = moshi.adapter<ResourceConfiguration>(
         ResourceConfiguration::class.java, emptySet(),
    "resourceConfiguration")

  override fun fromJson(reader: JsonReader): ResourceSet {
    var fieldErrorsValue: String? = null
    var presentationErrorsValue: String? = null
    var infoMessagesValue: String? = null
    var alertMessageValue: Any? = null
    var messageParamsValue: Any? = null
    var resourcesValue: Resources? = null
    var resourceConfigurationValue: ResourceConfiguration? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed name and value together, so extra fields in the payload are
          // skipped rather than causing a failure.
          reader.skipValue()
        }
        0 -> fieldErrorsValue = stringAdapter.fromJson(reader) ?: throw unexpectedNull("fieldErrors",
                                                                                       "fieldErrors", reader)
        1 -> presentationErrorsValue = stringAdapter.fromJson(reader) ?: throw unexpectedNull("presentationErrors",
                                                                                              "presentationErrors", reader)
        2 -> infoMessagesValue = stringAdapter.fromJson(reader) ?: throw unexpectedNull("infoMessages",
                                                                                        "infoMessages", reader)
        // alertMessage and messageParams accept JSON null and may be absent; if any key repeats,
        // the last value read wins.
        3 -> alertMessageValue = nullableAnyAdapter.fromJson(reader)
        4 -> messageParamsValue = nullableAnyAdapter.fromJson(reader)
        5 -> resourcesValue = resourcesAdapter.fromJson(reader) ?: throw unexpectedNull("resources",
                                                                                        "resources", reader)
        // Errors name both the Kotlin property and the JSON key, so a null under "resourceSets" is
        // reported as resourceConfiguration with resourceSets as its JSON name.
        6 -> resourceConfigurationValue = resourceConfigurationAdapter.fromJson(reader) ?: throw unexpectedNull(
          "resourceConfiguration", "resourceSets", reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // Required keys are checked only after endObject, in this order, so a payload lacking both
    // infoMessages and resources reports infoMessages.
    return ResourceSet(
      fieldErrors = fieldErrorsValue ?: throw missingProperty("fieldErrors", "fieldErrors", reader),
      presentationErrors = presentationErrorsValue ?: throw missingProperty("presentationErrors",
                                                                            "presentationErrors", reader),
      infoMessages = infoMessagesValue ?: throw missingProperty("infoMessages", "infoMessages", reader),
      alertMessage = alertMessageValue,
      messageParams = messageParamsValue,
      resources = resourcesValue ?: throw missingProperty("resources", "resources", reader),
      resourceConfiguration = resourceConfigurationValue ?: throw missingProperty("resourceConfiguration",
                                                                                  "resourceSets", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ResourceSet?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fieldErrors")
    stringAdapter.toJson(writer, value.fieldErrors)
    writer.name("presentationErrors")
    stringAdapter.toJson(writer, value.presentationErrors)
    writer.name("infoMessages")
    stringAdapter.toJson(writer, value.infoMessages)
    writer.name("alertMessage")
    nullableAnyAdapter.toJson(writer, value.alertMessage)
    writer.name("messageParams")
    nullableAnyAdapter.toJson(writer, value.messageParams)
    writer.name("resources")
    resourcesAdapter.toJson(writer, value.resources)
    // The resourceConfiguration property goes back out under resourceSets, matching what fromJson
    // reads, so a round trip keeps the same key.
    writer.name("resourceSets")
    resourceConfigurationAdapter.toJson(writer, value.resourceConfiguration)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ResourceSet)"
}
