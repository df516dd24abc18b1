package com.dradalin.chatsdk.views

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.annotation.VisibleForTesting
import androidx.core.app.ActivityCompat
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.chatmessages.AutocompleteMetadata
import com.dradalin.chatsdk.models.SDKSettings
import com.dradalin.chatsdk.repository.event.AutocompleteSuggestionsFetchedEvent
import com.dradalin.chatsdk.utils.ASAPPMediaUtil
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.AccessibilityUtil
import com.dradalin.chatsdk.utils.Debouncer
import com.dradalin.chatsdk.utils.getPrimaryColor
import com.dradalin.chatsdk.utils.getQuickReplyBackgroundColor
import com.dradalin.chatsdk.utils.getSeparatorColor
import com.dradalin.chatsdk.utils.getTextBodyColor
import com.dradalin.chatsdk.utils.getTextHintColor
import com.dradalin.chatsdk.utils.getPopupListItemBackground
import com.dradalin.chatsdk.utils.getComposerInputHorizontalPadding
import com.dradalin.chatsdk.utils.getListEdgeItemVerticalPadding
import com.dradalin.chatsdk.utils.getListItemVerticalPadding
import kotlin.math.min

internal class ASAPPChatComposerView : FrameLayout {
    companion object {
        private val TAG: String = ASAPPChatComposerView::class.java.simpleName

        private const val MAX_MESSAGE_LENGTH = 10000

        private const val MAX_SUGGESTION_COUNT = 3

        /**
         * Only results carrying this code are handled in onRequestPermissionResult. Other codes
         * are ignored.
         */
        private const val REQUEST_CODE_CAMERA_PERMISSION = 101
    }

    /**
     * An enum to keep track of the current permission state for handling the attachment button action.
     */
    private enum class CameraPermissionState {
        NO_CAMERA, REQUEST_PERMISSION, HAS_CAMERA_PERMISSION
    }

    /**
     * Counts the keystrokes typed before an enter key press or an autocomplete suggestion selection.
     */
    internal var keystrokesBeforeEnterOrAutocompleteSelection = 0

    lateinit var listener: Listener

    var sdkSettings: SDKSettings = SDKSettings()

    /**
     * The metadata of the last selected autocomplete suggestion.
     */
    private var selectedAutocompleteMetadata: AutocompleteMetadata? = null

    /**
     * An instance to trigger suggestions count announcement for accessibility.
     */
    private val announceSuggestionDebouncer = Debouncer()

    /**
     * Whether the camera permission has been rejected in this app session. The rejection response is received as a
     * callback when requesting the permission. If this is the case, the camera will be bypassed.
     */
    private var hasRejectedCameraPermission = false

    /**
     * Whether the upload icon may be shown when the composer is empty.
     */
    var canDisplayUploadIcon = false
        set(value) {
            // Returning early on an unchanged value skips a redundant visibility update.
            if (value == field) {
                return
            }

            field = value

            updateSendAndAttachmentButtonVisibility()
        }

    /**
     * Whether this is a live chat. The attachment button is only shown in live chat.
     */
    var isLiveChat = false
        set(value) {
            if (value == field) {
                return
            }

            field = value

            updateSendAndAttachmentButtonVisibility()
        }

    /**
     * The height is measured once, unconstrained, on first access and then cached. Later layout or
     * text changes do not update it.
     */
    val composerHeight: Int by lazy {
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        measuredHeight
    }

    /**
     * A reference to the autocomplete suggestions container
     */
    lateinit var autocompleteSuggestionsContainer: ViewGroup

    /**
     * A listener for events coming from the composer view
     */
    interface Listener {
        fun onSendError(error: SendTextError)

        /**
         * Called when send button is pressed and the composer text did not yield any error
         *
         * @param text text from composer input view
         * @param selectedAutocompleteMetadata Metadata from the last selected autocomplete suggestion
         */
        fun onSendButtonClick(text: String, selectedAutocompleteMetadata: AutocompleteMetadata?)

        fun onTextChanged(currentText: String)

        /**
         * @param intent The intent to start activity for result.
         * @param mediaFileUri File uri where the media will be stored (in case of using a camera and not reliably
         * receiving it from the intent result).
         */
        fun onStartPickMediaIntent(intent: Intent, mediaFileUri: Uri? = null)
    }

    @VisibleForTesting
    var text: String
        get() = findViewById<ASAPPEditText>(R.id.chatTextInput).text.toString()
        set(value) {
            findViewById<ASAPPEditText>(R.id.chatTextInput).setText(value)
        }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // This counts change callbacks, not characters. A paste or a setText call counts as
            // one keystroke, whatever its length.
            keystrokesBeforeEnterOrAutocompleteSelection++
        }

        override fun afterTextChanged(s: Editable?) {
            updateSendAndAttachmentButtonVisibility()
            // listener is lateinit, so it must be assigned before the first text change. Otherwise
            // this access throws.
            listener.onTextChanged(s.toString())
        }
    }

    constructor(context: Context) : super(context) {
        inflate(this.context, R.layout.asapp_chat_composer, this)
        val quickReplyBackgroundColor = context.getQuickReplyBackgroundColor()
        background = ColorDrawable(quickReplyBackgroundColor)
        findViewById<ASAPPEditText>(R.id.chatTextInput).apply {
            setOnReturnKeyListener { performSendAction() }
            addTextChangedListener(textWatcher)
            setTextColor(context.getTextBodyColor())
            setHintTextColor(context.getTextHintColor())
        }
        findViewById<ImageButton>(R.id.chatImageButton).apply {
            setOnClickListener { startAttachmentIntent() }
            setColorFilter(context.getPrimaryColor())
            background = context.getPopupListItemBackground(1)
        }
        findViewById<ImageButton>(R.id.chatSendButton).apply {
            setOnClickListener { performSendAction() }
            setColorFilter(context.getPrimaryColor())
            // The send button starts hidden. The update call at the end of the constructor then
            // sets both buttons for the initially empty text.
            visibility = View.GONE
            background = context.getPopupListItemBackground(1)
        }

        findViewById<View>(R.id.divider).apply {
            val separatorColor = context.getSeparatorColor()
            background = ColorDrawable(separatorColor)
        }

        updateSendAndAttachmentButtonVisibility()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(this.context, R.layout.asapp_chat_composer, this)
        val quickReplyBackgroundColor = context.getQuickReplyBackgroundColor()
        background = ColorDrawable(quickReplyBackgroundColor)
        findViewById<ASAPPEditText>(R.id.chatTextInput).apply {
            setOnReturnKeyListener { performSendAction() }
            addTextChangedListener(textWatcher)
            setTextColor(context.getTextBodyColor())
            setHintTextColor(context.getTextHintColor())
        }
        findViewById<ImageButton>(R.id.chatImageButton).apply {
            setOnClickListener { startAttachmentIntent() }
            setColorFilter(context.getPrimaryColor())
            background = context.getPopupListItemBackground(1)
        }
        findViewById<ImageButton>(R.id.chatSendButton).apply {
            setOnClickListener { performSendAction() }
            setColorFilter(context.getPrimaryColor())
            visibility = View.GONE
            background = context.getPopupListItemBackground(1)
        }

        findViewById<View>(R.id.divider).apply {
            val separatorColor = context.getSeparatorColor()
            background = ColorDrawable(separatorColor)
        }

        updateSendAndAttachmentButtonVisibility()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(this.context, R.layout.asapp_chat_composer, this)
        val quickReplyBackgroundColor = context.getQuickReplyBackgroundColor()
        background = ColorDrawable(quickReplyBackgroundColor)
        findViewById<ASAPPEditText>(R.id.chatTextInput).apply {
            setOnReturnKeyListener { performSendAction() }
            addTextChangedListener(textWatcher)
            setTextColor(context.getTextBodyColor())
            setHintTextColor(context.getTextHintColor())
        }
        findViewById<ImageButton>(R.id.chatImageButton).apply {
            setOnClickListener { startAttachmentIntent() }
            setColorFilter(context.getPrimaryColor())
            background = context.getPopupListItemBackground(1)
        }
        findViewById<ImageButton>(R.id.chatSendButton).apply {
            setOnClickListener { performSendAction() }
            setColorFilter(context.getPrimaryColor())
            visibility = View.GONE
            background = context.getPopupListItemBackground(1)
        }

        findViewById<View>(R.id.divider).apply {
            val separatorColor = context.getSeparatorColor()
            background = ColorDrawable(separatorColor)
        }

        updateSendAndAttachmentButtonVisibility()
    }

    fun display(preventAccessibilityAnnouncement: Boolean = false) {
        // The input is excluded from accessibility while the view becomes visible, so showing it
        // is not announced. Afterwards it is set to YES, not to any earlier value.
        if (preventAccessibilityAnnouncement) {
            findViewById<ASAPPEditText>(R.id.chatTextInput).importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        visibility = View.VISIBLE

        if (preventAccessibilityAnnouncement) {
            findViewById<ASAPPEditText>(R.id.chatTextInput).importantForAccessibility =
                IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * Starts a media pick intent that lets the user choose from the device gallery or take a photo with a camera
     * device. This assumes the Manifest.permission.CAMERA permission is granted.
     */
    private fun cameraAndGalleryIntent() {
        // Nothing is started when getCameraIntent returns null, that is, when no camera app
        // resolves or no media file URI could be generated.
        getCameraIntent()?.also { cameraIntent ->
            val combinedIntent = getGalleryChooserIntent()
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(cameraIntent))

            // The output URI is read back from the camera intent and handed over separately,
            // because the camera result intent may not carry it.
            listener.onStartPickMediaIntent(combinedIntent, cameraIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))
        }
    }

    /**
     * If accessibility is turned on, cancels any recently shown suggestion count announcement.
     */
    private fun cancelSuggestionsAnnouncement() {
        if (isAccessibilityEnabled) {
            announceSuggestionDebouncer.stop()
        }
    }

    /**
     * Creates a single suggestion view
     *
     * @param metadata the metadata to go in the tag to keep track of suggestion events
     * @param autocompleteSuggestions the parent ViewGroup of the new view
     * @param suggestionText the text for the suggestion
     * @param isFirstInList whether this suggestion is first in the list
     * @param isLastInList whether this suggestion is last in the list
     *
     * @return a single suggestion view
     */
    private fun createSuggestionView(
        metadata: AutocompleteMetadata,
        autocompleteSuggestions: ViewGroup,
        suggestionText: String,
        isFirstInList: Boolean,
        isLastInList: Boolean
    ): View {
        val context = context
        val suggestionView = LayoutInflater.from(context)
            .inflate(R.layout.asapp_autocomplete_suggestion, autocompleteSuggestions, false)

        suggestionView.background = context.getPopupListItemBackground()

        suggestionView.setOnClickListener { handleSuggestionClick(suggestionText, metadata) }

        // Only the first suggestion shows its divider, separating the list from the content above
        // it.
        if (isFirstInList) {
            suggestionView.findViewById<View>(R.id.divider).apply {
                visibility = View.VISIBLE
                val separatorColor = context.getSeparatorColor()
                background = ColorDrawable(separatorColor)
            }
        }

        suggestionView.findViewById<ASAPPTextView>(R.id.text).apply {
            setText(suggestionText)
            contentDescription = context.getString(R.string.asapp_accessibility_suggestion_option, suggestionText)

            // The metadata is kept in the tag so suggestion events can be traced back to this
            // fetch and position.
            tag = metadata
            setTextColor(context.getTextBodyColor())

            setPaddingRelative(
                context.getComposerInputHorizontalPadding(),
                if (isFirstInList) context.getListEdgeItemVerticalPadding() else context.getListItemVerticalPadding(),
                context.getComposerInputHorizontalPadding(),
                if (isLastInList) context.getListEdgeItemVerticalPadding() else context.getListItemVerticalPadding()
            )
        }

        return suggestionView
    }

    /**
     * Returns an intent to capture a photo with a camera device.
     *
     * @return the camera intent if it could be started, null otherwise
     */
    private fun getCameraIntent(): Intent? {
        val mediaFileUri = ASAPPMediaUtil.generateMediaFileUri(this.context)

        // A new media file URI is generated on each call. The intent is returned only if an
        // activity can handle it and the URI is non-null.
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .takeIf { it.resolveActivity(this.context.packageManager) != null && mediaFileUri != null }
            ?.putExtra(MediaStore.EXTRA_OUTPUT, mediaFileUri)
    }

    /**
     * Checks the current state of the camera dependencies.
     *
     * @return The current permission state of the camera dependencies.
     */
    private fun getCurrentCameraPermissionState(): CameraPermissionState {
        return when {
            // Rejection is checked first, so once the user has declined, the permission is not
            // requested again even though a camera exists.
            hasRejectedCameraPermission -> CameraPermissionState.NO_CAMERA
            !ASAPPMediaUtil.systemHasACamera(context) -> CameraPermissionState.NO_CAMERA
            ASAPPMediaUtil.hasCameraPermission(context) -> CameraPermissionState.HAS_CAMERA_PERMISSION
            else -> CameraPermissionState.REQUEST_PERMISSION
        }
    }

    /**
     * Returns an intent to get a gallery app for the user to select from. If a `true` feature flag is present, the
     * optional photo/media and document gallery apps will be made available.
     */
    private fun getGalleryChooserIntent(): Intent {
        val mimeTypes = mutableSetOf<String>()
        val getContentIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            if (sdkSettings.isPhotoUploadingEnabled) type = "image/*"
            if (sdkSettings.isDocumentUploadingEnabled) {
                type = "*/*"
                sdkSettings.supportedUploadMIMETypes.filter { it.isNotBlank() }.onEach {
                    // Blank entries are filtered out first. Normalizing lowercases the type, so
                    // the set keeps one entry for variants such as "Image/PNG" and "image/png".
                    mimeTypes.add(Intent.normalizeMimeType(it)!!)
                }
            }
            if (mimeTypes.isNotEmpty()) {
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
            }
        }

        return Intent.createChooser(
            getContentIntent,
            resources.getString(R.string.asapp_chat_select_image_source)
        )
    }

    /**
     * This method inserts the chosen suggestion into the message box and hides the list of suggestions
     */
    private fun handleSuggestionClick(suggestionText: String, metadata: AutocompleteMetadata) {
        findViewById<ASAPPEditText>(R.id.chatTextInput).apply {
            // The watcher is detached while the suggestion is inserted. The programmatic setText
            // then adds no keystroke and never reaches listener.onTextChanged or the button update
            // in afterTextChanged.
            removeTextChangedListener(textWatcher)
            setText(suggestionText)
            setSelection(suggestionText.length)

            // Counting restarts at selection, so the value stored on the metadata at send time
            // covers only keystrokes typed after this suggestion was picked.
            keystrokesBeforeEnterOrAutocompleteSelection = 0

            // when accessibility is enabled, move focus to send button to avoid getting into a text loop
            if (isAccessibilityEnabled) {
                this@ASAPPChatComposerView.findViewById<ImageButton>(R.id.chatSendButton).also {
                    it.requestFocus()
                    AccessibilityUtil.makeViewAccessible(it)
                }
            }

            // The watcher is reattached only after setText and setSelection, so later user typing
            // is counted again.
            addTextChangedListener(textWatcher)
        }

        selectedAutocompleteMetadata = metadata
        hideAutocompleteContainer()
    }

    fun onRequestPermissionResult(requestCode: Int, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CODE_CAMERA_PERMISSION -> {
                // An empty result array, as delivered when the permission request is interrupted,
                // is treated as a rejection.
                if (grantResults.isEmpty()) {
                    hasRejectedCameraPermission = true
                } else {
                    // Any denied entry marks the permission as rejected. The flag is never cleared
                    // here, so the camera stays bypassed for the rest of this view's life.
                    grantResults.forEach {
                        // If the corresponding permission is denied.
                        hasRejectedCameraPermission = hasRejectedCameraPermission || it == PackageManager.PERMISSION_DENIED
                    }
                }

                // The attachment action is retried with the new state. After a rejection it
                // resolves to NO_CAMERA and opens the gallery only; after a grant it offers camera
                // plus gallery.
                startAttachmentIntent()
            }
        }
    }

    /**
     * Whether accessibility and talkback services are enabled.
     *
     * @return true if talkback service is enabled, false otherwise.
     */
    private val isAccessibilityEnabled: Boolean
        get() = AccessibilityUtil.isAccessibilityEnabled(context)

    private fun performSendAction() {
        val enteredText: String = text

        if (enteredText.isBlank()) {
            listener.onSendError(SendTextError.MESSAGE_EMPTY)
        } else if (enteredText.length >= MAX_MESSAGE_LENGTH) {
            listener.onSendError(SendTextError.MESSAGE_TOO_LONG)
        } else {
            // record the keystrokes typed since the last suggestion selection before sending
            selectedAutocompleteMetadata?.keystrokesAfterSelection = keystrokesBeforeEnterOrAutocompleteSelection

            listener.onSendButtonClick(enteredText, selectedAutocompleteMetadata)
            selectedAutocompleteMetadata = null
            // Clearing the input runs the text watcher. It bumps the keystroke counter, reports an
            // empty text through listener.onTextChanged, and hides the send button.
            text = ""

            // Reset field after producing a keystrokesAfterSelection value.
            keystrokesBeforeEnterOrAutocompleteSelection = 0
        }
    }

    /**
     * Requests the Manifest.permission.CAMERA permission from the hosting activity. The result is expected back in
     * [onRequestPermissionResult].
     */
    private fun requestCameraPermissions() {
        // The context must be an Activity, or this cast throws. The activity receives the result
        // and has to pass it on to onRequestPermissionResult.
        ActivityCompat.requestPermissions(
            context as Activity,
            arrayOf(Manifest.permission.CAMERA),
            REQUEST_CODE_CAMERA_PERMISSION
        )
    }

    /**
     * Attachment button event handler. Based on the component states, the app will send a gallery intent plus a camera
     * intent or only a gallery intent after checking if a camera device is available and has permissions.
     */
    private fun startAttachmentIntent() {
        val cameraPermissionState = getCurrentCameraPermissionState()
        val photoUploadingEnabled = sdkSettings.isPhotoUploadingEnabled
        val hasCamera = cameraPermissionState != CameraPermissionState.NO_CAMERA
        val hasPermission = cameraPermissionState == CameraPermissionState.HAS_CAMERA_PERMISSION
        val needsPermission = cameraPermissionState == CameraPermissionState.REQUEST_PERMISSION

        when {
            // Both camera branches also require photo uploading to be enabled. With it disabled,
            // only the gallery chooser is started.
            needsPermission && photoUploadingEnabled && hasCamera -> requestCameraPermissions()
            hasPermission && photoUploadingEnabled && hasCamera -> cameraAndGalleryIntent()
            else -> startGalleryIntent()
        }
    }

    private fun startGalleryIntent() {
        listener.onStartPickMediaIntent(getGalleryChooserIntent())
    }

    private fun toggleAttachmentButtonVisibility(show: Boolean) {
        findViewById<ImageButton>(R.id.chatImageButton).visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Starts the process of announcing the suggestions count for accessibility. If accessibility is turned on,
     * and there is at least one suggestion, a debouncer is initiated to announce the suggestions count with a
     * specific delay.
     *
     * @param suggestionCount the count of suggestions to be announced.
     */
    private fun triggerSuggestionAnnouncement(suggestionCount: Int) {
        // Nothing is announced for zero suggestions or when accessibility is off. Otherwise the
        // count is announced after a 1000 ms delay.
        if (isAccessibilityEnabled && suggestionCount >= 1) {
            announceSuggestionDebouncer.debounce(
                1000L,
                { announceSuggestionsCount(suggestionCount) },
                {}
            )
        }
    }

    /**
     * When the composer text is blank, hides the send button and shows the attachment button if it is allowed.
     * Otherwise, shows the send button and hides the attachment button.
     */
    internal fun updateSendAndAttachmentButtonVisibility() {
        if (text.isBlank()) {
            findViewById<ImageButton>(R.id.chatSendButton).visibility = View.GONE
            // The attachment button is shown only when the text is blank, the chat is live and the
            // upload icon is allowed.
            toggleAttachmentButtonVisibility(isLiveChat && canDisplayUploadIcon)
        } else {
            findViewById<ImageButton>(R.id.chatSendButton).visibility = View.VISIBLE
            toggleAttachmentButtonVisibility(false)
        }
    }

    fun fadeOut() {
        ASAPPUtil.fadeOut(this, 300L)
    }

    fun displayAutocompleteSuggestions(event: AutocompleteSuggestionsFetchedEvent?) {
        val suggestions = event?.suggestions
        // A null event or an empty list hides the container and also cancels any pending count
        // announcement.
        if (event == null || suggestions.isNullOrEmpty()) {
            hideAutocompleteContainer()
            return
        }

        autocompleteSuggestionsContainer.visibility = View.VISIBLE
        val autocompleteSuggestions = autocompleteSuggestionsContainer.findViewById<ViewGroup>(
            R.id.autocompleteSuggestions
        )
        // Views from the previous fetch are removed first, so suggestions never accumulate across
        // events.
        autocompleteSuggestions.removeAllViews()

        // For example, 5 fetched suggestions give suggestionCount 3. Each metadata then records 3
        // shown and 5 total.
        val suggestionCount = min(MAX_SUGGESTION_COUNT, suggestions.size)

        // create one view per suggestion
        suggestions.subList(0, suggestionCount).forEachIndexed { index, suggestion ->
            val metadata = AutocompleteMetadata(
                event.responseId,
                suggestion,
                event.requestText,
                index,
                suggestionCount,
                suggestions.size,
                keystrokesBeforeEnterOrAutocompleteSelection
            )
            val view = createSuggestionView(
                metadata,
                autocompleteSuggestions,
                suggestion,
                index == 0,
                index == suggestionCount - 1
            )
            autocompleteSuggestions.addView(view)
        }

        // Triggers the suggestion announcement for accessibility
        triggerSuggestionAnnouncement(suggestionCount)
    }

    fun hideAutocompleteContainer() {
        autocompleteSuggestionsContainer.visibility = View.GONE
        cancelSuggestionsAnnouncement()
    }

    /** Announces the number of available suggestions for accessibility. */
    private fun announceSuggestionsCount(suggestionCount: Int) {
        // A separate string is used for exactly one suggestion. Other counts are formatted into
        // the plural string.
        val suggestionsText = if (suggestionCount == 1) {
            context.getString(
                R.string.asapp_accessibility_single_suggestion_available
            )
        } else {
            context.getString(
                R.string.asapp_accessibility_suggestions_available,
                suggestionCount.toString()
            )
        }
        AccessibilityUtil.requestAnnouncement(
            this,
            autocompleteSuggestionsContainer,
            suggestionsText
        )
    }

    internal enum class SendTextError {
        MESSAGE_EMPTY, MESSAGE_TOO_LONG
    }
}
