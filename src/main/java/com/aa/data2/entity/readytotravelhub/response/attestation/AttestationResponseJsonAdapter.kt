/*
 * Converts AttestationResponse to and from a JSON object whose one required key, content, holds a
 * list decoded by a Moshi list adapter. Reading walks the object, sends the content value to that
 * adapter and skips other keys. Both an explicit null and an absent key are rejected, and writing
 * emits content through the same list adapter.
 */
package com.aa.data2.entity.readytotravelhub.response.attestation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AttestationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AttestationResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("content")

    /**
     * Types.newParameterizedType passes the generic List element type to Moshi, which a plain
     * class reference would lose to erasure.
     */
    private val listOfAttestationContentAdapter: JsonAdapter<List<AttestationContent>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AttestationContent::class.java),
        emptySet(), "attestationContent"
    )

    override fun fromJson(reader: JsonReader): AttestationResponse {
        reader.beginObject()
        var attestationContent: List<AttestationContent>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A repeated content key replaces the earlier list, so the last one wins.
                0 -> attestationContent = this.listOfAttestationContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "attestationContent", "content", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {} reaches here with attestationContent still null and throws a
        // missing-property error naming content.
        return AttestationResponse(
            attestationContent = attestationContent ?: throw Util.missingProperty("attestationContent", "content", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AttestationResponse?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("content")
        this.listOfAttestationContentAdapter.toJson(writer, value_.attestationContent)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("AttestationResponse").append(')')
    }
}
