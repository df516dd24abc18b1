/*
 * Shows an About dialog listing the local and server venue asset versions, a fixed format version,
 * the SDK version and the install ID, driven entirely by state held in a view model shared with
 * the parent fragment. Each show, hide or theme request arrives as a LiveData flag; the matching
 * observer does its work only when the flag is true and then dispatches the matching Finish action
 * back to the view model. The OK button does not hide the view itself: it dispatches
 * HideAboutDialogStart, and the hide happens when the hide flag observer fires. View references
 * are looked up once in onViewCreated, so theming, populating and click handling all depend on
 * that having run first.
 */
package com.dorvomex.sdk.llprivate

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.dorvomex.sdk.R

class AboutDialogFragment : DialogFragment(), LLUIObserver {

    /**
     * Scoping the view model to the parent fragment makes this dialog read and write the same
     * state as its parent, and requireParentFragment throws if the dialog is not nested in a
     * fragment.
     */
    private val llViewModel: LLViewModel by viewModels(
        { requireParentFragment() }
    )

    private fun applyLLUITheme() {
        // The non-null assertion throws if no theme is in state yet; the lateinit views used below
        // must already be set by initIDs.
        val llUITheme: LLUITheme = llViewModel.requireStateValue().llUITheme!!

        // Global
        applyLLUIThemeToViewBackgroundColorFilter(
            llUITheme.globalBackground, llAboutDialogFragmentContainerLayout)
        applyLLUIThemeToTextView(
            llUITheme.h1Regular, llUITheme.globalPrimaryText, llAboutTitleTextView)
        applyLLUIThemeToTextView(
            llUITheme.h3Regular, llUITheme.globalPrimaryText, llAboutLocalVersionNumberTextView)
        applyLLUIThemeToTextView(
            llUITheme.h3Regular, llUITheme.globalPrimaryText, llAboutServerVersionNumberTextView)
        applyLLUIThemeToTextView(
            llUITheme.h3Regular, llUITheme.globalPrimaryText, llAboutFormatVersionNumberTextView)
        applyLLUIThemeToTextView(
            llUITheme.h3Regular, llUITheme.globalPrimaryText, llAboutLocusMapsAndroidSDKVersionTextView)
        applyLLUIThemeToTextView(
            llUITheme.h3Regular, llUITheme.globalPrimaryText, llAboutInstallIDTextView)
        // The button gets both a rounded background from the button colours and, just below, text
        // styling from the button text colour.
        applyLLUIThemeToRoundedView(
            llUITheme.globalPrimaryButton, llUITheme.globalPrimaryButtonHover, llAboutOkButton)
        applyLLUIThemeToTextView(
            llUITheme.h2Medium, llUITheme.globalPrimaryButtonText, llAboutOkButton)
    }

    private lateinit var llAboutDialogFragmentContainerLayout: View
    private lateinit var llAboutTitleTextView: TextView
    private lateinit var llAboutLocalVersionNumberTextView: TextView
    private lateinit var llAboutServerVersionNumberTextView: TextView
    private lateinit var llAboutFormatVersionNumberTextView: TextView
    private lateinit var llAboutLocusMapsAndroidSDKVersionTextView: TextView
    private lateinit var llAboutInstallIDTextView: TextView
    private lateinit var llAboutOkButton: Button

    /**
     * Must run after the view is inflated, because requireView throws before that, and before any
     * method that touches the lateinit fields, which would otherwise throw on first access.
     */
    private fun initIDs() {
        llAboutDialogFragmentContainerLayout = requireView().findViewById(R.id.llAboutDialogFragmentContainerLayout)
        llAboutTitleTextView = requireView().findViewById(R.id.llAboutTitleTextView)
        llAboutLocalVersionNumberTextView = requireView().findViewById(R.id.llAboutLocalVersionNumberTextView)
        llAboutServerVersionNumberTextView = requireView().findViewById(R.id.llAboutServerVersionNumberTextView)
        llAboutFormatVersionNumberTextView = requireView().findViewById(R.id.llAboutFormatVersionNumberTextView)
        llAboutLocusMapsAndroidSDKVersionTextView = requireView().findViewById(R.id.llAboutLocusMapsAndroidSDKVersionTextView)
        llAboutInstallIDTextView = requireView().findViewById(R.id.llAboutInstallIDTextView)
        llAboutOkButton = requireView().findViewById(R.id.llAboutOkButton)
    }

    private fun populate() {
        // Strings are resolved from the configured application context rather than the fragment's
        // own context.
        val resources: Resources = llConfig().requireApplicationContext().resources

        // Version of the venue downloaded to device.  Can be different than the latest available.
        //
        llAboutLocalVersionNumberTextView.text = resources.getString(
            R.string.ll_about_local_version_number,
            llViewModel.requireStateValue().venue!!.assetVersion)

        // Version of the venue currently available from the server.  Can be different than the local downloaded version.
        //
        llAboutServerVersionNumberTextView.text = resources.getString(
            R.string.ll_about_server_version_number,
            llViewModel.requireStateValue().assetVersionToDownload)

        // Format version number.
        //
        llAboutFormatVersionNumberTextView.text = resources.getString(
            R.string.ll_about_format_version_number,
            "v5")

        // SDK version number.
        //
        llAboutLocusMapsAndroidSDKVersionTextView.text = resources.getString(
            R.string.ll_about_locusmaps_android_sdk_version_number,
            getLocusMapsAndroidSDKVersionName(),
            getLocusMapsAndroidSDKVersionCode())

        // Install ID
        //
        llAboutInstallIDTextView.text = resources.getString(
            R.string.ll_about_install_id,
            getInstallID())
    }

    /**
     * The observers are bound to viewLifecycleOwner, so they stop receiving updates when the
     * dialog's view is destroyed. A false value is ignored, so a flag being reset does nothing.
     */
    override fun initUIObservers() {
        llViewModel.requireStateValue().isShowAboutDialogInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver{ isShowAboutDialogInProgress ->
            if (isShowAboutDialogInProgress) {
                populate()
                // populate runs before the view is made visible, so the dialog never shows stale
                // text.
                requireView().visibility = View.VISIBLE
                llViewModel.dispatchAction(LLAction.ShowAboutDialogFinish)
            }
        })
        llViewModel.requireStateValue().isHideAboutDialogInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver{ isHideAboutDialogInProgress ->
            if (isHideAboutDialogInProgress) {
                requireView().visibility = View.GONE
                llViewModel.dispatchAction(LLAction.HideAboutDialogFinish)
            }
        })
        llViewModel.requireStateValue().isApplyLLUIThemeToAboutDialogFragmentInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver{ isApplyLLUIThemeToAboutDialogFragmentInProgress ->
            if (isApplyLLUIThemeToAboutDialogFragmentInProgress) {
                applyLLUITheme()
                llViewModel.dispatchAction(LLAction.ApplyLLUIThemeToAboutDialogFragmentFinish)
            }
        })
    }

    private fun initEventHandlers() {
        // Hiding goes through the view model's Start/Finish cycle, so the hide observer above does
        // the actual hiding.
        llAboutOkButton.setOnClickListener(LLFaultTolerantClickListener{ llViewModel.dispatchAction(LLAction.HideAboutDialogStart) } )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.ll_about_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LLFaultTolerantLambda {
            // Careful! If you reference anything in onViewCreated then you probably want super.onViewCreated() first
            // so that things are initted before you reference them.
            //
            super.onViewCreated(view, savedInstanceState)

            initDialogProperties(dialog)

            // initIDs must come before initEventHandlers, since the click listener is set on the
            // lateinit OK button.
            initIDs()
            initEventHandlers()

            // About is invisible by default at the start.
            //
            requireView().visibility = View.GONE
        }
    }
}
