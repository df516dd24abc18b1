/*
 * Converts LoyaltyBannerResource to and from a JSON object whose only recognized key is
 * adobeExperiences, handing the list contents to a Moshi adapter for List<AdobeExperience>.
 * fromJson records in a bit mask whether that key was read. It then builds the object through the
 * plain constructor when the key was read. Otherwise it uses a defaults constructor, found by
 * reflection and cached in constructorRef.
 */
package com.aa.data2.entity.loyalty.cobrand

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LoyaltyBannerResourceJsonAdapter(moshi: Moshi) :
    JsonAdapter<LoyaltyBannerResource>() {
  private val options: JsonReader.Options = JsonReader.Options.of("adobeExperiences")

  private val listOfAdobeExperienceAdapter: JsonAdapter<List<AdobeExperience>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdobeExperience::class.java),
      emptySet(), "adobeExperiences")

  @Volatile
  private var constructorRef: Constructor<LoyaltyBannerResource>? = null

  override fun fromJson(reader: JsonReader): LoyaltyBannerResource {
    var adobeExperiences: List<AdobeExperience>? = null
    // Bit 0 stays set while adobeExperiences is unread; for example an empty object {} leaves
    // mask0 at -1, and fromJson then takes the defaults-constructor path.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          adobeExperiences = listOfAdobeExperienceAdapter.fromJson(reader)
          // An explicit JSON null is rejected rather than treated like a missing key, so it never
          // reaches the default.
          if (adobeExperiences == null) {
            throw Util.unexpectedNull("adobeExperiences", "adobeExperiences", reader)
          }
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown keys are skipped along with their values, so extra fields in the payload do
          // not cause a failure.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xFFFFFFFE.toInt()) {
      return LoyaltyBannerResource(
        adobeExperiences!!
      )
    } else {
      @Suppress("DEPRECATION") val localConstructor = this.constructorRef ?:
          LoyaltyBannerResource::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it}
      return localConstructor.newInstance(
        adobeExperiences,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: LoyaltyBannerResource?) {
    requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("adobeExperiences")
    listOfAdobeExperienceAdapter.toJson(writer, value.adobeExperiences)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("LoyaltyBannerResource").append(')') }
}
