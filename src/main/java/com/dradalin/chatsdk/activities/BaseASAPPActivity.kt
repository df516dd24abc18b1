/*
 * Base activity for the chat screens. Before onCreate, attachBaseContext injects dependencies and
 * wraps the context in the SDK locale. onCreate then checks that the SDK is initialized, applies
 * the theme and system bar colors, injects again, sets orientation and registers the login result
 * launcher. While the activity is started, it collects chatRepository events on a main scope and
 * routes them to component display, action handling or error alerts. performAction hands
 * deep-link, user-login and web actions to the handlers on ASAPP.instance and sends every other
 * action to ASAPPActions. A pending login action is kept in userLoginAction, saved with instance
 * state, and resumed by performLoginAction.
 */
package com.dradalin.chatsdk.activities

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.dradalin.chatsdk.ASAPP
import com.dradalin.chatsdk.ASAPPAllowedOrientations
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.ASAPPTextTypeManager
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.actions.ASAPPAction
import com.dradalin.chatsdk.actions.ASAPPActionComponentView
import com.dradalin.chatsdk.actions.ASAPPActionDeepLink
import com.dradalin.chatsdk.actions.ASAPPActionFinish
import com.dradalin.chatsdk.actions.ASAPPActionUserLogin
import com.dradalin.chatsdk.actions.ASAPPActionWeb
import com.dradalin.chatsdk.actions.ASAPPActions
import com.dradalin.chatsdk.churros.wrapWithLocale
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.databinding.AsappToolbarBinding
import com.dradalin.chatsdk.fragments.ASAPPComponentViewDialogFragment
import com.dradalin.chatsdk.i18n.LanguageManager
import com.dradalin.chatsdk.metrics.CountEvent
import com.dradalin.chatsdk.metrics.MetricsManager
import com.dradalin.chatsdk.repository.ChatRepository
import com.dradalin.chatsdk.repository.event.ActionStartedChatRepositoryEvent
import com.dradalin.chatsdk.repository.event.ApiRequestErrorChatRepositoryEvent
import com.dradalin.chatsdk.repository.event.ApiRequestUnknownErrorChatRepositoryEvent
import com.dradalin.chatsdk.repository.event.ChatRepositoryBaseEvent
import com.dradalin.chatsdk.repository.event.DisplayComponentChatRepositoryEvent
import com.dradalin.chatsdk.repository.event.FinishActionChatRepositoryEvent
import com.dradalin.chatsdk.repository.event.PerformActionRequiredInputsMissingChatRepositoryEvent
import com.dradalin.chatsdk.repository.storage.PendingMessagesStore
import com.dradalin.chatsdk.requestmanager.AnalyticsRequestManager
import com.dradalin.chatsdk.utils.ASAPPConstants
import com.dradalin.chatsdk.utils.AccessibilityUtil
import com.dradalin.chatsdk.utils.getAsColorFilter
import com.dradalin.chatsdk.utils.getStatusBarBackgroundColor
import com.dradalin.chatsdk.utils.getToolbarBackgroundColor
import com.dradalin.chatsdk.utils.getToolbarButtonColor
import com.dradalin.chatsdk.utils.getToolbarIconTintColor
import com.dradalin.chatsdk.utils.getToolbarTextColor
import com.dradalin.chatsdk.utils.isDarkMode
import com.dradalin.chatsdk.utils.launchOrErr
import com.dradalin.chatsdk.utils.showOopsAlert
import com.dradalin.chatsdk.utils.toast
import com.dradalin.chatsdk.utils.CoroutineHelper
import com.dradalin.chatsdk.views.cui.ASAPPButtonItem
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

abstract class BaseASAPPActivity : AppCompatActivity() {

    @Inject
    internal lateinit var analyticsRequestManager: AnalyticsRequestManager

    /**
     * Reports false when onCreate returned early because the SDK was not initialized. In that case
     * injection never ran, and reading any of the lateinit fields would throw
     * UninitializedPropertyAccessException.
     */
    protected val wasDaggerInjected: Boolean
        get() = ::chatRepository.isInitialized

    @Inject
    internal lateinit var chatRepository: ChatRepository

    @Inject
    @Named("company")
    internal lateinit var customerMetricsManager: MetricsManager

    @Inject
    @Named("sdk")
    internal lateinit var sdkMetricsManager: MetricsManager

    @Inject
    protected lateinit var languageManager: LanguageManager

    @Inject
    internal lateinit var pendingMessagesStore: PendingMessagesStore

    /**
     * Holds the login action waiting for a result. triggerUserLoginHandler sets it and
     * performLoginAction clears it. It is written in onSaveInstanceState and read back in
     * onRestoreInstanceState, so it survives recreation.
     */
    protected var userLoginAction: ASAPPActionUserLogin? = null
    /**
     * Assigned in onCreate, because result launchers must be registered before the activity
     * starts. It is only touched by userLoginResultHandler through triggerUserLoginHandler.
     */
    private lateinit var loginActivityResult: ActivityResultLauncher<Intent>
    /**
     * Receives the result code of every login activity launched through loginActivityResult,
     * whatever the code. The default does nothing; a subclass can override it, for example to call
     * performLoginAction.
     */
    open fun handleLoginResult(resultCode: Int) {}

    /**
     * Non-null only between onStart and onStop.
     */
    protected var visibleScope: CoroutineScope? = null
    /**
     * True only between onResume and onPause.
     */
    protected var hasResumed = false

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returning here skips injection and launcher registration, so the lateinit fields stay
        // unset. Subclasses should check wasDaggerInjected before using them.
        if (!ASAPP.isInitialized) {
            val initializeMessage = getString(R.string.asapp_init_failed)
            toast(initializeMessage)
            ASAPPLog.e(TAG, "(onCreate) Please call ASAPP.init() before attempting to open chat.")
            finish()
            return
        }

        applyStyle()
        ASAPP.graph().inject(this)

        val allowedOrientations = ASAPP.instance.styleConfig.allowedOrientations
        // Phones are always locked to portrait. Other device types are locked only when the style
        // config asks for PORTRAIT_LOCK.
        if (ASAPP.instance.deviceType == ASAPPConstants.DeviceType.DEVICE_MOBILE
            || allowedOrientations === ASAPPAllowedOrientations.PORTRAIT_LOCK
        ) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        loginActivityResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
                handleLoginResult(activityResult.resultCode)
            }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // getParcelable returns null when the key is absent, so a missing or null saved value
        // restores null.
        userLoginAction = savedInstanceState.getParcelable(EXTRA_USER_LOGIN_ACTION)
    }

    override fun onResume() {
        super.onResume()
        hasResumed = true
    }

    override fun onPause() {
        super.onPause()
        hasResumed = false
    }

    override fun onStart() {
        super.onStart()
        // A fresh scope is created on each start, because onStop cancels and drops the previous
        // one. Unless the flow replays events, any event emitted while the activity is stopped is
        // not handled by this activity.
        visibleScope = CoroutineHelper.createMainScope(TAG)

        visibleScope!!.launchOrErr(TAG, "chatRepository.mutableSharedFlow") {
            // collect suspends until visibleScope is cancelled in onStop, so there is one
            // collector per started period.
            chatRepository.mutableSharedFlow.collect { event ->
                onViewEventReceived(event)
            }
        }
    }

    override fun onStop() {
        super.onStop()

        visibleScope?.cancel()
        visibleScope = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(EXTRA_USER_LOGIN_ACTION, userLoginAction)
    }

    /**
     * Checks the event types in order. ApiRequestUnknownErrorChatRepositoryEvent is matched by
     * equality rather than by type. Required-input errors and API errors raised inside an inline
     * form show no alert here. For an API error, the generic failure text is used when apiError or
     * its userMessage is null.
     */
    private fun onViewEventReceived(event: ChatRepositoryBaseEvent) {
        if (event is DisplayComponentChatRepositoryEvent) {
            displayComponent(event.displayStyle, event.viewJSONString)
        } else if (event is ActionStartedChatRepositoryEvent) {
            performAction(event.action, event.component, isInsideInlineForm = event.isInsideInlineForm)
        } else if (event is FinishActionChatRepositoryEvent) {
            performFinishAction(event.finishAction)
        } else if (event is PerformActionRequiredInputsMissingChatRepositoryEvent) {
            if (!event.isInsideInlineForm) {
                showOopsAlert(this, getString(R.string.asapp_form_with_required_unfilled))
            }
        } else if (event == ApiRequestUnknownErrorChatRepositoryEvent) {
            showOopsAlert(this, getString(R.string.asapp_request_unknown_response))
        } else if (event is ApiRequestErrorChatRepositoryEvent) {
            if (!event.isInsideInlineForm) {
                val errorMessage = event.apiError?.userMessage
                    ?: getString(R.string.asapp_request_failure_message)
                showOopsAlert(this, errorMessage)
            }
        }
    }

    protected open fun onUpClick() {
        // let's not call `finish()` here by default...
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up/home item calls onUpClick. The method still returns the super result, so default
        // menu handling continues.
        if (item.itemId == android.R.id.home) {
            onUpClick()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun applyStyle() {
        setTheme(ASAPP.instance.theme)
        ASAPPTextTypeManager.getInstance().loadTextStyles(this)
        setNavAndStatusBar()
    }

    /**
     * Dark mode gets the styled status bar color and a black navigation bar; light mode makes both
     * white. The light-appearance flags are the inverse of isDark so the bar icons stay visible.
     * The navigation bar is styled only when SDK_INT is greater than O, so API 26 itself is left
     * alone. Example: dark mode on API 30 gives the styled status bar, a black navigation bar and
     * light icons.
     */
    private fun setNavAndStatusBar(isDark: Boolean = isDarkMode(baseContext)) {
        val color = if (isDark) android.R.color.black else android.R.color.white

        // The framework applies statusBarColor and navigationBarColor only when the window draws
        // the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (isDark) {
            window.statusBarColor = getStatusBarBackgroundColor(this)
        } else {
            window.statusBarColor = ContextCompat.getColor(this, color)
        }

        WindowInsetsControllerCompat(window, window.decorView)
            .isAppearanceLightStatusBars = !isDark
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            window.navigationBarColor = ContextCompat.getColor(this, color)
            WindowInsetsControllerCompat(window, window.decorView)
                .isAppearanceLightNavigationBars = !isDark
        }
    }

    @JvmOverloads
    protected fun enableBackButton(useSecondaryButtonIcon: Boolean = false) {
        // Needs a support action bar, for example one set by enableToolbar. Without it, the method
        // only logs a warning.
        if (supportActionBar == null) {
            ASAPPLog.w(TAG,"(enableBackButton) called, but actionBar was null")
            return
        }

        val backButtonRes: Int =
            if (useSecondaryButtonIcon) ASAPP.instance.styleConfig.secondaryBackButtonRes
            else ASAPP.instance.styleConfig.primaryBackButtonRes
        // When the drawable cannot be loaded, no tint is applied and null is passed as the up
        // indicator, which falls back to the theme default.
        val backIndicator: Drawable? = ContextCompat.getDrawable(this, backButtonRes)
        backIndicator?.colorFilter = getAsColorFilter(
            getToolbarButtonColor(this)
        )
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(backIndicator)
    }

    /**
     * If no app can handle the URI, the failure is only logged and the user gets no feedback.
     */
    private fun showBrowser(webUri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, webUri)

        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ASAPPLog.w(TAG, "(showBrowser) No activity found to handle uri: $webUri", e)
        }
    }

    protected fun enableToolbar(binding: AsappToolbarBinding) {
        binding.toolbar.background = ColorDrawable(getToolbarBackgroundColor(this))

        val overflowIcon = binding.toolbar.overflowIcon
        overflowIcon?.let {
            it.colorFilter = getAsColorFilter(getToolbarButtonColor(this))
        }
        // The default title is hidden because setTitle writes into toolbarTitle instead.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val gravity = if (ASAPP.instance.styleConfig.isActivityTitleCentered)
            Gravity.CENTER_HORIZONTAL else Gravity.START
        setToolbarChildGravity(binding.toolbarTitle, gravity)
        setToolbarChildGravity(binding.toolbarIcon, gravity)

        binding.toolbarTitle.setTextColor(getToolbarTextColor(this))
        binding.toolbarIcon.setColorFilter(getToolbarIconTintColor(this))
    }

    /**
     * The view must be a direct child of a Toolbar, or the cast throws ClassCastException.
     * Assigning layoutParams again is what makes the gravity change take effect.
     */
    private fun setToolbarChildGravity(view: View?, gravity: Int) {
        if (view == null) return

        val params = view.layoutParams as Toolbar.LayoutParams
        params.gravity = gravity
        view.layoutParams = params
    }

    /**
     * Marks the logo as an accessibility heading, as setTitle does for the title.
     */
    protected fun setToolbarLogo(toolbarIcon: ImageView, @DrawableRes logo: Int) {
        toolbarIcon.setImageResource(logo)
        AccessibilityUtil.makeHeading(toolbarIcon)
    }

    // region ActionsHandler
    internal fun performAction(
        action: ASAPPAction,
        component: Component? = null,
        buttonItem: ASAPPButtonItem? = null,
        isInsideInlineForm: Boolean = false,
    ): Boolean {
        // The Boolean result is whether the client should wait for a response. A deep link with no
        // name does nothing and returns false. A web action always returns false.
        return if (action is ASAPPActionDeepLink) {
            val name = action.name
            if (name != null) {
                triggerDeepLinkHandler(name, action.data)
                action.clientShouldWaitForResponse()
            } else false
        } else if (action is ASAPPActionUserLogin) {
            triggerUserLoginHandler(action)
            action.clientShouldWaitForResponse()
        } else if (action is ASAPPActionWeb) {
            triggerWebLinkHandler(action.uri)
            false
        } else {
            // Passes lifecycleScope rather than visibleScope, so work started here keeps running
            // after onStop until the activity is destroyed.
            ASAPPActions.performAction(
                action,
                this,
                chatRepository,
                analyticsRequestManager,
                component,
                buttonItem,
                isInsideInlineForm,
                lifecycleScope
            )
        }
    }

    private fun performFinishAction(finishAction: ASAPPActionFinish?) {
        // Does nothing when either finishAction or its nextAction is null. The next action runs
        // with the default arguments, so there is no component, button item or inline-form flag.
        finishAction?.nextAction?.let { performAction(it) }
    }

    private fun displayComponent(displayStyle: ASAPPActionComponentView.DisplayStyle?, viewJSONString: String) {
        // INSET shows a dialog fragment over this activity. Any other style, including null, opens
        // ASAPPDetailsActivity full screen.
        if (displayStyle === ASAPPActionComponentView.DisplayStyle.INSET) {
            ASAPPLog.d(TAG, "(displayComponent) ComponentView: INSET")
            ASAPPComponentViewDialogFragment.newInstance(componentViewJSONString = viewJSONString).show(
                supportFragmentManager,
                "Sample"
            )
        } else {
            ASAPPLog.d(TAG, "(displayComponent) ComponentView: FULL")
            val intent = ASAPPDetailsActivity.newIntent(this, componentViewJSONString = viewJSONString)
            startActivity(intent)
        }
    }

    override fun setTitle(title: CharSequence) {
        // If the layout has no toolbarTitle, for example before setContentView, this falls back to
        // the framework title.
        val toolbarTitle = findViewById<TextView>(R.id.toolbarTitle)

        if (toolbarTitle != null) {
            toolbarTitle.text = title
            AccessibilityUtil.makeHeading(toolbarTitle)
            return
        }

        super.setTitle(title)
    }

    override fun setTitle(titleId: Int) {
        // 0 is never a valid resource id, so the call is ignored and no framework title is set.
        if (titleId == 0) return

        val toolbarTitle = findViewById<TextView>(R.id.toolbarTitle)

        if (toolbarTitle != null) {
            toolbarTitle.setText(titleId)
            AccessibilityUtil.makeHeading(toolbarTitle)
            return
        }

        super.setTitle(titleId)
    }
    // endregion

    // region Deep Links
    private fun triggerDeepLinkHandler(link: String, data: JSONObject?) {
        val deepLinkHandler = ASAPP.instance.deepLinkHandler
        // Without a handler the action is only logged. performAction still returns
        // clientShouldWaitForResponse.
        if (deepLinkHandler != null) {
            sdkMetricsManager.count(CountEvent.CALLBACK_DEEP_LINK)

            ASAPPLog.d(TAG, "(triggerDeepLinkHandler) calling ASAPP.instance.webLinkHandler with $link")
            deepLinkHandler.handleASAPPDeepLink(link, data, this)
        } else {
            ASAPPLog.e(TAG, "(triggerDeepLinkHandler) Missing ASAPPDeepLinkHandler")
        }
    }

    private fun triggerWebLinkHandler(link: Uri) {
        val webLinkHandler = ASAPP.instance.webLinkHandler
        // Without a web link handler, the system browser is opened instead.
        if (webLinkHandler != null) {
            sdkMetricsManager.count(CountEvent.CALLBACK_WEB_LINK)

            ASAPPLog.d(TAG, "(triggerWebLinkHandler) calling ASAPP.instance.webLinkHandler with $link")
            webLinkHandler.handleASAPPWebLink(link.toString(), this)
        } else {
            ASAPPLog.d(TAG, "(triggerWebLinkHandler) no handler set, opening default browser with $link")
            showBrowser(link)
        }
    }

    /**
     * The default argument is the current field, which lets subclasses retry the stored action.
     * userLoginResultHandler takes priority over userLoginHandler. Both branches store the action
     * before starting login so performLoginAction can resume it. When neither handler is set, it
     * returns false and leaves the field unchanged.
     */
    protected fun triggerUserLoginHandler(userLoginAction: ASAPPActionUserLogin? = this.userLoginAction): Boolean {
        val userLoginResultHandler = ASAPP.instance.userLoginResultHandler
        if (userLoginResultHandler != null) {
            this.userLoginAction = userLoginAction
            sdkMetricsManager.count(CountEvent.CALLBACK_USER_LOGIN)
            userLoginResultHandler.loginASAPPUser(loginActivityResult)
            return true
        }

        val userLoginHandler = ASAPP.instance.userLoginHandler
        if (userLoginHandler != null) {
            this.userLoginAction = userLoginAction
            sdkMetricsManager.count(CountEvent.CALLBACK_USER_LOGIN)
            userLoginHandler.loginASAPPUser(5112, this)
            return true
        }

        return false
    }

    /**
     * The field is cleared before nextAction runs, so if that action is itself a login, the value
     * it stores is not wiped afterwards. When nextAction is null, the stored action is kept.
     */
    protected fun performLoginAction() {
        userLoginAction?.let {
            it.nextAction?.let { nextAction ->
                userLoginAction = null
                performAction(nextAction)
            }
        }
    }
    // endregion

    override fun attachBaseContext(newBase: Context?) {
        // Runs before onCreate, so injection happens here first to read languageManager, and
        // onCreate injects again. Without a context or an initialized SDK, the base context is
        // passed through unwrapped.
        if (newBase != null && ASAPP.isInitialized) {
            ASAPP.graph().inject(this)
            // Falls back to DEFAULT_LANGUAGE when no SDK locale is set.
            val language = languageManager.getSdkLocale() ?: LanguageManager.DEFAULT_LANGUAGE
            val context = newBase.wrapWithLocale(language)
            ASAPPLog.d(TAG, "(attachBaseContext) set lang=${language}")
            super.attachBaseContext(context)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    companion object {
        private const val TAG = "BaseASAPPActivity"
        /**
         * The same key is used when saving and when restoring userLoginAction.
         */
        private const val EXTRA_USER_LOGIN_ACTION = "user_login_action"
    }
}
