/*
 * RecyclerView adapter that shows each string of its list as the text of one inflated row binding;
 * updateList swaps the backing list and redraws every row.
 */
package com.aa.android.widget.fullscreenlist.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.ui.general.R
import com.aa.android.ui.general.databinding.FullScreenListItemBinding

class FullScreenListAdapter(var list: List<String>) :
        RecyclerView.Adapter<FullScreenListAdapter.ViewHolder>() {

    /**
     * Replaces the whole list and reports a full data change, so every visible row is rebound
     * instead of animated.
     */
    fun updateList(list: List<String>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.mBinding.fullScreenItemText.text = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding: FullScreenListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.full_screen_list_item, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(internal val mBinding: FullScreenListItemBinding) : RecyclerView.ViewHolder(mBinding.root)
}
