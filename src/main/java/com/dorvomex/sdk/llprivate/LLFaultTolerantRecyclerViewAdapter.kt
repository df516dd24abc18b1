/*
 * Owns the item list that getItemCount reports, while subclasses create and bind the views for it.
 */
package com.dorvomex.sdk.llprivate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter over a list of items whose create and bind failures are logged before they
 * are rethrown; subclasses implement the llFaultTolerant counterparts.
 */
abstract class LLFaultTolerantRecyclerViewAdapter<VH : RecyclerView.ViewHolder, T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val dataItems: MutableList<T> = mutableListOf()

    /**
     * Replaces the items and redraws the list.
     */
    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun updateDataItems(newDataItems: List<T>) {
        // Passing dataItems itself leaves the list empty, as it is cleared before the copy.
        dataItems.clear()
        dataItems.addAll(newDataItems)
        // Every row is rebound, since which items changed is not worked out.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = llFaultTolerantGetItemCount()

    fun llFaultTolerantGetItemCount(): Int = dataItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        try {
            return llFaultTolerantOnCreateViewHolder(parent, viewType)
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
            throw throwable
        }
    }

    /**
     * VH is erased at runtime, so this cast checks nothing; a holder of the wrong type fails only
     * when the subclass uses it, still inside the try, where it is logged and rethrown.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            llFaultTolerantOnBindViewHolder(holder as VH, position)
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
            throw throwable
        }
    }

    /**
     * Must return a VH, since onBindViewHolder casts every holder to that type.
     */
    abstract fun llFaultTolerantOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun llFaultTolerantOnBindViewHolder(holder: VH, position: Int)
}
