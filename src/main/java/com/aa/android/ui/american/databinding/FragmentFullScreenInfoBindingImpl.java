/*
 * Keeps the full-screen info views in step with FullScreenInfoViewModel's LiveData and forwards
 * both button clicks to FullScreenInfoFragment. The setters, invalidateAll and the LiveData change
 * callbacks only OR bits into mDirtyFlags under the object lock and then request a rebind.
 * executeBindings later takes and clears those bits, rereads only the LiveData whose masks match,
 * re-registers observers in slots 0 to 8, and pushes the values into the views. Bits 0x1 to 0x100
 * mark the nine LiveData, 0x200 the fragment, 0x400 the view model and 0x800 a full refresh;
 * higher bits record which side of each boolean was taken.
 */
package com.aa.android.ui.american.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.ui.american.BR;
import com.aa.android.ui.american.R;

/**
 * Implementing the Listener lets both button listeners share one dispatch method,
 * _internalCallbackOnClick, keyed by a source id.
 */
public class FragmentFullScreenInfoBindingImpl extends FragmentFullScreenInfoBinding implements com.aa.android.ui.american.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only header_divider is located by id, at binding slot 7. The slots of the other views
        // are fixed by the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_divider, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * mCallback1 (source id 1) goes on buttonPrimary and mCallback2 (id 2) on buttonSecondary.
     * Both are built once and attached only during a full-refresh pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentFullScreenInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 8 views into an array in the order the casts below expect: 0 root,
        // 1 header image, 2 title, 3 subtitle, 4 content list, 5 primary button, 6 secondary
        // button, 7 divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFullScreenInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of LiveData observer slots, matching localFieldId 0 to 8 in
        // onFieldChange and in the updateLiveDataRegistration calls.
        super(bindingComponent, root, 9
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // The tags of the bound views are reset to null. headerDivider was found through
        // sViewsWithIds and is left untouched.
        this.buttonPrimary.setTag(null);
        this.buttonSecondary.setTag(null);
        this.contentContainer.setTag(null);
        this.headerImage.setTag(null);
        this.headerSubtitle.setTag(null);
        this.headerTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.aa.android.ui.american.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.aa.android.ui.american.generated.callback.OnClickListener(this, 1);
        // Runs last, after both callbacks exist, so the first executeBindings sees 0x800. That
        // pass fills every view and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x800 is in every read and apply mask, so it alone
                // covers any bits already pending. Example: pending 0x10 becomes 0x800, and the
                // next pass still sets the title along with every other view.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value that exists
            // before the constructor's invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so a caller can tell the value was
        // ignored. A value of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.aa.android.ui.american.serveractions.view.FullScreenInfoFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.aa.android.ui.american.serveractions.viewmodel.FullScreenInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.aa.android.ui.american.serveractions.view.FullScreenInfoFragment Fragment) {
        // 0x200 is outside the 0xdff read mask and every apply mask, so a new fragment changes no
        // view. It matters only when a button is clicked.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.aa.android.ui.american.serveractions.viewmodel.FullScreenInfoViewModel ViewModel) {
        // 0x400 is in every read and apply mask except the 0x800-only listener step. A new view
        // model therefore rereads all nine LiveData and re-registers their slots, replacing those
        // held for the previous model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings,
        // so both numberings must stay aligned: slot n maps to bit 1 << n, so slot 4 (title) sets
        // 0x10. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasCustomImage((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelStyle((androidx.lifecycle.LiveData<com.aa.android.ui.american.serveractions.model.FullScreenInfoModel.Style>) object, fieldId);
            case 2 :
                return onChangeViewModelShowSubtitle((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelSecondaryButtonText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelShowSecondaryButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelPrimaryButtonText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelSubtitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelContentItems((androidx.lifecycle.LiveData<java.util.List<com.aa.android.ui.american.serveractions.model.ServerActionContentModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasCustomImage(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasCustomImage, int fieldId) {
        // Only a whole-value change (BR._all) marks the bit. Returning true reports that the
        // binding became dirty; any other fieldId is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStyle(androidx.lifecycle.LiveData<com.aa.android.ui.american.serveractions.model.FullScreenInfoModel.Style> ViewModelStyle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSubtitle(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryButtonText(androidx.lifecycle.LiveData<java.lang.String> ViewModelSecondaryButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSecondaryButton(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowSecondaryButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryButtonText(androidx.lifecycle.LiveData<java.lang.String> ViewModelPrimaryButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentItems(androidx.lifecycle.LiveData<java.util.List<com.aa.android.ui.american.serveractions.model.ServerActionContentModel>> ViewModelContentItems, int fieldId) {
        // 0x100 is matched only by mask 0xd00, so a list change rereads contentItems and refreshes
        // the RecyclerView without touching the header or the buttons.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step. A change reported while the views
        // are being updated therefore sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.aa.android.ui.american.serveractions.model.FullScreenInfoModel.Style> viewModelStyle = null;
        com.aa.android.ui.american.serveractions.model.FullScreenInfoModel.Style viewModelStyleGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowSubtitle = false;
        java.lang.Boolean viewModelShowSubtitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowSecondaryButton = false;
        java.lang.Boolean viewModelShowSecondaryButtonGetValue = null;
        // Read once into a local, so every block below works from the same view model even if
        // setViewModel runs at the same time.
        com.aa.android.ui.american.serveractions.viewmodel.FullScreenInfoViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasCustomImage = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasCustomImage = null;
        java.lang.Boolean viewModelHasCustomImageGetValue = null;
        com.aa.android.ui.american.serveractions.model.FullScreenInfoModel.Style headerImageViewModelStyle = null;
        java.lang.String viewModelSecondaryButtonTextGetValue = null;
        java.lang.String viewModelPrimaryButtonTextGetValue = null;
        java.lang.String viewModelSubtitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowSubtitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSecondaryButtonText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowSecondaryButton = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPrimaryButtonText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle = null;
        androidx.lifecycle.LiveData<java.util.List<com.aa.android.ui.american.serveractions.model.ServerActionContentModel>> viewModelContentItems = null;
        java.util.List<com.aa.android.ui.american.serveractions.model.ServerActionContentModel> viewModelContentItemsGetValue = null;

        // 0xdff covers the nine LiveData bits, 0x400 and 0x800, but not 0x200. A fragment-only
        // change skips every read.
        if ((dirtyFlags & 0xdffL) != 0) {


            // Mask 0xc03 includes the style bit 0x2 as well as 0x1, because the icon's style
            // argument depends on both values. hasCustomImage is therefore reread whenever style
            // changes.
            if ((dirtyFlags & 0xc03L) != 0) {

                    // With no view model, every LiveData below stays null. Registering null
                    // empties that slot, and the values stay null.
                    if (viewModel != null) {
                        // read viewModel.hasCustomImage
                        viewModelHasCustomImage = viewModel.hasCustomImage();
                    }
                    // Registering again on each pass keeps slot 0 observing the current view
                    // model's LiveData rather than one from a replaced model.
                    updateLiveDataRegistration(0, viewModelHasCustomImage);


                    if (viewModelHasCustomImage != null) {
                        // read viewModel.hasCustomImage.getValue()
                        viewModelHasCustomImageGetValue = viewModelHasCustomImage.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasCustomImage.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHasCustomImage = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasCustomImageGetValue);
                // The chosen side is kept as a bit: 0x2000 for true, 0x1000 for false. Only 0x1000
                // is tested later, to fetch the style the icon needs. safeUnbox turned a null
                // Boolean into false, so an unset value takes the 0x1000 side.
                if((dirtyFlags & 0xc03L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelHasCustomImage) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            // Matches only 0x2, 0x400 or 0x800. A change of hasCustomImage alone (0x1) skips this
            // block, so the 0x1000 step below may have to read style instead.
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.style
                        viewModelStyle = viewModel.getStyle();
                    }
                    updateLiveDataRegistration(1, viewModelStyle);


                    if (viewModelStyle != null) {
                        // read viewModel.style.getValue()
                        viewModelStyleGetValue = viewModelStyle.getValue();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showSubtitle
                        viewModelShowSubtitle = viewModel.getShowSubtitle();
                    }
                    updateLiveDataRegistration(2, viewModelShowSubtitle);


                    if (viewModelShowSubtitle != null) {
                        // read viewModel.showSubtitle.getValue()
                        viewModelShowSubtitleGetValue = viewModelShowSubtitle.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showSubtitle.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowSubtitle = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowSubtitleGetValue);
                if((dirtyFlags & 0xc04L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowSubtitle) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondaryButtonText
                        viewModelSecondaryButtonText = viewModel.getSecondaryButtonText();
                    }
                    updateLiveDataRegistration(3, viewModelSecondaryButtonText);


                    if (viewModelSecondaryButtonText != null) {
                        // read viewModel.secondaryButtonText.getValue()
                        viewModelSecondaryButtonTextGetValue = viewModelSecondaryButtonText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(4, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showSecondaryButton
                        viewModelShowSecondaryButton = viewModel.getShowSecondaryButton();
                    }
                    updateLiveDataRegistration(5, viewModelShowSecondaryButton);


                    if (viewModelShowSecondaryButton != null) {
                        // read viewModel.showSecondaryButton.getValue()
                        viewModelShowSecondaryButtonGetValue = viewModelShowSecondaryButton.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showSecondaryButton.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowSecondaryButton = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowSecondaryButtonGetValue);
                if((dirtyFlags & 0xc20L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowSecondaryButton) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.primaryButtonText
                        viewModelPrimaryButtonText = viewModel.getPrimaryButtonText();
                    }
                    updateLiveDataRegistration(6, viewModelPrimaryButtonText);


                    if (viewModelPrimaryButtonText != null) {
                        // read viewModel.primaryButtonText.getValue()
                        viewModelPrimaryButtonTextGetValue = viewModelPrimaryButtonText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
                    updateLiveDataRegistration(7, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.getValue()
                        viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                    }
            }
            // 0xd00 is 0x100 plus 0x400 and 0x800, so the list is read only when contentItems, the
            // view model or everything changed.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentItems
                        viewModelContentItems = viewModel.getContentItems();
                    }
                    updateLiveDataRegistration(8, viewModelContentItems);


                    if (viewModelContentItems != null) {
                        // read viewModel.contentItems.getValue()
                        viewModelContentItemsGetValue = viewModelContentItems.getValue();
                    }
            }
        }
        // without a custom image the icon needs the style, even if only hasCustomImage changed
        if ((dirtyFlags & 0x1000L) != 0) {

                // Example: dirty 0x1 with hasCustomImage false becomes 0x1001. The 0xc02 block did
                // not run, so style is read here and the icon still gets a real style. If style
                // was dirty too, it is simply read a second time.
                if (viewModel != null) {
                    // read viewModel.style
                    viewModelStyle = viewModel.getStyle();
                }
                updateLiveDataRegistration(1, viewModelStyle);


                if (viewModelStyle != null) {
                    // read viewModel.style.getValue()
                    viewModelStyleGetValue = viewModelStyle.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xc02L) != 0) {
            // Runs when style, the view model or everything changed. The value is null when the
            // view model or its style LiveData is absent.
            com.aa.android.ui.american.serveractions.view.FullScreenInfoBindingAdapterKt.updateHeadingTitleStyle(this.headerTitle, viewModelStyleGetValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            // safeUnbox turned a null Boolean into false, so an unset showSubtitle hides the
            // subtitle with GONE, which also frees its space in the layout.
            this.headerSubtitle.setVisibility(((androidxDatabindingViewDataBindingSafeUnboxViewModelShowSubtitle) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerTitle, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            // The same rule applies here: a null or false showSecondaryButton removes the
            // secondary button with GONE.
            this.buttonSecondary.setVisibility(((androidxDatabindingViewDataBindingSafeUnboxViewModelShowSecondaryButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonSecondary, viewModelSecondaryButtonTextGetValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonPrimary, viewModelPrimaryButtonTextGetValue);
        }
        // Only a full refresh attaches the listeners. Because the constructor calls invalidateAll,
        // this happens on the first pass. A new fragment needs no reattach, since the callback
        // reads mFragment at click time.
        if ((dirtyFlags & 0x800L) != 0) {
            this.buttonPrimary.setOnClickListener(mCallback1);
            this.buttonSecondary.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerSubtitle, viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // Receives null when the view model or its contentItems LiveData is missing.
            com.aa.android.ui.american.serveractions.view.FullScreenInfoBindingAdapterKt.updateFullScreenFragmentContentList(this.contentContainer, viewModelContentItemsGetValue);
        }
        if ((dirtyFlags & 0xc03L) != 0) {
            // headerImageViewModelStyle is never assigned, so with a custom image the adapter
            // receives null, and without one it receives the style value. Example: hasCustomImage
            // true with style X passes null; hasCustomImage false with style X passes X.
            com.aa.android.ui.american.serveractions.view.FullScreenInfoBindingAdapterKt.updateHeadingIconStyle(this.headerImage, ((androidxDatabindingViewDataBindingSafeUnboxViewModelHasCustomImage) ? (headerImageViewModelStyle) : (viewModelStyleGetValue)));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.aa.android.ui.american.serveractions.view.FullScreenInfoFragment fragment = mFragment;



        // The source ids match the numbers given to the OnClickListener instances in the
        // constructor: 1 for the primary button, 2 for the secondary. An unknown id does nothing,
        // and a null fragment turns the click into a no-op.
        switch(sourceId) {
            case 1: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onButtonOneClicked();
                }
                break;
            }
            case 2: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onButtonTwoClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
