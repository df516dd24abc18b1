/*
 * Shows a list of server-action content items in a RecyclerView, using one layout per content
 * type. getItemViewType maps each item's contentType to an int id, onCreateViewHolder inflates the
 * matching binding into a ViewHolder, and onBindViewHolder reads that same id to pick which
 * binding to fill. The ids must stay the same across all three methods, because each ViewHolder
 * holds only the one binding it was built with. Text-link rows open their url in a web view
 * through NavUtils.
 */
package com.aa.android.ui.american.serveractions.view

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.aa.android.nav.NavUtils
import com.aa.android.ui.american.R
import com.aa.android.ui.american.databinding.ServeractionContentHeaderitemBinding
import com.aa.android.ui.american.databinding.ServeractionContentListitemBinding
import com.aa.android.ui.american.databinding.ServeractionContentStatuslistitemBinding
import com.aa.android.ui.american.databinding.ServeractionContentTextitemBinding
import com.aa.android.ui.american.databinding.ServeractionContentTextlinkitemBinding
import com.aa.android.ui.american.serveractions.model.ServerActionContentModel

/**
 * The lifecycleOwner is set on every binding in onBindViewHolder, so LiveData used in the item
 * layouts is observed with the host's lifecycle.
 */
class FullScreenInfoContentAdapter(val lifecycleOwner: LifecycleOwner) : ListAdapter<ServerActionContentModel, FullScreenInfoContentAdapter.ViewHolder>(diffUtil) {


    companion object {
        /**
         * View-type ids shared by getItemViewType, onCreateViewHolder and onBindViewHolder.
         */
        val HEADER_ITEM = 0
        val TEXT_ITEM = 1
        val STATUS_LIST_ITEM = 2
        val TEXT_LINK_ITEM = 3
        val LIST_ITEM = 4

        /**
         * Both checks use equality, so an item counts as the same item only when all its contents
         * match. An edited item is diffed as a removal plus an insertion, not as a change in
         * place.
         */
        val diffUtil = object : DiffUtil.ItemCallback<ServerActionContentModel>() {
            override fun areContentsTheSame(oldItem: ServerActionContentModel, newItem: ServerActionContentModel) = oldItem == newItem
            override fun areItemsTheSame(oldItem: ServerActionContentModel, newItem: ServerActionContentModel) = oldItem == newItem
        }
        /**
         * Does nothing when the model has no url; otherwise it passes the url in a Bundle under
         * the key the web-view action reads.
         */
        private fun openWebView(model: ServerActionContentModel, view: View) = model.url?.let {
            val bundle = Bundle()
            bundle.putString("com.aa.android.uri", it)
            NavUtils.startActivity("com.aa.android.action.webview", bundle)
        }
    }

    /**
     * Each constructor sets only one of the lateinit bindings. Reading any other binding throws
     * UninitializedPropertyAccessException, so a holder must only be bound with the view type it
     * was created for.
     */
    class ViewHolder : RecyclerView.ViewHolder {
        lateinit var headerItemBinding: ServeractionContentHeaderitemBinding
        lateinit var textItemBinding: ServeractionContentTextitemBinding
        lateinit var statuslistitemBinding: ServeractionContentStatuslistitemBinding
        lateinit var textlinkitemBinding: ServeractionContentTextlinkitemBinding
        lateinit var listItemBinding: ServeractionContentListitemBinding

        constructor(binding: ServeractionContentHeaderitemBinding) : super(binding.root) {
            headerItemBinding = binding
        }

        constructor(binding: ServeractionContentTextitemBinding) : super(binding.root) {
            textItemBinding = binding
        }

        constructor(binding: ServeractionContentStatuslistitemBinding) : super(binding.root) {
            statuslistitemBinding = binding
        }

        constructor(binding: ServeractionContentTextlinkitemBinding) : super(binding.root) {
            textlinkitemBinding = binding
        }
        constructor(binding: ServeractionContentListitemBinding) : super(binding.root) {
            listItemBinding = binding
        }

        constructor(rootView: View) : super(rootView)
    }

    /**
     * Content types without their own layout fall back to TEXT_ITEM, so they render as plain text
     * rows.
     */
    override fun getItemViewType(position: Int) = when (getItem(position).contentType) {
        ServerActionContentModel.Type.HEADER -> HEADER_ITEM
        ServerActionContentModel.Type.TEXT -> TEXT_ITEM
        ServerActionContentModel.Type.STATUSLISTITEM -> STATUS_LIST_ITEM
        ServerActionContentModel.Type.TEXTLINK -> TEXT_LINK_ITEM
        ServerActionContentModel.Type.LISTITEM -> LIST_ITEM
        else -> TEXT_ITEM
    }

     /**
      * Bolds the primary text and appends the secondary text after a space, unstyled. For example,
      * "Seat" and "12A" give "Seat 12A" with only "Seat" in bold; a null secondaryText gives just
      * "Seat" in bold.
      */
     fun getListItemText(text: String, secondaryText: String?): SpannableStringBuilder{

        var textItem = SpannableStringBuilder()
        textItem.append(text, StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        secondaryText?.let { textItem.append(" $it") }
         return textItem
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = getItem(position)
        // Switching on holder.itemViewType picks the binding that onCreateViewHolder initialised
        // for this holder.
        when (holder.itemViewType) {
            HEADER_ITEM -> {
                holder.headerItemBinding.apply {
                    this.lifecycleOwner = this@FullScreenInfoContentAdapter.lifecycleOwner
                    this.item = model
                }
            }
            TEXT_ITEM ->  {
                holder.textItemBinding.apply {
                    this.lifecycleOwner = this@FullScreenInfoContentAdapter.lifecycleOwner
                    this.item = model
                }
            }
            STATUS_LIST_ITEM ->  {
                holder.statuslistitemBinding.apply {
                    this.lifecycleOwner = this@FullScreenInfoContentAdapter.lifecycleOwner
                    this.item = model
                }
            }

            TEXT_LINK_ITEM -> {
                holder.textlinkitemBinding.apply {
                    this.lifecycleOwner = this@FullScreenInfoContentAdapter.lifecycleOwner
                    this.item = model
                    // The listener is set again on every bind, so a recycled row always opens the
                    // url of the model it currently shows.
                    this.root.setOnClickListener { openWebView(model, it ) }
                }
            }
            LIST_ITEM ->{
                holder.listItemBinding.apply {
                    this.lifecycleOwner = this@FullScreenInfoContentAdapter.lifecycleOwner
                    // List rows do not bind the model to the layout; their text is built here as a
                    // span, so getListItemText controls how they look.
                    this.listText.setText(getListItemText(model.text, model.secondaryText))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The inflated binding is cast to the generated type for that layout, which picks the
        // matching ViewHolder constructor.
        return when (viewType) {
            HEADER_ITEM -> {
                ViewHolder(DataBindingUtil.inflate(inflater, R.layout.serveraction_content_headeritem, parent, false) as ServeractionContentHeaderitemBinding)
            }
            TEXT_ITEM -> {
                ViewHolder(DataBindingUtil.inflate(inflater, R.layout.serveraction_content_textitem, parent, false) as ServeractionContentTextitemBinding)
            }
            STATUS_LIST_ITEM -> {
                ViewHolder(DataBindingUtil.inflate(inflater, R.layout.serveraction_content_statuslistitem, parent, false) as ServeractionContentStatuslistitemBinding)
            }
            TEXT_LINK_ITEM -> {
                ViewHolder(DataBindingUtil.inflate(inflater, R.layout.serveraction_content_textlinkitem, parent, false) as ServeractionContentTextlinkitemBinding)
            }
            LIST_ITEM -> {
                ViewHolder(DataBindingUtil.inflate(inflater, R.layout.serveraction_content_listitem, parent, false) as ServeractionContentListitemBinding)
            }
            else -> {
                ViewHolder(parent.rootView)
            }
        }
    }
}
