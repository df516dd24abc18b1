/*
 * Builds the UI theme by reading the default theme asset and, when dark mode is configured, a dark
 * theme asset, then parsing both together.
 */
package com.dorvomex.sdk.llprivate

suspend fun loadLLUIThemeFromAssets(): LLUITheme {
    val defaultAssetFilename = llConfig().llUIThemeDefaultFilePathRelativeToAssetsDir
    val baseAssetContentAsString = readAssetFromAssetsDirectoryAsString(
        llConfig().requireApplicationContext(),
        defaultAssetFilename
    )
    // Without dark mode, the parser receives null for the dark content.
    val darkAssetContentAsString = if (llConfig().darkMode) {
        val darkAssetFilename = llConfig().llUIThemeDarkFilePathRelativeToAssetsDir
        val darkNullableAssetContentAsString = readAssetFromAssetsDirectoryAsString(
            llConfig().requireApplicationContext(),
            darkAssetFilename
        )
        darkNullableAssetContentAsString
    } else {
        null
    }
    return parseLLUIThemeJson(baseAssetContentAsString, darkAssetContentAsString)
}
