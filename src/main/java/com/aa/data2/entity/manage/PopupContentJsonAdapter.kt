/*
 * Converts PopupContent to and from JSON. fromJson collects fields into nullable locals and
 * rejects explicit nulls for title, message and type as they are read. After the object closes, it
 * reports any of those three that are still missing. mask0 records whether errorCode appeared: if
 * it did, the primary constructor is called; if not, a reflected constructor that takes the mask
 * is used, so the property's default applies. That constructor is looked up once and kept in
 * constructorRef.
 */
package com.aa.data2.entity.manage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PopupContentJsonAdapter(moshi: Moshi) : JsonAdapter<PopupContent>() {

	private val options: JsonReader.Options = JsonReader.Options.of("title", "message", "errorCode", "type", "buttons")

	private val stringAdapter: JsonAdapter<String> =
		moshi.adapter(String::class.java, emptySet(), "title")

	private val nullableStringAdapter: JsonAdapter<String> =
		moshi.adapter(String::class.java, emptySet(), "errorCode")

	private val nullableListOfButtonAdapter: JsonAdapter<List<Button>> =
		moshi.adapter(Types.newParameterizedType(List::class.java, Button::class.java), emptySet(),
			"buttons")

	/**
	 * Volatile so a reference cached by one thread is seen by others; a race at most repeats the
	 * lookup.
	 */
	@Volatile
	private var constructorRef: Constructor<PopupContent>? = null

	override fun toString(): String = buildString(47) {
		append("GeneratedJsonAdapter(").append("PopupContent").append(')')
	}

	override fun fromJson(reader: JsonReader): PopupContent {
		var title: String? = null
		var message: String? = null
		var errorCode: String? = null
		var type: String? = null
		var buttons: List<Button>? = null
		// Bit 2 stays set while errorCode is absent, so its default is used
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					title = stringAdapter.fromJson(reader)
					// A present key with a JSON null fails here, before the missing-key checks
					// that run after endObject.
					if (title == null) {
						throw Util.unexpectedNull("title", "title", reader)
					}
				}
				1 -> {
					message = stringAdapter.fromJson(reader)
					if (message == null) {
						throw Util.unexpectedNull("message", "message", reader)
					}
				}
				2 -> {
					errorCode = nullableStringAdapter.fromJson(reader)
					// Cleared even when errorCode is an explicit null, since a null that is given
					// still counts as present.
					mask0 = mask0 and 0x00000004.inv()
				}
				3 -> {
					type = stringAdapter.fromJson(reader)
					if (type == null) {
						throw Util.unexpectedNull("type", "type", reader)
					}
				}
				4 -> buttons = nullableListOfButtonAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Example: with errorCode present, mask0 is -1 with bit 2 cleared, 0xfffffffb, so every
		// argument is known and no default is needed.
		if (mask0 == 0xfffffffb.toInt()) {
			if (title == null) {
				throw Util.missingProperty("title", "title", reader)
			} else if (message == null) {
				throw Util.missingProperty("message", "message", reader)
			} else if (type == null) {
				throw Util.missingProperty("type", "type", reader)
			} else {

				return PopupContent(title, message, errorCode, type,
					buttons
				)
			}
		} else {
			val localConstructor = this.constructorRef
				?: PopupContent::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
					.also<Constructor<PopupContent>> { this.constructorRef = it }
			// Passing mask0 with bit 2 set tells this constructor to use errorCode's default
			// instead of the local value; the trailing null fills the marker parameter.
			return localConstructor.newInstance(
				title ?: throw Util.missingProperty("title", "title", reader),
				message ?: throw Util.missingProperty("message", "message", reader),
				errorCode,
				type ?: throw Util.missingProperty("type", "type", reader),
				buttons,
				mask0,
				null
			)
		}
	}

	/**
	 * Writes all five keys in declaration order, including errorCode when it is null.
	 */
	override fun toJson(writer: JsonWriter, value: PopupContent?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("title")
		stringAdapter.toJson(writer, value.title)
		writer.name("message")
		stringAdapter.toJson(writer, value.message)
		writer.name("errorCode")
		nullableStringAdapter.toJson(writer, value.errorCode)
		writer.name("type")
		stringAdapter.toJson(writer, value.type)
		writer.name("buttons")
		nullableListOfButtonAdapter.toJson(writer, value.buttons)
		writer.endObject()
	}
}
