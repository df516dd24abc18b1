/*
 * Fetches server actions through a DataRequestManager by wrapping each API call in an anonymous
 * DataRequest that supplies the network observable, a cache key and the response type. The Path
 * enum picks the endpoint segment passed to ServerActionApi and also forms part of the key.
 * fetchActionsV2 forwards the request's TTL and sets freshRequired when a TTL is present, while
 * the travel-restrictions call is keyed by record locator.
 */
package com.aa.data2.serveraction.repository

import com.aa.data2.serveraction.api.ServerActionApi
import com.aa.data2.serveraction.entity.ServerActionResponse
import com.aa.data2.serveraction.model.ServerActionRequestObjectV2
import com.aa.data2.serveraction.model.ServerActionTravelRestrictionRequestObject
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class ServerActionRepository
    @Inject
    constructor(private val dataRequestManager: DataRequestManager, private val serverActionApi: ServerActionApi) {
        // Every shown entry uses the empty default parent, so convertToString returns child alone
        // for each; a non-empty parent would give "parent/child".
        enum class Path constructor(val child: String, val parent: String = "") {
            CHECKIN("checkin"),
            VIEWRES("viewRes"),
            TRAVELRESTRICTIONS("travelRestrictions"),
            /**
             * NONE has an empty child, so getRequestKeyForPathV2 gives the key "serverAction/"
             * with nothing appended.
             */
            NONE(""),
            ;

            fun convertToString() = if (isOneLevel()) child else "$parent/$child"

            fun isOneLevel() = parent.isEmpty()
        }

        // Builds the cache key. CHECKIN and VIEWRES add requestKey, so their requests are keyed
        // by what the request object holds. Example: CHECKIN with requestKey "abc" gives
        // "serverAction/checkin/abc".
        private fun getRequestKeyForPathV2(
            path: Path,
            serverActionRequestObjectV2: ServerActionRequestObjectV2,
        ): String {
            var base = "serverAction/${path.convertToString()}"

            when (path) {
                Path.CHECKIN, Path.VIEWRES -> {
                    base += "/${serverActionRequestObjectV2.getRequestKey()}"
                }

                else -> {}
            }

            return base
        }

        fun fetchActionsTravelRestrictions(
            requestObject: ServerActionTravelRestrictionRequestObject,
        ): Observable<DataResponse<ServerActionResponse>> {
            return dataRequestManager.getData(
                object : DataRequest<ServerActionResponse>() {
                    // Example: record locator "ABC123" gives
                    // "serverAction/travelRestrictions/ABC123", so requests with the same locator
                    // get the same key.
                    override fun getRequestKey(): String = "serverAction/${Path.TRAVELRESTRICTIONS.convertToString()}/${requestObject.recordLocator}"

                    // Only child ("travelRestrictions") goes to the API, not the full path string.
                    override fun getNetworkObservable(): Observable<ServerActionResponse> =
                        serverActionApi.getServerActions(Path.TRAVELRESTRICTIONS.child, requestObject)

                    override fun getType(): Class<ServerActionResponse> = ServerActionResponse::class.java
                },
            )
        }

        fun fetchActionsV2(
            path: Path,
            requestObject: ServerActionRequestObjectV2,
        ): Observable<DataResponse<ServerActionResponse>> {
            val dataRequest =
                object : DataRequest<ServerActionResponse>() {
                    override fun getNetworkObservable(): Observable<ServerActionResponse> {
                        return serverActionApi.getServerActionsV2(path.child, requestObject)
                    }

                    // Returns the request's requestTtl whatever the result holds; a null TTL is
                    // passed through as is.
                    override fun getTtl(result: ServerActionResponse): Long? {
                        return requestObject.requestTtl
                    }

                    override fun getRequestKey(): String {
                        return getRequestKeyForPathV2(path, requestObject)
                    }

                    override fun getType(): Class<ServerActionResponse> {
                        return ServerActionResponse::class.java
                    }
                }
            // freshRequired is set only when requestTtl is non-null; otherwise the DataRequest
            // keeps its own default.
            if (requestObject.requestTtl != null) {
                dataRequest.freshRequired = true
            }
            return dataRequestManager.getData(dataRequest)
        }
    }
