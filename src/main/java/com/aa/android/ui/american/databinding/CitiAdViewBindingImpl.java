/*
 * Binds the ad layout to a CitiAdViewModel: the header, body and footer text and the banner image
 * come from four LiveData values, and a click on the main container calls the interactor's openAd.
 * A new view model or a LiveData emission sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings takes a snapshot of the bits, reads again only the LiveData they mark,
 * re-registers observation on those instances and updates the matching views. The bits are 0x1
 * body, 0x2 footer, 0x4 header, 0x8 image, 0x10 view model, 0x20 interactor and 0x40 full
 * invalidation.
 */
package com.aa.android.ui.american.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.ui.american.BR;
import com.aa.android.ui.american.R;

public class CitiAdViewBindingImpl extends CitiAdViewBinding implements com.aa.android.ui.american.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The text container has an id but no expression, so it takes slot 5; slots 0 to 4 are the
        // tagged bound views.
        sViewsWithIds.put(R.id.citi_ad_text_container, 5);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public CitiAdViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CitiAdViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed local fields, one per LiveData: 0 body, 1 footer, 2 header, 3 cobrand
        // image, in the order executeBindings registers them.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.bannerImage.setTag(null);
        this.citiAdBodyText.setTag(null);
        this.citiAdFooterText.setTag(null);
        this.citiAdHeaderText.setTag(null);
        this.citiAdMainContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.aa.android.ui.american.generated.callback.OnClickListener(this, 1);
        // mCallback3 is assigned just before this, so the listener exists when the first pass
        // attaches it; the 1 passed to it comes back as sourceId on a click.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 sits in every mask (0x5f, 0x51, 0x52, 0x54, 0x58) and alone gates the
                // click listener, so the listener is attached only on a full invalidation.
                mDirtyFlags = 0x40L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.citiAdViewModel == variableId) {
            setCitiAdViewModel((com.aa.android.ui.american.citiad.viewmodel.CitiAdViewModel) variable);
        }
        else if (BR.citiAdInteractor == variableId) {
            setCitiAdInteractor((com.aa.android.ui.american.citiad.viewmodel.CitiAdInteractor) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCitiAdViewModel(@Nullable com.aa.android.ui.american.citiad.viewmodel.CitiAdViewModel CitiAdViewModel) {
        this.mCitiAdViewModel = CitiAdViewModel;
        synchronized(this) {
            // Bit 0x10 is in each text and image mask, so a new view model re-reads all four
            // LiveData and re-registers them, but does not re-attach the click listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.citiAdViewModel);
        super.requestRebind();
    }
    public void setCitiAdInteractor(@Nullable com.aa.android.ui.american.citiad.viewmodel.CitiAdInteractor CitiAdInteractor) {
        this.mCitiAdInteractor = CitiAdInteractor;
        synchronized(this) {
            // Bit 0x20 is in no mask, so the rebind it requests changes no view; the new
            // interactor still takes effect because the click callback reads the field when the
            // click happens.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.citiAdInteractor);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches an index passed to updateLiveDataRegistration, so the index order and
        // these cases have to stay in step.
        switch (localFieldId) {
            case 0 :
                return onChangeCitiAdViewModelBodyText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeCitiAdViewModelFooterText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeCitiAdViewModelHeaderText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeCitiAdViewModelCobrandImage((androidx.lifecycle.MutableLiveData<com.aa.android.util.target.model.json.CobrandAdImage>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCitiAdViewModelBodyText(androidx.lifecycle.MutableLiveData<java.lang.String> CitiAdViewModelBodyText, int fieldId) {
        // Only BR._all is accepted; any other field id leaves the flags alone and returns false,
        // so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCitiAdViewModelFooterText(androidx.lifecycle.MutableLiveData<java.lang.String> CitiAdViewModelFooterText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCitiAdViewModelHeaderText(androidx.lifecycle.MutableLiveData<java.lang.String> CitiAdViewModelHeaderText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCitiAdViewModelCobrandImage(androidx.lifecycle.MutableLiveData<com.aa.android.util.target.model.json.CobrandAdImage> CitiAdViewModelCobrandImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        java.lang.String citiAdViewModelBodyTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> citiAdViewModelBodyText = null;
        com.aa.android.util.target.model.json.CobrandAdImage citiAdViewModelCobrandImageGetValue = null;
        com.aa.android.ui.american.citiad.viewmodel.CitiAdViewModel citiAdViewModel = mCitiAdViewModel;
        java.lang.String citiAdViewModelFooterTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> citiAdViewModelFooterText = null;
        java.lang.String citiAdViewModelHeaderTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> citiAdViewModelHeaderText = null;
        androidx.lifecycle.LiveData<com.aa.android.util.target.model.json.CobrandAdImage> citiAdViewModelCobrandImage = null;

        if ((dirtyFlags & 0x5fL) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {
                    if (citiAdViewModel != null) {
                        // read citiAdViewModel.bodyText
                        citiAdViewModelBodyText = citiAdViewModel.getBodyText();
                    }
                    // Registers slot 0 on the LiveData the current view model holds, or drops the
                    // registration when it is null, so later emissions trigger rebinds for this
                    // instance only.
                    updateLiveDataRegistration(0, citiAdViewModelBodyText);


                    // A null view model or a null LiveData leaves the value null, and the body
                    // text view is then set with null.
                    if (citiAdViewModelBodyText != null) {
                        // read citiAdViewModel.bodyText.getValue()
                        citiAdViewModelBodyTextGetValue = citiAdViewModelBodyText.getValue();
                    }
            }
            // Example: a footer emission sets 0x2; 0x2 & 0x5f is non-zero and only 0x52 matches,
            // so only the footer LiveData is read again and only citiAdFooterText is written.
            if ((dirtyFlags & 0x52L) != 0) {
                    if (citiAdViewModel != null) {
                        // read citiAdViewModel.footerText
                        citiAdViewModelFooterText = citiAdViewModel.getFooterText();
                    }
                    updateLiveDataRegistration(1, citiAdViewModelFooterText);


                    if (citiAdViewModelFooterText != null) {
                        // read citiAdViewModel.footerText.getValue()
                        citiAdViewModelFooterTextGetValue = citiAdViewModelFooterText.getValue();
                    }
            }
            if ((dirtyFlags & 0x54L) != 0) {
                    if (citiAdViewModel != null) {
                        // read citiAdViewModel.headerText
                        citiAdViewModelHeaderText = citiAdViewModel.getHeaderText();
                    }
                    updateLiveDataRegistration(2, citiAdViewModelHeaderText);


                    if (citiAdViewModelHeaderText != null) {
                        // read citiAdViewModel.headerText.getValue()
                        citiAdViewModelHeaderTextGetValue = citiAdViewModelHeaderText.getValue();
                    }
            }
            if ((dirtyFlags & 0x58L) != 0) {
                    if (citiAdViewModel != null) {
                        // read citiAdViewModel.cobrandImage
                        citiAdViewModelCobrandImage = citiAdViewModel.getCobrandImage();
                    }
                    updateLiveDataRegistration(3, citiAdViewModelCobrandImage);


                    if (citiAdViewModelCobrandImage != null) {
                        // read citiAdViewModel.cobrandImage.getValue()
                        citiAdViewModelCobrandImageGetValue = citiAdViewModelCobrandImage.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x58L) != 0) {

            // Applies the banner through the adapter function, even when the image value is null.
            com.aa.android.ui.american.citiad.viewmodel.CitiAdBindingAdapterKt.aadvantageStatusColor(this.bannerImage, citiAdViewModelCobrandImageGetValue);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.citiAdBodyText, citiAdViewModelBodyTextGetValue);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.citiAdFooterText, citiAdViewModelFooterTextGetValue);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.citiAdHeaderText, citiAdViewModelHeaderTextGetValue);
        }
        // The listener only needs attaching on a full pass, because it reads the interactor itself
        // at click time.
        if ((dirtyFlags & 0x40L) != 0) {

            this.citiAdMainContainer.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // citiAdInteractor != null
        boolean citiAdInteractorJavaLangObjectNull = false;
        // citiAdInteractor
        com.aa.android.ui.american.citiad.viewmodel.CitiAdInteractor citiAdInteractor = mCitiAdInteractor;



        // A click that comes before any interactor is set, or after it is set to null, does
        // nothing; sourceId is not checked because this binding creates only one callback.
        citiAdInteractorJavaLangObjectNull = (citiAdInteractor) != (null);
        if (citiAdInteractorJavaLangObjectNull) {




            citiAdInteractor.openAd();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
