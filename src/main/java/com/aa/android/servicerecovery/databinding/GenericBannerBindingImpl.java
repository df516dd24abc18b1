/*
 * Binds a banner layout to a GenericBannerViewModel whose fifteen observable fields drive two
 * images, three texts, three text colors, the background and six visibilities. The banner layout
 * is a RelativeLayout holding two ImageViews and three text views. The shared state is a 64-bit
 * dirty mask: bits 0 to 14 each mark one observable, bit 15 marks a new view model and bit 16
 * marks the first bind. Observable callbacks reach onFieldChange and set one bit, while
 * setViewModel and invalidateAll set the wide bits directly. executeBindings then snapshots and
 * clears the mask, re-reads only the flagged observables, re-registers listeners on them and
 * writes just the affected view properties. Clicks on the root view are forwarded to whichever
 * view model is current at that moment.
 */
package com.aa.android.servicerecovery.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.servicerecovery.BR;

/**
 * Implementing the callback Listener interface lets the single click listener built in the
 * constructor call back into _internalCallbackOnClick with its source id.
 */
public class GenericBannerBindingImpl extends GenericBannerBinding implements com.aa.android.servicerecovery.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view is looked up by id alone; all six bound views come back from
     * mapBindings by slot index.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // holder for callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks the inflated hierarchy and returns an array of six views, which the
     * private constructor assigns to fields by index.
     */
    public GenericBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GenericBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 15 passed to the base class is the number of observable slots, matching local field
        // ids 0 to 14 used by onFieldChange and updateRegistration. The casts assume this slot
        // order: 0 root layout, 1 ivIcon, 2 tvTitle, 3 tvSubtitle, 4 tvContent, 5 ivIconAction.
        // Each index must hold the view type its cast expects, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 15
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clearing each tag removes the marker mapBindings used to locate the view, so the tag no
        // longer carries binding data.
        this.ivIcon.setTag(null);
        this.ivIconAction.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so it can be fetched again from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.aa.android.servicerecovery.generated.callback.OnClickListener(this, 1);
        // mCallback1 is assigned before this call because the first pass, driven by bit 16,
        // attaches it to the root view. The call also replaces the field's all-ones starting value
        // with only the initial-binding bit.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the mask. Every section in executeBindings also tests 0x10000, so
     * this one bit is enough to refresh every view and re-attach the click listener on the next
     * pass; any bits pending before this call are covered by that full refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        // The rebind is requested after the lock is released; it only schedules the work, and the
        // views change later inside executeBindings.
        requestRebind();
    }

    /**
     * True from the moment any change is recorded until executeBindings clears the mask; only the
     * check runs under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets a variable by id; BR.viewModel is the only id this layout accepts. Any other id returns
     * false so the caller can tell the value was not applied. A value of the wrong type for
     * BR.viewModel fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.aa.android.servicerecovery.viewModel.GenericBannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null. On the next pass every observable then reads as missing: texts become null,
     * colors 0, drawables null and all six bound views GONE. Bit 15 (0x8000) is part of every
     * section mask, so swapping the model refreshes all fifteen bindings and moves their listeners
     * to the new model's observables.
     */
    @Override
    public void setViewModel(@Nullable com.aa.android.servicerecovery.viewModel.GenericBannerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        // Observers of this binding learn that its viewModel property changed; the rebind is then
        // queued on top of that.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Routes a change from a registered observable. localFieldId is the slot number given to
     * updateRegistration in executeBindings, so these case numbers must stay in step with those
     * calls and with the flag mapping. Returning true tells the base class the change needs a
     * rebind. An unknown id returns false and marks nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAlertIconVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelTitleColor((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelTitleVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelSubtitleColor((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelActionIconImg((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 5 :
                return onChangeViewModelActionIconVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelTitleLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelContentColor((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelAlertIconImg((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 9 :
                return onChangeViewModelContentLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelContentVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelBannerBackgroundRes((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 12 :
                return onChangeViewModelBannerVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelSubtitleLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelSubtitleVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below reacts only to BR._all, the field id that Observable wrapper types report
     * when their value is set. It ORs in bit 1 << localFieldId, here bit 0 (0x1). Any other field
     * id returns false and leaves the mask untouched. The observable argument itself is not read;
     * only the bit matters.
     */
    private boolean onChangeViewModelAlertIconVisible(androidx.databinding.ObservableBoolean ViewModelAlertIconVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2) feeds only tvTitle's text color.
     */
    private boolean onChangeViewModelTitleColor(androidx.databinding.ObservableInt ViewModelTitleColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 (0x4) feeds only tvTitle's visibility.
     */
    private boolean onChangeViewModelTitleVisible(androidx.databinding.ObservableBoolean ViewModelTitleVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 (0x8) feeds only tvSubtitle's text color.
     */
    private boolean onChangeViewModelSubtitleColor(androidx.databinding.ObservableInt ViewModelSubtitleColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 (0x10) feeds only ivIconAction's drawable.
     */
    private boolean onChangeViewModelActionIconImg(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelActionIconImg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 (0x20) feeds only ivIconAction's visibility.
     */
    private boolean onChangeViewModelActionIconVisible(androidx.databinding.ObservableBoolean ViewModelActionIconVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 (0x40) feeds only tvTitle's text.
     */
    private boolean onChangeViewModelTitleLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 (0x80) feeds only tvContent's text color.
     */
    private boolean onChangeViewModelContentColor(androidx.databinding.ObservableInt ViewModelContentColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 (0x100) feeds only ivIcon's drawable.
     */
    private boolean onChangeViewModelAlertIconImg(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelAlertIconImg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 (0x200) feeds only tvContent's text.
     */
    private boolean onChangeViewModelContentLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelContentLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 (0x400) feeds only tvContent's visibility.
     */
    private boolean onChangeViewModelContentVisible(androidx.databinding.ObservableBoolean ViewModelContentVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 (0x800) feeds only the root layout's background.
     */
    private boolean onChangeViewModelBannerBackgroundRes(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelBannerBackgroundRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 12 (0x1000) feeds the root layout's visibility, so it shows or hides the whole banner.
     */
    private boolean onChangeViewModelBannerVisible(androidx.databinding.ObservableBoolean ViewModelBannerVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 (0x2000) feeds only tvSubtitle's text.
     */
    private boolean onChangeViewModelSubtitleLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitleLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 (0x4000) feeds only tvSubtitle's visibility.
     */
    private boolean onChangeViewModelSubtitleVisible(androidx.databinding.ObservableBoolean ViewModelSubtitleVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the mask under the lock, then works only on the local copy. A change
     * recorded while this pass runs sets a fresh bit in mDirtyFlags and leads to another pass
     * instead of being wiped out.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when a section is skipped or its observable is absent. A skipped
        // section's default is never written, because each setter below tests the same mask as its
        // reading section.
        int viewModelSubtitleColorGet = 0;
        java.lang.String viewModelSubtitleLabelGet = null;
        java.lang.String viewModelTitleLabelGet = null;
        java.lang.String viewModelContentLabelGet = null;
        androidx.databinding.ObservableInt viewModelContentColor = null;
        int viewModelActionIconVisibleViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean viewModelSubtitleVisible = null;
        com.aa.android.servicerecovery.viewModel.GenericBannerViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelAlertIconImgGet = null;
        androidx.databinding.ObservableBoolean viewModelActionIconVisible = null;
        int viewModelTitleVisibleViewGONEViewVISIBLE = 0;
        int viewModelTitleColorGet = 0;
        androidx.databinding.ObservableInt viewModelTitleColor = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSubtitleLabel = null;
        android.graphics.drawable.Drawable viewModelActionIconImgGet = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelAlertIconImg = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleLabel = null;
        int viewModelAlertIconVisibleViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelActionIconImg = null;
        androidx.databinding.ObservableBoolean viewModelBannerVisible = null;
        int viewModelContentVisibleViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean viewModelContentVisible = null;
        androidx.databinding.ObservableBoolean viewModelAlertIconVisible = null;
        int viewModelBannerVisibleViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable viewModelBannerBackgroundResGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelContentLabel = null;
        androidx.databinding.ObservableInt viewModelSubtitleColor = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelBannerBackgroundRes = null;
        int viewModelSubtitleVisibleViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean viewModelTitleVisible = null;
        int viewModelContentColorGet = 0;

        // 0x1ffff covers bits 0 through 16, every bit the handlers, setViewModel and invalidateAll
        // can set; with none of them set, the whole reading phase is skipped.
        if ((dirtyFlags & 0x1ffffL) != 0) {


            // Each section runs when its own bit or bit 15 or 16 is set; here 0x18001 is 0x1 |
            // 0x8000 | 0x10000. Example: after setViewModel the mask is 0x8000, and 0x8000 &
            // 0x18001 is non-zero, so alertIconVisible is re-read from the new model.
            if ((dirtyFlags & 0x18001L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.alertIconVisible
                    viewModelAlertIconVisible = null;
                    // read viewModel
                    viewModel = mViewModel;



                    // mViewModel is read again and tested, so with no model the observable stays
                    // null and its value keeps the default.
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        viewModelAlertIconVisible = viewModel.getAlertIconVisible();
                    }

                    // Runs even when the observable is null. It ties slot 0 to whatever object the
                    // model now returns, so later changes to that object arrive in onFieldChange
                    // as localFieldId 0.
                    updateRegistration(0, viewModelAlertIconVisible);
                        // read viewModel.alertIconVisible.get()
                        boolean viewModelAlertIconVisibleGet = false;

                        // A missing observable reads as false, which maps to View.GONE, so the
                        // alert icon stays hidden until the model supplies true.
                        if (viewModelAlertIconVisible != null) {
                            // read viewModel.alertIconVisible.get()
                            viewModelAlertIconVisibleGet = viewModelAlertIconVisible.get();
                        }


                    if((dirtyFlags & 0x18001L) != 0) {
                        if(viewModelAlertIconVisibleGet) {
                            dirtyFlags |= 0x4000000L;
                        }
                        else {
                            dirtyFlags |= 0x2000000L;
                        }
                    }


                        // read viewModel.alertIconVisible.get() ? View.VISIBLE : View.GONE
                        viewModelAlertIconVisibleViewGONEViewVISIBLE = ((viewModelAlertIconVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            // Same pattern for slot 1. With no model or no observable the color stays 0, which as
            // an ARGB int is fully transparent.
            if ((dirtyFlags & 0x18002L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.titleColor
                    viewModelTitleColor = null;
                    // read viewModel
                    viewModel = mViewModel;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        viewModelTitleColor = viewModel.getTitleColor();
                    }

                    updateRegistration(1, viewModelTitleColor);
                        // read viewModel.titleColor.get()
                        viewModelTitleColorGet = viewModelTitleColor != null ? viewModelTitleColor.get() : 0;
                }
            // Example: titleVisible.set(false) reaches onChangeViewModelTitleVisible and the mask
            // becomes 0x4. Only this section runs; it reads false and picks View.GONE. Below, only
            // tvTitle.setVisibility(GONE) is applied.
            if ((dirtyFlags & 0x18004L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.titleVisible
                    viewModelTitleVisible = null;
                    // read viewModel
                    viewModel = mViewModel;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        viewModelTitleVisible = viewModel.getTitleVisible();
                    }

                    updateRegistration(2, viewModelTitleVisible);
                        // read viewModel.titleVisible.get()
                        boolean viewModelTitleVisibleGet = false;

                        if (viewModelTitleVisible != null) {
                            // read viewModel.titleVisible.get()
                            viewModelTitleVisibleGet = viewModelTitleVisible.get();
                        }


                    if((dirtyFlags & 0x18004L) != 0) {
                        if(viewModelTitleVisibleGet) {
                            dirtyFlags |= 0x100000L;
                        }
                        else {
                            dirtyFlags |= 0x80000L;
                        }
                    }


                        // read viewModel.titleVisible.get() ? View.VISIBLE : View.GONE
                        viewModelTitleVisibleViewGONEViewVISIBLE = ((viewModelTitleVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            // Slot 3; a missing subtitle color also falls back to 0.
            if ((dirtyFlags & 0x18008L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.subtitleColor
                    viewModelSubtitleColor = null;
                    // read viewModel
                    viewModel = mViewModel;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        viewModelSubtitleColor = viewModel.getSubtitleColor();
                    }

                    updateRegistration(3, viewModelSubtitleColor);
                        // read viewModel.subtitleColor.get()
                        viewModelSubtitleColorGet = viewModelSubtitleColor != null ? viewModelSubtitleColor.get() : 0;
                }
            // Slot 4; a missing observable or empty field yields a null drawable, which later
            // clears ivIconAction's image.
            if ((dirtyFlags & 0x18010L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.actionIconImg
                    viewModelActionIconImg = null;
                    // read viewModel
                    viewModel = mViewModel;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        viewModelActionIconImg = viewModel.getActionIconImg();
                    }

                    updateRegistration(4, viewModelActionIconImg);
                        // read viewModel.actionIconImg.get()
                        viewModelActionIconImgGet = viewModelActionIconImg != null ? viewModelActionIconImg.get() : null;
                }
            // Slot 5; false or missing maps to View.GONE for the action icon.
            if ((dirtyFlags & 0x18020L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.actionIconVisible
                    viewModelActionIconVisible = null;
                    // read viewModel
                    viewModel = mViewModel;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        viewModelActionIconVisible = viewModel.getActionIconVisible();
                    }

                    updateRegistration(5, viewModelActionIconVisible);
                        // read viewModel.actionIconVisible.get()
                        boolean viewModelActionIconVisibleGet = false;

                        if (viewModelActionIconVisible != null) {
                            // read viewModel.actionIconVisible.get()
                            viewModelActionIconVisibleGet = viewModelActionIconVisible.get();
                        }


                    if((dirtyFlags & 0x18020L) != 0) {
                        if(viewModelActionIconVisibleGet) {
                            dirtyFlags |= 0x1000000L;
                        }
                        else {
                            dirtyFlags |= 0x800000L;
                        }
                    }


                        // read viewModel.actionIconVisible.get() ? View.VISIBLE : View.GONE
                        viewModelActionIconVisibleViewGONEViewVISIBLE = ((viewModelActionIconVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            // Slot 6; a null label is passed through to tvTitle unchanged.
            if ((dirtyFlags & 0x18040L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.titleLabel
                    viewModelTitleLabel = null;
                    // read viewModel
                    viewModel = mViewModel;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        viewModelTitleLabel = viewModel.getTitleLabel();
                    }

                    updateRegistration(6, viewModelTitleLabel);
                        // read viewModel.titleLabel.get()
                        viewModelTitleLabelGet = viewModelTitleLabel != null ? viewModelTitleLabel.get() : null;
                }
            // Slot 7; the content color defaults to 0 like the other colors.
            if ((dirtyFlags & 0x18080L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.contentColor
                    viewModelContentColor = null;
                    // read viewModel
                    viewModel = mViewModel;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        viewModelContentColor = viewModel.getContentColor();
                    }

                    updateRegistration(7, viewModelContentColor);
                        // read viewModel.contentColor.get()
                        viewModelContentColorGet = viewModelContentColor != null ? viewModelContentColor.get() : 0;
                }
            // Slot 8; ivIcon's drawable, null when missing.
            if ((dirtyFlags & 0x18100L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.alertIconImg
                    viewModelAlertIconImg = null;
                    // read viewModel
                    viewModel = mViewModel;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        viewModelAlertIconImg = viewModel.getAlertIconImg();
                    }

                    updateRegistration(8, viewModelAlertIconImg);
                        // read viewModel.alertIconImg.get()
                        viewModelAlertIconImgGet = viewModelAlertIconImg != null ? viewModelAlertIconImg.get() : null;
                }
            // Slot 9; tvContent's text, null when missing.
            if ((dirtyFlags & 0x18200L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.contentLabel
                    viewModelContentLabel = null;
                    // read viewModel
                    viewModel = mViewModel;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        viewModelContentLabel = viewModel.getContentLabel();
                    }

                    updateRegistration(9, viewModelContentLabel);
                        // read viewModel.contentLabel.get()
                        viewModelContentLabelGet = viewModelContentLabel != null ? viewModelContentLabel.get() : null;
                }
            // Slot 10; false or missing hides tvContent.
            if ((dirtyFlags & 0x18400L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.contentVisible
                    viewModelContentVisible = null;
                    // read viewModel
                    viewModel = mViewModel;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        viewModelContentVisible = viewModel.getContentVisible();
                    }

                    updateRegistration(10, viewModelContentVisible);
                        // read viewModel.contentVisible.get()
                        boolean viewModelContentVisibleGet = false;

                        if (viewModelContentVisible != null) {
                            // read viewModel.contentVisible.get()
                            viewModelContentVisibleGet = viewModelContentVisible.get();
                        }


                    if((dirtyFlags & 0x18400L) != 0) {
                        if(viewModelContentVisibleGet) {
                            dirtyFlags |= 0x40000L;
                        }
                        else {
                            dirtyFlags |= 0x20000L;
                        }
                    }


                        // read viewModel.contentVisible.get() ? View.VISIBLE : View.GONE
                        viewModelContentVisibleViewGONEViewVISIBLE = ((viewModelContentVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            // Slot 11; the Drawable later set as the root layout's background.
            if ((dirtyFlags & 0x18800L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.bannerBackgroundRes
                    viewModelBannerBackgroundRes = null;
                    // read viewModel
                    viewModel = mViewModel;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        viewModelBannerBackgroundRes = viewModel.getBannerBackgroundRes();
                    }

                    updateRegistration(11, viewModelBannerBackgroundRes);
                        // read viewModel.bannerBackgroundRes.get()
                        viewModelBannerBackgroundResGet = viewModelBannerBackgroundRes != null ? viewModelBannerBackgroundRes.get() : null;
                }
            // Slot 12 controls the root layout itself. A false or missing value hides the whole
            // banner, click target included.
            if ((dirtyFlags & 0x19000L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.bannerVisible
                    viewModelBannerVisible = null;
                    // read viewModel
                    viewModel = mViewModel;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        viewModelBannerVisible = viewModel.getBannerVisible();
                    }

                    updateRegistration(12, viewModelBannerVisible);
                        // read viewModel.bannerVisible.get()
                        boolean viewModelBannerVisibleGet = false;

                        if (viewModelBannerVisible != null) {
                            // read viewModel.bannerVisible.get()
                            viewModelBannerVisibleGet = viewModelBannerVisible.get();
                        }


                    if((dirtyFlags & 0x19000L) != 0) {
                        if(viewModelBannerVisibleGet) {
                            dirtyFlags |= 0x400000L;
                        }
                        else {
                            dirtyFlags |= 0x200000L;
                        }
                    }


                        // read viewModel.bannerVisible.get() ? View.VISIBLE : View.GONE
                        viewModelBannerVisibleViewGONEViewVISIBLE = ((viewModelBannerVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            // Slot 13; its mask 0x1a000 is 0x2000 | 0x18000.
            if ((dirtyFlags & 0x1a000L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.subtitleLabel
                    viewModelSubtitleLabel = null;
                    // read viewModel
                    viewModel = mViewModel;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        viewModelSubtitleLabel = viewModel.getSubtitleLabel();
                    }

                    updateRegistration(13, viewModelSubtitleLabel);
                        // read viewModel.subtitleLabel.get()
                        viewModelSubtitleLabelGet = viewModelSubtitleLabel != null ? viewModelSubtitleLabel.get() : null;
                }
            // Slot 14; its mask 0x1c000 is 0x4000 | 0x18000. False or missing hides tvSubtitle.
            if ((dirtyFlags & 0x1c000L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.subtitleVisible
                    viewModelSubtitleVisible = null;
                    // read viewModel
                    viewModel = mViewModel;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        viewModelSubtitleVisible = viewModel.getSubtitleVisible();
                    }

                    updateRegistration(14, viewModelSubtitleVisible);
                        // read viewModel.subtitleVisible.get()
                        boolean viewModelSubtitleVisibleGet = false;

                        if (viewModelSubtitleVisible != null) {
                            // read viewModel.subtitleVisible.get()
                            viewModelSubtitleVisibleGet = viewModelSubtitleVisible.get();
                        }


                    if((dirtyFlags & 0x1c000L) != 0) {
                        if(viewModelSubtitleVisibleGet) {
                            dirtyFlags |= 0x10000000L;
                        }
                        else {
                            dirtyFlags |= 0x8000000L;
                        }
                    }


                        // read viewModel.subtitleVisible.get() ? View.VISIBLE : View.GONE
                        viewModelSubtitleVisibleViewGONEViewVISIBLE = ((viewModelSubtitleVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // The writing phase repeats each section's mask, so a view property is touched only when
        // its value was re-read in this pass.
        if ((dirtyFlags & 0x18100L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivIcon, viewModelAlertIconImgGet);
        }
        if ((dirtyFlags & 0x18001L) != 0) {

            this.ivIcon.setVisibility(viewModelAlertIconVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x18010L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivIconAction, viewModelActionIconImgGet);
        }
        if ((dirtyFlags & 0x18020L) != 0) {

            this.ivIconAction.setVisibility(viewModelActionIconVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x18800L) != 0) {

            // The background is the Drawable held by bannerBackgroundRes; a null value is passed
            // through to the root layout.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, viewModelBannerBackgroundResGet);
        }
        // Only the initial-binding bit attaches the click listener, and setViewModel does not
        // re-attach it. A model swap still works because the callback reads mViewModel when a
        // click happens.
        if ((dirtyFlags & 0x10000L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x19000L) != 0) {

            // Hiding the root with GONE also removes the tappable area that carries mCallback1.
            this.mboundView0.setVisibility(viewModelBannerVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x18200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, viewModelContentLabelGet);
        }
        if ((dirtyFlags & 0x18080L) != 0) {

            this.tvContent.setTextColor(viewModelContentColorGet);
        }
        if ((dirtyFlags & 0x18400L) != 0) {

            this.tvContent.setVisibility(viewModelContentVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, viewModelSubtitleLabelGet);
        }
        if ((dirtyFlags & 0x18008L) != 0) {

            this.tvSubtitle.setTextColor(viewModelSubtitleColorGet);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {

            this.tvSubtitle.setVisibility(viewModelSubtitleVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x18040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleLabelGet);
        }
        if ((dirtyFlags & 0x18002L) != 0) {

            this.tvTitle.setTextColor(viewModelTitleColorGet);
        }
        if ((dirtyFlags & 0x18004L) != 0) {

            this.tvTitle.setVisibility(viewModelTitleVisibleViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        // mViewModel is read once into a local, so the null check and the call use the same object
        // even if setViewModel runs in between. sourceId is not consulted because mCallback1, id
        // 1, is the only callback.
        com.aa.android.servicerecovery.viewModel.GenericBannerViewModel viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // With no model set, a click on the banner does nothing.
            viewModel.onClickBanner();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.alertIconVisible
        flag 1 (0x2L): viewModel.titleColor
        flag 2 (0x4L): viewModel.titleVisible
        flag 3 (0x8L): viewModel.subtitleColor
        flag 4 (0x10L): viewModel.actionIconImg
        flag 5 (0x20L): viewModel.actionIconVisible
        flag 6 (0x40L): viewModel.titleLabel
        flag 7 (0x80L): viewModel.contentColor
        flag 8 (0x100L): viewModel.alertIconImg
        flag 9 (0x200L): viewModel.contentLabel
        flag 10 (0x400L): viewModel.contentVisible
        flag 11 (0x800L): viewModel.bannerBackgroundRes
        flag 12 (0x1000L): viewModel.bannerVisible
        flag 13 (0x2000L): viewModel.subtitleLabel
        flag 14 (0x4000L): viewModel.subtitleVisible
        flag 15 (0x8000L): viewModel
        flag 16 (0x10000L): initial binding
    flag mapping end*/
}
