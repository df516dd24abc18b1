package com.aa.android.instantupsell

import com.aa.android.aabase.model.AADateTime
import com.aa.android.aabase.util.PreferencesHelper
import com.aa.android.instantupsell.model.TeaserDisplayModel
import com.aa.android.network.cache.GsonCache
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import java.lang.reflect.Type
import java.util.HashMap

/**
 * Every public call re-reads the whole map from the "InstantUpsellMiniTeaserDisplayed" preference
 * and replaces pnrEntryList, so memory holds only the last read.
 */
object MiniTeaserTiming {
    val gson: Gson = GsonCache.defaultGson()
    private var pnrEntryList = HashMap<String, TeaserDisplayModel>()

    // method to tell us if a user has seen the mini teaser before
    @JvmStatic
    fun isMiniTeaserDisplayed(pnr: String): Boolean {
        if (pnr.isEmpty()) return false

        val existingPnrJSON =
            PreferencesHelper.getString("InstantUpsellMiniTeaserDisplayed", "")
        if (existingPnrJSON.isNotEmpty()) {
            // convert json string to hashmap
            pnrEntryList.clear()
            val type: Type =
                object : TypeToken<HashMap<String?, TeaserDisplayModel?>?>() {}.type
            pnrEntryList = gson.fromJson(existingPnrJSON, type)

            val display = pnrEntryList[pnr]
            if (null != display && display.miniTeaserWasDisplayed) return true
            else false
        }
        return false
    }

    // method used when a pnr was upgraded - removes it from the saved teaser list
    @JvmStatic
    fun removeUpgradedPNR(pnr: String) {
        if (pnr.isEmpty()) return

        val existingPnrJSON =
            PreferencesHelper.getString("InstantUpsellMiniTeaserDisplayed", "")
        if (existingPnrJSON.isNotEmpty()) {
            // convert json string to hashmap
            pnrEntryList.clear()
            val type: Type =
                object : TypeToken<HashMap<String?, TeaserDisplayModel?>?>() {}.type
            pnrEntryList = gson.fromJson(existingPnrJSON, type)

            // When the PNR is absent, the stored JSON is left untouched and no pruning happens.
            if (pnrEntryList.containsKey(pnr)) {
                pnrEntryList.remove(pnr)

                val prefsString = gson.toJson(pnrEntryList).toString()
                PreferencesHelper.saveString("InstantUpsellMiniTeaserDisplayed", prefsString)
            }
        }
    }


    // clean up old pnrs - used when saving in savePnrToSharedPreferences()
    private fun removeflownPnrs(pnrs: HashMap<String, TeaserDisplayModel>): kotlin.collections.Map<String, TeaserDisplayModel?> {
        val currentMap = HashMap<String, TeaserDisplayModel>()

        for (key in pnrs.keys) {
            // if departure time is after the current time then keep in our preference list
            // null check
            if (null != key) {
                // A missing entry or a null lastDeparture falls back to a fresh AADateTime(), the
                // same baseline the comparison uses, so such keys are not kept.
                val last = pnrs[key]?.lastDeparture ?: AADateTime()

                // The test is strictly after, so a departure equal to the comparison time is
                // dropped.
                if ((last.compareTo(AADateTime())) > 0) {
                    currentMap[key] =
                        if (null != pnrs[key]) pnrs[key]!!
                            else TeaserDisplayModel(true, AADateTime())
                }
            }
        }

        return currentMap
    }

    // method to save pnr in shared preferences
    @JvmStatic
    fun savePnrToSharedPreferences(pnr: String, teaserDisplayModel: TeaserDisplayModel) {
        if (pnr.isEmpty()) return

        val existingPnrJSON =
            PreferencesHelper.getString("InstantUpsellMiniTeaserDisplayed", "")
        if (existingPnrJSON.isNotEmpty()) {
            // convert json string to hashmap
            pnrEntryList.clear()
            val type: Type =
                object : TypeToken<HashMap<String?, TeaserDisplayModel?>?>() {}.type
            pnrEntryList = gson.fromJson(existingPnrJSON, type)

            // remove pnrs that were in the past
            val currentPnrList = removeflownPnrs(pnrEntryList)
            // The cast holds because removeflownPnrs always builds and returns a HashMap.
            pnrEntryList = currentPnrList as HashMap<String, TeaserDisplayModel>
        }

        // The new entry is added after pruning, so it is stored even if its own departure is
        // already past. It is only dropped on a later save.
        pnrEntryList[pnr] = teaserDisplayModel

        val prefsString = gson.toJson(pnrEntryList).toString()
        PreferencesHelper.saveString("InstantUpsellMiniTeaserDisplayed", prefsString)
    }
}
