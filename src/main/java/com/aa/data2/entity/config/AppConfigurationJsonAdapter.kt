/*
 * Reads and writes AppConfiguration as a JSON object with the keys appConfig and
 * decommissionMessage, handing each value to an adapter obtained from the Moshi instance. fromJson
 * walks the object once and skips unknown keys. It then uses the plain constructor when the
 * message key was seen, or a reflectively found defaults constructor when it was not. appConfig
 * must be present and non-null on both paths. The reflective constructor is looked up once and
 * kept in constructorRef for later calls.
 */
package com.aa.data2.entity.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class AppConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<AppConfiguration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("appConfig", "decommissionMessage")
  private val appConfigAdapter: JsonAdapter<AppConfig> = moshi.adapter(AppConfig::class.java, emptySet(), "appConfig")
  private val nullableDecommissionMessageAdapter: JsonAdapter<DecommissionMessage?> =
      moshi.adapter(DecommissionMessage::class.java, emptySet(), "decommissionMessage")

  /**
   * Cached after its first lookup, and volatile so that a reference stored by one thread is seen
   * by others.
   */
  @Volatile
  private var constructorRef: Constructor<AppConfiguration>? = null

  override fun fromJson(reader: JsonReader): AppConfiguration {
    var appConfig: AppConfig? = null
    var decommissionMessage: DecommissionMessage? = null
    // A set bit marks a defaulted constructor parameter that was absent from the JSON
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          appConfig = appConfigAdapter.fromJson(reader)
          if (appConfig == null) {
            throw Util.unexpectedNull("appConfig", "appConfig", reader)
          }
        }
        1 -> {
          decommissionMessage = nullableDecommissionMessageAdapter.fromJson(reader)
          // Clearing bit 1 marks the key as present, so even an explicit JSON null replaces the
          // default.
          mask = mask and 0x2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: when the key is present, -1 and 0x2.inv() gives 0x2.inv(), so this direct path
    // runs; when the key is absent, mask stays -1 and the reflective path runs.
    if (mask == 0x2.inv()) {
      if (appConfig == null) {
        throw Util.missingProperty("appConfig", "appConfig", reader)
      }
      return AppConfiguration(appConfig, decommissionMessage)
    }
    // Absent parameters take their defaults through the synthetic constructor
    val localConstructor: Constructor<AppConfiguration> = this.constructorRef
        ?: AppConfiguration::class.java.getDeclaredConstructor(AppConfig::class.java,
            DecommissionMessage::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    if (appConfig == null) {
      throw Util.missingProperty("appConfig", "appConfig", reader)
    }
    // The final null fills the marker parameter slot.
    return localConstructor.newInstance(appConfig, decommissionMessage, mask, null)
  }

  override fun toJson(writer: JsonWriter, configuration: AppConfiguration?) {
    Objects.requireNonNull(configuration, "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("appConfig")
    appConfigAdapter.toJson(writer, configuration!!.appConfig)
    writer.name("decommissionMessage")
    nullableDecommissionMessageAdapter.toJson(writer, configuration.decommissionMessage)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AppConfiguration)"

}
