/*
 * Binds a row of reservation action views to three variables and sends their clicks back to an
 * interactor. Each setter stores its variable, ORs its bit into mDirtyFlags under the instance
 * lock and requests a rebind. executeBindings then snapshots and clears those bits and updates
 * only the views whose inputs changed: bit 0x1 drives the four button visibilities, 0x4 drives the
 * bag-tracking view's colour and visibility, and 0x8, set by invalidateAll, forces everything
 * including listener wiring. Five click listeners each carry a source id, and
 * _internalCallbackOnClick maps that id to one interactor method, reading the interactor at click
 * time, so changing the interactor never needs a view update.
 */
package com.aa.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.R;

public class ReservationButtonsBindingImpl extends ReservationButtonsBinding implements com.aa.android.generated.callback.OnClickListener.Listener {

    /**
     * Null means no included layouts, so mapBindings gets nothing to resolve beyond this layout's
     * own views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The checkin_layout view has no binding expression, so it is located by id and placed in
        // slot 6 of the bindings array; the other slots come from the views mapBindings finds by
        // tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.checkin_layout, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public ReservationButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 7 is the size of the bindings array, slots 0 to 6: slot 0 is the root LinearLayout and
        // slot 6 is the id-mapped layout registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ReservationButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable field is tracked, which is also
        // why onFieldChange has nothing to handle; the casts fix which bindings slot feeds each
        // view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Tags on the bound views are reset to null once mapBindings has located them.
        this.basicEconomyMessage.setTag(null);
        this.boardingpassButton.setTag(null);
        this.btnTrackYourBag.setTag(null);
        this.checkinButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.upgradesButton.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback17 = new com.aa.android.generated.callback.OnClickListener(this, 4);
        mCallback15 = new com.aa.android.generated.callback.OnClickListener(this, 2);
        mCallback16 = new com.aa.android.generated.callback.OnClickListener(this, 3);
        mCallback14 = new com.aa.android.generated.callback.OnClickListener(this, 1);
        mCallback18 = new com.aa.android.generated.callback.OnClickListener(this, 5);
        // Replaces the all-ones starting value of mDirtyFlags with 0x8 and schedules the first
        // binding pass, which is the pass that attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone passes both masks in executeBindings (0x8 &
                // 0x9 and 0x8 & 0xc are both nonzero), so any pending variable bits add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x2 from setTravelCueInteractor, even though that bit
            // changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match the ones each setter passes to notifyPropertyChanged; an unknown id
        // changes nothing and returns false, while a null variable is passed on to the setter.
        if (147 == variableId) {
            setReservationButtons((com.aa.android.home.v2.ReservationButtons) variable);
        }
        else if (194 == variableId) {
            setTravelCueInteractor((com.aa.android.home.v2.TravelCueInteractor) variable);
        }
        else if (193 == variableId) {
            setTrackBagsDetails((com.aa.android.home.v2.TrackYourBagsDetails) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setReservationButtons(@Nullable com.aa.android.home.v2.ReservationButtons ReservationButtons) {
        // The field is written before the dirty bit is set, so the binding pass this call requests
        // reads the new value.
        this.mReservationButtons = ReservationButtons;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }
    @Override
    public void setTravelCueInteractor(@Nullable com.aa.android.home.v2.TravelCueInteractor TravelCueInteractor) {
        // Bit 0x2 is in neither the 0x9 nor the 0xc mask, so this rebind refreshes no view; clicks
        // read mTravelCueInteractor directly when they happen.
        this.mTravelCueInteractor = TravelCueInteractor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }
    @Override
    public void setTrackBagsDetails(@Nullable com.aa.android.home.v2.TrackYourBagsDetails TrackBagsDetails) {
        // Bit 0x4 selects the track-your-bags branch of executeBindings through the 0xc mask.
        this.mTrackBagsDetails = TrackBagsDetails;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock: a setter that runs during this pass sets fresh bits and
        // requests another rebind instead of having its bits wiped when this pass ends.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once into locals so the whole pass works from one consistent set of
        // values.
        com.aa.android.home.v2.ReservationButtons reservationButtons = mReservationButtons;
        boolean reservationButtonsShowBasicEconomy = false;
        com.aa.android.home.v2.TrackYourBagsDetails trackBagsDetails = mTrackBagsDetails;
        boolean reservationButtonsShowUpgrade = false;
        int colorPrimary = 0;
        boolean reservationButtonsShowBoardingPass = false;
        java.lang.Boolean trackBagsDetailsBagsDelayedOrEarly = null;
        boolean trackBagsDetailsShowTrackYourBags = false;
        boolean reservationButtonsShowCheckin = false;
        int reservationButtonsShowBasicEconomy__1 = 0;
        int reservationButtonsShowUpgrade__1 = 0;
        int reservationButtonsShowCheckin__1 = 0;
        int reservationButtonsShowBoardingPass__1 = 0;

        // Mask 0x9 is variable bit 0x1 or full-invalidate bit 0x8. Example: after only
        // setReservationButtons the flags are 0x1, which passes here, but 0x1 & 0xc and 0x1 & 0x8
        // are both 0, so only the four visibilities are updated.
        if ((dirtyFlags & 0x9L) != 0) {



                // A null reservationButtons leaves all four booleans false, so all four views
                // become GONE and take no layout space.
                if (reservationButtons != null) {
                    // read reservationButtons.showBasicEconomy
                    reservationButtonsShowBasicEconomy = reservationButtons.getShowBasicEconomy();
                    // read reservationButtons.showUpgrade
                    reservationButtonsShowUpgrade = reservationButtons.getShowUpgrade();
                    // read reservationButtons.showCheckin
                    reservationButtonsShowCheckin = reservationButtons.getShowCheckin();
                    // read reservationButtons.showBoardingPass
                    reservationButtonsShowBoardingPass = reservationButtons.getShowBoardingPass();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(reservationButtonsShowBasicEconomy) {
                        dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(reservationButtonsShowUpgrade) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(reservationButtonsShowCheckin) {
                        dirtyFlags |= 0x8000L;
                } else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(reservationButtonsShowBoardingPass) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read reservationButtons.showBasicEconomy ? View.VISIBLE : View.GONE
                reservationButtonsShowBasicEconomy__1 = ((reservationButtonsShowBasicEconomy) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read reservationButtons.showUpgrade ? View.VISIBLE : View.GONE
                reservationButtonsShowUpgrade__1 = ((reservationButtonsShowUpgrade) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read reservationButtons.showCheckin ? View.VISIBLE : View.GONE
                reservationButtonsShowCheckin__1 = ((reservationButtonsShowCheckin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read reservationButtons.showBoardingPass ? View.VISIBLE : View.GONE
                reservationButtonsShowBoardingPass__1 = ((reservationButtonsShowBoardingPass) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        int trackBagsDetailsShowTrackYourBags__1 = 0;
        // Mask 0xc is variable bit 0x4 or full-invalidate bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {



                // With null details, bagsDelayedOrEarly stays null and showTrackYourBags stays
                // false, giving a GONE view and the primary colour.
                if (trackBagsDetails != null) {
                    // read trackBagsDetails.bagsDelayedOrEarly
                    trackBagsDetailsBagsDelayedOrEarly = trackBagsDetails.getBagsDelayedOrEarly();
                    // read trackBagsDetails.showTrackYourBags
                    trackBagsDetailsShowTrackYourBags = trackBagsDetails.getShowTrackYourBags();
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(trackBagsDetailsShowTrackYourBags) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read trackBagsDetails.bagsDelayedOrEarly, null counts as false
                boolean trackBagsDetailsBagsDelayedOrEarlyBooleanTrackBagsDetailsBagsDelayedOrEarlyboolean_american_dark_orange_boolean_primary = ((androidx.databinding.ViewDataBinding.safeUnbox(trackBagsDetailsBagsDelayedOrEarly)) ? (true) : (false));
            // read trackBagsDetails.showTrackYourBags ? View.VISIBLE : View.GONE
            trackBagsDetailsShowTrackYourBags__1 = ((trackBagsDetailsShowTrackYourBags) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // safeUnbox turns a null Boolean into false, so only an explicit true picks
            // american_dark_orange; both colours are resolved through btnTrackYourBag's resources.
            if((dirtyFlags & 0xcL) != 0) {
                if(trackBagsDetailsBagsDelayedOrEarlyBooleanTrackBagsDetailsBagsDelayedOrEarlyboolean_american_dark_orange_boolean_primary) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read trackBagsDetails.bagsDelayedOrEarly ? @color/american_dark_orange : @color/primary
                colorPrimary = ((trackBagsDetailsBagsDelayedOrEarlyBooleanTrackBagsDetailsBagsDelayedOrEarlyboolean_american_dark_orange_boolean_primary) ? (getColorFromResource(btnTrackYourBag, R.color.american_dark_orange)) : (getColorFromResource(btnTrackYourBag, R.color.primary)));
        }
        // Listeners depend on no variable, so they are attached only on a full invalidate: once
        // after construction and again on any later invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.basicEconomyMessage.setOnClickListener(mCallback18);
            this.boardingpassButton.setOnClickListener(mCallback17);
            this.btnTrackYourBag.setOnClickListener(mCallback14);
            this.checkinButton.setOnClickListener(mCallback16);
            this.upgradesButton.setOnClickListener(mCallback15);
        }
        // This guard matters: without it, a pass for bit 0x4 alone would apply the visibility
        // locals still at 0, which is View.VISIBLE, and reveal all four buttons.
        if ((dirtyFlags & 0x9L) != 0) {

            this.basicEconomyMessage.setVisibility(reservationButtonsShowBasicEconomy__1);
            this.boardingpassButton.setVisibility(reservationButtonsShowBoardingPass__1);
            this.checkinButton.setVisibility(reservationButtonsShowCheckin__1);
            this.upgradesButton.setVisibility(reservationButtonsShowUpgrade__1);
        }
        // Same reasoning: skipped here, colorPrimary and the visibility local would both still be
        // 0.
        if ((dirtyFlags & 0xcL) != 0) {

            this.btnTrackYourBag.setTextColor(colorPrimary);
            this.btnTrackYourBag.setVisibility(trackBagsDetailsShowTrackYourBags__1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids come from the listeners built in the constructor; an id outside 1 to 5
        // matches no case and the click is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // interactor != null
                boolean interactorJavaLangObjectNull = false;
                // interactor
                com.aa.android.home.v2.TravelCueInteractor interactor = mTravelCueInteractor;



                // The interactor is copied into a local before the null check, so a setter on
                // another thread cannot null it between check and call; a null interactor makes
                // the click do nothing.
                interactorJavaLangObjectNull = (interactor) != (null);
                if (interactorJavaLangObjectNull) {




                    interactor.trackBagsClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // interactor != null
                boolean interactorJavaLangObjectNull = false;
                // interactor
                com.aa.android.home.v2.TravelCueInteractor interactor = mTravelCueInteractor;



                interactorJavaLangObjectNull = (interactor) != (null);
                if (interactorJavaLangObjectNull) {




                    // Same pattern as case 1, for the upgrade button (id 2).
                    interactor.upgradeClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // interactor != null
                boolean interactorJavaLangObjectNull = false;
                // interactor
                com.aa.android.home.v2.TravelCueInteractor interactor = mTravelCueInteractor;



                interactorJavaLangObjectNull = (interactor) != (null);
                if (interactorJavaLangObjectNull) {




                    interactor.checkinClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // interactor != null
                boolean interactorJavaLangObjectNull = false;
                // interactor
                com.aa.android.home.v2.TravelCueInteractor interactor = mTravelCueInteractor;



                interactorJavaLangObjectNull = (interactor) != (null);
                if (interactorJavaLangObjectNull) {




                    interactor.boardingPassClicked();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // interactor != null
                boolean interactorJavaLangObjectNull = false;
                // interactor
                com.aa.android.home.v2.TravelCueInteractor interactor = mTravelCueInteractor;



                interactorJavaLangObjectNull = (interactor) != (null);
                if (interactorJavaLangObjectNull) {




                    // Id 5 belongs to the basic economy message view, so that text view also acts
                    // as a button.
                    interactor.basicEconomyClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
