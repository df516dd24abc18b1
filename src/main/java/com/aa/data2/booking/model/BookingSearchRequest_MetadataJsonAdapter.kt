/*
 * Converts Metadata objects to and from JSON with the keys selectedProducts, tripType and udo,
 * each handled by an adapter that Moshi supplies; the list adapter is built for a parameterized
 * List of SelectedProduct. fromJson requires tripType to be present and non-null, and tracks in a
 * bit mask which of the two optional keys appeared. If both appeared it calls the public
 * constructor; otherwise it passes the mask to a cached defaults constructor so the class fills in
 * the missing values. toJson writes the three keys in a fixed order.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookingSearchRequest_MetadataJsonAdapter(moshi: Moshi): JsonAdapter<BookingSearchRequest.Metadata>(){

	@Volatile
	private var constructorRef : Constructor<BookingSearchRequest.Metadata>? = null

	private val options : JsonReader.Options = JsonReader.Options.of("selectedProducts","tripType","udo")

	private val nullableListOfSelectedProductAdapter : JsonAdapter<List<BookingSearchRequest.Metadata.SelectedProduct>> = moshi.adapter<List<BookingSearchRequest.Metadata.SelectedProduct>>(Types.newParameterizedType(List::class.java, BookingSearchRequest.Metadata.SelectedProduct::class.java), emptySet(), "selectedProducts")

	private val tripTypeAdapter : JsonAdapter<BookingSearchRequest.Metadata.TripType> = moshi.adapter<BookingSearchRequest.Metadata.TripType>(BookingSearchRequest.Metadata.TripType::class.java, emptySet(), "tripType")

	private val nullableUdoAdapter : JsonAdapter<BookingSearchRequest.Metadata.Udo> = moshi.adapter<BookingSearchRequest.Metadata.Udo>(BookingSearchRequest.Metadata.Udo::class.java, emptySet(), "udo")

	override fun fromJson(reader: JsonReader): BookingSearchRequest.Metadata {

		var selectedProducts: List<BookingSearchRequest.Metadata.SelectedProduct>? = null

		var tripType: BookingSearchRequest.Metadata.TripType? = null

		var udo: BookingSearchRequest.Metadata.Udo? = null

		// Bit 0 stands for selectedProducts and bit 2 for udo; tripType has no bit because it is
		// required.
		var mask0 = -1
		reader.beginObject() 
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				0 -> {
					selectedProducts = this.nullableListOfSelectedProductAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffe.toInt()
				}
				1 -> {
					tripType = this.tripTypeAdapter.fromJson(reader)
					// An explicit JSON null for tripType fails here, while a missing key fails
					// later through missingProperty.
					if (tripType == null) {
						throw Util.unexpectedNull("tripType", "tripType", reader)
					}
				}
				2 -> {
					udo = this.nullableUdoAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffb.toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// -6 is -1 with bits 0 and 2 cleared (0xfffffffa), which is reached only when both
		// optional keys appeared. If only udo appeared, the mask is -5 and the else branch is
		// taken.
		if (mask0 == -6) {
			return BookingSearchRequest.Metadata(
				selectedProducts,
				tripType ?: throw Util.missingProperty("tripType", "tripType", reader),
				udo
			)
		} else {
			// These parameter types must exactly match the class's synthetic constructor: the
			// three properties, then the Int mask, then the marker, for which null is passed.
			val localConstructor: Constructor<BookingSearchRequest.Metadata> = this.constructorRef ?:
				BookingSearchRequest.Metadata::class.java.getDeclaredConstructor(List::class.java, BookingSearchRequest.Metadata.TripType::class.java, BookingSearchRequest.Metadata.Udo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			return localConstructor.newInstance(
				selectedProducts,
				tripType ?: throw Util.missingProperty("tripType", "tripType", reader),
				udo,
				mask0,
				null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value_: BookingSearchRequest.Metadata?): Unit {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject() 
		writer.name("selectedProducts")
		this.nullableListOfSelectedProductAdapter.toJson(writer, value_.selectedProducts)
		writer.name("tripType")
		this.tripTypeAdapter.toJson(writer, value_.tripType)
		writer.name("udo")
		this.nullableUdoAdapter.toJson(writer, value_.udo)
		writer.endObject()
	}

	override fun toString(): String = StringBuilder(51).append("GeneratedJsonAdapter(").append("BookingSearchRequest.Metadata").append(')').toString()
}
