/*
 * Converts Button to and from JSON objects, one key per property. Moshi supplies the string and
 * list adapters when this adapter is built. fromJson reads keys in any order into locals and then
 * builds the Button. toJson writes all five keys in a fixed order. Every property is nullable, so
 * a missing key leaves null rather than failing.
 */
package com.aa.data2.entity.manage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ButtonJsonAdapter(moshi: Moshi) : JsonAdapter<Button>() {

	/**
	 * selectName returns a key's position in this list, so the indexes in fromJson's when must
	 * follow this order.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("type", "text", "url", "nativeRouting", "params")

	private val nullableStringAdapter: JsonAdapter<String> =
		moshi.adapter(String::class.java, emptySet(), "type")

	private val nullableListOfPostParamAdapter: JsonAdapter<List<PostParam>> =
		moshi.adapter(Types.newParameterizedType(List::class.java, PostParam::class.java), emptySet(),
			"params")

	override fun toString(): String = buildString(47) {
			append("GeneratedJsonAdapter(").append("Button").append(')')
		}

	override fun fromJson(reader: JsonReader): Button {
		var type: String? = null
		var text: String? = null
		var url: String? = null
		var nativeRouting: String? = null
		var params: List<PostParam>? = null

		reader.beginObject()
		while (reader.hasNext()) {
			// A repeated key overwrites the earlier value, and a key not in options returns -1 and
			// is skipped along with its value.
			when (reader.selectName(options)) {
				0 -> type = nullableStringAdapter.fromJson(reader)
				1 -> text = nullableStringAdapter.fromJson(reader)
				2 -> url = nullableStringAdapter.fromJson(reader)
				3 -> nativeRouting = nullableStringAdapter.fromJson(reader)
				4 -> params = nullableListOfPostParamAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return Button(
			type = type,
			text = text,
			url = url,
			nativeRouting = nativeRouting,
			params = params
		)
	}

	/**
	 * Nulls inside the Button are passed to the property adapters; only a null Button itself is
	 * refused.
	 */
	override fun toJson(writer: JsonWriter, value: Button?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("type")
		nullableStringAdapter.toJson(writer, value.type)
		writer.name("text")
		nullableStringAdapter.toJson(writer, value.text)
		writer.name("url")
		nullableStringAdapter.toJson(writer, value.url)
		writer.name("nativeRouting")
		nullableStringAdapter.toJson(writer, value.nativeRouting)
		writer.name("params")
		nullableListOfPostParamAdapter.toJson(writer, value.params)
		writer.endObject()
	}
}
