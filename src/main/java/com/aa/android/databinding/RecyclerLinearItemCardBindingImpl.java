/*
 * Binds a Ready to Travel Hub card row. It reads text, flags and an image string from an RtthCard,
 * asks the view model for status text and for whether the status and caret show, and applies a
 * tint from a ColorStateList. Each setter ORs its own bit into mDirtyFlags (card 0x1, color 0x2,
 * view model 0x4) and requests a rebind, while invalidateAll sets 0x8, which every mask includes.
 * executeBindings takes and clears the flags, computes only the values whose input bits are set,
 * then pushes them to the views in groups keyed by the same masks.
 */
package com.aa.android.databinding;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.aa.android.R;
import com.aa.android.readytotravelhub.viewmodel.ReadyToTravelHubViewModel;
import com.aa.data2.entity.readytotravelhub.response.RtthCard;

public class RecyclerLinearItemCardBindingImpl extends RecyclerLinearItemCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the card image view is found by id, at slot 10. The other slots are found through
        // their tags, which is why their tags are cleared below and this view's tag is not.
        sViewsWithIds.put(R.id.ready_to_travel_hub_card_image, 10);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView2;
    @NonNull
    private final FrameLayout mboundView7;

    public RecyclerLinearItemCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 11 slots: the root, nine tagged views and the image found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RecyclerLinearItemCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (FrameLayout) bindings[1]
            , (AppCompatTextView) bindings[6]
            , (TextView) bindings[3]
            , (ImageView) bindings[9]
            , (ImageView) bindings[8]
            , (ImageView) bindings[10]
            , (AppCompatTextView) bindings[5]
            );
        this.body.setTag(null);
        this.cardView.setTag(null);
        this.countdown.setTag(null);
        this.headline.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView2's visibility follows displayWarning, and mboundView7's follows whether the
        // card's image string is empty.
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.readyToTravelHubCardCaret.setTag(null);
        this.readyToTravelHubCardExpand.setTag(null);
        this.status.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone is enough for a full rebind because masks 0x9, 0xa and 0xd all
                // contain it.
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
        // Unknown ids return false. A wrong object type for a known id throws ClassCastException
        // at the cast.
        if (167 == variableId) {
            setRthCard((RtthCard) variable);
        }
        else if (15 == variableId) {
            setBackgroundColor((ColorStateList) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }
    @Override
    public void setBackgroundColor(@Nullable ColorStateList BackgroundColor) {
        this.mBackgroundColor = BackgroundColor;
        synchronized(this) {
            // Bit 0x2 only reaches the tint block (mask 0xa), so changing the color does not
            // re-read the card or query the view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ReadyToTravelHubViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in mask 0xd, so a new view model re-runs the status and caret queries but
            // not the card's own reads (mask 0x9).
            mDirtyFlags |= 0x4L;
        }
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
            // The flags are snapshotted and reset under the lock, so changes made during this pass
            // set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RtthCard rthCard = mRthCard;
        String rthCardGetImage = null;
        int androidxDatabindingViewDataBindingSafeUnboxRthCardDisplayWarningViewVISIBLEViewGONE = 0;
        ColorStateList backgroundColor = mBackgroundColor;
        int androidxDatabindingViewDataBindingSafeUnboxRthCardExpandableViewVISIBLEViewGONE = 0;
        Boolean rthCardDisplayWarning = null;
        boolean rthCardIsLast = false;
        ReadyToTravelHubViewModel viewModel = mViewModel;
        float androidxDatabindingViewDataBindingSafeUnboxRthCardIsLastRecyclerViewItemMboundView0AndroidDimenSevenTwenty = 0f;
        int rthCardBodyIsEmptyViewGONERthCardExpandedViewVISIBLEViewGONE = 0;
        boolean viewModelShouldDisplayCaret = false;
        String rthCardHeadline = null;
        boolean rthCardIsCountDownNull = false;
        boolean rthCardBodyIsEmpty = false;
        boolean safeUnboxRthCardExpandable = false;
        boolean safeUnboxRthCardDisplayWarning = false;
        boolean rthCardGetImageIsEmpty = false;
        int rthCardGetImageViewGONEViewVISIBLE = 0;
        Boolean rthCardExpandable = null;
        boolean rthCardHeadlineIsEmpty = false;
        int rthCardHeadlineIsEmptyViewGONEViewVISIBLE = 0;
        int viewModelShouldDisplayStatusReadyToTravelHubCardStatusAndroidVisibilityVISIBLEReadyToTravelHubCardStatusAndroidVisibilityGONE = 0;
        String rthCardBody = null;
        boolean viewModelShouldDisplayStatus = false;
        String viewModelGetStatusText = null;
        int viewModelShouldDisplayCaretViewVISIBLEViewINVISIBLE = 0;
        int rthCardIsCountDownNullRecyclerViewCountdownAndroidVisibilityGONERecyclerViewCountdownAndroidVisibilityVISIBL = 0;
        // 0xd means card, view model or invalidate-all. The inner 0x9 test limits the card's own
        // reads to a card change or a full invalidation.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {

                // With a null card, the strings stay null and the flags stay false. The headline,
                // body, image area, warning area and expand icon are then hidden, the countdown
                // stays visible and the padding is eight_dp.
                if (rthCard != null) {
                    // read RthCard.image
                    rthCardGetImage = rthCard.getImage();
                    // read RthCard.isLast()
                    rthCardIsLast = rthCard.isLast();
                    // read RthCard.body
                    rthCardBody = rthCard.getBody();
                    // read RthCard.expandable
                    rthCardExpandable = rthCard.getExpandable();
                    // read RthCard.displayWarning
                    rthCardDisplayWarning = rthCard.getDisplayWarning();
                    // read RthCard.headline
                    rthCardHeadline = rthCard.getHeadline();
                    // read RthCard.isCountDownNull()
                    rthCardIsCountDownNull = rthCard.isCountDownNull();
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(rthCardIsLast) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(rthCardIsCountDownNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read TextUtils.isEmpty(RthCard.image)
                rthCardGetImageIsEmpty = TextUtils.isEmpty(rthCardGetImage);
                // read RthCard.isLast() ? @dimen/seventy_five_dp : @dimen/eight_dp
                androidxDatabindingViewDataBindingSafeUnboxRthCardIsLastRecyclerViewItemMboundView0AndroidDimenSevenTwenty = mboundView0.getResources().getDimension(rthCardIsLast ? R.dimen.seventy_five_dp : R.dimen.eight_dp);
                // read TextUtils.isEmpty(RthCard.body)
                rthCardBodyIsEmpty = TextUtils.isEmpty(rthCardBody);
                // read androidx.databinding.ViewDataBinding.safeUnbox(RthCard.expandable)
                safeUnboxRthCardExpandable = ViewDataBinding.safeUnbox(rthCardExpandable);
                // read androidx.databinding.ViewDataBinding.safeUnbox(RthCard.displayWarning)
                safeUnboxRthCardDisplayWarning = ViewDataBinding.safeUnbox(rthCardDisplayWarning);
                // read TextUtils.isEmpty(RthCard.headline)
                rthCardHeadlineIsEmpty = TextUtils.isEmpty(rthCardHeadline);
                // read RthCard.isCountDownNull() ? View.GONE : View.VISIBLE
                rthCardIsCountDownNullRecyclerViewCountdownAndroidVisibilityGONERecyclerViewCountdownAndroidVisibilityVISIBL = rthCardIsCountDownNull ? View.GONE : View.VISIBLE;
                if((dirtyFlags & 0x9L) != 0) {
                    if(rthCardGetImageIsEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // An empty body sets 0x800000 and skips the expanded read. A body with text sets
                // 0x400000, and that bit is what lets the block below read expanded.
                if((dirtyFlags & 0x9L) != 0) {
                    if(rthCardBodyIsEmpty) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                // safeUnbox turns a null Boolean into false, so a card with no expandable or
                // displayWarning value hides the expand icon or the warning area.
                if((dirtyFlags & 0x9L) != 0) {
                    if(safeUnboxRthCardExpandable) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(safeUnboxRthCardDisplayWarning) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(rthCardHeadlineIsEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // read TextUtils.isEmpty(RthCard.image) ? View.GONE : View.VISIBLE
                rthCardGetImageViewGONEViewVISIBLE = rthCardGetImageIsEmpty ? View.GONE : View.VISIBLE;
                // read androidx.databinding.ViewDataBinding.safeUnbox(RthCard.expandable) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxRthCardExpandableViewVISIBLEViewGONE = safeUnboxRthCardExpandable ? View.VISIBLE : View.GONE;
                // read androidx.databinding.ViewDataBinding.safeUnbox(RthCard.displayWarning) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxRthCardDisplayWarningViewVISIBLEViewGONE = safeUnboxRthCardDisplayWarning ? View.VISIBLE : View.GONE;
                // read TextUtils.isEmpty(RthCard.headline) ? View.GONE : View.VISIBLE
                rthCardHeadlineIsEmptyViewGONEViewVISIBLE = rthCardHeadlineIsEmpty ? View.GONE : View.VISIBLE;
            }

                // The view model is queried whenever the card or the view model changed, and it
                // receives the card even when that card is null. A null view model leaves the
                // status hidden with null text, the caret invisible and the card view not
                // clickable.
                if (viewModel != null) {
                    // read viewModel.getStatusText(RthCard)
                    viewModelGetStatusText = viewModel.getStatusText(rthCard);
                    // read viewModel.shouldDisplayStatus(RthCard)
                    viewModelShouldDisplayStatus = viewModel.shouldDisplayStatus(rthCard);
                    // read viewModel.shouldDisplayCaret(RthCard)
                    viewModelShouldDisplayCaret = viewModel.shouldDisplayCaret(rthCard);
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelShouldDisplayStatus) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelShouldDisplayCaret) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read viewModel.shouldDisplayStatus(RthCard) ? View.VISIBLE : View.GONE
                viewModelShouldDisplayStatusReadyToTravelHubCardStatusAndroidVisibilityVISIBLEReadyToTravelHubCardStatusAndroidVisibilityGONE = viewModelShouldDisplayStatus ? View.VISIBLE : View.GONE;
                // read viewModel.shouldDisplayCaret(RthCard) ? View.VISIBLE : View.INVISIBLE
                viewModelShouldDisplayCaretViewVISIBLEViewINVISIBLE = viewModelShouldDisplayCaret ? View.VISIBLE : View.INVISIBLE;
        }
        // the expanded state is only read when the body is not empty
        if((dirtyFlags & 0x400000L) != 0) {
            boolean rthCardExpanded = false;

                if (rthCard != null) {
                    // read RthCard.expanded
                    rthCardExpanded = rthCard.getExpanded();
                }
            if((dirtyFlags & 0x400000L) != 0) {
                if(rthCardExpanded) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read RthCard.expanded ? View.VISIBLE : View.GONE
                rthCardBodyIsEmptyViewGONERthCardExpandedViewVISIBLEViewGONE = rthCardExpanded ? View.VISIBLE : View.GONE;
        }
        // Worked case: body "" makes rthCardBodyIsEmpty true, so 0x400000 is never set and the
        // visibility keeps its initial 0 (View.VISIBLE). This override is what hides the body in
        // that case. With body "Text" the visibility is VISIBLE when expanded is true and GONE
        // when it is false.
        if ((dirtyFlags & 0x9L) != 0) {
                // read TextUtils.isEmpty(RthCard.body) ? View.GONE : (RthCard.expanded ? View.VISIBLE : View.GONE)
                if (rthCardBodyIsEmpty) {
                    rthCardBodyIsEmptyViewGONERthCardExpandedViewVISIBLEViewGONE = View.GONE;
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            this.cardView.setClickable(viewModelShouldDisplayCaret);
            // Clickability and focusability follow the same flag as the caret, so a card without a
            // caret does not respond to taps. The caret becomes INVISIBLE rather than GONE, so it
            // keeps its layout space.
            this.cardView.setFocusable(viewModelShouldDisplayCaret);
            this.readyToTravelHubCardCaret.setVisibility(viewModelShouldDisplayCaretViewVISIBLEViewINVISIBLE);
            TextViewBindingAdapter.setText(this.status, viewModelGetStatusText);
            this.status.setVisibility(viewModelShouldDisplayStatusReadyToTravelHubCardStatusAndroidVisibilityVISIBLEReadyToTravelHubCardStatusAndroidVisibilityGONE);
        }
        // Tint lists are applied only on API 21 and above, where setImageTintList and
        // setBackgroundTintList exist. On older devices the color is not applied.
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 21

            if(getBuildSdkInt() >= 21) {
                this.readyToTravelHubCardCaret.setImageTintList(backgroundColor);
                this.readyToTravelHubCardExpand.setImageTintList(backgroundColor);
                this.status.setBackgroundTintList(backgroundColor);
            }
        }
        // Applies the card-derived values. Each one was computed above under the same 0x9 mask, so
        // all of them are current when this group runs.
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.body, rthCardBody);
            this.body.setVisibility(rthCardBodyIsEmptyViewGONERthCardExpandedViewVISIBLEViewGONE);
            this.countdown.setVisibility(rthCardIsCountDownNullRecyclerViewCountdownAndroidVisibilityGONERecyclerViewCountdownAndroidVisibilityVISIBL);
            TextViewBindingAdapter.setText(this.headline, rthCardHeadline);
            this.headline.setVisibility(rthCardHeadlineIsEmptyViewGONEViewVISIBLE);
            // The bottom padding is seventy_five_dp for the last card and eight_dp otherwise,
            // already converted to pixels.
            ViewBindingAdapter.setPaddingBottom(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxRthCardIsLastRecyclerViewItemMboundView0AndroidDimenSevenTwenty);
            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxRthCardDisplayWarningViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(rthCardGetImageViewGONEViewVISIBLE);
            this.readyToTravelHubCardExpand.setVisibility(androidxDatabindingViewDataBindingSafeUnboxRthCardExpandableViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
