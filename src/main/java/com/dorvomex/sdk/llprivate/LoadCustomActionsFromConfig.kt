/*
 * Loads custom actions from the config's file path relative to assets.
 */
package com.dorvomex.sdk.llprivate

suspend fun loadCustomActionsFromConfig(): List<CustomAction> {
    return loadCustomActions(
        llConfig().customActionsFilePathRelativeToAssetsDir
    )
}
