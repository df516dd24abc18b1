/*
 * Shows one flight card row as a LinearLayout. On construction it gets a FlightCardRowViewModel
 * from the hosting activity or fragment, using a random key per instance. The view model then
 * reads the XML attributes, and one of two data-bound layouts is inflated according to the view
 * model's layout type. Callers then attach a lifecycle owner and a data provider. When an owner is
 * given, each model update rewrites the terminal-map link and enables or disables the row's
 * children by flight status.
 */
package com.aa.android.flightcard.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.aa.android.flightcard.R
import com.aa.android.flightcard.data.FlightCardDataProvider
import com.aa.android.flightcard.databinding.FlightCardRowBinding
import com.aa.android.flightcard.databinding.FlightCardRowHorizBinding
import com.aa.android.flightcard.model.FlightCardRowModel
import com.aa.android.flightcard.model.FlightCardRowType
import com.aa.android.flightcard.viewmodel.FlightCardRowLayout
import com.aa.android.flightcard.viewmodel.FlightCardRowViewModel
import com.aa.android.model.reservation.FlightStatus
import com.aa.android.util.EventsUtils
import com.aa.android.util.ViewUtils

import java.util.UUID

class FlightCardRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    interface FlightCardRowListener {
        fun onTerminalMapClick(bundle: Bundle)
    }

    /**
     * The random key gives each row its own view model in the shared store, so two rows in one
     * activity never share state.
     */
    val viewModelKey: String by lazy { UUID.randomUUID().toString() }
    lateinit var viewModel: FlightCardRowViewModel

    var bindingHoriz: FlightCardRowHorizBinding? = null
    var binding: FlightCardRowBinding? = null
    var listener: FlightCardRowListener? = null

    private var terminalInfo: View? = null
    private var terminalMap: TextView? = null

    init {
        // viewModel is only assigned in these two branches, so with any other context the access
        // below throws UninitializedPropertyAccessException.
        if (context is FragmentActivity) {
            viewModel = ViewModelProviders
                    .of(context)
                    .get(viewModelKey, FlightCardRowViewModel::class.java)
        } else if (context is Fragment) {
            viewModel = ViewModelProviders
                    .of(context)
                    .get(viewModelKey, FlightCardRowViewModel::class.java)
        }

        // Must run before the when, because it sets the flightLayoutType that picks the layout.
        viewModel.parseAttributes(context, attrs)
        val layoutInflater = LayoutInflater.from(context)
        var root: ViewGroup? = null
        // For any other layout type nothing is inflated, so both bindings, terminalInfo and
        // terminalMap stay null and later calls on them do nothing.
        when (viewModel.flightLayoutType) {
            FlightCardRowLayout.FLIGHT_CARD -> {
                // attachToRoot is true, so the inflated layout becomes a child of this row.
                binding = DataBindingUtil.inflate(layoutInflater, R.layout.flight_card_row, this, true)
                binding?.viewModel = viewModel
                root = binding?.root as ViewGroup
            }

            FlightCardRowLayout.HOME_SCREEN -> {
                bindingHoriz = DataBindingUtil.inflate(layoutInflater, R.layout.flight_card_row_horiz, this, true)
                bindingHoriz?.viewModel = viewModel
                root = bindingHoriz?.root as ViewGroup
            }
            else -> {
            }
        }

        terminalInfo = root?.findViewById(R.id.flight_card_gate_info)
        terminalMap = root?.findViewById<View>(R.id.terminal_map) as TextView?
    }

    /**
     * Lets LiveData expressions in the layout refresh; only the binding that was inflated is
     * non-null.
     */
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        binding?.lifecycleOwner = lifecycleOwner
        bindingHoriz?.lifecycleOwner = lifecycleOwner
    }

    fun setFlightType(flightType: FlightCardRowType) {
        viewModel.flightType = flightType
    }

    /**
     * Without an owner, the view model still gets its data, but the terminal link and the enabled
     * state are never refreshed.
     */
    fun setDataProvider(dataProvider: FlightCardDataProvider<FlightCardRowModel>, owner: LifecycleOwner? = null) {
        viewModel.setDataProvider(dataProvider)

        if (owner != null) {
            viewModel.model.observe(owner, Observer {
                updateTerminalMapLink(it.airportCode)
                // A CANCELLED status disables every child view; any other status enables them
                // again.
                ViewUtils.setChildrenEnabled(this, it.flightStatus != FlightStatus.CANCELLED)
            })
        }
    }

    /**
     * Returns early and leaves the current text untouched when the map is hidden or the code has
     * no venue; an empty code clears the text instead.
     */
    fun updateTerminalMapLink(code: String) {
        if (!viewModel.showTerminalMap) {
            return
        }

        if (!viewModel.haveTerminalMapVenue(code)) {
            return
        }

        val text = SpannableStringBuilder()
        if (code.isNotEmpty()) {
            terminalMap?.movementMethod = LinkMovementMethod.getInstance()
            val linkSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    val bundle = viewModel.terminalMapBundle()
                    // On API 23 and above the click goes only to listener, so nothing happens if
                    // none is set; below that an activity is started for the action string.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        listener?.onTerminalMapClick(bundle)
                    } else {
                        EventsUtils.get().startActivity("com.aa.android.action.terminal_maps", bundle)
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Leave styling to the TextAppearanceSpan instead of the default link look
                }
            }

            val terminalMapStyle = TextAppearanceSpan(context,
                R.style.TextAppearance_AA_FlightCard_SmallMedSelectable)

            // The formatted label is appended together with both spans, so it is both clickable
            // and styled.
            viewModel.addLine(text, resources.getString(R.string.flight_card_terminal_map,
                code), linkSpan, terminalMapStyle)
        }

        // SPANNABLE keeps the spans, which the LinkMovementMethod set above needs to deliver
        // clicks.
        terminalMap?.setText(text, TextView.BufferType.SPANNABLE)
    }
}
