/*
 * Feeds search results to a RecyclerView, choosing one of two row layouts per item and passing
 * each click to the listener given at construction. The view type is the layout resource id
 * itself, so creation can inflate it directly.
 */
package com.dorvomex.sdk.llprivate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorvomex.sdk.R

class SearchResultsAdapter(private val llViewModel: LLViewModel, private val searchResultOnClickListener: OnSearchResultClickListener): LLFaultTolerantRecyclerViewAdapter<SearchResultViewHolder, SearchResult>() {

    interface OnSearchResultClickListener {
        fun onSearchResultClick(searchResult: SearchResult)
    }

    override fun getItemViewType(position: Int): Int {
        // Unknown SearchResult subtypes throw, since no layout exists for them.
        return when (val searchResult = dataItems[position]) {
            is SearchSuggestion -> R.layout.ll_search_suggestion_row
            is SearchResultPOI -> R.layout.ll_search_result_poi_row
            else -> throw IllegalStateException("Unhandled SearchResult type for [$searchResult]")
        }
    }

    override fun llFaultTolerantOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return SearchResultViewHolder(view, llViewModel, dataItems, searchResultOnClickListener)
    }

    override fun llFaultTolerantOnBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        val searchResult = dataItems[position]
        // Installed on each bind and capturing that bind's item, so a recycled row reports the
        // result it now shows.
        holder.itemView.setOnClickListener(
            LLFaultTolerantClickListener {
                searchResultOnClickListener.onSearchResultClick(searchResult)
            })
        holder.onBind(searchResult)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    }
}
