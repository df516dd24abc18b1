package com.aa.android.notificationcenter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.aabase.AALibUtils
import com.aa.android.nav.NavUtils
import com.aa.android.notificationcenter.R
import com.aa.android.notificationcenter.databinding.NotificationcenterListItemBinding
import com.aa.android.notificationcenter.model.NCNotification
import com.aa.android.notificationcenter.type.NotificatorProviderType
import com.aa.android.notificationcenter.util.NotificationDiffUtilCallback
import com.aa.android.notificationcenter.viewmodel.NotificationCenterViewModel

/**
 * List adapter for notification data list.
 */
class NotificationItemAdapter(
    val viewModel: NotificationCenterViewModel,
    val lifecycleOwner: LifecycleOwner?,
    val canDelete: Boolean,
    val notificationFlowCallback: NotificationFlowCallback?
) :
    ListAdapter<NCNotification, NotificationItemAdapter.ViewHolder>(NotificationDiffUtilCallback()) {

    /**
     * Null until setInteractionCallback runs; until then selection, delete and read events are
     * dropped.
     */
    private var interactionCallback: NotificationInteractionCallback? = null

    /**
     * Set true by removeItemAt and markItemAsReadAt; nothing in this class sets them back to
     * false.
     */
    var isItemBeingRemoved: Boolean = false
    var isItemBeingMarkedAsRead: Boolean = false

    /**
     * Initiates the removal of an item at the specified [position]
     * @param position The position of the item to be removed
     */
    fun removeItemAt(position: Int) {
        // Flags the removal and hands the item to the callback; the list itself is not changed here.
        isItemBeingRemoved = true
        val item = getItem(position)
        interactionCallback?.itemDeleted(item)
        // Redraws the row only; the item stays in the list until a new list is submitted.
        notifyItemChanged(position)
    }

    /**
     * Initiates the marking of an item as read at the specified [position]
     * @param position The position of the item that should be marked as read
     */
    fun markItemAsReadAt(position: Int) {
        // Flags the change and hands the item to the callback; the list itself is not changed here.
        isItemBeingMarkedAsRead = true
        val item = getItem(position)
        interactionCallback?.itemMarkedAsRead(item, true)
    }

    /**
     * Creates [ViewHolder] for Notifications entries.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // Uses the context from AALibUtils, not the parent's, for inflation.
        val inflater = LayoutInflater.from(AALibUtils.get().context)
        return ViewHolder(
            DataBindingUtil.inflate(
                inflater,
                R.layout.notificationcenter_list_item,
                parent,
                false
            )
        )
    }

    /**
     * Binds the data from the [NCNotification] to the fields in the item view
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.lifecycleOwner = lifecycleOwner
        holder.binding.notification = item
        // Time is read at bind time, so relative times only change when the row is rebound.
        holder.binding.currentTime = viewModel.getCurrentTime()
        holder.binding.notificationRoot.setOnClickListener { _ ->
            interactionCallback?.itemSelected(item, notificationFlowCallback)
            // Only Airship items that have clickParams open the web view; all items still go to
            // itemSelected.
            item.clickParams?.let {
                if (item.source == NotificatorProviderType.AIRSHIP) {
                    NavUtils.startActivity("com.aa.android.action.webview", it)
                }
            }
        }
        // A pending messageKey opens its matching row once; clearing it keeps later rebinds of
        // that row from opening it again.
        val key = viewModel.messageKey
        if (key != null) {
            if (item.idString == key) {
                holder.itemView.callOnClick()
                viewModel.messageKey = null
            }
        }
    }

    /**
     * Sets the callback to be executed when a user interacts with an item
     */
    fun setInteractionCallback(callback: NotificationInteractionCallback) {
        interactionCallback = callback
    }

    /**
     * Updates the notification list
     */
    fun updateNotificationList(notifications: List<NCNotification>) {
        // ListAdapter diffs against the current list with NotificationDiffUtilCallback; submitting
        // the same list instance again does nothing.
        submitList(notifications)
    }

    /**
     * View Holder Class for the Notification Center entries.
     */
    class ViewHolder(val binding: NotificationcenterListItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
