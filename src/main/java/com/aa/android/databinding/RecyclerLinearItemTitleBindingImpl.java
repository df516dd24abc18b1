/*
 * Fills a ConstraintLayout row from an RtthListItem: title and subtitle text, visibility and
 * bottom padding. setViewModel and invalidateAll set dirty bits and call requestRebind.
 * executeBindings later takes and clears those bits under the object lock, reads the item once and
 * pushes the derived values to the views. When the item is only an index, the row and both texts
 * are hidden; otherwise the bottom padding depends on whether the item is last.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.aa.android.R;
import com.aa.data2.entity.readytotravelhub.response.RtthListItem;

public class RecyclerLinearItemTitleBindingImpl extends RecyclerLinearItemTitleBinding  {

    /**
     * With no included layouts and no id-only views, mapBindings collects just the tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public RecyclerLinearItemTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns three slots: the root ConstraintLayout at 0, the title at 1 and the
        // subtitle at 2, which matches the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecyclerLinearItemTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tags after mapping leaves the bound views with no leftover tag values.
        this.mboundView0.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass binds every view; this replaces the
        // all-ones starting value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means full refresh. It is assigned rather than ORed, so it drops any
                // pending 0x1, but 0x2 alone still passes every 0x3 check in executeBindings.
                mDirtyFlags = 0x2L;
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
        // Only this one variable id is accepted. Any other id returns false so the caller knows
        // the value was not applied, and an object of the wrong type fails the cast with
        // ClassCastException.
        if (198 == variableId) {
            setViewModel((RtthListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RtthListItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records a view-model change. It is ORed in, so a pending full refresh is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners under the same id that setVariable accepts, before the
        // rebind is scheduled.
        notifyPropertyChanged(198);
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
            // Flags are copied and zeroed together under the lock. A change that arrives during
            // binding then sets fresh bits and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float mboundView0AndroidPaddingBottomViewModelIsLastBooleanTrueAllTrue = 0;
        java.lang.String viewModelSubtitle = null;
        RtthListItem viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        int viewModelIsJustIndexViewGONEViewVISIBLE = 0;
        int viewModelIsJustIndexViewGONEViewVISIBLE1 = 0;
        boolean viewModelIsLast = false;
        float mboundView0AndroidPaddingBottomViewModelIsJustIndexBooleanTrueViewModelIsLastBooleanTrueAllTrue = 0;
        boolean viewModelIsJustIndex = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every value keeps its default: null text, not an index and not
                // last. The views are therefore visible and get two_dp bottom padding.
                if (viewModel != null) {
                    // read viewModel.isJustIndex
                    viewModelIsJustIndex = viewModel.isJustIndex();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                    // read viewModel.isLast
                    viewModelIsLast = viewModel.isLast();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsJustIndex) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x40L) != 0) {
                if(viewModelIsJustIndex) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Bit 0x40 marks the not-last case, where the padding chosen from the index flag at
            // the next step is needed; 0x80 marks a last item.
            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsLast) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.isJustIndex ? View.GONE : View.VISIBLE
                viewModelIsJustIndexViewGONEViewVISIBLE = ((viewModelIsJustIndex) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.isJustIndex ? View.GONE : View.VISIBLE
                viewModelIsJustIndexViewGONEViewVISIBLE1 = ((viewModelIsJustIndex) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Worked case: for an item that is not last, one that is not an index gets two_dp, and one
        // that is an index gets zero_dp (that row is hidden anyway).
        if ((dirtyFlags & 0x40L) != 0) {
            mboundView0AndroidPaddingBottomViewModelIsJustIndexBooleanTrueViewModelIsLastBooleanTrueAllTrue = ((viewModelIsJustIndex) ? (mboundView0.getResources().getDimension(R.dimen.zero_dp)) : (mboundView0.getResources().getDimension(R.dimen.two_dp)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A last item always gets seventy_five_dp bottom padding whatever its index flag; any
            // other item takes the value computed from the index flag.
            mboundView0AndroidPaddingBottomViewModelIsLastBooleanTrueAllTrue = ((viewModelIsLast) ? (mboundView0.getResources().getDimension(R.dimen.seventy_five_dp)) : (mboundView0AndroidPaddingBottomViewModelIsJustIndexBooleanTrueViewModelIsLastBooleanTrueAllTrue));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setPaddingBottom(this.mboundView0, mboundView0AndroidPaddingBottomViewModelIsLastBooleanTrueAllTrue);
            // Visibility is also set on the root row, so an index-only item collapses the whole
            // row and not just its texts.
            this.mboundView0.setVisibility(java.lang.Integer.valueOf(viewModelIsJustIndexViewGONEViewVISIBLE));
            // Title and subtitle each get their text and the same index-based visibility.
            TextViewBindingAdapter.setText(this.subtitle, viewModelSubtitle);
            this.subtitle.setVisibility(java.lang.Integer.valueOf(viewModelIsJustIndexViewGONEViewVISIBLE1));
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
            this.title.setVisibility(java.lang.Integer.valueOf(viewModelIsJustIndexViewGONEViewVISIBLE));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
