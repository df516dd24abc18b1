/*
 * Shows a bottom sheet listing chat-instead channels that the user can pick instead of chatting.
 * onCreateView injects dependencies and inflates the layout. onViewCreated styles the header,
 * shows a progress bar and subscribes to ASAPPChatInstead channels, and configureChannels then
 * swaps the spinner for the header and list on the main thread. The Adapter binds each channel row
 * and sends clicks back through a callback that forwards the channel to onChannelClicked and
 * dismisses the sheet. The subscription kept in disposable is released in onDestroyView.
 */
package com.dradalin.chatsdk.views

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dradalin.chatsdk.ASAPP
import com.dradalin.chatsdk.ASAPPChatInstead
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.ASAPPTextTypeManager
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.metrics.CountEvent
import com.dradalin.chatsdk.metrics.MetricsManager
import com.dradalin.chatsdk.models.ChatInsteadChannel
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.getBackgroundColor
import com.dradalin.chatsdk.utils.getContrastBackgroundColor
import com.dradalin.chatsdk.utils.getOnBackgroundColor
import com.dradalin.chatsdk.utils.getTextStyles
import com.dradalin.chatsdk.utils.isDarkMode
import com.dradalin.chatsdk.utils.setTextAppearance
import com.dradalin.chatsdk.utils.withAlpha
import com.dradalin.churros.setPresent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Named

internal class ChatInsteadBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Holds the channel subscription from onViewCreated so onDestroyView can dispose it; it stays
     * null when no ASAPPChatInstead instance exists.
     */
    private var disposable: Disposable? = null

    /**
     * Set by ASAPP.graph().inject in onCreateView; onViewCreated, onCancel and the landscape
     * callback all read it, so none of them may run before injection.
     */
    @Inject
    @Named("company")
    lateinit var metricsManager: MetricsManager

    /**
     * Runs from the subscription's success handler on the main thread: it hides the spinner,
     * reveals the header hidden in onViewCreated and attaches a new Adapter with a vertical
     * LinearLayoutManager.
     */
    private fun configureChannels(
        supportedChannels: List<ChatInsteadChannel>,
        onClick: (ChatInsteadChannel) -> Unit
    ) {
        val context = requireContext()
        requireView().findViewById<ProgressBar>(R.id.progressBar).setPresent(false)
        requireView().findViewById<TextView>(R.id.header).setPresent(true)
        val channels = requireView().findViewById<RecyclerView>(R.id.channels)
        channels.adapter = Adapter(supportedChannels, context, onClick = onClick)
        channels.layoutManager = LinearLayoutManager(context)
        channels.setPresent(true)
    }

    /**
     * Forces the sheet fully open in landscape with a peek height of 0, so dragging it down leads
     * straight to the collapsed state, which is counted as a dismissal and closes the fragment.
     */
    private fun handleLandscapeBottomSheetBehavior(root: View) {
        // The listener removes itself on the first layout, so later relayouts do not re-expand the
        // sheet or re-register the callback.
        root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The cast and the !! rely on BottomSheetDialogFragment creating a
                // BottomSheetDialog that contains design_bottom_sheet; if either is missing, this
                // throws.
                val dialog = dialog as BottomSheetDialog
                val bottomSheet: View = dialog.findViewById(R.id.design_bottom_sheet)!!
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // With a peek height of 0 the collapsed state shows nothing, which is why
                // STATE_COLLAPSED below is treated as closing the sheet.
                behavior.peekHeight = 0

                behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            metricsManager.count(CountEvent.CHAT_INSTEAD_DISMISS)
                            dismiss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // no-op
                    }
                })
            }
        })
    }

    /**
     * Back presses and outside touches arrive here; the landscape collapse path calls dismiss()
     * rather than cancel, so each path counts the dismissal once.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        metricsManager.count(CountEvent.CHAT_INSTEAD_DISMISS)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection happens here, so metricsManager is usable only from this point on.
        ASAPP.graph().inject(this)
        return inflater.inflate(R.layout.asapp_chat_instead_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing stops a late channel emission from reaching configureChannels, where
        // requireView would throw once the view is gone.
        disposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val context = requireContext()
        // Loads text styles before the getTextStyles lookups below and in the Adapter.
        ASAPPTextTypeManager.getInstance().loadTextStyles(context)
        requireView().findViewById<ConstraintLayout>(R.id.container).setBackgroundColor(context.getContrastBackgroundColor())
        val header = requireView().findViewById<TextView>(R.id.header)
        // Falls back to the default header string when the argument is absent or newInstance was
        // given null.
        header.text = args.getString(HEADER_TEXT) ?: getString(R.string.asapp_chat_instead_default_header)
        header.setTextAppearance(context.getTextStyles().bodyBold2)
        header.setPresent(false) // As ProgressBar is displayed, set header as not present.
        metricsManager.count(CountEvent.CHAT_INSTEAD_LOADING)
        requireView().findViewById<ProgressBar>(R.id.progressBar).setPresent(true)
        requireView().findViewById<RecyclerView>(R.id.channels).setPresent(false) // Will be presented in configureChannels.
        // If getInstance() returns null, nothing is subscribed, the progress bar stays visible and
        // the landscape behavior is not installed. A click forwards the channel to
        // onChannelClicked with this fragment's context as caller and then dismisses. An error is
        // only logged, which leaves the spinner showing.
        ASAPPChatInstead.getInstance()?.let { chatInstead ->
            disposable = chatInstead.getChannels(context)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { channels -> configureChannels(channels) { it.apply { chatInstead.onChannelClicked(channel = it, caller = context) }; dismiss() } },
                    { throwable -> ASAPPLog.e(TAG, "Error on getting channels", throwable) }
                )

            // This runs right after subscribing, whether or not channels have arrived; the layout
            // listener acts on the next layout pass.
            if (ASAPPUtil.isLandscape(context)) {
                handleLandscapeBottomSheetBehavior(view)
            }
        }
    }

    /**
     * Binds a fixed list that is never updated in place; configureChannels installs a fresh
     * Adapter instead. The fragment's context is kept for drawable, string and color lookups.
     */
    private class Adapter(
        private val channels: List<ChatInsteadChannel>,
        private val context: Context,
        private val onClick: (ChatInsteadChannel) -> Unit
    ) : RecyclerView.Adapter<ViewHolder>() {

        /**
         * A channel without iconResId gets an INVISIBLE icon rather than GONE, so the row keeps
         * the icon's space. Only the channel named "phone" is tinted with the on-background color,
         * and a drawable that fails to load throws at the !!.
         */
        private fun setIcon(channel: ChatInsteadChannel, icon: ImageView) {
            channel.iconResId?.let {
                val iconDrawable = context.getDrawable(it)!!
                if (channel.name == "phone") {
                    DrawableCompat.setTint(iconDrawable, context.getOnBackgroundColor())
                }
                icon.setImageDrawable(iconDrawable)
                icon.visibility = View.VISIBLE
            } ?: run { icon.visibility = View.INVISIBLE }
        }

        /**
         * Only null hides the view; an empty string still leaves it present with blank text.
         */
        private fun setText(textView: TextView, text: String?) {
            if (text != null) {
                textView.setPresent(true)
                textView.text = text
            } else {
                textView.setPresent(false)
            }
        }

        override fun getItemCount(): Int = channels.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Inside apply, this is the row's channel, so the click listener captures that
            // channel; rebinding a recycled holder replaces the listener.
            channels[position].apply {
                setIcon(channel = this, icon = holder.icon)
                holder.title.text = this.getTitle(context = context)
                setText(textView = holder.subtitle, text = this.getSubtitle(context = context))
                setText(textView = holder.label, text = this.label)
                holder.itemView.setOnClickListener { onClick(this) }
            }
        }

        /**
         * Text appearances and the divider color are set once per created holder rather than per
         * bind, because they do not depend on the channel.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val textStyles = context.getTextStyles()
            val view = LayoutInflater.from(parent.context).inflate(R.layout.asapp_chat_instead_item, parent, false)
            val icon = view.findViewById<ImageView>(R.id.icon)
            val title = view.findViewById<TextView>(R.id.title)
            title.setTextAppearance(textStyles.body)
            val subtitle = view.findViewById<TextView>(R.id.subtitle)
            subtitle.setTextAppearance(textStyles.detail1)
            val label = view.findViewById<TextView>(R.id.label)
            label.setTextAppearance(textStyles.subheader)
            label.setTextColor(context.getBackgroundColor())
            val divider = view.findViewById<ImageView>(R.id.divider)
            // Divider drawn at 12% opacity of the foreground color.
            val dividerColor = if (context.isDarkMode()) Color.WHITE else context.getOnBackgroundColor()
            val dividerHexAlpha = 0.12f
            // In dark mode the base color is plain white instead of the on-background color before
            // the 0.12 alpha is applied.
            divider.background = ColorDrawable(dividerColor.withAlpha(dividerHexAlpha))
            return ViewHolder(view, icon, title, subtitle, label)
        }
    }

    /**
     * Caches the views found in onCreateViewHolder so that binding does no view lookups.
     */
    private class ViewHolder(
        itemView: View,
        val icon: ImageView,
        val title: TextView,
        val subtitle: TextView,
        val label: TextView
    ) : RecyclerView.ViewHolder(itemView)

    companion object {
        private val TAG = ChatInsteadBottomSheetFragment::class.java.simpleName
        private const val HEADER_TEXT = "HeaderText"

        /**
         * The header text travels in the arguments bundle under HEADER_TEXT so it survives
         * fragment recreation; a null value is stored as is and replaced by the default header in
         * onViewCreated.
         */
        fun newInstance(headerText: String?): ChatInsteadBottomSheetFragment {
            return ChatInsteadBottomSheetFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString(HEADER_TEXT, headerText)
                    }
                }
        }
    }
}
