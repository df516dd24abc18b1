/*
 * Renders a flight card's passenger list as a LinearLayout built on a data-bound row layout. A
 * caller first calls setLifecycleOwner, which attaches a FlightCardPassengersViewModel held by the
 * owning activity or fragment. It then calls setDataProvider, which hands the provider to that
 * view model and, when a lifecycle is given, observes its model. Each model change runs update,
 * which clears the passenger grid and inflates one block per passenger: name, seat, requests and
 * SSRs. When seat changes are allowed, seat taps reach the caller through PassengerListener.
 */
package com.aa.android.flightcard.view

import android.content.Context
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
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
import androidx.lifecycle.ViewModelProvider

import com.aa.android.aabase.Objects
import com.aa.android.flightcard.R
import com.aa.android.flightcard.data.FlightCardDataProvider
import com.aa.android.flightcard.databinding.FlightcardPassengerRowBinding
import com.aa.android.flightcard.model.FlightCardPassengersModel
import com.aa.android.flightcard.model.PassengerDataModel
import com.aa.android.flightcard.viewmodel.FlightCardPassengersViewModel

import java.util.UUID

class FlightCardPassengers
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  LinearLayout(context, attrs, defStyleAttr) {

  // The key is random per instance, so several of these views under one owner each get their own
  // view model, and a newly constructed view gets a new key and so a new view model.
  val viewModelKey: String by lazy { UUID.randomUUID().toString() }
  lateinit var binding: FlightcardPassengerRowBinding

  var passengerListener: PassengerListener? = null

  init {
    binding = DataBindingUtil.inflate<FlightcardPassengerRowBinding>(
      LayoutInflater.from(context),
      R.layout.flightcard_passenger_row,
      this,
      true
    )
  }

  // Removing every child first makes repeated model emissions rebuild the list instead of
  // appending duplicates.
  private fun update() {
    binding.passengerGrid.removeAllViews()
    if (binding.viewModel?.hasPassengers == true) {
      val inflater = LayoutInflater.from(context)
      binding.passengerGrid.visibility = View.VISIBLE
      val model = binding.viewModel?.model?.value
      // Entries are visited in key order via toSortedMap, and mapValues serves only to visit each
      // entry, since its result is discarded.
      binding.viewModel?.model?.value?.seatDataMap?.toSortedMap()?.mapValues {
        // Passing the grid as root attaches the separator at once, so a separator comes before
        // each passenger block.
        inflater.inflate(R.layout.flight_card_list_item_separator, binding.passengerGrid)
        val passengerContainer =
          inflater.inflate(R.layout.flightcard_passenger_layout, binding.passengerGrid, false) as ViewGroup
        binding.passengerGrid.addView(passengerContainer)

        val passengerName = inflater.inflate(R.layout.flightcard_passenger, passengerContainer, false) as TextView
        passengerName.apply {
          text = it.value.fullName
          passengerContainer.addView(this)
        }

        val seat = it.value.seatNumber
        // A null or false allowSeatChange falls through to the plain, non-clickable seat layout.
        val passengerSeat = when (model?.allowSeatChange) {
          true -> {
            (inflater.inflate(R.layout.flightcard_passenger_seat, passengerContainer, false) as TextView).apply {
              // Without LinkMovementMethod the TextView does not route touches to the
              // ClickableSpan.
              movementMethod = LinkMovementMethod.getInstance()

              val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(v: View) {
                  // Here it is the outer map entry, so the listener receives that passenger's data
                  // model.
                  passengerListener?.onPassengerClick(it.value)
                }

                override fun updateDrawState(ds: TextPaint) {
                  // Skips the default link color and underline
                }
              }

              setText(binding.viewModel?.getPassengerSpannable(seat, clickableSpan), TextView.BufferType.SPANNABLE)
            }
          }
          else -> {
            (inflater.inflate(R.layout.flightcard_passenger_seat_notselected, passengerContainer, false) as TextView).apply {
              text = seat
            }
          }
        }

        passengerSeat.apply {
          // INVISIBLE, unlike GONE, keeps the seat's space in the container when seats are hidden.
          when (model?.showSeats) {
            true -> passengerSeat.visibility = View.VISIBLE
            else -> passengerSeat.visibility = View.INVISIBLE
          }
          passengerContainer.addView(this)
        }

        val passengerRequests = it.value.requests
        when {
          // Requests are added to the grid after the passenger container, so they appear below it,
          // one bulleted row per string.
          !Objects.isNullOrEmpty(passengerRequests) -> {
            val reqItem =
              inflater.inflate(R.layout.flightcard_passenger_requests, binding.passengerGrid, false) as ViewGroup

            passengerRequests.map {
              val bulletedTextView = inflater.inflate(R.layout.bulleted_text_view, reqItem, false) as ViewGroup
              bulletedTextView.findViewById<TextView>(R.id.text).text = it
              reqItem.addView(
                bulletedTextView
              )
            }
            binding.passengerGrid.addView(reqItem)
          }
        }

        val passengerSSRs = it.value.ssrs
        when {
          !Objects.isNullOrEmpty(passengerSSRs) -> {
            val reqItem = inflater.inflate(R.layout.flightcard_passenger_ssr, binding.passengerGrid, false) as ViewGroup

            passengerSSRs.map {
              val bulletedTextView = inflater.inflate(R.layout.bulleted_text_view, reqItem, false) as ViewGroup
              bulletedTextView.findViewById<TextView>(R.id.text).text = it
              reqItem.addView(
                bulletedTextView
              )
            }
            binding.passengerGrid.addView(reqItem)
          }
          else -> {
            // Without an SSR block the name gets bottom spacing instead, and setPadding also
            // zeroes the other three sides.
            passengerName.setPadding(
              0, 0, 0,
              resources.getDimensionPixelSize(R.dimen.passenger_row_space)
            )
          }
        }

        passengerSeat.setTag(R.id.espresso, it.value.espressoTag)
      }
    } else {
      binding.passengerGrid.visibility = View.GONE
    }
  }

  // This must run before setDataProvider, whose calls on binding.viewModel are skipped while it is
  // null. The keyed get scopes one view model per view instance within the owner.
  fun setLifecycleOwner(owner: LifecycleOwner) {
    binding.lifecycleOwner = owner
    val viewModelKey = viewModelKey

    binding.viewModel = when (owner) {
      is FragmentActivity -> {
        if (viewModelKey == null) {
          ViewModelProvider(owner).get(FlightCardPassengersViewModel::class.java)
        } else {
          ViewModelProvider(owner).get(
            viewModelKey,
            FlightCardPassengersViewModel::class.java
          )
        }
      }
      is Fragment -> {
        if (viewModelKey == null) {
          ViewModelProvider(owner).get(FlightCardPassengersViewModel::class.java)
        } else {
          ViewModelProvider(owner).get(
            viewModelKey,
            FlightCardPassengersViewModel::class.java
          )
        }
      }
      else -> throw RuntimeException("Owner must be instance of Fragment or FragmentActivity")
    }
  }

  fun setDataProvider(
    dataProvider: FlightCardDataProvider<FlightCardPassengersModel>,
    lifecycle: LifecycleOwner? = null
  ) {
    binding.viewModel?.setDataProvider(dataProvider)
    // Without a lifecycle nothing observes the model, so this call triggers no update, and each
    // call that passes a lifecycle adds one more observer.
    lifecycle?.let { binding.viewModel?.model?.observe(it) { update() } }
  }

  interface PassengerListener {
    fun onPassengerClick(passengerDataModel: PassengerDataModel)
  }
}
