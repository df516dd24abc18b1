/*
 * Routes a view click to one of seven static handlers chosen by an integer, passing along the
 * three values captured at construction plus the clicked view. Each branch casts the stored values
 * to the types its handler takes, so the constructor arguments must be given in that branch's
 * order. A wrong type only shows up as a ClassCastException when the view is clicked.
 */
package com.aa.android.livechat

import android.app.DatePickerDialog
import android.view.View
import com.aa.android.readytotravelhub.adapter.ReadyToTravelHubAdapter
import com.aa.android.readytotravelhub.view.VaccineInfoBottomSheet
import com.aa.android.ssr.SSRSelectionListAdapter
import com.aa.data2.entity.manage.ssr.SSROption
import com.aa.data2.entity.readytotravelhub.response.ReadyToTravelHubRecyclerViewItem
import com.dradalin.chatsdk.chatmessages.AutocompleteMetadata
import com.dradalin.chatsdk.databinding.AsappMessageButtonBinding
import com.dradalin.chatsdk.views.chat.ASAPPChatComposerView
import com.dradalin.chatsdk.views.chat.MessageButtonContainer
import com.dradalin.chatsdk.views.cui.ASAPPButtonItem
import com.dradalin.chatsdk.views.cui.ASAPPDateInput
import java.util.Calendar
import kotlin.jvm.internal.Ref

// Shared click listener; `kind` selects which handler receives the three captured values.
class ClickDispatcher(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any kind other than 0 through 5 falls through to the date-input branch, so an unknown
        // value is not rejected.
        when (kind) {
            0 -> ChatInsteadDialog.onChatInsteadClick(
                first as ChatInsteadDialog, second as String, third as String, view
            )
            1 -> ReadyToTravelHubAdapter.onItemClick(
                first as ReadyToTravelHubRecyclerViewItem,
                second as ReadyToTravelHubAdapter.ViewHolderBinding,
                third as ReadyToTravelHubAdapter,
                view
            )
            // The two Ref.LongRef values are mutable holders, so the handler reads whatever they
            // hold at click time rather than at construction.
            2 -> VaccineInfoBottomSheet.onVerifyClick(
                first as VaccineInfoBottomSheet, second as Ref.LongRef, third as Ref.LongRef, view
            )
            3 -> SSRSelectionListAdapter.onSsrHeaderClick(
                first as SSROption,
                second as SSRSelectionListAdapter,
                third as SSRSelectionListAdapter.ViewHolder,
                view
            )
            // Here second must be a String and third an AutocompleteMetadata.
            4 -> ASAPPChatComposerView.b(
                first as ASAPPChatComposerView, second as String, third as AutocompleteMetadata, view
            )
            5 -> MessageButtonContainer.a(
                first as MessageButtonContainer, second as ASAPPButtonItem, third as AsappMessageButtonBinding, view
            )
            else -> ASAPPDateInput.b(
                first as ASAPPDateInput, second as DatePickerDialog.OnDateSetListener, third as Calendar, view
            )
        }
    }
}
