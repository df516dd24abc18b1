/*
 * Turns each notification into a callout banner in a RecyclerView row, choosing the callout style
 * from the notification's level string and its content from the title, text and call to action.
 * onCreateViewHolder stores the parent's context, which the call-to-action handler later uses to
 * open the link, so a row must be created before any handler can run. Rows whose notification
 * lacks the needed text are hidden rather than removed, so the item count stays equal to the list
 * size.
 */
package com.aa.android.instantupsell.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.R
import com.aa.android.model.Notification
import com.aa.android.widget.CalloutView
import com.aa.android.widget.callout.CalloutMessageType
import com.aa.android.widget.callout.CalloutModel
import com.aa.android.widget.callout.CalloutType
import com.aa.android.widget.callout.CalloutViewModelFactory

class MessagesAdapter(private val messages: List<Notification>) : RecyclerView.Adapter<MessagesAdapter.ViewHolder>() {
    val factory = CalloutViewModelFactory()
    private lateinit var callOutModel: CalloutModel
    lateinit var context: Context

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val notificationItem = messages[position]
        // A null or unmatched level falls back to ALERT, and both INFO and GENERAL map to GENERAL.
        val level = when (notificationItem.level) {
            "SUCCESS" -> CalloutType.SUCCESS
            "INFO" -> CalloutType.GENERAL
            "ALERT" -> CalloutType.ALERT
            "ERROR" -> CalloutType.ERROR
            "GENERAL" -> CalloutType.GENERAL
            else -> {
                CalloutType.ALERT
            }
        }

        if (notificationItem.callToAction != null) {
            // The handler ignores its Context argument and opens the link with a view intent
            // through the context stored by onCreateViewHolder.
            val callToActionHandler = {_: Context -> val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(notificationItem.callToAction?.link)
                context.startActivity(intent)}
            // When there is a call to action, only text is required, and a null title or button
            // label becomes an empty string.
            if (notificationItem.text != null) {
                callOutModel =
                    CalloutViewModelFactory().createStandardMessageCallout(
                        level,
                        CalloutMessageType.MessageBodyAndCallToAction(notificationItem.title ?: "", notificationItem.text ?: "", notificationItem.callToAction?.text ?: ""),
                        0,
                        0,
                        callToActionHandler
                    )
            } else {
                // Returning here skips updateContent, so the hidden view keeps whatever content
                // its last binding gave it.
                holder.calloutView.visibility = View.GONE
                return
            }
        }
        else if (notificationItem.title != null && notificationItem.text != null) {
            callOutModel =
                CalloutViewModelFactory().createStandardMessageCallout(
                    level,
                    CalloutMessageType.MessageAndBody(notificationItem.title ?: "", notificationItem.text ?: "")
                )
        } else {
            holder.calloutView.visibility = View.GONE
            return
        }
        // Visibility is reset here because a recycled holder may have been hidden by an earlier
        // binding.
        holder.calloutView.visibility = View.VISIBLE
        holder.calloutView.updateContent(callOutModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.messages_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val calloutView: CalloutView = itemView.findViewById(R.id.secondary_message_banner)

    }
}
