/*
 * Concrete binding for the purchase review layout. It locates all eighteen view slots in one pass
 * over the inflated tree, hands them to the parent constructor, and coordinates rebinding with the
 * nested flight details binding. A 64-bit dirty mask records pending work: invalidateAll and
 * change callbacks set its bits under the object lock, and executeBindings clears the mask and
 * then runs the nested binding's pending work. With no layout variables, a rebind here only
 * reaches the nested binding.
 */
package com.aa.android.upgrades.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.upgrades.BR;

public class FragmentUpgradePurchaseReviewBindingImpl extends FragmentUpgradePurchaseReviewBinding  {

    /**
     * Describes the one include: the view in slot 1 hosts an included layout, and its binding
     * lands in slot 2.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 to 2 are missing here because they
     * hold the root, the tagged purchase layout and the include.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 18 slots that mapBindings fills.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1,
            new String[]{"flight_upgrade_details"},
            new int[]{2},
            new int[] { com.aa.android.upgrades.R.layout.flight_upgrade_details});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aa.android.upgrades.R.id.upgrade_title, 3);
        sViewsWithIds.put(com.aa.android.upgrades.R.id.upgrades_divider, 4);
        sViewsWithIds.put(com.aa.android.upgrades.R.id.subtract_upgrades_button, 5);
        sViewsWithIds.put(com.aa.android.upgrades.R.id.total_upgrades_view, 6);
        sViewsWithIds.put(com.aa.android.upgrades.R.id.add_upgrades_button, 7);
        sViewsWithIds.put(com.aa.android.upgrades.R.id.upgrades_total_amount, 8);
        sViewsWithIds.put(com.aa.android.upgrades.R.id.upgrades_required_banner, 9);
        sViewsWithIds.put(com.aa.android.upgrades.R.id.details_divider, 10);
        sViewsWithIds.put(com.aa.android.upgrades.R.id.upgrades_status_card_view, 11);
        sViewsWithIds.put(com.aa.android.upgrades.R.id.upgrades_status_view, 12);
        sViewsWithIds.put(com.aa.android.upgrades.R.id.segments_layout, 13);
        sViewsWithIds.put(com.aa.android.upgrades.R.id.upgrade_unconfirmed_view, 14);
        sViewsWithIds.put(com.aa.android.upgrades.R.id.about_upgrades, 15);
        sViewsWithIds.put(com.aa.android.upgrades.R.id.upgrades_terms_conditions, 16);
        sViewsWithIds.put(com.aa.android.upgrades.R.id.next_button, 17);
    }

    public FragmentUpgradePurchaseReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns 18 entries indexed by the slot numbers
        // above. They are resolved before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its declared type, in the parent constructor's argument order. A view
     * that moves to another slot must be updated both here and in sViewsWithIds. The count of 1
     * gives one observed slot, id 0, which onFieldChange treats as the nested binding.
     */
    private FragmentUpgradePurchaseReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.aa.android.widget.textview.AATextView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (com.aa.android.upgrades.databinding.FlightUpgradeDetailsBinding) bindings[2]
            , (android.view.View) bindings[10]
            , (android.widget.Button) bindings[17]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (com.aa.android.widget.textview.AATextView) bindings[6]
            , (com.aa.android.widget.textview.AATextView) bindings[3]
            , (com.aa.android.widget.textview.AATextView) bindings[14]
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.aa.android.widget.textview.AATextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.aa.android.widget.textview.AATextView) bindings[12]
            , (com.aa.android.widget.textview.AATextView) bindings[16]
            , (com.aa.android.widget.textview.AATextView) bindings[8]
            );
        // Clears the lookup tags that let mapBindings find these two views.
        this.scrollViewAnchor.setTag(null);
        this.upgradesPurchaseLayout.setTag(null);
        // Tags the root with this binding, so a later bind on the same view can find it.
        setRootTag(root);
        // Schedules the first bind, which also reaches the nested details binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones starting mask with only the flag
                // 1 bit. Any nonzero value marks work as pending.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so its bindings are redone in the same cycle.
        detailsContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that the writers use, so a concurrent flag update is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work counts as pending if either this binding or the nested one has any.
        if (detailsContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables; every id is reported as accepted and nothing is
        // stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that both bindings observe with the same lifecycle.
        detailsContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only slot handled; any other id returns false, which requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDetailsContainer((com.aa.android.upgrades.databinding.FlightUpgradeDetailsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailsContainer(com.aa.android.upgrades.databinding.FlightUpgradeDetailsBinding DetailsContainer, int fieldId) {
        // Only a whole-object change sets flag 0; a single property change in the child returns
        // false here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock keeps any flags set during the bind for the
            // next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The snapshot is not consulted; every pass runs the child's pending bindings.
        executeBindingsOn(detailsContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailsContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
