/*
 * Acts as a RecyclerView row holder that binds a GatingItem into a data-binding layout and keeps
 * the row in sync with the item's parent overridesEnabled observable. setItem moves the
 * property-change callback from the old item's parent to the new one's. The callback rebinds the
 * same item, so the row redraws when overrides are switched on or off.
 */
package com.aa.android.tools.view

import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.aabase.util.DebugLog
import com.aa.android.tools.R

class GatingItemHolder(
    parent: ViewGroup,
    val binding: GatingItemHolderBinding = parent.inflate(R.layout.gating_entry)
) : RecyclerView.ViewHolder(binding.root) {
    val overridesCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // The same item goes back in, so setItem takes its equal branch and only reassigns
            // binding.item without registering the callback again.
            setItem(binding.item)
        }
    }

    @Synchronized
    fun getItem(): GatingItem? {
        return binding.item.also {
            DebugLog.d(gatingTag, "get item=$it")
        }
    }

    @Synchronized
    fun setItem(value: GatingItem?) {
        val oldValue = getItem()

        // An equal item is reassigned to refresh the views, and the existing registration is kept,
        // so no duplicate callback is added.
        if (oldValue == value) {
            binding.item = value
            return
        }

        // Unregistering from the old parent first stops a recycled holder from reacting to changes
        // meant for the item it no longer shows.
        oldValue?.apply {
            parent.overridesEnabled.removeOnPropertyChangedCallback(overridesCallback)
        }

        DebugLog.d(gatingTag, "set item=$value")

        binding.apply {
            value?.apply {
                parent.overridesEnabled.addOnPropertyChangedCallback(overridesCallback)
            }
            item = value
        }
    }
}
