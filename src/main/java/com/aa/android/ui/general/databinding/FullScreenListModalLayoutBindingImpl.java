/*
 * Keeps the full-screen modal's header, two buttons and list in step with a view model whose
 * values are LiveData, and routes the two button clicks to a fragment. Setters and LiveData change
 * callbacks only raise bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits, re-reads only the affected LiveData, re-registers observers on them and
 * pushes the values into views. Each LiveData owns one flag bit and one observer slot, and the
 * slot number must match between updateLiveDataRegistration and onFieldChange. Clicks bypass this
 * path and read the fragment at the moment of the click.
 */
package com.aa.android.ui.general.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.ui.general.BR;
import com.aa.android.ui.general.R;
import com.aa.android.widget.fullscreenlist.view.FullScreenListFragment;
import com.aa.android.widget.fullscreenlist.viewmodel.FullScreenListFragmentViewModel;

public class FullScreenListModalLayoutBindingImpl extends FullScreenListModalLayoutBinding implements com.aa.android.ui.general.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the content scroll view and the icon are found by id, in slots 5 and 6. The header,
        // list and buttons in slots 1 to 4 are located through tags, which the constructor then
        // clears.
        sViewsWithIds.put(R.id.full_screen_modal_content, 5);
        sViewsWithIds.put(R.id.full_screen_icon, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * mCallback1 serves button one and mCallback2 serves button two. Each carries its source id
     * into _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FullScreenListModalLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root, header, list, two buttons, content view and icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FullScreenListModalLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local fields give one observer slot to each LiveData, numbered 0 to 7 as in
        // onFieldChange.
        super(bindingComponent, root, 8
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            );
        // These views are cleared of the tags used during mapping. The root then gets this binding
        // as its tag.
        this.fullScreenButtonOne.setTag(null);
        this.fullScreenButtonTwo.setTag(null);
        this.fullScreenHeader.setTag(null);
        this.fullScreenList.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.aa.android.ui.general.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.aa.android.ui.general.generated.callback.OnClickListener(this, 1);
        // This is called last, after both listeners exist, because the pass it schedules attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x400 appears in every mask in executeBindings. The next pass therefore
                // re-reads every LiveData and also attaches the click listeners, which happens
                // only under this bit.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true while any bit is set, including while a requested pass has not run
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the fragment and viewmodel ids are accepted. Any other id returns false and changes
        // nothing.
        if (BR.fragment == variableId) {
            setFragment((FullScreenListFragment) variable);
        }
        else if (BR.viewmodel == variableId) {
            setViewmodel((FullScreenListFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable FullScreenListFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // No mask in executeBindings reacts to 0x100 alone, because clicks read mFragment
            // directly. Example: dirty 0x100 gives 0x100 & 0x6ff = 0 and 0x100 & 0x400 = 0, so the
            // pass writes no view.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public void setViewmodel(@Nullable FullScreenListFragmentViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x200 is part of every read mask, so swapping the view model re-reads all eight
            // LiveData and moves each observer to the new model's objects. Example: 0x200 & 0x680
            // = 0x200, which is nonzero, so the list is refreshed.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration. Returning true
        // makes the base class request a rebind, while an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelShowButtonTwo((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelButtonTwoText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelButtonOneText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelHeaderText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewmodelButtonOneStyle((androidx.lifecycle.MutableLiveData<com.aa.android.widget.button.model.ButtonStyle>) object, fieldId);
            case 5 :
                return onChangeViewmodelShowButtonOne((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewmodelButtonTwoStyle((androidx.lifecycle.MutableLiveData<com.aa.android.widget.button.model.ButtonStyle>) object, fieldId);
            case 7 :
                return onChangeViewmodelContentList((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewmodelShowButtonTwo(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelShowButtonTwo, int fieldId) {
        // A LiveData change arrives with BR._all, so only that id marks the bit. Any other field
        // id is ignored and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelButtonTwoText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelButtonTwoText, int fieldId) {
        // Slot 1 follows the same pattern, and its bit drives button two's text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelButtonOneText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelButtonOneText, int fieldId) {
        // Slot 2's bit drives button one's text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelHeaderText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelHeaderText, int fieldId) {
        // Slot 3's bit drives the header text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelButtonOneStyle(androidx.lifecycle.MutableLiveData<com.aa.android.widget.button.model.ButtonStyle> ViewmodelButtonOneStyle, int fieldId) {
        // Slot 4's bit drives the style adapter for button one.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelShowButtonOne(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelShowButtonOne, int fieldId) {
        // Slot 5's bit drives button one's visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelButtonTwoStyle(androidx.lifecycle.MutableLiveData<com.aa.android.widget.button.model.ButtonStyle> ViewmodelButtonTwoStyle, int fieldId) {
        // Slot 6's bit drives the style adapter for button two.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelContentList(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> ViewmodelContentList, int fieldId) {
        // Slot 7's bit drives the list adapter.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change that arrives while views are
            // being updated then sets fresh bits for a later pass instead of being wiped by this
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelShowButtonTwo = null;
        java.lang.String viewmodelButtonTwoTextGetValue = null;
        com.aa.android.widget.button.model.ButtonStyle viewmodelButtonOneStyleGetValue = null;
        androidx.lifecycle.MutableLiveData<com.aa.android.widget.button.model.ButtonStyle> viewmodelButtonTwoStyle = null;
        androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> viewmodelContentList = null;
        int viewmodelShowButtonTwoViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewmodelShowButtonOneGetValue = null;
        java.lang.String viewmodelButtonOneTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelButtonTwoText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelShowButtonOne = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelHeaderText = null;
        java.lang.String viewmodelHeaderTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelButtonOneText = null;
        int viewmodelShowButtonOneViewVISIBLEViewGONE = 0;
        com.aa.android.widget.button.model.ButtonStyle viewmodelButtonTwoStyleGetValue = null;
        androidx.lifecycle.MutableLiveData<com.aa.android.widget.button.model.ButtonStyle> viewmodelButtonOneStyle = null;
        java.util.List<java.lang.String> viewmodelContentListGetValue = null;
        // The view model is read once into a local. When it is null every getter call is skipped,
        // so each view receives null, or GONE for the buttons.
        com.aa.android.widget.fullscreenlist.viewmodel.FullScreenListFragmentViewModel viewmodel = mViewmodel;
        java.lang.Boolean viewmodeShowButtonTwoGetValue = null;

        // 0x6ff is bits 0 to 7 plus the viewmodel and invalidate-all bits. The fragment bit 0x100
        // is left out because no view depends on it.
        if ((dirtyFlags & 0x6ffL) != 0) {


            // Each block re-reads one LiveData when its own bit, the viewmodel bit or the
            // invalidate-all bit is set. Here 0x601 = 0x1 | 0x200 | 0x400.
            if ((dirtyFlags & 0x601L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.showButtonTwo
                        viewmodelShowButtonTwo = viewmodel.getShowButtonTwo();
                    }
                    // Registering in slot 0 observes the current LiveData and drops any earlier
                    // one there. Passing null only removes the old observer.
                    updateLiveDataRegistration(0, viewmodelShowButtonTwo);


                    if (viewmodelShowButtonTwo != null) {
                        // read viewmodel.showButtonTwo.getValue()
                        viewmodeShowButtonTwoGetValue = viewmodelShowButtonTwo.getValue();
                    }
                    boolean viewmodeShowButtonTwoGetValueBoolean1 = false;
                    // safeUnbox turns a null value into false, so a missing LiveData or an unset
                    // value hides the button.
                    viewmodeShowButtonTwoGetValueBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(viewmodeShowButtonTwoGetValue);
                if((dirtyFlags & 0x601L) != 0) {
                    // Example: true gives View.VISIBLE (0), while false or null gives View.GONE
                    // (8), so the button takes no space in the layout.
                    if(viewmodeShowButtonTwoGetValueBoolean1) {
                            dirtyFlags |= 0x4000L;
                                                    // read viewmodel.showButtonTwo.getValue() ? 0 : 8
                        viewmodelShowButtonTwoViewVISIBLEViewGONE = (viewmodeShowButtonTwoGetValueBoolean1) ? android.view.View.VISIBLE : android.view.View.GONE;
                                    }
                    else {
                            dirtyFlags |= 0x2000L;
                                                    // read viewmodel.showButtonTwo.getValue() ? 0 : 8
                        viewmodelShowButtonTwoViewVISIBLEViewGONE = (viewmodeShowButtonTwoGetValueBoolean1) ? android.view.View.VISIBLE : android.view.View.GONE;
                                    }
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {



                    // The LiveData object can change with the model, so it is fetched again rather
                    // than reused from an earlier pass.
                    if (viewmodel != null) {
                        // read viewmodel.buttonTwoText
                        viewmodelButtonTwoText = viewmodel.getButtonTwoText();
                    }
                    updateLiveDataRegistration(1, viewmodelButtonTwoText);


                    // A null LiveData or a null value leaves the text null, and that null is
                    // passed to setText below.
                    if (viewmodelButtonTwoText != null) {
                        // read viewmodel.buttonTwoText.getValue()
                        viewmodelButtonTwoTextGetValue = viewmodelButtonTwoText.getValue();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {



                    if (viewmodel != null) {
                        // read viewmodel.buttonOneText
                        viewmodelButtonOneText = viewmodel.getButtonOneText();
                    }
                    updateLiveDataRegistration(2, viewmodelButtonOneText);


                    if (viewmodelButtonOneText != null) {
                        // read viewmodel.buttonOneText.getValue()
                        viewmodelButtonOneTextGetValue = viewmodelButtonOneText.getValue();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {



                    if (viewmodel != null) {
                        // read viewmodel.headerText
                        viewmodelHeaderText = viewmodel.getHeaderText();
                    }
                    updateLiveDataRegistration(3, viewmodelHeaderText);


                    if (viewmodelHeaderText != null) {
                        // read viewmodel.headerText.getValue()
                        viewmodelHeaderTextGetValue = viewmodelHeaderText.getValue();
                    }
            }
            // The style value is passed on as read, null included, to
            // updateFullScreenFragmentButtonStyle.
            if ((dirtyFlags & 0x610L) != 0) {



                    if (viewmodel != null) {
                        // read viewmodel.buttonOneStyle
                        viewmodelButtonOneStyle = viewmodel.getButtonOneStyle();
                    }
                    updateLiveDataRegistration(4, viewmodelButtonOneStyle);


                    if (viewmodelButtonOneStyle != null) {
                        // read viewmodel.buttonOneStyle.getValue()
                        viewmodelButtonOneStyleGetValue = viewmodelButtonOneStyle.getValue();
                    }
            }
            // Button one uses the same visibility rule as button two: true shows it, and false or
            // null gives GONE.
            if ((dirtyFlags & 0x620L) != 0) {



                    if (viewmodel != null) {
                        // read viewmodel.showButtonOne
                        viewmodelShowButtonOne = viewmodel.getShowButtonOne();
                    }
                    updateLiveDataRegistration(5, viewmodelShowButtonOne);


                    if (viewmodelShowButtonOne != null) {
                        // read viewmodel.showButtonOne.getValue()
                        viewmodelShowButtonOneGetValue = viewmodelShowButtonOne.getValue();
                    }
                    boolean viewmodelShowButtonOneGetValueBoolean1 = false;
                    viewmodelShowButtonOneGetValueBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelShowButtonOneGetValue);
                if((dirtyFlags & 0x620L) != 0) {
                    if(viewmodelShowButtonOneGetValueBoolean1) {
                            dirtyFlags |= 0x1000L;
                                                    // read viewmodel.showButtonOne.getValue() ? 0 : 8
                        viewmodelShowButtonOneViewVISIBLEViewGONE = (viewmodelShowButtonOneGetValueBoolean1) ? android.view.View.VISIBLE : android.view.View.GONE;
                                    }
                    else {
                            dirtyFlags |= 0x800L;
                                                    // read viewmodel.showButtonOne.getValue() ? 0 : 8
                        viewmodelShowButtonOneViewVISIBLEViewGONE = (viewmodelShowButtonOneGetValueBoolean1) ? android.view.View.VISIBLE : android.view.View.GONE;
                                    }
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {



                    if (viewmodel != null) {
                        // read viewmodel.buttonTwoStyle
                        viewmodelButtonTwoStyle = viewmodel.getButtonTwoStyle();
                    }
                    updateLiveDataRegistration(6, viewmodelButtonTwoStyle);


                    if (viewmodelButtonTwoStyle != null) {
                        // read viewmodel.buttonTwoStyle.getValue()
                        viewmodelButtonTwoStyleGetValue = viewmodelButtonTwoStyle.getValue();
                    }
            }
            // The list value, possibly null, goes to updateFullScreenFragmentItemList further
            // down.
            if ((dirtyFlags & 0x680L) != 0) {



                    if (viewmodel != null) {
                        // read viewmodel.contentList
                        viewmodelContentList = viewmodel.getContentList();
                    }
                    updateLiveDataRegistration(7, viewmodelContentList);


                    if (viewmodelContentList != null) {
                        // read viewmodel.contentList.getValue()
                        viewmodelContentListGetValue = viewmodelContentList.getValue();
                    }
            }
        }
        // Listeners are set only on an invalidate-all pass and later passes keep them. Because the
        // callbacks read mFragment when clicked, a new fragment needs no re-attach.
        if ((dirtyFlags & 0x400L) != 0) {

            this.fullScreenButtonOne.setOnClickListener(mCallback1);
            this.fullScreenButtonTwo.setOnClickListener(mCallback2);
        }
        // View writes reuse each read mask, so a view is touched only when its own value, the
        // model or everything changed. Example: a header change alone sets 0x8, and 0x8 & 0x604 =
        // 0 while 0x8 & 0x608 is nonzero, so only the header is written.
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullScreenButtonOne, viewmodelButtonOneTextGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            this.fullScreenButtonOne.setVisibility(viewmodelShowButtonOneViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            com.aa.android.widget.fullscreenlist.view.FullScreenListBindingAdapterKt.updateFullScreenFragmentButtonStyle(this.fullScreenButtonOne, viewmodelButtonOneStyleGetValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullScreenButtonTwo, viewmodelButtonTwoTextGetValue);
        }
        // Visibility is written from the int computed above, which stays 0 (VISIBLE) only if that
        // block did not run, and that block shares this mask.
        if ((dirtyFlags & 0x601L) != 0) {

            this.fullScreenButtonTwo.setVisibility(viewmodelShowButtonTwoViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            com.aa.android.widget.fullscreenlist.view.FullScreenListBindingAdapterKt.updateFullScreenFragmentButtonStyle(this.fullScreenButtonTwo, viewmodelButtonTwoStyleGetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullScreenHeader, viewmodelHeaderTextGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            com.aa.android.widget.fullscreenlist.view.FullScreenListBindingAdapterKt.updateFullScreenFragmentItemList(this.fullScreenList, viewmodelContentListGetValue);
        }
    }
    /**
     * sourceId is the number given to each listener in the constructor: 1 for button one and 2 for
     * button two. Any other id does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.aa.android.widget.fullscreenlist.view.FullScreenListFragment fragment = mFragment;



        switch(sourceId) {
            case 2: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                // A click before setFragment, or after the fragment is set to null, is ignored.
                if (fragmentJavaLangObjectNull) {




                    fragment.onButtonTwoClicked();
                }
                break;
            }
            case 1: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                // Button one follows the same null guard, calling onButtonOneClicked only when a
                // fragment is present.
                if (fragmentJavaLangObjectNull) {




                    fragment.onButtonOneClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.showButtonTwo
        flag 1 (0x2L): viewmodel.buttonTwoText
        flag 2 (0x4L): viewmodel.buttonOneText
        flag 3 (0x8L): viewmodel.headerText
        flag 4 (0x10L): viewmodel.buttonOneStyle
        flag 5 (0x20L): viewmodel.showButtonOne
        flag 6 (0x40L): viewmodel.buttonTwoStyle
        flag 7 (0x80L): viewmodel.contentList
        flag 8 (0x100L): fragment
        flag 9 (0x200L): viewmodel
        flag 10 (0x400L): invalidate all
        flag 11 (0x800L): viewmodel.showButtonOne ? 0 : 8
        flag 12 (0x1000L): viewmodel.showButtonOne ? 0 : 8
        flag 13 (0x2000L): viewmodel.showButtonTwo ? 0 : 8
        flag 14 (0x4000L): viewmodel.showButtonTwo ? 0 : 8
    flag mapping end*/
}
