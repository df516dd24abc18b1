package com.aa.data2.store.httpapi.model

/**
 * The app flow a product is bought in; the same values as the store model's.
 */
typealias AppFlowProductDetail = com.aa.data2.store.model.AppFlowProductDetail
