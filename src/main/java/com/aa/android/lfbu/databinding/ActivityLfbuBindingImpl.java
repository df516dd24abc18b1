/*
 * Binds the main activity_lfbu screen to an LfbuViewModel and coordinates two included bindings,
 * the footer and the keep-in-mind disclaimer card. setViewModel and invalidateAll set bits in
 * mDirtyFlags. executeBindings then fills the disclaimer texts, hides empty ones, and passes the
 * same model to both included bindings and to BindingUtility for the terms text and recycler view.
 * It finally runs the included bindings' pending work in the same pass. Invalidation,
 * pending-state checks and the lifecycle owner are forwarded to both included bindings, so all
 * three stay in step.
 */
package com.aa.android.lfbu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.aabase.Objects;
import com.aa.android.databinding.ActivityLfbuFooterBinding;
import com.aa.android.databinding.CardviewLfbuKeepInMindDisclaimerBinding;
import com.aa.android.lfbu.BR;
import com.aa.android.lfbu.R;
import com.aa.android.lfbu.viewmodel.BindingUtility;
import com.aa.android.lfbu.viewmodel.LfbuViewModel;
import com.aa.android.widget.textview.AATextView;

public class ActivityLfbuBindingImpl extends ActivityLfbuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final CardviewLfbuKeepInMindDisclaimerBinding mboundView11;
    /**
     * Bit 1 means the footer binding changed as a whole, bit 2 means a new view model, and bit 4
     * means full invalidation; all access happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    static {
        // Sized for the same 11 slots as mapBindings. Slot 1, the LinearLayout, includes the card
        // at slot 7, and slot 0, the root RelativeLayout, includes the footer at slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        String[] includedLayouts = {"cardview_lfbu_keep_in_mind_disclaimer"};
        int[] includedLayoutIds = {7};
        int[] includedLayoutObjects = {R.layout.cardview_lfbu_keep_in_mind_disclaimer};
        sIncludes.setIncludes(1, includedLayouts, includedLayoutIds, includedLayoutObjects);
        includedLayouts = new String[]{"activity_lfbu_footer"};
        includedLayoutIds = new int[]{6};
        includedLayoutObjects = new int[]{R.layout.activity_lfbu_footer};
        sIncludes.setIncludes(0, includedLayouts, includedLayoutIds, includedLayoutObjects);
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no binding tags take the last slots: app bar 8, header 9 and
        // scroll container 10.
        sViewsWithIds.put(R.id.lfbu_activity_appbar, 8);
        sViewsWithIds.put(R.id.activity_lfbu_header, 9);
        sViewsWithIds.put(R.id.scroll_container, 10);
    }

    public ActivityLfbuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityLfbuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This slot order must match the include and id tables: 3 bags disclaimer, 5 elite
        // disclaimer, 6 footer, 9 header, 4 terms, 8 app bar, 2 recycler view and 10 scroll
        // container.
        super(bindingComponent, root, 1, (AATextView) bindings[3], (AATextView) bindings[5], (ActivityLfbuFooterBinding) bindings[6], (AATextView) bindings[9], (AATextView) bindings[4], (AATextView) bindings[8], (RecyclerView) bindings[2], (NestedScrollView) bindings[10]);
        this.activityLfbuBagsDisclaimer.setTag((Object) null);
        this.activityLfbuEliteBagsDisclaimer.setTag((Object) null);
        this.activityLfbuTaxesTermsConds.setTag((Object) null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView11 = (CardviewLfbuKeepInMindDisclaimerBinding) bindings[7];
        this.setContainedBinding(this.mboundView11);
        this.recyclerView.setTag((Object) null);
        this.setRootTag(root);
        // Queues a first full bind, and through invalidateAll it also marks both included bindings
        // dirty.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        this.activityLfbuFooterContainer.invalidateAll();
        this.mboundView11.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Reports pending work if this binding or either included binding has unapplied changes;
        // its own flags are checked first, under the lock.
        return this.activityLfbuFooterContainer.hasPendingBindings() || this.mboundView11.hasPendingBindings();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((LfbuViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable LfbuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.activityLfbuFooterContainer.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner, so any lifecycle-aware observers in them
        // follow the same lifecycle as this binding.
        this.mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeActivityLfbuFooterContainer((ActivityLfbuFooterBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeActivityLfbuFooterContainer(ActivityLfbuFooterBinding ActivityLfbuFooterContainer, int fieldId) {
        // Only a whole-object change of the footer marks bit 1. Bit 1 lies outside mask 6, so it
        // updates no views here; the footer is refreshed by executeBindingsOn at the end of
        // executeBindings.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        LfbuViewModel viewModel = this.mViewModel;
        String viewModelModelEliteAaAdvantageText = null;
        int viewModelModelBagFeeMessageVisibility = 0;
        int viewModelModelBagFeeEliteMessageVisibility = 0;
        String viewModelAaAdvantageText;

        // Mask 6 covers bits 2 and 4, meaning a new view model or full invalidation. A pass with
        // only bit 1 skips all of this and just runs the included bindings.
        if ((dirtyFlags & 6L) != 0L) {
            if (viewModel != null) {
                viewModelModelEliteAaAdvantageText = viewModel.getEliteBagsDisclaimerText();
                viewModelAaAdvantageText = viewModel.getBagsDisclaimerText();
            } else {
                viewModelAaAdvantageText = null;
            }

            boolean isViewModelModelBagFeeEliteMessageNull = Objects.isNullOrEmpty(viewModelModelEliteAaAdvantageText);
            boolean isViewModelModelBagFeeMessageNull = Objects.isNullOrEmpty(viewModelAaAdvantageText);
            if ((dirtyFlags & 6L) != 0L) {
                if (isViewModelModelBagFeeEliteMessageNull) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            if ((dirtyFlags & 6L) != 0L) {
                if (isViewModelModelBagFeeMessageNull) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            // 8 is View.GONE and 0 is View.VISIBLE, so a disclaimer whose text
            // Objects.isNullOrEmpty flags is hidden; with a null view model both texts stay null.
            viewModelModelBagFeeEliteMessageVisibility = isViewModelModelBagFeeEliteMessageNull ? 8 : 0;
            viewModelModelBagFeeMessageVisibility = isViewModelModelBagFeeMessageNull ? 8 : 0;
        } else {
            viewModelAaAdvantageText = null;
        }

        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.activityLfbuBagsDisclaimer, viewModelAaAdvantageText);
            this.activityLfbuBagsDisclaimer.setVisibility(viewModelModelBagFeeMessageVisibility);
            TextViewBindingAdapter.setText(this.activityLfbuEliteBagsDisclaimer, viewModelModelEliteAaAdvantageText);
            this.activityLfbuEliteBagsDisclaimer.setVisibility(viewModelModelBagFeeEliteMessageVisibility);
            // Handing over the same view model marks each included binding dirty before
            // executeBindingsOn runs below.
            this.activityLfbuFooterContainer.setViewModel(viewModel);
            BindingUtility.bindTermsAndConditions(this.activityLfbuTaxesTermsConds, viewModel);
            this.mboundView11.setViewModel(viewModel);
            BindingUtility.bindViewModel(this.recyclerView, viewModel);
        }

        // Applies the included bindings' pending updates now, in this same pass, including those
        // just queued by setViewModel above; these calls run on every pass, not only when mask 6
        // matched.
        executeBindingsOn(this.activityLfbuFooterContainer);
        executeBindingsOn(this.mboundView11);
    }
}
