/*
 * Converts LoyaltyInfo objects to and from JSON objects with four keys, passing each value to an
 * adapter that Moshi supplies at construction. fromJson reads keys in any order into local
 * variables and rejects a null or missing loyaltyBalance or loyaltyId. It also records in a bit
 * mask whether isCobrandedCardMember appeared. If that key appeared, the public constructor is
 * called; if not, a defaults constructor found by reflection receives the mask so the class
 * supplies its own default. toJson writes all four keys in a fixed order.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookingSearchRequest_LoyaltyInfoJsonAdapter(moshi: Moshi): JsonAdapter<BookingSearchRequest.LoyaltyInfo>(){

	/**
	 * Caches the defaults constructor, which is looked up on the first read that needs it. It is
	 * volatile so other threads see the stored reference, though concurrent first reads may each
	 * perform the lookup.
	 */
	@Volatile
	private var constructorRef : Constructor<BookingSearchRequest.LoyaltyInfo>? = null

	/**
	 * selectName returns a key's index in this list, so this order must match the when branches in
	 * fromJson.
	 */
	private val options : JsonReader.Options = JsonReader.Options.of("eliteLevel","loyaltyBalance","loyaltyId","isCobrandedCardMember")

	private val nullableEliteLevelAdapter : JsonAdapter<BookingSearchRequest.LoyaltyInfo.EliteLevel> = moshi.adapter<BookingSearchRequest.LoyaltyInfo.EliteLevel>(BookingSearchRequest.LoyaltyInfo.EliteLevel::class.java, emptySet(), "eliteLevel")

	private val intAdapter : JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "loyaltyBalance")

	private val stringAdapter : JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "loyaltyId")

	private val nullableBooleanAdapter : JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "isCobrandedCardMember")

	override fun fromJson(reader: JsonReader): BookingSearchRequest.LoyaltyInfo {

		var eliteLevel: BookingSearchRequest.LoyaltyInfo.EliteLevel? = null

		var loyaltyBalance: Int? = null

		var loyaltyId: String? = null

		var isCobrandedCardMember: Boolean? = null

		// All bits start set, meaning every parameter uses its default; clearing bit 3 marks
		// isCobrandedCardMember, parameter index 3, as supplied.
		var mask0 = -1
		reader.beginObject() 
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				0 -> {
					eliteLevel = this.nullableEliteLevelAdapter.fromJson(reader)
				}
				1 -> {
					loyaltyBalance = this.intAdapter.fromJson(reader)
					if (loyaltyBalance == null) {
						throw Util.unexpectedNull("loyaltyBalance", "loyaltyBalance", reader)
					}
				}
				2 -> {
					loyaltyId = this.stringAdapter.fromJson(reader)
					if (loyaltyId == null) {
						throw Util.unexpectedNull("loyaltyId", "loyaltyId", reader)
					}
				}
				3 -> {
					isCobrandedCardMember = this.nullableBooleanAdapter.fromJson(reader)
					// -1 AND 0xfffffff7 clears bit 3, giving -9. This happens even for an explicit
					// JSON null, so null is passed instead of the default.
					mask0 = mask0 and 0xfffffff7.toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// This is equal only when isCobrandedCardMember appeared, so every argument is known and
		// no default is needed.
		if (mask0 == 0xfffffff7.toInt()) {
			return BookingSearchRequest.LoyaltyInfo(
				eliteLevel,
				loyaltyBalance ?: throw Util.missingProperty("loyaltyBalance", "loyaltyBalance", reader),
				loyaltyId ?: throw Util.missingProperty("loyaltyId", "loyaltyId", reader),
				isCobrandedCardMember
			)
		} else {
			val localConstructor: Constructor<BookingSearchRequest.LoyaltyInfo> = this.constructorRef ?:
				BookingSearchRequest.LoyaltyInfo::class.java.getDeclaredConstructor(BookingSearchRequest.LoyaltyInfo.EliteLevel::class.java, Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			return localConstructor.newInstance(
				eliteLevel,
				loyaltyBalance ?: throw Util.missingProperty("loyaltyBalance", "loyaltyBalance", reader),
				loyaltyId ?: throw Util.missingProperty("loyaltyId", "loyaltyId", reader),
				isCobrandedCardMember,
				mask0,
				null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value_: BookingSearchRequest.LoyaltyInfo?): Unit {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject() 
		writer.name("eliteLevel")
		this.nullableEliteLevelAdapter.toJson(writer, value_.eliteLevel)
		writer.name("loyaltyBalance")
		this.intAdapter.toJson(writer, value_.loyaltyBalance)
		writer.name("loyaltyId")
		this.stringAdapter.toJson(writer, value_.loyaltyId)
		writer.name("isCobrandedCardMember")
		this.nullableBooleanAdapter.toJson(writer, value_.isCobrandedCardMember)
		writer.endObject()
	}

	override fun toString(): String = StringBuilder(62).append("GeneratedJsonAdapter(").append("BookingSearchRequest.LoyaltyInfo").append(')').toString()
}
