package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.R

/**
 * Base URL of the asset server, from the string resource ll_assets_base_url (ends with '/').
 */
fun llAssetsBaseURL(): String {
    val baseURL = llConfig().requireApplicationContext().getString(R.string.ll_assets_base_url)
    return if (baseURL.endsWith("/")) baseURL else "$baseURL/"
}

/**
 * Folder of the asset stage, e.g. "prod" for LLConfiguration.assetStage "PROD".
 */
fun llBaseAssets(): String = llConfig().assetStage.lowercase()

/**
 * URL of the account's venue list, e.g. <base>/prod/accounts/<accountID>/v5.json.
 */
fun venueListURL(accountID: String): String =
    llAssetsBaseURL() + llBaseAssets() + "/" + LL_ACCOUNTS + "/" + accountID + "/" + LL_VENUES_LIST_FILE_NAME

/**
 * URL of the dynamic POI data of a venue.
 */
fun dynamicPOIsURL(accountID: String, venueID: String): String =
    llAssetsBaseURL() + llBaseAssets() + "/" + LL_ACCOUNTS + "/" + accountID + "/" + venueID + "/dynamicPOIs.json"
