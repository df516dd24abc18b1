/*
 * Shows a picture message. Binding loads the message's image into the bubble view with one shared
 * Picasso and the current session's company id. A tap goes to the adapter's image callback with a
 * uri built from that same company id. Sent and received rows share this code and differ only in
 * their layout.
 */
package com.dradalin.chatsdk.chatmessages.viewholder

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.chatmessages.ASAPPChatMessage
import com.dradalin.chatsdk.chatmessages.ChatMessagesAdapter
import com.dradalin.chatsdk.repository.UserManager
import com.dradalin.chatsdk.views.chat.ASAPPChatMessageImageView
import com.squareup.picasso.Picasso

/**
 * A picture bubble; tapping it opens the picture full screen. Pictures of the chat backend are
 * fetched for the session's company.
 */
internal open class ImageMessageViewHolder(
    adapter: ChatMessagesAdapter,
    parent: ViewGroup,
    @LayoutRes layout: Int,
    private val userManager: UserManager,
) : MessageViewHolder(adapter, inflate(parent, layout)) {

    private val imageView: ASAPPChatMessageImageView = itemView.findViewById(R.id.imageView)
    override val detailTextView: TextView? = itemView.findViewById(R.id.detailTextView)

    /**
     * The same company id is used for the image load and for the tap uri. It is null while there
     * is no current session.
     */
    override fun bindMessage(message: ASAPPChatMessage, position: Int, cornerType: MessageCornerType) {
        val companyId = userManager.currentSession?.companyId
        imageView.loadImageFrom(picasso(context), companyId, message.image, cornerType)
        imageView.contentDescription = context.getString(R.string.asapp_accessibility_image_message)
        val uri = message.image?.getUri(companyId)
        if (uri != null) {
            imageView.setOnClickListener { adapter.messageImageTappedCallback?.invoke(uri) }
        } else {
            // The listener must be cleared on recycled rows: without this, a picture with no uri
            // would open the previous message's picture when tapped.
            imageView.setOnClickListener(null)
        }
    }

    companion object {
        @Volatile
        private var picasso: Picasso? = null

        /**
         * One Picasso for the chat's pictures, made on first use from the application context.
         */
        fun picasso(context: Context): Picasso =
            picasso ?: synchronized(this) {
                // The second check runs under the lock. A thread that waited for the lock reuses
                // the instance the first thread built instead of building another.
                picasso ?: Picasso.Builder(context.applicationContext).build().also { picasso = it }
            }
    }
}

internal class SentImageMessageViewHolder(adapter: ChatMessagesAdapter, parent: ViewGroup, userManager: UserManager) :
    ImageMessageViewHolder(adapter, parent, R.layout.asapp_list_item_chat_message_image, userManager)

internal class ReceivedImageMessageViewHolder(adapter: ChatMessagesAdapter, parent: ViewGroup, userManager: UserManager) :
    ImageMessageViewHolder(adapter, parent, R.layout.asapp_list_item_chat_message_image_reply, userManager)
