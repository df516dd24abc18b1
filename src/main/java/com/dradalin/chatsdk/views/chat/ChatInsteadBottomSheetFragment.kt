/*
 * Shows a bottom sheet offering other contact channels in place of chat, which are loaded
 * asynchronously from ASAPPChatInstead. onViewCreated styles the sheet, shows a progress bar,
 * counts a loading metric and starts getChannels in the lifecycle scope. When the list arrives,
 * configureChannels hides the progress bar, shows the header and fills the RecyclerView with an
 * Adapter whose row clicks go to onChannelClicked and then dismiss the sheet. The binding only
 * exists between onCreateView and onDestroyView, and metricsManager is injected in onCreateView,
 * so both are usable only after that point. A cancel, or a collapse of the sheet in landscape, is
 * counted as a dismissal.
 */
package com.dradalin.chatsdk.views.chat

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dradalin.chatsdk.ASAPP
import com.dradalin.chatsdk.ASAPPChatInstead
import com.dradalin.chatsdk.ASAPPTextTypeManager
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.churros.setPresent
import com.dradalin.chatsdk.databinding.AsappChatInsteadFragmentBinding
import com.dradalin.chatsdk.metrics.CountEvent
import com.dradalin.chatsdk.metrics.MetricsManager
import com.dradalin.chatsdk.models.ChatInsteadChannel
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.getAsColorFilter
import com.dradalin.chatsdk.utils.getBackgroundColor
import com.dradalin.chatsdk.utils.getContrastBackgroundColor
import com.dradalin.chatsdk.utils.getOnBackgroundColor
import com.dradalin.chatsdk.utils.getPrimaryColor
import com.dradalin.chatsdk.utils.launchWhenStartedOrErr
import com.dradalin.chatsdk.utils.getLabelBackground
import com.dradalin.chatsdk.utils.getTextStyles
import com.dradalin.chatsdk.utils.isDarkMode
import com.dradalin.chatsdk.utils.setTextAppearance
import com.dradalin.chatsdk.utils.withAlpha
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import javax.inject.Named

internal class ChatInsteadBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no references to
     * destroyed views.
     */
    private var _binding: AsappChatInsteadFragmentBinding? = null

    @Inject
    @Named("company")
    lateinit var metricsManager: MetricsManager

    /**
     * The non-null accessor throws if read while _binding is null, that is, before onCreateView or
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {
        private const val HEADER_TEXT = "HeaderText"

        private val TAG = ChatInsteadBottomSheetFragment::class.java.simpleName

        /**
         * The header text goes into the arguments so it survives fragment recreation. A null value
         * makes onViewCreated fall back to the default header string.
         */
        fun newInstance(headerText: String?): ChatInsteadBottomSheetFragment {
            return ChatInsteadBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString(HEADER_TEXT, headerText)
                }
            }
        }
    }

    /**
     * Switches the sheet from its loading state to content: progress hidden, header and list
     * shown. It needs a live binding and an attached context. A new Adapter is built on each call
     * because the adapter never observes list changes.
     */
    fun configureChannels(
        supportedChannels: List<ChatInsteadChannel>,
        onClick: (ChatInsteadChannel) -> Unit
    ) {
        val context = requireContext()

        binding.progressBar.setPresent(false)
        binding.header.setPresent(true)

        binding.channels.apply {
            adapter = Adapter(
                channels = supportedChannels,
                context = context,
                onClick = onClick
            )
            layoutManager = LinearLayoutManager(context)
            setPresent(true)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Counts the same dismissal event that a landscape collapse counts.
        metricsManager.count(CountEvent.CHAT_INSTEAD_DISMISS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing force as false layers the SDK theme without overwriting attributes the context
        // theme already sets. Lookups such as getPrimaryColor then resolve against it.
        requireContext().theme.applyStyle(ASAPP.instance.theme, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // metricsManager is lateinit and stays uninitialized until this injection runs.
        ASAPP.graph().inject(this)
        _binding = AsappChatInsteadFragmentBinding
            .inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @Suppress("MagicNumber")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = requireArguments()
        val context = requireContext()

        // Styles must be loaded before getTextStyles is read below and in the adapter.
        ASAPPTextTypeManager.instance.loadTextStyles(context)

        binding.progressBar.indeterminateTintList = ColorStateList.valueOf(context.getPrimaryColor())
        binding.container.setBackgroundColor(context.getContrastBackgroundColor())

        binding.header.apply {
            // The header stays hidden until the channels arrive, and then configureChannels shows
            // it.
            text = bundle.getString(HEADER_TEXT) ?: getString(R.string.asapp_chat_instead_default_header)
            setTextAppearance(context.getTextStyles().bodyBold2)
            setPresent(false)
        }

        metricsManager.count(CountEvent.CHAT_INSTEAD_LOADING)

        binding.progressBar.setPresent(true)
        binding.channels.setPresent(false)

        // With no ChatInsteadChannel instance, the sheet stays in its loading state with an empty,
        // hidden list.
        val instance = ASAPPChatInstead.instance ?: return

        // The loaded channels go to configureChannels. A row click reports the channel to the
        // instance before closing the sheet.
        lifecycleScope.launchWhenStartedOrErr(TAG, "getChannels") {
            instance.getChannels(
                context = context
            ).let { supportedChannels ->
                configureChannels(supportedChannels = supportedChannels) { channel ->
                    instance.onChannelClicked(
                        channel = channel,
                        context = context
                    )
                    dismiss()
                }
            }
        }

        if (ASAPPUtil.isLandscape(context)) {
            // in landscape, expand the sheet fully
            view.handleLandscapeBottomSheetBehavior()
        }
    }

    /**
     * Waits for the first global layout so the dialog's bottom sheet view exists. The listener
     * removes itself so the expansion runs only once.
     */
    private fun View.handleLandscapeBottomSheetBehavior() {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            // The cast relies on the dialog being a BottomSheetDialog, which
            // BottomSheetDialogFragment creates. design_bottom_sheet is the Material container
            // holding this fragment's view.
            val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            // with no peek height, a collapsed sheet is out of sight, so collapsing counts as a dismissal
            behavior.peekHeight = 0

            // Because the peek height is zero, reaching STATE_COLLAPSED means the user dragged the
            // sheet out of sight. That is counted and handled like a cancel.
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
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
     * Holds the row views found once in onCreateViewHolder, so binding a row needs no further
     * lookups.
     */
    private class ViewHolder(
        itemView: View,
        val icon: ImageView,
        val title: TextView,
        val subtitle: TextView,
        val label: TextView
    ) : RecyclerView.ViewHolder(itemView)

    /**
     * Renders a fixed list of channels, and every row click is passed to the onClick supplied by
     * configureChannels.
     */
    private class Adapter(
        private val channels: List<ChatInsteadChannel>,
        private val context: Context,
        private val onClick: (ChatInsteadChannel) -> Unit
    ) : RecyclerView.Adapter<ViewHolder>() {

        /**
         * A missing icon uses INVISIBLE rather than GONE, so the row keeps the icon's space and
         * the text stays aligned across rows.
         */
        private fun setIcon(channel: ChatInsteadChannel, icon: ImageView) {
            val iconResId = channel.iconResId

            if (iconResId == null) {
                icon.visibility = View.INVISIBLE
                return
            }

            val drawable = ContextCompat.getDrawable(context, iconResId)!!

            // Only the phone icon is tinted with the on-background color, and any other drawable
            // keeps its own colors.
            when (iconResId) {
                ASAPPChatInstead.PHONE_CHANNEL_ICON -> {
                    drawable.setColorFilter(context.getOnBackgroundColor().getAsColorFilter())
                }
            }

            icon.setImageDrawable(drawable)
            icon.visibility = View.VISIBLE
        }

        /**
         * Shows the view with the given text when it is non-null and hides it otherwise. An
         * example is a channel with no label, whose label badge is hidden.
         */
        private fun setText(textView: TextView, text: String?) {

            if (text != null) {
                textView.setPresent(true)
                textView.text = text
            } else {
                textView.setPresent(false)
            }
        }

        override fun getItemCount(): Int {

            return channels.count()
        }

        /**
         * Each bind sets the icon, title, subtitle, label and click listener again, so a recycled
         * row carries nothing over from the channel it showed before.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val channel = channels[position]

            setIcon(channel, holder.icon)
            holder.title.text = channel.getTitle(context)
            setText(holder.subtitle, channel.getSubtitle(context))
            setText(holder.label, channel.label)

            holder.itemView.setOnClickListener {
                onClick(channel)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            // Text appearances are applied once per created holder, not on every bind, because
            // they are the same for all rows.
            val textStyles = context.getTextStyles()

            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.asapp_chat_instead_item, parent, false)

            return view.run {
                val icon = findViewById<ImageView>(R.id.icon)

                val title = findViewById<TextView>(R.id.title)
                title.setTextAppearance(textStyles.body)

                val subtitle = findViewById<TextView>(R.id.subtitle)
                subtitle.setTextAppearance(textStyles.detail1)

                val label = findViewById<TextView>(R.id.label)
                label.setTextAppearance(textStyles.subheader)
                label.isAllCaps = true
                // The label text uses the background color over the label background drawable,
                // giving an inverted badge.
                label.setTextColor(context.getBackgroundColor())
                label.background = context.getLabelBackground()

                // The divider is white in dark mode and the on-background color otherwise, with an
                // alpha of 0.12 in both cases.
                findViewById<ImageView>(R.id.divider).background = ColorDrawable(
                    (if (context.isDarkMode()) Color.WHITE else context.getOnBackgroundColor())
                        .withAlpha(0.12f)
                )

                ViewHolder(
                    itemView = view,
                    icon = icon,
                    title = title,
                    subtitle = subtitle,
                    label = label
                )
            }
        }
    }
}
