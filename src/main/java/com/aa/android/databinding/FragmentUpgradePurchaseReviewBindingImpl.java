/*
 * Implements the upgrade purchase review binding. Static tables tell mapBindings where each view
 * and the included details layout go in a 19-slot array, and the constructor passes those slots to
 * the abstract parent's fields. The class declares no variables, so its binding work consists of
 * dirty flags and forwarding to the included detailsContainer. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass on to that child, and its change notifications
 * arrive through onFieldChange. mDirtyFlags is read and written only inside synchronized(this).
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public class FragmentUpgradePurchaseReviewBindingImpl extends FragmentUpgradePurchaseReviewBinding {

    /**
     * Records that slot 1, the RelativeLayout later stored as upgradesPurchaseLayout, contains an
     * include of flight_upgrade_details whose binding goes in slot 2; the 19 is the slot count.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 3 through 18; slot 0 is the root ScrollView and slots 1 and 2 are
     * located by layout tag and by the include table instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, 
            new String[] {"flight_upgrade_details"},
            new int[] {2},
            new int[] {R.layout.flight_upgrade_details});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.upgrade_purchase_review_layout, 3);
        sViewsWithIds.put(R.id.upgrade_title, 4);
        sViewsWithIds.put(R.id.upgrades_divider, 5);
        sViewsWithIds.put(R.id.subtract_upgrades_button, 6);
        sViewsWithIds.put(R.id.total_upgrades_view, 7);
        sViewsWithIds.put(R.id.add_upgrades_button, 8);
        sViewsWithIds.put(R.id.upgrades_total_amount, 9);
        sViewsWithIds.put(R.id.upgrades_required_banner, 10);
        sViewsWithIds.put(R.id.details_divider, 11);
        sViewsWithIds.put(R.id.upgrades_status_card_view, 12);
        sViewsWithIds.put(R.id.upgrades_status_view, 13);
        sViewsWithIds.put(R.id.segments_layout, 14);
        sViewsWithIds.put(R.id.upgrade_unconfirmed_view, 15);
        sViewsWithIds.put(R.id.about_upgrades, 16);
        sViewsWithIds.put(R.id.upgrades_terms_conditions, 17);
        sViewsWithIds.put(R.id.next_button, 18);
    }

    /**
     * Starts with every bit set, so a binding is pending before the constructor's invalidateAll
     * narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public FragmentUpgradePurchaseReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an Object array of 19 entries, placing
        // each view at the slot the tables above assign it and the included binding at slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentUpgradePurchaseReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, covering detailsContainer; each cast index must match
        // the slot assigned in the static tables, for example slot 0 for the root ScrollView and
        // slot 2 for the included binding.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (com.aa.android.databinding.FlightUpgradeDetailsBinding) bindings[2]
            , (android.view.View) bindings[11]
            , (android.widget.Button) bindings[18]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Registers the included binding as local field 0, so its changes reach onFieldChange and
        // its bindings run with this one.
        setContainedBinding(this.detailsContainer);
        // Clears the tags used to locate these two views during mapping.
        this.scrollViewAnchor.setTag(null);
        this.upgradesPurchaseLayout.setTag(null);
        // Stores this binding on the root view so that later lookups of the binding from that view
        // find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full rebind; the included binding is invalidated too and then a
            // rebind is scheduled.
            mDirtyFlags = 0x2L;
        }
        detailsContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are zero.
        if (detailsContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the id and value are not used and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the included binding observe lifecycle-aware data under the
        // same owner.
        detailsContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered, by setContainedBinding on detailsContainer;
        // any other id returns false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDetailsContainer((com.aa.android.databinding.FlightUpgradeDetailsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailsContainer(com.aa.android.databinding.FlightUpgradeDetailsBinding DetailsContainer, int fieldId) {
        // field id 0 stands for a change of any field
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0x1 for the included binding's change and returns true to report
                    // that a rebind is needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the work runs, so a change arriving during
            // execution sets its bit again and is handled on the next pass.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work as part of this pass.
        executeBindingsOn(detailsContainer);
    }
}
