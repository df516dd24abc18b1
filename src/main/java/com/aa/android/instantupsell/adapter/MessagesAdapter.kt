/*
 * Renders each Notification as a CalloutView row. onBindViewHolder maps the notification's level
 * string to a CalloutType, then builds a body-with-link callout when callToAction is present, or a
 * title-and-body callout otherwise. The context captured in onCreateViewHolder is used later, when
 * a link is tapped, to start a view Intent for the link. This relies on RecyclerView creating a
 * holder before it binds one, since context is lateinit.
 */
package com.aa.android.instantupsell.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.aa.android.instantupsell.R
import com.aa.android.model.Notification
import com.aa.android.widget.CalloutView
import com.aa.android.widget.callout.CalloutMessageType
import com.aa.android.widget.callout.CalloutModel
import com.aa.android.widget.callout.CalloutType
import com.aa.android.widget.callout.CalloutViewModelFactory

class MessagesAdapter(private val messages: List<Notification>) : RecyclerView.Adapter<MessagesAdapter.ViewHolder>() {
    val factory = CalloutViewModelFactory()
    private lateinit var context: Context
    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val calloutView: CalloutView = itemView.findViewById(R.id.secondary_message_banner)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Each new holder overwrites this single context, so all link taps use the parent of the
        // most recently created row.
        context = parent.context
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.messages_list_item, parent, false
        )
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val n = messages.get(position)
        var callOutModel: CalloutModel? = null
        val messageLevel = n.level
        // "INFO" shares the GENERAL style, and any level not listed, such as "WARNING", falls back
        // to ALERT.
        val messageLevelType: CalloutType = when (messageLevel) {
            "SUCCESS" -> CalloutType.SUCCESS
            "GENERAL" -> CalloutType.GENERAL
            "ALERT" -> CalloutType.ALERT
            "INFO" -> CalloutType.GENERAL
            "ERROR" -> CalloutType.ERROR
            else -> {
                CalloutType.ALERT
            }
        }
            if (n.callToAction != null){
                // The lambda ignores the Context it is given and uses the adapter's stored
                // context. It reads n.callToAction?.link only when tapped, not at bind time.
                val callToActionAction = { _: Context ->
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(n.callToAction?.link)
                    context.startActivity(intent)
                }
                // When a call to action exists but text is null, no callout is built and the row
                // is hidden below. A null title still passes here and shows as an empty string.
                if (n.text != null) {
                    val callToActionText = n.callToAction?.text ?: ""
                    if (callToActionText != null) {
                        callOutModel = CalloutViewModelFactory().createStandardMessageCallout(
                                messageLevelType,
                                CalloutMessageType.MessageBodyAndCallToAction(
                                        n.title ?: "",
                                        n.text ?: "",
                                        n.callToAction?.text ?: ""

                                ),
                                0,
                                0,
                                callToActionAction
                        )
                    }

                }
            } else if (n.title != null && n.text != null ) {
                // Without a call to action, both title and text must be non-null; if either is
                // missing, no callout is built and the row is hidden.
                callOutModel = CalloutViewModelFactory().createStandardMessageCallout(
                        messageLevelType,
                        CalloutMessageType.MessageAndBody(
                                n.title ?: "",
                                n.text ?: ""
                        )
                )
            }
        // A message that builds no callout hides the row rather than show another message's.
        holder.calloutView.visibility = if (callOutModel != null) View.VISIBLE else View.GONE
        callOutModel?.let { holder.calloutView.updateContent(it) }
    }

    override fun getItemCount(): Int {
        return messages.size
    }

}
