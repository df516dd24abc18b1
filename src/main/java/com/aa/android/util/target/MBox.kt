package com.aa.android.util.target

/**
 * The Adobe Target locations (mboxes) of the legacy screens: the location name, the model its
 * JSON content is read into, and whether it is loaded at sign-in (else at start).
 */
enum class MBox(val location: String, val modelClass: Class<out TargetModel>, val loadedAtLogin: Boolean) {
    AADVANTAGE_HOME_BUTTON("aadvantage-home-button", ButtonModel::class.java, false),
    CITI_ACQUISITION("citi-acquisition", ButtonModel::class.java, true)
}
