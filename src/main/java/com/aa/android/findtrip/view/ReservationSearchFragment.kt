/*
 * Lets a user enter a first name, a last name and either a record locator or an all-digit
 * identifier, validates each field as it changes, and passes the values to a
 * ReservationSearchViewModel when search is tapped. onCreateView gets the view model, inflates the
 * binding, and then calls setEventListeners. That method wires text watchers, a one-shot layout
 * listener that reports keyboard state to the widget coordinator, LiveData observers for the
 * spinner and initial focus, and an Rx subscription that shows errors. The binding and the error
 * subscription are shared fields, and the subscription is disposed in onDestroyView.
 */
package com.aa.android.findtrip.view

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.aa.android.aabase.di.Injectable
import com.aa.android.aabase.util.DebugLog
import com.aa.android.findtrip.R
import com.aa.android.findtrip.databinding.FragmentReservationSearchBinding
import com.aa.android.findtrip.viewModel.ReservationSearchViewModel
import com.aa.android.model.AAError
import com.aa.android.ui.american.cardview.listener.CardviewListener
import com.aa.android.ui.american.cardview.listener.WidgetCoordinator
import com.aa.android.ui.american.cardview.listener.WidgetCoordinatorProvider
import com.aa.android.ui.american.view.AmericanFragment
import com.aa.android.util.AAGuiUtils
import com.aa.android.util.ViewUtils
import com.aa.android.util.afterTextChanged
import com.aa.android.util.validateField
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.Locale
import javax.inject.Inject

/**
 * Fragment used for searching for reservation.
 */
class ReservationSearchFragment :
    AmericanFragment(),
    WidgetCoordinator,
    CardviewListener,
    Injectable {

    /**
     * Assigned in onCreateView; listeners read it through this field, so each one does nothing
     * while it is null.
     */
    private var binding: FragmentReservationSearchBinding? = null
    /**
     * Assigned through setWidgetCoordinator and read only on the first layout pass; if it is still
     * null then, no focus state is reported.
     */
    var widgetCoordinatorProvider: WidgetCoordinatorProvider? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: ReservationSearchViewModel

    /**
     * Kept so that a later setEventListeners call or onDestroyView can end the previous
     * subscription.
     */
    private var errorDisposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to the host activity rather than the fragment, so the view model's state outlives
        // this fragment's view and is shared with other users of that activity's provider.
        viewModel = ViewModelProvider(activity as FragmentActivity, viewModelFactory).get(ReservationSearchViewModel::class.java)
        val fragmentBinding = DataBindingUtil.inflate<FragmentReservationSearchBinding>(
            inflater, R.layout.fragment_reservation_search, container, false)
        binding = fragmentBinding
        // The activity, not viewLifecycleOwner, owns the binding, so binding observers follow the
        // activity's lifecycle.
        fragmentBinding.lifecycleOwner = activity
        fragmentBinding.viewModel = viewModel
        viewModel.showConfirmationCode()
        // Re-posting the current value makes recordLocator observers fire again with the same
        // value after the view is recreated.
        viewModel.recordLocator.postValue(viewModel.recordLocator.value)
        // Must run after binding and viewModel are assigned, because every listener reads them.
        setEventListeners()
        return binding?.root
    }

    private fun setEventListeners() {
        binding?.let { fragmentBinding ->
            fragmentBinding.search?.setOnClickListener { view ->
                onSearchClicked(fragmentBinding, this, view)
            }
            fragmentBinding.firstNameField?.addTextChangedListener(afterTextChanged {
                binding?.let { fragmentBinding ->
                    validateField(fragmentBinding.firstNameField, fragmentBinding.firstNameLayout, true)
                }
            })
            fragmentBinding.lastNameField?.addTextChangedListener(afterTextChanged {
                binding?.let { fragmentBinding ->
                    validateField(fragmentBinding.lastNameField, fragmentBinding.lastNameLayout, true)
                }
            })
            fragmentBinding.pnrIdentifierField?.addTextChangedListener(afterTextChanged {
                binding?.let { fragmentBinding ->
                    val text: String = fragmentBinding.pnrIdentifierField.text.toString()
                    // An all-digit identifier allows a longer input than a record locator
                    if (text.all { it.isDigit() }) {
                        // For example, "123456" gets a 13-character limit and "AB12" gets 6. An
                        // empty field counts as all digits, so clearing it restores the 13 limit.
                        fragmentBinding.pnrIdentifierField.filters = arrayOf<InputFilter>(
                            InputFilter.LengthFilter(13)
                        )
                    } else {
                        fragmentBinding.pnrIdentifierField.filters = arrayOf<InputFilter>(
                            InputFilter.LengthFilter(6)
                        )
                    }
                    // Swapping filters limits later edits only and does not shorten text already
                    // in the field.
                    validateField(fragmentBinding.pnrIdentifierField, fragmentBinding.pnrIdentifierLayout, true)
                }
            })
        }

        binding?.root?.apply {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed first so that the keyboard check runs only once, after the first
                    // layout.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val provider = widgetCoordinatorProvider
                    DebugLog.d(TAG, "focusing" + ViewUtils.isKeyboardOpen(this@apply))
                    if (ViewUtils.isKeyboardOpen(this@apply)) {
                        provider?.fieldIsFocused(true)
                    } else {
                        provider?.fieldIsFocused(false)
                    }
                }
            })
        }

        viewModel.searchInProgress.observe(viewLifecycleOwner, { searchInProgress: Boolean ->
            if (searchInProgress) {
                // The same string resource is used to show and to find the spinner, so dismissal
                // finds the dialog that was shown.
                dialogs.showSpinner(R.string.getting_reservation)
            } else {
                dialogs.getSpinner(R.string.getting_reservation)?.dismiss()
            }
        })

        // Once the view model reports that the entry animation has finished, focus moves to the
        // first name field and the keyboard opens.
        viewModel.hasViewFinishedAnimating.observe(viewLifecycleOwner, {
            if (it) {
                binding?.firstNameField?.requestFocus()
                AAGuiUtils.showKeyboard(context)
            }
        })

        // Prevents a second live subscription if listeners are set again while an earlier one is
        // still active.
        errorDisposable?.dispose()
        errorDisposable = viewModel.getObservableErrorResponse().subscribe(Consumer { error: AAError ->
            if (error.errorType === AAError.ErrorType.DECOMMISSIONED) {
                dialogs.show(error)
            } else {
                viewModel.logUnableToLocateReservationAction(error)
                dialogs.show(error.title, error.message)
            }
        })
    }

    override fun onPause() {
        if (binding != null) {
            binding?.firstNameField?.visibility = View.INVISIBLE
            binding?.lastNameField?.visibility = View.INVISIBLE
            binding?.pnrIdentifierField?.visibility = View.INVISIBLE
        }
        super.onPause()
    }

    override fun onResume() {
        if (binding != null) {
            binding?.firstNameField?.visibility = View.VISIBLE
            binding?.lastNameField?.visibility = View.VISIBLE
            binding?.pnrIdentifierField?.visibility = View.VISIBLE
        }
        super.onResume()
    }

    override fun onDestroyView() {
        errorDisposable?.dispose()
        errorDisposable = null
        super.onDestroyView()
    }

    /**
     * Returning false leaves back handling to the caller.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onUpPressed(): Boolean {
        return false
    }

    override fun setWidgetCoordinator(provider: WidgetCoordinatorProvider) {
        this.widgetCoordinatorProvider = provider
    }

    private fun onSearchClicked(
        binding: FragmentReservationSearchBinding,
        fragment: ReservationSearchFragment,
        view: View,
    ) {
        // Uses `and` rather than `&&`, so all three validateField calls run and each field shows
        // its own error even when an earlier field failed.
        val allFieldsValidated =
            validateField(binding.firstNameField, binding.firstNameLayout, true) and
                    validateField(binding.lastNameField, binding.lastNameLayout, true) and
                    validateField(binding.pnrIdentifierField, binding.pnrIdentifierLayout, true)
        if (allFieldsValidated) {
            AAGuiUtils.hideKeyboard(view)
            // Uppercasing with Locale.US keeps letter mapping the same on every device locale, for
            // example for the Turkish dotted i.
            fragment.viewModel.searchForReservation(
                binding.firstNameField.text.toString(),
                binding.lastNameField.text.toString(),
                binding.pnrIdentifierField.text.toString().uppercase(Locale.US)
            )
        }
    }

    companion object {
        /**
         * Tag for DebugLog output.
         */
        private const val TAG = "ReservationSearchFragment"
    }
}
