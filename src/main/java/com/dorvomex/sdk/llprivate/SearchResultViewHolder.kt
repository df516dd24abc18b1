/*
 * Binds one search result row, either a plain suggestion or a point of interest, into the views of
 * the layout the adapter inflated for that type. onBind runs a fixed sequence: look up the row's
 * views, apply the view model's UI theme, then fill in text and image. Only the views of the bound
 * result's subtype are looked up, so the other subtype's lateinit fields stay unset.
 */
package com.dorvomex.sdk.llprivate

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorvomex.sdk.R

class SearchResultViewHolder(
  val view: View,
  private val llViewModel: LLViewModel,
  private val searchResults: List<SearchResult>,
  private val searchResultOnClickListener: SearchResultsAdapter.OnSearchResultClickListener
) : RecyclerView.ViewHolder(view), View.OnClickListener {
  /**
   * Set only by initViewIDs; the fields of the subtype not being bound stay uninitialized and
   * throw if read.
   */
  private lateinit var llSearchSuggestionImageView: ImageView
  private lateinit var llSearchSuggestionTextView: TextView
  private lateinit var llPOISearchResultImageView: ImageView
  private lateinit var llPOISearchResultPOINameTextView: TextView
  private lateinit var llPOISearchResultPOILocationTextView: TextView
  private lateinit var llPOISearchResultPOIWalkTime: TextView
  private lateinit var llHiddenPOIIDTextView: TextView

  private fun applyLLUITheme(searchResult: SearchResult) {
    // The !! makes a missing theme fail here with a NullPointerException on every bind.
    val llUITheme = llViewModel.requireStateValue().llUITheme!!
    if (searchResult is SearchSuggestion) {
      applyLLUIThemeToImageView(llUITheme.globalSecondaryText, llSearchSuggestionImageView)
      applyLLUIThemeToTextView(llUITheme.h2Regular, llUITheme.globalPrimaryText, llSearchSuggestionTextView)
    } else if (searchResult is SearchResultPOI) {
      applyLLUIThemeToTextView(llUITheme.h2Medium, llUITheme.globalPrimaryText, llPOISearchResultPOINameTextView)
      applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalSecondaryText, llPOISearchResultPOILocationTextView)
      applyLLUIThemeToTextView(llUITheme.h3Medium, llUITheme.globalPrimary, llPOISearchResultPOIWalkTime)
    }
    applyLLUIThemeSelectorToRecyclerViewRowViewBackground(llUITheme, view)
  }

  /**
   * Runs on every bind and looks up only the IDs belonging to the result's subtype; any other
   * subtype leaves every field untouched.
   */
  private fun initViewIDs(searchResult: SearchResult) {
    if (searchResult is SearchSuggestion) {
      llSearchSuggestionImageView = view.findViewById<ImageView>(R.id.llSearchSuggestionImageView)
      llSearchSuggestionTextView = view.findViewById<TextView>(R.id.llSearchSuggestionTextView)
    } else if (searchResult is SearchResultPOI) {
      llPOISearchResultImageView = view.findViewById<ImageView>(R.id.llPOISearchResultImageView)
      llPOISearchResultPOINameTextView = view.findViewById<TextView>(R.id.llPOISearchResultPOINameTextView)
      llPOISearchResultPOILocationTextView = view.findViewById<TextView>(R.id.llPOISearchResultPOILocationTextView)
      llPOISearchResultPOIWalkTime = view.findViewById<TextView>(R.id.llPOISearchResultPOIWalkTime)
      llHiddenPOIIDTextView = view.findViewById<TextView>(R.id.llHiddenPOIIDTextView)
    }
  }

  private fun llState() = llViewModel.requireStateValue()

  fun onBind(searchResult: SearchResult) {
    // The theme and value setters below touch lateinit views, which exist only after this lookup.
    initViewIDs(searchResult)
    applyLLUITheme(searchResult)
    if (searchResult is SearchSuggestion) {
      llSearchSuggestionTextView.text = searchResult.searchSuggestion
    } else if (searchResult is SearchResultPOI) {
      val poi = searchResult.poi
      val bitmap = llViewModel.bitmapForPOICategory(poi.category)
      // With no bitmap for the category, the row falls back to a bundled placeholder drawable.
      if (bitmap != null) {
        llPOISearchResultImageView.setImageBitmap(bitmap)
      } else {
        llPOISearchResultImageView.setImageResource(R.drawable.ll_querywin_icon_none)
      }
      llPOISearchResultPOINameTextView.text = poi.name
      llPOISearchResultPOILocationTextView.text = poi.locationWithOptionalNearbyLandmarkLevelNameOrBuildingName()
      // A null transit time sets the text to null, clearing any walk time left over in a recycled
      // row.
      llPOISearchResultPOIWalkTime.text = if (searchResult.transitTime != null) view.resources.calculateTimeString(searchResult.transitTime!!.toDouble(), true) else null
      llHiddenPOIIDTextView.text = poi.id
    }
  }

  override fun onClick(v: View) {
    val adapterPosition = adapterPosition
    // NO_POSITION means the holder is no longer tied to an item, so the click is dropped instead
    // of indexing the list.
    if (RecyclerView.NO_POSITION != adapterPosition) {
      val searchResult = searchResults[adapterPosition]
      searchResultOnClickListener.onSearchResultClick(searchResult)
    }
  }
}
