/*
 * Binds each ServerActionContentModel to a status row through data binding, one row per list entry
 * in order. A click handler is set only when the item carries a url. The shared onItemClick starts
 * the web view action with that url in the extras, and @JvmStatic also makes it callable as a
 * static method from Java.
 */
package com.aa.android.readytotravelhub.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.nav.NavUtils
import com.aa.android.ui.american.databinding.ServeractionContentStatuslistitemBinding
import com.aa.android.ui.american.serveractions.model.ServerActionContentModel

/**
 * Lists the documents' validation status lines of the submit-documents screen, one status row per
 * server-action content item. A row whose item has a url opens that url in the web view.
 */
class ValidationStatusAdapter(private val content: List<ServerActionContentModel>) :
    RecyclerView.Adapter<ValidationStatusAdapter.ViewHolder>() {

    class ViewHolder(val binding: ServeractionContentStatuslistitemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        @JvmStatic
        fun onItemClick(url: String, view: View) {
            val bundle = Bundle()
            bundle.putString("com.aa.android.uri", url)
            NavUtils.startActivity("com.aa.android.action.webview", bundle)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ServeractionContentStatuslistitemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = content[position]
        holder.binding.item = item
        // Applies the new item at once rather than on the next frame, so a recycled row never
        // shows the previous item's text while scrolling.
        holder.binding.executePendingBindings()
        val url = item.url
        // Setting null when there is no url clears any listener a recycled holder kept from an
        // earlier item, so a row without a url never opens a stale link.
        holder.binding.root.setOnClickListener(if (url != null) View.OnClickListener { onItemClick(url, it) } else null)
    }

    override fun getItemCount(): Int = content.size
}
