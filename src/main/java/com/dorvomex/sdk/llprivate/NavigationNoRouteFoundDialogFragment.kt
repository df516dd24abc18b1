/*
 * Shows a "no route found" dialog whose visibility and styling are driven by a view model shared
 * with the parent fragment. Once the view exists, it binds the views, wires the close handlers and
 * hides itself. Each observer waits for an in-progress flag in the shared state, does its UI work,
 * then dispatches the matching Finish action. Closing never hides the view directly: it dispatches
 * the hide start action and waits for the hide flag to come back.
 */
package com.dorvomex.sdk.llprivate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.dorvomex.sdk.R

class NavigationNoRouteFoundDialogFragment : DialogFragment(), LLUIObserver {
    private lateinit var llNavigationNoRouteFoundDialogContent: View
    private lateinit var llNavigationNoRouteFoundTitleTextView: TextView
    private lateinit var llNavigationNoRouteFoundSubtitleTextView: TextView
    private lateinit var llNavigationNoRouteFoundButton: Button

    /**
     * Scoping the view model to the parent fragment shares state with it; requireParentFragment
     * throws if this dialog has no parent fragment.
     */
    private val llViewModel: LLViewModel by viewModels<LLViewModel>(
        ownerProducer = {
            requireParentFragment()
        }
    )

    /**
     * Closing only requests hiding; the view becomes GONE later, when the hide-in-progress
     * observer sees true.
     */
    private val fragmentCloseActions = listOf<LLAction>(LLAction.HideNavigationNoRouteFoundDialogStart)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.ll_navigation_no_route_found_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LLFaultTolerantLambda {
            super.onViewCreated(view, savedInstanceState)
            initDialogProperties(dialog)
            // Must run before initEventHandlers, which reads the lateinit button; the reverse
            // order would throw on an uninitialized property.
            initIDs()
            initEventHandlers()
            // The dialog starts hidden and is shown only when the show-in-progress flag turns
            // true.
            requireView().visibility = View.GONE
        }
    }

    private fun applyLLUITheme() {
        // The !! throws if no theme is in the state, so the theme must be set before the apply
        // flag is raised.
        val llUITheme = llViewModel.requireStateValue().llUITheme!!
        applyLLUIThemeToViewBackgroundColorFilter(llUITheme.globalBackground, llNavigationNoRouteFoundDialogContent)
        applyLLUIThemeToTextView(llUITheme.h1Medium, llUITheme.globalPrimaryText, llNavigationNoRouteFoundTitleTextView)
        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalPrimaryText, llNavigationNoRouteFoundSubtitleTextView)
        applyLLUIThemeToRoundedView(llUITheme.globalPrimaryButton, llNavigationNoRouteFoundButton)
        // The button gets both the rounded button style and the text style.
        applyLLUIThemeToTextView(llUITheme.h2Medium, llUITheme.globalPrimaryButtonText, llNavigationNoRouteFoundButton)
    }

    private fun initIDs() {
        llNavigationNoRouteFoundDialogContent = requireView().findViewById(R.id.llNavigationNoRouteFoundDialogContent)
        llNavigationNoRouteFoundTitleTextView= requireView().findViewById(R.id.llNavigationNoRouteFoundTitleTextView)
        llNavigationNoRouteFoundSubtitleTextView= requireView().findViewById(R.id.llNavigationNoRouteFoundSubtitleTextView)
        llNavigationNoRouteFoundButton = requireView().findViewById(R.id.llNavigationNoRouteFoundButton)
    }

    private fun initEventHandlers() {
        llNavigationNoRouteFoundButton.setOnClickListener(LLFaultTolerantClickListener { closeDialogFragment() })
        // Tapping outside the dialog content also closes it
        requireView().setOnClickListener { closeDialogFragment() }
    }

    /**
     * Uses viewLifecycleOwner, so it needs an existing view; each observer ignores false and
     * answers true with a Finish action.
     */
    override fun initUIObservers() {
        llViewModel.requireStateValue().isApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver {
            if (it) {
                applyLLUITheme()
                llViewModel.dispatchAction(LLAction.ApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentFinish)
            }
        })
        llViewModel.requireStateValue().isShowNavigationNoRouteFoundDialogInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver {
            if (it) {
                requireView().visibility = View.VISIBLE
                llViewModel.dispatchAction(LLAction.ShowNavigationNoRouteFoundDialogFinish)
            }
        })
        llViewModel.requireStateValue().isHideNavigationNoRouteFoundDialogInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver {
            if (it) {
                requireView().visibility = View.GONE
                llViewModel.dispatchAction(LLAction.HideNavigationNoRouteFoundDialogFinish)
            }
        })
    }

    private fun closeDialogFragment() {
        llViewModel.dispatchMultipleActions(fragmentCloseActions)
    }
}
