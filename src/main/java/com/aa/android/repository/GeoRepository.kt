/*
 * Builds the US state list from a bundled JSON asset, falling back to the places HTTP API, and
 * maps each ResourceList key/value entry to a USState.
 */
package com.aa.android.repository

import com.aa.android.model.api.DataReply
import com.aa.android.model.api.GeoApi
import com.aa.android.model.api.internal.HttpRecorderApi
import com.aa.android.network.httpapi.PlacesHttpApi
import com.aa.android.network.httpapi.core.HttpClient
import com.aa.android.network.model.ResourceList

class GeoRepository(
	val httpClient: HttpClient,
	val jsonAssetFileRepository: JsonAssetFileRepository,
	val httpRecorderApi: HttpRecorderApi
) : BaseRepository(), GeoApi {
	private val listHttpApi = PlacesHttpApi(httpClient, httpRecorderApi)

	/**
	 * Keeps the order of retrievedList, and each entry's key and value become the two USState
	 * constructor arguments.
	 */
	private fun resourceList2USStates(resourceList: ResourceList): List<com.aa.android.model.USState> {
		val list: MutableList<com.aa.android.model.USState> = mutableListOf()
		for (item in resourceList.retrievedList) {
			list.add(
				com.aa.android.model.USState(
					item.key,
					item.value
				)
			)
		}
		return list
	}

	override fun usStates(): DataReply<List<com.aa.android.model.USState>> {
		var stateListDR: DataReply<ResourceList> = jsonAssetFileRepository.getFileContents<ResourceList>(
			JsonAssetFileRepository.File.USStates
		)
		if (stateListDR is DataReply.OnSuccessNext) {
			return stateListDR.toDataReply { resourceList -> resourceList2USStates(resourceList) }
		} else {
			// Reached only when the asset read fails; if the network call also fails, the result
			// is a bare Error without the underlying message.
			stateListDR = listHttpApi.usStates()
			if (stateListDR is DataReply.OnSuccessNext) {
				return stateListDR.toDataReply { resourceList -> resourceList2USStates(resourceList) }
			} else {
				return DataReply.Error()
			}
		}
	}
}
