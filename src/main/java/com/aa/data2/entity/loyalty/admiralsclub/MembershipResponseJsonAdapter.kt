/*
 * Maps MembershipResponse to and from JSON by matching the single key memberships and passing its
 * value to the Memberships adapter supplied by Moshi. Unknown keys are skipped, and a missing key
 * yields a null membership.
 */
package com.aa.data2.entity.loyalty.admiralsclub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [MembershipResponse].
 */
class MembershipResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MembershipResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("memberships")
    private val nullableMembershipsAdapter: JsonAdapter<Memberships?> =
            moshi.adapter(Memberships::class.java, emptySet(), "membership")

    override fun toString(): String = "GeneratedJsonAdapter(MembershipResponse)"

    override fun fromJson(reader: JsonReader): MembershipResponse {
        reader.beginObject()
        // The local variable is named after the JSON key memberships but is passed to the
        // membership property, so renaming either side must keep this link.
        var memberships: Memberships? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> memberships = nullableMembershipsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MembershipResponse(
                membership = memberships
        )
    }

    override fun toJson(writer: JsonWriter, value_: MembershipResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Written under the JSON key memberships rather than the property name, so the output
        // reads back through fromJson.
        writer.name("memberships")
        nullableMembershipsAdapter.toJson(writer, value_.membership)
        writer.endObject()
    }
}
