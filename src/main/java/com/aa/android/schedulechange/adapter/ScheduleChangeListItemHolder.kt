package com.aa.android.schedulechange.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.schedulechange.R

/**
 * Row of the schedule change passenger and seat lists (layout schedule_change_list_item): a title
 * and a detail line; the detail line is hidden when it is empty.
 */
class ScheduleChangeListItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val title: TextView = itemView.findViewById(R.id.schedule_change_item_title)
    private val detail: TextView = itemView.findViewById(R.id.schedule_change_item_detail)

    fun bind(titleText: String?, detailText: String?) {
        title.text = titleText.orEmpty()
        detail.text = detailText.orEmpty()
        detail.visibility = if (detailText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        fun create(parent: ViewGroup): ScheduleChangeListItemHolder =
            ScheduleChangeListItemHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.schedule_change_list_item, parent, false)
            )
    }
}
