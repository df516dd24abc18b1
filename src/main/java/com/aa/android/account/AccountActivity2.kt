/*
 * Hosts the signed-in account screen: onCreate obtains the view models, inflates a data-bound
 * layout and hands its compose view to AccountScreen, which draws the header, an optional cobrand
 * banner, a status card and an optional ECM banner from the view model's LiveData. onResume drives
 * loading: it finishes when no user is logged in, otherwise it requests account info and badge
 * data and publishes a screen-view event. An action menu is rebuilt on every onPrepareActionsMenu
 * and routes its items to web views, card activities or the notification preference center. Its
 * promotion and reward items take their counts from the badge LiveData, and web screens opened
 * with request codes 840 or 841 cause a forced badge refetch when onActivityResult sees them.
 */
package com.aa.android.account

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.aa.android.aabase.di.Injectable
import com.aa.android.account.R
import com.aa.android.account.cobrand.AdLocation
import com.aa.android.account.cobrand.CobrandAdViewModel
import com.aa.android.account.cobrand.EcmBannerViewModel
import com.aa.android.account.databinding.ActivityAccount2Binding
import com.aa.android.account.model.AAdvantageStatus
import com.aa.android.account.model.AccountHeaderInfo
import com.aa.android.account.model.AwardMileageInfo
import com.aa.android.account.toggle.AAFeatureAdmiralsClubCardToggle
import com.aa.android.account.ui.compose.AccountHeader
import com.aa.android.account.ui.compose.ErrorCard
import com.aa.android.account.ui.compose.LoadingCard
import com.aa.android.account.ui.compose.StatusTrackerCard
import com.aa.android.account.view.AAdvantageCardActivity
import com.aa.android.account.view.AAdvantageCardActivity2
import com.aa.android.account.view.AdmiralsClubCardActivity
import com.aa.android.account.viewModel.AccountViewModel2
import com.aa.android.authentication.UserManager
import com.aa.android.compose_ui.ui.general.AADialog
import com.aa.android.compose_ui.ui.general.AADialogUiModel
import com.aa.android.compose_ui.ui.loyalty.BarclaysAdBanner
import com.aa.android.compose_ui.ui.loyalty.CitiAdBanner
import com.aa.android.compose_ui.ui.loyalty.EcmBanner
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.android.event.Event
import com.aa.android.event.Screen
import com.aa.android.feature.buy.AAFeatureComposeDarkModeAllowed
import com.aa.android.feature.notifications.AAFeatureNotificationsPreferenceCenter
import com.aa.android.model.enums.MobileLink
import com.aa.android.nav.NavUtils
import com.aa.android.notifications.airship.analytics.AirshipManager
import com.aa.android.toggles.FeatureToggle
import com.aa.android.ui.american.citiad.viewmodel.CitiAdViewModel
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.util.FeatureActionsManager
import com.aa.android.util.MobileLinksManager
import com.aa.android.webview.WebViewActivity
import com.aa.data2.entity.loyalty.BadgesAndRibbons
import com.aa.data2.entity.loyalty.cobrand.CobrandAd
import com.aa.dataretrieval2.DataResponse

class AccountActivity2 : AmericanActivity(), Injectable {
    /**
     * These view models are lateinit and are assigned in onCreate; AccountScreen, sendAnalytics
     * and the menu code all read them, so none of those may run before onCreate has stored them.
     */
    lateinit var viewModel: AccountViewModel2
    private lateinit var ecmBannerViewModel: EcmBannerViewModel
    lateinit var cobrandAdViewModel: CobrandAdViewModel
    private lateinit var citiAdViewModel: CitiAdViewModel
    private lateinit var binding: ActivityAccount2Binding
    /**
     * Holds the menu last passed to updateMenu. It stays null until the first
     * onPrepareActionsMenu, so getMenuItem returns null and badge counts are skipped until then.
     */
    private var currentMenu: Menu? = null

    /**
     * Draws the whole screen from the view model's LiveData. The info argument is only the
     * fallback header, used while accountHeaderInfo has no value; after that the header shows
     * whatever the view model last emitted.
     */
    @Composable
    private fun AccountScreen(info: AccountHeaderInfo) {
        val currentInfo = viewModel.accountHeaderInfo.observeAsState().value ?: info
        val statusTrackerData by viewModel.dataResponse.observeAsState()
        val showCitiAd by viewModel.showCitiAd.observeAsState()
        val cobrandAd by viewModel.cobrandAd.observeAsState()
        val ecmBannerState by viewModel.ecmBannerState.observeAsState()

        // Dark theme is allowed only when the compose dark-mode feature flag is on.
        AATheme(AAFeatureComposeDarkModeAllowed.enabled()) {
            Surface(color = MaterialTheme.colors.background) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top
                ) {
                    // The header sits outside the scrolling column, so it stays in place while the
                    // cards below it scroll. Tapping the miles tooltip stores that tooltip in the
                    // view model and sets the flag that the dialog check at the bottom reads.
                    AccountHeader(
                        headerInfo = currentInfo,
                        awardMilesToolTipClicked = {
                            viewModel.infoToolTip = currentInfo.awardMilesToolTip
                            viewModel.showInfoToolTip = true
                        },
                        onCloseClicked = { finish() }
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top
                    ) {
                        Spacer(modifier = Modifier.height(8.dp))

                        // At most one cobrand banner appears, because cobrandAd matches one of the
                        // two branches or neither. The matching branch requests account-location
                        // content from cobrandAdViewModel and draws the banner only once that
                        // banner's UI model LiveData holds a value.
                        if (cobrandAd == CobrandAd.CITI) {
                            cobrandAdViewModel.updateAdContent(CobrandAd.CITI, AdLocation.ACCOUNT)
                            val bannerUiModel =
                                cobrandAdViewModel.citiAdBannerUiModel.observeAsState().value
                            bannerUiModel?.let {
                                CitiAdBanner(
                                    modifier = Modifier.padding(
                                        horizontal = 16.dp,
                                        vertical = 8.dp
                                    ),
                                    onBannerClicked = { actionUrl ->
                                        if (actionUrl.isNotEmpty()) {
                                            val intent = WebViewActivity.IntentBuilder(
                                                this@AccountActivity2
                                            ).setURI(actionUrl).build()
                                            startActivity(intent)
                                        }
                                    },
                                    citiAdBannerUiModel = it
                                )
                            }
                        }

                        if (cobrandAd == CobrandAd.BARCLAYS) {
                            cobrandAdViewModel.updateAdContent(CobrandAd.BARCLAYS, AdLocation.ACCOUNT)
                            // This branch follows the same pattern as the branch above: it
                            // requests content for the account location and draws nothing until
                            // the UI model arrives.
                            val barclaysAdUiModel = cobrandAdViewModel.barclaysAdBannerUiModel.observeAsState().value
                            barclaysAdUiModel?.let {
                                BarclaysAdBanner(
                                    modifier = Modifier.padding(
                                        horizontal = 16.dp,
                                        vertical = 8.dp
                                    ),
                                    onBannerClicked = { actionUrl ->
                                        if (actionUrl.isNotEmpty()) {
                                            val intent = WebViewActivity.IntentBuilder(
                                                this@AccountActivity2
                                            ).setURI(actionUrl).build()
                                            startActivity(intent)
                                        }
                                    },
                                    barclaysAdBannerUiModel = it
                                )
                            }
                        }

                        // Status Tracker card state setup
                        when (val data = statusTrackerData) {
                            is DataResponse.Success -> {
                                // Success carries the account response, which both the card and
                                // the loyalty-points tooltip read. Loading shows a placeholder.
                                // Any other state, including null before the first emission, shows
                                // an error card whose retry calls getAccountInfo again.
                                val accountResponse = data.value
                                // The three lambdas are positional: a plain URL opens a web view,
                                // a link opens one with its title as the header, and the last
                                // shows the loyalty-points tooltip.
                                StatusTrackerCard(
                                    accountResponse,
                                    currentInfo.aadvantageStatus,
                                    { url ->
                                        val intent = WebViewActivity.IntentBuilder(
                                            this@AccountActivity2
                                        ).setURI(url).build()
                                        startActivity(intent)
                                    },
                                    { link ->
                                        val intent = WebViewActivity.IntentBuilder(
                                            this@AccountActivity2
                                        ).setURI(link.url).setWebviewHeader(link.title).build()
                                        startActivity(intent)
                                    },
                                    {
                                        // When infoToolTips is null, infoToolTip becomes null, and
                                        // the dialog check below then draws nothing even though
                                        // the flag is set.
                                        viewModel.infoToolTip = accountResponse.infoToolTips?.loyaltyPoints
                                        viewModel.showInfoToolTip = true
                                    }
                                )
                            }
                            is DataResponse.Loading -> LoadingCard()
                            else -> ErrorCard(onRetryClick = { viewModel.getAccountInfo() })
                        }

                        // The ECM banner is drawn only while its state LiveData holds a value. A
                        // click opens that state's buttonUrl in the web view.
                        ecmBannerState?.let { state ->
                            EcmBanner(
                                modifier = Modifier.padding(
                                    horizontal = 16.dp,
                                    vertical = 8.dp
                                ),
                                bannerState = state,
                                onBannerClick = {
                                    val intent = WebViewActivity.IntentBuilder(
                                        this@AccountActivity2
                                    ).setURI(state.buttonUrl).build()
                                    startActivity(intent)
                                }
                            )
                        }

                        // This spacer adds room equal to the action view peek height plus 8dp at
                        // the end of the scrolling column.
                        Spacer(
                            modifier = Modifier
                                .height(dimensionResource(id = R.dimen.action_view_peek_height) + 8.dp)
                        )
                    }
                    // The dialog needs the flag and also a title and a message list on the stored
                    // tooltip. If either is missing, nothing is shown and the flag stays true.
                    if (viewModel.showInfoToolTip) {
                        viewModel.infoToolTip?.title?.let {
                            viewModel.infoToolTip?.messages?.let { messages ->
                                InfoToolTipDialog(it, messages)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Supplies a fixed sample header, with basic member status and a miles balance, for the layout
     * preview.
     */
    @Preview(name = "Account Screen Preview")
    @Composable
    private fun AccountScreenPreview() {
        AccountScreen(
            AccountHeaderInfo(
                firstName = "Joe",
                lastName = "Traveler",
                aadvantageNumber = "F228M28",
                aadvantageStatus = AAdvantageStatus.Member,
                awardMileageInfo = AwardMileageInfo(
                    milesBalance = "12,109",
                    expirationMessage = "February 29, 2024"
                )
            )
        )
    }

    /**
     * Lists each message as a bullet row under the title. The OK button is the only path in this
     * file that clears showInfoToolTip; back press and outside taps are allowed to dismiss through
     * AADialog's own handling.
     */
    @Composable
    internal fun InfoToolTipDialog(title: String, messages: List<String>) {
        AADialog(AADialogUiModel(
            dialogContent = {
                Column(
                    modifier = Modifier
                        .padding(bottom = 12.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // Each message gets one row. An empty list gives a dialog with only the title
                    // and the OK button.
                    messages.forEach { message ->
                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // The bullet glyph has 8dp of padding on each side, which indents the
                            // message text that follows it.
                            Text(
                                text = "\u2022",
                                modifier = Modifier.padding(
                                    start = 8.dp,
                                    end = 8.dp
                                )
                            )
                            Text(
                                message,
                                modifier = Modifier
                                    .padding(bottom = 4.dp),
                                style = MaterialTheme.typography.body1
                            )
                        }
                    }
                }
            },
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            state = AileronColorType.DEFAULT,
            title = title,
            buttons = listOf(
                stringResource(R.string.ok) to { viewModel.showInfoToolTip = false }
            )
        ))
    }

    /**
     * Passes request code 840, one of the two codes that onActivityResult answers with a forced
     * badge refetch.
     */
    private fun handlePromotions() {
        toWebViewWithHeader(MobileLink.PROMOTIONS_DIRECT, getString(R.string.account_promotions), 840)
    }

    /**
     * Builds the screen-view properties from whichever banners currently hold values: the cobrand
     * ad's analytics if a cobrand ad is set, and the ECM banner's if its state is non-null. With
     * neither set, the event is sent with an empty map. The ECM entries are put last, so they win
     * when a key appears in both sets.
     */
    private fun sendAnalytics() {
        val eventProperties = HashMap<String, Any>()

        viewModel.cobrandAd.value?.let { cobrandAd ->
            eventProperties.putAll(
                cobrandAdViewModel.presentedAdAnalytics(cobrandAd)
            )
        }

        viewModel.ecmBannerState.value?.let {
            eventProperties.putAll(ecmBannerViewModel.presentedAdAnalytics())
        }

        eventUtils.publish(Event.ScreenView(Screen.ACCOUNT, eventProperties))
    }

    /**
     * Switches only the light-status-bar appearance, which means dark icons, on or off, and leaves
     * every other system bar setting alone.
     */
    private fun setLightStatusBarFlag(lightStatusBar: Boolean) {
        // API 30 and up use the insets controller. The mask limits the change to the
        // light-status-bar bit, so passing 0 clears just that bit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val systemBarAppearance = if (lightStatusBar) {
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            } else {
                0
            }
            // windowInsetsController can be null, and in that case nothing changes.
            val insetsController = window.decorView.windowInsetsController
            insetsController?.setSystemBarsAppearance(
                 systemBarAppearance, // Set the appearance of the status bar
                 WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS // Mask to specify which appearance flags to change
            )
        } else {
            // Older versions read the current visibility flags and then set or clear only the
            // light-status-bar bit, so other flags already on the decor view survive.
            @Suppress("DEPRECATION")
            var flags = window.decorView.systemUiVisibility

            flags = if (lightStatusBar) {
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                flags and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
            }

            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = flags
        }
    }

    /**
     * Looks up the configured URL for the link. Only when that URL is non-null and non-empty does
     * it start the bridged web view action with the URL, the header title and the header and
     * spinner flags; otherwise it does nothing. The request code is added only when one is given.
     */
    private fun toWebViewWithHeader(mobileLink: MobileLink, title: String, requestCode: Int? = null) {
        val mobileLinkHolder = MobileLinksManager.getMobileLinkHolder(mobileLink)
        if (mobileLinkHolder?.stringValue.isNullOrEmpty().not()) {
            // Parsing and rebuilding adds no parameters, so the URI string passed on matches the
            // configured link.
            val builder = Uri.parse(mobileLinkHolder?.stringValue).buildUpon()
            val bundle = Bundle()
            bundle.putString("com.aa.android.uri", builder.build().toString())
            bundle.putBoolean("com.aa.android.display_webview_header", true)
            bundle.putBoolean("com.aa.android.show_loading_spinner", true)
            bundle.putString("com.aa.android.webview_header", title)
            if (requestCode != null) {
                bundle.putInt("com.aa.android.request_code", requestCode)
            }
            NavUtils.startActivity("com.aa.android.action.bridged_webview", bundle)
        }
    }

    /**
     * Writes badge counts into titleCondensed of the promotions and rewards items, then
     * re-registers the menu with FeatureActionsManager and refreshes it. A count above zero shows
     * as text, so 3 becomes "3", while 0 or less clears the title. The whole update is skipped
     * while finishing or when ribbons is null, and items missing from currentMenu are left alone.
     */
    private fun updateBadgeMenuState(ribbons: BadgesAndRibbons?) {
        if (!isFinishing && null != ribbons) {
            val promotionCount = ribbons.badges.promotions
            val promotions = getMenuItem(R.id.action_item_promotions)
            if (promotions != null && promotionCount > 0) {
                promotions.titleCondensed = promotionCount.toString()
            } else if (promotions != null) {
                promotions.titleCondensed = null
            }

            val rewards = getMenuItem(R.id.action_item_rewards)
            val rewardCount = ribbons.badges.wallet
            if (rewards != null && rewardCount > 0) {
                rewards.titleCondensed = rewardCount.toString()
            } else rewards?.titleCondensed = null

            FeatureActionsManager.setFeatureActions(currentMenu)
            FeatureActionsManager.refresh()
        }
    }

    /**
     * Rebuilds the menu from scratch each time: clear followed by inflate avoids duplicate items.
     * The club-card item's visibility follows showAdmiralsClubCardBanner. The notify item is
     * removed when the preference-center feature is on, which is the same flag that sends the
     * communication preferences item to that center.
     */
    private fun updateMenu(currentMenu: Menu, inflater: MenuInflater) {
        currentMenu.clear()
        inflater.inflate(R.menu.actions_menu_account, currentMenu)
        // Each emission changes the visibility on this same menu instance, then re-registers the
        // menu and refreshes so the change is picked up.
        viewModel.showAdmiralsClubCardBanner.observe(this, Observer { shouldDisplay ->
            currentMenu.findItem(R.id.admirals_club_card)?.isVisible = shouldDisplay
            FeatureActionsManager.setFeatureActions(currentMenu)
            FeatureActionsManager.refresh()
        })

        if (AAFeatureNotificationsPreferenceCenter.isEnabled()) {
            currentMenu.removeItem(R.id.be_notified)
        }

        // The menu is stored last, so getMenuItem and the badge updates work on this freshly
        // inflated menu.
        this.currentMenu = currentMenu
    }

    /**
     * Colors the status bar and the feature actions view with the status background color. White
     * status text means light-status-bar mode is turned off; any other text color turns it on.
     */
    private fun updateStatusBar(status: AAdvantageStatus) {
        // statusBarColor only takes effect while this window flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = status.backgroundColor.toArgb()
        mFeatureActionsView.setStatusBarColor(status.backgroundColor.toArgb())
        if (status.textColor == Color.White) {
            setLightStatusBarFlag(false)
        } else {
            setLightStatusBarFlag(true)
        }
    }

    /**
     * Maps each known item id to its destination, and most ids open a titled web view through
     * toWebViewWithHeader. Unknown ids fall into the empty branch. The method returns true for
     * every item, reporting each one as handled.
     */
    override fun onActionItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == R.id.action_item_rewards -> {
                // Rewards uses request code 841, so coming back from it forces a badge refetch,
                // just as promotions does with 840.
                toWebViewWithHeader(MobileLink.REWARDS, getString(R.string.account_rewards), 841)
            }
            item.itemId == R.id.action_item_promotions -> {
                handlePromotions()
            }
            item.itemId == R.id.action_item_travel_credit -> {
                toWebViewWithHeader(MobileLink.TRAVEL_CREDIT, getString(R.string.account_travel_credit))
            }
            item.itemId == R.id.your_benefits -> {
                toWebViewWithHeader(MobileLink.YOUR_BENEFITS, getString(R.string.account_action_your_benefits))
            }
            item.itemId == R.id.your_activity -> {
                toWebViewWithHeader(MobileLink.YOUR_ACTIVITY_DIRECT, getString(R.string.account_action_your_activity))
            }
            item.itemId == R.id.buy_miles -> {
                toWebViewWithHeader(MobileLink.BUY_MILES, getString(R.string.account_action_buy_miles))
            }
            item.itemId == R.id.partner_account -> {
                toWebViewWithHeader(MobileLink.PARTNER_ACCOUNT, getString(R.string.account_action_partner_account))
            }
            item.itemId == R.id.payment_methods -> {
                toWebViewWithHeader(MobileLink.PAYMENT_METHODS, getString(R.string.account_action_payment_methods))
            }
            item.itemId == R.id.information_and_password -> {
                toWebViewWithHeader(MobileLink.INFORMATION_AND_PASSWORD_DIRECT, getString(R.string.account_action_information_and_password))
            }
            item.itemId == R.id.reservation_preferences -> {
                toWebViewWithHeader(MobileLink.RESERVATION_PREFERENCES_DIRECT, getString(R.string.account_action_reservation_preferences))
            }
            item.itemId == R.id.communication_preferences -> {
                // With the preference center enabled, this item logs a custom analytics event and
                // opens the native center instead of the web page.
                if (AAFeatureNotificationsPreferenceCenter.isEnabled()) {
                    AirshipManager.trackCustomEvent("view_communication_preferences_drawer", null)
                    NavUtils.startActivity("com.aa.android.action.notifications_preference_center", null)
                } else {
                    toWebViewWithHeader(MobileLink.EMAIL_AND_FARE_ALERTS_DIRECT, getString(R.string.account_action_communication_preferences))
                }
            }
            item.itemId == R.id.be_notified -> {
                toWebViewWithHeader(MobileLink.BE_NOTIFIED_DIRECT, getString(R.string.account_action_be_notified))
            }
            item.itemId == R.id.redeem_miles -> {
                toWebViewWithHeader(MobileLink.REDEEM_MILES, getString(R.string.AA_com))
            }
            item.itemId == R.id.enhance_with_miles -> {
                toWebViewWithHeader(MobileLink.ENHANCE_WITH_MILES, getString(R.string.account_action_enhance_with_miles))
            }
            item.itemId == R.id.view_aadvantage_card -> {
                // The feature toggle picks the compose card screen; when the toggle is off, the
                // older card activity opens.
                val intent: Intent = if (FeatureToggle.AADVANTAGE_CARD_COMPOSE.isEnabled()) {
                    Intent(this@AccountActivity2, AAdvantageCardActivity2::class.java)
                } else {
                    Intent(this@AccountActivity2, AAdvantageCardActivity::class.java)
                }
                startActivity(intent)
            }
            item.itemId == R.id.admirals_club_card -> {
                startActivity(Intent(this, AdmiralsClubCardActivity::class.java))
            }
            else -> {}
        }
        return true
    }

    /**
     * Codes 840 and 841 are handled here whatever the resultCode is; every other request code goes
     * to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            840, 841 -> {
                // We need to refetch the resource when we return from one of these screens
                getBadgesAndRibbonsData(true)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * View models are created before parseExtras receives the launch extras, and accountHeaderInfo
     * is read only after that call. Compose content is set only when header info already exists at
     * this point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory).get(AccountViewModel2::class.java)
        viewModel.parseExtras(intent.extras)
        // All four view models come from the same factory and are scoped to this activity.
        citiAdViewModel = ViewModelProvider(this, viewModelFactory).get(CitiAdViewModel::class.java)
        cobrandAdViewModel = ViewModelProvider(this, viewModelFactory).get(CobrandAdViewModel::class.java)
        ecmBannerViewModel = ViewModelProvider(this, viewModelFactory).get(EcmBannerViewModel::class.java)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_account2,
            null,
            false
        )
        // Setting the lifecycle owner lets the layout's LiveData bindings update with this
        // activity.
        binding.lifecycleOwner = this
        setContentView(binding.root)
        citiAdViewModel.updateAdContent()
        // Hides the inherited app bar and turns off swipe-to-refresh; on this screen, reloads come
        // from onResume and the error card's retry.
        mAppBarLayout.visibility = View.GONE
        mSwipeLayout.isEnabled = false

        // If there is no header info yet, neither the status bar color nor any compose content is
        // set, and the compose view stays empty. Otherwise this info becomes AccountScreen's
        // fallback header.
        viewModel.accountHeaderInfo.value?.run {
            updateStatusBar(aadvantageStatus)
            binding.accountScreenComposeView.setContent {
                AccountScreen(this)
            }
        }

        // Each badge emission updates the menu counts. Emissions that arrive before the menu is
        // prepared find no items to update.
        viewModel.badgesAndRibbonsData.observe(this, Observer { ribbons ->
            updateBadgeMenuState(ribbons)
        })

        // Club-card eligibility is checked only when its toggle is on.
        if (AAFeatureAdmiralsClubCardToggle.isEnabled()) {
            viewModel.validateAdmiralsEligible(true)
        }

        // notifyReady runs last, after the view models, the content and the badge observer are in
        // place.
        FeatureActionsManager.notifyReady()
    }

    /**
     * Runs on every resume, so returning from any screen reloads the account info, requests badges
     * without forcing a refresh and publishes another screen-view event.
     */
    override fun onResume() {
        super.onResume()
        // Close the screen if the user is not logged in
        if (!UserManager.isLoggedIn()) {
            finish()
        } else {
            viewModel.getAccountInfo()
            getBadgesAndRibbonsData(/* forceRefresh= */ false)
            sendAnalytics()
        }
    }

    /**
     * Always uses the current user. Only onActivityResult passes true for forceRefresh.
     */
    private fun getBadgesAndRibbonsData(forceRefresh: Boolean) {
        viewModel.getBadgesAndRibbonsData(UserManager.getCurrentUser(), forceRefresh)
    }

    /**
     * Returns null when no menu has been prepared yet or when the id is not in the menu.
     */
    private fun getMenuItem(id: Int): MenuItem? {
        currentMenu?.let {
            return it.findItem(id)
        }

        return null
    }

    /**
     * Passes the activity's menuInflater so that updateMenu can clear the menu and inflate it
     * again.
     */
    override fun onPrepareActionsMenu(menu: Menu) {
        val inflater = menuInflater
        updateMenu(menu, inflater)
    }
}
