/*
 * Shows each string of a mutable list as one row, inflating whichever layout id the caller passes.
 * That layout must contain a TextView with id iu_teaser_list_text, or the holder's non-null
 * itemText cannot be assigned.
 */
package com.aa.android.instantupsell.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.aa.android.instantupsell.R

class IuListAdapter(private val iuListItems : MutableList<String>, private val layoutResourceId: Int) : RecyclerView.Adapter<IuListAdapter.IuTeaserBindingHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IuTeaserBindingHolder {
    val inflater = LayoutInflater.from(parent.context)
    val view = inflater.inflate(layoutResourceId, parent, false)
    return IuTeaserBindingHolder(view)
  }

  override fun onBindViewHolder(holder: IuTeaserBindingHolder, position: Int) {
    holder.itemText.text = iuListItems[position]
  }

  override fun getItemCount(): Int {
    return iuListItems.size
  }

  /**
   * Clears and refills the caller's own list in place, because the adapter keeps that list rather
   * than a copy, then redraws all rows.
   */
  fun updateData(items: List<String>) {
    iuListItems.clear()
    iuListItems.addAll(items)
    notifyDataSetChanged()
  }

  inner class IuTeaserBindingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    internal var itemText: TextView = itemView.findViewById(R.id.iu_teaser_list_text)
  }
}
