/*
 * Pushes a ReservationDetails into the twelve banner views and routes a click on the banner's root
 * to TravelCueInteractor.viewReservation. Each setter stores its value, sets a bit in mDirtyFlags
 * and requests a rebind. Later, executeBindings takes those bits and rewrites texts, colors and
 * visibilities only when the reservation bit or the full-refresh bit is present. The click path
 * reads both fields only when the click happens. mDirtyFlags is the state shared by the setters,
 * hasPendingBindings and executeBindings, and every access to it is guarded by synchronized
 * (this).
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aa.android.R;
import com.aa.android.generated.callback.OnClickListener;
import com.aa.android.home.v2.ReservationDetails;
import com.aa.android.home.v2.TravelCueInteractor;

import unnamed.ComposeLayoutHelpers;

public class ReadyToTravelHubBannerBindingImpl extends ReadyToTravelHubBannerBinding implements OnClickListener.Listener {

  /**
   * Both tables are null: there are no included layouts and no views found by id alone, so
   * mapBindings locates all twelve views through their binding tags.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback12;

  public ReadyToTravelHubBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and returns an array of 12 slots. Slot 0 is the root
    // ConstraintLayout, and the other slots are passed to super in the order its parameters
    // expect.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ReadyToTravelHubBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The array slots do not follow parameter order: for example, slot 10 becomes flightDates and
    // slot 1 becomes flightPassengerName. The local field count is 0, which matches onFieldChange
    // always returning false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (android.widget.ImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        );
    // Clears the tag on each mapped view once mapping is done, so the tags that mapBindings used
    // to find the views stay free.
    this.arrow.setTag(null);
    this.flightDates.setTag(null);
    this.flightDestination.setTag(null);
    this.flightName.setTag(null);
    this.flightOrigin.setTag(null);
    this.flightPassengerName.setTag(null);
    this.flightStops.setTag(null);
    this.fourthAirport.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.secondArrow.setTag(null);
    this.thirdAirport.setTag(null);
    this.thirdArrow.setTag(null);
    // Ties this binding to the root view, so a later bind on the same root can find it.
    setRootTag(root);
    // listeners
    mCallback12 = new OnClickListener(this, 1);
    // Runs last in the constructor. It replaces the all-ones initial value of mDirtyFlags with 0x4
    // and schedules the first pass, the only kind of pass that attaches the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is the full-refresh bit, kept apart from the setters' bits 0x1 and 0x2, so both the
      // 0x6 and the 0x4 tests in executeBindings pass on the next run.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (194 == variableId) {
      setTravelCueInteractor((com.aa.android.home.v2.TravelCueInteractor) variable);
    }
    else if (148 == variableId) {
      setReservationDetails((com.aa.android.home.v2.ReservationDetails) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTravelCueInteractor(@Nullable com.aa.android.home.v2.TravelCueInteractor TravelCueInteractor) {
    this.mTravelCueInteractor = TravelCueInteractor;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(194);
    super.requestRebind();
  }
  @Override
  public void setReservationDetails(@Nullable com.aa.android.home.v2.ReservationDetails ReservationDetails) {
    this.mReservationDetails = ReservationDetails;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(148);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // travelCueInteractor
    com.aa.android.home.v2.TravelCueInteractor TravelCueInteractor = mTravelCueInteractor;
    // reservationDetails != null
    boolean reservationDetailsJavaLangObjectNull = false;
    // reservationDetails
    com.aa.android.home.v2.ReservationDetails ReservationDetails = mReservationDetails;



    reservationDetailsJavaLangObjectNull = (ReservationDetails) != (null);
    if ((TravelCueInteractor != null) && (reservationDetailsJavaLangObjectNull)) {


      TravelCueInteractor.viewReservation(ReservationDetails.getPassengerFirstName(), ReservationDetails.getPassengerLastName(), ReservationDetails.getRecordLocator(), ReservationDetails.isGuestReservation());
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.aa.android.home.v2.ReservationDetails reservationDetails = mReservationDetails;
    boolean reservationDetailsIsGuestReservation = false;
    java.lang.String reservationDetailsGetPassengerFirstName = null;
    java.lang.String reservationDetailsGetFourthAirport = null;
    java.lang.String reservationDetailsGetReservationName = null;
    boolean reservationDetailsShowThirdAirport = false;
    java.lang.String reservationDetailsGetConnectingInfo = null;
    boolean reservationDetailsShowConnectingInfo = false;
    java.lang.String reservationDetailsGetPassengerLastName = null;
    boolean reservationDetailsShowDestination = false;
    java.lang.String reservationDetailsGetDestination = null;
    java.lang.String reservationDetailsGetOrigin = null;
    java.lang.String reservationDetailsDate = null;
    java.lang.String reservationDetailsGetThirdAirport = null;
    boolean reservationDetailsShowFourthAirport = false;
    // reservationDetails == null
    boolean reservationDetailsJavaLangObjectNull = false;
    // reservationDetails.getReservationName() != null
    boolean reservationNameJavaLangObjectNull = false;
    java.lang.String passengerFirstNameSpace = null;
    java.lang.String passengerName = null;
    int passengerNameVisibility = 0;
    int thirdAirportVisibility = 0;
    int flightStopsVisibility = 0;
    int destinationVisibility = 0;
    int fourthAirportVisibility = 0;
    int flightNameVisibility = 0;
    int flightOriginVisibility = 0;
    int airportColor = 0;
    int flightOriginColor = 0;
    int fourthAirportColor = 0;
    int thirdAirportColor = 0;
    int flightDestinationColor = 0;

    // When reservationDetails is null, every getter is skipped, so strings stay null and booleans
    // false. The result: the connecting info, destination, third and fourth airports and the
    // passenger name are GONE, flightName is GONE and flightOrigin is VISIBLE.
    if ((dirtyFlags & 0x6L) != 0) {
      if (reservationDetails != null) {
        reservationDetailsIsGuestReservation = reservationDetails.isGuestReservation();
        reservationDetailsGetPassengerFirstName = reservationDetails.getPassengerFirstName();
        reservationDetailsGetFourthAirport = reservationDetails.getFourthAirport();
        reservationDetailsGetReservationName = reservationDetails.getReservationName();
        reservationDetailsShowThirdAirport = reservationDetails.showThirdAirport();
        reservationDetailsGetConnectingInfo = reservationDetails.getConnectingInfo();
        reservationDetailsShowConnectingInfo = reservationDetails.showConnectingInfo();
        reservationDetailsGetPassengerLastName = reservationDetails.getPassengerLastName();
        reservationDetailsShowDestination = reservationDetails.showDestination();
        reservationDetailsGetDestination = reservationDetails.getDestination();
        reservationDetailsGetOrigin = reservationDetails.getOrigin();
        reservationDetailsDate = reservationDetails.date();
        reservationDetailsGetThirdAirport = reservationDetails.getThirdAirport();
        reservationDetailsShowFourthAirport = reservationDetails.showFourthAirport();
      }
      if ((dirtyFlags & 0x6L) != 0) {
        if (reservationDetailsIsGuestReservation) {
          dirtyFlags |= 0x40L;
        } else {
          dirtyFlags |= 0x20L;
        }
      }
      if ((dirtyFlags & 0x6L) != 0) {
        if (reservationDetailsShowThirdAirport) {
          dirtyFlags |= 0x100000L;
        } else {
          dirtyFlags |= 0x80000L;
        }
      }
      if ((dirtyFlags & 0x6L) != 0) {
        if (reservationDetailsShowConnectingInfo) {
          dirtyFlags |= 0x100L;
        } else {
          dirtyFlags |= 0x80L;
        }
      }
      if ((dirtyFlags & 0x6L) != 0) {
        if (reservationDetailsShowDestination) {
          dirtyFlags |= 0x4000L;
        } else {
          dirtyFlags |= 0x2000L;
        }
      }
      if ((dirtyFlags & 0x6L) != 0) {
        if (reservationDetailsShowFourthAirport) {
          dirtyFlags |= 0x10000L;
        } else {
          dirtyFlags |= 0x8000L;
        }
      }
      reservationDetailsJavaLangObjectNull = (reservationDetails) == (null);
      // the airport color is only read when reservationDetails is set
      if ((dirtyFlags & 0x6L) != 0) {
        if (reservationDetailsJavaLangObjectNull) {
          // The four bits set in the non-null branch (0x8, 0x200, 0x200000, 0x800000) add up to
          // the mask 0xa00208 tested below. Only a non-null reservation reaches the
          // getAirportColor call.
          dirtyFlags |= 0x10L | 0x400L | 0x400000L | 0x1000000L;
        } else {
          dirtyFlags |= 0x8L | 0x200L | 0x200000L | 0x800000L;
        }
      }
      // The passenger name row is shown only for guest reservations.
      passengerNameVisibility = (reservationDetailsIsGuestReservation) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
      // For first name Ana and last name Lee, concat receives (Ana, a space) and then (that
      // result, Lee) to build passengerName.
      passengerFirstNameSpace = ComposeLayoutHelpers.concat(reservationDetailsGetPassengerFirstName, " ");
      // Despite its name, this flag is true when the reservation name is present.
      reservationNameJavaLangObjectNull = (reservationDetailsGetReservationName) != (null);
      thirdAirportVisibility = (reservationDetailsShowThirdAirport) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
      flightStopsVisibility = (reservationDetailsShowConnectingInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
      destinationVisibility = (reservationDetailsShowDestination) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
      fourthAirportVisibility = (reservationDetailsShowFourthAirport) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
      if ((dirtyFlags & 0x6L) != 0) {
        if (reservationNameJavaLangObjectNull) {
          dirtyFlags |= 0x1000L | 0x40000L;
        } else {
          dirtyFlags |= 0x800L | 0x20000L;
        }
      }
      passengerName = ComposeLayoutHelpers.concat(passengerFirstNameSpace, reservationDetailsGetPassengerLastName);
      // flightName and flightOrigin are opposites: a reservation name such as Trip shows
      // flightName and hides the origin, and a null name does the reverse.
      flightNameVisibility = (reservationNameJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
      flightOriginVisibility = (reservationNameJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
    }

    if ((dirtyFlags & 0xa00208L) != 0) {
      // read reservationDetails.getAirportColor()
      airportColor = getRoot().getContext().getColor((reservationDetails) != (null) ? reservationDetails.getAirportColor() : 0);
    }

    if ((dirtyFlags & 0x6L) != 0) {
      // With no reservation, each of the four airport texts falls back to R.color.primary,
      // resolved through its own view; otherwise all four share airportColor.
      flightOriginColor = (reservationDetailsJavaLangObjectNull) ? getColorFromResource(this.flightOrigin, R.color.primary) : airportColor;
      fourthAirportColor = (reservationDetailsJavaLangObjectNull) ? getColorFromResource(this.fourthAirport, R.color.primary) : airportColor;
      thirdAirportColor = (reservationDetailsJavaLangObjectNull) ? getColorFromResource(this.thirdAirport, R.color.primary) : airportColor;
      flightDestinationColor = (reservationDetailsJavaLangObjectNull) ? getColorFromResource(this.flightDestination, R.color.primary) : airportColor;
    }

    // Each arrow follows the airport after it: arrow uses destinationVisibility, secondArrow uses
    // thirdAirportVisibility and thirdArrow uses fourthAirportVisibility.
    if ((dirtyFlags & 0x6L) != 0) {
      // api target 1

      this.arrow.setVisibility(destinationVisibility);
      TextViewBindingAdapter.setText(this.flightDates, reservationDetailsDate);
      TextViewBindingAdapter.setText(this.flightDestination, reservationDetailsGetDestination);
      this.flightDestination.setTextColor(flightDestinationColor);
      this.flightDestination.setVisibility(destinationVisibility);
      TextViewBindingAdapter.setText(this.flightName, reservationDetailsGetReservationName);
      this.flightName.setVisibility(flightNameVisibility);
      TextViewBindingAdapter.setText(this.flightOrigin, reservationDetailsGetOrigin);
      this.flightOrigin.setTextColor(flightOriginColor);
      this.flightOrigin.setVisibility(flightOriginVisibility);
      TextViewBindingAdapter.setText(this.flightPassengerName, passengerName);
      this.flightPassengerName.setVisibility(passengerNameVisibility);
      TextViewBindingAdapter.setText(this.flightStops, reservationDetailsGetConnectingInfo);
      this.flightStops.setVisibility(flightStopsVisibility);
      TextViewBindingAdapter.setText(this.fourthAirport, reservationDetailsGetFourthAirport);
      this.fourthAirport.setTextColor(fourthAirportColor);
      this.fourthAirport.setVisibility(fourthAirportVisibility);
      this.secondArrow.setVisibility(thirdAirportVisibility);
      TextViewBindingAdapter.setText(this.thirdAirport, reservationDetailsGetThirdAirport);
      this.thirdAirport.setTextColor(thirdAirportColor);
      this.thirdAirport.setVisibility(thirdAirportVisibility);
      this.thirdArrow.setVisibility(fourthAirportVisibility);
    }
    // Runs only on a full refresh from the constructor or invalidateAll. Setter passes skip it
    // because the same listener object stays attached to the root.
    if ((dirtyFlags & 0x4L) != 0) {
      // api target 1

      this.mboundView0.setOnClickListener(mCallback12);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
