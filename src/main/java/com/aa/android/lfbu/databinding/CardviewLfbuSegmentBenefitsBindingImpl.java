/*
 * Drives the segment benefits card from an info object. The recycler view is filled from info,
 * while the list, its bottom divider and an expand/collapse icon follow the observable
 * info.expanded flag. setInfo and changes to that observed flag each set a bit in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears the bits and updates only the views
 * those bits affect. The viewModel variable is stored, but this class's bindings never read it.
 */
package com.aa.android.lfbu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.aa.android.lfbu.BR;
import com.aa.android.lfbu.R;
import com.aa.android.lfbu.LfbuSegmentInfo;
import com.aa.android.lfbu.viewmodel.LfbuViewModel;

public class CardviewLfbuSegmentBenefitsBindingImpl extends CardviewLfbuSegmentBenefitsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding expression are found by id, putting the top divider in slot 4
        // and the label in slot 5 of the bindings array. The other views are found through their
        // layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lfbu_benefits_top_div, 4);
        sViewsWithIds.put(R.id.lfbu_benefits_label, 5);
    }

    /**
     * Bit 0x1 marks a change inside info.expanded, 0x2 a new info and 0x8 a full refresh. The
     * initial -1 keeps the binding pending until the constructor resets it to 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;

    public CardviewLfbuSegmentBenefitsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses six slots: 0 is the root layout, 1 the icon, 2 the bottom divider, 3 the recycler
        // view, and 4 and 5 come from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CardviewLfbuSegmentBenefitsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field slot is used to observe info.expanded.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (View) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (View) bindings[4]
            );
        // Clears the tags that were used only to locate views while mapping the layout.
        this.activityLfbuBenefitsRecyclerview.setTag(null);
        this.lfbuBenefitsBottomDiv.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.info == variableId) {
            setInfo((LfbuSegmentInfo) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((LfbuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable LfbuSegmentInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }
    /**
     * Only stores the reference; executeBindings here never reads mViewModel, so no dirty bit or
     * rebind follows.
     */
    public void setViewModel(@Nullable com.aa.android.lfbu.viewmodel.LfbuViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfoExpanded((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableBoolean reports its changes with BR._all, so any flip of info.expanded sets bit
     * 0x1 and returns true, letting the base class schedule a rebind.
     */
    private boolean onChangeInfoExpanded(ObservableBoolean InfoExpanded, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LfbuSegmentInfo info = mInfo;
        int infoExpandedViewVISIBLEViewGONE = 0;
        boolean infoExpanded = false;
        android.graphics.drawable.Drawable infoExpandedMboundView1AndroidDrawableIcActionCollapseBlueMboundView1AndroidDrawableIcActionExpandBlue = null;
        ObservableBoolean infoExpanded1 = null;

        if ((dirtyFlags & 0xbL) != 0) {



                if (info != null) {
                    // read info.expanded
                    infoExpanded1 = info.expanded;
                }
                // Re-registers slot 0 on every pass that involves info. A replaced info moves the
                // observer to the new expanded field, and a null info drops it.
                updateRegistration(0, infoExpanded1);


                // A null info or a null expanded field leaves infoExpanded false. That selects the
                // collapsed state: list and divider GONE, with the expand icon shown.
                if (infoExpanded1 != null) {
                    // read info.expanded.get()
                    infoExpanded = infoExpanded1.get();
                }
            if((dirtyFlags & 0xbL) != 0) {
                if(infoExpanded) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read info.expanded.get() ? View.VISIBLE : View.GONE
                infoExpandedViewVISIBLEViewGONE = ((infoExpanded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read info.expanded.get() ? @drawable/ic_action_collapse_blue : @drawable/ic_action_expand_blue
                infoExpandedMboundView1AndroidDrawableIcActionCollapseBlueMboundView1AndroidDrawableIcActionExpandBlue = ((infoExpanded) ? (getDrawableFromResource(mboundView1, R.drawable.ic_action_collapse_blue)) : (getDrawableFromResource(mboundView1, R.drawable.ic_action_expand_blue)));
        }
        // Mask 0xa leaves out bit 0x1, so the list content is rebuilt only for a new info or a
        // full refresh. For example, a flip of expanded sets only 0x1, and 0x1 & 0xa is 0, so
        // bindSegmentBenefits is skipped.
        if ((dirtyFlags & 0xaL) != 0) {

            com.aa.android.lfbu.viewmodel.BindingUtility.bindSegmentBenefits(this.activityLfbuBenefitsRecyclerview, info);
        }
        // Mask 0xb covers all three bits, so visibility and the icon always change together. For
        // example, expanded true gives VISIBLE for the list and divider, plus
        // ic_action_collapse_blue.
        if ((dirtyFlags & 0xbL) != 0) {

            this.activityLfbuBenefitsRecyclerview.setVisibility(infoExpandedViewVISIBLEViewGONE);
            this.lfbuBenefitsBottomDiv.setVisibility(infoExpandedViewVISIBLEViewGONE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, infoExpandedMboundView1AndroidDrawableIcActionCollapseBlueMboundView1AndroidDrawableIcActionExpandBlue);
        }
    }
}
