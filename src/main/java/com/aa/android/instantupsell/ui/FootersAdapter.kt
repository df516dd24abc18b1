/*
 * Shows a list of footers in a RecyclerView, binding each Footer to an item layout. A tap on a
 * footer's text opens its url in another app through an ACTION_VIEW intent. The context used to
 * start that intent is taken from the parent in onCreateViewHolder, which RecyclerView calls
 * before it binds any holder, so clicks can rely on it.
 */
package com.aa.android.instantupsell.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.R
import com.aa.android.databinding.FooterListItemBinding
import com.aa.android.instantupsell.model.Footer

class FootersAdapter(private val footers: List<Footer>) : RecyclerView.Adapter<FootersAdapter.ViewHolder>() {
    private lateinit var context: Context
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        val footer = footers[i]
        holder.mBinding.footerModel = footer
        // Holders are reused, so the listener is cleared for footers without a url; otherwise a
        // recycled row would still open the previous footer's link.
        if (!footer.url.isNullOrEmpty()) {
            holder.mBinding.footerText.setOnClickListener { v: View? -> openFooterLink(footer, v) }
        } else {
            holder.mBinding.footerText.setOnClickListener(null)
            holder.mBinding.footerText.isClickable = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        context = parent.context
        val b = DataBindingUtil.inflate<FooterListItemBinding>(LayoutInflater.from(parent.context), R.layout.footer_list_item, parent, false)
        return ViewHolder(b)
    }

    override fun getItemCount(): Int {
        return footers.size
    }

    inner class ViewHolder(internal val mBinding: FooterListItemBinding) : RecyclerView.ViewHolder(mBinding.root)

    private fun openFooterLink(footer: Footer, view: View?) {
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(footer.url)
        context.startActivity(i)
    }
}
