package com.aa.android.model.decommission

/**
 * The decommission status of this app version: the same model as data2's, under the name the
 * legacy repository and HTTP API use.
 */
typealias Decommission = com.aa.data2.decommission.entity.Decommission

typealias DecommissionContent = com.aa.data2.decommission.entity.DecommissionContent
