/*
 * Records for each PNR whether the mini teaser was shown, keeping a PNR-to-TeaserDisplayModel map
 * as JSON in one preference string. Each public method reloads that string into the shared
 * pnrEntryList, so the field only carries the map within a call. Saving and removal write the
 * whole map back, and saving also drops entries whose last departure is not in the future. An
 * empty PNR is ignored, or answered with false.
 */
package com.aa.android.instantupsell.utils

import com.aa.android.aabase.model.AADateTime
import com.aa.android.aabase.util.PreferencesHelper
import com.aa.android.instantupsell.model.TeaserDisplayModel
import com.aa.android.network.cache.GsonCache
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import java.util.HashMap

object MiniTeaserTiming {
    @JvmStatic
    fun savePnrToSharedPreferences(pnr: String, teaserDisplayModel: TeaserDisplayModel) {
        if (pnr.isEmpty()) {
            return
        }
        val data = PreferencesHelper.getString("InstantUpsellMiniTeaserDisplayed", "")
        if (data.isNotEmpty()) {
            pnrEntryList.clear()
            pnrEntryList = gson.fromJson(
                data,
                object : TypeToken<HashMap<String, TeaserDisplayModel>>() {}.type
            )
            // Pruning runs before the new entry is added, so the entry for pnr is stored even when
            // its lastDeparture is already past. The cast holds because removeflownPnrs builds a
            // HashMap.
            pnrEntryList = removeflownPnrs(pnrEntryList) as HashMap<String, TeaserDisplayModel>
        }
        pnrEntryList[pnr] = teaserDisplayModel
        val temp = gson.toJson(pnrEntryList)
        PreferencesHelper.saveString("InstantUpsellMiniTeaserDisplayed", temp.toString())
    }

    /*
     * Remove all PNR's with flights in the past.
     * */
    private fun removeflownPnrs(pnrs: HashMap<String, TeaserDisplayModel>): Map<String, TeaserDisplayModel> {
        val values: MutableMap<String, TeaserDisplayModel> = HashMap()
        for (key in pnrs.keys) {
            if (key == null) {
                continue
            }
            // A missing lastDeparture becomes the current time, which then fails the strict
            // later-than-now test below, so that entry is dropped.
            val lastDeparture =
                pnrs[key]?.lastDeparture ?: AADateTime()
            // Only departures strictly after now survive; for example, a flight that left an hour
            // ago is removed.
            if (lastDeparture.compareTo(AADateTime()) > 0) {
                values[key] = pnrs[key] ?: TeaserDisplayModel(
                    true,
                    AADateTime()
                )
            }
        }
        return values
    }

    @JvmStatic
    fun isMiniTeaserDisplayed(pnr: String): Boolean {
        if (pnr.isEmpty()) {
            return false
        }
        val data = PreferencesHelper.getString("InstantUpsellMiniTeaserDisplayed", "")
        if (data.isNotEmpty()) {
            pnrEntryList.clear()
            pnrEntryList = gson.fromJson(
                data,
                object : TypeToken<HashMap<String, TeaserDisplayModel>>() {}.type
            )
            // An unknown PNR gives false, and so does a stored entry whose miniTeaserWasDisplayed
            // is false.
            if (pnrEntryList[pnr] == null) {
                return false
            }
            val value = pnrEntryList[pnr] as TeaserDisplayModel
            if (value.miniTeaserWasDisplayed) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun removeUpgradedPNR(pnr: String) {
        if (pnr.isEmpty()) {
            return
        }
        val data = PreferencesHelper.getString("InstantUpsellMiniTeaserDisplayed", "")
        if (data.isNotEmpty()) {
            pnrEntryList.clear()
            pnrEntryList = gson.fromJson(
                data,
                object : TypeToken<HashMap<String, TeaserDisplayModel>>() {}.type
            )
            val key = pnr
            // The preference is rewritten only when an entry was removed; an unknown PNR leaves
            // storage untouched.
            if (pnrEntryList.containsKey(key)) {
                pnrEntryList.remove(key)
                val temp = gson.toJson(pnrEntryList)
                PreferencesHelper.saveString("InstantUpsellMiniTeaserDisplayed", temp.toString())
            }
        }
    }

    /**
     * Overwritten by every load from preferences, so its contents depend on the last method
     * called.
     */
    private var pnrEntryList = HashMap<String, TeaserDisplayModel>()
    /**
     * The same Gson instance reads and writes the map, so stored JSON and parsing stay in one
     * format.
     */
    val gson: Gson = GsonCache.defaultGson()
}
