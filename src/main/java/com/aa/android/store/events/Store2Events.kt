package com.aa.android.store.events

import com.aa.data2.store.httpapi.model.Banner
import com.aa.data2.store.httpapi.model.FooterItem
import com.aa.data2.store.httpapi.model.FooterSection
import com.aa.data2.store.httpapi.model.Shelf
import com.aa.data2.store.httpapi.model.TripSummaryInfo
import com.aa.dataretrieval2.DataResponse
import kotlinx.coroutines.flow.MutableStateFlow

/**
 *  Type that is holding all the events
 */
data class Store2Events(
    var banners: MutableStateFlow<List<Banner>> = MutableStateFlow(emptyList()),
    var tripSummary: MutableStateFlow<DataResponse<TripSummaryInfo>> = MutableStateFlow(DataResponse.Loading()),
    var otherFooters: MutableStateFlow<List<FooterSection>> = MutableStateFlow(emptyList()),
    var standardFooters: MutableStateFlow<List<FooterItem>> = MutableStateFlow(emptyList()),
    var payFooter: MutableStateFlow<DataResponse<Shelf>> = MutableStateFlow(DataResponse.Loading())
)
