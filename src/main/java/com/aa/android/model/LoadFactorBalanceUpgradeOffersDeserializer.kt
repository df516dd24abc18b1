/*
 * Lets Gson build LoadFactorBalanceUpgradeOffers by turning the JSON tree back into text and
 * passing it to that type's own parse method.
 */
package com.aa.android.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class LoadFactorBalanceUpgradeOffersDeserializer : JsonDeserializer<LoadFactorBalanceUpgradeOffers> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): LoadFactorBalanceUpgradeOffers {
        try {
            // A null element becomes the text "null" here.
            return LoadFactorBalanceUpgradeOffers.parse(json.toString())
        } catch (e: Exception) {
            // Any failure from parse reaches Gson callers as a JsonParseException.
            throw JsonParseException(e)
        }
    }
}
