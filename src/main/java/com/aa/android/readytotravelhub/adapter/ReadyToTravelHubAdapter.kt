/*
 * Shows one trip slice of the ready-to-travel hub as a RecyclerView list of subtitle, section,
 * legal link, countdown banner and status card rows, picking a layout from the runtime class of
 * each item in dataSet. onBindViewHolder fills each row and wires clicks that run the card's
 * action, log analytics and open screens based on the action's navigation type. A single
 * CountDownTimer is shared by the full banner and the mini countdown on a card. The adapter
 * remembers the holder and item last bound for each, so every tick rewrites those views in place.
 * The timer is stopped when the adapter is detached from its RecyclerView.
 */
package com.aa.android.readytotravelhub.adapter

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.R
import com.aa.android.databinding.RecyclerLinearItemBannerBinding
import com.aa.android.databinding.RecyclerLinearItemCardBinding
import com.aa.android.databinding.RecyclerLinearItemLinkBinding
import com.aa.android.databinding.RecyclerLinearItemTitleBinding
import com.aa.android.databinding.RecyclerSubtitleSeparatorBinding
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.UserActionType
import com.aa.android.nav.NavUtils
import com.aa.android.readytotravelhub.util.RTFHCountdownUtil
import com.aa.android.readytotravelhub.util.ReadyToTravelHubUtil
import com.aa.android.readytotravelhub.viewmodel.ReadyToTravelHubViewModel
import com.aa.android.serveraction.ServerActionUiParent
import com.aa.android.widget.AAModalDialogFragment
import com.aa.data2.entity.readytotravelhub.response.LegalDisclaimer
import com.aa.data2.entity.readytotravelhub.response.ReadyToTravelHubRecyclerViewItem
import com.aa.data2.entity.readytotravelhub.response.RtthCard
import com.aa.data2.entity.readytotravelhub.response.RtthCountDown
import com.aa.data2.entity.readytotravelhub.response.RtthListItem
import com.aa.data2.entity.readytotravelhub.response.RtthSlice
import com.aa.android.aabase.util.DebugLog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Adapter to support RTFH RecyclerView
 */
class ReadyToTravelHubAdapter(
    val activity: FragmentActivity,
    val viewModel: ReadyToTravelHubViewModel,
    val sliceIndex: Int
) : RecyclerView.Adapter<ReadyToTravelHubAdapter.ViewHolderBinding>() {
    /**
     * Replacing the whole list redraws every row; changing the list in place does not notify the
     * RecyclerView.
     */
    var dataSet: ArrayList<ReadyToTravelHubRecyclerViewItem> = arrayListOf()
        set(dataSet) {
            field = dataSet
            notifyDataSetChanged()
        }

    /**
     * The banner holder and item last bound, which the shared timer updates on each tick; binding
     * another banner replaces both.
     */
    private var countDownBanner: ViewHolderBanner? = null
    private var timer: CountDownTimer? = null
    private var countDownItem: RtthCountDown? = null

    /**
     * The card holder and countdown section last bound for the mini countdown, updated by the same
     * timer as the full banner.
     */
    private var miniCountDownBanner: ViewHolderCard? = null
    private var miniCountDownItem: RtthCountDown? = null

    /**
     * Set in onCreateViewHolder, which runs before any bind, so the bind code and the card click
     * listeners can use it.
     */
    private lateinit var context: Context

    private val countdownUtil: RTFHCountdownUtil = RTFHCountdownUtil.instance

    /**
     * With no timer, creates and starts one that runs for the remaining time given by
     * RTFHCountdownUtil. With a timer already present, it stops that timer and calls itself again,
     * so each bind that shows a countdown restarts from a fresh remaining time. The restart hides
     * both countdown views, and they stay hidden until a tick shows them again through
     * updateCountdown.
     */
    private fun startRTFHCountdown() {
        if (timer == null) {
            timer = object : CountDownTimer(
                    RTFHCountdownUtil.getRemainingTime(),
                    RTFHCountdownUtil.INTERVAL_MINUTES
            ) {
                // Each tick refreshes both countdown views from their stored items; a null item
                // leaves its view untouched.
                override fun onTick(l: Long) {
                    updateCountdown(countDownItem, false)
                    updateCountdown(miniCountDownItem, true)
                }

                override fun onFinish() {
                    countDownBanner?.binding?.cardView?.visibility = View.GONE
                    miniCountDownBanner?.binding?.countdown?.visibility = View.GONE
                    cancel()
                }
            }.apply {
                start()
            }
        } else {
            stopRTFHCountdown()
            startRTFHCountdown()
        }

    }

    /**
     * Hides both countdown views, cancels the timer and runs its onFinish by hand so the same hide
     * and cancel steps apply. It then drops the timer so the next start builds a new one.
     */
    private fun stopRTFHCountdown() {
        countDownBanner?.binding?.cardView?.visibility = View.GONE
        miniCountDownBanner?.binding?.countdown?.visibility = View.GONE
        timer?.cancel()
        timer?.onFinish()
        timer = null
    }

    /**
     * Builds the countdown text from the item's time and message. Non-null text is written and its
     * view shown; null text hides the view, meaning no time is left to show. The mini view only
     * hides its countdown field, while the full banner hides its whole card.
     */
    private fun updateCountdown(down: RtthCountDown?, isMiniBanner: Boolean) {
        down?.let {
            val countdown = RTFHCountdownUtil.getRemainingTimeBuilder(it.time, it.message, isMiniBanner)
            countdown?.let { builder ->
                if (isMiniBanner) {
                    miniCountDownBanner?.binding?.countdown?.text = builder
                    miniCountDownBanner?.binding?.countdown?.visibility = View.VISIBLE
                } else {
                    countDownBanner?.binding?.body?.text = builder
                    countDownBanner?.binding?.cardView?.visibility = View.VISIBLE
                }
            } ?: run {
                if (isMiniBanner) {
                    miniCountDownBanner?.binding?.countdown?.visibility = View.GONE
                } else {
                    countDownBanner?.binding?.cardView?.visibility = View.GONE
                }
            }
        }

    }

    /**
     * ViewHolder to outline build val
     *
     * @param binding ViewDataBinding
     */
    open class ViewHolderBinding(open val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * ViewHolder to store vals for subtitle
     *
     * @param binding ViewDataBinding
     */
    class ViewHolderSubTitle(override val binding: RecyclerSubtitleSeparatorBinding) :
        ViewHolderBinding(binding)

    /**
     * ViewHolder to store vals for title
     *
     * @param binding ViewDataBinding
     */
    class ViewHolderSection(override val binding: RecyclerLinearItemTitleBinding) :
        ViewHolderBinding(binding)

    /**
     * ViewHolder to store vals for link
     *
     * @param binding ViewDataBinding
     */
    class ViewHolderLink(override val binding: RecyclerLinearItemLinkBinding) :
        ViewHolderBinding(binding)

    class ViewHolderBanner(override val binding: RecyclerLinearItemBannerBinding) :
        ViewHolderBinding(binding)

    class ViewHolderCard(override val binding: RecyclerLinearItemCardBinding) :
        ViewHolderBinding(binding)

    /**
     * returns type of list Item
     *
     * @param i i type parameter
     * @return int type
     */
    override fun getItemViewType(i: Int): Int {
        /**
         * These numbers must match the cases in onCreateViewHolder: 1 subtitle, 2 section, 3 link,
         * 4 banner, and anything else, including RtthCard, gets the card layout 5.
         */
        return if (dataSet[i] is RtthSlice) {
            1
        } else if (dataSet[i] is RtthListItem) {
            2
        } else if (dataSet[i] is LegalDisclaimer) {
            3
        } else if (dataSet[i] is RtthCountDown) {
            4
        } else {
            5
        }
    }

    /**
     * Stops the timer so it no longer ticks and writes to holders once the list is gone.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        stopRTFHCountdown()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Binds the recycler layout to the val for desired R.layout chosen
     *
     * @param holder holder type parameter
     * @param i      i type parameter
     */
    override fun onBindViewHolder(holder: ViewHolderBinding, i: Int) {
        // Each block below runs only when both the holder and the item have the matching class, so
        // a type-5 item that is not an RtthCard gets a card holder with nothing bound except the
        // lifecycle owner.
        val item = dataSet[i]
        if (holder is ViewHolderSubTitle && item is RtthSlice) {
            holder.binding.viewModel = item
            // Test tags join sliceIndex and position with no separator; for example, slice 0 and
            // position 3 give "readyToTravelHubSectionTitle03".
            holder.binding.description.setTag(
                R.id.espresso,
                String.format("readyToTravelHubSliceSubtitle%s", sliceIndex)
            )
        }
        if (holder is ViewHolderSection && item is RtthListItem) {
            holder.binding.viewModel = item
            holder.binding.title.setTag(
                R.id.espresso,
                String.format("readyToTravelHubSectionTitle%s%s", sliceIndex, i)
            )
            holder.binding.subtitle.setTag(
                R.id.espresso,
                String.format("readyToTravelHubSectionSubtitle%s%s", sliceIndex, i)
            )
        }
        if (holder is ViewHolderLink && item is LegalDisclaimer) {
            holder.binding.viewModel = item
            holder.binding.linkMessage.setOnClickListener {
                val action = item.action
                ReadyToTravelHubUtil.performAction(action)
            }
            holder.binding.linkMessage.setTag(
                R.id.espresso,
                String.format("readyToTravelHubLinkMessage%s%s", sliceIndex, i)
            )
        }

        // Records this holder and item as the full banner the timer updates. Text is written now
        // so the banner is not blank before the first tick.
        if (holder is ViewHolderBanner && item is RtthCountDown) {
            countDownBanner = holder
            countDownItem = item
            val countdown = countdownUtil.getRemainingTimeBuilder(item.time, item.message, false)
            countdown?.let {
                holder.binding.body.text = it
                startRTFHCountdown()
            } ?: run {
                countDownBanner?.binding?.cardView?.visibility = View.GONE
            }
        }

        // Card rows get the item and view model through data binding; the code below adds the
        // colors, expand behaviour, click handling, image and mini countdown.
        if (holder is ViewHolderCard && item is RtthCard) {
            holder.binding.rthCard = item
            holder.binding.viewModel = viewModel
            // Cards with health documents ask the view model to build a passenger status map from
            // the first leg of this slice. If there is no request body, the time and airport
            // passed in are null.
            if (item.sliceHealthDocs != null) {
                val requestBody = viewModel.requestBody.value
                val currentLeg = requestBody?.getFirstLegFromSlice(sliceIndex)
                viewModel.createPassengerStatusMap(
                    currentLeg?.scheduledDepartureTime,
                    currentLeg?.originAirport?.code,
                    sliceIndex.toString()
                )
            }
            // The same color is applied again to the status, image and caret tints once the image
            // has loaded.
            val iconColor = viewModel.getImageColor(item)
            holder.binding.backgroundColor = iconColor

            // Expandable cards are reset to collapsed every time they are bound, so the expanded
            // state does not survive scrolling away and back.
            if (item.expandable == true) {
                item.expanded = false
                holder.binding.readyToTravelHubCardExpand.setOnClickListener {
                    // Each tap flips the state. An expanded card gets the expand_more caret and
                    // shows its body only if the body is not empty; a collapsed card gets
                    // expand_less and hides the body.
                    item.expanded = !(item.expanded)
                    val caretRes =
                        if (item.expanded) R.drawable.ic_expand_more_grey600_24dp else R.drawable.ic_expand_less_grey600_24dp
                    holder.binding.readyToTravelHubCardExpand.setImageDrawable(
                        ResourcesCompat.getDrawable(context.resources, caretRes, null)
                    )

                    holder.binding.body.visibility =
                        if (item.expanded && item.body.length > 0) View.VISIBLE else View.GONE
                    holder.binding.body.text =
                        ReadyToTravelHubUtil.formatBody(context, item.body)
                    // LinkMovementMethod makes links in the formatted body respond to taps.
                    holder.binding.body.movementMethod = LinkMovementMethod.getInstance()
                }
            } else {
                holder.binding.body.text =
                    ReadyToTravelHubUtil.formatBody(context, item.body)

                holder.binding.body.movementMethod = LinkMovementMethod.getInstance()

            }

            // Tapping a card with no action does nothing. Otherwise the action runs first, asking
            // for a refresh only for the card names listed in shouldRefresh, and then the
            // navigation checks below open further screens.
            holder.binding.cardView.setOnClickListener {
                item.action?.let { action ->
                    ReadyToTravelHubUtil.performAction(action, shouldRefresh(item))
                    // Actions whose target starts with "aa.com" are not tracked. The slice is
                    // reported counting from one, so sliceIndex 0 is sent as "1".
                    if (action.action != null && !action.action!!.startsWith("aa.com")) {
                        val eventData = ReadyToTravelHubUtil.createTravelHubActionData(
                            item.cardName, (sliceIndex + 1).toString()
                        )
                        EventUtils.trackEvent(
                            Event.UserAction(
                                UserActionType.READY_TO_FLY,
                                eventData
                            )
                        )
                    }
                    // For in-app routing, a card error is shown in a dialog with an OK button that
                    // only dismisses it. Only an error-free card named "verifytraveldocuments"
                    // opens the traveller list, with request code 993.
                    if (action.navigationType == "approuting") {
                        item.error?.let {
                            AAModalDialogFragment.Builder(context)
                                .withTitle(it.title)
                                .withMessage(it.message)
                                .addButton(
                                    context.getString(android.R.string.ok),
                                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                                .show(
                                    activity.supportFragmentManager,
                                    "com.aa.android.fragment.modal_dialog"
                                )
                        }
                        if (item.error == null && item.cardName == "verifytraveldocuments") {
                            val bundle = Bundle()
                            bundle.putInt(
                                "com.aa.android.request_code",
                                993
                            )
                            NavUtils.startActivity("com.aa.android.action.list_of_travellers", bundle)
                        }
                    }

                    if (action.navigationType == "routing") {
                        // Travel restrictions are requested only when the hosting activity
                        // implements ServerActionUiParent; otherwise the tap does nothing more.
                        if (activity is ServerActionUiParent) {
                            viewModel.requestTravelRestrictions(activity, sliceIndex)
                        }
                    }

                    // A coaching screen opens unless displayCaret is explicitly false, so a null
                    // value still opens it. The action string is passed as the image URL, and the
                    // "checkineligibility" card also adds request code 995.
                    if (action.navigationType == "coachingScreen" && item.displayCaret != false) {
                        val bundle = Bundle()
                        bundle.putString("com.aa.android.title", action.destinationTitle)
                        bundle.putString("com.aa.android.image_url", action.action)
                        bundle.putString(
                            "com.aa.android.infoMessage",
                            action.destinationBody
                        )
                        bundle.putString("com.aa.android.card_view_type", item.cardName)

                        if (item.cardName == "checkineligibility") {
                            bundle.putInt(
                                "com.aa.android.request_code",
                                995
                            )
                        }
                        NavUtils.startActivity("com.aa.android.action.coaching_screen", bundle)
                    }
                    if (action.navigationType == "mobileId") {
                        val bundle = Bundle().apply {
                            // With no action string, the mobile ID screen is opened with the
                            // "combined" type.
                            putString("mobileIdType", action.action ?: "combined")
                        }
                        NavUtils.startActivity("com.aa.android.action.mobile_id", bundle)
                    }
                }
            }

            // Both listener methods return false, so Glide still handles the outcome itself and
            // puts a loaded image into the view; a failure is only logged.
            Glide.with(activity).load(item.image).listener(object :
                    RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        DebugLog.d(TAG, "RTF screen failed to load resource ${e?.message}")
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Tints are applied only after a successful load, giving the status, image
                        // and caret the card's color.
                        val imageColorStateList = viewModel.getImageColor(item)
                        holder.binding.status.backgroundTintList = imageColorStateList
                        holder.binding.readyToTravelHubCardImage.imageTintList =
                            imageColorStateList
                        holder.binding.readyToTravelHubCardCaret.imageTintList =
                            imageColorStateList

                        return false
                    }
                }
            ).into(holder.binding.readyToTravelHubCardImage)

            holder.binding.cardView.setTag(
                R.id.espresso,
                String.format("readyToTravelHubCardView%s%s", sliceIndex, i)
            )
            holder.binding.headline.setTag(
                R.id.espresso,
                String.format("readyToTravelHubCardHeadline%s%s", sliceIndex, i)
            )
            holder.binding.body.setTag(
                R.id.espresso,
                String.format("readyToTravelHubCardBody%s%s", sliceIndex, i)
            )
            holder.binding.status.setTag(
                R.id.espresso,
                String.format("readyToTravelHubCardStatus%s%s", sliceIndex, i)
            )
            holder.binding.readyToTravelHubCardImage.setTag(
                R.id.espresso,
                String.format("readyToTravelHubCardImage%s%s", sliceIndex, i)
            )
            holder.binding.readyToTravelHubCardCaret.setTag(
                R.id.espresso,
                String.format("readyToTravelHubCardCaret%s%s", sliceIndex, i)
            )
            // A card with a countdown section becomes the mini countdown the timer updates, and
            // text is written now. When the builder returns null, the timer is not restarted and
            // the countdown field keeps its current visibility.
            item.countDownSection?.let {
                miniCountDownBanner = holder
                miniCountDownItem = item.countDownSection
                val miniCountdown = countdownUtil.getRemainingTimeBuilder(
                    item.countDownSection?.time,
                    item.countDownSection?.message,
                    true
                )
                miniCountdown?.let {
                    holder.binding.countdown.text = it
                    startRTFHCountdown()
                }
            } ?: run {
                // A recycled holder that used to show the mini countdown stops being tracked, so
                // later ticks do not write a countdown into a card that has none.
                if (miniCountDownBanner === holder) {
                    miniCountDownBanner = null
                    miniCountDownItem = null
                }
                holder.binding.countdown.visibility = View.GONE
            }

        }

        // Every row uses the activity as its lifecycle owner so observable values in its binding
        // keep updating.
        holder.binding.lifecycleOwner = activity

    }

    /**
     * Creates the ViewHolder matching the given view type
     *
     * @param parent   parent
     * @param viewType viewType
     * @return ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBinding {
        // Also saves the parent's context in the context field used by bind code and click
        // listeners.
        context = parent.context
        return when (viewType) {
            1 -> ViewHolderSubTitle(
                DataBindingUtil.inflate<RecyclerSubtitleSeparatorBinding>(
                    LayoutInflater.from(activity),
                    R.layout.recycler_subtitle_separator,
                    parent,
                    false
                )
            )
            2 -> ViewHolderSection(
                DataBindingUtil.inflate<RecyclerLinearItemTitleBinding>(
                    LayoutInflater.from(activity),
                    R.layout.recycler_linear_item_title,
                    parent,
                    false
                )
            )
            3 -> ViewHolderLink(
                DataBindingUtil.inflate<RecyclerLinearItemLinkBinding>(
                    LayoutInflater.from(activity),
                    R.layout.recycler_linear_item_link,
                    parent,
                    false
                )
            )
            4 -> ViewHolderBanner(
                DataBindingUtil.inflate<RecyclerLinearItemBannerBinding>(
                    LayoutInflater.from(activity),
                    R.layout.recycler_linear_item_banner,
                    parent,
                    false
                )
            )
            else -> ViewHolderCard(
                DataBindingUtil.inflate<RecyclerLinearItemCardBinding>(
                    LayoutInflater.from(activity),
                    R.layout.recycler_linear_item_card,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * size of list
     *
     * @return int
     */
    override fun getItemCount(): Int {
        return dataSet.size
    }


    /**
     * Only cards named "attesttaionform" or "contacttracing" ask performAction for a refresh;
     * every other card name gives false.
     */
    fun shouldRefresh(rthCard: RtthCard): Boolean {
        return rthCard.cardName == "attesttaionform" || rthCard.cardName == "contacttracing"
    }


    companion object {
        const val TAG = "ReadyToTravelHubAdapter"
    }
}
