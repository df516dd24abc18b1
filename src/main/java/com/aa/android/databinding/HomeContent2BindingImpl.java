/*
 * Binds the home_content2 layout. The view model's showChatLayout LiveData shows or hides the chat
 * icon, a click on the icon calls chatClicked on the interactor, and the interactor, view model
 * and lifecycle owner are passed down to the nested home_aadvantage binding. Its dirty bits are
 * 0x1 for the nested binding, 0x2 for showChatLayout, 0x8 for the interactor, 0x10 for the view
 * model and 0x20 for a full rebind. invalidateAll and hasPendingBindings cover both this binding
 * and the nested one, and executeBindings ends by running the nested pass through
 * executeBindingsOn, so the two update together. The notification center view model is stored but
 * marks nothing dirty.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.aa.android.R;

public class HomeContent2BindingImpl extends HomeContent2Binding implements com.aa.android.generated.callback.OnClickListener.Listener {

    /**
     * The table is sized to the same 13 slots that mapBindings fills in the public constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The view in slot 1, homeLogoLayout, contains the home_aadvantage include, and its
        // binding lands in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"home_aadvantage"},
            new int[] {3},
            new int[] {R.layout.home_aadvantage});
        // Slots 4 to 12 are views with ids but no expressions; they are passed to the superclass
        // as plain views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.home_logo, 4);
        sViewsWithIds.put(R.id.notification_bell_view, 5);
        sViewsWithIds.put(R.id.connection_banner_composable, 6);
        sViewsWithIds.put(R.id.business_content_callout, 7);
        sViewsWithIds.put(R.id.business_callout_bottom_spacer, 8);
        sViewsWithIds.put(R.id.travel_cue_callout, 9);
        sViewsWithIds.put(R.id.travel_cue_callout_bottom_spacer, 10);
        sViewsWithIds.put(R.id.travelCueFragment, 11);
        sViewsWithIds.put(R.id.dynamic_content_container, 12);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Built once in the constructor with source id 1; chat icon clicks arrive in
     * _internalCallbackOnClick through it.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public HomeContent2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private HomeContent2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: slot 0 is the nested homeAadvantage binding and slot 1 is
        // showChatLayout.
        super(bindingComponent, root, 2
            , (androidx.legacy.widget.Space) bindings[8]
            , (com.aa.android.widget.CalloutView) bindings[7]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[6]
            , (android.widget.FrameLayout) bindings[12]
            , (com.aa.android.databinding.HomeAadvantageBinding) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.aa.android.notificationcenter.view.NotificationBellView) bindings[5]
            , (com.aa.android.widget.CalloutView) bindings[9]
            , (androidx.legacy.widget.Space) bindings[10]
            , (androidx.fragment.app.FragmentContainerView) bindings[11]
            );
        this.chatIcon.setTag(null);
        // Links the included binding to this one as its container, so it is treated as part of
        // this binding.
        setContainedBinding(this.homeAadvantage);
        this.homeLogoLayout.setTag(null);
        // The root scroll view has no public field, so it is kept here only so that its tag can be
        // cleared.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.aa.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings contains 0x20, so this bit alone refreshes the
                // icon and passes both variables down.
                mDirtyFlags = 0x20L;
        }
        // The nested binding is invalidated as well, so its own views are refreshed too.
        homeAadvantage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the nested binding also counts, because this binding's pass is what
        // runs it.
        if (homeAadvantage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 114 selects the notification center view model; 78 and 198 are the same interactor and
        // view model ids that the nested binding accepts.
        if (114 == variableId) {
            setNotificationCenterViewModel((com.aa.android.notificationcenter.viewmodel.NotificationCenterViewModel) variable);
        }
        else if (78 == variableId) {
            setHomeInteractor((com.aa.android.home.viewmodel.HomeInteractor) variable);
        }
        else if (198 == variableId) {
            setViewModel((com.aa.android.home.viewmodel.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNotificationCenterViewModel(@Nullable com.aa.android.notificationcenter.viewmodel.NotificationCenterViewModel notificationCenterViewModel) {
        // This sets no dirty bit and calls neither notifyPropertyChanged nor requestRebind, and
        // executeBindings never reads this field.
        this.mNotificationCenterViewModel = notificationCenterViewModel;
    }
    @Override
    public void setHomeInteractor(@Nullable com.aa.android.home.viewmodel.HomeInteractor HomeInteractor) {
        this.mHomeInteractor = HomeInteractor;
        synchronized(this) {
            // Sets 0x8, which the 0x28 mask matches, so the next pass passes the new interactor to
            // homeAadvantage.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.aa.android.home.viewmodel.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets 0x10, which the masks 0x32 and 0x30 match, so the next pass re-reads
            // showChatLayout and passes the new view model down.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Also gives the lifecycle owner to the nested binding, whose own LiveData observers need
        // it too.
        super.setLifecycleOwner(lifecycleOwner);
        homeAadvantage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the slots declared in the constructor: 0 is the nested binding and
        // 1 is showChatLayout.
        switch (localFieldId) {
            case 0 :
                return onChangeHomeAadvantage((com.aa.android.databinding.HomeAadvantageBinding) object, fieldId);
            case 1 :
                return onChangeViewModelShowChatLayout((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeAadvantage(com.aa.android.databinding.HomeAadvantageBinding HomeAadvantage, int fieldId) {
        // No mask in executeBindings tests 0x1. The nested binding's updates are carried out by
        // the executeBindingsOn call at the end of each pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowChatLayout(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowChatLayout, int fieldId) {
        // Sets 0x2, which the 0x32 mask matches, so only the chat icon's visibility is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the setters' lock, so a change that arrives during the
        // pass schedules another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aa.android.home.viewmodel.HomeInteractor homeInteractor = mHomeInteractor;
        com.aa.android.home.viewmodel.HomeViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelShowChatLayoutGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowChatLayout = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowChatLayoutGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelShowChatLayoutViewVISIBLEViewGONE = 0;

        // 0x32 joins showChatLayout, the view model and the full-rebind bit, the three reasons to
        // read the flag again.
        if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.showChatLayout
                        viewModelShowChatLayout = viewModel.getShowChatLayout();
                    }
                    // Observes this LiveData as slot 1, so later changes come back through
                    // onFieldChange with localFieldId 1.
                    updateLiveDataRegistration(1, viewModelShowChatLayout);


                    if (viewModelShowChatLayout != null) {
                        // read ViewModel.showChatLayout.getValue()
                        viewModelShowChatLayoutGetValue = viewModelShowChatLayout.getValue();
                    }

                if((dirtyFlags & 0x32L) != 0) {
                    // safeUnbox turns a null Boolean into false, so a missing view model or an
                    // unset flag hides the chat icon (GONE).
                    if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowChatLayoutGetValue)) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.showChatLayout.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowChatLayoutGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowChatLayoutGetValue);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.showChatLayout.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowChatLayoutViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowChatLayoutGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The click listener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {

            this.chatIcon.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.chatIcon.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelShowChatLayoutViewVISIBLEViewGONE);
        }
        // 0x28 matches a new interactor or a full rebind. The nested setter then marks its own bit
        // and requests its own rebind.
        if ((dirtyFlags & 0x28L) != 0) {

            this.homeAadvantage.setHomeInteractor(homeInteractor);
        }
        // 0x30 matches a new view model or a full rebind, which makes the nested binding re-read
        // its four LiveData values.
        if ((dirtyFlags & 0x30L) != 0) {

            this.homeAadvantage.setViewModel(viewModel);
        }
        // Runs on every pass, whatever the bits are, so the nested binding applies whatever it has
        // pending right after its variables are passed down.
        executeBindingsOn(homeAadvantage);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // homeInteractor
        com.aa.android.home.viewmodel.HomeInteractor homeInteractor = mHomeInteractor;
        // homeInteractor != null
        boolean homeInteractorJavaLangObjectNull = false;



        // The interactor is read when the click happens, so a click before setHomeInteractor, or
        // after setting it to null, does nothing. sourceId is not checked because this binding has
        // one callback.
        homeInteractorJavaLangObjectNull = (homeInteractor) != (null);
        if (homeInteractorJavaLangObjectNull) {


            homeInteractor.chatClicked();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homeAadvantage
        flag 1 (0x2L): viewModel.showChatLayout
        flag 3 (0x8L): homeInteractor
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): full rebind
        flag 6 (0x40L): viewModel.showChatLayout is false (View.GONE)
        flag 7 (0x80L): viewModel.showChatLayout is true (View.VISIBLE)
    flag mapping end*/
}
