/*
 * Converts SelectedProduct objects to and from JSON with four keys. It uses a String adapter, one
 * Boolean adapter shared by refundable and webSpecial, and a nullable Boolean adapter for
 * flagship. fromJson requires productType and webSpecial, and records in a bit mask whether
 * refundable and flagship appeared. When both are present it calls the public constructor;
 * otherwise a cached defaults constructor receives the mask and supplies the missing defaults.
 * toJson writes every key in a fixed order.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookingSearchRequest_Metadata_SelectedProductJsonAdapter(moshi: Moshi): JsonAdapter<BookingSearchRequest.Metadata.SelectedProduct>(){

	@Volatile
	private var constructorRef : Constructor<BookingSearchRequest.Metadata.SelectedProduct>? = null

	private val options : JsonReader.Options = JsonReader.Options.of("productType","refundable","webSpecial","flagship")

	private val stringAdapter : JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "productType")

	private val booleanAdapter : JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "refundable")

	private val nullableBooleanAdapter : JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "flagship")

	override fun fromJson(reader: JsonReader): BookingSearchRequest.Metadata.SelectedProduct {

		var productType: String? = null

		// This starts as false rather than null, so a non-null placeholder fills the primitive
		// boolean slot of the defaults constructor when the key is absent. The class ignores the
		// placeholder because bit 1 stays set.
		var refundable: Boolean? = false

		var webSpecial: Boolean? = null

		var flagship: Boolean? = null

		// Bit 1 stands for refundable and bit 3 for flagship, matching their parameter positions.
		var mask0 = -1
		reader.beginObject() 
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				0 -> {
					productType = this.stringAdapter.fromJson(reader)
					if (productType == null) {
						throw Util.unexpectedNull("productType", "productType", reader)
					}
				}
				1 -> {
					refundable = this.booleanAdapter.fromJson(reader)
					if (refundable == null) {
						throw Util.unexpectedNull("refundable", "refundable", reader)
					}
					mask0 = mask0 and 0xfffffffd.toInt()
				}
				2 -> {
					webSpecial = this.booleanAdapter.fromJson(reader)
					if (webSpecial == null) {
						throw Util.unexpectedNull("webSpecial", "webSpecial", reader)
					}
				}
				3 -> {
					flagship = this.nullableBooleanAdapter.fromJson(reader)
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
		// -11 is -1 with bits 1 and 3 cleared (0xfffffff5). For example, refundable present but
		// flagship absent gives -3, which takes the else branch.
		if (mask0 == -11) {
			return BookingSearchRequest.Metadata.SelectedProduct(
				productType ?: throw Util.missingProperty("productType", "productType", reader),
				refundable as Boolean,
				webSpecial ?: throw Util.missingProperty("webSpecial", "webSpecial", reader),
				flagship
			)
		} else {
			// Two primitive booleans follow the String, matching refundable and webSpecial, then a
			// boxed Boolean for the nullable flagship.
			val localConstructor: Constructor<BookingSearchRequest.Metadata.SelectedProduct> = this.constructorRef ?:
				BookingSearchRequest.Metadata.SelectedProduct::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			return localConstructor.newInstance(
				productType ?: throw Util.missingProperty("productType", "productType", reader),
				refundable,
				webSpecial ?: throw Util.missingProperty("webSpecial", "webSpecial", reader),
				flagship,
				mask0,
				null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value_: BookingSearchRequest.Metadata.SelectedProduct?): Unit {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject() 
		writer.name("productType")
		this.stringAdapter.toJson(writer, value_.productType)
		writer.name("refundable")
		this.booleanAdapter.toJson(writer, value_.refundable)
		writer.name("webSpecial")
		this.booleanAdapter.toJson(writer, value_.webSpecial)
		writer.name("flagship")
		this.nullableBooleanAdapter.toJson(writer, value_.flagship)
		writer.endObject()
	}

	override fun toString(): String = StringBuilder(74).append("GeneratedJsonAdapter(").append("BookingSearchRequest.Metadata.SelectedProduct").append(')').toString()
}
