package com.aa.android.util.adapter

import android.util.Pair
import com.aa.android.bags.data.aaibm.BaggageInfoListDeserializer
import com.aa.android.flight.model.FlightStatusNotificationResponse
import com.aa.android.flight.model.FlightStatusNotificationResponseDeserializer
import com.aa.android.model.LoadFactorBalanceUpgradeOffers
import com.aa.android.model.LoadFactorBalanceUpgradeOffersDeserializer
import com.aa.android.model.deserializers.JodaDateTimeDeserializer
import com.aa.android.model.deserializers.SegmentListDeserializer
import com.aa.android.model.offers.BagOfferResponse
import com.aa.android.model.reservation.SegmentList
import com.aa.android.model.util.BaggageInfoList
import com.aa.android.network.cache.GsonCache
import com.aa.android.network.cache.GsonTypeAdapterInterface
import com.aa.android.sdfc.EligibleOfferTypes
import com.aa.android.sdfc.EligibleOfferTypesDeserializer
import com.google.gson.JsonDeserializer
import java.lang.reflect.Type
import okhttp3.ResponseBody
import org.joda.time.DateTime
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Gson deserializers of the legacy (MWS) models. [addDeserializers] collects them once at
 * start; [withDeserializers] adds them to the network layer's default Gson type adapters.
 */
object LegacyGsonDeserializers {

    private val deserializers: MutableList<Pair<*, *>> = mutableListOf()

    @Synchronized
    fun addDeserializers() {
        if (deserializers.isNotEmpty()) {
            return
        }
        deserializers.add(Pair(DateTime::class.java, JodaDateTimeDeserializer()))
        deserializers.add(Pair(SegmentList::class.java, SegmentListDeserializer()))
        deserializers.add(Pair(LoadFactorBalanceUpgradeOffers::class.java, LoadFactorBalanceUpgradeOffersDeserializer()))
        deserializers.add(Pair(BaggageInfoList::class.java, BaggageInfoListDeserializer()))
        deserializers.add(Pair(EligibleOfferTypes::class.java, EligibleOfferTypesDeserializer()))
        deserializers.add(Pair(FlightStatusNotificationResponse::class.java, FlightStatusNotificationResponseDeserializer()))
        // The bag offers: the model's own parse (Gson, as the older stack's converter reads it).
        deserializers.add(Pair(BagOfferResponse::class.java, JsonDeserializer { json, _, _ -> BagOfferResponse.parse(json.toString()) }))
    }

    /** The type adapters of [base] followed by the legacy deserializers. */
    @JvmStatic
    fun withDeserializers(base: GsonTypeAdapterInterface): GsonTypeAdapterInterface {
        val registered: List<Pair<*, *>> = synchronized(this) { deserializers.toList() }
        return GsonTypeAdapterInterface { base.list + registered }
    }

    /**
     * The converter of the web-service clients: a legacy model that has a deserializer here (its
     * own parse of the service's JSON) is read with the network layer's default Gson, which holds
     * these deserializers; every other type goes to [other].
     */
    @JvmStatic
    fun converterFactory(other: Converter.Factory): Converter.Factory = object : Converter.Factory() {
        override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
            val legacy = synchronized(this@LegacyGsonDeserializers) { deserializers.any { it.first == type } }
            return if (legacy) GsonConverterFactory.create(GsonCache.defaultGson()).responseBodyConverter(type, annotations, retrofit)
            else other.responseBodyConverter(type, annotations, retrofit)
        }

        override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>,
                                          retrofit: Retrofit) = other.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)

        override fun stringConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit) =
            other.stringConverter(type, annotations, retrofit)
    }
}
