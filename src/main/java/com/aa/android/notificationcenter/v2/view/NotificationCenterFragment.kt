/*
 * Shows the notification center as a Compose screen inside a dialog fragment and feeds it tab data
 * from a view model scoped to the activity. The screen reads the tabs from the view model's UI
 * model. Once the view model's wasInitialized LiveData emits true, the fragment observes
 * getAllMessages and passes each emitted list to setTabs, which refreshes the screen. A
 * window-insets listener pads the top of the view by the system bar height.
 */
package com.aa.android.notificationcenter.v2.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.aa.android.aabase.di.Injectable
import com.aa.android.feature.buy.AAFeatureComposeDarkModeAllowed
import com.aa.android.notificationcenter.v2.compose.NotificationCenterScreen
import com.aa.android.notificationcenter.viewmodel.NotificationCenterViewModel

import javax.inject.Inject

/**
 * Dialog fragment that shows the Notification Center screen
 */
class NotificationCenterFragment : DialogFragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * This is assigned at the start of onCreateView, so reading it any earlier throws.
     */
    lateinit var viewModel: NotificationCenterViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is the activity's (home's, which holds the feeds, the badge and a deep
        // link's message key); viewModelFactory must already be injected here, or the lateinit
        // access throws.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(NotificationCenterViewModel::class.java)
        val composeView = ComposeView(requireContext())
        // Reading tabsState.value inside the composition means that when setTabs assigns a new
        // list, the screen recomposes with the new tabs.
        composeView.setContent {
            NotificationCenterScreen(
                content = viewModel.notificationCenterUiModel.tabsState.value,
                title = "Notifications",
                darkModeAllowed = AAFeatureComposeDarkModeAllowed.enabled(),
                goBack = {
                    // remove NotificationCenterFragment
                    val fragmentManager = parentFragmentManager
                    val transaction = fragmentManager
                        .beginTransaction()
                    fragmentManager.popBackStack()
                    transaction.commit()
                }
            )
        }

        // once the viewmodel is initialized, observe all messages and set the tab data from them
        viewModel.wasInitialized.observe(viewLifecycleOwner) { wasInitialized ->
            if (!wasInitialized) {
                // Do nothing
            } else {
                // This observer is tied to viewLifecycleOwner, so it is removed when the
                // fragment's view is destroyed and recreated with the next view.
                viewModel.getAllMessages().observe(viewLifecycleOwner) { notificationCenterTabContents ->
                    viewModel.notificationCenterUiModel.setTabs(
                        options = notificationCenterTabContents
                    )
                }
            }
        }
        ViewCompat.setOnApplyWindowInsetsListener(composeView) { _, windowInsets ->
            val insets: Insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top padding comes from the system bars. For example, a status bar inset of
            // 24 becomes a top padding of 24, while left, right and bottom keep their current
            // values.
            composeView.setPadding(
                composeView.paddingLeft,
                insets.top,
                composeView.paddingRight,
                composeView.paddingBottom
            )
            // The insets are returned unchanged rather than consumed, so child views still receive
            // them.
            windowInsets
        }
        return composeView
    }
}
