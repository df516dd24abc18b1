/*
 * Binds the banner row layout to an RtthCard by setting the root FrameLayout's bottom padding from
 * whether the card is the last item. The constructor maps the layout's views into an array, keeps
 * the root and calls invalidateAll, so the first binding pass runs. setRthCard and invalidateAll
 * record work as bits in mDirtyFlags under a lock and request a rebind. executeBindings then takes
 * and clears those bits and applies only the values they cover.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.aa.android.R;
import com.aa.android.readytotravelhub.viewmodel.ReadyToTravelHubViewModel;
import com.aa.data2.entity.readytotravelhub.response.ReadyToTravelHubRecyclerViewItem;
import com.aa.data2.entity.readytotravelhub.response.RtthCard;

public class RecyclerLinearItemBannerBindingImpl extends RecyclerLinearItemBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: card_view goes to slot 1 and body to slot
        // 2, matching the casts passed to the superclass constructor, while slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.body, 2);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public RecyclerLinearItemBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the bindings array: the root plus the two views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecyclerLinearItemBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (FrameLayout) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's tag is cleared once the root has been mapped, and setRootTag then registers
        // this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, and the mask checked in executeBindings includes it, so a
                // full invalidation recomputes the padding even when no card has been set.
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
        // Routes a variable id to its typed setter. A wrong object type throws ClassCastException
        // at the cast, and an id not listed here returns false so the caller knows it was not
        // handled.
        if (167 == variableId) {
            setRthCard((RtthCard) variable);
        }
        else if (196 == variableId) {
            setTripCountDown((String) variable);
        }
        else if (198 == variableId) {
            setViewModel((ReadyToTravelHubViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRthCard(@Nullable RtthCard RthCard) {
        this.mRthCard = RthCard;
        synchronized(this) {
            // Bit 0x1 marks the card as changed, under the same lock executeBindings uses to take
            // and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ReadyToTravelHubViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setTripCountDown(@Nullable String tripCountDown) {
        this.mTripCountDown= tripCountDown;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the superclass is 0, so this returns false and a field
        // change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset in one locked step, so a setter called during binding
        // marks a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean rthCardIsLast = false;
        float androidxDatabindingViewDataBindingSafeUnboxRthCardIsLastRecyclerViewItemMboundView0AndroidDimenSevenTwenty = 0f;
        ReadyToTravelHubRecyclerViewItem rthCard = mRthCard;

        // Mask 0x9 covers the card bit and the invalidate-all bit. A null card leaves
        // rthCardIsLast false, so it gets the eight_dp padding.
        if ((dirtyFlags & 0x9L) != 0) {

                if (rthCard != null) {
                    // read RthCard.isLast()
                    rthCardIsLast = rthCard.isLast();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(rthCardIsLast) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // For example, a card whose isLast() is true gets the seventy_five_dp dimension as
            // bottom padding, which getDimension returns in pixels for the current display.
            if(rthCardIsLast) {
                    // read RthCard.isLast() ? @dimen/seventy_five_dp : @dimen/eight_dp
                    androidxDatabindingViewDataBindingSafeUnboxRthCardIsLastRecyclerViewItemMboundView0AndroidDimenSevenTwenty = mboundView0.getResources().getDimension(R.dimen.seventy_five_dp);
            }
            else {
                    // read RthCard.isLast() ? @dimen/seventy_five_dp : @dimen/eight_dp
                    androidxDatabindingViewDataBindingSafeUnboxRthCardIsLastRecyclerViewItemMboundView0AndroidDimenSevenTwenty = mboundView0.getResources().getDimension(R.dimen.eight_dp);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            ViewBindingAdapter.setPaddingBottom(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxRthCardIsLastRecyclerViewItemMboundView0AndroidDimenSevenTwenty);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
