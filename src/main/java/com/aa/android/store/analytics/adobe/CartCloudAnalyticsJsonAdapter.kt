/*
 * Reads and writes CartCloudAnalytics as a JSON object with Moshi. The constructor asks Moshi for
 * two adapters: a map adapter shared by both tag fields, and a DataResponse adapter. fromJson
 * matches each key against a fixed option list, fills local variables, and then builds the object.
 * toJson writes the three fields in the same order. Building this adapter needs a Moshi instance
 * that can adapt DataResponse of ReviewAndPayInfoResponse.
 */
package com.aa.android.store.analytics.adobe

import com.aa.data2.store.httpapi.model.ReviewAndPayInfoResponse
import com.aa.dataretrieval2.DataResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class CartCloudAnalyticsJsonAdapter(moshi: Moshi) :
    JsonAdapter<CartCloudAnalytics>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is the state tags, 1 the
     * event tags, and 2 the response.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("stateAnalyticsTags",
            "eventAnalyticsTags", "reviewAndPayInfoResponse")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
            moshi.adapter<Map<String, Any>?>(Types.newParameterizedType(Map::class.java, String::class.java,
                    Any::class.java), emptySet(), "stateAnalyticsTags")

    private val dataResponseOfReviewAndPayInfoResponseAdapter: JsonAdapter<DataResponse<ReviewAndPayInfoResponse>> =
            moshi.adapter<DataResponse<ReviewAndPayInfoResponse>>(Types.newParameterizedType(DataResponse::class.java,
                    ReviewAndPayInfoResponse::class.java), emptySet(), "reviewAndPayInfoResponse")

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CartCloudAnalytics").append(')')
    }

    public override fun fromJson(reader: JsonReader): CartCloudAnalytics {
        // The locals start as null so that a key absent from the JSON can be detected after the
        // loop. If a key appears twice, the later value wins.
        var stateAnalyticsTags: Map<String, Any>? = null
        var eventAnalyticsTags: Map<String, Any>? = null
        var reviewAndPayInfoResponse: DataResponse<ReviewAndPayInfoResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> stateAnalyticsTags = nullableMapOfStringAnyAdapter.fromJson(reader)
                1 -> eventAnalyticsTags = nullableMapOfStringAnyAdapter.fromJson(reader)
                // An explicit JSON null for the response fails here, while null tag maps are
                // accepted as they are.
                2 -> reviewAndPayInfoResponse =
                        dataResponseOfReviewAndPayInfoResponseAdapter.fromJson(reader) ?: throw
                                Util.unexpectedNull("reviewAndPayInfoResponse", "reviewAndPayInfoResponse",
                                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key, so unknown keys are ignored rather than rejected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the response key never appeared, construction fails with a missing-property error;
        // missing tag maps just stay null.
        return CartCloudAnalytics(
                stateAnalyticsTags = stateAnalyticsTags,
                eventAnalyticsTags = eventAnalyticsTags,
                reviewAndPayInfoResponse = reviewAndPayInfoResponse ?: throw
                        Util.missingProperty("reviewAndPayInfoResponse", "reviewAndPayInfoResponse", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, analytics: CartCloudAnalytics?): Unit {
        // A null value is rejected outright, so callers that need null output must wrap the
        // adapter with nullSafe.
        if (analytics == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stateAnalyticsTags")
        nullableMapOfStringAnyAdapter.toJson(writer, analytics.stateAnalyticsTags)
        writer.name("eventAnalyticsTags")
        nullableMapOfStringAnyAdapter.toJson(writer, analytics.eventAnalyticsTags)
        writer.name("reviewAndPayInfoResponse")
        dataResponseOfReviewAndPayInfoResponseAdapter.toJson(writer, analytics.reviewAndPayInfoResponse)
        writer.endObject()
    }
}
