/*
 * Builds the dialog from its view binding and reads the phone number and title from the fragment
 * arguments. Clicks on all four link views go to one static handler, which tells chat from call by
 * which view was clicked. The in-flight flag is read only when a chat is actually started.
 */
package com.aa.android.livechat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.aa.android.appinfo.databinding.ChatInsteadBinding
import com.aa.android.contact.util.Dialer

/**
 * Offers live chat before a phone call: the chat link starts a live chat, the call link hands the
 * number back to the host screen (a [Dialer]) to dial.
 */
class ChatInsteadDialog : DialogFragment() {

    /**
     * Set in onCreateView; onChatInsteadClick reads it, so that handler can only run after the
     * view has been created.
     */
    private lateinit var binding: ChatInsteadBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChatInsteadBinding.inflate(inflater, container, false)
        // requireArguments throws unless arguments were set, as newInstance does; a missing string
        // becomes an empty string.
        val phoneNumber = requireArguments().getString(ARG_PHONE_NUMBER).orEmpty()
        val title = requireArguments().getString(ARG_TITLE).orEmpty()
        binding.startLiveChatLink.setOnClickListener { onChatInsteadClick(this, phoneNumber, title, it) }
        binding.chatInsteadLayout.setOnClickListener { onChatInsteadClick(this, phoneNumber, title, it) }
        binding.startCallLink.setOnClickListener { onChatInsteadClick(this, phoneNumber, title, it) }
        binding.callLayout.setOnClickListener { onChatInsteadClick(this, phoneNumber, title, it) }
        binding.closeButton.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        private const val ARG_PHONE_NUMBER = "com.aa.android.livechat.phone_number"
        private const val ARG_TITLE = "com.aa.android.livechat.title"
        /**
         * Stored by newInstance but read only by the click handler, never in onCreateView.
         */
        private const val ARG_IN_FLIGHT = "com.aa.android.livechat.in_flight"

        @JvmStatic
        fun newInstance(phoneNumber: String, title: String, inFlight: Boolean): ChatInsteadDialog =
            ChatInsteadDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_PHONE_NUMBER, phoneNumber)
                    putString(ARG_TITLE, title)
                    putBoolean(ARG_IN_FLIGHT, inFlight)
                }
            }

        /**
         * The chat views start a live chat; the call views dial through the host screen.
         */
        @JvmStatic
        fun onChatInsteadClick(dialog: ChatInsteadDialog, phoneNumber: String, title: String, view: View) {
            val activity = dialog.requireActivity()
            // Identity comparison: the chat link and its surrounding layout count as the same
            // choice, and any other clicked view counts as a call.
            if (view === dialog.binding.startLiveChatLink || view === dialog.binding.chatInsteadLayout) {
                LiveChatHelper.startLiveChat(
                    activity.application, activity,
                    null, dialog.requireArguments().getBoolean(ARG_IN_FLIGHT)
                )
            } else {
                (activity as? Dialer)?.handleDialAttempt(phoneNumber, title)
            }
            // Runs after either path, so a host activity that is not a Dialer still closes the
            // dialog without dialing.
            dialog.dismiss()
        }
    }
}
