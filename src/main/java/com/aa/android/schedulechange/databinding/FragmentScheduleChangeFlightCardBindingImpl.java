/*
 * Drives the flight card's visibility rules from two inputs: whether the original tab is shown,
 * and the current segment's seat details. Each setter stores its value, sets its dirty bit (0x1
 * for the tab flag, 0x2 for the segment) and requests a rebind; invalidateAll sets 0x4.
 * executeBindings later takes and clears the bits, works out the visibilities, and updates only
 * the views whose inputs changed. The two passenger sections follow the tab flag alone, while the
 * original-seats title and divider depend on both inputs.
 */
package com.aa.android.schedulechange.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.flightcard.view.AircraftBanner;
import com.aa.android.flightcard.view.FlightCardDetail;
import com.aa.android.flightcard.view.FlightCardRow;
import com.aa.android.flightinfo.flightStatus.FlightStatusInfo;
import com.aa.android.schedulechange.BR;
import com.aa.android.schedulechange.R;
import com.aa.android.schedulechange.model.SeatDetails;
import com.aa.android.schedulechange.model.SeatReaccomSegmentData;

import java.util.List;

public class FragmentScheduleChangeFlightCardBindingImpl extends FragmentScheduleChangeFlightCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These ids send their views to slots 5 to 16. Slots 1 to 4 go to the four views with
        // bound expressions, found by their binding tags, and slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flight_cardview, 5);
        sViewsWithIds.put(R.id.flight_card_container, 6);
        sViewsWithIds.put(R.id.flight_card_status_info, 7);
        sViewsWithIds.put(R.id.departure, 8);
        sViewsWithIds.put(R.id.arrival, 9);
        sViewsWithIds.put(R.id.flight_detail, 10);
        sViewsWithIds.put(R.id.passenger_title, 11);
        sViewsWithIds.put(R.id.passenger_seats, 12);
        sViewsWithIds.put(R.id.original_passenger_title, 13);
        sViewsWithIds.put(R.id.original_passenger, 14);
        sViewsWithIds.put(R.id.original_seats, 15);
        sViewsWithIds.put(R.id.aircraft_banner, 16);
    }

    @NonNull
    private final NestedScrollView mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentScheduleChangeFlightCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 17 covers the root, the four bound views and the twelve id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentScheduleChangeFlightCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AircraftBanner) bindings[16]
                , (FlightCardRow) bindings[9]
                , (FlightCardRow) bindings[8]
                , (LinearLayout) bindings[6]
                , (FlightStatusInfo) bindings[7]
                , (CardView) bindings[5]
                , (FlightCardDetail) bindings[10]
                , (RecyclerView) bindings[14]
                , (LinearLayout) bindings[2]
                , (RelativeLayout) bindings[13]
                , (RecyclerView) bindings[15]
                , (RelativeLayout) bindings[4]
                , (RecyclerView) bindings[12]
                , (RelativeLayout) bindings[11]
                , (View) bindings[3]
                , (LinearLayout) bindings[1]
                );
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Clearing the binding tags on the root and the four bound views, once mapping has read
        // them, leaves those view tags free for other use.
        this.mboundView0.setTag(null);
        this.originalPassengerSection.setTag(null);
        this.originalSeatsTitle.setTag(null);
        this.seatsDivider.setTag(null);
        this.updatedPassengerSection.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 matches both masks used in executeBindings (0x5 and 0x7), so it forces all
                // four visibilities to be recomputed.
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
        if (BR.isOriginalTab == variableId) {
            setIsOriginalTab((Boolean) variable);
        }
        else if (BR.currentSegment == variableId) {
            setCurrentSegment((SeatReaccomSegmentData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsOriginalTab(@Nullable Boolean IsOriginalTab) {
        this.mIsOriginalTab = IsOriginalTab;
        synchronized(this) {
            // Bit 0x1 triggers both the passenger-section update (mask 0x5) and the
            // seat-visibility update (mask 0x7).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isOriginalTab);
        super.requestRebind();
    }
    @Override
    public void setCurrentSegment(@Nullable SeatReaccomSegmentData CurrentSegment) {
        this.mCurrentSegment = CurrentSegment;
        synchronized(this) {
            // Bit 0x2 only matches mask 0x7. A new segment therefore refreshes the seats title and
            // divider but leaves the passenger sections as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.currentSegment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and cleared under the lock, a setter that runs after
            // this point sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isOriginalTab = mIsOriginalTab;
        SeatReaccomSegmentData currentSegment = mCurrentSegment;
        int isOriginalTabViewVISIBLEViewGONE = 0;
        int isOriginalTabViewGONEViewVISIBLE = 0;
        List<SeatDetails> currentSegmentSeatDetails = null;
        boolean isOriginalTabBoolean = false;
        boolean hasSeatDetails = false;
        int currentSegmentSeatDetailsSizeInt0ViewVISIBLEViewGONE = 0;
        int seatsVisibility = 0;

        // safeUnbox turns a null tab flag into false.
        if ((dirtyFlags & 0x7L) != 0) {
            // read isOriginalTab
            isOriginalTabBoolean = ViewDataBinding.safeUnbox(isOriginalTab);
            if((dirtyFlags & 0x5L) != 0) {
                if(isOriginalTabBoolean) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
            // Bit 0x400 is set only when the tab flag is true. This means seat details are read
            // only for the original tab; on the updated tab the segment is never touched.
            if((dirtyFlags & 0x7L) != 0) {
                if(isOriginalTabBoolean) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

            if((dirtyFlags & 0x5L) != 0) {
                // read isOriginalTab ? View.VISIBLE : View.GONE
                isOriginalTabViewVISIBLEViewGONE = (isOriginalTabBoolean) ? (View.VISIBLE) : (View.GONE);
                // read isOriginalTab ? View.GONE : View.VISIBLE
                isOriginalTabViewGONEViewVISIBLE = (isOriginalTabBoolean) ? (View.GONE) : (View.VISIBLE);
            }
        }
        // Example: on the original tab, a segment with two seat details gives size 2 > 0 and so
        // VISIBLE. A null segment, or a null or empty list, counts as size 0 and gives GONE.
        if ((dirtyFlags & 0x400L) != 0) {

                if (currentSegment != null) {
                    // read currentSegment.getSeatDetails()
                    currentSegmentSeatDetails = currentSegment.getSeatDetails();
                }

                // read (currentSegment.getSeatDetails() != null ? currentSegment.getSeatDetails().size() : 0) > 0
                hasSeatDetails = ((currentSegmentSeatDetails != null ? currentSegmentSeatDetails.size() : 0) > 0);
            if((dirtyFlags & 0x400L) != 0) {
                if(hasSeatDetails) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read currentSegment.getSeatDetails().size() > 0 ? View.VISIBLE : View.GONE
                currentSegmentSeatDetailsSizeInt0ViewVISIBLEViewGONE = (hasSeatDetails) ? (View.VISIBLE) : (View.GONE);
        }

        // Example: with the tab flag false the result is GONE whatever the seat details. With it
        // true, bit 0x400 was set above, so the VISIBLE or GONE from the seat check passes
        // through.
        if ((dirtyFlags & 0x7L) != 0) {

                // original seats are shown only on the original tab and only when there are seat details
                seatsVisibility = (isOriginalTabBoolean) ? (currentSegmentSeatDetailsSizeInt0ViewVISIBLEViewGONE) : (View.GONE);
        }
        // This runs only when the tab flag changed or everything was invalidated. The two sections
        // get opposite values, so exactly one of them is visible.
        if ((dirtyFlags & 0x5L) != 0) {
            this.originalPassengerSection.setVisibility(isOriginalTabViewVISIBLEViewGONE);
            this.updatedPassengerSection.setVisibility(isOriginalTabViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The title and divider always share one visibility value.
            this.originalSeatsTitle.setVisibility(seatsVisibility);
            this.seatsDivider.setVisibility(seatsVisibility);
        }
    }

}
