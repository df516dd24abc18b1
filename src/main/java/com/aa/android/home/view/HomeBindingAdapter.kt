/*
 * Two binding adapters share the bind:aadvantageStatus attribute and map an EliteStatus to display
 * values. One takes any View and sets a tier colour, and the other takes a TextView and sets a
 * tier label.
 */
package com.aa.android.home.view

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.aa.android.R
import com.aa.android.model.user.EliteStatus

/**
 * Shows the view with the background colour of one of the five listed tiers. Any other status,
 * including null, sets GONE, so the view also gives up its layout space.
 */
@BindingAdapter("bind:aadvantageStatus")
fun aadvantageStatusColor(view: View, status: EliteStatus?) {
    // Colours are resolved through the view's own context.
    val context = view.context
    when (status) {
        EliteStatus.GOLD -> {
            view.visibility = View.VISIBLE
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.home_aadvantage_gold))
        }
        EliteStatus.PLATINUM -> {
            view.visibility = View.VISIBLE
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.home_aadvantage_platinum))
        }
        EliteStatus.PLATINUM_PRO -> {
            view.visibility = View.VISIBLE
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.home_aadvantage_platinum_pro))
        }
        EliteStatus.EXECUTIVE_PLATINUM -> {
            view.visibility = View.VISIBLE
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.home_aadvantage_executive_platinum))
        }
        EliteStatus.CONCIERGEKEY -> {
            view.visibility = View.VISIBLE
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.home_aadvantage_concierge_key))
        }
        else -> view.visibility = View.GONE
    }
}

/**
 * Every branch assigns a string, so the label is always replaced and an earlier status never
 * lingers. For example, PLATINUM_PRO gives the aadvantage_platinum_pro string, while null or an
 * unlisted tier falls back to aadvantage_member.
 */
@BindingAdapter("bind:aadvantageStatus")
fun aadvantageStatusLabel(view: TextView, status: EliteStatus?) {
    val context = view.context
    val statusText = when (status) {
        EliteStatus.GOLD -> context.getString(R.string.aadvantage_gold)
        EliteStatus.PLATINUM -> context.getString(R.string.aadvantage_platinum)
        EliteStatus.PLATINUM_PRO -> context.getString(R.string.aadvantage_platinum_pro)
        EliteStatus.EXECUTIVE_PLATINUM -> context.getString(R.string.aadvantage_executive_platinum)
        EliteStatus.CONCIERGEKEY -> context.getString(R.string.aadvantage_conciergekey)
        else -> context.getString(R.string.aadvantage_member)
    }
    view.text = statusText
}
