/*
 * Concrete binding for home_content that locates every view once, by view id and by include tag,
 * and hands them to the abstract parent. It owns no bound variables. Its only work is tracking a
 * dirty-flag word and forwarding invalidation, pending-state checks, the lifecycle owner and
 * binding execution to the two included bindings. Bits 0x1 and 0x2 record changes reported by the
 * aadvantage and grab-food bindings, and 0x4 records a full invalidation. A binding pass first
 * clears the flags under this object's lock, then executes both children.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.lifecycle.LifecycleOwner;

import com.aa.android.R;
import com.aa.android.home.view.NextReservationBannerView;
import com.aa.android.home.view.TravelCueBannerView;
import com.aa.android.notificationcenter.view.NotificationBellView;
import com.aa.android.widget.CalloutView;
import com.aa.android.widget.CitiAdBannerView;

public class HomeContentBindingImpl extends HomeContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The fifteen slots match the array size passed to mapBindings. Slot 0, the root, holds
        // the two include tags, and their bindings land in slots 1 and 2 with the listed layout
        // resources.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"home_aadvantage", "home_grab_food"},
            new int[] {1, 2},
            new int[] {R.layout.home_aadvantage,
                R.layout.home_grab_food});
        // Each id maps to the slot where mapBindings stores that view. Slots 3 to 14 line up with
        // the indexes cast in the private constructor, so changing one side without the other
        // would hand the wrong view to a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_logo, 3);
        sViewsWithIds.put(R.id.notification_bell_view, 4);
        sViewsWithIds.put(R.id.travel_cue_callout, 5);
        sViewsWithIds.put(R.id.travel_cue_callout_bottom_spacer, 6);
        sViewsWithIds.put(R.id.home_main_content_layout, 7);
        sViewsWithIds.put(R.id.travel_cue, 8);
        sViewsWithIds.put(R.id.home_next_reservation_layout, 9);
        sViewsWithIds.put(R.id.later_trips_layout, 10);
        sViewsWithIds.put(R.id.upcoming_trips_callout, 11);
        sViewsWithIds.put(R.id.upcoming_trips_callout_bottom_spacer, 12);
        sViewsWithIds.put(R.id.later_trips_cardview, 13);
        sViewsWithIds.put(R.id.citi_ad_banner_view, 14);
    }

    /**
     * Starts with every bit set, so the binding counts as pending before the constructor's
     * invalidateAll narrows it to the full-rebind bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HomeContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the slot array that the private
        // constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private HomeContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1, which onFieldChange treats as
        // the two included bindings. Slot 0 is the root LinearLayout, exposed as homeLogoLayout.
        super(bindingComponent, root, 2
            , (com.aa.android.widget.CitiAdBannerView) bindings[14]
            , (com.aa.android.databinding.HomeAadvantageBinding) bindings[1]
            , (com.aa.android.databinding.HomeGrabFoodBinding) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (com.aa.android.home.view.NextReservationBannerView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (com.aa.android.notificationcenter.view.NotificationBellView) bindings[4]
            , (com.aa.android.home.view.TravelCueBannerView) bindings[8]
            , (com.aa.android.widget.CalloutView) bindings[5]
            , (androidx.legacy.widget.Space) bindings[6]
            , (com.aa.android.widget.CalloutView) bindings[11]
            , (androidx.legacy.widget.Space) bindings[12]
            );
        // Clears the tag that mapping used on the root layout; setRootTag then ties the root view
        // to this binding.
        this.homeLogoLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass. Until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment rather than OR because 0x4 stands for everything, so any
                // narrower bits already set are superseded.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated as well, because their dirty state is separate and
        // executeBindings only runs whatever work they have pending.
        homeAadvantage.invalidateAll();
        homeGrabFood.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending if this binding or either included binding has unprocessed changes. This
        // binding's own flags are read under the same lock its writers use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (homeAadvantage.hasPendingBindings()) {
            return true;
        }
        if (homeGrabFood.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both included bindings so they observe with the same lifecycle
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        homeAadvantage.setLifecycleOwner(lifecycleOwner);
        homeGrabFood.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 and 1 are the two observed included bindings. Any other id is ignored and
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHomeAadvantage((com.aa.android.databinding.HomeAadvantageBinding) object, fieldId);
            case 1 :
                return onChangeHomeGrabFood((com.aa.android.databinding.HomeGrabFoodBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeAadvantage(com.aa.android.databinding.HomeAadvantageBinding HomeAadvantage, int fieldId) {
        // Only fieldId 0 sets the bit. Other field ids return false, which the base class treats
        // as no rebind needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeGrabFood(com.aa.android.databinding.HomeGrabFoodBinding HomeGrabFood, int fieldId) {
        // Follows the same rule as the aadvantage handler, recording a grab-food change in bit
        // 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing them and always reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. A change that arrives while the
        // children execute therefore sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Executes the included bindings in place rather than letting them schedule their own
        // passes, keeping them in step with this one.
        executeBindingsOn(homeAadvantage);
        executeBindingsOn(homeGrabFood);
    }
}
