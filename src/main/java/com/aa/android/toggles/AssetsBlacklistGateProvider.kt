package com.aa.android.toggles

import android.content.Context
import com.aa.android.aabase.util.DebugLog
import com.google.gson.Gson
import java.io.IOException

/**
 * Gates the keys listed in the JSON array of the asset [FILE_NAME] (a build's blacklist of
 * features); gates nothing when the asset is absent.
 */
class AssetsBlacklistGateProvider(context: Context) : GateProvider {

    private val blacklist: Set<String> = try {
        context.assets.open(FILE_NAME).loadJson<Array<String>>(Gson()).toSet()
    } catch (e: IOException) {
        DebugLog.d(TAG, "no toggle blacklist in the assets")
        emptySet()
    }

    override fun isGated(key: String): Boolean = key in blacklist

    companion object {
        const val FILE_NAME = "toggles_blacklist.json"
        private const val TAG = "AssetsBlacklistGate"
    }
}
