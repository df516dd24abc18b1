/*
 * Moshi JSON adapter that reads and writes `User` as a JSON object with fifteen named fields.
 * `fromJson` matches each incoming name against `options` and decodes its value with the adapter
 * for that field's type, tracking in `mask0` which of the last seven fields appeared. If all seven
 * appeared, `fromJson` calls the `User` constructor directly. Otherwise it calls the Kotlin
 * defaults constructor through reflection so that the absent fields take their declared defaults.
 * `toJson` writes the same fifteen names in the same order, and `tierLevel` on the wire maps to
 * the `statusLevel` property in both directions.
 */
package com.aa.android.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<User>() {
  /**
   * `selectName` returns the position of a name in this list, so the order here must match the
   * `when` branch numbers in `fromJson`; for example, "tierLevel" is index 7 and "aadvantageInfo"
   * is index 14.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aaNumber", "loginId",
      "accountTypeIsBusinessExtra", "firstName", "lastName", "twitterEligible",
      "isCobrandedCardMember", "tierLevel", "showCitiAd", "statusExpiration", "awardMiles",
      "awardMilesExpiration", "lastActivityDate", "smbEligible", "aadvantageInfo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "aaNumber")

  /**
   * Used only where JSON null is an accepted value (`loginId`); fields read with `stringAdapter`
   * instead turn a null result into an `unexpectedNull` error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "loginId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "accountTypeIsBusinessExtra")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "awardMiles")

  private val nullableAAdvantageInfoAdapter: JsonAdapter<AAdvantageInfo?> =
      moshi.adapter(AAdvantageInfo::class.java, emptySet(), "aadvantageInfo")

  public override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(").append("User").append(')') }

  @Volatile
  private var constructorRef: Constructor<User>? = null

  /**
   * Fields absent from the JSON keep their starting values below, and unknown names are skipped.
   * Required non-null fields still null after `endObject` cause a `missingProperty` error before
   * any `User` is built.
   */
  override fun fromJson(reader: JsonReader): User {
    var aaNumber: String? = null
    var loginId: String? = null
    var accountTypeIsBusinessExtra: Boolean? = null
    var firstName: String? = null
    var lastName: String? = null
    var twitterEligible: Boolean? = null
    var isCobrandedCardMember: Boolean? = null
    var statusLevel: String? = null
    // `showCitiAd`, `awardMiles` and `smbEligible` start as `false`/0 rather than null because
    // they are passed to primitive constructor parameters in the reflective call, where a null
    // argument could not be unboxed; when absent, their mask bit tells the constructor to use its
    // default instead.
    var showCitiAd: Boolean? = false
    var statusExpiration: String? = null
    var awardMiles: Int? = 0
    var awardMilesExpiration: String? = null
    var lastActivityDate: String? = null
    var smbEligible: Boolean? = false
    var aadvantageInfo: AAdvantageInfo? = null
    // All bits start set; reading field index n for n from 8 to 14 clears bit n, so a bit still
    // set after the loop marks a field that was never seen.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns -1 for any name not in `options`.
      when (reader.selectName(options)) {
        0 -> {
          aaNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aaNumber",
              "aaNumber", reader)
        }
        1 -> {
          loginId = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          accountTypeIsBusinessExtra = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("accountTypeIsBusinessExtra", "accountTypeIsBusinessExtra",
              reader)
        }
        3 -> {
          firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
              "firstName", reader)
        }
        4 -> {
          lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
              "lastName", reader)
        }
        5 -> {
          twitterEligible = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("twitterEligible", "twitterEligible", reader)
        }
        6 -> {
          isCobrandedCardMember = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isCobrandedCardMember", "isCobrandedCardMember", reader)
        }
        7 -> {
          // The JSON name is "tierLevel" but the property is `statusLevel`, so the error reports
          // both.
          statusLevel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusLevel",
              "tierLevel", reader)
        }
        8 -> {
          showCitiAd = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("showCitiAd", "showCitiAd", reader)
          // Clears bit 8; for example, -1 (0xffffffff) becomes 0xfffffeff after `showCitiAd` is
          // read.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          statusExpiration = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("statusExpiration", "statusExpiration", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          awardMiles = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("awardMiles", "awardMiles", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          awardMilesExpiration = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("awardMilesExpiration", "awardMilesExpiration", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          lastActivityDate = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("lastActivityDate", "lastActivityDate", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          smbEligible = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("smbEligible", "smbEligible", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          // An explicit JSON null is accepted here and still clears bit 14, so the constructor
          // gets null rather than the parameter's default.
          aadvantageInfo = nullableAAdvantageInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        -1 -> {
          // Unknown names are consumed together with their whole value, nested objects included,
          // so the loop stays aligned on the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff80ff is -1 with bits 8 through 14 cleared, meaning all seven defaultable fields were
    // read. If the JSON lacked only "awardMiles", bit 10 would stay set, giving 0xffff84ff, and
    // the reflective branch below would run.
    if (mask0 == 0xffff80ff.toInt()) {
      // All parameters with reflection-default argument values are non-null
      return User(
          aaNumber = aaNumber ?: throw Util.missingProperty("aaNumber", "aaNumber", reader),
          loginId = loginId,
          accountTypeIsBusinessExtra = accountTypeIsBusinessExtra ?:
              throw Util.missingProperty("accountTypeIsBusinessExtra", "accountTypeIsBusinessExtra",
              reader),
          firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
          lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
          twitterEligible = twitterEligible ?: throw Util.missingProperty("twitterEligible",
              "twitterEligible", reader),
          isCobrandedCardMember = isCobrandedCardMember ?:
              throw Util.missingProperty("isCobrandedCardMember", "isCobrandedCardMember", reader),
          statusLevel = statusLevel ?: throw Util.missingProperty("statusLevel", "tierLevel",
              reader),
          showCitiAd = showCitiAd!!,
          statusExpiration = statusExpiration!!,
          awardMiles = awardMiles!!,
          awardMilesExpiration = awardMilesExpiration!!,
          lastActivityDate = lastActivityDate!!,
          smbEligible = smbEligible!!,
          aadvantageInfo = aadvantageInfo
      )
    } else {
      // Calls the synthetic defaults constructor; the mask tells it which parameters
      // take their default values.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: User::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, AAdvantageInfo::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Cached so later calls skip `getDeclaredConstructor`; the parameter list mirrors `User`'s
        // fifteen parameters plus the mask `Int` and the marker, so it must change whenever
        // `User`'s constructor does.
        this.constructorRef = it
      }
      // Arguments follow the constructor's parameter order exactly; `mask0` goes in the mask slot
      // and null fills the marker slot. Values for fields whose bit is still set are the starting
      // placeholders and are replaced by defaults.
      return localConstructor.newInstance(
          aaNumber ?: throw Util.missingProperty("aaNumber", "aaNumber", reader),
          loginId,
          accountTypeIsBusinessExtra ?:
              throw Util.missingProperty("accountTypeIsBusinessExtra", "accountTypeIsBusinessExtra",
              reader),
          firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
          lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
          twitterEligible ?: throw Util.missingProperty("twitterEligible", "twitterEligible",
              reader),
          isCobrandedCardMember ?:
              throw Util.missingProperty("isCobrandedCardMember", "isCobrandedCardMember", reader),
          statusLevel ?: throw Util.missingProperty("statusLevel", "tierLevel", reader),
          showCitiAd,
          statusExpiration,
          awardMiles,
          awardMilesExpiration,
          lastActivityDate,
          smbEligible,
          aadvantageInfo,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property unconditionally, in the same order as `options`, using the same per-type
   * adapters as `fromJson`.
   */
  override fun toJson(writer: JsonWriter, value_: User?) {
    if (value_ == null) {
      // A null `User` is rejected here; callers needing to write null must use the `nullSafe()`
      // wrapper of this adapter.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("aaNumber")
    stringAdapter.toJson(writer, value_.aaNumber)
    writer.name("loginId")
    nullableStringAdapter.toJson(writer, value_.loginId)
    writer.name("accountTypeIsBusinessExtra")
    booleanAdapter.toJson(writer, value_.accountTypeIsBusinessExtra)
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("twitterEligible")
    booleanAdapter.toJson(writer, value_.twitterEligible)
    writer.name("isCobrandedCardMember")
    booleanAdapter.toJson(writer, value_.isCobrandedCardMember)
    // Writes `statusLevel` under the wire name "tierLevel" so that `fromJson` can read it back.
    writer.name("tierLevel")
    stringAdapter.toJson(writer, value_.statusLevel)
    writer.name("showCitiAd")
    booleanAdapter.toJson(writer, value_.showCitiAd)
    writer.name("statusExpiration")
    stringAdapter.toJson(writer, value_.statusExpiration)
    writer.name("awardMiles")
    intAdapter.toJson(writer, value_.awardMiles)
    writer.name("awardMilesExpiration")
    stringAdapter.toJson(writer, value_.awardMilesExpiration)
    writer.name("lastActivityDate")
    stringAdapter.toJson(writer, value_.lastActivityDate)
    writer.name("smbEligible")
    booleanAdapter.toJson(writer, value_.smbEligible)
    writer.name("aadvantageInfo")
    // A null `aadvantageInfo` or `loginId` is written as JSON null only if the writer has
    // `serializeNulls` set; otherwise Moshi drops the name, and on reading, `fromJson` treats the
    // missing "aadvantageInfo" as absent and uses its default.
    nullableAAdvantageInfoAdapter.toJson(writer, value_.aadvantageInfo)
    writer.endObject()
  }
}
