/*
 * Shows a server-described component view, either as a full-screen dialog anchored to the bottom
 * or embedded in an activity. The content comes from one of two places. One is a named view
 * fetched through the chat repository, which is requested only while the socket is connected and
 * otherwise waits for a CONNECTED status. The other is a raw JSON string in the arguments. The
 * parsed SRSComponentData goes to the component view, and its metadata is kept for a dismissal
 * analytics event. A finish action received from the repository's shared flow between onStart and
 * onStop marks the dismissal so that no such event is sent.
 */
package com.dradalin.chatsdk.fragments

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.dradalin.chatsdk.ASAPP
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.activities.ASAPPDetailsActivity
import com.dradalin.chatsdk.churros.setPresent
import com.dradalin.chatsdk.components.ComponentViewFactory
import com.dradalin.chatsdk.components.style.ComponentStyleProperty
import com.dradalin.chatsdk.databinding.AsappFlowDialogFragmentBinding
import com.dradalin.chatsdk.metrics.CountEvent
import com.dradalin.chatsdk.metrics.MetricsManager
import com.dradalin.chatsdk.repository.ChatRepository
import com.dradalin.chatsdk.repository.event.FinishActionChatRepositoryEvent
import com.dradalin.chatsdk.repository.socket.SocketConnectionStatus
import com.dradalin.chatsdk.repository.socket.SocketConnectionStatusObserver
import com.dradalin.chatsdk.requestmanager.AnalyticsRequestManager
import com.dradalin.chatsdk.srs.SRSComponentData
import com.dradalin.chatsdk.utils.AccessibilityUtil
import com.dradalin.chatsdk.utils.cancelAndClear
import com.dradalin.chatsdk.utils.getBackgroundColor
import com.dradalin.chatsdk.utils.getContrastBackgroundColor
import com.dradalin.chatsdk.utils.getFlowDialogBackgroundInset
import com.dradalin.chatsdk.utils.getOnBackgroundColor
import com.dradalin.chatsdk.utils.getPrimaryHighlight
import com.dradalin.chatsdk.utils.getSeparatorColor
import com.dradalin.chatsdk.utils.getTextBodyColor
import com.dradalin.chatsdk.utils.getTextHeaderColor
import com.dradalin.chatsdk.utils.launchOrErr
import com.dradalin.chatsdk.views.cui.ASAPPButton
import com.google.gson.JsonObject
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the SRSComponentData listener for refreshed data and retry exhaustion, and as a socket
 * status observer that resumes a deferred load.
 */
class ASAPPComponentViewDialogFragment :
    DialogFragment(),
    SRSComponentData.Listener,
    SocketConnectionStatusObserver {

    @Inject
    internal lateinit var componentViewFactory: ComponentViewFactory

    @Inject
    @Named("sdk")
    internal lateinit var metricsManager: MetricsManager

    @Inject
    internal lateinit var chatRepository: ChatRepository

    @Inject
    internal lateinit var analyticsRequestManager: AnalyticsRequestManager

    private lateinit var reloadButton: ASAPPButton
    private lateinit var cancelButton: ASAPPButton
    private lateinit var reloadProgressBar: ProgressBar
    private lateinit var cancelProgressBar: ProgressBar
    /**
     * Holds the repository event job under CHAT_JOB and the container-listener job under
     * "containers". onDestroy cancels and clears both.
     */
    private val jobMap = mutableMapOf<String, Job?>()

    /**
     * Set when a finish action event arrives. reportViewDismissed then sends nothing.
     */
    var dismissingDueToFinishAction = false
    /**
     * Metadata of the most recently rendered or refreshed component data. While it is null, no
     * dismissal event is sent.
     */
    private var dismissReportMetadata: JsonObject? = null
    /**
     * True when a load was requested while disconnected. onConnectionStatusChange uses it to start
     * that load later.
     */
    private var loadWhenConnected = false
    private var _binding: AsappFlowDialogFragmentBinding? = null

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private val componentViewName get() = arguments?.getString(EXTRA_COMPONENT_VIEW_LOAD_WITH_NAME)
    private val componentViewJsonString get() = arguments?.getString(EXTRA_COMPONENT_VIEW_JSON_STRING)
    /**
     * The fragment shows its own title bar unless it is hosted by ASAPPDetailsActivity. In that
     * case renderViewWithJson sets the activity title instead.
     */
    private val shouldDisplayCustomTitle get() = activity !is ASAPPDetailsActivity
    /**
     * Injection is skipped when ASAPP is not initialized, so whether chatRepository was set shows
     * whether the injected fields can be used.
     */
    private val wasDaggerInjected get() = ::chatRepository.isInitialized

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returning here leaves every injected lateinit field unset, so later callbacks check
        // ASAPP.isInitialized before touching them.
        if (!ASAPP.isInitialized) {
            return
        }

        ASAPP.graph().inject(this)
        // Registered here and removed in onDestroy, so status changes reach the fragment for its
        // whole lifetime, not only while it is visible.
        chatRepository.addConnectionStatusObserver(this)

        val insideActivity = requireArguments().getBoolean(EXTRA_INSIDE_ACTIVITY, false)
        // A standalone dialog gets the untitled flow dialog theme. When embedded in an activity,
        // the default style is kept.
        if (!insideActivity) {
            setStyle(STYLE_NO_TITLE, R.style.ASAPPFlowDialogTheme)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AsappFlowDialogFragmentBinding.inflate(inflater, container, false)
        val view = binding.root

        // Returns the bare layout, with the button and progress bar fields still unset.
        if (!ASAPP.isInitialized) {
            return view
        }

        reloadButton = binding.reloadButtonContainer.root.findViewById(R.id.button)
        cancelButton = binding.cancelButtonContainer.root.findViewById(R.id.button)
        reloadProgressBar = binding.reloadButtonContainer.root.findViewById(R.id.progressBar)
        cancelProgressBar = binding.cancelButtonContainer.root.findViewById(R.id.progressBar)
        reloadButton.text = getString(R.string.asapp_request_try_again)
        cancelButton.text = getString(R.string.asapp_request_cancel)

        val context = requireContext()

        // Inset the background only when shown as a dialog.
        val backgroundColorDrawable = ColorDrawable(getBackgroundColor(context))
        // dialog is non-null only when the fragment is shown as a dialog. Only then is the
        // background inset at the top by the flow dialog inset.
        val viewBackground = dialog?.let {
            val verticalInset = getFlowDialogBackgroundInset(context)
            InsetDrawable(backgroundColorDrawable, 0, verticalInset, 0, 0)
        } ?: backgroundColorDrawable
        view.background = viewBackground

        with(binding.title) {
            // for SDK inner title (fragment title)
            text = ""
            // Alignment follows the SDK style config's activity title setting.
            textAlignment =
                if (ASAPP.instance.styleConfig.isActivityTitleCentered) View.TEXT_ALIGNMENT_CENTER
                else View.TEXT_ALIGNMENT_TEXT_START
            setTextColor(getTextHeaderColor(context))
        }

        binding.titleContainer.setPresent(shouldDisplayCustomTitle)
        binding.titleContainer.background = ColorDrawable(getContrastBackgroundColor(context))
        binding.titleDivider.background = ColorDrawable(getSeparatorColor(context))

        binding.closeButton.background = getCloseButtonBackground(context)
        binding.closeButton.setColorFilter(getOnBackgroundColor(context))

        binding.failureTitle.setTextColor(getTextHeaderColor(context))
        binding.failureTextMessage.setTextColor(getTextBodyColor(context))

        AccessibilityUtil.makeHeading(binding.title)

        return view
    }

    override fun onDestroy() {
        // Both checks are needed because onCreate may have returned before injection. Reading the
        // unset chatRepository would throw UninitializedPropertyAccessException.
        if (ASAPP.isInitialized && wasDaggerInjected) {
            chatRepository.removeConnectionStatusObserver(this)
            jobMap.cancelAndClear()
        }
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal. reportViewDismissed decides whether an analytics event is
        // actually sent.
        reportViewDismissed()
    }

    override fun onRefreshData(srsComponentData: SRSComponentData?) {
        // Called by the component data listener. A null refresh is ignored, and otherwise the
        // metadata is replaced so a later dismissal reports the latest data.
        if (srsComponentData == null) return
        binding.componentView.setSRSComponentDataAndAdapter(srsComponentData, componentViewFactory)
        binding.componentView.postInvalidate()
        dismissReportMetadata = srsComponentData.metadata
    }

    override fun onStart() {
        super.onStart()
        // Launched in each onStart and cancelled in onStop, so only events that arrive while the
        // fragment is started can trigger a dismissal.
        jobMap[CHAT_JOB] = lifecycleScope.launchOrErr(TAG, "chatRepository.mutableSharedFlow") {
            chatRepository.mutableSharedFlow.collect { event ->
                when (event) {
                    is FinishActionChatRepositoryEvent -> {
                        dismissingDueToFinishAction = true
                        // When embedded in an activity there is no dialog, so the flag is set but
                        // the fragment stays in place.
                        if (dialog != null) {
                            dismiss()
                        }
                    }
                    else -> { /* no-op */
                    }
                }
            }
        }
    }

    override fun onStop() {
        // Cancelling and removing the entry leaves the map without a stale job before the next
        // onStart launches a new one.
        jobMap[CHAT_JOB]?.cancel()
        jobMap.remove(CHAT_JOB)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!ASAPP.isInitialized) {
            // Without SDK initialization, only the close button is wired. The lateinit buttons
            // were never assigned.
            binding.closeButton.setOnClickListener { dismiss() }
            return
        }
        // Stored in the job map so that onDestroy cancels the container listeners.
        jobMap["containers"] =
            chatRepository.setContainerListeners(binding.componentView, lifecycleScope)

        with(cancelButton) {
            onViewStyleUpdated()
            init(
                ComponentStyleProperty.ButtonType.SECONDARY,
                null,
                binding.cancelButtonContainer.root,
                cancelProgressBar
            ) {
                // Cancel closes the dialog when shown as one, and otherwise finishes the host
                // activity, if any.
                if (dialog != null) {
                    dismiss()
                } else activity?.let {
                    this@ASAPPComponentViewDialogFragment.requireActivity().finish()
                }
            }
        }

        with(reloadButton) {
            onViewStyleUpdated()
            init(
                ComponentStyleProperty.ButtonType.SECONDARY,
                null,
                binding.reloadButtonContainer.root,
                reloadProgressBar
            ) {
                // Retries with the view name and data taken again from the arguments.
                tryLoadFromNetwork()
            }
        }

        binding.closeButton.setOnClickListener { dismiss() }

        if (!ASAPP.isInitialized) {
            return
        }

        dialog?.window?.let {
            // Makes the dialog window fill the screen and anchors it to the bottom.
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            it.attributes.gravity = Gravity.BOTTOM
        }

        when {
            // A view name takes precedence: if newInstance received both a name and a JSON string,
            // the network load runs and the string is ignored.
            componentViewName != null -> {
                tryLoadFromNetwork()
            }

            componentViewJsonString != null -> {
                renderViewWithJsonString()
            }

            else -> {
                ASAPPLog.e(TAG, "Fragment not properly instantiated")
            }
        }

        // Counted once per view creation, whichever branch ran, including the misconfigured one.
        metricsManager.count(CountEvent.FORM_OPEN)
    }

    private fun doLoadFromNetwork(viewName: String?, componentData: JSONObject?) {
        // A null name does nothing. The load job is not kept in the job map, so only
        // lifecycleScope cancels it.
        if (viewName == null) {
            return
        }
        setLoaderVisible(true)

        ASAPPLog.d(TAG, "Loading view with name: $viewName")
        lifecycleScope.launchOrErr(TAG, "doLoadFromNetwork") {
            try {
                val result =
                    chatRepository.getComponentView(viewName, componentData)
                        ?: return@launchOrErr
                ASAPPLog.d(TAG, "get component view request succeeded")
                setLoaderVisible(false)
                renderViewWithJson(result)
            } catch (ex: Exception) {
                // Cancellation is rethrown so that lifecycleScope cancellation propagates. Any
                // other exception is logged and turned into the failure view.
                if (ex is CancellationException) {
                    throw ex
                } else {
                    ASAPPLog.w(TAG, "get component view request failed", ex)
                }

                setLoaderVisible(false)
                // setFailureScreenVisible still keeps the failure view hidden if the component
                // view already has data from an earlier load.
                setFailureScreenVisible(true)
            }
        }
    }

    private fun renderViewWithJson(jsonObject: JSONObject) {
        ASAPPLog.d(TAG, "renderViewWithJson parsing json " + jsonObject.toString())

        // If the JSON cannot be converted to component data, the failure view is shown and the
        // title and content are left as they were.
        val componentData = SRSComponentData.fromJSON(jsonObject)
        if (componentData == null) {
            ASAPPLog.w(TAG, "renderViewWithJson: Unable to serialize component")
            setFailureScreenVisible(true)
            return
        }

        if (shouldDisplayCustomTitle) {
            binding.title.text = componentData.title
            binding.titleContainer.isVisible = true
            binding.titleDivider.isVisible = true
        } else {
            (activity as ASAPPDetailsActivity).apply {
                componentData.title?.let {
                    title = it
                }
            }
        }

        // Registers this fragment to receive onRefreshData and onTooManyRetries from the new data.
        componentData.setOnRefreshDataListener(this)
        binding.componentView.setSRSComponentDataAndAdapter(componentData, componentViewFactory)
        dismissReportMetadata = componentData.metadata
    }

    private fun renderViewWithJsonString() {
        val jsonStr = componentViewJsonString
        // Null or empty input is only logged. No failure view is shown.
        if (jsonStr.isNullOrEmpty()) {
            ASAPPLog.d(TAG, "renderViewWithJsonString: Null jsonStr")
            return
        }
        try {
            // Catches malformed JSON from the JSONObject constructor as well as any exception
            // raised while rendering.
            renderViewWithJson(JSONObject(jsonStr))
        } catch (ex: Exception) {
            ASAPPLog.w(TAG, "Unable to serialize jsonStr into jsonObject.", ex)
            setFailureScreenVisible(true)
        }
    }

    /**
     * After repeated retry failures, the loader is shown in place of the failure view.
     */
    override fun onTooManyRetries() {
        // show a progress bar instead of the failure error view.
        setLoaderVisible(true)
    }

    /**
     * Shows or hides the failure view displayed when loading the content fails.
     */
    private fun setFailureScreenVisible(visible: Boolean) {
        if (!visible) {
            binding.failureContainer.isVisible = false
        } else {
            // Data already on screen takes priority. For example, a failed reload after a
            // successful render keeps the old content and shows no error.
            if (binding.componentView.srsComponentData != null) {
                // the fragment has valid data to show, there is no need to show the error container.
                return
            }
            binding.failureContainer.isVisible = true
            AccessibilityUtil.requestAnnouncement(
                binding.failureContainer,
                binding.failureTextMessage,
                getString(R.string.asapp_request_failure_message)
            )

            val actionDescription = getString(R.string.asapp_request_try_again)
            // Gives the reload button a spoken "try again" description while the failure view is
            // up.
            AccessibilityUtil.makeViewAccessible(reloadButton, actionDescription)
        }
    }

    /**
     * Shows or hides the progress bar; when shown, the failure view is hidden and the progress
     * bar is made accessible if accessibility is enabled.
     */
    private fun setLoaderVisible(visible: Boolean) {
        if (visible) {
            // Showing the loader always hides the failure view first, so the two are never visible
            // together.
            setFailureScreenVisible(false)
            binding.progressBar.isVisible = true
            if (AccessibilityUtil.isAccessibilityEnabled(context)) {
                // Posted so that the accessibility setup runs after the bar has been made visible.
                binding.progressBar.post {
                    AccessibilityUtil.makeViewAccessible(binding.progressBar)
                }
            }
        } else {
            binding.progressBar.isVisible = false
        }
    }

    /**
     * The defaults are read from the arguments on each call, so componentViewData parses the data
     * string again every time.
     */
    private fun tryLoadFromNetwork(
        componentViewName: String? = this.componentViewName,
        componentData: JSONObject? = this.componentViewData
    ) {
        // try load only when connected
        if (chatRepository.isConnected) {
            // Clears the pending flag so a later CONNECTED status does not start a second load.
            loadWhenConnected = false
            doLoadFromNetwork(componentViewName, componentData)
        } else {
            // Defers the load instead of failing it. onConnectionStatusChange resumes it.
            loadWhenConnected = true
        }
    }

    override fun onConnectionStatusChange(status: SocketConnectionStatus) {
        // when connected, start the pending component loading.
        if (loadWhenConnected && status == SocketConnectionStatus.CONNECTED) {
            tryLoadFromNetwork()
        }
    }

    /**
     * Public so callers can also report a dismissal. It does nothing after a finish action or
     * before any component data has been rendered.
     */
    fun reportViewDismissed() {
        if (dismissingDueToFinishAction) {
            return
        }

        val metadata = dismissReportMetadata ?: return
        // The analytics request runs on the IO dispatcher inside lifecycleScope.
        lifecycleScope.launchOrErr(TAG, "reportViewDismissed", Dispatchers.IO) {
            analyticsRequestManager.sendViewDismissedEvent(metadata)
        }
    }

    /**
     * A rectangle filled with the primary highlight color, wrapped in a ripple of the same color.
     * With a null mask, the ripple is clipped to the rectangle.
     */
    private fun getCloseButtonBackground(context: Context): Drawable {
        val backgroundDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(getPrimaryHighlight(context))
        }

        val rippleColorStateList =
            ColorStateList.valueOf(getPrimaryHighlight(context))

        return RippleDrawable(
            rippleColorStateList,
            null,
            backgroundDrawable
        )
    }

    /**
     * Parses the optional data string from the arguments on every read. Invalid JSON is logged and
     * yields null, so the load continues without data.
     */
    private val componentViewData
        get(): JSONObject? {
            val rawData =
                arguments?.getString(EXTRA_COMPONENT_VIEW_LOAD_WITH_DATA) ?: return null
            return try {
                JSONObject(rawData)
            } catch (ex: JSONException) {
                ASAPPLog.w(TAG, "Failed to serialize json object from data string.", ex)
                null
            }
        }

    /**
     * The argument keys are shared by newInstance and the getters that read the fragment
     * arguments.
     */
    companion object {
        private val TAG = ASAPPComponentViewDialogFragment::class.java.simpleName
        private const val CHAT_JOB = "ChatJob"
        private const val EXTRA_COMPONENT_VIEW_LOAD_WITH_DATA =
            "componentView_load_with_data_string"
        private const val EXTRA_COMPONENT_VIEW_LOAD_WITH_NAME = "componentView_load_with_name"
        private const val EXTRA_COMPONENT_VIEW_JSON_STRING = "componentView_json_string"
        private const val EXTRA_INSIDE_ACTIVITY = "insideActivity"

        /**
         * Every parameter is optional. Passing a view name selects a network load, a JSON string
         * alone renders it directly, and passing neither only logs an error. isInsideActivity
         * skips the dialog theme.
         */
        fun newInstance(
            componentViewData: String? = null,
            viewName: String? = null,
            componentViewJSONString: String? = null,
            isInsideActivity: Boolean = false
        ): ASAPPComponentViewDialogFragment {
            val args = Bundle().apply {
                putString(EXTRA_COMPONENT_VIEW_LOAD_WITH_DATA, componentViewData)
                putString(EXTRA_COMPONENT_VIEW_LOAD_WITH_NAME, viewName)
                putString(EXTRA_COMPONENT_VIEW_JSON_STRING, componentViewJSONString)
                putBoolean(EXTRA_INSIDE_ACTIVITY, isInsideActivity)
            }

            return ASAPPComponentViewDialogFragment().apply {
                arguments = args
            }
        }
    }
}
