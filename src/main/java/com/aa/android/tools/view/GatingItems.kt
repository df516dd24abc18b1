/*
 * Builds the list behind the gating screen's RecyclerView. refresh merges the keys of stored
 * toggles with the declared FeatureToggle values, sorts them, wraps each in a cached GatingItem
 * and drops keys that do not match the query. getItemCount calls refresh, so each count request
 * rebuilds items, and getItemId and onBindViewHolder then index that latest list.
 */
package com.aa.android.tools.view

import android.app.Application
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.aabase.util.PrefHelper
import com.aa.android.toggles.FeatureToggle
import com.aa.android.toggles.FeatureToggleManager
import com.aa.android.toggles.Gating
import java.util.HashMap
import java.util.Locale

class GatingItems(application: Application, val overridesEnabled: ObservableBoolean)
    : RecyclerView.Adapter<GatingItemHolder>() {
    val gating: Gating = Gating.instance
    val toggles: FeatureToggleManager = FeatureToggleManager.get(application)!!
    val overrides: PrefHelper = application.toggleOverrides
    /**
     * One GatingItem per key, kept across refreshes so that a key keeps the same item and id.
     */
    val cache: MutableMap<String, GatingItem> = HashMap()
    var query: String? = null
    var items: List<GatingItem> = emptyList()

    fun refresh(): List<GatingItem> {
        // stored toggles plus the first declared toggle per key, sorted by key and filtered by the query
        val items = (toggles.all + FeatureToggle.values()
                .groupBy { it.key }
                .mapValues { it.value.first() })
                .toSortedMap()
                .map { cache.getOrPut(it.key) { GatingItem(it.key, this) } }
                .filter {
                    // Case-insensitive substring match under Locale.ROOT; a null query keeps every
                    // key.
                    query?.toLowerCase(Locale.ROOT)
                            ?.let { query -> it.key.toLowerCase(Locale.ROOT).contains(query) }
                            ?: true
                }
        this.items = items
        return items
    }

    override fun getItemId(position: Int) = items[position].id
    override fun getItemCount() = refresh().size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = GatingItemHolder(parent)
    override fun onBindViewHolder(holder: GatingItemHolder, position: Int) {
        holder.setItem(items[position])
    }

    init {
        // Stable ids depend on the cache above returning the same item for a key on every refresh.
        setHasStableIds(true)
    }
}
