/*
 * Renders one stored value (travel credit) record from StoredValueViewModel and replays a one-time
 * slide-in animation over its content. onCreate inflates the binding, hands the intent extras to
 * the view model and registers observers; each storedValueDetails emission clears the callout,
 * card view and button containers and inflates child bindings into them, then sets the footer. A
 * pre-draw hook pushes every child of contentParentLayout down and makes it transparent, and
 * startEnterAnimation brings them back once data has arrived. The view model's isAnimationEnabled
 * and hasViewAnimated flags gate both steps, so the animation plays at most once for that view
 * model. Alerts and errors from the view model are shown as modal dialogs, and links, buttons and
 * callout actions open WebViewActivity.
 */
package com.aa.android.storedvalue.view

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.annotation.VisibleForTesting
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.aabase.model.enums.MwsIconType
import com.aa.android.databinding.ActivityStoredValueBinding
import com.aa.android.databinding.StoredValueAlertContentBinding
import com.aa.android.databinding.StoredValueButtonBinding
import com.aa.android.databinding.StoredValueCalloutBinding
import com.aa.android.databinding.StoredValueCollapsibleSectionItemBinding
import com.aa.android.databinding.StoredValueSectionBasicBinding
import com.aa.android.databinding.StoredValueSectionDetailBinding
import com.aa.android.databinding.StoredValueSectionLinkBinding
import com.aa.android.storedvalue.viewmodel.StoredValueViewModel
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.webview.WebViewActivity
import com.aa.android.widget.AAModalDialogFragment
import com.aa.data2.storedvalue.entity.ButtonSection
import com.aa.data2.storedvalue.entity.CalloutSection
import com.aa.data2.storedvalue.entity.CardViewSection
import com.aa.data2.storedvalue.entity.CollapsibleSectionItem
import com.aa.data2.storedvalue.entity.FooterSection
import com.aa.data2.storedvalue.entity.LinkSection
import com.aa.data2.storedvalue.entity.StoredValueAlert
import com.aa.data2.storedvalue.entity.StoredValueDetails

import kotlin.math.roundToInt

/**
 * A view that is responsible for displaying the data associated with a
 * Stored Value/Travel Credit.
 */
class StoredValueActivity : AmericanActivity(), Injectable {

    /** Indicates how many px each collapsible section item should be indented */
    private val collapsibleSectionItemIndentPadding: Int by lazy {
        // Lazy, so resources are only read once the activity has a context. The float dimension is
        // rounded to whole pixels, so 16.5px becomes 17.
        resources.getDimension(R.dimen.stored_value_collapsible_section_item_indent_padding)
            .roundToInt()
    }

    /** Typeface of the `AmericanSans Medium` font */
    private val americanSansMediumTypeface: Typeface by lazy {
        // Applied to both label and value of a collapsible item whose style is "bold"; other items
        // keep the layout's typeface.
        Typeface.create(
            ResourcesCompat.getFont(this, R.font.americansans_medium),
            Typeface.NORMAL
        )
    }

    /** Determines the gap between the bullet and the text */
    private val bulletSpanGapWidth by lazy {
        // Converts 5dp to pixels for the current screen density, so a density of 2.625 gives
        // 13.125, rounded to 13px.
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            5f,
            resources.displayMetrics
        ).roundToInt()
    }

    /** The view binder used to initialize the view */
    private val binding: ActivityStoredValueBinding by lazy {
        // Inflated with no parent and without attaching. Its root becomes the activity content in
        // onCreate, and that first access is what triggers the inflation.
        DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_stored_value,
            null,
            false
        )
    }

    /** The view model that is responsible for this class */
    @VisibleForTesting
    val viewModel: StoredValueViewModel by lazy {
        // Obtained through ViewModelProvider with viewModelFactory and scoped to this activity, so
        // state such as hasViewAnimated is kept across configuration changes.
        ViewModelProvider(this, viewModelFactory)[StoredValueViewModel::class.java]
    }

    /**
     * Attaches to cardViewSectionParent without clearing it, so sections appear in the order
     * addCardViewSections calls them; that caller does the clearing.
     */
    private fun addBasicSectionToCardView(basic: CardViewSection.Basic) {
        val basicBinding =
            StoredValueSectionBasicBinding.inflate(
                layoutInflater,
                binding.cardViewSectionParent,
                true
            )
        basicBinding.basicSectionTitle.text = basic.title
        basicBinding.basicSectionValue.text = basic.value
    }

    private fun addButtonSections(buttons: List<ButtonSection>) {
        // Clearing first makes each new emission replace the buttons instead of appending
        // duplicates; the same pattern is used for callouts and card sections.
        binding.buttonSectionParent.removeAllViews()

        buttons.forEach { button ->
            val buttonBinding =
                StoredValueButtonBinding.inflate(
                    layoutInflater,
                    binding.buttonSectionParent,
                    true
                )
            buttonBinding.button.text = button.title
            buttonBinding.button.setOnClickListener {
                // Post data is built when the button is tapped, not when it is inflated, so it
                // reflects the view model's state at click time.
                val postData = viewModel.createPostData()
                startActivity(
                    WebViewActivity.IntentBuilder(this)
                        .setPOSTData(postData)
                        .setURI(button.url)
                        .setDoneButton(true)
                        .setWebviewHeader(button.title)
                        .build()
                )
            }
        }
    }

    private fun addCalloutSections(callouts: List<CalloutSection>) {
        binding.calloutSectionParent.removeAllViews()

        callouts.forEach { callout ->
            val calloutBinding =
                StoredValueCalloutBinding.inflate(
                    layoutInflater,
                    binding.calloutSectionParent,
                    true
                )
            calloutBinding.calloutTitle.text = callout.title
            // An empty actionLabel gives a single plain line and hides line two. Otherwise both
            // lines become bullets and line two may carry a link.
            if (callout.actionLabel.isEmpty()) {
                calloutBinding.calloutLineOne.text = callout.message
                calloutBinding.calloutLineTwo.isVisible = false
            } else {
                calloutBinding.calloutLineOne.text = createBulletSpan(callout.message)
                val lineTwo = createBulletSpan(callout.actionLabel)
                calloutBinding.calloutLineTwo.isVisible = true
                // Only the first, case-sensitive occurrence of "Reservations" in the action label
                // becomes clickable; if the label lacks that word, line two is shown as a plain
                // bullet with no link.
                calloutBinding.calloutLineTwo.text = createClickableSpan(
                    "Reservations",
                    lineTwo
                ) {
                    val intent = WebViewActivity.IntentBuilder(this)
                        .setURI(callout.actionUrl)
                        .setWebviewHeader(callout.actionTitle)
                        .build()
                    startActivity(intent)
                }
                // Without LinkMovementMethod the TextView does not route taps to the
                // ClickableSpan, and onClick would never run.
                calloutBinding.calloutLineTwo.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    private fun addCardViewSections(cardViewSections: List<CardViewSection>) {
        binding.cardViewSectionParent.removeAllViews()
        // Each section is dispatched by its subtype. Link sections go straight into the card view
        // parent, while Detail sections add their own links inside the detail layout.
        cardViewSections.forEach { cardViewSection ->
            when (cardViewSection) {
                is CardViewSection.Detail -> addDetailSectionToCardView(cardViewSection)
                is CardViewSection.Basic -> addBasicSectionToCardView(cardViewSection)
                is CardViewSection.Link -> addLinkSectionsToParentLayout(
                    cardViewSection.linkSections,
                    binding.cardViewSectionParent
                )
            }
        }
    }

    private fun addCollapsibleSectionItemsToDetailSection(
        collapsibleSectionItems: List<CollapsibleSectionItem>,
        parent: ViewGroup
    ) {
        // Appends to the parent without clearing it; this relies on the parent coming from a
        // freshly inflated detail binding.
        collapsibleSectionItems.forEach { item ->
            val itemBinding =
                StoredValueCollapsibleSectionItemBinding.inflate(layoutInflater, parent, true)
            itemBinding.itemLabel.text = item.label
            itemBinding.itemValue.text = item.value
            if (item.indent) {
                // Only the label's left padding changes, so an indented row shifts its label while
                // the value keeps its position.
                itemBinding.itemLabel.updatePadding(left = collapsibleSectionItemIndentPadding)
            }
            // Exact, case-sensitive match: "Bold" or any other style leaves the default typeface.
            if (item.style == "bold") {
                itemBinding.itemLabel.typeface = americanSansMediumTypeface
                itemBinding.itemValue.typeface = americanSansMediumTypeface
            }
        }
    }

    private fun addDetailSectionToCardView(detail: CardViewSection.Detail) {
        val detailBinding =
            StoredValueSectionDetailBinding.inflate(
                layoutInflater,
                binding.cardViewSectionParent,
                true
            )
        detailBinding.detailTitle.text = detail.title
        detailBinding.priceSectionAmount.text = detail.priceSection.amount
        detailBinding.priceSectionDisclaimer.text = detail.priceSection.disclaimer
        addLinkSectionsToParentLayout(detail.linkSections, detailBinding.detailLinkSectionParent)
        val collapsibleSection = detail.collapsibleSection
        // Both a missing collapsible section and an empty one hide the dropdown and its divider;
        // only a non-empty one fills its title, heading and items.
        if (collapsibleSection == null || collapsibleSection.isEmpty) {
            detailBinding.dropdownView.isVisible = false
            detailBinding.dropdownViewDivider.isVisible = false
        } else {
            detailBinding.dropdownView.isVisible = true
            detailBinding.dropdownViewDivider.isVisible = true
            detailBinding.collapsibleSectionTitle.text = collapsibleSection.title
            detailBinding.collapsibleSectionHeading.text = collapsibleSection.heading
            addCollapsibleSectionItemsToDetailSection(
                collapsibleSection.items,
                detailBinding.collapsibleSectionItemParent
            )
        }
    }

    /** Attaches the footer sections to the activity. */
    private fun addFooterSections(footers: List<FooterSection>) {
        // With no footers both views are hidden. Otherwise only the first footer is shown and any
        // later ones are ignored.
        if (footers.isEmpty()) {
            binding.footerTitle.isVisible = false
            binding.footerMessage.isVisible = false
        } else {
            binding.footerTitle.isVisible = true
            binding.footerMessage.isVisible = true
            val singleFooter = footers[0]
            binding.footerTitle.text = singleFooter.title
            binding.footerMessage.text = singleFooter.message
        }
    }

    /**
     * Adds link sections to the parent layout
     *
     * @param linkSections The sections that contain the various clickable links to display.
     * @param parent The parent to add the section to.
     */
    private fun addLinkSectionsToParentLayout(
        linkSections: List<LinkSection>,
        parent: ViewGroup
    ) {
        // Does not clear the parent. Each link opens its URL in a web view titled with the link's
        // own title.
        linkSections.forEach { link ->
            val linkBinding =
                StoredValueSectionLinkBinding.inflate(layoutInflater, parent, true)
            linkBinding.link.text = link.title
            linkBinding.link.setOnClickListener {
                startActivity(
                    WebViewActivity.IntentBuilder(this)
                        .setURI(link.url)
                        .setWebviewHeader(link.title)
                        .build()
                )
            }
        }
    }

    private fun createBulletSpan(value: String): SpannableString {
        // Strips a leading bullet and space so the BulletSpan's drawn bullet is not doubled: "•
        // Call us" becomes "Call us" with one drawn bullet. Text without that exact prefix is left
        // unchanged.
        val text = value.removePrefix("• ")
        return SpannableString(text).apply {
            setSpan(BulletSpan(bulletSpanGapWidth), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun createClickableSpan(
        startString: String,
        spannableString: SpannableString,
        action: () -> Unit
    ): SpannableString {
        // Mutates and returns the same spannable. For "Call Reservations now" with startString
        // "Reservations", start is 5 and end is 17; a missing word returns the text with no span
        // added.
        val start = spannableString.indexOf(startString)
        if (start == -1) return spannableString

        val end = start + startString.length
        spannableString.setSpan(
            object : ClickableSpan() {
                // Draws the clickable range in american_blue without the default underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = getColor(R.color.american_blue)
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    action()
                }
            },
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * Prepares the enter animation.
     * Moves the content in the content parent layout using translation.
     */
    internal fun prepareEnterAnimation(parentHeight: Int) {
        // Runs from the pre-draw hook, when the layout height is known. Each direct child is moved
        // down by the full parent height and made invisible, so nothing shows until
        // startEnterAnimation restores it. When the animation is disabled or has already played,
        // children are left in place.
        if (viewModel.isAnimationEnabled && !viewModel.hasViewAnimated) {
            for (i in 0 until binding.contentParentLayout.childCount) {
                binding.contentParentLayout.getChildAt(i).apply {
                    translationY = parentHeight.toFloat()
                    alpha = 0f
                }
            }
        }
    }

    /**
     * Sets up all of the data observers that will update the view once the data in the view model
     * has been updated.
     */
    private fun setupObservers() {
        // The refresh indicator only mirrors the view model's isRefreshing value.
        viewModel.isRefreshing.observe(
            this
        ) { isLoading: Boolean -> binding.swipeRefreshLayout.isRefreshing = isLoading }

        viewModel.storedValueDetails.observe(this) { storedValueDetails ->
            updateView(storedValueDetails)
        }

        viewModel.storedValueAlert.observe(this) { storedValueAlert ->
            showStoredValueAlertDialog(storedValueAlert)
        }

        // Closing the error dialog through its button finishes the activity, so the user leaves
        // the screen after any error.
        viewModel.error.observe(this) { errorData ->
            dialogs.show(
                MwsIconType.NONE,
                errorData.title,
                errorData.message,
                false
            ) { _: DialogInterface?, _: Int -> finish() }
        }
    }

    /**
     * Sets up the swipe to refresh view.
     */
    private fun setupSwipeRefreshLayout() {
        // doOnPreDraw fires once, before the first draw, so the measured height is available for
        // the offset and the hidden state is never drawn in its final position first.
        binding.swipeRefreshLayout.doOnPreDraw {
            prepareEnterAnimation(it.height)
        }
        binding.swipeRefreshLayout.setColorSchemeColors(getColor(R.color.american_blue))
        // Disabled so a pull gesture does not start a refresh.
        binding.swipeRefreshLayout.isEnabled = false
    }

    /**
     * Shows a dialog containing the content from the [StoredValueAlert]
     *
     * @param storedValueAlert the [StoredValueAlert] containing the data to be displayed.
     */
    private fun showStoredValueAlertDialog(storedValueAlert: StoredValueAlert) {
        // The dialog body is text the view model builds from the alert's sections, shown under the
        // alert title and message with a success icon.
        val alertBinding = StoredValueAlertContentBinding.inflate(layoutInflater)
        alertBinding.alertContent.text =
            viewModel.getStoredValueAlertText(storedValueAlert.sections)
        val dialogBuilder = AAModalDialogFragment.Builder(this)
            .withTitle(storedValueAlert.title)
            .withMessage(storedValueAlert.message)
            .withIcon(MwsIconType.SUCCESS)
            .withContent(alertBinding.root)

        val primaryButton = viewModel.getStoredValueAlertButton(
            buttons = storedValueAlert.buttons,
            style = "primary"
        )

        // A primary button, when present, is added before the secondary one and has no click
        // listener of its own.
        primaryButton?.let { actualPrimaryButton ->
            dialogBuilder.addButton(
                actualPrimaryButton.title,
                null
            )
        }

        val secondaryButton = viewModel.getStoredValueAlertButton(
            buttons = storedValueAlert.buttons,
            style = "secondary"
        )

        secondaryButton?.let { actualSecondaryButton ->
            val destinationAction = if (actualSecondaryButton.action?.type == "url") {
                DialogInterface.OnClickListener { _, _ ->
                    startActivity(
                        WebViewActivity.IntentBuilder(this)
                            .setURI(actualSecondaryButton.action?.destination)
                            .build()
                    )
                }
            } else {
                null
            }

            dialogBuilder.addButton(
                actualSecondaryButton.title,
                destinationAction
            )
        }

        dialogBuilder.build()
            .show(supportFragmentManager, null)
    }

    /**
     * Starts the enter animation for the content.
     */
    private fun startEnterAnimation() {
        // The flag is set before the animations start, so later emissions such as a refresh do not
        // replay them. Children are staggered by 50ms each: the third child (i = 2) starts after
        // 100ms, and each runs for 500ms.
        if (viewModel.isAnimationEnabled && !viewModel.hasViewAnimated) {
            viewModel.hasViewAnimated = true
            for (i in 0 until binding.contentParentLayout.childCount) {
                binding.contentParentLayout.getChildAt(i).animate()
                    .setDuration(500)
                    .setStartDelay(i * 50L)
                    .alpha(1f)
                    .translationY(0f)
                    .start()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Accessing binding.root here inflates the lazy binding. The extras are parsed before the
        // view model is bound and before the observers that react to its data are registered.
        setContentView(binding.root)
        viewModel.parseExtras(intent.extras)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // Registers the pre-draw offset before the observers, so the content is hidden before the
        // first data can trigger startEnterAnimation.
        setupSwipeRefreshLayout()
        setupObservers()
    }

    /**
     * Updates the view with the given [StoredValueDetails] on the UI thread.
     *
     * @param storedValueDetails the [StoredValueDetails] to update the view with
     */
    private fun updateView(storedValueDetails: StoredValueDetails) {
        // All containers are rebuilt before the enter animation starts, so the animation moves
        // content that is already filled.
        runOnUiThread {
            addCalloutSections(storedValueDetails.calloutSections)
            addCardViewSections(storedValueDetails.cardViewSections)
            addButtonSections(storedValueDetails.buttonSections)
            addFooterSections(storedValueDetails.footers)
            startEnterAnimation()
        }
    }
}
