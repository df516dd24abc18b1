/*
 * Implements the chat input bar: a text field with send and attachment buttons, plus a list of at
 * most three autocomplete suggestions drawn into a container the host supplies. Typing flows
 * through a TextWatcher that counts edits, reports the text to the Listener and refreshes the
 * buttons. Send validates the text and hands it, with any chosen suggestion's metadata, to the
 * Listener. The attachment button either requests camera permission, offers a chooser with camera
 * and file sources, or offers files alone, and the host must forward permission results back.
 * initialize must run before any typing, send, suggestion or attachment action, because the
 * listener, container and debouncer are lateinit.
 */
package com.dradalin.chatsdk.views.chat

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.net.Uri
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.VisibleForTesting
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider

import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.chatmessages.AutocompleteMetadata
import com.dradalin.chatsdk.churros.utf8CodeUnitLength
import com.dradalin.chatsdk.databinding.AsappAutocompleteSuggestionBinding
import com.dradalin.chatsdk.databinding.AsappChatComposerBinding
import com.dradalin.chatsdk.models.SDKSettings
import com.dradalin.chatsdk.repository.event.AutocompleteSuggestionsFetchedEvent
import com.dradalin.chatsdk.utils.ASAPPMediaUtil
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.AccessibilityUtil
import com.dradalin.chatsdk.utils.Debouncer
import com.dradalin.chatsdk.utils.getOnBackgroundColor
import com.dradalin.chatsdk.utils.getPopupListItemBackground
import com.dradalin.chatsdk.utils.getPrimaryColor
import com.dradalin.chatsdk.utils.getQuickReplyBackgroundColor
import com.dradalin.chatsdk.utils.getSeparatorColor
import com.dradalin.chatsdk.utils.getTextBodyColor
import com.dradalin.chatsdk.utils.getTextHintColor
import com.dradalin.chatsdk.utils.getListEdgeItemVerticalPadding
import com.dradalin.chatsdk.utils.getListItemVerticalPadding
import com.dradalin.chatsdk.utils.withAlpha

import kotlin.math.min

import kotlinx.coroutines.CoroutineScope

class ASAPPChatComposerView : FrameLayout {
    /**
     * Callbacks to the host for sends, validation errors, text changes and media picker launches.
     */
    interface Listener {
        fun onSendButtonClick(
            text: String,
            selectedAutocompleteMetadata: AutocompleteMetadata?
        )

        fun onSendError(error: SendTextError)
        fun onTextChanged(currentText: String)
        /**
         * mediaFileUri is non-null only on the camera path, where it is the file the camera app is
         * asked to write the photo to; the files-only path uses the default null.
         */
        fun onStartPickMediaIntent(intent: Intent, mediaFileUri: Uri? = null)
    }

    /**
     * Reported by performSendAction instead of sending: blank text gives MESSAGE_EMPTY, and text
     * at or over the length limit gives MESSAGE_TOO_LONG.
     */
    enum class SendTextError {
        MESSAGE_EMPTY,
        MESSAGE_TOO_LONG
    }

    /**
     * NO_CAMERA also covers a user who has already denied permission, since
     * getCurrentCameraPermissionState maps that case here.
     */
    private enum class CameraPermissionState {
        NO_CAMERA,
        REQUEST_PERMISSION,
        HAS_CAMERA_PERMISSION
    }

    /**
     * Has no initializer, so each of the three constructors must inflate it before anything reads
     * it.
     */
    @VisibleForTesting var binding: AsappChatComposerBinding
    private lateinit var listener: Listener
    private lateinit var autocompleteSuggestionsContainer: ViewGroup
    private var selectedAutocompleteMetadata: AutocompleteMetadata? = null
    /**
     * Incremented in the TextWatcher and reset to 0 both when a suggestion is picked and after a
     * send, so at send time it holds only the edits made since the last selection.
     */
    private var keystrokesBeforeEnterOrAutocompleteSelection: Int = 0
    /**
     * This class only ever sets it to true, so after one denial every later attachment tap skips
     * the camera for the life of this view.
     */
    private var hasRejectedCameraPermission = false
    private lateinit var announceSuggestionDebouncer: Debouncer
    /**
     * Read when the attachment flow runs and when the gallery intent is built, so changes take
     * effect on the next attachment tap.
     */
    internal var sdkSettings: SDKSettings = SDKSettings()

    /**
     * Both setters return early on an unchanged value; the attachment button shows only while
     * canUpload and canDisplayUploadIcon are both true.
     */
    var canUpload: Boolean = false
        set(value) {
            if (value == field) return
            field = value
            updateSendAndAttachmentButtonVisibility()
        }

    var canDisplayUploadIcon: Boolean = false
        set(value) {
            if (value == field) return
            field = value
            updateSendAndAttachmentButtonVisibility()
        }

    /**
     * Resolved from resources on first access and cached afterwards.
     */
    val composerHeight: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.asapp_compose_height)
    }

    constructor(context: Context) : super(context) {
        // Inflated with attachToRoot true, so the layout is already a child of this view and no
        // addView call is needed.
        binding = AsappChatComposerBinding.inflate(LayoutInflater.from(context), this, true)

        val backgroundColor = context.getQuickReplyBackgroundColor()
        background = ColorDrawable(backgroundColor)

        binding.run {
            // The return key and the send button both go through performSendAction, so they apply
            // the same validation.
            chatTextInput.onReturnKeyListener = {
                performSendAction()
            }

            // textWatcher is declared further down, but property initializers run before secondary
            // constructor bodies, so it is already set here.
            chatTextInput.addTextChangedListener(textWatcher)
            chatTextInput.setTextColor(context.getTextBodyColor())
            chatTextInput.setHintTextColor(context.getTextHintColor())

            chatImageButton.apply {
                setOnClickListener {
                    startAttachmentIntent()
                }
                setColorFilter(context.getPrimaryColor())
                background =
                    context.getPopupListItemBackground(1)
            }

            chatSendButton.run {
                context.run {
                    setOnClickListener {
                        performSendAction()
                    }
                    background = context.getPopupListItemBackground(1)
                }
            }

            // Starts disabled because the field is empty and no text change has fired yet to
            // update it.
            setIsSendEnabled(false)
            updateSendAndAttachmentButtonVisibility()
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = AsappChatComposerBinding.inflate(LayoutInflater.from(context), this, true)

        val backgroundColor = context.getQuickReplyBackgroundColor()
        background = ColorDrawable(backgroundColor)

        binding.run {
            chatTextInput.onReturnKeyListener = {
                performSendAction()
            }

            chatTextInput.addTextChangedListener(textWatcher)
            chatTextInput.setTextColor(context.getTextBodyColor())
            chatTextInput.setHintTextColor(context.getTextHintColor())

            chatImageButton.apply {
                setOnClickListener {
                    startAttachmentIntent()
                }
                setColorFilter(context.getPrimaryColor())
                background =
                    context.getPopupListItemBackground(1)
            }

            chatSendButton.run {
                setOnClickListener {
                    performSendAction()
                }
                background = context.getPopupListItemBackground(1)
            }

            setIsSendEnabled(false)
            updateSendAndAttachmentButtonVisibility()
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = AsappChatComposerBinding.inflate(LayoutInflater.from(context), this, true)

        val backgroundColor = context.getQuickReplyBackgroundColor()
        background = ColorDrawable(backgroundColor)

        binding.run {
            chatTextInput.onReturnKeyListener = {
                performSendAction()
            }

            chatTextInput.addTextChangedListener(textWatcher)
            chatTextInput.setTextColor(context.getTextBodyColor())
            chatTextInput.setHintTextColor(context.getTextHintColor())

            chatImageButton.apply {
                context.run {
                    setOnClickListener {
                        startAttachmentIntent()
                    }
                    setColorFilter(getPrimaryColor())
                    background = getPopupListItemBackground(1)
                }
            }

            chatSendButton.run {
                context.run {
                    setOnClickListener {
                        performSendAction()
                    }
                    background = getPopupListItemBackground(1)
                }
            }

            setIsSendEnabled(false)
            updateSendAndAttachmentButtonVisibility()
        }
    }

    /**
     * Exactly one suggestion uses the singular string; any other count, such as 3, is formatted as
     * text into the plural string, and focus is moved to the suggestion container.
     */
    private fun announceSuggestionsCount(suggestionCount: Int) {
        val suggestionMessage = if (suggestionCount == 1) {
            context.getString(R.string.asapp_accessibility_single_suggestion_available)
        } else {
            context.getString(
                R.string.asapp_accessibility_suggestions_available,
                suggestionCount.toString()
            )
        }

        AccessibilityUtil.requestAnnouncement(
            caller = this,
            viewToReceiveFocus = autocompleteSuggestionsContainer,
            message = suggestionMessage
        )
    }

    /**
     * Returns early when accessibility is off, which matches triggerSuggestionAnnouncement never
     * scheduling anything in that case.
     */
    private fun cancelSuggestionsAnnouncement() {
        if (!isAccessibilityEnabled()) return
        announceSuggestionDebouncer.stop()
    }

    private fun createSuggestionView(
        metadata: AutocompleteMetadata,
        autocompleteSuggestions: ViewGroup,
        suggestionText: String,
        isFirstInList: Boolean,
        isLastInList: Boolean,
    ): View {
        // Inflated against the list for layout params but not attached;
        // displayAutocompleteSuggestions adds the returned view itself.
        val suggestionBinding = AsappAutocompleteSuggestionBinding.inflate(
            LayoutInflater.from(context),
            autocompleteSuggestions,
            false
        )
        suggestionBinding.run {
            root.run {
                background = getSuggestionBackground(context)
                setOnClickListener {
                    handleSuggestionClick(suggestionText, metadata)
                }
            }

            // Only the first row's divider is made visible here; the separator background below is
            // set on every row.
            if (isFirstInList) {
                divider.run {
                    visibility = View.VISIBLE
                    background = ColorDrawable(context.getSeparatorColor())
                }
            }

            text.run {
                this.text = suggestionText
                contentDescription =
                    context.getString(R.string.asapp_accessibility_suggestion_option, suggestionText)
                // The tag holds the same metadata that a click passes to handleSuggestionClick.
                tag = metadata
                setTextColor(context.getTextBodyColor())
                // Edge padding goes on the outer sides of the list: with three rows, row 0 gets
                // edge top, row 2 gets edge bottom, and row 1 uses item padding on both sides; a
                // single row gets edge padding on both.
                this.setPaddingRelative(
                    /* start= */ composerPadding,
                    /* top= */ if (isFirstInList) context.getListEdgeItemVerticalPadding() else context.getListItemVerticalPadding(),
                    /* end= */ composerPadding,
                    /* bottom= */ if (isLastInList) context.getListEdgeItemVerticalPadding() else context.getListItemVerticalPadding()
                )
            }

            divider.run {
                background = ColorDrawable(context.getSeparatorColor())
            }

            return root
        }
    }

    /**
     * A previous denial is treated as having no camera, which skips the permission check entirely;
     * otherwise a device without a camera is NO_CAMERA, and one with a camera is split by whether
     * permission is already held.
     */
    private fun getCurrentCameraPermissionState(): CameraPermissionState {
        val systemHasACamera = if (hasRejectedCameraPermission) {
            false
        } else {
            ASAPPMediaUtil.systemHasACamera(context)
        }
        return if (!systemHasACamera) {
            CameraPermissionState.NO_CAMERA
        } else if (ASAPPMediaUtil.hasCameraPermission(context)) {
            CameraPermissionState.HAS_CAMERA_PERMISSION
        } else {
            CameraPermissionState.REQUEST_PERMISSION
        }
    }

    private fun getGalleryChooserIntent(): Intent {
        val transformedMimeTypes = mutableSetOf<String>()
        val galleryChooserIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            // Photo-only uploads restrict the picker to images and add no MIME extra.
            if (sdkSettings.isPhotoUploadingEnabled) {
                type = "image/*"
            }

            if (sdkSettings.isDocumentUploadingEnabled) {
                sdkSettings.supportedUploadMIMETypes
                    .filter { it.isNotBlank() }
                    .forEach {
                        // normalizeMimeType trims, lower-cases and drops parameters, so
                        // "Image/PNG; q=1" becomes "image/png"; the set then drops entries that
                        // differ only in case or parameters.
                        transformedMimeTypes.add(Intent.normalizeMimeType(it)!!)
                    }

                // Any type is accepted here; the allowed types are passed via EXTRA_MIME_TYPES.
                type = "*/*"
            }

            if (transformedMimeTypes.isNotEmpty()) {
                putExtra(Intent.EXTRA_MIME_TYPES, transformedMimeTypes.toTypedArray())
            }
        }
        return Intent.createChooser(
            galleryChooserIntent,
            resources.getString(R.string.asapp_chat_select_image_source)
        )
    }

    /**
     * The opaque black mask only bounds the ripple to the row; the visible colors are the
     * on-background color at 5% alpha at rest and 12% for the ripple.
     */
    private fun getSuggestionBackground(context: Context): Drawable = RippleDrawable(
        ColorStateList.valueOf(context.getOnBackgroundColor().withAlpha(0.12f)),
        ColorDrawable(context.getOnBackgroundColor().withAlpha(0.05f)),
        ColorDrawable(Color.BLACK)
    )

    private fun handleSuggestionClick(
        text: String,
        metadata: AutocompleteMetadata
    ) {
        binding.run {
            chatTextInput.apply {
                // The watcher is detached while the suggestion is written, so the replacement is
                // neither counted as keystrokes nor reported to the listener; it is attached again
                // below.
                removeTextChangedListener(textWatcher)
                setText(text)
                setSelection(text.length)
                // Reset so the counter now measures edits made after this selection, which
                // performSendAction later stores as keystrokesAfterSelection.
                keystrokesBeforeEnterOrAutocompleteSelection = 0
            }
            // With accessibility on, focus moves to the send button so sending the completed text
            // is the next action.
            if (isAccessibilityEnabled()) {
                binding.chatSendButton.run {
                    requestFocus()
                    AccessibilityUtil.makeViewAccessible(this)
                }
            }
            chatTextInput.addTextChangedListener(textWatcher)
            selectedAutocompleteMetadata = metadata
            hideAutocompleteContainer()
        }
    }

    /**
     * Reads the field once, rejects blank or too-long text through onSendError, and otherwise
     * sends, then clears both the selection and the field.
     */
    private fun performSendAction() {
        val currentText = text
        when {
            currentText.isBlank() -> listener.onSendError(SendTextError.MESSAGE_EMPTY)
            // The comparison is >=, so a measured length of exactly 10,000 is rejected and 9,999
            // is the largest accepted.
            currentText.utf8CodeUnitLength() >= MAX_MESSAGE_LENGTH -> listener.onSendError(
                SendTextError.MESSAGE_TOO_LONG
            )
            else -> {
                // Stamps the edit count since selection onto the metadata; nothing is stamped when
                // no suggestion was chosen.
                selectedAutocompleteMetadata?.keystrokesAfterSelection =
                    keystrokesBeforeEnterOrAutocompleteSelection
                listener.onSendButtonClick(currentText, selectedAutocompleteMetadata)
                // Cleared so the next message does not carry this selection.
                selectedAutocompleteMetadata = null

                // Clearing fires the watcher, which counts the deleted characters and reports
                // empty text to the listener; the counter is reset only after this line, so that
                // deletion is not carried into the next message.
                text = ""
                keystrokesBeforeEnterOrAutocompleteSelection = 0
            }
        }
    }

    /**
     * The context must be an Activity or the cast throws; the result comes back only if the host
     * calls onRequestPermissionResult with this request code.
     */
    private fun requestCameraPermissions() {
        ActivityCompat.requestPermissions(
            context as Activity,
            arrayOf(Manifest.permission.CAMERA),
            REQUEST_CODE_CAMERA_PERMISSION
        )
    }

    /**
     * The tint is multiplied onto the icon; the disabled state uses the on-background color at
     * half alpha.
     */
    private fun setIsSendEnabled(isEnabled: Boolean) {
        val tintColor = if (isEnabled) {
            context.getPrimaryColor()
        } else {
            context.getOnBackgroundColor().withAlpha(0.5f)
        }
        with(binding.chatSendButton) {
            setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY)
            this.isEnabled = isEnabled
        }
    }

    /**
     * With photo uploading on, this either requests permission, offers camera plus files, or
     * offers files only; with it off, the files chooser is used whatever the camera state.
     */
    private fun startAttachmentIntent() {
        val cameraPermissionState = getCurrentCameraPermissionState()
        val isPhotoUploadingEnabled = sdkSettings.isPhotoUploadingEnabled
        val hasCameraPermissions =
            cameraPermissionState == CameraPermissionState.HAS_CAMERA_PERMISSION
        val requestPermissions =
            cameraPermissionState == CameraPermissionState.REQUEST_PERMISSION
        val canUseCamera = cameraPermissionState != CameraPermissionState.NO_CAMERA

        if (requestPermissions && isPhotoUploadingEnabled && canUseCamera) {
            requestCameraPermissions()
        } else if (hasCameraPermissions && isPhotoUploadingEnabled && canUseCamera) {
            startCameraAndGalleryIntent()
        } else {
            startGalleryIntent()
        }
    }

    /**
     * The target file is created and exposed through the FileProvider before launch, so the camera
     * app gets a content URI it can write to.
     */
    private fun startCameraAndGalleryIntent() {
        val file = ASAPPMediaUtil.generateMediaFile(context)
        val photoURI =
            FileProvider.getUriForFile(context, ASAPPMediaUtil.FILE_PROVIDER_AUTHORITY, file)

        ASAPPLog.d(TAG, "CameraIntent authority=${photoURI.authority} path=${photoURI.path}")

        val galleryIntent = getGalleryChooserIntent()
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        }
        // The camera intent is added as an extra entry in the existing chooser through
        // EXTRA_INITIAL_INTENTS, so one dialog lists both sources; putExtra returns that same
        // chooser intent.
        val takePictureIntentWithChooserIntent = galleryIntent.putExtra(
            Intent.EXTRA_INITIAL_INTENTS,
            arrayOf(cameraIntent)
        )
        // The output URI read back here is the photoURI set above, passed so the host knows where
        // the captured photo will be written.
        listener.onStartPickMediaIntent(
            takePictureIntentWithChooserIntent,
            cameraIntent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        )
    }

    /**
     * Nothing is scheduled when accessibility is off or there are no suggestions; otherwise the
     * count is handed to the debouncer with a 2000 ms delay, and errors are only logged.
     */
    private fun triggerSuggestionAnnouncement(suggestionCount: Int) {
        if (!isAccessibilityEnabled() || suggestionCount < 1) return
        announceSuggestionDebouncer.debounce(
            2000L,
            {
                announceSuggestionsCount(suggestionCount)
            },
            { exception ->
                ASAPPLog.e(TAG, "(announceSuggestionDebouncer.debounce) ", exception)
            }
        )
    }

    // region Public
    fun display(preventAccessibilityAnnouncement: Boolean = false) {
        // Afterwards the input is set to YES, not returned to whatever value it had before.
        if (preventAccessibilityAnnouncement) {
            // Keeps the text input out of accessibility while the view becomes visible
            binding.chatTextInput.importantForAccessibility =
                IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        visibility = View.VISIBLE
        if (preventAccessibilityAnnouncement) {
            binding.chatTextInput.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    internal fun displayAutocompleteSuggestions(event: AutocompleteSuggestionsFetchedEvent?) {
        val suggestions = event?.suggestions
        // A null event or an empty list hides the container, which also stops any pending
        // announcement.
        if (event == null || suggestions.isNullOrEmpty()) {
            hideAutocompleteContainer()
            return
        }
        autocompleteSuggestionsContainer.visibility = View.VISIBLE
        val autocompleteSuggestions: ViewGroup =
            autocompleteSuggestionsContainer.findViewById(R.id.autocompleteSuggestions)
        // Old rows are removed first, so each event replaces the list instead of adding to it.
        autocompleteSuggestions.removeAllViews()
        // Capped at 3: with 5 suggestions, rows 0 to 2 are built, and each row's metadata records
        // 3 shown out of 5 total.
        val suggestionCount = min(MAX_SUGGESTION_COUNT, suggestions.size)
        val suggestionList = suggestions.subList(0, suggestionCount)

        // Each row's metadata also records the edit count at the moment the list appears,
        // alongside its index and the request it answers.
        suggestionList.forEachIndexed { suggestionIndex, suggestionText ->
            val metadata = AutocompleteMetadata(
                event.responseId,
                suggestionText,
                event.requestText,
                suggestionIndex,
                suggestionCount,
                suggestions.size,
                keystrokesBeforeEnterOrAutocompleteSelection,
            )
            val suggestion = createSuggestionView(
                metadata = metadata,
                autocompleteSuggestions = autocompleteSuggestions,
                suggestionText = suggestionText,
                isFirstInList = suggestionIndex == 0,
                isLastInList = suggestionIndex == suggestionCount - 1
            )

            autocompleteSuggestions.addView(suggestion)
        }
        // Announces the shown count, not the total, so a list of 5 is announced as 3.
        triggerSuggestionAnnouncement(suggestionCount)
    }

    fun hideAutocompleteContainer() {
        autocompleteSuggestionsContainer.visibility = View.GONE
        cancelSuggestionsAnnouncement()
    }

    /**
     * Must run before any text change, send, suggestion or attachment action; until then the
     * listener, container and debouncer are unset lateinit properties and reading them throws.
     */
    fun initialize(
        container: ViewGroup,
        scope: CoroutineScope,
        listener: Listener,
    ) {
        this.autocompleteSuggestionsContainer = container
        this.announceSuggestionDebouncer = Debouncer(scope)
        this.listener = listener
    }

    /**
     * Other request codes are ignored. An empty result array counts as a denial, as does any
     * denied entry; the attachment flow then runs again, so a denial now leads to the files-only
     * chooser.
     */
    fun onRequestPermissionResult(
        requestCode: Int,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            if (grantResults.isEmpty()) {
                hasRejectedCameraPermission = true
            } else {
                grantResults.forEach { result ->
                    hasRejectedCameraPermission = hasRejectedCameraPermission ||
                        (result == PackageManager.PERMISSION_DENIED)
                }
            }
            startAttachmentIntent()
        }
    }
    // endregion

    private fun isAccessibilityEnabled(): Boolean = AccessibilityUtil.isAccessibilityEnabled(
        context
    )

    private fun startGalleryIntent() {
        listener.onStartPickMediaIntent(getGalleryChooserIntent())
    }

    /**
     * GONE rather than INVISIBLE, so the hidden button gives up its layout space.
     */
    private fun toggleAttachmentButtonVisibility(show: Boolean) {
        with(binding.chatImageButton) {
            visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Runs from the constructors, both flag setters and after every text change, so the send state
     * always follows the current text.
     */
    private fun updateSendAndAttachmentButtonVisibility() {
        setIsSendEnabled(!this.text.isBlank())
        toggleAttachmentButtonVisibility(canUpload && canDisplayUploadIcon)
    }

    /**
     * Fades the whole composer over 300 ms through ASAPPUtil.
     */
    fun fadeOut() {
        ASAPPUtil.fadeOut(this, 300L, true)
    }

    private val textWatcher = object : TextWatcher {
        // A blank field hides the suggestion container directly, so stale suggestions disappear as
        // soon as the text is cleared.
        override fun afterTextChanged(editable: Editable) {
            listener.onTextChanged(editable.toString())
            updateSendAndAttachmentButtonVisibility()
            if (editable.isBlank()) {
                autocompleteSuggestionsContainer.visibility = View.GONE
            }
        }

        override fun beforeTextChanged(
            charSequence: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            // before + count counts both removed and inserted characters: typing one letter adds
            // 1, deleting one adds 1, and pasting 5 characters over a 3-character selection adds
            // 8.
            keystrokesBeforeEnterOrAutocompleteSelection = keystrokesBeforeEnterOrAutocompleteSelection
                .plus(before + count)
        }
    }

    /**
     * Also used as the start and end padding of each suggestion row, so the rows line up with the
     * input's horizontal inset.
     */
    private val composerPadding: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.asapp_compose_input_padding_horizontal_start)
    }

    @VisibleForTesting
    var text: String
        get() = binding.chatTextInput.text.toString()
        set(text) {
            // Goes through setText, so the TextWatcher fires exactly as it does for typing.
            binding.chatTextInput.setText(text)
        }

    fun requestTextInputFocus() {
        binding.chatTextInput.requestFocus()
    }

    companion object {
        internal const val TAG = "ASAPPChatComposerView"
        /**
         * Compared against utf8CodeUnitLength in performSendAction, not against the character
         * count.
         */
        private const val MAX_MESSAGE_LENGTH = 10_000
        /**
         * Rows beyond this count are dropped, but the full count still goes into each row's
         * metadata.
         */
        private const val MAX_SUGGESTION_COUNT = 3
        /**
         * The host has to pass this code back into onRequestPermissionResult for the attachment
         * flow to continue.
         */
        private const val REQUEST_CODE_CAMERA_PERMISSION = 101
    }
}
