/*
 * Shows footers through data binding. Where a footer has a URL, its text opens that URL with an
 * ACTION_VIEW intent. The context used to start the activity is the parent's, captured in
 * onCreateViewHolder.
 */
package com.aa.android.instantupsell.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.instantupsell.R
import com.aa.android.databinding.FooterListItemBinding
import com.aa.android.instantupsell.model.Footer

class FootersAdapter(private val footers: List<Footer>) : RecyclerView.Adapter<FootersAdapter.ViewHolder>() {
    /**
     * Set in onCreateViewHolder, which runs before any holder is bound, so it is set by the time a
     * click listener can fire.
     */
    private lateinit var context: Context

    inner class ViewHolder(internal val mBinding: FooterListItemBinding) : RecyclerView.ViewHolder(mBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val mBinding = DataBindingUtil.inflate<FooterListItemBinding>(
                LayoutInflater.from(parent.context), R.layout.footer_list_item, parent, false)
        return ViewHolder(mBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val footer = footers[position]
        holder.mBinding.footerModel = footer
        if (!footer.url.isNullOrEmpty()) {
            holder.mBinding.footerText.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(footer.url)
                context.startActivity(intent)
            }
        } else {
            // A recycled row may carry a listener from a footer that had a URL; clearing it stops
            // a footer with an empty or null URL from opening anything.
            holder.mBinding.footerText.setOnClickListener(null)
        }
    }

    override fun getItemCount() = footers.size
}
